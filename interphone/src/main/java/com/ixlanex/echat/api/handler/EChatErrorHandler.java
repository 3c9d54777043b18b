package com.ixlanex.echat.api.handler;

import android.content.Intent;

import com.ixlanex.echat.api.listener.EChatErrorListener;
import com.ixlanex.echat.core.HandlerHelper;

/**
 * Engine errors to the error listener, on the UI thread. An error is reported once: the same
 * error again is dropped until {@link #clean()} (a login success or a logout).
 */
public final class EChatErrorHandler implements EChatHandler {

    private static final EChatErrorHandler instance = new EChatErrorHandler();

    private EChatErrorListener mListener;
    private Integer lastError;

    public static EChatErrorHandler get() {
        return instance;
    }

    public void setListener(EChatErrorListener listener) {
        mListener = listener;
    }

    public synchronized void clean() {
        lastError = null;
    }

    @Override
    public void handleEvent(String event, Intent intent) {
        if (!"com.ixlanex.echat.notice.ERROR".equals(event) || intent == null) {
            return;
        }
        final int code = intent.getIntExtra("ERROR", 0);
        final String msg = intent.getStringExtra("MSG");
        synchronized (this) {
            if (lastError != null && lastError == code) {
                return;
            }
            lastError = code;
        }
        final EChatErrorListener listener = mListener;
        if (listener != null) {
            HandlerHelper.UI(() -> listener.onError(code, msg));
        }
    }
}
