package com.talladex.interphone.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Colour of the status bar.
 */
public class StatusBarUtil {

    /**
     * Paints the status bar in an opaque colour (API 21 and up).
     */
    public static void setColorNoTranslucent(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
