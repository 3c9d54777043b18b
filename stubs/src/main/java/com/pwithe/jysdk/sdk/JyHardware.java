package com.pwithe.jysdk.sdk;

import android.content.Context;

import com.pwithe.jysdk.listener.InitCallback;
import com.pwithe.jysdk.listener.KeyEventCallback;

/**
 * Stand-in for the vendor hardware SDK com.pwithe.jysdk.sdk.JyHardware (key service of the
 * vendor's handsets). No hardware service exists here: init answers -1 (not available), so no key
 * callback is set, and keyBack does nothing.
 */
public class JyHardware {

    public static final int STATUS_UNAVAILABLE = -1;

    private static KeyEventCallback keyEventCallback;

    public static void init(Context context, InitCallback callback) {
        if (callback != null) {
            callback.onInit(STATUS_UNAVAILABLE);
        }
    }

    public static void setKeyEventCallback(KeyEventCallback callback) {
        keyEventCallback = callback;
    }

    public static void keyBack() {
    }

    public static void unInit(Context context) {
        keyEventCallback = null;
    }
}
