/*
 * Turns the three broadcast notice actions into calls on a single EChatBroadcastListener, each
 * posted to the main thread through HandlerHelper.UI so the listener never runs on the thread that
 * delivered the Intent. A notice that arrives with no listener set, or with a null action or
 * Intent, is dropped rather than kept for later, and an unknown action falls through the switch
 * with no effect.
 */
package com.ixlanex.echat.api.handler;

import android.content.Intent;

import com.ixlanex.echat.api.listener.EChatBroadcastListener;
import com.ixlanex.echat.core.HandlerHelper;
import com.ixlanex.echat.model.NewWorksheet;

/**
 * Dispatch broadcast notices to the broadcast listener, on the UI thread.
 */
public final class EChatBroadcastHandler implements EChatHandler {

    private static final EChatBroadcastHandler instance = new EChatBroadcastHandler();

    private EChatBroadcastListener mListener;

    public static EChatBroadcastHandler getInstance() {
        return instance;
    }

    public void setListener(EChatBroadcastListener listener) {
        mListener = listener;
    }

    @Override
    public void handleEvent(String event, Intent intent) {
        // Read once into a local so the null check and the posted lambda use the same listener
        // even if setListener replaces it while this notice is handled.
        final EChatBroadcastListener listener = mListener;
        if (listener == null || event == null || intent == null) {
            return;
        }
        switch (event) {
            case "com.ixlanex.echat.notice.BROADCAST_COMING": {
                NewWorksheet worksheet = intent.getParcelableExtra("BROADCAST_NEW_WORKSHEET");
                HandlerHelper.UI(() -> listener.onNewBroadcast(worksheet));
                break;
            }
            case "com.ixlanex.echat.notice.START_BROADCAST": {
                // A notice without BROADCAST_ID yields 0, which is passed on like any other id;
                // the stop case below reads its id the same way.
                long id = intent.getLongExtra("BROADCAST_ID", 0);
                HandlerHelper.UI(() -> listener.onStartBroadcast(id));
                break;
            }
            case "com.ixlanex.echat.notice.STOP_BROADCAST": {
                long id = intent.getLongExtra("BROADCAST_ID", 0);
                HandlerHelper.UI(() -> listener.onStopBroadcast(id));
                break;
            }
        }
    }
}
