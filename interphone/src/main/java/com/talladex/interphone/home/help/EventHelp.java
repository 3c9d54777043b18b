package com.talladex.interphone.home.help;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.alarm.bean.OverStupEvent;
import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.model.MsgTypeEnum;
import com.galdetia.pocapi.media.bean.UnReadMsg;
import com.galdetia.pocapi.session.bean.NotificationSession;
import com.galdetia.pocapi.session.bean.UnReadSessionMsg;
import com.ixlanex.echat.EChat;
import com.talladex.interphone.R;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.media.help.UnReadMsgManager;
import com.talladex.interphone.utils.NotificationUtils;
import com.talladex.interphone.utils.SPUtils;
import com.talladex.interphone.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventHelp {
    private EventHelp() {
    }

    private static EventHelp eventHelp = new EventHelp();

    public void register() {
        // EventBus throws if the same subscriber is registered twice, so repeat calls are skipped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public static EventHelp get() {
        return eventHelp;
    }

    //接收到消息(PocApiMessage)
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(PocApiMessage message) {
        switch (message.getCode()) {
            case PocApiCode.EVENT_hanlde_notification://接收到消息
                if (!PocApi.getPocManager().getAvailableService().isMedieaEnable()) {
                    return;
                }
                EchatMessage echatMessage = (EchatMessage) message.getData();
                if (echatMessage != null) {
                    // The sound plays only in the background and never for pttAudio messages. The
                    // notification is sent either way.
                    if (!NotificationUtils.get().isAppInForeground() && echatMessage.getTypeEnum().getValue() != MsgTypeEnum.pttAudio.getValue()) {
                        SoundManager.playReceiverMsgSound("收到消息");
                    }
                    NotificationUtils.get().sendSubscriMsg(echatMessage);
                }
                break;
            case PocApiCode.EVENT_over_stup://电子围栏出入
                OverStupEvent overStupEvent = (OverStupEvent) message.getData();
                // The toast shows only when the event's flag is true.
                if (overStupEvent.isOverStep()) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.warnning_step_out, "warnning_step_out"));
                }
                break;
            case PocApiCode.EVENT_hanlde_seesion_notification://会话通知
                if (!PocApi.getPocManager().getAvailableService().isMedieaEnable()) {
                    return;
                }
                NotificationSession notificationSession = (NotificationSession) message.getData();

                // In the foreground a notification is sent. In the background only a sound plays.
                if (NotificationUtils.get().isAppInForeground()) {
                    NotificationUtils.get().sendSubscriMsg(notificationSession.getEchatSession(), notificationSession.getName());
                } else {
                    SoundManager.playReceiverMsgSound("收到session消息");
                }
                break;
            case PocApiCode.EVENT_hanlde_unReadMsg://媒体消息未读
                UnReadMsg unReadMsg = (UnReadMsg) message.getData();
                UnReadMsgManager.get().put(unReadMsg.getEchatMessage(), unReadMsg.isOffline());
                break;
            case PocApiCode.EVENT_hanlde_seesion_unReadMsg://会话消息未读
                UnReadSessionMsg unReadSessionMsg = (UnReadSessionMsg) message.getData();
                UnReadMsgManager.get().put(unReadSessionMsg.getEchatSession(), unReadSessionMsg.isOffline());
                //从已删除会话id列表中移除这一个id
                String ids = (String) SPUtils.get(AppKeys.key_session_delete_id, "");

                // Gson returns null for the empty default, so with no stored list nothing is
                // written back.
                List<Integer> sessionLId = new Gson().fromJson(ids, new TypeToken<List<Integer>>() {
                }.getType());
                if (sessionLId != null) {
                    for (int i = 0; i < sessionLId.size(); i++) {
                        // Removing the id takes this session out of the deleted-sessions list once
                        // it has an unread message again.
                        if (sessionLId.get(i) == unReadSessionMsg.getEchatSession().getSessionId()) {
                            sessionLId.remove(i);
                        }
                    }
                    SPUtils.put(AppKeys.key_session_delete_id, sessionLId);
                }
                break;
            case PocApiCode.EVENT_NormaBluetoothPTT://蓝牙
                // While offline the Bluetooth key does nothing. Online, it toggles talk on and
                // off.
                if (PocHelper.get().isOnline()) {
                    if (!EChat.getInstance().isSpeaking()) {
                        //开始对讲
                        PttHelper.getPttHelper().startTalk("BluetoothSpeak");
                    } else {
                        //停止对讲
                        PttHelper.getPttHelper().stopTalk("BluetoothSpeak");
                    }
                }
                break;
        }

    }

    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }
}
