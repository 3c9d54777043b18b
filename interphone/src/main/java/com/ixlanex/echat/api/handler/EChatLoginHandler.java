/*
 * Turns the engine's online-state and error notices into the three EChatCallBack outcomes, each
 * posted to the main thread. One callback is held at a time and registering replaces it; with none
 * registered every notice is dropped.
 */
package com.ixlanex.echat.api.handler;

import android.content.Intent;

import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.api.listener.EChatCallBack;
import com.ixlanex.echat.core.HandlerHelper;

/**
 * Online state and error notices to the login callback, on the UI thread: online is a success,
 * logging in is progress, offline and engine errors are errors.
 */
public final class EChatLoginHandler implements EChatHandler {

    private static final EChatLoginHandler instance = new EChatLoginHandler();

    private EChatCallBack mCallBack;

    public static EChatLoginHandler get() {
        return instance;
    }

    /**
     * Replaces the callback; null removes it.
     */
    public void register(EChatCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void handleEvent(String event, Intent intent) {
        final EChatCallBack callBack = mCallBack;
        if (callBack == null || event == null || intent == null) {
            return;
        }
        switch (event) {
            case "com.ixlanex.echat.notice.ONLINE_STATUS": {
                // The status arrives as a long extra, defaulting to ONLINE_STATUS_UNKNOWN, and is
                // narrowed to int; every value other than online and logging in, unknown included,
                // goes to onError with the text offline.
                final int status = (int) intent.getLongExtra("ONLINE_STATUS", EChatStatusCode.ONLINE_STATUS_UNKNOWN);
                if (status == EChatStatusCode.ONLINE_STATUS_ONLINE) {
                    HandlerHelper.UI(callBack::onSuccess);
                } else if (status == EChatStatusCode.ONLINE_STATUS_LOGINING) {
                    HandlerHelper.UI(() -> callBack.onProgress(status, "logining"));
                } else {
                    HandlerHelper.UI(() -> callBack.onError(status, "offline"));
                }
                break;
            }
            case "com.ixlanex.echat.notice.ERROR": {
                // A missing ERROR extra becomes EChatStatusCode.ERROR rather than 0; errors are
                // passed on each time they arrive, with no repeat filter.
                final int code = intent.getIntExtra("ERROR", EChatStatusCode.ERROR);
                final String msg = intent.getStringExtra("MSG");
                HandlerHelper.UI(() -> callBack.onError(code, msg));
                break;
            }
        }
    }
}
