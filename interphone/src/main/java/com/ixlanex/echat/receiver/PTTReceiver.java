/*
 * Maps two broadcast actions to the native speak calls: down records the time in
 * EChatSessionManager.lastMic and starts speaking, up stops it. register listens for both actions
 * on the context given to the constructor, and unRegister removes the receiver again.
 */
package com.ixlanex.echat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixlanex.echat.EchatJNI;
import com.ixlanex.echat.api.EChatSessionManager;

/**
 * The SDK's own PTT key broadcasts (com.ixlanex.ptt.down / com.ixlanex.ptt.up): start and stop
 * speaking in the current group. Registered once a login succeeded.
 */
public class PTTReceiver extends BroadcastReceiver {

    public static final String ACTION_PTT_DOWN = "com.ixlanex.ptt.down";
    public static final String ACTION_PTT_UP = "com.ixlanex.ptt.up";

    private final Context mContext;

    public PTTReceiver(Context context) {
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PTT_DOWN.equals(intent.getAction())) {
            // lastMic holds the wall-clock time in milliseconds of the latest press; an up
            // broadcast leaves it unchanged.
            EChatSessionManager.lastMic = System.currentTimeMillis();
            EchatJNI.startSpeak();
        } else if (ACTION_PTT_UP.equals(intent.getAction())) {
            EchatJNI.stopSpeak();
        }
    }

    public PTTReceiver register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PTT_DOWN);
        filter.addAction(ACTION_PTT_UP);
        mContext.registerReceiver(this, filter);
        return this;
    }

    public void unRegister() {
        // Throws IllegalArgumentException if register was not called first.
        mContext.unregisterReceiver(this);
    }
}
