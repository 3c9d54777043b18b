/*
 * Broadcast receiver for runtime SDK settings. A config broadcast writes one section, key and
 * value into EChat's private profile, and a log broadcast sets EChat's log level. registerReceiver
 * and unregisterReceiver track an isRegister flag, so repeated calls register or unregister once.
 * The same Context should be passed to both.
 */
package com.ixlanex.echat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.ixlanex.echat.EChat;

/**
 * 功    能：监听日志和软件配置广播
 */
public class ConfigReceiver extends BroadcastReceiver {
    private static final String TAG = ConfigReceiver.class.getSimpleName();

    private final static String ACTION_LOG = "com.ixlanex.sdk.log";
    private static final String ACTION_CONFIG = "com.ixlanex.sdk.config";

    /**
     * Stops a second registration and skips unregistering when this receiver is not registered.
     */
    private boolean isRegister = false;

    public ConfigReceiver() {
        super();
    }

    public final ConfigReceiver registerReceiver(Context context) {
        if (!isRegister) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_CONFIG);
            filter.addAction(Intent.ACTION_BOOT_COMPLETED);
            filter.addAction(ACTION_LOG);
            context.registerReceiver(this, filter);
            isRegister = true;
        }
        return this;
    }

    public final void unregisterReceiver(Context context) {
        if (isRegister) {
            context.unregisterReceiver(this);
            isRegister = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("---pz---ConfigReceiver---onReceive--: "+intent.getAction());
        switch (intent.getAction()) {
            case ACTION_CONFIG:
                Log.i(TAG, "receiver shanlipoc config ...");
                String section = intent.getStringExtra("section");
                String key = intent.getStringExtra("key");
                String value = intent.getStringExtra("value");
                // All three extras must be non-empty; the first missing one is logged and the
                // broadcast is dropped without writing.
                if (section == null || section.length() == 0) {
                    Log.e(TAG, "shanlipoc config break by [section is null].");
                    return;
                }
                if (key == null || key.length() == 0) {
                    Log.e(TAG, "shanlipoc config break by [key is null].");
                    return;
                }
                if (value == null || value.length() == 0) {
                    Log.e(TAG, "shanlipoc config break by [value is null].");
                    return;
                }
                // The old value is read before the write so the success log can show the old and
                // new values side by side.
                String origin = EChat.getInstance().getPrivateProfileString(section, key);
                boolean changed = EChat.getInstance().writePrivateProfileString(section, key, value);
                // Only a true result from writePrivateProfileString re-reads and logs the stored
                // value; a false result logs nothing.
                if (changed) {
                    String now = EChat.getInstance().getPrivateProfileString(section, key);
                    Log.i(TAG, String.format("shanlipoc config success. old:new=[%s:%s]", origin, now));
                }
                break;
            case Intent.ACTION_BOOT_COMPLETED:
                break;
            case ACTION_LOG:
                // Takes the "level" int extra and uses Log.ERROR (6) when the extra is absent.
                EChat.getInstance().setLogLevel(intent.getIntExtra("level", Log.ERROR));
                break;
            default:
                break;
        }
    }

}
