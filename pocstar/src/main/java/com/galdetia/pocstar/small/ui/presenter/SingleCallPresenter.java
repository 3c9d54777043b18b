/*
 * Connects the call screen to VoiceCallWrapper and the event bus. accept, refuse and mySelfRefuse
 * go out to the wrapper, while callEvent and groupEvent turn engine events into view callbacks.
 * The contract's presenter turns the event bus on, and both subscribers run on the main thread.
 * Each handler ignores events while mRootView is null.
 */
package com.galdetia.pocstar.small.ui.presenter;

import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;
import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.small.ui.contract.SingleCallContract;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Answers the invitation through VoiceCallWrapper and passes the engine's call events to the
 * screen: 65 accepted, 64/66 failed or refused, 67 withdrawn; joining the call's temporary group
 * (34) means the call runs.
 */
public class SingleCallPresenter extends SingleCallContract.Presenter {

    public SingleCallPresenter(SingleCallContract.View rootView) {
        super(rootView);
    }

    public void accept(NewCallInviteEntity entity) {
        // Only a false result from acceptCallInvite is handled. It is logged with the inviter, or
        // 0 when entity is null, and the screen is closed so a failed invitation is not left on
        // view.
        if (!VoiceCallWrapper.instance().acceptCallInvite(entity)) {
            LogManger.print("LOG_TAG_TALK", "accept failed: " + (entity != null ? entity.inviter : 0));
            if (mRootView != null) {
                mRootView.finishSelf();
            }
        }
    }

    public void refuse(NewCallInviteEntity entity) {
        VoiceCallWrapper.instance().refuseCallInvite(entity);
    }

    /**
     * This terminal's own full-duplex call, not answered yet, is given up.
     */
    public void mySelfRefuse() {
        VoiceCallWrapper.instance().cancelWhisperCall(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(CallEvent event) {
        if (mRootView == null) {
            return;
        }
        SlEvent slEvent = event.slEvent();
        switch (slEvent.id()) {
            case SlEvent.WHISPER_CALL_ACCEPT:
                mRootView.inviterHandle(true, 0);
                break;
            case SlEvent.WHISPER_CALL_ERROR:
            case SlEvent.WHISPER_CALL_REFUSE:
                // Error and refusal share one path. The view gets the event's response as
                // errorCode, while the accepted case always passes 0.
                mRootView.inviterHandle(false, slEvent.response());
                break;
            case SlEvent.CALL_INVITE_CANCELLED:
                mRootView.cancelInviteCall();
                break;
            // Any other call event is dropped here.
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent event) {
        // A current-group change alone is not enough. The view hears callHandle only when the new
        // current group is a temporary one, as checked by isCurrentTempGroup(true).
        if (mRootView != null && event.slEvent().id() == SlEvent.CURRENT_GROUP_CHANGED
                && GroupWrapper.instance().isCurrentTempGroup(true)) {
            mRootView.callHandle();
        }
    }
}
