/*
 * Handles an incoming broadcast, which its log text treats as the boot notification, by reading
 * launch settings from the bundled slclient.json asset and starting SplashActivity with a
 * "silence" extra. Launching stops early if the xin or lc auto_launch setting reads false.
 * Otherwise the launch happens either at once through autoBoot, which adds a home-app check and a
 * screen-size rule, or later through an exact RTC_WAKEUP alarm set by scheduleAutoBoot. onReceive
 * stores the context in mContext before either path runs, and autoBoot reads only that field.
 */
package com.galdetia.pocstar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.AssetUtils;
import com.galdetia.pocstar.common.utils.CommUtils;

public class AutoBootReceiver extends BroadcastReceiver {

    /**
     * Set at the start of every onReceive; autoBoot relies on it instead of taking a context
     * parameter.
     */
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        LogManger.print("开机自启动：收到开机自启动通知");

        String config = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        boolean autoLaunch = StringUtil.getBooleanValue(config, "auto_launch", true, "xin");
        // Both the xin and the lc auto_launch settings must allow launching; either one reading
        // false ends the broadcast with nothing started.
        if (!autoLaunch) {
            LogManger.print("开机自启动：xin.auto_launch:false");
            return;
        }

        boolean lc_auto_launch = StringUtil.getBooleanValue(config, "auto_launch", true, "lc");
        if (!lc_auto_launch) {
            LogManger.print("开机自启动：lc.auto_launch:false");
            return;
        }

        boolean xin_silence = StringUtil.getBooleanValue(config, "auto_silence", false, "xin");
        LogManger.print("开机自启动：xin.auto_silence:" + xin_silence);

        // Delay settings are read from the auto_launch section. The value of delay_time is added
        // to the current wall-clock time, so delay_time 5000 makes the alarm fire about five
        // seconds after boot handling.
        boolean delayEnable = StringUtil.getBooleanValue(config, "delay_enable", false, "auto_launch");
        if (delayEnable) {
            long delayTime = StringUtil.getLongValue(0L, config, "delay_time", "auto_launch");
            scheduleAutoBoot(mContext, delayTime, xin_silence);
        } else {
            autoBoot(xin_silence);
        }
    }

    // 通过闹钟延迟启动 ui
    private void scheduleAutoBoot(Context context, long delayTime, boolean silence) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, SplashActivity.class);

        // 必须这样对闹钟调用的 Activity 设置 NEW_TASK
        alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        alarmIntent.putExtra("silence", silence);
        // Request code 1001 with FLAG_UPDATE_CURRENT makes a repeated schedule reuse the same
        // PendingIntent with refreshed extras, and FLAG_IMMUTABLE stops other holders from
        // altering it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1001, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 使用 setExact 精确定时
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayTime, pendingIntent);
        LogManger.print("已使用 AlarmManager 安排自启动，延迟: " + delayTime + "ms");
    }

    private void autoBoot(boolean silence) {
        boolean autoBoot = false;

        // If the app is the home app, autoBoot stays false. Otherwise large and middle screens
        // defer to CommUtils.isAutoBoot(), and every other screen size launches.
        if (! AppUtils.isHome(mContext)) {
            LogManger.print("开机自启动：不是系统桌面应用才自启动，防止多次启动");

            if (ConfigWrapper.instance().isScreenLarge() ||
                    ConfigWrapper.instance().isScreenMiddle()) {
                autoBoot = CommUtils.isAutoBoot();
            } else {
                autoBoot = true;
            }
        }

        LogManger.print("开机自启动：autoBoot:" + autoBoot);

        if(autoBoot) {
            LogManger.print("开机自启动：开始启动 SplashActivity");
            Intent sIntent = new Intent(mContext, SplashActivity.class);
            // A receiver context has no activity task, so Android requires NEW_TASK to start an
            // activity from here.
            sIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sIntent.putExtra("silence", silence);
            mContext.startActivity(sIntent);
        }
    }
}
