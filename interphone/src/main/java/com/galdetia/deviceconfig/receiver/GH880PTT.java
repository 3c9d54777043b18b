package com.galdetia.deviceconfig.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.galdetia.deviceconfig.utils.ContextHelper;
import com.galdetia.deviceconfig.utils.LogUtil;

/**
 * PTT key of the GH880 handset, which reports the key as one broadcast per press and one per
 * release. DevcieConfig creates it and calls startWork on every registerReceiver, so startWork
 * registers it only once; stopWork releases it.
 */
public class GH880PTT extends BaseBroadcast {

    private static final String TAG = GH880PTT.class.getSimpleName();

    public static final String PTT_GH880_DOWN = "android.intent.action.GH880.PTT.down";
    public static final String PTT_GH880_UP = "android.intent.action.GH880.PTT.up";

    private boolean working;

    public void startWork() {
        if (working) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(PTT_GH880_DOWN);
        filter.addAction(PTT_GH880_UP);
        ContextHelper.get().context().registerReceiver(this, filter);
        working = true;
        LogUtil.d(TAG, "startWork");
    }

    public void stopWork() {
        if (!working) {
            return;
        }
        ContextHelper.get().context().unregisterReceiver(this);
        working = false;
        LogUtil.d(TAG, "stopWork");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (PTT_GH880_DOWN.equals(action)) {
            startTalk();
        } else if (PTT_GH880_UP.equals(action)) {
            stopTalk();
        }
    }
}
