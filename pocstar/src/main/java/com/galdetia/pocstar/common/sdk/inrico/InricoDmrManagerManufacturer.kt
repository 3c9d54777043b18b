/*
 * Connects the app's push-to-talk (POC) to an Inrico DMR radio driver through PocBridgeManager.
 * init starts the data manager and the bridge, then restores the three mode flags (master,
 * gateway, dual transmission) from SPUtils. It then registers a receiver for hardware key
 * broadcasts and installs the bridge callback. PTT key broadcasts decide, from the bridge's live
 * mode, whether the app starts or stops speaking, and then report the key state to the bridge. The
 * app's talk events call the receive methods to report POC state, and in gateway mode those
 * methods also relay received POC speech to DMR. deinit undoes init, which must run first.
 */
package com.galdetia.pocstar.common.sdk.inrico

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.inrico.bridge.PocBridgeManager
import com.galdetia.pocstar.base.base.BaseApplication
import com.galdetia.pocstar.common.R
import com.galdetia.pocstar.common.biz.log.LogManger
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper
import com.galdetia.pocstar.common.helper.BroadcastHelper

object InricoDmrManagerManufacturer {

    const val TAG = "LOG_TAG_SDK_INTICO"

    /**
     * Keys hold the last chosen modes; init reads them back, while the getters ask the bridge
     * directly.
     */
    private const val SP_KEY_MASTER_MODE = "isMasterMode"
    private const val SP_KEY_GATEWAY = "isGateway"
    private const val SP_KEY_DUAL_TRANSMISSION = "isDualTransmission"

    /**
     * The plain down/up actions are handled as the POC PTT key, and the actions ending in 1 as the
     * DMR PTT key.
     */
    private const val ACTION_PTT_DOWN = "android.intent.action.PTT.down"
    private const val ACTION_PTT_UP = "android.intent.action.PTT.up"
    private const val ACTION_PTT_DOWN1 = "android.intent.action.PTT.down1"
    private const val ACTION_PTT_UP1 = "android.intent.action.PTT.up1"

    //F1按键：短按切换主模式（POC/DMR），长按切换双发模式
    private const val ACTION_F1_CLICK = "com.android.extKey.modeChange.shortpress"
    private const val ACTION_F1_LONG_CLICK = "com.android.extKey.modeChange.longpress"

    /**
     * One shared instance, so deinit unregisters the same receiver that registerBroadcast
     * registered.
     */
    private val broadcastReceiver = DmrBroadcastReceiver()
    private val sp: SPUtils = SPUtils.getInstance()

    fun init() {
        InricoDmrDataManager.initial(BaseApplication.context())
        PocBridgeManager.initial(BaseApplication.context())
        // Runs 5000 ms later on the main thread, after the bridge has been initialised on the line
        // above.
        ThreadUtils.getMainHandler().postDelayed({ PocBridgeManager.setFixedPTT(true) }, 5000)
        registerBroadcast()
        // Defaults when nothing is stored: POC is master, gateway off, dual transmission off.
        val isMasterMode = sp.getBoolean(SP_KEY_MASTER_MODE, true)
        val isGateway = sp.getBoolean(SP_KEY_GATEWAY, false)
        val isDualTransmission = sp.getBoolean(SP_KEY_DUAL_TRANSMISSION, false)
        PocBridgeManager.setMasterMode(isMasterMode)
        // Gateway and dual-transmission setters write the same value back to SPUtils;
        // setMasterMode is applied without storing.
        if (isGateway) enableGateway() else disableGateway()
        // Passing false keeps restoring state at startup from showing a toast.
        if (isDualTransmission) enableDualTransmission(false) else disableDualTransmission(false)

        // Reports an idle POC so the bridge starts from a known state before any talk event
        // arrives.
        PocBridgeManager.notifyPocStatus(
            PocBridgeManager.INTERCOM_STATUS.IDLE,
            PocBridgeManager.POC_TALK_STATE.IDLE
        )
        LogManger.print(
            TAG, "初始化Inrico(中瑞科)\nisMasterMode:$isMasterMode" +
                    "\nisGateway:$isGateway\nisDualTransmission:$isDualTransmission"
        )
        // Only onRequestPocPtt acts on the bridge's callbacks; the other three only log.
        setListener()
    }

    private fun setListener() {
        PocBridgeManager.getInstance()
            .setIntercomStatusListener(object : PocBridgeManager.IIntercomStatusCallback {
                override fun onMasterChange(isPocMaster: Boolean) {
                    LogManger.print(
                        TAG,
                        "onMasterChange()\ndesc:设置优先级后的结果回调\nisPocMaster:$isPocMaster"
                    )
                }

                override fun onIntercomStatusChange(status: PocBridgeManager.INTERCOM_STATUS) {
                    LogManger.print(
                        TAG,
                        "onIntercomStatusChange()\ndesc:系统状态变化回调，如系统空闲、POC活跃、DMR活跃（ACTIVE_IDLE,POC_ACTIVE,DMR_ACTIVE）\nstatus:$status"
                    )
                }

                override fun onTtyMT0UseChange(dmrUsed: Boolean) {
                    LogManger.print(
                        TAG, "onTtyMT0UseChange()\ndesc:如果POC APP未使用串口，可忽略此回调\ndmrUsed:$dmrUsed"
                    )
                }

                /**
                 * 网关模式下按DMR的请求发起或结束POC讲话
                 */
                override fun onRequestPocPtt(isDown: Boolean, dmrSpeakingId: String?) {
                    LogManger.print(
                        TAG,
                        "onRequestPocPtt()\ndesc:DMR申请POC发起PTT讲话，一般用于网关模式，DMR转发到POC（DMR-->POC）。参数isDown为true表示申请发起PTT，为false表示申请释放PTT。\nisDown:$isDown,dmrSpeakingId:$dmrSpeakingId"
                    )
                    // Acts only while the bridge reports repeat (gateway) mode, because outside it
                    // the PTT keys drive speaking themselves.
                    if (isGateway()) {
                        if (isDown) {
                            startPtt()
                        } else {
                            stopPtt()
                        }
                    }
                }
            })
    }

    private fun registerBroadcast() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_PTT_DOWN)
        intentFilter.addAction(ACTION_PTT_UP)
        intentFilter.addAction(ACTION_PTT_DOWN1)
        intentFilter.addAction(ACTION_PTT_UP1)
        intentFilter.addAction(ACTION_F1_CLICK)
        intentFilter.addAction(ACTION_F1_LONG_CLICK)
        BroadcastHelper.registerReceiver(broadcastReceiver, intentFilter)
    }

    /**
     * Flips the mode that the bridge reports and stores the new value. The toast names the new
     * master: if POC was master, DMR is now master, so toast_dmr_master is shown.
     */
    fun toggleMasterMode(displayToast: Boolean) {
        val isPocMaster = isPocMaster()
        PocBridgeManager.setMasterMode(!isPocMaster)
        sp.put(SP_KEY_MASTER_MODE, !isPocMaster)
        if (displayToast) {
            if (isPocMaster) {
                ToastUtils.showLong(R.string.toast_dmr_master)
            } else {
                ToastUtils.showLong(R.string.toast_poc_master)
            }
        }
    }

    fun isPocMaster(): Boolean {
        return PocBridgeManager.isPocMaster()
    }

    /**
     * Reads the live bridge state, not the stored flag, and logs on each call.
     */
    fun isGateway(): Boolean {
        val gateway = PocBridgeManager.isRepeateMode()
        LogManger.print(TAG, "网关模式：\n当前是否是网关模式：$gateway")
        return gateway
    }

    fun enableGateway() {
        LogManger.print(TAG, "网关模式：开启网关模式")
        PocBridgeManager.enterRepeateMode()
        sp.put(SP_KEY_GATEWAY, true)
    }

    fun disableGateway() {
        LogManger.print(TAG, "网关模式：关闭网关模式")
        PocBridgeManager.exitRepeateMode()
        sp.put(SP_KEY_GATEWAY, false)
    }

    /**
     * Chooses the branch from the live bridge state, so a stored flag that differs from the bridge
     * has no effect here.
     */
    fun toggleDualTransmission(displayToast: Boolean) {
        if (!isDualTransmission()) {
            enableDualTransmission(displayToast)
        } else {
            disableDualTransmission(displayToast)
        }
    }

    fun isDualTransmission(): Boolean {
        val dualTransmission = PocBridgeManager.isDualTransmission()
        LogManger.print(TAG, "双发模式：\n当前是否是双发模式：$dualTransmission")
        return dualTransmission
    }

    /**
     * The toast is shown only when displayToast is true, which is the case for key presses and not
     * for init.
     */
    fun enableDualTransmission(displayToast: Boolean) {
        LogManger.print(TAG, "双发模式：开启双发射模式")
        PocBridgeManager.enterDualTransmission()
        sp.put(SP_KEY_DUAL_TRANSMISSION, true)
        if (displayToast) {
            ToastUtils.showLong(R.string.toast_open_dual_transmission_mode)
        }
    }

    fun disableDualTransmission(displayToast: Boolean) {
        LogManger.print(TAG, "双发模式：关闭双发射模式")
        PocBridgeManager.exitDualTransmission()
        sp.put(SP_KEY_DUAL_TRANSMISSION, false)
        if (displayToast) {
            ToastUtils.showLong(R.string.toast_open_dual_daemon_mode)
        }
    }

    /**
     * Null intents are ignored, and so are actions outside the six registered, since the when has
     * no else branch.
     */
    private class DmrBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            when (intent.action) {
                ACTION_PTT_DOWN -> pttDown()
                ACTION_PTT_UP -> pttUp()
                ACTION_PTT_DOWN1 -> ptt1Down()
                ACTION_PTT_UP1 -> ptt1Up()
                ACTION_F1_CLICK -> toggleMasterMode(true)
                ACTION_F1_LONG_CLICK -> toggleDualTransmission(true)
            }
        }
    }

    private fun pttDown() {
        pocPttDown()
    }

    private fun pttUp() {
        pocPttUp()
    }

    private fun ptt1Down() {
        dmrPttDown()
    }

    private fun ptt1Up() {
        dmrPttUp()
    }

    /**
     * In gateway mode no speaking starts here; speaking is driven by onRequestPocPtt, and only the
     * key state is reported.
     */
    private fun pocPttDown() {
        // 非网关模式下才判断是否发起PTT
        if (!PocBridgeManager.isRepeateMode()) {
            // With dual transmission on, the master mode is not checked. Speaking starts unless
            // the DMR state bean has talkState 2, which the log treats as DMR receiving. That
            // early return also skips reporting the key DOWN.
            if (PocBridgeManager.isDualTransmission()) {
                val dmrStateInfo = InricoDmrDataManager.getDmrStateInfoBean()
                if (dmrStateInfo != null && dmrStateInfo.talkState == 2) {
                    Log.i(TAG, "DMR is receiving,forbid start POC PTT.")
                    return
                }
                startPtt()
            } else if (PocBridgeManager.isPocMaster() && (PocBridgeManager.isActiveIdle() || PocBridgeManager.isPocActive())) {
                startPtt()
            }
        }
        //通知底层PTT按键状态
        PocBridgeManager.applyPTTKey(PocBridgeManager.KEY_TYPE.POC_PTT_KEY, PocBridgeManager.KEY_STATE.DOWN)
    }

    private fun dmrPttDown() {
        // 非网关模式下才判断是否发起PTT
        if (!PocBridgeManager.isRepeateMode()) {
            if (PocBridgeManager.isDualTransmission()) {
                val dmrStateInfo = InricoDmrDataManager.getDmrStateInfoBean()
                if (dmrStateInfo != null && dmrStateInfo.talkState == 2) {
                    Log.i(TAG, "DMR is receiving,forbid start POC PTT.")
                    return
                }
                startPtt()
            } else if (!PocBridgeManager.isPocMaster()) {
                startPtt()
            }
        }
        //通知底层PTT按键状态
        PocBridgeManager.applyPTTKey(PocBridgeManager.KEY_TYPE.DMR_PTT_KEY, PocBridgeManager.KEY_STATE.DOWN)
    }

    /**
     * The key UP is reported first. Outside gateway mode, stopPtt runs even if the DOWN did not
     * start speaking.
     */
    private fun pocPttUp() {
        //通知底层PTT按键状态
        PocBridgeManager.applyPTTKey(PocBridgeManager.KEY_TYPE.POC_PTT_KEY, PocBridgeManager.KEY_STATE.UP)
        if (!PocBridgeManager.isRepeateMode()) {
            stopPtt()
        }
    }

    /**
     * Same order as pocPttUp, for the DMR key.
     */
    private fun dmrPttUp() {
        //通知底层PTT按键状态
        PocBridgeManager.applyPTTKey(PocBridgeManager.KEY_TYPE.DMR_PTT_KEY, PocBridgeManager.KEY_STATE.UP)
        if (!PocBridgeManager.isRepeateMode()) {
            stopPtt()
        }
    }

    /**
     * 发起半双工PTT讲话
     */
    internal fun startPtt() {
        LogManger.print(TAG, "去调用PTT对讲")
        TalkWrapper.instance().startSpeak("pttSpeak")
    }

    /**
     * 结束半双工PTT讲话
     */
    internal fun stopPtt() {
        LogManger.print(TAG, "结束PTT对讲")
        TalkWrapper.instance().stopSpeak("pttSpeak")
    }

    /**
     * 发起DMR讲话（POC-->DMR），仅在DMR在线且空闲时
     */
    private fun startDmr() {
        if (!PocBridgeManager.isDmrOffline() && PocBridgeManager.isDmrIdle()) {
            PocBridgeManager.startDmrPtt(BaseApplication.context(), true)
        }
    }

    /**
     * 结束DMR讲话（POC-->DMR），仅在DMR在线时
     */
    private fun stopDmr() {
        if (!PocBridgeManager.isDmrOffline()) {
            PocBridgeManager.startDmrPtt(BaseApplication.context(), false)
        }
    }

    /**------------驱动事件----------**/

    /**
     * 通知底层POC开始讲话
     */
    fun receiveStartPocEvent() {
        PocBridgeManager.notifyPocStatus(
            PocBridgeManager.INTERCOM_STATUS.BUSY,
            PocBridgeManager.POC_TALK_STATE.TALKING
        )
    }

    /**
     * 通知底层POC结束讲话
     */
    fun receiveStopPocEvent() {
        PocBridgeManager.notifyPocStatus(
            PocBridgeManager.INTERCOM_STATUS.IDLE,
            PocBridgeManager.POC_TALK_STATE.IDLE
        )
    }

    /**
     * Reports POC as listening. In gateway mode the incoming POC speech is also forwarded to DMR
     * (POC-->DMR).
     */
    fun receiveStartReceiverPocEvent() {
        PocBridgeManager.notifyPocStatus(
            PocBridgeManager.INTERCOM_STATUS.BUSY,
            PocBridgeManager.POC_TALK_STATE.LISTENING
        )
        if (isGateway()) {
            startDmr()
        }
    }

    /**
     * Resets to idle and, in gateway mode, ends the DMR transmission that the start event opened.
     */
    fun receiveStopReceiverPocEvent() {
        PocBridgeManager.notifyPocStatus(
            PocBridgeManager.INTERCOM_STATUS.IDLE,
            PocBridgeManager.POC_TALK_STATE.IDLE
        )
        if (isGateway()) {
            stopDmr()
        }
    }


    /**
     * Unregisters the receiver first, so that no key broadcast reaches the bridge while it is
     * being deinitialised.
     */
    fun deinit() {
        BroadcastHelper.unregisterReceiver(broadcastReceiver)
        InricoDmrDataManager.deInit()
        PocBridgeManager.deInit()
    }
}
