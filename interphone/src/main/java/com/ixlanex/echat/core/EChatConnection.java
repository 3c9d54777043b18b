/*
 * Wraps a ServiceConnection around EChatService: the start and stop methods control the service's
 * lifetime, while bind and unbind control this process's link to it. The IEChatService handle
 * exists only from onServiceConnected until the next disconnect, unbind or stop, and both
 * connection changes are published through EChatServiceStatus.senderNtice so listeners learn when
 * the handle becomes usable. Every method takes its context from EChatApi.getAppContext and does
 * nothing but clear fields when that is null.
 */
package com.ixlanex.echat.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.ixlanex.echat.api.EChatApi;

/**
 * Starts, binds and stops {@link EChatService} for {@link com.ixlanex.echat.EChat}, and holds the
 * service's binder once it is connected.
 */
public class EChatConnection implements ServiceConnection {

    private static final String TAG = "EChatConnection";

    private volatile IEChatService mService;
    private volatile boolean mBind;

    private Context context() {
        return EChatApi.getAppContext();
    }

    /**
     * Starts the service. Given an account (ip), password (port) and role (accessId), the service
     * logs in with them as soon as it runs (see EChatService.onStartCommand).
     */
    public void doStartService(String ip, String port, int accessId) {
        Context context = context();
        if (context == null) {
            Log.e(TAG, "doStartService: no context");
            return;
        }
        Intent intent = new Intent(context, EChatService.class);
        // Credentials are attached only when both strings are given; otherwise the service starts
        // without them and accessId is not sent either.
        if (ip != null && port != null) {
            intent.putExtra("account", ip);
            intent.putExtra("password", port);
            intent.putExtra("role", accessId);
        }
        context.startService(intent);
    }

    public void doStopService() {
        Context context = context();
        if (context != null) {
            context.stopService(new Intent(context, EChatService.class));
        }
        // The handle is dropped without unbinding, so mBind keeps its value and bindService still
        // sees itself as bound.
        mService = null;
    }

    public void bindService() {
        Context context = context();
        // mBind prevents binding twice; it stays false when bindService returns false, so a failed
        // bind can be tried again.
        if (context == null || mBind) {
            return;
        }
        // BIND_AUTO_CREATE creates the service if it is not running, so binding works even without
        // doStartService having been called.
        mBind = context.bindService(new Intent(context, EChatService.class), this, Context.BIND_AUTO_CREATE);
        Log.i(TAG, "bindService: " + mBind);
    }

    public void unbindService() {
        Context context = context();
        if (mBind && context != null) {
            context.unbindService(this);
        }
        // Cleared even when there was no context, so the object always reads as unbound after this
        // call.
        mBind = false;
        mService = null;
    }

    public boolean isBind() {
        return mBind;
    }

    /**
     * @return the service, or null until it is connected
     */
    public IEChatService getPttService() {
        return mService;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        mService = IEChatService.Stub.asInterface(service);
        Log.i(TAG, "onServiceConnected: " + mService);
        // asInterface returns null for a null binder, so only a real handle announces
        // STATUS_CONNECTED.
        if (mService != null) {
            EChatServiceStatus.senderNtice(context(), EChatServiceStatus.STATUS_CONNECTED);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.i(TAG, "onServiceDisconnected");
        // mBind stays true here: the binding itself outlives a crash of the service's process, and
        // Android calls onServiceConnected again once the service is restarted.
        mService = null;
        EChatServiceStatus.senderNtice(context(), EChatServiceStatus.STATUS_STOPPED);
    }
}
