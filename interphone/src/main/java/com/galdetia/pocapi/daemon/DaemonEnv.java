package com.galdetia.pocapi.daemon;

import android.content.Context;

/**
 * Settings of the keep-alive: the context, the work service kept alive and how often the watchdog
 * brings it back (ms, at least 3 minutes).
 */
public final class DaemonEnv {
    public static final int DEFAULT_WAKE_UP_INTERVAL = 6 * 60 * 1000;
    private static final int MINIMAL_WAKE_UP_INTERVAL = 3 * 60 * 1000;

    static Context sApp;
    static Class<? extends AbsWorkService> sServiceClass;
    static int sWakeUpInterval = DEFAULT_WAKE_UP_INTERVAL;
    static boolean sInitialized;

    private DaemonEnv() {
    }

    public static void initialize(Context app, Class<? extends AbsWorkService> serviceClass, Integer wakeUpInterval) {
        sApp = app.getApplicationContext();
        sServiceClass = serviceClass;
        if (wakeUpInterval != null) {
            sWakeUpInterval = Math.max(wakeUpInterval, MINIMAL_WAKE_UP_INTERVAL);
        }
        sInitialized = true;
    }

    static int getWakeUpInterval() {
        return sWakeUpInterval;
    }
}
