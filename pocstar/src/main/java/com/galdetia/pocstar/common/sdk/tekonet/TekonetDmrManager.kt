/*
 * Handles push-to-talk key broadcasts and keeps the last reported gateway flag in shared state.
 * Each PTT down or up broadcast first stores its "gateway" extra in isGateWay. A down then sets
 * record stream 5 or 1 and starts speaking through TalkWrapper; an up stops it. isDmr exposes the
 * stored flag to callers. The start and stop receive broadcasts are addressed to a single package,
 * and init must register the receiver before any key events arrive.
 */
package com.galdetia.pocstar.common.sdk.tekonet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.galdetia.pocstar.common.biz.log.LogManger
import com.galdetia.pocstar.common.biz.wrapper.DspConfigWrapper
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper
import com.galdetia.pocstar.common.helper.BroadcastHelper

object TekonetDmrManager {

    const val TAG = "LOG_TAG_SDK_INTICO"
    // 按下
    private const val ACTION_PTT_DOWN = "android.intent.action.PTT.down"

    // 松开
    private const val ACTION_PTT_UP = "android.intent.action.PTT.up"

    //开播 、接受
    private const val ACTION_START = "com.corget.start.receive"

    //关播、不接受
    private const val ACTION_STOP = "com.corget.stop.receive"

    private const val ACTION_PACKAGE = "com.flyscale.dmr"
    /**
     * Starts as true, so isDmr reports true until the first PTT broadcast arrives; after that it
     * follows that broadcast's extra.
     */
    private var isGateWay = true

    private val broadcastReceiver = TekonetBroadcastReceiver()

    fun init() {
        registerBroadcast()
    }

    /**
     * Returns the flag stored from the latest PTT down or up broadcast, or the initial true.
     */
    fun isDmr(): Boolean {
        return isGateWay
    }

    private class TekonetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                ACTION_PTT_DOWN -> {
                    // The status is captured on both actions, so pttDown always reads the flag
                    // from the current event.
                    acquireStatus(intent)
                    pttDown()
                }
                ACTION_PTT_UP -> {
                    acquireStatus(intent)
                    pttUp()
                }
            }
        }

    }

    private fun registerBroadcast() {
        val intentFilter = IntentFilter().apply {
            addAction(ACTION_PTT_DOWN)
            addAction(ACTION_PTT_UP)
        }
        BroadcastHelper.registerReceiver(broadcastReceiver, intentFilter)
    }

    private fun acquireStatus(intent: Intent?) {
        // A missing extra gives false; the null fallback covers only a null intent, which
        // onReceive already filters out.
        isGateWay = intent?.getBooleanExtra("gateway", false) ?: false
    }

    /**
     * isGateWay 为 true 时为网关模式
     */
    private fun pttDown() {
        // Gateway mode selects stream 5 and phone mode stream 1, each written only when the
        // current stream differs.
        if (isGateWay) {
            if (DspConfigWrapper.getRecordStream() != 5) {
                DspConfigWrapper.setRecordStream(
                    5,
                    true
                )
            }
        } else {//手机模式
            if (DspConfigWrapper.getRecordStream() != 1) {
                DspConfigWrapper.setRecordStream(
                    1,
                    true
                )
            }
        }
        startPtt()
    }

    private fun pttUp() {
        stopPtt()
    }

    private fun startPtt() {
        LogManger.print(TAG, "去调用PTT对讲")
        TalkWrapper.instance().startSpeak("pttSpeak")
    }

    private fun stopPtt() {
        LogManger.print(TAG, "结束PTT对讲")
        TalkWrapper.instance().stopSpeak("pttSpeak")
    }

    //开播
    fun sendStartBroadcast() {
        val startIntent = Intent(ACTION_START)
        // Setting the package limits delivery to that one application instead of every receiver of
        // the action.
        startIntent.setPackage(ACTION_PACKAGE)
        BroadcastHelper.sendBroadcast(startIntent)
    }

    //关播
    fun sendStopBroadcast() {
        val stopIntent = Intent(ACTION_STOP)
        stopIntent.setPackage(ACTION_PACKAGE)
        BroadcastHelper.sendBroadcast(stopIntent)
    }

    fun deinit() {
        BroadcastHelper.unregisterReceiver(broadcastReceiver)
    }
}
