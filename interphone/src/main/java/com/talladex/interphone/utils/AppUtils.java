package com.talladex.interphone.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Process;
import android.os.Vibrator;

import com.talladex.interphone.home.help.ContextHelper;

import java.util.List;

/**
 * Facts about the app: package, version, traffic, foreground state; and a short vibration.
 */
public class AppUtils {
    /**
     * Traffic of the app (bytes) when the user logged in; the traffic screens count from it.
     */
    public static long initializeTraffic = 0;

    public static String getPackageName(Context context) {
        if (context == null) {
            return "com.talladex.interphone";
        }
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            RLog.e("AppUtils", "getVersionName", e);
            return "";
        }
    }

    /**
     * Bytes received and sent by this app since boot (0 where the platform doesn't count them).
     */
    public static long getAppFlowInfo() {
        int uid = Process.myUid();
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        if (rx == TrafficStats.UNSUPPORTED || tx == TrafficStats.UNSUPPORTED) {
            return 0;
        }
        return rx + tx;
    }

    /**
     * Whether a screen of this app is in front.
     */
    public static boolean isAppOnForeground() {
        Context context = ContextHelper.get().context();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Vibrates briefly; the reason goes to the log.
     */
    public static void vibrator(String reason) {
        RLog.d("AppUtils", "vibrator", reason);
        Vibrator vibrator = (Vibrator) ContextHelper.get().context().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(new long[]{0, 300, 200, 300}, -1);
        }
    }
}
