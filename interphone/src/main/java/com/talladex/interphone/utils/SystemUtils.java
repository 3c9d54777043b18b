/*
 * Reads the display size in pixels from the context's resources, and measures the soft keyboard
 * from the visible frame of an activity's window.
 */
package com.talladex.interphone.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowInsets;

/**
 * Screen facts.
 */
public class SystemUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Height (px) of the window part hidden by the soft keyboard; 0 when none is shown.
     */
    public static int getKeyBoardHeight(Activity activity) {
        Rect visible = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
        // Root view height minus the bottom of the visible frame is the covered strip. On API 23
        // and up the stable bottom inset is also taken off, and the result is clamped at 0. For
        // example, a root of 2000, a visible bottom of 1100 and an inset of 120 give 780.
        int height = activity.getWindow().getDecorView().getRootView().getHeight() - visible.bottom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                height -= insets.getStableInsetBottom();
            }
        }
        return Math.max(height, 0);
    }
}
