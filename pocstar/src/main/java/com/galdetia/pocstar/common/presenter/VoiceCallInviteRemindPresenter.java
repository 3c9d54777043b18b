/*
 * Listens on the EventBus, on the main thread, for engine call events and asks the reminder view
 * to close itself when the event id matches. Every other call event passes without effect.
 */
package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.VoiceCallInviteRemindContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Closes the call-back reminder when the inviter cancels the invitation (engine event 67).
 */
public class VoiceCallInviteRemindPresenter extends VoiceCallInviteRemindContract.Presenter {
    public VoiceCallInviteRemindPresenter(VoiceCallInviteRemindContract.View view) {
        super(view);
    }

    /**
     * True registers this presenter with the EventBus; otherwise callEvent never runs.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(CallEvent event) {
        if (event.slEvent().id() == 67) {
            LogManger.info("LOG_TAG_CALL_INVITE_REMIND", "对方取消了回呼提醒，关闭提示框");
            // The view can be gone before the event arrives, in which case closing is skipped.
            if (mRootView != null) {
                mRootView.finishSelf();
            }
        }
    }
}
