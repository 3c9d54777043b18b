package com.galdetia.pocstar.common.biz.wrapper;

import android.os.SystemClock;

/**
 * When the user last used a screen of the app (every activity creation counts).
 */
public class BusyWrapper {

    private static long lastActiveTime = 0;

    public static void active() {
        lastActiveTime = SystemClock.elapsedRealtime();
    }

    /** Milliseconds since the last activity, Long.MAX_VALUE before the first. */
    public static long idleTime() {
        return lastActiveTime == 0 ? Long.MAX_VALUE : SystemClock.elapsedRealtime() - lastActiveTime;
    }
}
