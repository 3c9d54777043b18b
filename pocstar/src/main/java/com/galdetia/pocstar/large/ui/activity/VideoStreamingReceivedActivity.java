/*
 * Shows the prompt for a forwarded monitoring video stream, labelled with the sender named in the
 * "comm" extra. Opening it plays the video-invite tone and starts a 30-second no-answer timer that
 * closes the screen. Cancel closes at once and posts VideoStreamingEvent(1) on EventBus 3 s later.
 * Confirm opens VideoStreamingActivity with the same extras, but if VideoWrapper reports a chat in
 * progress it ends that chat first and switches only after the server confirms. onDestroy cancels
 * the timer and stops the tone, so every way of leaving ends both.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.bean.event.VideoStreamingEvent;
import com.galdetia.pocstar.common.bean.response.VideoCallResponseBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.VideoStreamingReceivedContract;
import com.galdetia.pocstar.common.presenter.VideoStreamingReceivedPresenter;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityVideoStreamingReceivedBinding;
import com.galdetia.pocstar.network.callback.JsonCallback;

import org.greenrobot.eventbus.EventBus;

public class VideoStreamingReceivedActivity extends PocBaseActivity<VideoStreamingReceivedPresenter, LargeActivityVideoStreamingReceivedBinding> implements VideoStreamingReceivedContract.View {
    
    /**
     * Created and started in initData, then cancelled and cleared in onDestroy so onFinish cannot
     * fire after the screen is gone.
     */
    private CountDownTimer downTimer;

    @Override
    public LargeActivityVideoStreamingReceivedBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityVideoStreamingReceivedBinding.inflate(layoutInflater);
    }

    @Override
    public VideoStreamingReceivedPresenter createPresenter() {
        return new VideoStreamingReceivedPresenter(this);
    }

    @Override
    public void initView() {
        viewBinding.tvCancel.setOnClickListener(v -> {
            ThreadUtils.runOnUiThreadDelayed(() -> {
                VideoStreamingEvent event = new VideoStreamingEvent(1);
                EventBus.getDefault().post(event);
            }, 3000);
            
            ActivityUtils.finishActivity(this);
        });
        
        viewBinding.tvConfirm.setOnClickListener(v -> {
            // The switch happens only in onSuccess, after the running chat is stopped and
            // exitVideoActivity is broadcast; on failure a toast is shown and this prompt stays
            // open.
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                VideoWrapper.instance().cancelInviteOrStopVideoChat(new JsonCallback<VideoCallResponseBean.DataBean>() {
                    @Override
                    public void onSuccess(VideoCallResponseBean.DataBean dataBean) {
                        EventBusUtil.post(new VideoEvent(VideoEvent.Code.exitVideoActivity));
                        gotoVideoStreamingActivity();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        ToastUtils.showShort("挂断视频失败");
                    }
                });
            } else {
                gotoVideoStreamingActivity();
            }
        });
    }

    private void gotoVideoStreamingActivity() {
        // The received extras are forwarded unchanged, so the streaming screen gets the same data,
        // including "comm".
        VideoStreamingActivity.start(getIntent().getExtras());
        ActivityUtils.finishActivity(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the sender label keeps its layout text, but the timer and tone still
        // start.
        if (bundle != null) {
            String commName = bundle.getString("comm");
            viewBinding.tvFromUserName.setText(StringUtils.getString(R.string.video_streaming_received_pusher, commName));
        }

        initDownTimer();
        PlayToneWrapper.receivedVideoInvite();
    }

    private void initDownTimer() {
        // Runs 30 000 ms with 1000 ms ticks; onTick logs whole seconds left by integer division,
        // so 29 500 ms logs as 29.
        downTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogManger.print(2, "LOG_TAG_VIDEO_CHAT", "收到转发 监控视频后, 未接倒计时 " + millisUntilFinished/1000 + " " + VideoWrapper.instance().stateString());
            }

            @Override
            public void onFinish() {
                // A timeout only finishes the screen; unlike Cancel it posts no
                // VideoStreamingEvent.
                ActivityUtils.finishActivity(VideoStreamingReceivedActivity.this);
            }
        };
        downTimer.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the Cancel button so it gets the same delayed event and finish;
        // returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            viewBinding.tvCancel.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
        // Stops the tone started by PlayToneWrapper.receivedVideoInvite() in initData.
        PlayToneWrapper.stopPlay();
        super.onDestroy();
    }
}
