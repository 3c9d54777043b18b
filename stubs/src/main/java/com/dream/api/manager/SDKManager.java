package com.dream.api.manager;

import android.content.Context;

/**
 * Stand-in for the vendor key SDK's entry point com.dream.api.manager.SDKManager (a device
 * service on the vendor's handsets). Here no device service exists: init keeps the context and
 * the managers hold what the app registers.
 */
public class SDKManager {

    private static Context context;
    private static final CallManager callManager = new CallManager();
    private static final CommonManager commonManager = new CommonManager();

    public static void init(Context ctx) {
        context = ctx;
    }

    public static CallManager getCallManager() {
        return callManager;
    }

    public static CommonManager getCommonManager() {
        return commonManager;
    }
}
