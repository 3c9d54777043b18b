package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.bean.response.VideoCallResponseBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.VideoReceivedInviteContract;
import com.galdetia.pocstar.network.callback.JsonCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Answers an incoming video invitation. Accepting tells the video server and hands the call to the
 * video screen, which joins it; refusing and missing tell the video server; a withdrawn invitation
 * only closes the screen.
 * Each ends the invited state.
 */
public class VideoReceivedInvitePresenter extends VideoReceivedInviteContract.Presenter {
    public VideoReceivedInvitePresenter(VideoReceivedInviteContract.View view) {
        super(view);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void accept() {
        LogManger.print("LOG_TAG_VIDEO_CHAT", "接听视频邀请 " + VideoWrapper.instance().stateString());
        VideoWrapper.instance().acceptInvite(null);
        if (mRootView != null) {
            mRootView.afterAccept();
        }
    }

    @Override
    public void refuse() {
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITED, false);
        VideoWrapper.instance().refuseInvite(new JsonCallback<VideoCallResponseBean.DataBean>() {
            @Override
            public void onSuccess(VideoCallResponseBean.DataBean data) {
            }
        });
        if (mRootView != null) {
            mRootView.afterRefuse();
        }
    }

    @Override
    public void miss() {
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITED, false);
        VideoWrapper.instance().missInvite(new JsonCallback<VideoCallResponseBean.DataBean>() {
            @Override
            public void onSuccess(VideoCallResponseBean.DataBean data) {
            }
        });
        if (mRootView != null) {
            mRootView.afterMiss();
        }
    }

    @Override
    public void cancelled() {
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITED, false);
        if (mRootView != null) {
            mRootView.afterCancelled();
        }
    }

    /**
     * This terminal turned out busy for the invitation (another call took it).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(VideoEvent event) {
        if (event.code == VideoEvent.Code.myselfBusyInvitation) {
            VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITED, false);
            if (mRootView != null) {
                mRootView.afterBusy();
            }
        }
    }
}
