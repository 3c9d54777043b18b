/*
 * Subscribes to engine call events on the main thread. For the one matching id, it logs the event
 * as JSON and tells the call view to disconnect; other ids pass without effect.
 */
package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.VoiceCallContract;
import com.galdetia.pocstar.common.utils.BizUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Closes the voice call screen when the engine reports the call hung up (by either side).
 */
public class VoiceCallPresenter extends VoiceCallContract.Presenter {
    public VoiceCallPresenter(VoiceCallContract.View view) {
        super(view);
    }

    /**
     * True registers this presenter with the EventBus; with false, callEvent would never run.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(CallEvent event) {
        if (event.slEvent().id() == 43) {
            LogManger.print("LOG_TAG_CALL", "通话挂断 " + BizUtil.convertSLEventJson(event.slEvent()));
            if (mRootView != null) {
                mRootView.disconnectCall();
            }
        }
    }
}
