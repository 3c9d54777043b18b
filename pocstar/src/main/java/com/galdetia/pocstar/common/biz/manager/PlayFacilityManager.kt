package com.galdetia.pocstar.common.biz.manager

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioManager
import com.galdetia.pocstar.base.base.BaseApplication
import com.galdetia.pocstar.common.biz.log.LogManger

/**
 * Routes PoC playback and recording to a connected Bluetooth headset over SCO on devices whose
 * audio does not follow the headset by itself. Active between init() and uninit().
 */
object PlayFacilityManager {

    private const val TAG = "LOG_TAG_BLUETOOTH"

    private var audioManager: AudioManager? = null
    private var scoStarted = false

    fun init() {
        audioManager = BaseApplication.context().getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    }

    fun uninit() {
        if (scoStarted) {
            audioManager?.let {
                it.isBluetoothScoOn = false
                it.stopBluetoothSco()
            }
            scoStarted = false
        }
        audioManager = null
    }

    /**
     * Starts SCO when a headset is connected and SCO is not on yet; does nothing before init().
     */
    fun enableSCO() {
        val manager = audioManager ?: return
        if (manager.isBluetoothScoOn || !isHeadsetConnected()) {
            return
        }
        try {
            manager.startBluetoothSco()
            manager.isBluetoothScoOn = true
            scoStarted = true
            LogManger.print(TAG, "PlayFacilityManager enableSCO")
        } catch (e: Exception) {
            LogManger.print(TAG, "PlayFacilityManager enableSCO failed: " + e.message)
        }
    }

    @Suppress("DEPRECATION")
    private fun isHeadsetConnected(): Boolean {
        return try {
            val adapter = BluetoothAdapter.getDefaultAdapter() ?: return false
            adapter.isEnabled && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
        } catch (e: SecurityException) {
            false
        }
    }
}
