/*
 * Forwards video call events from the EventBus to the video screen. Each known VideoEvent code
 * maps to exactly one view callback; the two resolution codes also pass event.resolution, and any
 * other code is logged and dropped. Events are delivered on the main thread, so the view callbacks
 * may touch the UI directly.
 */
package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.VideoContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tells the video screen what the other side and the dispatcher did: the member's answer to this
 * terminal's invitation, the member hanging up, the dispatcher stopping the pass-back or changing
 * a resolution.
 */
public class VideoPresenter extends VideoContract.Presenter {
    public VideoPresenter(VideoContract.View view) {
        super(view);
    }

    /**
     * Returning true makes the base presenter register this object with the EventBus; without it,
     * videoEvent would never be called.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(VideoEvent event) {
        // The view may already be detached when an event arrives. The event is then ignored and is
        // not even logged.
        if (mRootView == null) {
            return;
        }
        LogManger.print("LOG_TAG_VIDEO_CHAT", "VideoEvent code=" + event.code);
        switch (event.code) {
            case VideoEvent.Code.memberAcceptInvitation:
                mRootView.invitationAccepted();
                break;
            case VideoEvent.Code.memberRefuseInvitation:
                mRootView.invitationRefused();
                break;
            case VideoEvent.Code.memberMissInvitation:
                mRootView.invitationMissed();
                break;
            case VideoEvent.Code.memberBusyInvitation:
                mRootView.invitationBusying();
                break;
            case VideoEvent.Code.memberHungUp:
                mRootView.hungUp();
                break;
            case VideoEvent.Code.dispatcherStopPassBack:
                mRootView.afterDispatcherStopPassBack();
                break;
            case VideoEvent.Code.dispatcherChangeChattingResolution:
                mRootView.afterDispatcherChangeChattingResolution(event.resolution);
                break;
            case VideoEvent.Code.dispatcherChangePassBackResolution:
                mRootView.afterDispatcherChangePassBackResolution(event.resolution);
                break;
            default:
                break;
        }
    }
}
