/*
 * Process-wide singleton reporting traffic since the AppUtils.initializeTraffic baseline.
 * getInstant creates it or swaps in the new handler, and closeTrafficInfo clears both, so the next
 * getInstant builds a fresh instance.
 */
package com.talladex.interphone.utils;

import android.content.Context;
import android.os.Handler;

/**
 * Traffic of the app since login (AppUtils.initializeTraffic), for the version screen.
 */
public class TrafficInfo {
    private static TrafficInfo instance;
    private Handler handler;

    private TrafficInfo(Handler handler) {
        this.handler = handler;
    }

    public static synchronized TrafficInfo getInstant(Context context, Handler handler) {
        if (instance == null) {
            instance = new TrafficInfo(handler);
        } else {
            instance.handler = handler;
        }
        return instance;
    }

    /**
     * Bytes received and sent since login.
     */
    public long getTrafficInfo() {
        // A current reading below the baseline gives 0 rather than a negative count.
        return Math.max(0, AppUtils.getAppFlowInfo() - AppUtils.initializeTraffic);
    }

    public void closeTrafficInfo() {
        synchronized (TrafficInfo.class) {
            handler = null;
            instance = null;
        }
    }
}
