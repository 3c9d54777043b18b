package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Intent;
import android.os.RemoteException;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.helper.DeviceAdapterHelper;
import com.ixlanex.slclient.SLPoc;
import com.ixlanex.slclient.Types;

/**
 * Voice calls through the SDK: a single or many-member call is a temporary group of this
 * terminal and the callees (a whisper call needs no invitation); invitations ask a user to call
 * back (one received opens the received-invite screen). The outcome comes as CallEvent (43 hung
 * up, 64 error, 65 accepted, 66 refused).
 */
public class VoiceCallWrapper {

    private volatile static VoiceCallWrapper instance;

    /** an invitation of this terminal waits for an answer */
    public boolean inviting = false;
    /** an invitation to this terminal is shown */
    public boolean receiveInviting = false;
    /** the name shown on the call screen */
    public String chatMemberName;
    /** the invitation to this terminal last shown, until it ends unanswered */
    private NewCallInviteEntity receivedInvite;

    private VoiceCallWrapper() {
    }

    public static VoiceCallWrapper instance() {
        if (instance == null) {
            synchronized (VoiceCallWrapper.class) {
                if (instance == null) {
                    instance = new VoiceCallWrapper();
                }
            }
        }
        return instance;
    }

    private boolean createTempGroup(long[] uids, boolean whisper) {
        SLPoc client = SLPocWrapper.instance().client();
        if (client == null || uids == null || uids.length == 0) {
            return false;
        }
        try {
            boolean ret = client.createTempGroup(uids, whisper, false);
            LogManger.print("LOG_TAG_TALK", "createTempGroup whisper=" + whisper + " ret=" + ret);
            return ret;
        } catch (RemoteException e) {
            LogManger.print("LOG_TAG_TALK", e.getMessage());
        }
        return false;
    }

    public boolean singleCall(long uid) {
        return createTempGroup(new long[]{uid}, false);
    }

    public boolean whisperCall(long uid) {
        return createTempGroup(new long[]{uid}, true);
    }

    public boolean callMany(long... uids) {
        return createTempGroup(uids, false);
    }

    /**
     * Ends the call; false when no call was running.
     */
    public boolean hangUp() {
        SLPoc client = SLPocWrapper.instance().client();
        if (client == null) {
            return false;
        }
        try {
            return client.hangUp(false);
        } catch (RemoteException e) {
            LogManger.print("LOG_TAG_TALK", e.getMessage());
        }
        return false;
    }

    public void cancelWhisperCall(int reason) {
        LogManger.print("LOG_TAG_TALK", "cancelWhisperCall reason=" + reason);
        hangUp();
    }

    public boolean sendCallInvite(long uid) {
        SLPoc client = SLPocWrapper.instance().client();
        if (client == null) {
            return false;
        }
        try {
            boolean ret = client.sendCallInvite(uid, false);
            if (ret) {
                VoiceCallRecordWrapper.instance().me_send_invite(getUnproecessInvite(uid));
            }
            return ret;
        } catch (RemoteException e) {
            LogManger.print("LOG_TAG_TALK", e.getMessage());
        }
        return false;
    }

    /**
     * The last unanswered invitation between this terminal and the user, or null.
     */
    public Types.Invite getUnproecessInvite(long uid) {
        SLPoc client = SLPocWrapper.instance().client();
        if (client == null) {
            return null;
        }
        try {
            return client.getUnprocessedInvite(uid, false);
        } catch (RemoteException e) {
            LogManger.print("LOG_TAG_TALK", e.getMessage());
        }
        return null;
    }

    /**
     * An invitation to this terminal arrived (engine event 63): the received-invite screen of the
     * screen variant (ConfigWrapper.voiceARouterUrl) shows it.
     */
    public void receivedCallInvite(long inviter) {
        Types.Invite invite = getUnproecessInvite(inviter);
        if (invite == null) {
            return;
        }
        NewCallInviteEntity entity = new NewCallInviteEntity();
        entity.uuid = invite.uuid;
        entity.inviter = invite.inviter;
        entity.invitee = invite.invitee;
        entity.direct = invite.direct;
        entity.response = invite.response;
        entity.epoch = invite.epoch;
        Types.User user = AccountWrapper.instance().getUser(inviter);
        entity.inviterName = user == null ? String.valueOf(inviter) : user.name;
        receivedInvite = entity;
        ARouter.getInstance().build(ConfigWrapper.instance().voiceARouterUrl())
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withSerializable("data", entity)
                .navigation();
    }

    /**
     * The invitation uuid ended (engine event 67: its inviter withdrew it; or the small invitation
     * screen's time ran out): one to this terminal not answered becomes a missed call.
     */
    public void callInviteEnded(long uuid) {
        NewCallInviteEntity entity = receivedInvite;
        if (entity != null && entity.uuid == uuid) {
            receivedInvite = null;
            MediaWrapper.instance().missedCall(entity.inviter, entity.inviterName, entity.epoch * 1000);
        }
    }

    /**
     * A call is set up, placed or accepted (engine event 65): a full-duplex one puts CallManager in
     * a connected call and the in-call screen of the screen variant
     * (ConfigWrapper.voiceCallARouterUrl) shows it; a half-duplex one talks by PTT in its group.
     */
    public void callConnected(long uid) {
        if (!RWWrapper.isFullDuplex()) {
            return;
        }
        CallManager.getInstance().init(BaseApplication.context());
        CallManager.getInstance().setCurrentCallType(CallManager.CallType.CALL);
        CallManager.getInstance().setCallState(CallManager.CallState.CONNECTED);
        DeviceAdapterHelper.startDuplex();
        Types.User user = AccountWrapper.instance().getUser(uid);
        ARouter.getInstance().build(ConfigWrapper.instance().voiceCallARouterUrl())
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withBoolean("states", true)
                .withString("data", user == null ? null : user.name)
                .navigation();
    }

    /**
     * The call is hung up (engine event 43): a connected call ends, also when only its float
     * window shows it.
     */
    public void callEnded() {
        if (CallManager.getInstance().getCurrentCallType() == CallManager.CallType.CALL) {
            DeviceAdapterHelper.stopDuplex();
            ThreadUtils.runOnUiThread(() -> CallManager.getInstance().reset());
        }
    }

    public boolean acceptUserLastCallInvite(long uid) {
        SLPoc client = SLPocWrapper.instance().client();
        if (client == null) {
            return false;
        }
        try {
            return client.acceptCallInvite(uid, false);
        } catch (RemoteException e) {
            LogManger.print("LOG_TAG_TALK", e.getMessage());
        }
        return false;
    }

    /**
     * Answers an invitation shown on the call screens: an incoming one is accepted (the call
     * starts), an outgoing one needs no answer here.
     */
    public boolean acceptCallInvite(NewCallInviteEntity entity) {
        return entity != null && entity.isInComing() && acceptUserLastCallInvite(entity.inviter);
    }

    /**
     * Turns down an invitation shown on the call screens: an incoming one is refused, an outgoing
     * one is withdrawn.
     */
    public boolean refuseCallInvite(NewCallInviteEntity entity) {
        if (entity == null) {
            return false;
        }
        if (!entity.isInComing()) {
            return cancelUserLastCallInvite(entity.invitee);
        }
        SLPoc client = SLPocWrapper.instance().client();
        if (client == null) {
            return false;
        }
        try {
            return client.refuseCallInvite(entity.inviter, false);
        } catch (RemoteException e) {
            LogManger.print("LOG_TAG_TALK", e.getMessage());
        }
        return false;
    }

    public boolean cancelUserLastCallInvite(long uid) {
        SLPoc client = SLPocWrapper.instance().client();
        if (client == null) {
            return false;
        }
        try {
            return client.cancelCallInvite(uid, false);
        } catch (RemoteException e) {
            LogManger.print("LOG_TAG_TALK", e.getMessage());
        }
        return false;
    }
}
