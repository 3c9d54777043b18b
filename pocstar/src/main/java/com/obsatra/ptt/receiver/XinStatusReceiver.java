/*
 * Turns connectivity and SIM-state broadcasts into event-bus events. register() creates one
 * receiver and registers it on the application context for both actions. onReceive then posts an
 * XinNetEvent with the connected flag read at that moment, or an XinSimEvent with the current SIM
 * state.
 */
package com.obsatra.ptt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.obsatra.ptt.event.XinNetEvent;
import com.obsatra.ptt.event.XinSimEvent;

/**
 * Watches the network and the SIM card for the xin status line: each change is posted as
 * XinNetEvent / XinSimEvent (XinStatusHelper shows them). Registered once, on the application.
 */
public class XinStatusReceiver extends BroadcastReceiver {
    /**
     * Compared by string against each incoming intent's action in onReceive.
     */
    private static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";

    /**
     * Holds the registered instance; nothing in this class clears it.
     */
    private static XinStatusReceiver receiver;

    public static synchronized void register() {
        // A second call returns here, so the receiver is never registered twice and no change is
        // posted twice.
        if (receiver != null) {
            return;
        }
        receiver = new XinStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(ACTION_SIM_STATE_CHANGED);
        // Registered on the application context, so it is not tied to any one screen.
        Context context = BaseApplication.context();
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // The flag is read from NetworkUtils when the broadcast arrives, not from the intent's
            // extras.
            EventBusUtil.post(new XinNetEvent(NetworkUtils.isConnected()));
        } else if (ACTION_SIM_STATE_CHANGED.equals(action)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // When there is no telephony service, SIM_STATE_UNKNOWN is posted instead of skipping
            // the event.
            EventBusUtil.post(new XinSimEvent(tm != null ? tm.getSimState() : TelephonyManager.SIM_STATE_UNKNOWN));
        }
    }
}
