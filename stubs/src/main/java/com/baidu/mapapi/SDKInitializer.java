package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer (not served here). It keeps the application context
 * and marks the SDK as initialised; there is no map engine behind it.
 */
public class SDKInitializer {
    private static Context context;

    public static synchronized void initialize(Context ctx) {
        if (ctx == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static synchronized boolean isInitialized() {
        return context != null;
    }

    /** The application context given to initialize, or null before it; the search stand-ins use it. */
    public static synchronized Context getContext() {
        return context;
    }
}
