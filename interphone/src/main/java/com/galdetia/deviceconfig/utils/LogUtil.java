/*
 * A thin wrapper over android.util.Log that drops null messages and logs any other object through
 * toString.
 */
package com.galdetia.deviceconfig.utils;

import android.util.Log;

public class LogUtil {

    public static final boolean isRelease = true;

    /**
     * Uses the simple name, so PTTReceiver.class gives the tag "PTTReceiver" without its package.
     */
    public static String getTagByClassName(Class<?> mClass) {
        return mClass.getSimpleName();
    }

    public static void v(String tag, Object msg) {
        if (msg == null)
            return;
        Log.w(tag, msg.toString());

    }

    public static void d(String tag, Object msg) {
        if (msg == null)
            return;
        Log.d(tag, msg.toString());

    }

    public static void i(String tag, Object msg) {
        if (msg == null)
            return;
        Log.i(tag, msg.toString());

    }

    public static void w(String tag, Object msg) {
        if (msg == null)
            return;
        Log.w(tag, msg.toString());

    }

    public static void e(String tag, Object msg) {
        if (msg == null)
            return;
        Log.e(tag, msg.toString());
    }

}
