/*
 * Holds process-wide on/off flags for optional terminal features and updates them from a JSON
 * switch message. receivedTransmitMsg parses the message into ServiceAvailableTransmitBean and
 * walks each entry by service id. Each entry's toggle is stored in a field here or handed to
 * SOSWrapper, RWWrapper, CloudControlWrapper, AES256Wrapper or MandownManager. One
 * ServiceAvailableChangedEvent is then posted so listeners can re-read the getters. Of the flags
 * kept here, only the multimedia flag is written to SPStaticUtils and read back when the singleton
 * is built; the rest start from their field defaults. Several getters also gate the stored flag on
 * the screen class from ConfigWrapper or on the device model.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.common.ExtraConstants.Transmit.ExternalMsgServiceType;
import com.galdetia.pocstar.common.bean.event.ServiceAvailableChangedEvent;
import com.galdetia.pocstar.common.bean.response.transmit.ServiceAvailableTransmitBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.falldown.MandownEvent;
import com.galdetia.pocstar.common.biz.wrapper.falldown.MandownManager;
import com.galdetia.pocstar.common.utils.CollectionUtil;
import com.galdetia.pocstar.common.utils.DeviceUtils;

import org.greenrobot.eventbus.EventBus;

public class ServiceAvailableWrapper {

    private ServiceAvailableWrapper() {
    }

    /**
     * The holder class is loaded on the first call to instance(), so the singleton and its field
     * initialisers, including the SPStaticUtils read, run lazily and once under the JVM's
     * class-initialisation lock.
     */
    private static class SingletonHolder {
        private static ServiceAvailableWrapper instance = new ServiceAvailableWrapper();
    }

    public static ServiceAvailableWrapper instance() {
        return ServiceAvailableWrapper.SingletonHolder.instance;
    }

    //多媒体开关
    public boolean multiMsgServiceEnable = SPStaticUtils.getBoolean("multiMsgServiceEnable", true);
    //实时视频
    public boolean videoServiceEnable = false;
    //区域群组开关
    public boolean areaGroupServiceEnable = true;
    //层级调度是否开启
    public boolean hierarchyScheduleServiceEnable = true;
    // 巡更开关
    public boolean patrolServiceEnable = false;
    // 单呼模式
    private boolean singleCallMode = true;
    // 回呼提醒
    private boolean callInviteReminder = false;
    // 全双工单呼开关
    private boolean singleCallFullDuplexEnable = false;
    // 好友详情界面开关
    private boolean contactModuleEnable = false;
    // 自建组的开关
    private boolean userCreateGroupEnable = false;

    /**
     * 处理服务开关
     **/
    public void receivedTransmitMsg(String msg) {
        LogManger.print(3, "LOG_TAG_TRANSMIT_MSG", "服务设置的开关 " + msg);
        // A null bean or an empty data list skips the whole block, so no flag changes and no
        // change event is posted.
        ServiceAvailableTransmitBean event = GsonUtils.fromJson(msg, ServiceAvailableTransmitBean.class);
        if (event != null && CollectionUtil.isNotEmpty(event.data)) {
            for (ServiceAvailableTransmitBean.DataBean item : event.data) {
                boolean toggle = item.switchStatus;
                // Ids matched by no case are ignored, since the switch has no default; when an id
                // repeats in one message, the last entry wins.
                switch (item.id) {
                    case ExternalMsgServiceType.TERMINAL_SERVICE_ID_MULTI_MSG: {
                        multiMsgServiceEnable = toggle;
                        // Persisted under the same key the field initialiser reads, so the
                        // multimedia flag survives a restart while the other flags here fall back
                        // to their defaults.
                        SPStaticUtils.put("multiMsgServiceEnable", toggle);
                        LogManger.print(3, "LOG_TAG_MEDIA", "运营平台>公司列表>设置>服务设置的开关 多媒体的开关 " + multiMsgServiceEnable);
                        // The temporary-group expiry travels in the multimedia entry, so it is
                        // only updated when that entry is present in the message.
                        RWWrapper.setTempGroupExpiredSec(item.tgDissolveDuration);
                    }
                    break;
                    case ExternalMsgServiceType.TERMINAL_SERVICE_ID_VIDEO: {
                        videoServiceEnable = toggle;
                        LogManger.print(3, "LOG_TAG_VIDEO_CHAT", "运营平台>公司列表>设置>服务设置的开关 实时视频的开关 " + videoServiceEnable);
                    }
                    break;
                    case ExternalMsgServiceType.TERMINAL_SERVICE_ID_AREA_GROUP: {
                        areaGroupServiceEnable = toggle;
                        LogManger.print(3, "LOG_TAG_GROUP", "运营平台>公司列表>设置>服务设置的开关 区域群组的开关 " + areaGroupServiceEnable);
                    }
                    break;
                    case ExternalMsgServiceType.TERMINAL_SERVICE_ID_HIERARCHY_SCHEDULE: {
                        hierarchyScheduleServiceEnable = toggle;
                        LogManger.print(3, "LOG_TAG_GROUP", "运营平台>公司列表>设置>服务设置的开关 层级调度的开关 " + hierarchyScheduleServiceEnable);
                    }
                    break;
                    case ExternalMsgServiceType.TERMINAL_SERVICE_ID_SOS_ENABLE: {
                        SOSWrapper.instance().sosServiceEnable = toggle;
                        // The SOS entry carries its own response time, which is passed on together
                        // with the toggle.
                        SOSWrapper.instance().updateSosTime(item.sosResponseTime);
                        CloudControlWrapper.setSosOperateEnable(toggle);
                        LogManger.print(3, "LOG_TAG_SOS", "运营平台>公司列表>设置>服务设置的开关 SOS的开关 " + SOSWrapper.instance().sosServiceEnable
                                + " 响应时间：" + item.sosResponseTime);
                    }
                    break;
                    case ExternalMsgServiceType.TERMINAL_SERVICE_ID_MANDOWN_ENABLE: {
                        SOSWrapper.instance().manDownServiceEnable = toggle;
                        SOSWrapper.instance().manDownWaitTime = item.waitTime;
                        // The local MAN_DOWN preference defaults to true when unset, and sensing
                        // starts only if both it and the server toggle are true. For example,
                        // server true with local false takes the else branch: MandownEvent(2) is
                        // posted and the sensor listener is stopped.
                        boolean manDown = SPStaticUtils.getBoolean("MAN_DOWN", true);

                        if (manDown && toggle) {
                            MandownManager.getInstance().start();
                        } else {
                            EventBus.getDefault().post(new MandownEvent(2));
                            MandownManager.getInstance().stop();//关闭传感器监听
                        }

                        LogManger.print(3, "LOG_TAG_SOS", "运营平台>公司列表>设置>服务设置的开关 Mandown的开关 " + manDown + "  " + SOSWrapper.instance().manDownServiceEnable);
                    }
                    break;
                    case ExternalMsgServiceType.TERMINAL_SERVICE_ID_PATROL_ENABLE:
                    // Both patrol ids drive the same flag, so whichever of them comes later in
                    // data decides patrolServiceEnable.
                    case ExternalMsgServiceType.TERMINAL_SERVICE_ID_PATROL_V2_ENABLE: {
                        patrolServiceEnable = toggle;
                        LogManger.print(3, "LOG_TAG_THIRD_PATROL", "运营平台>公司列表>设置>服务设置的开关 巡更的开关 " + patrolServiceEnable);
                    }
                    break;
                    case ExternalMsgServiceType.TERMINAL_SERVICE_ID_AES256_ENCODE_VOICE_ENABLE: {
                        // The AES256 state is not kept here; TalkWrapper.stopRecord reads it back
                        // through AES256Wrapper.INSTANCE.isEnable() to choose the recording file
                        // extension.
                        AES256Wrapper.INSTANCE.setEnable(toggle);
                        LogManger.print(3, "LOG_TAG_THIRD_PATROL", "运营平台>公司列表>设置>服务设置的开关 AES256的开关 " + toggle);
                    }
                    break;
                    case ExternalMsgServiceType.TERMINAL_SERVICE_ID_SINGLE_CALL: {
                        // 单呼模式
                        setSingleCallMode(toggle);
                        // Full-duplex auto-accept in RWWrapper follows the same toggle as the
                        // single-call mode.
                        RWWrapper.setFullDuplexAutoAccept(toggle);
                        LogManger.print(3, "LOG_TAG_THIRD_PATROL", "运营平台>公司列表>设置>服务设置的开关 单呼模式的开关 " + toggle);
                    }
                    break;
                    case ExternalMsgServiceType.TERMINAL_SERVICE_ID_INVITE_REMIND: {
                        // 回呼提醒
                        setCallInviteReminder(toggle);
                        LogManger.print(3, "LOG_TAG_THIRD_PATROL", "运营平台>公司列表>设置>服务设置的开关 单呼模式为立即接通模式下的回呼提醒开关 " + toggle);
                    }
                    break;
                    case ExternalMsgServiceType.TERMINAL_SERVICE_ID_FULL_FULL_DUPLEX_ENABLE: {
                        // 全双工的开关
                        singleCallFullDuplexEnable = toggle;
                        LogManger.print(3, "LOG_TAG_SOS", "运营平台>公司列表>设置>服务设置的开关 全双工的开关 " + singleCallFullDuplexEnable);
                    }
                    break;
                    case ExternalMsgServiceType.TERMINAL_SERVICE_ID_CONTACT_ENABLE: {
                        // 好友的开关
                        contactModuleEnable = toggle;
                        LogManger.print(3, "LOG_TAG_SOS", "运营平台>公司列表>设置>服务设置的开关 好友的开关 " + contactModuleEnable);
                    }
                    break;
                    case ExternalMsgServiceType.TERMINAL_SERVICE_ID_USER_CREATE_GROUP_ENABLE: {
                        // 自建组的开关
                        userCreateGroupEnable = toggle;
                        LogManger.print(3, "LOG_TAG_SOS", "运营平台>公司列表>设置>服务设置的开关 自建组的开关 " + userCreateGroupEnable);
                    }
                    break;
                }
            }

            // Posted once after the loop, even when none of the entries matched a known id.
            EventBus.getDefault().post(new ServiceAvailableChangedEvent());
        }
    }

    /**
     * @param singleCallMode true为立即接通模式，false为应答模式
     */
    public void setSingleCallMode(boolean singleCallMode) {
        // The mode is always stored locally, but it is pushed to RWWrapper only on small-screen or
        // no-screen devices; other screen classes keep it only in this field.
        this.singleCallMode = singleCallMode;
        // 如果不是中屏的手持机，通过排除法，直接用RW设置
        if (ConfigWrapper.instance().isScreenSmall() || ConfigWrapper.instance().isScreenNone()) {
            RWWrapper.setSingleCallMode(singleCallMode);
        }
        LogManger.print(4, "LOG_TAG_COMM",
                "设置单呼模式(true为立即接通，false为应答模式):" + singleCallMode);
    }

    /**
     * @param callInviteReminder true为打开，false为关闭
     */
    public void setCallInviteReminder(boolean callInviteReminder) {
        this.callInviteReminder = callInviteReminder;
        // Unlike the single-call mode, the reminder is forwarded to RWWrapper on every device.
        RWWrapper.setCallInviteReminder(callInviteReminder);
        LogManger.print(4, "LOG_TAG_COMM",
                "设置回呼提醒开关(true为打开，false为关闭):" + callInviteReminder);
    }

    public boolean isCallInviteReminder() {
        // The reminder counts only in immediate-connect mode: with singleCallMode false this
        // returns false even if callInviteReminder is true.
        return singleCallMode && callInviteReminder;
    }

    public boolean isSingleCallModeNoInvite() {
        // Returns the stored mode as set by setSingleCallMode, where true means immediate
        // connection and false means answer mode.
        return singleCallMode;
    }

    public boolean isSingleCallFullDuplexEnable() {
        // Full duplex is reported only for large, middle or small screens; on a device with no
        // screen this returns false whatever the server sent.
        boolean result = ConfigWrapper.instance().isScreenLarge() ||
                ConfigWrapper.instance().isScreenMiddle() ||
                ConfigWrapper.instance().isScreenSmall();
        if (!result) {
            return false;
        }
        return singleCallFullDuplexEnable;
    }

    public boolean isContactModuleEnable() {
        return contactModuleEnable;
    }

    public boolean isUserCreateGroupEnable() {
        // On middle-screen devices, the PNC380 and TE320 models never allow user-created groups,
        // regardless of the server switch.
        if (ConfigWrapper.instance().isScreenMiddle()) {
            if (DeviceUtils.isPNC380() || DeviceUtils.isTE320()) {
                return false;
            }
        }
        return userCreateGroupEnable;
    }
}
