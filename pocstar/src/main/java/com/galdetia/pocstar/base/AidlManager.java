/*
 * Keeps one app-wide binding to the service that answers ACTION_IEMM_SERVICE. bindIEMMService uses
 * the package manager to resolve the action to a concrete component, binds to it, and records that
 * the bind is in progress. The connection callbacks then set or clear the binder, which
 * isConnected reports and unbindIEMMService releases. The binding flag and emmBinder are the
 * shared state that ties these steps together.
 */
package com.galdetia.pocstar.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Binds the device management ("EMM") service of managed handsets, which keeps the bound app
 * alive and allowed. On devices without that service the bind simply fails.
 */
public class AidlManager {

    public static final String ACTION_IEMM_SERVICE = "android.intent.action.IEMMService";
    private static final String TAG = "LOG_TAG_COMM";

    /**
     * The holder class is only initialized on the first getInstance call, and JVM class
     * initialization creates exactly one instance.
     */
    private static class SingletonHolder {
        private static final AidlManager INSTANCE = new AidlManager();
    }

    public static AidlManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Only the connection callbacks set this field, and unbindIEMMService clears it; it is null
     * until the service connects.
     */
    private IBinder emmBinder;
    private boolean binding;

    private final ServiceConnection emmConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            emmBinder = service;
            LogManger.print(TAG, "IEMMService connected: " + name);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing binding here lets a later bindIEMMService call bind again.
            emmBinder = null;
            binding = false;
            LogManger.print(TAG, "IEMMService disconnected: " + name);
        }
    };

    private AidlManager() {
    }

    /**
     * Binds once; a later call does nothing while bound or binding.
     */
    public void bindIEMMService() {
        if (binding) {
            return;
        }
        Context context = BaseApplication.context();
        Intent intent = new Intent(ACTION_IEMM_SERVICE);
        // resolveService returns null when no installed service handles the action, and the method
        // stops there.
        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
        if (info == null || info.serviceInfo == null) {
            LogManger.print(TAG, "IEMMService not on this device");
            return;
        }
        // bindService rejects implicit intents on current Android, so the resolved package and
        // class are set explicitly.
        intent.setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
        try {
            // If bindService returns false or throws SecurityException, binding stays false, so
            // the next call tries again.
            binding = context.bindService(intent, emmConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            LogManger.print(TAG, "bind IEMMService refused: " + e.getMessage());
        }
    }

    public void unbindIEMMService() {
        // Calling unbindService for a connection that is not bound throws, so it is called only
        // when bindService had succeeded.
        if (binding) {
            BaseApplication.context().unbindService(emmConnection);
            binding = false;
            emmBinder = null;
        }
    }

    public boolean isConnected() {
        return emmBinder != null;
    }
}
