package com.galdetia.pocstar.common.sdk.evdenor

import android.os.RemoteException
import com.evdenor.calljar.callapi.CallManager
import com.evdenor.calljar.callapi.HytCallApi
import com.galdetia.pocstar.base.base.BaseApplication
import com.galdetia.pocstar.common.biz.log.LogManger

/**
 * Tells the radio's call control point (the Evdenor call API) when the PoC side uses the audio:
 * own speech (half or full duplex), receiving, and recording. Each start opens a call flag that
 * the matching stop ends.
 */
object EvdenorManager {

    private const val TAG = "LOG_TAG_SDK_EVDENOR"
    private const val NB_PTT_PRIORITY = 9

    private var callManager: CallManager? = null
    private var halfDuplexSpeakFlag = ""
    private var halfDuplexReceiveFlag = ""
    private var fullDuplexSpeakFlag = ""
    private var recordFlag = ""

    private fun manager(): CallManager {
        return callManager ?: CallManager(BaseApplication.context(), object : HytCallApi.HytCallApiConnectStateListener {
            override fun onApiConnected() {
                LogManger.print(TAG, "EvdenorManager onApiConnected")
            }

            override fun onApiConnectFailed() {
                LogManger.print(TAG, "EvdenorManager onApiConnectFailed")
            }

            override fun onApiDisconnected() {
                LogManger.print(TAG, "EvdenorManager onApiDisconnected")
            }
        }).also { callManager = it }
    }

    /**
     * Keeps the radio in the non-normal call mode, so PoC audio may run beside radio calls.
     */
    fun alwaysOnDuplex() {
        val result = manager().disableNbPtt(NB_PTT_PRIORITY)
        LogManger.print(TAG, "EvdenorManager alwaysOnDuplex result=$result")
    }

    fun startHalfDuplexSpeak() {
        halfDuplexSpeakFlag = start("halfDuplexSpeak")
    }

    fun stopHalfDuplexSpeak() {
        halfDuplexSpeakFlag = stop(halfDuplexSpeakFlag)
    }

    fun startHalfDuplexReceive() {
        halfDuplexReceiveFlag = start("halfDuplexReceive")
    }

    fun stopHalfDuplexReceive() {
        halfDuplexReceiveFlag = stop(halfDuplexReceiveFlag)
    }

    fun startFullDuplexSpeak() {
        fullDuplexSpeakFlag = start("fullDuplexSpeak")
    }

    fun stopFullDuplexSpeak() {
        fullDuplexSpeakFlag = stop(fullDuplexSpeakFlag)
    }

    fun startRecord() {
        recordFlag = start("record")
    }

    fun stopRecord() {
        recordFlag = stop(recordFlag)
    }

    /** Opens a call at the control point and returns its flag. */
    private fun start(kind: String): String {
        val flag = kind + "_" + System.currentTimeMillis()
        notify(flag, false)
        return flag
    }

    /** Ends the call of the flag, if one is open; returns the cleared flag. */
    private fun stop(flag: String): String {
        if (flag.isNotEmpty()) {
            notify(flag, true)
        }
        return ""
    }

    private fun notify(flag: String, isEnd: Boolean) {
        try {
            manager().notifyPocCallStatus(flag, false, isEnd)
        } catch (e: RemoteException) {
            LogManger.print(TAG, "EvdenorManager notifyPocCallStatus failed: " + e.message)
        }
    }
}
