package com.talladex.interphone.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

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
        int height = activity.getWindow().getDecorView().getRootView().getHeight() - visible.bottom;
        return Math.max(height, 0);
    }
}
