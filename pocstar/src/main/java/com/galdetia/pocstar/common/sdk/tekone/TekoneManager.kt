/*
 * Handles push-to-talk key broadcasts in gateway mode and sends start and stop receive broadcasts.
 * init registers one shared receiver for the PTT down and up actions through BroadcastHelper, and
 * deinit unregisters that same receiver. On a press, the boolean "gateway" extra picks record
 * stream 5 (gateway) or 1 (phone mode), and TalkWrapper then starts speaking. A release stops
 * speaking. The receive actions are only sent by startReceiverPoc and stopReceiverPoc, never
 * listened for here.
 */
package com.galdetia.pocstar.common.sdk.tekone

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.galdetia.pocstar.common.biz.log.LogManger
import com.galdetia.pocstar.common.biz.wrapper.DspConfigWrapper
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper
import com.galdetia.pocstar.common.helper.BroadcastHelper

/**
 * 网关模式下的PTT广播处理
 */
object TekoneManager {
    // 按下
    private const val ACTION_PTT_DOWN = "android.intent.action.PTT.down"

    // 松开
    private const val ACTION_PTT_UP = "android.intent.action.PTT.up"

    //开播 、接受
    private const val ACTION_START_RECEIVE_POC = "com.corget.start.receive"

    //关播、不接受
    private const val ACTION_STOP_RECEIVE_POC = "com.corget.stop.receive"

    /**
     * Created once and reused, so deinit unregisters exactly the receiver that init registered.
     */
    private val broadcastReceiver = PTTBroadcastReceiver()

    private class PTTBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is ignored, and actions other than down and up fall through the when
            // with no effect.
            if (intent == null) return
            when (intent.action) {
                ACTION_PTT_DOWN -> pttDown(intent)
                ACTION_PTT_UP -> pttUp(intent)
            }
        }
    }

    fun init() {
        LogManger.print("Tekone网关模式：注册Tekone网关模式")
        registerBroadcast()
    }

    fun deinit() {
        LogManger.print("Tekone网关模式：解注册Tekone网关模式")
        BroadcastHelper.unregisterReceiver(broadcastReceiver)
    }

    private fun registerBroadcast() {
        val intentFilter = IntentFilter().apply {
            addAction(ACTION_PTT_DOWN)
            addAction(ACTION_PTT_UP)
        }
        BroadcastHelper.registerReceiver(broadcastReceiver, intentFilter)
    }

    private fun pttDown(intent: Intent) {
        // A missing extra reads as false, so such a press uses phone mode and stream 1.
        val isGateWay = intent.getBooleanExtra("gateway", false)
        LogManger.print("Tekone网关模式：收到对讲按键广播Down事件")
        LogManger.print("Tekone网关模式：\nisGateWay:$isGateWay")
        //网关模式
        if (isGateWay) {
            // The stream is rewritten only when it differs; for example, if it is already 5 in
            // gateway mode, setRecordStream is skipped.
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
        startPOC()
    }

    private fun pttUp(intent: Intent) {
        LogManger.print("Tekone网关模式：收到对讲按键广播Up事件")
        stopPOC()
    }

    private fun startPOC() {
        LogManger.print("LOG_TAG_SDK_INTICO", "去调用PTT对讲")
        // Starting and stopping use the same "pttSpeak" tag, which pairs this call with stopSpeak
        // in stopPOC.
        TalkWrapper.instance().startSpeak("pttSpeak")
    }

    private fun stopPOC() {
        LogManger.print("LOG_TAG_SDK_INTICO", "结束PTT对讲")
        TalkWrapper.instance().stopSpeak("pttSpeak")
    }

    /**
     * 开始接收
     */
    fun startReceiverPoc() {
        // No target package is set on this intent, unlike the ones in TekonetDmrManager.
        val intent = Intent(ACTION_START_RECEIVE_POC)
        BroadcastHelper.sendBroadcast(intent)
    }

    /**
     * 停止接收
     */
    fun stopReceiverPoc() {
        val intent = Intent(ACTION_STOP_RECEIVE_POC)
        BroadcastHelper.sendBroadcast(intent)
    }
}
