/*
 * Every start call runs loadIntent and then startCommand, in that order. START_STICKY lets the
 * system restart the service after it is killed, and the restart can deliver a null intent, so
 * loadIntent must accept null.
 */
package com.galdetia.pocstar.base.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * Started service skeleton: initService() once on create, then loadIntent() and startCommand()
 * for every start. Not bound.
 */
public abstract class BaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        initService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        loadIntent(intent);
        startCommand(flags, startId);
        return START_STICKY;
    }

    public abstract void initService();

    public abstract void loadIntent(Intent intent);

    public abstract void startCommand(int flags, int startId);

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses every bind request.
        return null;
    }
}
