/*
 * Connects the device's hardware keys and the app's talk events to the Inrico PocBridgeManager
 * SDK, which arbitrates between POC and DMR talk. init starts the data manager and the SDK,
 * registers the key receiver, pushes the three persisted mode flags (priority, gateway, dual
 * transmission) into the SDK, and installs the SDK status listener. Key broadcasts go through
 * DmrBroadcastReceiver to the PTT handlers. These decide, from the SDK's current modes, whether to
 * start or stop POC talk through TalkWrapper, and then report the key state to the SDK. Talk
 * events from elsewhere report POC status and rebroadcast display info. In gateway mode, received
 * POC audio keys DMR, and DMR requests key POC. deinit unregisters the receiver before shutting
 * down both managers.
 */
package com.galdetia.pocstar.common.sdk.inrico

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.inrico.bridge.PocBridgeManager
import com.galdetia.pocstar.base.base.BaseApplication
import com.galdetia.pocstar.common.R
import com.galdetia.pocstar.common.biz.log.LogManger
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper
import com.galdetia.pocstar.common.helper.BroadcastHelper

/**
 * Singleton holding no talk state of its own: modes are read back from the SDK, and
 * SharedPreferences only persists them for the next init.
 */
object InricoDmrManager {
    const val TAG = "LOG_TAG_SDK_INTICO"
    /**
     * Preference keys written by every enable, disable and toggle call and read once in init.
     */
    private const val SP_KEY_MASTER_MODE = "isMasterMode"
    private const val SP_KEY_GATEWAY = "isGateway"
    private const val SP_KEY_DUAL_TRANSMISSION = "isDualTransmission"
    /**
     * Main-channel PTT actions, handled as the POC key.
     */
    private const val ACTION_PTT_DOWN = "android.intent.action.PTT.down"
    private const val ACTION_PTT_UP = "android.intent.action.PTT.up"

    //副通道的ptt键消息
    private const val ACTION_PTT_DOWN1 = "android.intent.action.PTT.down1"
    private const val ACTION_PTT_UP1 = "android.intent.action.PTT.up1"

    //F1键消息
    private const val ACTION_F1_CLICK = "com.android.extKey.modeChange.shortpress"
    private const val ACTION_F1_LONG_CLICK = "com.android.extKey.modeChange.longpress"

    /**
     * Default SPUtils instance, shared by init and the mode setters.
     */
    private val sp = SPUtils.getInstance()
    private val broadcastReceiver = DmrBroadcastReceiver()
    private const val mGroupName = ""
    /**
     * Sent by updatePocDisplayInfo as the poc_defaultname extra.
     */
    private const val mSpeakerName = ""

    /**
     * Maps each registered action to its handler; a null intent or action, or any other action, is
     * ignored. F1 short press flips the priority and F1 long press flips dual transmission, both
     * with a toast.
     */
    private class DmrBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            val action = intent.action ?: return
            when (action) {
                ACTION_PTT_DOWN -> {
                    pttDown()
                }

                ACTION_PTT_UP -> {
                    pttUp()
                }

                ACTION_PTT_DOWN1 -> {
                    ptt1Down()
                }

                ACTION_PTT_UP1 -> {
                    ptt1Up()
                }

                ACTION_F1_CLICK -> {
                    toggleMasterMode(true)
                }

                ACTION_F1_LONG_CLICK -> {
                    toggleDualTransmission(true)
                }
            }
        }
    }

    /**
     * SDK and data manager are initialised first because every later step here calls into
     * PocBridgeManager.
     */
    fun init() {
        //初始化Dmr的数据管理器
        InricoDmrDataManager.initial(BaseApplication.context())
        //初始化Dmr的sdk功能管理器
        PocBridgeManager.initial(BaseApplication.context())
        //五秒后设置固定PTT
        ThreadUtils.getMainHandler().postDelayed({
            PocBridgeManager.setFixedPTT(true)
        }, 5000)
        registerBroadcast()

        //sp中存储的很多状态配置
        val masterMode = sp.getBoolean(SP_KEY_MASTER_MODE, true)
        val gateway = sp.getBoolean(SP_KEY_GATEWAY, false)
        val dualTransmission = sp.getBoolean(SP_KEY_DUAL_TRANSMISSION, false)

        //同步配置到Dmr状态管理器
        PocBridgeManager.setMasterMode(masterMode)
        if (gateway) {
            enableGateway()
        } else {
            disableGateway()
        }
        if (dualTransmission) {
            // Passing false keeps startup silent (no toast); the call also writes the same flag
            // back to preferences.
            enableDualTransmission(false)
        } else {
            disableDualTransmission(false)
        }
        //同步Poc初始化状态
        PocBridgeManager.notifyPocStatus(PocBridgeManager.INTERCOM_STATUS.IDLE, PocBridgeManager.POC_TALK_STATE.IDLE)
        LogManger.print(TAG, "初始化Inrico(中瑞科)\n" +
                "isMasterMode:$masterMode\n" +
                "isGateway:$gateway\n" +
                "isDualTransmission:$dualTransmission")
        setListener()
    }

    private fun setListener() {
        //注册实时监听Dmr的对讲状态
        PocBridgeManager.getInstance()
            .setIntercomStatusListener(object : PocBridgeManager.IIntercomStatusCallback {
                // Only logs; priority is not re-read or stored here.
                override fun onMasterChange(isPocMaster: Boolean) {
                    LogManger.print(TAG, "onMasterChange()\n" +
                            "desc:设置优先级后的结果回调\n" +
                            "isPocMaster:$isPocMaster")
                }

                override fun onIntercomStatusChange(status: PocBridgeManager.INTERCOM_STATUS) {
                    LogManger.print(TAG, "onIntercomStatusChange()\n" +
                            "desc:系统状态变化回调，如系统空闲、POC活跃、DMR活跃（ACTIVE_IDLE,POC_ACTIVE,DMR_ACTIVE）\n" +
                            "status:$status")
                }

                override fun onTtyMT0UseChange(dmrUsed: Boolean) {
                    LogManger.print(TAG, "onTtyMT0UseChange()\n" +
                            "desc:如果POC APP未使用串口，可忽略此回调\n" +
                            "dmrUsed:$dmrUsed")
                }

                override fun onRequestPocPtt(isDown: Boolean, dmrSpeakingId: String?) {
                    LogManger.print(TAG, "onRequestPocPtt()\n" +
                    "desc:DMR申请POC发起PTT讲话，一般用于网关模式，DMR转发到POC（DMR-->POC）。参数isDown为true表示申请发起PTT，为false表示申请释放PTT。\n" +
                            "isDown:$isDown,dmrSpeakingId:$dmrSpeakingId")
                    // Only gateway mode forwards DMR requests: isDown true starts POC talk and
                    // false stops it. Outside gateway mode the request is only logged, and
                    // dmrSpeakingId is never used beyond logging.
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

    /**
     * 注册广播，供给控制通话
     */
    private fun registerBroadcast() {
        // The six actions here must match the when branches in DmrBroadcastReceiver.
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
     * 切换优先级：POC为第一优先级和DMR为第一优先级
     */
    fun toggleMasterMode(displayToast: Boolean) {
        // Reads the current priority from the SDK rather than from preferences, so the stored
        // value always follows the SDK. The toast names the new state: if POC was master, DMR is
        // now master and toast_dmr_master is shown.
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

    /**
     * 是否是Poc优先级
     */
    fun isPocMaster(): Boolean {
        return PocBridgeManager.isPocMaster()
    }

    /**
     * 是否是网关模式
     */
    fun isGateway(): Boolean {
        // Logs on every call; the listener and each receiver event call this.
        val repeateMode = PocBridgeManager.isRepeateMode()
        LogManger.print(TAG, "网关模式：\n当前是否是网关模式：$repeateMode")
        return repeateMode
    }

    fun enableGateway() {
        LogManger.print(TAG, "网关模式：开启网关模式")
        // SDK is switched before the preference is saved.
        PocBridgeManager.enterRepeateMode()
        sp.put(SP_KEY_GATEWAY, true)
    }

    fun disableGateway() {
        LogManger.print(TAG, "网关模式：关闭网关模式")
        PocBridgeManager.exitRepeateMode()
        sp.put(SP_KEY_GATEWAY, false)
    }

    /**
     * 切换双发模式
     */
    fun toggleDualTransmission(displayToast: Boolean) {
        // Decided from the SDK's state, so a stored flag that differs from the SDK has no effect
        // here.
        if (!isDualTransmission()) {
            enableDualTransmission(displayToast)
        } else {
            disableDualTransmission(displayToast)
        }
    }

    /**
     * 是否是双发模式
     */
    fun isDualTransmission(): Boolean {
        val dualTransmission = PocBridgeManager.isDualTransmission()
        LogManger.print(TAG, "双发模式：\n当前是否是双发模式：$dualTransmission")
        return dualTransmission
    }

    /**
     * 开启双发模式
     */
    fun enableDualTransmission(displayToast: Boolean) {
        LogManger.print(TAG, "双发模式：开启双发射模式")
        PocBridgeManager.enterDualTransmission()
        sp.put(SP_KEY_DUAL_TRANSMISSION, true)
        if (displayToast) {
            ToastUtils.showLong(R.string.toast_open_dual_transmission_mode)
        }
    }

    /**
     * 关闭双发模式
     */
    fun disableDualTransmission(displayToast: Boolean) {
        LogManger.print(TAG, "双发模式：关闭双发射模式")
        PocBridgeManager.exitDualTransmission()
        sp.put(SP_KEY_DUAL_TRANSMISSION, false)
        if (displayToast) {
            // Disabling shows its own string, distinct from the enable toast.
            ToastUtils.showLong(R.string.toast_open_dual_daemon_mode)
        }
    }

    /**
     * PTT1
     */
    private fun ptt1Up() {
        // Secondary-channel key takes the DMR key path; pttUp and pttDown take the POC key path.
        dmrPttUp()
    }

    /**
     * PTT1
     */
    private fun ptt1Down() {
        dmrPttDown()
    }

    /**
     * PTT
     */
    private fun pttUp() {
        pocPttUp()
    }

    /**
     * PTT
     */
    private fun pttDown() {
        pocPttDown()
    }

    private fun pocPttUp() {
        //通知状态变化
        PocBridgeManager.applyPTTKey(PocBridgeManager.KEY_TYPE.POC_PTT_KEY, PocBridgeManager.KEY_STATE.UP)

        //poc采集话筒数据
        if (!PocBridgeManager.isRepeateMode()) {
            // In non-gateway mode stopPtt runs on every release, even when the matching press
            // started nothing. In gateway mode, POC talk is left to onRequestPocPtt.
            stopPtt()
        }
    }

    /**
     * Same as pocPttUp except the key type reported.
     */
    private fun dmrPttUp() {
        //通知状态变化
        PocBridgeManager.applyPTTKey(PocBridgeManager.KEY_TYPE.DMR_PTT_KEY, PocBridgeManager.KEY_STATE.UP)

        //poc采集话筒数据
        if (!PocBridgeManager.isRepeateMode()) {
            stopPtt()
        }
    }

    /**
     * Decision in non-gateway mode: with dual transmission, talk starts unless the DMR state shows
     * receiving. Otherwise, POC must be master and the system idle or POC already active. Example:
     * no dual transmission and DMR master, so the press only reports DOWN. In gateway mode no talk
     * is started here.
     */
    private fun pocPttDown() {
        //poc采集话筒数据
        if (!PocBridgeManager.isRepeateMode()) {

            //在双发模式中，若DMR正在接收，则不能开启POC
            if (PocBridgeManager.isDualTransmission()) {
                val dmrStateInfoBean = InricoDmrDataManager.getDmrStateInfoBean()
                if (null != dmrStateInfoBean && dmrStateInfoBean.talkState == 2) {
                    //DMR机正在接收
                    Log.i(TAG, "DMR is receiving,forbid start POC PTT.")
                    // Returning here also skips the DOWN report below, so the SDK is not told of
                    // this press.
                    return
                }
                startPtt()
            } else if (PocBridgeManager.isPocMaster()) {
                if (PocBridgeManager.isActiveIdle() || PocBridgeManager.isPocActive()) {
                    //兼容两种情况：1、系统空闲时；2、在POC正在讲话时
                    startPtt()
                }
            }
        }

        //通知状态变化
        PocBridgeManager.applyPTTKey(PocBridgeManager.KEY_TYPE.POC_PTT_KEY, PocBridgeManager.KEY_STATE.DOWN)
    }

    /**
     * Mirror of pocPttDown for the secondary key. Outside dual transmission it starts POC talk
     * only when DMR has priority, with no idle or active check.
     */
    private fun dmrPttDown() {
        if (!PocBridgeManager.isRepeateMode()) {
            if (PocBridgeManager.isDualTransmission()) {
                //在双发模式中，若DMR正在接收，则不能开启POC
                val dmrStateInfoBean = InricoDmrDataManager.getDmrStateInfoBean()
                if (null != dmrStateInfoBean && dmrStateInfoBean.talkState == 2) {
                    //DMR机正在接收
                    Log.i(TAG, "DMR is receiving,forbid start POC PTT.")
                    return
                }
                startPtt()
            } else if (!PocBridgeManager.isPocMaster()) {
                //若POC不是第一优先级，则开启发言
                startPtt()
            }
        }

        //通知状态变化
        PocBridgeManager.applyPTTKey(PocBridgeManager.KEY_TYPE.DMR_PTT_KEY, PocBridgeManager.KEY_STATE.DOWN)
    }

    /**
     * 开启POC的发言
     */
    fun startPtt() {
        LogManger.print(TAG, "去调用PTT对讲")
        // The same "pttSpeak" tag is passed to stopSpeak in stopPtt, pairing the two calls.
        TalkWrapper.instance().startSpeak("pttSpeak")
    }

    /**
     * 结束POC的发言
     */
    fun stopPtt() {
        LogManger.print(TAG, "结束PTT对讲")
        TalkWrapper.instance().stopSpeak("pttSpeak")
    }

    /**
     * 开始Dmr的对讲
     */
    private fun startDmr() {
        LogManger.print(TAG, "尝试启动Dmr对讲")
        // When the SDK reports DMR offline, the attempt is only logged and nothing is keyed.
        val dmrOffline = PocBridgeManager.isDmrOffline()
        if (!dmrOffline) {
            //dmr系统在线的情况下，才能开启对讲
            LogManger.print(TAG, "启动Dmr对讲成功")
            PocBridgeManager.startDmrPtt(BaseApplication.context(), true)
        } else {
            LogManger.print(TAG, "启动Dmr对讲失败,isDmrOffline:$dmrOffline")
        }
    }

    /**
     * 结束Dmr的对讲
     */
    private fun stopDmr() {
        LogManger.print(TAG, "停止Dmr对讲")
        val dmrOffline = PocBridgeManager.isDmrOffline()
        if (!dmrOffline) {
            //dmr系统在线的情况下，手动关闭对讲的状态
            PocBridgeManager.startDmrPtt(BaseApplication.context(), false)
        } else {
            LogManger.print(TAG, "停止Dmr对讲失败,isDmrOffline:$dmrOffline")
        }
    }

    /**
     * 收到主讲话的开始、或是结束时的事件
     */
    fun receiveStartPocEvent() {
        // BUSY with TALKING marks this device as the POC speaker, whereas
        // receiveStartReceiverPocEvent reports LISTENING.
        PocBridgeManager.notifyPocStatus(PocBridgeManager.INTERCOM_STATUS.BUSY, PocBridgeManager.POC_TALK_STATE.TALKING)
        updatePocDisplayInfo()
    }

    fun receiveStopPocEvent() {
        PocBridgeManager.notifyPocStatus(PocBridgeManager.INTERCOM_STATUS.IDLE, PocBridgeManager.POC_TALK_STATE.IDLE)
        updatePocDisplayInfo()
    }

    fun updatePocDisplayInfo() {
        val entity = SpeakingStatusWrapper.instance().topLevelSpeaking()
        // Idle is checked first, so it wins even if meSpeaking is also set. Otherwise the
        // local-speaker string is used, or else the current speaker's name.
        val speakingName = if (entity.idle) {
            StringUtils.getString(R.string.nobody_speaking)
        } else if (entity.meSpeaking) {
            StringUtils.getString(R.string.me_speaking)
        } else {
            entity.speakingName
        }
        val intent = Intent().apply {
            // Display details travel as a broadcast with three string extras and no receiver-side
            // reply.
            action = "inrico.action.NOTIFY_POC_DISPLAY_INFO"
            putExtra("poc_groupname", GroupWrapper.instance().getCurrentGroupName(false))  //群组名
            putExtra("poc_defaultname", mSpeakerName)  //默认名
            putExtra("poc_talkingname", speakingName)  //当前说话人
        }
        BroadcastHelper.sendBroadcast(intent)
    }

    /**
     * 收到主讲话的开始、或是结束时的事件
     */
    fun receiveStartReceiverPocEvent() {
        PocBridgeManager.notifyPocStatus(PocBridgeManager.INTERCOM_STATUS.BUSY, PocBridgeManager.POC_TALK_STATE.LISTENING)
        // startDmr here is paired with stopDmr in receiveStopReceiverPocEvent.
        if (isGateway()) {
            //网关模式中，POC手台在被动接收数据的情况下，需要开启Dmr对讲
            startDmr()
        }
        updatePocDisplayInfo()
    }

    fun receiveStopReceiverPocEvent() {
        // Reports the same IDLE/IDLE pair as receiveStopPocEvent.
        PocBridgeManager.notifyPocStatus(PocBridgeManager.INTERCOM_STATUS.IDLE, PocBridgeManager.POC_TALK_STATE.IDLE)
        if (isGateway()) {
            //网关模式中，POC手台在被动接收数据的情况下，需要停止Dmr对讲
            stopDmr()
        }
        updatePocDisplayInfo()
    }

    fun deinit() {
        // Receiver is removed first, so no key broadcast reaches the handlers while the managers
        // shut down.
        BroadcastHelper.unregisterReceiver(broadcastReceiver)
        InricoDmrDataManager.deInit()
        PocBridgeManager.deInit()
    }

    /**
     * 进入的群组成功后，重新设置讲话的状态更新
     */
    fun enterGroup() {
        // Only rebroadcasts display info, so the new group name is sent out.
        updatePocDisplayInfo()
    }
}
