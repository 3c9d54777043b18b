/*
 * Forwards debug, info, warning and error messages to logcat only while the static ENABLE switch
 * is on; otherwise each call returns without logging.
 */
package com.ixlanex.echat.utils;

import android.util.Log;

/**
 * The SDK's log: writes to logcat while {@link #ENABLE} is on (EChatApi.setDebug).
 */
public final class MyLog {

    /**
     * Read on every call, so switching it changes logging from the next message on.
     */
    public static boolean ENABLE = false;

    private MyLog() {
    }

    public static void d(String tag, String msg) {
        if (ENABLE) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (ENABLE) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (ENABLE) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (ENABLE) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
