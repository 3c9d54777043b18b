/*
 * Stand-in for CompactBroadcastHelper of the slclient SDK's location library (shipped as a
 * binary, served by no registry): registers a receiver the way each Android version wants.
 */
package com.ixlanex.lbs.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class CompactBroadcastHelper {

    /** From Android 13 on, receivers of system broadcasts are registered as exported. */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }
}
