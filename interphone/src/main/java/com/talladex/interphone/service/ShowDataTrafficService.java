/*
 * Runs a foreground Android service that samples the device-wide byte counters every two seconds
 * while the screen is on, turns the difference into bytes per second and posts a sticky EventBus
 * message combining the app's traffic total with the download rate. The static start and stop
 * methods drive it from elsewhere. onStartCommand turns intents into messages for the inner
 * handler, which owns the request count, the screen on/off receiver and the repeating poll
 * message. The static handler and intent let those static methods reach the running instance.
 */
package com.talladex.interphone.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.talladex.interphone.R;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.help.ContextHelper;
import com.talladex.interphone.utils.AppUtils;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;

import org.greenrobot.eventbus.EventBus;

public class ShowDataTrafficService extends Service {

    private static String TAG = "DATA_TRAFFIC_TAG";
    /**
     * Kept so stopTrafficService can stop the same component that start launched; it stays null if
     * start was never called.
     */
    private static Intent intent;

    Application mApp = null;

    /**
     * Assigned in onCreate and read by the static stopTrafficService, so a stop request before the
     * service is created sends nothing.
     */
    static DataTrafficHandler mDataTrafficHandler;

    /**
     * @param reason 启动原因
     * @Description: 网速服务开启
     */
    public static void start(String reason) {
        RLog.dTag("网速服务开启:" + reason);
        intent = new Intent(ContextHelper.get().context(), ShowDataTrafficService.class);
        intent.setAction("com.example.showdatatraffic.CONNECTIVITY_CHANGE_IMMEDIATE");

        // From Android O on, startForegroundService obliges the service to call startForeground
        // soon after, which onCreate does on the same version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextHelper.get().context().startForegroundService(intent);
        } else {
            ContextHelper.get().context().startService(intent);
        }
    }

    public static void stopTrafficService() {
        if (mDataTrafficHandler != null) {
            mDataTrafficHandler.sendEmptyMessage(DataTrafficHandler.DATA_TRAFFIC_POLL_STOP);
        }
        if (intent != null) {
            ContextHelper.get().context().stopService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this.getApplication();
        mDataTrafficHandler = new DataTrafficHandler();
        Context context = ContextHelper.get().context();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        String channelId = "ShowDataTrafficService";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = StringLoader.get().getString(R.string.REAL_TIME_INTERNET_SPEED,"REAL_TIME_INTERNET_SPEED");
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The low-importance channel keeps this ongoing notification quiet; below Android O
            // the service runs without being in the foreground.
            startForeground(101, new Notification.Builder(context, channelId).build());
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is registered only when the count rises from zero, so unregistering only
        // while the count is positive keeps the two calls paired; unregistering a receiver that is
        // not registered throws.
        mDataTrafficHandler.removeMessages(DataTrafficHandler.DATA_TRAFFIC_POLL);
        if (mDataTrafficHandler.mRequestCount > 0) {
            mDataTrafficHandler.mRequestCount = 0;
            unregisterReceiver(mDataTrafficHandler.mDataRec);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent is what the system delivers when it recreates a sticky service after
        // killing it, so monitoring resumes only if a network is connected.
        if (intent == null) {
            RLog.d(TAG, "This is auto recover. Try to start monitor");
            tryToStartMonitor();
            return super.onStartCommand(intent, flags, startId);
        }

        String action = intent.getAction();
        if (action == null) {
            RLog.d(TAG, "It seems that this is started by activity");
            tryToStartMonitor();
            return super.onStartCommand(intent, flags, startId);
        }
        if (action.equals("com.example.showdatatraffic.CONNECTIVITY_CHANGE_IMMEDIATE")) {
            mDataTrafficHandler.sendEmptyMessage(DataTrafficHandler.DATA_TRAFFIC_POLL_START);
            // START_STICKY asks the system to recreate the service after it is killed, which leads
            // back into the null-intent branch above.
            return START_STICKY;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Starts polling only when an active network reports connected, and never adds a second
     * request if one is already running; both paths return true.
     */
    boolean tryToStartMonitor() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return true;
        }
        mDataTrafficHandler.sendEmptyMessage(DataTrafficHandler.DATA_TRAFFIC_POLL_START_IF_STOPPED);
        return true;
    }

    /**
     * Below 1000 bytes prints the raw count, below 1000*1024 prints kilobytes with two decimals,
     * otherwise megabytes with one. For example 1500 with "/s" gives "1.46 K/s", and 2097152
     * shifts to 2048 and divides to "2.0 M/s".
     */
    private String dataTrafficConvert(long flow, String type) {
        if (flow < 1000L)
            return "" + flow + "B" + type;
        else if (flow < 100 * 1024)
            return String.format("%.2f K" + type, flow / 1024f);
        else if (flow < 1000 * 1024)
            return String.format("%.2f K" + type, flow / 1024f);
        else if (flow < 0)
            return String.format("%.2f M" + type, ((flow >> 10) / 1024f));
        else
            return String.format("%.1f M" + type, ((flow >> 10) / 1024f));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Created in onCreate with no looper argument, so it uses the main thread's looper and every
     * message and counter change below runs on that one thread.
     */
    class DataTrafficHandler extends Handler {
        private static final int DATA_TRAFFIC_POLL = 1;
        public static final int DATA_TRAFFIC_POLL_START = 2;
        public static final int DATA_TRAFFIC_POLL_STOP = 3;
        public static final int DATA_TRAFFIC_POLL_DISMISS = 4;
        public static final int DATA_TRAFFIC_POLL_START_IF_STOPPED = 5;
        final long UPDATA_MIN_INTERVAL = 1000;// 更新界面的最小时间间隔,1000ms
        public static final int DATA_TRAFFIC_DELAY = 2000;// poll traffic every 2 seconds

        /**
         * Set by the screen receiver; while true, a poll message ends the loop without
         * rescheduling until the screen turns on again.
         */
        boolean mScreenOff = false;

        /**
         * Number of outstanding start requests; a positive value means the receiver is registered
         * and the poll loop should continue.
         */
        int mRequestCount;

        long mLastUpDataTime = 0;

        class TrafficData {
            long Rx = 0;
            long Tx = 0;

            void copy(TrafficData data) {
                this.Tx = data.Tx;
                this.Rx = data.Rx;
            }
        }


        /**
         * When the screen turns on, the receiver restarts the loop after one second if requests
         * remain. When it turns off, the receiver cancels the pending poll and publishes zero
         * speed.
         */
        private final BroadcastReceiver mDataRec = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Log.d(TAG, "onReceive: " + action + " state: mRequestCount[" + mRequestCount + "] mScreenOff[" + mScreenOff + "]");
                if (action.equals(Intent.ACTION_SCREEN_ON)) {
                    mScreenOff = false;
                    if (mRequestCount > 0) {
                        mDataTrafficHandler.removeMessages(DATA_TRAFFIC_POLL);
                        Message msg = Message.obtain();
                        msg.what = DATA_TRAFFIC_POLL;
                        mDataTrafficHandler.sendMessageDelayed(msg, 1000L);
                    }
                } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                    mScreenOff = true;
                    mDataTrafficHandler.removeMessages(DATA_TRAFFIC_POLL);
                    clearDataTraffic();
                }
            }
        };

        /**
         * totalTraffic holds the last raw counter snapshot used as the baseline; updatedTraffic
         * holds the last rate that was published.
         */
        TrafficData totalTraffic = new TrafficData();
        TrafficData updatedTraffic = new TrafficData();

        DataTrafficHandler() {
            mLastUpDataTime = System.currentTimeMillis();
        }

        private void tryToRegisterReceiver() {
            IntentFilter intent = new IntentFilter();
            intent.addAction(Intent.ACTION_SCREEN_ON);
            intent.addAction(Intent.ACTION_SCREEN_OFF);
            ShowDataTrafficService.this.registerReceiver(mDataRec, intent);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_TRAFFIC_POLL:
                    if (mScreenOff)
                        break;
                    // The poll reschedules itself only while requests remain, so dropping the
                    // count to zero ends the loop after the current message.
                    refreshDataTraffic();
                    if (mRequestCount > 0) {
                        Message newMsg = Message.obtain();
                        newMsg.what = DATA_TRAFFIC_POLL;
                        sendMessageDelayed(newMsg, DATA_TRAFFIC_DELAY);
                    }
                    break;
                case DATA_TRAFFIC_POLL_DISMISS:
                    if (mRequestCount > 0) {
                        mRequestCount = 0;
                        ShowDataTrafficService.this.unregisterReceiver(mDataRec);
                    }
                    removeMessages(DATA_TRAFFIC_POLL);
                    dismissDataTraffic();
                    break;
                case DATA_TRAFFIC_POLL_START_IF_STOPPED:
                    // Falls into the start case only when nothing is running, so a repeated
                    // auto-start does not raise the count.
                    if (mRequestCount > 0)
                        break;
                    // fall through: start when stopped
                case DATA_TRAFFIC_POLL_START:
                    // if start from stopped, clear data and register rec and send message(with delay)
                    if (mRequestCount <= 0) {
                        clearDataTraffic();
                        // Taking the counters here makes the first poll measure traffic since
                        // start rather than since boot; removing pending polls first keeps a
                        // single loop.
                        totalTraffic.Tx = TrafficStats.getTotalTxBytes();
                        totalTraffic.Rx = TrafficStats.getTotalRxBytes();
                        mLastUpDataTime = System.currentTimeMillis();
                        removeMessages(DATA_TRAFFIC_POLL);
                        Message newMsg = Message.obtain();
                        newMsg.what = DATA_TRAFFIC_POLL;
                        sendMessageDelayed(newMsg, DATA_TRAFFIC_DELAY);
                        mRequestCount = 0;
                        tryToRegisterReceiver();
                    }
                    ++mRequestCount;
                    break;
                case DATA_TRAFFIC_POLL_STOP:
                    // if requestCount not positive. do nothing
                    if (mRequestCount <= 0)
                        break;

                    // Decrements once per stop; only the last stop cancels polling, publishes
                    // zero, unregisters and queues a dismiss, which then finds the count at zero
                    // and skips a second unregister.
                    --mRequestCount;
                    if (mRequestCount <= 0) {
                        removeMessages(DATA_TRAFFIC_POLL);
                        clearDataTraffic();
                        AppUtils.initializeTraffic = 0;
                        ShowDataTrafficService.this.unregisterReceiver(mDataRec);
                        sendEmptyMessage(DATA_TRAFFIC_POLL_DISMISS);
                    }
                    break;
            }
        }

        /**
         * Unlike clearDataTraffic, this zeroes the stored rate without posting an event.
         */
        private void dismissDataTraffic() {
            updatedTraffic.Tx = 0;
            updatedTraffic.Rx = 0;
        }

        private void clearDataTraffic() {
            updatedTraffic.Tx = 0;
            updatedTraffic.Rx = 0;
            upDate(updatedTraffic, "clearDataTraffic");
        }

        private void refreshDataTraffic() {
            long nowMillis = System.currentTimeMillis();
            long durationMillis = nowMillis - mLastUpDataTime;
            TrafficData lastData = new TrafficData();
            TrafficData currentData = new TrafficData();
            // Polls closer together than one second are skipped without moving the baseline, for
            // example a screen-on repost arriving shortly after a regular poll.
            if (durationMillis < UPDATA_MIN_INTERVAL) {
                return;
            }
            mLastUpDataTime = nowMillis;
            lastData.copy(totalTraffic);
            totalTraffic.Tx = TrafficStats.getTotalTxBytes();
            totalTraffic.Rx = TrafficStats.getTotalRxBytes();
            // Rate is the byte delta scaled to one second. For example, if Rx rose from 10000 to
            // 30000 over 2000 ms, the result is 20000*1000/2000 = 10000 bytes per second.
            currentData.Tx = (totalTraffic.Tx - lastData.Tx) * 1000 / durationMillis;
            currentData.Rx = (totalTraffic.Rx - lastData.Rx) * 1000 / durationMillis;
            // Posts only when either rate changed, so a steady rate sends no repeated events.
            if ((updatedTraffic.Tx != currentData.Tx)
                    || (updatedTraffic.Rx != currentData.Rx)) {
                updatedTraffic.Tx = currentData.Tx;
                updatedTraffic.Rx = currentData.Rx;
                upDate(updatedTraffic, "refreshDataTraffic");
            }
        }

        void upDate(TrafficData dataTraffic, String reason) {
            // The reason argument is not used on this path.
            upDateTrafficData(dataTraffic.Tx, dataTraffic.Rx);
        }

        /**
         * Only the receive rate appears in the posted text. For example, a total of 12582912 with
         * rx 10000 gives "12.0 M(9.77 K/s)". Posting sticky lets a subscriber registered later
         * still receive the latest value.
         */
        void upDateTrafficData(long txSpeedByte, long rxSpeedByte) {
            String total = dataTrafficConvert(AppUtils.getAppFlowInfo(), "");
            String downSpeed = dataTrafficConvert(rxSpeedByte, "/s");
            LogUtil.v(TAG, "total=" + total + ";downSpeed=" + downSpeed);
            EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_real_time_speed, total + "(" + downSpeed + ")"));
        }

    }
}
