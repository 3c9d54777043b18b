package com.galdetia.pocstar.common.utils;

import android.os.SystemClock;

/**
 * Drops repeated presses: a call within the interval after the last accepted one counts as a
 * fast double click. The time is shared by every caller.
 */
public class DoubleClickUtils {

    private static final long DEFAULT_INTERVAL = 500;

    private static long lastClickTime = 0;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
