/*
 * Plays a pulled video stream whose address arrives in the launch bundle under "data". initData
 * starts playback, posts a VideoStreamingEvent and registers a network listener. Losing the
 * network starts a 10-second countdown that closes the screen unless connectivity comes back, and
 * reconnecting cancels that countdown. The back button, the back key and both the back and hang-up
 * images all go through backClick, which asks for confirmation before finishing. onDestroy stops
 * playback and unregisters the listener.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.VideoStreamingEvent;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmBaseDialog;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmTitleDialog;
import com.galdetia.pocstar.common.biz.listener.CountDownTimerDefaultImpl;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.VideoStreamingContract;
import com.galdetia.pocstar.common.presenter.VideoStreamingPresenter;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityVideoStreamingBinding;

/**
 * @Description: 拉流播放界面
 */
public class VideoStreamingActivity extends PocBaseActivity<VideoStreamingPresenter, LargeActivityVideoStreamingBinding> implements VideoStreamingContract.View {


    /**
     * Holds at most one offline countdown. Each disconnect replaces it, and a reconnect cancels it
     * and sets it to null.
     */
    CountDownTimer offlineCountDownTimer;

    /**
     * The bundle is expected to carry the stream address under the "data" key, which initData
     * reads.
     */
    public static void start(Bundle bundle) {
        ActivityUtils.startActivity(bundle, VideoStreamingActivity.class);
    }

    @Override
    public LargeActivityVideoStreamingBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityVideoStreamingBinding.inflate(inflater);
    }

    @Override
    public VideoStreamingPresenter createPresenter() {
        return new VideoStreamingPresenter(this);
    }

    @Override
    public void initView() {
        // The title is the "current group" label joined with the current group's name.
        viewBinding.tvGroupName.setText(StringUtil.contact(getString(R.string.current_group), GroupWrapper.instance().getCurrentGroupName(false)));
        viewBinding.imgBack.setOnClickListener(v -> backClick());
        viewBinding.imgHangup.setOnClickListener(v -> backClick());
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras nothing is played and no event is posted, but the network listener is
        // still registered below.
        if (extras != null) {
            rtmPlay(extras.getString("data"));
            // The event is posted whenever extras exist, even when the address is blank and
            // rtmPlay ignores it.
            EventBusUtil.post(new VideoStreamingEvent(2));
        }
        //监听网络，10秒
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }


    @Override
    protected void onDestroy() {
        // Playback is stopped before the base class tears down the views.
        viewBinding.pullStreamVideoView.stopPlayPullStream();
        // The listener is set to null after it is unregistered, which guards against unregistering
        // it twice.
        if (networkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
            networkStatusChangedListener = null;
        }
        super.onDestroy();
    }


    NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
            //倒计时，10秒后退出UI
            if (offlineCountDownTimer != null) {
                offlineCountDownTimer.cancel();
                offlineCountDownTimer = null;
            }
            offlineCountDownTimer = new CountDownTimerDefaultImpl(10 * 1000) {//10秒
                @Override
                public void onTick(long millisUntilFinished) {
                    // A reconnect that arrives while ticks are running stops the countdown here,
                    // so onFinish does not run.
                    if (NetworkUtils.isConnected()) {
                        offlineCountDownTimer.cancel();
                    }
                    LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "等待网络恢复的倒计时 " + millisUntilFinished / 1000 + "/offlineCountDownTimer=" + offlineCountDownTimer + "/mActivity=" + mActivity);
                }

                @Override
                public void onFinish() {
                    // A last check before closing: if the network is back by the 10-second mark,
                    // the screen stays open.
                    if (NetworkUtils.isConnected()) {
                        offlineCountDownTimer.cancel();
                        offlineCountDownTimer = null;
                        return;
                    }
                    LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "倒计时结束，网络没有恢复，退出UI");
                    // Closes this instance only after the full 10 seconds pass without a
                    // connection.
                    ActivityUtils.finishActivity(mActivity);
                }
            };
            offlineCountDownTimer.start();
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            //网络恢复，停止倒计时
            if (offlineCountDownTimer != null) {
                offlineCountDownTimer.cancel();
                offlineCountDownTimer = null;
            }
        }
    };


    private void rtmPlay(String url) {
        // A null, empty or whitespace-only address is ignored. The play starts 1000 ms later on the
        // UI thread, as VideoActivity's does, once the pull view's surface exists.
        if (!StringUtils.isTrimEmpty(url)) {
            ThreadUtils.runOnUiThreadDelayed(() -> viewBinding.pullStreamVideoView.startPlayPullStream(url), 1000);
        }
    }


    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always goes through the confirmation dialog.
        backClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The state is logged and the key is consumed, so the default back handling cannot bypass
        // the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "handle KEYCODE_BACK stateString=" + VideoWrapper.instance().stateString());
            backClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void backClick() {
        CommonConfirmTitleDialog.build(this).msg(getString(R.string.video_streaming_exit)) .cancelText(getString(R.string.cancel)
        ).confirmText(getString(R.string.confirm)).action(new CommonConfirmBaseDialog.ConfrimAction() {
            @Override
            public void confirm(CommonConfirmBaseDialog dialog) {
                dialog.dismiss();
                // Finishes by activity class through ActivityUtils rather than by this instance,
                // and onDestroy then stops the stream.
                ActivityUtils.finishActivity(VideoStreamingActivity.class);
            }

            @Override
            public void cancel(CommonConfirmBaseDialog dialog) {
                // Cancelling only dismisses the dialog, and the stream keeps playing.
                dialog.dismiss();
            }
        });

    }
}
