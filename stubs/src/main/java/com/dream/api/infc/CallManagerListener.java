package com.dream.api.infc;

/**
 * Stand-in for the vendor key SDK's com.dream.api.infc.CallManagerListener (the device's call
 * manager connection callback).
 */
public interface CallManagerListener {
    void onApiConnected(boolean connected);

    void onApiDisconnected();
}
