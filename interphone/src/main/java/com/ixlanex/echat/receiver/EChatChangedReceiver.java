/*
 * Relays a name-change broadcast to one EChatChangedListener: registerPttCallBack sets the
 * listener and registers for the action, and unRegisterCallBack clears it and unregisters.
 */
package com.ixlanex.echat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixlanex.echat.listener.EChatChangedListener;

/**
 * Tells the service when the user's name was changed.
 */
public class EChatChangedReceiver extends BroadcastReceiver {

    private static final String ACTION_CHANGE_NAME = "com.ixlanex.echat.notice.CHANGE_NAME";

    private final Context mContext;
    private EChatChangedListener mListener;

    public EChatChangedReceiver(Context context) {
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fires only when a listener is set, the action matches and the CHANGE_NAME extra is true;
        // a missing extra counts as false.
        if (mListener != null && ACTION_CHANGE_NAME.equals(intent.getAction())
                && intent.getBooleanExtra("CHANGE_NAME", false)) {
            mListener.onNameChanged();
        }
    }

    public EChatChangedReceiver registerPttCallBack(EChatChangedListener listener) {
        mListener = listener;
        mContext.registerReceiver(this, new IntentFilter(ACTION_CHANGE_NAME));
        return this;
    }

    public void unRegisterCallBack() {
        mListener = null;
        // Calling this without a prior registration makes unregisterReceiver throw
        // IllegalArgumentException.
        mContext.unregisterReceiver(this);
    }
}
