/*
 * Checks through PowerManager whether the app is exempt from battery optimisation. If it is not, a
 * dialog is shown whose positive button opens the system request screen for this package. Nothing
 * is stored, so every call on a non-exempt app shows the dialog again.
 */
package com.talladex.interphone.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.utils.RLog;

/**
 * Asks the user to keep the app running in the background: on API 23 and up, when the app is not
 * yet exempt from battery optimisation, a dialog offers the system page that grants it.
 */
public class IntentWrapper {
    private static final String TAG = "IntentWrapper";

    /**
     * Lint flags direct use of the ignore-optimisation request, and this suppresses that check.
     */
    @SuppressLint("BatteryLife")
    public static void whiteListMatters(final Activity activity, String appName) {
        // The exemption check and the request exist only from API 23.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        PowerManager pm = (PowerManager) activity.getSystemService(Activity.POWER_SERVICE);
        // Also returns when no PowerManager is available.
        if (pm == null || pm.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            return;
        }
        // The negative button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(appName)
                .setMessage(StringLoader.get().getString(R.string.server_running_settings, "server_running_settings"))
                .setPositiveButton(StringLoader.get().getString(R.string.set_open, "set_open"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        // The package: URI names the app that the request is for.
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        // Some devices lack this screen; the error is logged and the dialog just
                        // closes.
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            RLog.e(TAG, "whiteListMatters", e.getMessage());
                        }
                    }
                })
                .setNegativeButton(StringLoader.get().getString(R.string.set_ignore, "set_ignore"), null)
                .show();
    }
}
