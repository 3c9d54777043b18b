/*
 * Wraps a Context to start, stop, bind and unbind services by class. Bind callbacks from one
 * shared ServiceConnection go to an optional IUserEvent listener. Because every bind uses the same
 * connection object, unbindService ends whichever binding that connection holds. The listener must
 * be set through setEvent before bindService to receive onConnected.
 */
package com.talladex.interphone.home.help;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public class ServiceAttachManager {
    private static final String TAG = ServiceAttachManager.class.getSimpleName();

    private Context context = null;

    public interface IUserEvent {
        public void onConnected(IBinder binder);

        public void onDisconnected(ComponentName name);
    }

    private IUserEvent event = null;

    public ServiceAttachManager(Context context) {
        this.context = context;
    }

    public void setEvent(IUserEvent event) {
        this.event = event;
    }

    public void startService(Class<?> classz) {
        Intent intent = new Intent(context, classz);
        context.startService(intent);
    }

    public void stopService(Class<?> classz) {
        Intent intent = new Intent(context, classz);
        context.stopService(intent);
    }

    /**
     * Callbacks arriving with no listener set are only logged. Android calls onServiceDisconnected
     * when the bound service's process dies, not after unbindService.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, TAG + " ~ onServiceDisconnected");
            if (event != null) {
                event.onDisconnected(name);
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, TAG + " ~ onServiceConnected");
            if (event != null) {
                event.onConnected(service);
            }
        }
    };

    public void bindService(Class<?> classz) {
        Intent intent = new Intent(context, classz);
        // BIND_AUTO_CREATE creates the service if it is not running and keeps it alive at least as
        // long as this binding.
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    public void unbindService() {
        // Android throws IllegalArgumentException if conn is not currently bound, so this must
        // follow a bindService call.
        context.unbindService(conn);
    }
}
