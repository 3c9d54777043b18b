/*
 * Shows the incoming video call screen: it wakes and unlocks the display, plays the invite tone
 * and starts a 30-second countdown whose expiry reports a missed call through the presenter.
 * Accept, refuse, the back key and, on L283 devices, the call keys all act through the two
 * buttons. The presenter answers through the after* callbacks, each of which closes the screen;
 * afterAccept first opens VideoActivity. Caller-cancel and dispatcher pull-in events end the
 * screen through the presenter's cancelled path, while kick-out and account-transfer events report
 * a miss and close at once.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.bean.event.forward.AccountTransferEvent;
import com.galdetia.pocstar.common.bean.event.forward.KickOutEvent;
import com.galdetia.pocstar.common.bean.response.VideoCallResponseBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.VideoReceivedInviteContract;
import com.galdetia.pocstar.common.presenter.VideoReceivedInvitePresenter;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityVideoReceivedInviteBinding;
import com.galdetia.pocstar.network.callback.JsonCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 视频通话呼入时的界面
 */
public class VideoReceivedInviteActivity extends PocBaseActivity<VideoReceivedInvitePresenter, LargeActivityVideoReceivedInviteBinding> implements VideoReceivedInviteContract.View {


    /**
     * Created and started in initView; onDestroy cancels it and sets it to null so that it cannot
     * call mPresenter.miss after the screen has gone.
     */
    private CountDownTimer timer;


    @Override
    public LargeActivityVideoReceivedInviteBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityVideoReceivedInviteBinding.inflate(inflater);
    }

    @Override
    public VideoReceivedInvitePresenter createPresenter() {
        return new VideoReceivedInvitePresenter(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared invited state however the screen was closed: accept, refuse, miss,
        // cancel or forced out.
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITED, false);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Priority 10 makes EventBus deliver here before lower-priority subscribers on the same thread
     * mode. Codes other than the two handled below are ignored.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEvent event) {
        switch (event.code) {
            case VideoEvent.Code.memberCancelInvitation:
                //对方取消视频
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", VideoWrapper.instance().stateString());
                mPresenter.cancelled();
                break;
            case VideoEvent.Code.dispatcherStartWhisperPassBack:
                //对方将你拉入视频
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", VideoWrapper.instance().stateString());
                mPresenter.cancelled();
                ToastUtils.showShort(R.string.DISPATCHER_IS_PULLING_THE_VIDEO);//调度台将您拉入视频
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kickOutEvent(KickOutEvent event) {
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "KickOutEvent " + VideoWrapper.instance().stateString());
        // Kick-out and account transfer skip the presenter and go straight to reporting a missed
        // invite and closing.
        forceOut();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAccountTransfer(AccountTransferEvent event) {
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "AccountTransferEvent " + VideoWrapper.instance().stateString());
        forceOut();
    }


    /**
     * 强退:上报未接后关闭窗口
     */
    private void forceOut() {
        // The callback's result is ignored, and the screen closes right away without waiting for
        // the report to complete.
        VideoWrapper.instance().missInvite(new JsonCallback<VideoCallResponseBean.DataBean>() {
            @Override
            public void onSuccess(VideoCallResponseBean.DataBean dataBean) {
            }
        });
        ActivityUtils.finishActivity(mActivity);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //后退键动作触发挂断
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back behaves as a refusal: it runs the cancel button's network check and refuse
            // logic. Returning true consumes the key so the default back handling does not also
            // finish the screen.
            viewBinding.cancelButton.performClick();
            return true;
        }
        // The hardware call and end-call keys are mapped only on L283 devices; on other devices
        // they fall through to the default handling.
        if (DeviceUtils.isL283()) {
            if (keyCode == KeyEvent.KEYCODE_CALL) {//接听键
                viewBinding.sureButton.performClick();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_ENDCALL) {//挂断键
                viewBinding.cancelButton.performClick();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void initView() {
        // These flags let the invite show over the lock screen and switch the display on and keep
        // it on while the invite rings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        viewBinding.sureButton.setOnClickListener(v -> {//接听
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                finish();
                return;
            }
            //防误触，设置一个接听延迟
            if (VideoWrapper.instance().chattingDelay) {
                return;
            }
            VideoWrapper.instance().chattingDelay = true;
            ThreadUtils.runOnUiThreadDelayed(() -> VideoWrapper.instance().chattingDelay = false, 3000);

            // If a whisper pass-back is already in progress, accepting changes no state and calls
            // the presenter not at all; it only arms the delay.
            if (!VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                // The invited state is cleared before chatting is set, so the two states are not
                // both on when accept runs.
                VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITED, false);
                VideoWrapper.instance().setVideoState(VideoWrapper.STATE_CHATTING, true);
                mPresenter.accept();
            }
        });
        viewBinding.cancelButton.setOnClickListener(v -> {//拒接
            // Without a network the screen closes without calling the presenter, so no refusal is
            // sent.
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                finish();
                return;
            }
            mPresenter.refuse();
        });

        // Runs for 30000 ms with a tick every 1000 ms, so it logs about 30 times. onFinish calls
        // miss, and the presenter then calls afterMiss, which closes the screen.
        timer = new CountDownTimer(30000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogManger.print(Log.VERBOSE, "LOG_TAG_VIDEO_CHAT", "收到视频邀请后, 未接倒计时 " + millisUntilFinished / 1000 + " " + VideoWrapper.instance().stateString());
            }

            @Override
            public void onFinish() {
                mPresenter.miss();
            }
        };
        timer.start();

        PlayToneWrapper.receivedVideoInvite();
    }

    @Override
    public void initData() {
        viewBinding.tvUser.setText(VideoWrapper.instance().videoChattingBean.memberName);
        // A token is requested only when none is held yet, so a token already in VideoWrapper is
        // reused.
        if (TextUtils.isEmpty(VideoWrapper.instance().token)) {
            VideoWrapper.instance().requestToken();
        }
    }


    @Override
    public void afterAccept() {
        // VideoActivity is started before this screen finishes, so backing out of the call does
        // not return to the invite.
        startActivity(new Intent(this, VideoActivity.class));
        finish();
    }

    @Override
    public void afterRefuse() {
        finish();
    }

    @Override
    public void afterMiss() {
        finish();
    }

    @Override
    public void afterBusy() {
        finish();
    }

    @Override
    public void afterCancelled() {
        finish();
    }

    @Override
    public boolean useEvenBus() {
        return true;
    }

}
