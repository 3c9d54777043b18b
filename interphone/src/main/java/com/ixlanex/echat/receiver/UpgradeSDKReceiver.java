package com.ixlanex.echat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.ixlanex.echat.utils.PocSDKStore;

/**
 * After the app (and so the SDK) was upgraded, forgets the MD5 of the provisioning file last
 * applied, so that GaldetiaIniConfig applies the file again on the next login. The upgrade kills
 * the process that registered it at runtime, so the broadcast reaches the instance that the
 * manifest declares, in the process it starts.
 */
public class UpgradeSDKReceiver extends BroadcastReceiver {

    private static final String TAG = "UpgradeSDKReceiver";

    private final Context mContext;

    public UpgradeSDKReceiver() {
        this(null);
    }

    public UpgradeSDKReceiver(Context context) {
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            Log.i(TAG, "SDK upgraded");
            // a process started for the broadcast has not run EChatService, which inits the store
            PocSDKStore.init(context);
            PocSDKStore.setStoreLocalConfigMd5("");
        }
    }

    public UpgradeSDKReceiver register() {
        mContext.registerReceiver(this, new IntentFilter(Intent.ACTION_MY_PACKAGE_REPLACED));
        return this;
    }

    public void unRegister() {
        mContext.unregisterReceiver(this);
    }
}
