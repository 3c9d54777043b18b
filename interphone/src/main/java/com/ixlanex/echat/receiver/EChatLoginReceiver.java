/*
 * Registers for the online-status broadcast and maps each status to one EChatLoginListener call;
 * registerPttCallBack sets the listener and registers, unRegisterCallBack clears it and
 * unregisters, and while the listener is null every broadcast is dropped.
 */
package com.ixlanex.echat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.listener.EChatLoginListener;

/**
 * Turns the engine's online state notices into login callbacks for the service: online is a
 * success, logging in is progress, offline is an error.
 */
public class EChatLoginReceiver extends BroadcastReceiver {

    private static final String ACTION_ONLINE_STATUS = "com.ixlanex.echat.notice.ONLINE_STATUS";

    private final Context mContext;
    private EChatLoginListener mListener;

    public EChatLoginReceiver(Context context) {
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener == null || !ACTION_ONLINE_STATUS.equals(intent.getAction())) {
            return;
        }
        // The status arrives as a long extra and is narrowed to int for the switch; a missing
        // extra yields ONLINE_STATUS_UNKNOWN, which falls to the offline branch.
        int status = (int) intent.getLongExtra("ONLINE_STATUS", EChatStatusCode.ONLINE_STATUS_UNKNOWN);
        switch (status) {
            case EChatStatusCode.ONLINE_STATUS_ONLINE:
                mListener.onSuccess();
                break;
            case EChatStatusCode.ONLINE_STATUS_LOGINING:
                mListener.onProgress(status, "logining");
                break;
            // Every status other than online or logging in, unknown included, is reported as an
            // error carrying that status as its code.
            default:
                mListener.onError(status, "offline");
                break;
        }
    }

    public EChatLoginReceiver registerPttCallBack(EChatLoginListener listener) {
        mListener = listener;
        mContext.registerReceiver(this, new IntentFilter(ACTION_ONLINE_STATUS));
        return this;
    }

    public void unRegisterCallBack() {
        mListener = null;
        mContext.unregisterReceiver(this);
    }
}
