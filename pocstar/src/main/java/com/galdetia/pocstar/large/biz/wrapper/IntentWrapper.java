package com.galdetia.pocstar.large.biz.wrapper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.large.R;

/**
 * Keeps the app running in the background (the settings' background row): asks the system to
 * leave it out of battery optimisation, or opens the battery optimisation list where it can be
 * taken out by hand.
 */
public class IntentWrapper {

    private IntentWrapper() {
    }

    public static void whiteListMatters(Activity activity, String appName) {
        PowerManager pm = (PowerManager) activity.getSystemService(Activity.POWER_SERVICE);
        if (pm != null && pm.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            ToastUtils.showShort(activity.getString(R.string.white_list_done, appName));
            return;
        }
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogManger.print(5, "LOG_TAG_COMM", "没有电池优化设置页 " + e.getMessage());
            try {
                activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
            } catch (ActivityNotFoundException ignored) {
                ToastUtils.showShort(activity.getString(R.string.white_list_by_hand, appName));
            }
        }
    }
}
