/*
 * Abstract base for the daemon location services built on AbsWorkService. onCreate subscribes the
 * instance to EventBus and onDestroy unsubscribes it; a stop LocationServiceBean triggers
 * stopWorkAction and a LocationChangeTime triggers changeLocationTime, both on the main thread.
 * The static flags isShouldStopService and isRunning answer the daemon framework's queries.
 * Subclasses stamp lastGetPointTime on each callback and pass fixes to notityLocationsInfo, which
 * converts speed and posts a ConfigLocation under EVENT_location. AlarmReceiver compares that
 * stamp with three intervals to decide between restarting location through LocationManager and
 * re-arming its alarm.
 */
package com.galdetia.pocapi.location.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.daemon.AbsWorkService;
import com.galdetia.pocapi.location.LocationManager;
import com.galdetia.pocapi.location.event.ConfigLocation;
import com.galdetia.pocapi.location.event.LocationChangeTime;
import com.galdetia.pocapi.location.event.LocationServiceBean;
import com.galdetia.pocapi.location.util.LocationUtil;
import com.galdetia.pocapi.log.RLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDaemonLocationService extends AbsWorkService {
    private static final String TAG = "location_tag";

    /**
     * Static, so it is shared by all instances; stopWorkAction unregisters and clears it only when
     * it is set.
     */
    private static AlarmReceiver alarmReceiver;

    private AlarmManager alarmManager;

    private static final String INTENT_ACTION = "time";

    private static final String Action = "com.gps.broadcast";

    private PendingIntent pendingIntent;

    public static final boolean disableTimer = true;

    /**
     * Wall-clock milliseconds of the last location callback; startWorkAction resets it so the
     * watchdog measures from the start.
     */
    protected long lastGetPointTime = 0;

    /**
     * Interval in seconds, overwritten by startWorkAction, initPendingIntent and
     * changeLocationTime.
     */
    public int time = 30;

    /**
     * Milliseconds added to each alarm delay.
     */
    public static final int delayTime = 500;

    @Override
    public void onCreate() {
        super.onCreate();
        RLog.dTag(TAG, "BaseDaemonLocationService onCreate");
        EventBus.getDefault().register(this);
    }

    /**
     * 判断此服务是否需要停止
     */
    public static boolean isShouldStopService;

    /**
     * The flag is set first so shouldStopService reports true; the posted bean then reaches every
     * registered instance, which runs stopWorkAction.
     */
    public static void stopService() {
        isShouldStopService = true;
        EventBus.getDefault().post(new LocationServiceBean(true));
        cancelJobAlarmSub();
        RLog.eTag(TAG, "关闭服务定位");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LocationServiceBean message) {
        // A bean whose stop flag is false is ignored.
        if (message != null && message.isStop()) {
            stopWorkAction();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LocationChangeTime message) {
        if (message != null) {
            changeLocationTime(message.getTime());
        }
    }

    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        RLog.dTag(TAG, "是否需要停止服务="+isShouldStopService);
        return isShouldStopService;
    }

    /**
     * 服务是否再运行
     */
    public static boolean isRunning;

    /**
     * 定时器接受
     */
    class AlarmReceiver extends BroadcastReceiver {

        public AlarmReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts with any other action are ignored.
            if (!Action.equals(action)) {
                return;
            }
            doSomething();
            RLog.dTag(TAG, "定时器时间:" + time);
            long currentTimeMillis = System.currentTimeMillis();
            // With time 30 the limit is 90000 ms: more than that since the last point restarts
            // location through LocationManager; otherwise the one-shot alarm is re-armed 30500 ms
            // ahead, and below KitKat it is not re-armed.
            if ((currentTimeMillis - lastGetPointTime) > time * 3 * 1000) {
                RLog.dTag(TAG, "lastGetPointTime 连续3次没有采集到点, 重启服务. currentTimeMillis="+currentTimeMillis+"/lastGetPointTime="+lastGetPointTime);
                PocApi.getLocationManager().stopLocationService();
                PocApi.getLocationManager().startLocationService(time);
            } else {
                // initPendingIntent reloads time from LocationManager, so the delay below uses
                // that value.
                pendingIntent = initPendingIntent();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                            System.currentTimeMillis() + time * 1000
                                    + delayTime, pendingIntent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                            System.currentTimeMillis() + time * 1000
                                    + delayTime, pendingIntent);
                }
            }
        }
    }

    public abstract void doSomething();

    @Override
    public void startWork(Intent intent, int flags, int startId) {
        RLog.dTag(TAG, "开始工作 "+intent);
        startWorkAction();
    }

    /**
     * Subclasses call this first; it loads the interval, marks the service running and starts the
     * watchdog clock.
     */
    public void startWorkAction() {
        time = PocApi.getLocationManager().getTime();
        isRunning = true;
        lastGetPointTime = System.currentTimeMillis();
        RLog.dTag(TAG, "startWorkAction time=" + time);
        RLog.dTag(TAG, "初始化 lastGetPointTime=" + lastGetPointTime);
    }

    public void stopWorkAction() {
        isRunning = false;
        RLog.eTag(TAG, "BaseDaemonLocationService stopWorkAction 停止定位");
        if (alarmReceiver != null) {
            unregisterReceiver(alarmReceiver);
            alarmReceiver = null;
        }
        if (alarmManager != null) {
            // Cancels the alarm that holds the current pending intent before dropping the manager.
            alarmManager.cancel(pendingIntent);
            alarmManager = null;
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent, Void v) {
        return null;
    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        RLog.eTag(TAG, "停止工作");
        stopWorkAction();
    }

    /**
     * 任务是否正在运行
     */
    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        RLog.dTag(TAG, "是否正在执行 isRunning=" + isRunning);
        return isRunning;
    }

    /**
     * @param intent
     * @description 将要移除任务
     */
    @Override
    public void onServiceKilled(Intent intent) {
        RLog.eTag(TAG, "定位服务被杀死,在任务列表中划掉或设置中停止,不拉活了");
        // Being removed by the user sets the stop flag through stopService, so shouldStopService
        // reports true from then on.
        stopService();
    }

    /**
     * Arms the first alarm one interval plus delayTime ahead: exact and allowed in idle from M,
     * exact from KitKat, and repeating with the same period before that.
     */
    private void sendBoardCast() {
        pendingIntent = initPendingIntent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + time * 1000
                            + delayTime, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + time * 1000
                            + delayTime, pendingIntent);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + time * 1000
                            + delayTime, time * 1000
                            + delayTime, pendingIntent);
        }
    }

    protected PendingIntent initPendingIntent() {
        time = PocApi.getLocationManager().getTime();
        Intent intent = new Intent(Action);
        intent.putExtra(INTENT_ACTION, time);
        // Fixed request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extra, so a single cancel covers it.
        return PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 上报地点
     *
     * @param altitude      海拔
     * @param longitude     经度
     * @param latitude      纬度
     * @param speed          该点速度，单位m/s
     * @param coordinateSystem 坐标系
     * @param locationType 定位的类型
     */
    public void notityLocationsInfo(double altitude, double longitude, double latitude, Float speed, int coordinateSystem, int locationType, long timeStamp) {
        double locationSpeed;
        // The Baidu engine's speed is passed as is; other engines' speed is multiplied by 3.6, the
        // m/s to km/h factor, so 10.0 becomes 36.0.
        if (LocationManager.locationType == LocationUtil.LOCATION_TYPE.BAIDU) {
            locationSpeed = speed;
        } else {
            locationSpeed = speed * 3.6;
        }
        RLog.dTag(TAG, "上报公版库 notityLocationsInfo_extend /定位引擎=" + LocationUtil.currentLocationTypeString() + "/海拔: " + altitude + "/lon: " + longitude + "/lat: " + latitude + "/原速度: " + speed + "/转化速度=" + locationSpeed + "/坐标系:" + LocationUtil.locationCoordinateSystemString(coordinateSystem) + "/locationType: " + locationType + "/timeStamp:" + timeStamp);
        // The coordinate system fills ConfigLocation's type field and the enabled flag is always
        // true.
        EventBus.getDefault().post(new PocApiMessage<>(PocApiCode.EVENT_location, new ConfigLocation(altitude, longitude, latitude, locationSpeed, coordinateSystem, locationType, true, timeStamp)));
    }

    public void changeLocationTime(int time) {
        RLog.dTag(TAG, "调度台修改了定位时间time:"+time+"/修改前="+this.time);
        // Only the stored interval changes here; subclasses apply it to their engine.
        this.time = time;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RLog.eTag(TAG, "onDestroy 注销EventBus");
        EventBus.getDefault().unregister(this);
    }
}
