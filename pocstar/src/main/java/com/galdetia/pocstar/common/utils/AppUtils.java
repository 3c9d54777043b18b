package com.galdetia.pocstar.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Process;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * App-level facts and restarts (not blankj's AppUtils, which this builds on).
 */
public class AppUtils {

    /**
     * True when this app is the device's home app, e.g. on devices that run it as the launcher.
     */
    public static boolean isHome(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, 0);
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }

    public static boolean isAppBackground() {
        return !com.blankj.utilcode.util.AppUtils.isAppForeground();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName(BaseApplication.context().getPackageName());
    }

    /**
     * Schedules the splash to start again in a new process and ends this one, so a changed
     * configuration is read from the start.
     */
    public static void rebootAPPForNow() {
        LogManger.print("LOG_TAG_COMM", "reboot app");
        CommUtils.restartApp();
        Process.killProcess(Process.myPid());
    }

    /**
     * The same, two seconds later, so a toast or a write in progress can finish.
     */
    public static void rebootAPPForLate() {
        ThreadUtils.runOnUiThreadDelayed(AppUtils::rebootAPPForNow, 2000);
    }
}
