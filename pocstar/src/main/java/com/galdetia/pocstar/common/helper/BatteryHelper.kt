/*
 * Keeps the battery level from ACTION_BATTERY_CHANGED broadcasts in a process-wide singleton.
 * level reads 0 until register() has run and a broadcast has arrived. unregister() stops further
 * updates.
 */
package com.galdetia.pocstar.common.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

object BatteryHelper {
    var level = 0
        private set

    private val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // EXTRA_LEVEL is stored raw and is not scaled by EXTRA_SCALE; a broadcast without the
            // extra sets 0.
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        }
    }

    fun register() {
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        BroadcastHelper.registerReceiver(batteryReceiver, filter)
    }

    fun unregister() {
        BroadcastHelper.unregisterReceiver(batteryReceiver)
    }
}
