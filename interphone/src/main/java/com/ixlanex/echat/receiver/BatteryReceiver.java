/*
 * Listens for battery-changed broadcasts and stores the level as a percentage in a static field
 * that other code reads; it stays at 100 until the first broadcast arrives.
 */
package com.ixlanex.echat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Keeps the battery level in percent for the dispatch reports.
 */
public class BatteryReceiver extends BroadcastReceiver {

    /** 电量百分比 */
    public static int battery = 100;

    private final Context mContext;

    public BatteryReceiver(Context context) {
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // A missing level (-1) or a zero scale is ignored and the last value kept; for example
            // level 45 on scale 50 gives 45 * 100 / 50 = 90.
            if (level >= 0 && scale > 0) {
                battery = level * 100 / scale;
            }
        }
    }

    public BatteryReceiver register() {
        if (mContext != null) {
            mContext.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        return this;
    }

    public void unRegister() {
        if (mContext != null) {
            mContext.unregisterReceiver(this);
        }
    }
}
