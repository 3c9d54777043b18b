/*
 * Bound service that creates a single Provider from the Application context when it is created and
 * returns it from onBind. Clients can then cast the binder to Provider and drive scanning and
 * connecting through it.
 */
package com.talladex.interphone.setting.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class BleService extends Service {
    private static final String TAG = "BleService";
    private Provider provider = null;
    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        synchronized (this) {
            if (provider == null)
                provider = new Provider(getApplication());
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return provider;
    }
}
