/*
 * Watches SIM state broadcasts and, once the ss extra reads READY, has EChatApi reload the native
 * parameters; register and unRegister bind it to the constructor's context.
 */
package com.ixlanex.echat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixlanex.echat.api.EChatApi;

/**
 * Reads the IMEI and ICCID again when a SIM card becomes ready.
 */
public class SimStateReceiver extends BroadcastReceiver {

    public static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";

    private final Context mContext;

    public SimStateReceiver(Context context) {
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other ss value, or none, is ignored; each READY broadcast triggers the reload again.
        if (ACTION_SIM_STATE_CHANGED.equals(intent.getAction())
                && "READY".equals(intent.getStringExtra("ss"))) {
            EChatApi.initNativeSoParams();
        }
    }

    public SimStateReceiver register() {
        mContext.registerReceiver(this, new IntentFilter(ACTION_SIM_STATE_CHANGED));
        return this;
    }

    public void unRegister() {
        mContext.unregisterReceiver(this);
    }
}
