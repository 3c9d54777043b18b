/*
 * Handles SOS alarms in both directions. Incoming SOS and SOS-closed messages arrive as JSON
 * strings. They are checked against the service and local switches and then shown by screen type,
 * either through ARouter navigation or as EventBus events. Outgoing SOS goes through the SLPoc
 * client, either at once from onStdSos or after a hold timer driven by sos_down/sos_up key events.
 * sosResponseTime is shared by that timer, the short-press toast and updateSosTime, and a sos_up
 * event is only acted on after a matching sos_down.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.ExtraConstants.Map.MapBiz;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.entity.SosDetailBean;
import com.galdetia.pocstar.common.bean.event.CancelCallEvent;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.bean.response.MapSosMemberLocationResponseBean;
import com.galdetia.pocstar.common.bean.response.transmit.SosClosedTransmitResponse;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.event.SosTimeUpdateEvent;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.ScreenWakeLockUtils;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * SOS
 */
public class SOSWrapper {
    /**
     * Checked first by receivedSos, onStdSos and handleSosKeyEvent. When false, each of them
     * returns without doing anything.
     */
    public boolean sosServiceEnable = true;
    /**
     * Hold time in seconds before a key-driven SOS is sent, and the figure shown in the
     * short-press toast. The default of 3 gives a 3000 ms timer.
     */
    public int sosResponseTime = 3;
    public boolean manDownServiceEnable = false;
    public int manDownWaitTime = 0;
    /**
     * Set by sendSOS(int) when the type is 0 or 1, and read through isMandownType().
     */
    private boolean isMandownType = false;
    /**
     * Zero means no SOS key is held. A non-zero value is the time of the pending sos_down in epoch
     * milliseconds.
     */
    private long sosDownTimestamp = 0;
    /**
     * Cleared on each sos_down and set by trySendSos after a successful send, so a later sos_up
     * can tell whether the timer already sent.
     */
    private boolean isSosSent = false;
    private SOSWrapper() {}

    public static SOSWrapper instance() {
        return SingletonHolder.instance;
    }

    /**
     * The checks run in this order: service flag, local switch, empty content, then the identity
     * check. Only after all of them pass is the LED set, any active call cancelled and the SOS
     * shown for the screen type.
     */
    public void receivedSos(String content) {
        LogManger.print(Log.INFO, "LOG_TAG_SOS", "收到SOS  " + content);
        if (!sosServiceEnable) {
            LogManger.print(Log.INFO, "LOG_TAG_SOS", "sos服务不可用 ");
            return;
        }
        //本地SOS服务开关
        if (!RWWrapper.getEnabledSos()) {
            LogManger.print(Log.INFO, "LOG_TAG_SOS", "sos 本地开关是关闭的 ");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "收到SOS是空的");
            return;
        }
        //验证uuid
        long uuid = StringUtil.getLongValue(-1L, content, "uuid");
        String msgId = StringUtil.getStringValue(content, "msgId");
        // Content is rejected only when both identifiers are missing. For example, uuid -1 with an
        // empty msgId is rejected, while uuid -1 with a non-empty msgId passes.
        if ((uuid < 0 && TextUtils.isEmpty(msgId))) {
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "收到SOS是异常的 " + content);
            return;
        }
        // Any active call is cancelled before the SOS screen is shown.
        CommandSetWrapper.ledControl("SOS_RECEIVED", 0);
        LogManger.print(Log.WARN, "LOG_TAG_SOS", "收到SOS getCallState: " + CallManager.getInstance().getCurrentCallType());
        // Only a CALL-type call is cancelled. Any other call type is left running while the SOS is
        // shown.
        if(CallManager.getInstance().getCurrentCallType() == CallManager.CallType.CALL){
            EventBus.getDefault().post(new CancelCallEvent());
        }
        // At most one of the three screen branches runs. If none matches, the LED has been set but
        // nothing is shown or posted.
        if (ConfigWrapper.instance().isScreenSmall()) {//小屏
            ScreenWakeLockUtils.acquireScreenWakeLock();
            // Shown after 600 ms on the UI thread. With a msgId, the screen opens only when
            // sosContent is present and the SOS did not come from this account. Without a msgId,
            // the bundle carries a null detail.
            ThreadUtils.runOnUiThreadDelayed(() -> {
                SosDetailBean bean = null;
                if (!TextUtils.isEmpty(msgId)) {
                    String sosContent = StringUtil.getStringValue(content, "sosContent");
                    if (TextUtils.isEmpty(sosContent)) {
                        return;
                    }
                    // If parsing gives null, or sosFromId is null, the self-sender check below is
                    // skipped and the screen opens with whatever bean was parsed.
                    bean = GsonUtils.fromJson(sosContent, SosDetailBean.class);
                    // 自己发送的不弹出
                    if (bean != null && bean.getSosFromId() != null && AccountWrapper.instance().getMyselfUid() == bean.getSosFromId().intValue()) {
                        return;
                    }
                    LogManger.print(Log.WARN, "LOG_TAG_SOS", "getMyselfUid:" + AccountWrapper.instance().getMyselfUid() + " getSosFromId:"+(bean != null ? bean.getSosFromId() : null)+" sosContent:"+sosContent);
                }
                ARouter.getInstance().build("/small/module/SOS")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .with(putReceivedSosBundle(uuid, bean))
                        .navigation();
            }, 600);

        } else if (ConfigWrapper.instance().isScreenNone()) {//无屏
            // Devices without a screen only get the event: no wake lock and no navigation.
            EventBusUtil.post(MapSosEvent.receivedSosUuid(uuid));
        } else if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {//大屏或中屏
            ScreenWakeLockUtils.acquireScreenWakeLock();
            // The large and middle screens get the uuid-only bundle, so no SosDetailBean reaches
            // the map screen.
            ARouter.getInstance().build("/large/module/MAP")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .with(putReceivedSosBundle(uuid))
                    .navigation();
        }
    }

    /**
     * Both overloads write the same MAP_BIZ_KEY and uuid keys, so receivers read them the same way
     * whichever overload built the bundle.
     */
    private Bundle putReceivedSosBundle(final long uuid) {
        //返回数据
        Bundle bundle = new Bundle();
        bundle.putInt("MAP_BIZ_KEY", MapBiz.SOS_RECEIVED);
        bundle.putLong("RECEIVED_SOS_UUID_KEY", uuid);
        return bundle;
    }

    private Bundle putReceivedSosBundle(final long uuid, SosDetailBean bean) {
        //返回数据
        Bundle bundle = new Bundle();
        bundle.putInt("MAP_BIZ_KEY", MapBiz.SOS_RECEIVED);
        bundle.putLong("RECEIVED_SOS_UUID_KEY", uuid);
        // Stored as given, so the small-screen SOS page can receive a null detail.
        bundle.putSerializable("RECEIVED_SOS_MSG_DETAIL", bean);
        return bundle;
    }

    //SOS被处理了
    public void sosClosed(String msg) {
        SosClosedTransmitResponse sosClosed = GsonUtils.fromJson(msg, SosClosedTransmitResponse.class);
        if (sosClosed == null || sosClosed.sosContent == null || TextUtils.isEmpty(sosClosed.sosContent.sosSenderName)) {
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "收到异常的 sos被处理的消息 " + msg);
            return;
        }
        LogManger.print(Log.INFO, "LOG_TAG_SOS", "sos被处理 uuid=" + sosClosed.sosContent.msgId + "/whoSend=" + sosClosed.sosContent.sosSenderName + "/type=" + sosClosed.type);
        EventBus.getDefault().post(MapSosEvent.closedSos(sosClosed.sosContent.msgId, sosClosed.sosContent.sosSenderName));
    }

    /**
     * 发送SOS
     */
    public boolean sendSOS() {
        // Delegates with type 0, which also clears the man-down flag.
        return sendSOS(0);
    }

    /**
     * 发送SOS
     */
    public boolean sendSOS(int type) {
        // Only 0 and 1 change the man-down flag; any other type leaves the previous value. The
        // flag is set even when no client is available and nothing is sent.
        if (type == 0) {
            isMandownType = false;
        } else if (type == 1) {
            isMandownType = true;
        }
        // Without a client, nothing is sent and false is returned. The man-down flag has already
        // been updated by this point.
        if (SLPocWrapper.instance().client() == null) {
            return false;
        }
        try {
            boolean ret = SLPocWrapper.instance().client().SOS(type, false);
            if (!ret) {
                LogManger.print(Log.ERROR, "LOG_TAG_SOS", "send sos failed");
            }
            // The client's own result is passed back; false is logged but not retried.
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print(Log.ERROR, "LOG_TAG_SOS", e.getMessage());
        }
        return false;
    }

    /**
     * The result is only logged, never returned, and nothing happens at all when there is no
     * client.
     */
    public void closeSOS(long uuid) {
        if (SLPocWrapper.instance().client() == null) {
            return;
        }
        try {
            boolean ret = SLPocWrapper.instance().client().closeSOS(uuid, false);
            LogManger.print(Log.INFO, "LOG_TAG_SOS", "close sos ret=" + ret + "/id=" + uuid);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print(Log.ERROR, "LOG_TAG_SOS", e.getMessage());
        }
    }


    // SOS发送的Runnable
    private final Runnable sendSosRunnable = this::trySendSos;

    /**
     * 尝试发送SOS
     */
    private void trySendSos() {
        // 检查sos 操作是否开启
        if (!CloudControlWrapper.getSosOperateEnable() || !RWWrapper.getEnabledSos()) {
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "SOS disabled by cloud or local settings");
            return;
        }
        //发送SOS
        if (sendSOS()) {
            LogManger.print(Log.INFO, "LOG_TAG_SOS", "SOS sent successfully");
            CommandSetWrapper.ledControl("SOS_SENT", 0);
            // Lets the following sos_up skip the short-press toast.
            isSosSent = true;
        } else {
            LogManger.print(Log.ERROR, "LOG_TAG_SOS", "SOS send failed");
            
            // 显示发送失败提示
            if (!ConfigWrapper.instance().isScreenNone()){
                ScreenWakeLockUtils.acquireScreenWakeLock();
                if (ConfigWrapper.instance().isScreenSmall()) {
                    SmallToastUtil.showToast(R.string.send_fail);
                } else {
                    ToastUtils.showLong(R.string.send_fail);
                }
            }
            CommandSetWrapper.ledControl("SOS_SEND_FAILED", 0);
            // The failure LED shows for 4 seconds before the standby pattern is restored.
            ThreadUtils.getMainHandler().postDelayed(() -> {
                CommandSetWrapper.ledControl("ON_STANDBY",CloudControlWrapper.getLedThemeLoop(false));
            }, 4000);
        }
    }

    /**
     * The duration argument is only logged. The toast text always uses sosResponseTime.
     */
    private void showShortDurationToast(long duration){
        LogManger.print(Log.INFO, "LOG_TAG_SOS", "SOS duration too short: " + (duration) + "s, required: " + sosResponseTime + "s");
        
        if (ConfigWrapper.instance().isScreenSmall()) {
            SmallToastUtil.showToast(BaseApplication.context().getString(R.string.sending_failed_press_x_seconds, sosResponseTime));
        } else {
            ToastUtils.showShort(BaseApplication.context().getString(R.string.sending_failed_press_x_seconds, sosResponseTime));
        }
    }
    
    /**
     * 标准SOS处理
     * 
     * @param key 按键信息
     */
    public void onStdSos(String key, boolean hasM102Talk) {
        if (ConfigWrapper.instance().isScreenXinNone() 
                || ConfigWrapper.instance().isScreenXinDis()
                || ConfigWrapper.instance().isScreenSmallXin()
                || !sosServiceEnable) {
            return;
        }
        //此时在一个临时组 不请求SOS
        if(RWWrapper.isSupportMiniServerSOS() && GroupWrapper.instance().isCurrentTempGroup(true)){
            return;
        }
        
        if (!hasM102Talk) {
            showShortDurationToast(0);
        } else {
            trySendSos();
        }
    }

    /**
     * 处理SOS相关的按键事件
     * 
     * @param key 按键事件
     */
    public void handleSosKeyEvent(String key) {
        if (!sosServiceEnable) {
            return;
        }
        
        if (key.contains("sos_down_dynamic")) {
            // 已经按过了，不重复处理
            if (sosDownTimestamp != 0) {
                LogManger.print(Log.WARN, "LOG_TAG_SOS", "SOS down already triggered, ignoring");
                return;
            }
            
            sosDownTimestamp = System.currentTimeMillis();
            isSosSent = false; // 重置SOS发送状态
            
            // 设置定时器，在指定时间后发送SOS
            ThreadUtils.getMainHandler().postDelayed(sendSosRunnable, sosResponseTime * 1000L);
        } else if (key.contains("sos_up_dynamic")) {
            // An up event with no recorded down is dropped without any toast.
            if (sosDownTimestamp == 0) {
                LogManger.print(Log.WARN, "LOG_TAG_SOS", "SOS up triggered without prior down event");
                return;
            }
            
            long currentTime = System.currentTimeMillis();
            // Whole seconds, rounded down: with sosResponseTime = 3, a hold of 2900 ms gives 2,
            // which counts as too short and shows the toast.
            long duration = (currentTime - sosDownTimestamp) / 1000L;
            LogManger.print(Log.INFO, "LOG_TAG_SOS", "SOS up triggered at: " + currentTime + ", duration: " + duration + "s");

            // 重置状态
            sosDownTimestamp = 0;

            // 取消发送定时器
            ThreadUtils.getMainHandler().removeCallbacks(sendSosRunnable);
            
            // 如果尚未发送SOS且持续时间不足，显示提示
            if (!isSosSent && (duration < sosResponseTime)) {
                showShortDurationToast(duration);
            }
        }
    }

    /**
     * SOS
     */
    public Types.Alarm getSosDetailByUuid(long uuid) {
        if (SLPocWrapper.instance().client() == null) {
            LogManger.print(Log.WARN, "LOG_TAG_SOS", "SLPocWrapper.instance().client() == null");
            return null;
        }
        try {
            return SLPocWrapper.instance().client().getSOS(uuid, true);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print(Log.ERROR, "LOG_TAG_SOS", e.getMessage());
        }
        return null;
    }

    /**
     * SOS
     */
    public List<Types.Alarm> getSOSList() {
        List<Types.Alarm> sosList = new ArrayList<>();
        if (SLPocWrapper.instance().client() == null) {
            return sosList;
        }
        try {
            List<Types.Alarm> temp = SLPocWrapper.instance().client().getSOSList(false);
            if (temp != null && !temp.isEmpty()) {
                sosList.addAll(temp);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            LogManger.print(Log.ERROR, "LOG_TAG_SOS", e.getMessage());
        }
        return sosList;
    }

    /**
     * MemberLocation
     */
    public void getMemberLocation(List<Types.Member> members, JsonCallback<MapSosMemberLocationResponseBean> callback) {
        String codeSystem = RWWrapper.locateCoor();
        if (!TextUtils.isEmpty(codeSystem) && codeSystem.equalsIgnoreCase("wgs84")) {
            codeSystem = "Wgs84";
        }
        HttpSdk.instance().locationApi().getMemberLocation(CommUtils.generateMemberIds(members), codeSystem, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                // An empty body is routed through this callback's own onError, so the caller sees
                // the same failure path as for an HTTP error.
                if (response == null || TextUtils.isEmpty(response.body())) {
                    onError(response);
                    return;
                }
                String json = response.body();
                LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "loadMemberLocation " + json);
                try {
                    MapSosMemberLocationResponseBean bean = GsonUtils.fromJson(json, MapSosMemberLocationResponseBean.class);
                    // An empty location list is reported as an error, not as success.
                    if (bean == null || bean.data == null || bean.data.isEmpty()) {
                        onError(response);
                        return;
                    }
                    // Every pair of location and member is compared. When several members share a
                    // uid, the last one's name wins. Locations with no matching member keep the
                    // name from the JSON.
                    for (MapSosMemberLocationResponseBean.Data data : bean.data) {
                        for (Types.Member member : members) {
                            // Members whose user is null are skipped.
                            if (member.user != null && member.user.uid == data.uid) {
                                data.name = member.user.name;
                            }
                        }
                    }
                    callback.onSuccess(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogManger.print(Log.WARN, "LOG_TAG_SOS", "loadMemberLocation error");
                // The caller always gets an empty Response on failure, never the HTTP one.
                callback.onError(new Response<>());
            }
        });
    }

    /**
     * Reports the type of the last sendSOS call: true for 1, false for 0.
     */
    public boolean isMandownType() {
        return isMandownType;
    }

    /**
     * The instance is created when this holder class is first loaded, which the JVM does once and
     * thread-safely.
     */
    private static class SingletonHolder {
        private static SOSWrapper instance = new SOSWrapper();
    }

    /**
     * Zero means the server did not change the time, and an equal value is ignored, so neither
     * posts an event. Any other value, including a negative one, replaces sosResponseTime. For
     * example, changing 3 to 5 posts an event carrying 5, and the next sos_down waits 5000 ms,
     * while a timer that is already pending keeps its old delay.
     */
    public void updateSosTime(int sosTime) {
        //服务器返回的sos 响应时间通知终端 如果返回0表示服务器未修改 以本地为准
        if (sosTime == 0 || sosTime == sosResponseTime) {
            return;
        }
        
        sosResponseTime = sosTime;

        EventBus.getDefault().post(new SosTimeUpdateEvent(sosResponseTime));
    }

}
