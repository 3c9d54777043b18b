/*
 * Runs the on-device screen for one-to-one video calls and for video pass-back (pushing the local
 * camera stream out), turning the state flags held in the shared VideoWrapper singleton into the
 * visible footer, timers and stream views. Taps, the hardware back key, network loss, the phone
 * going off-hook and EventBus events mostly funnel into a few buttons (hang-up, start and stop
 * pass-back) or into refreshPageState, which hides everything and then rebuilds the layout from
 * the current flags. Server requests go through VideoWrapper with JsonCallback results; most
 * success callbacks check isUIClosed before touching views, because a reply may arrive after the
 * page has gone. onCreate marks preview as active, initView wires the listeners and registers the
 * network listener, and initData registers the phone listener and acts on an intent asking for
 * pass-back. onStop ends any running session and releases the Rtc player and pusher, and onDestroy
 * resets the shared flags.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.ServicePermissionSwitchEvent;
import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.bean.event.forward.AccountTransferEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.bean.event.forward.KickOutEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.bean.response.VideoCallResponseBean;
import com.galdetia.pocstar.common.bean.response.VideoStartPassBackResponseBean;
import com.galdetia.pocstar.common.bean.response.VideoStopPassBackResponseBean;
import com.galdetia.pocstar.common.biz.listener.CountDownTimerDefaultImpl;
import com.galdetia.pocstar.common.biz.listener.OnNoDoubleClickListener;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PhoneStateListenerWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.VideoContract;
import com.galdetia.pocstar.common.presenter.VideoPresenter;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DoubleClickUtils;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityVideoBinding;
import com.ixlanex.core.Rtc;
import com.ixlanex.org.event.NotifyForceStopEvent;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements VideoContract.View so that VideoPresenter can report hang-up, invitation outcomes,
 * dispatcher stop of pass-back and resolution changes back to this page.
 */
public class SmallVideoActivity extends StdAdapterBaseActivity<VideoPresenter, SmallActivityVideoBinding> implements VideoContract.View {

    private static final RelativeLayout.LayoutParams PUSH_STREAM_VIDEO_VIEW_MATCH_PARENT = new RelativeLayout.LayoutParams
            (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    /**
     * Sized d90 wide by d120 high from dimension resources; because these are read through
     * BaseApplication.context() during static initialization, the application context must already
     * exist when this class is first loaded.
     */
    private static final RelativeLayout.LayoutParams PUSH_STREAM_VIDEO_VIEW_SMALL = new RelativeLayout.LayoutParams
            (BaseApplication.context().getResources().getDimensionPixelSize(R.dimen.d90), BaseApplication
                    .context().getResources().getDimensionPixelSize(R.dimen.d120));

    @Override
    public SmallActivityVideoBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityVideoBinding.inflate(inflater);
    }

    @Override
    public VideoPresenter createPresenter() {
        return new VideoPresenter(this);
    }

    /**
     * Wall-clock time of the last successful pass-back stop; the pass-back button refuses a new
     * start within 1500 ms of it. Starting at 0 means the first start is never throttled, since
     * the current time minus 0 is far above 1500.
     */
    private long lastStopTime = 0;
    /**
     * The user's own mute choice from the mute button. toggleAudioMute ORs it in, so an automatic
     * unmute after talking ends never overrides a mute the user chose.
     */
    private boolean isChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole video page so the preview and call are not
        // interrupted by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //视频预览开始
        VideoWrapper.instance().videoIsPreview = true;

        // Records when the page was entered in the shared wrapper; onDestroy sets it back to 0.
        VideoWrapper.instance().gotoVideoTime = System.currentTimeMillis();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so handlePassBackWhenReceiveIntent reads the "type" extra of
        // this new intent instead of the one the activity was first started with.
        setIntent(intent);
        handlePassBackWhenReceiveIntent();
        refreshPageState();
    }

    @Override
    public void showToastById(int tipId) {
        SmallToastUtil.showToast(tipId);
    }

    // 重写监听返回键的控制逻辑
    // true: 不会被系统处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same routing as the ivFinish button: offline closes the page at once, an invite or chat
        // in progress goes through the hang-up button, and pass-back goes through the stop button.
        // Returning true stops the system from finishing the activity while that request is still
        // pending; in any other state the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "handle KEYCODE_BACK stateString="+
                    VideoWrapper.instance().stateString());
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                ActivityUtils.finishActivity(mActivity);
                return true;
            }
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING)
                    || VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                viewBinding.ivVideoHungUp.performClick();
                return true;
            }
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                viewBinding.ivVideoFootStopPassBack.performClick();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both an OK result and a non-null data intent are required; anything else leaves the
        // current state untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            LogManger.print(Log.WARN, "LOG_TAG_VIDEO_CHAT", "resultCode != Activity.RESULT_OK || data == null");
            return;
        }
        if (requestCode == ExtraConstants.RequestCode.MEMBER) {
            // The -1 default marks a missing extra; a negative id is only logged, and memberId
            // keeps whatever value it already had.
            long memberId = data.getLongExtra("data", -1);
            if (memberId >= 0) {
                VideoWrapper.instance().videoChattingBean.memberId = memberId;
            } else {
                LogManger.print(Log.WARN, "LOG_TAG_VIDEO_CHAT", "members is empty");
            }
        } else if (requestCode == ExtraConstants.RequestCode.VIDEO_RECORD) {
            // Here a missing extra falls back to 0, which the check below treats as no target.
            VideoWrapper.instance().videoChattingBean.memberId = data.getLongExtra("data", 0);
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_VIDEO_CHAT", "resultCode != Activity.RESULT_OK || data == null");
        }
        // A memberId of 0 means no one was chosen, so no invite is sent.
        if (VideoWrapper.instance().videoChattingBean.memberId == 0) {
            LogManger.print(Log.WARN, "LOG_TAG_VIDEO_CHAT", "memberId empty");
            return;
        }
        boolean inviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING);
        boolean receiveInviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITED);
        boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);
        boolean passBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK);
        boolean whisperPassBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK);
        // An invite is only sent from idle: an outgoing or incoming invite, an active chat, or any
        // kind of pass-back blocks it.
        if (chatting || inviting || receiveInviting || passBacking || whisperPassBacking) {
            return;
        }
        // The inviting flag is set before the request, so a second result arriving meanwhile fails
        // the check above, and refreshPageState in either callback shows the waiting layout while
        // the flag stays set.
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITING, true);
        VideoWrapper.instance().sendInvite(VideoWrapper.instance().videoChattingBean.memberId, new JsonCallback<VideoCallResponseBean.DataBean>() {
            @Override
            public void onSuccess(VideoCallResponseBean.DataBean obj) {
                refreshPageState();
            }

            @Override
            public void onFailure(int code, String msg) {
                refreshPageState();
                // A failure code of 511 adds the no-permission toast; every other failure only
                // refreshes the page.
                if (511 == code) {
                    showToastById(R.string.CALL_FAILED_NO_PERMISSION);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters the network listener and nulls it so the 10-second offline timer can no
        // longer be started for this dead page.
        if (networkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
            networkStatusChangedListener = null;
        }
        //视频预览结束
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITING, false);
        // Clears the shared pass-back and chat flags, the chat resolution and the remote-stream
        // flag so the next entry to the page starts from idle defaults.
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_PASS_BACK, false);
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_CHATTING, false);
        VideoWrapper.instance().chatResolution = VideoWrapper.DEFAULT_VIDEO_RESOLUTION;
        VideoWrapper.instance().gotoVideoTime = 0;
        VideoWrapper.instance().isOtherStreamStart = false;

        // videoIsPreview is cleared 10 ms later on the UI thread, not during onDestroy itself.
        ThreadUtils.runOnUiThreadDelayed(() -> VideoWrapper.instance().videoIsPreview = false, 10);

        dismissProgressDialog();
        if (onCallStateChanged != null) {
            PhoneStateListenerWrapper.unregisterListener(onCallStateChanged);
            onCallStateChanged = null;
        }
        // Cancelling here keeps a pending offline timer from calling finishActivity on a destroyed
        // page.
        if (offlineCountDownTimer != null) {
            offlineCountDownTimer.cancel();
            offlineCountDownTimer = null;
        }

        VideoWrapper.instance().gotoVideoTime = 0;
        super.onDestroy();
    }

    /**
     * The code treats a null viewBinding as the page being closed; asynchronous callbacks use this
     * before touching views.
     */
    public boolean isUIClosed() {
        return viewBinding == null;
    }

    @Override
    public void initView() {
        // With initEntry true, both the invite and pass-back buttons get their visibility straight
        // from the service permissions, whatever the current call state.
        refreshServicePermission(true);
        // Sets the camera direction from the cloud control setting before any preview or push
        // starts.
        viewBinding.pushStreamVideoView.initCameraDirection(CloudControlWrapper.getPushStreamCameraId(false));
        viewBinding.ivFinish.setOnClickListener(v -> {
            LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "handle ivFinish stateString="+
                    VideoWrapper.instance().stateString());
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                ActivityUtils.finishActivity(mActivity);
                return;
            }
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING)
                    || VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                viewBinding.ivVideoHungUp.performClick();
                return;
            }
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                viewBinding.ivVideoFootStopPassBack.performClick();
                return;
            }
            ActivityUtils.finishActivity(mActivity);
        });

        // The switch-camera button is only made visible when the device reports two or more
        // cameras; otherwise it keeps its layout visibility.
        if (CommUtils.cameraNumbers() >= 2) {
            viewBinding.ivOnSwitchCameraClicked.setVisibility(View.VISIBLE);
        }
        viewBinding.ivOnSwitchCameraClicked.setOnClickListener(view -> {
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                return;
            }
            // Debounces repeated taps so a burst of clicks does not flip the camera several times.
            if (DoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            viewBinding.pushStreamVideoView.switchCamera();
        });
        // A 3000 ms no-double-click window; opens the member list with type 2, and the chosen
        // member comes back through onActivityResult under RequestCode.MEMBER.
        viewBinding.ivVideoInvite.setOnClickListener(new OnNoDoubleClickListener(3000) {
            @Override
            public void onNoDoubleClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    showToastById(R.string.network_err);
                    return;
                }
                Intent intent = new Intent(mActivity, MemberListActivity.class);
                intent.putExtra("type", 2);
                mActivity.startActivityForResult(intent, ExtraConstants.RequestCode.MEMBER);
            }
        });
        viewBinding.ivVideoHungUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    showToastById(R.string.network_err);
                    ActivityUtils.finishActivity(mActivity);
                    return;
                }
                // chattingDelay is a shared 3-second latch: the first tap sets it and schedules
                // its reset, so further taps within 3000 ms are ignored, including those made by
                // performClick from the back key, the wait timer, phone off-hook or member-offline
                // events.
                if (VideoWrapper.instance().chattingDelay) {
                    return;
                }
                VideoWrapper.instance().chattingDelay = true;
                ThreadUtils.runOnUiThreadDelayed(() -> VideoWrapper.instance().chattingDelay = false, 3000);
                showProgressDialog();
                VideoWrapper.instance().cancelInviteOrStopVideoChat(new JsonCallback<VideoCallResponseBean.DataBean>() {
                    @Override
                    public void onFailure(int e, String msg) {
                        super.onFailure(e, msg);
                        refreshPageState();
                        dismissProgressDialog();
                        // On failure the button is re-enabled and the page redrawn so the user can
                        // try again.
                        viewBinding.ivVideoHungUp.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(VideoCallResponseBean.DataBean obj) {
                        // On success both streams are stopped before the page finishes, unless the
                        // page is already closed.
                        if (isUIClosed()) {
                            return;
                        }
                        viewBinding.pushStreamVideoView.stopPushStream();
                        viewBinding.pullStreamVideoView.stopPlayPullStream();
                        dismissProgressDialog();
                        ActivityUtils.finishActivity(mActivity);
                    }
                });
            }
        });
        viewBinding.ivVideoPassBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A 300 ms debounce against double taps.
                if (DoubleClickUtils.isFastDoubleClick(300)) {
                    return;
                }
                if (!NetworkUtils.isConnected()) {
                    showToastById(R.string.network_err);
                    return;
                }
                // A whisper pass-back already in progress blocks an ordinary pass-back start.
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                    return;
                }
                // Example: a stop succeeded at t=10000 ms; a tap at 11000 ms gives 1000 < 1500 and
                // shows the too-frequent toast, while a tap at 11600 ms goes ahead.
                if (System.currentTimeMillis() - lastStopTime < 1500) {
                    showToastById(R.string.error_request_frequent);
                    return;
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                    return;
                }
                // The pass-back flag is set before the request, so the refresh in the success
                // callback shows the pass-back layout.
                VideoWrapper.instance().setVideoState(VideoWrapper.STATE_PASS_BACK, true);
                showProgressDialog();
                VideoWrapper.instance().startPassBack(new JsonCallback<VideoStartPassBackResponseBean.DataBean>() {
                    @Override
                    public void onFailure(int e, String msg) {
                        super.onFailure(e, msg);
                        refreshPageState();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(VideoStartPassBackResponseBean.DataBean obj) {
                        if (isUIClosed()) {
                            return;
                        }
                        // Pushing starts only after the server returns the target URLs in
                        // obj.urls.
                        viewBinding.pushStreamVideoView.startPushStream(obj.urls);
                        refreshPageState();
                        dismissProgressDialog();
                    }
                });
            }
        });
        viewBinding.ivVideoFootStopPassBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtils.isFastDoubleClick(300)) {
                    return;
                }
                if (!NetworkUtils.isConnected()) {
                    // Like the hang-up button, losing the network here closes the page instead of
                    // just showing the toast.
                    showToastById(R.string.network_err);
                    ActivityUtils.finishActivity(mActivity);
                    return;
                }
                showProgressDialog();
                VideoWrapper.instance().stopPassBack(new JsonCallback<VideoStopPassBackResponseBean.DataBean>() {
                    @Override
                    public void onFailure(int e, String msg) {
                        super.onFailure(e, msg);
                        refreshPageState();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(VideoStopPassBackResponseBean.DataBean obj) {
                        // The stop time is recorded before the closed-page check and feeds the
                        // 1500 ms restart throttle on the pass-back button.
                        lastStopTime = System.currentTimeMillis();
                        if (isUIClosed()) {
                            return;
                        }
                        viewBinding.pushStreamVideoView.stopPushStream();
                        refreshPageState();
                        dismissProgressDialog();
                        showToastById(R.string.close_pass_back);
                    }
                });
            }
        });
        viewBinding.ivVideoMute.setOnClickListener(new OnNoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View view) {
                // Flips the user's mute choice and shows it as the button's selected state before
                // applying it to the push stream.
                isChecked = !isChecked;
                viewBinding.ivVideoMute.setSelected(isChecked);
                viewBinding.pushStreamVideoView.toggleAudioMute(isChecked); //切换声音开关
            }
        });

        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "初始化视频页面");
        // Draws the initial layout from whatever state the shared wrapper already holds.
        refreshPageState();
        // Requests a token only when the wrapper has none yet.
        if (TextUtils.isEmpty(VideoWrapper.instance().token)) {
            VideoWrapper.instance().requestToken();
        }
        // 注册网络状态监听
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }

    /**
     * A 10-second grace timer started on disconnect; if the network has not come back when it
     * ends, the page clears its session flags and closes.
     */
    private CountDownTimer offlineCountDownTimer;
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
            // Cancels any earlier timer first so only one countdown runs at a time.
            if (offlineCountDownTimer != null) {
                offlineCountDownTimer.cancel();
                offlineCountDownTimer = null;
            }
            offlineCountDownTimer = new CountDownTimerDefaultImpl(10000) {
                @Override
                public void onTick(long l) {
                    // Once connectivity returns during the countdown the timer is cancelled, so
                    // onFinish is not reached.
                    if (NetworkUtils.isConnected()) {
                        offlineCountDownTimer.cancel();
                    }
                    LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "等待网络恢复的倒计时 " + (l / 1000) +
                            "/offlineCountDownTimer=" + offlineCountDownTimer +
                            "/mActivity=" + mActivity);
                }

                @Override
                public void onFinish() {
                    // Connectivity restored just at the end: drop the timer and keep the page.
                    if (NetworkUtils.isConnected()) {
                        offlineCountDownTimer.cancel();
                        offlineCountDownTimer = null;
                        return;
                    }
                    // Still offline after 10 s: the invite, chat and pass-back flags are cleared
                    // locally, without any server request, before the page is finished.
                    VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITING, false);
                    VideoWrapper.instance().setVideoState(VideoWrapper.STATE_CHATTING, false);
                    VideoWrapper.instance().setVideoState(VideoWrapper.STATE_PASS_BACK, false);
                    ActivityUtils.finishActivity(mActivity);
                }
            };
            offlineCountDownTimer.start();
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            // Reconnecting cancels the pending countdown.
            if (offlineCountDownTimer != null) {
                offlineCountDownTimer.cancel();
                offlineCountDownTimer = null;
            }
        }
    };

    /**
     * When the phone goes off-hook during an active video chat, the chat is ended through the
     * hang-up button; an invite or pass-back in progress is not touched.
     */
    PhoneStateListenerWrapper.OnCallStateChanged onCallStateChanged = new PhoneStateListenerWrapper.OnCallStateChanged() {
        @Override
        public void off_hook() {
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                viewBinding.ivVideoHungUp.performClick();
            }
        }
    };

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy.
        PhoneStateListenerWrapper.registerListener(onCallStateChanged);
        handlePassBackWhenReceiveIntent();
    }

    /**
     * Leaving the foreground ends the session: an invite or chat is cancelled and pass-back is
     * stopped, so the page cannot keep streaming from the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "onStop");
        // Server requests are only sent while connected; offline, only the local Rtc player and
        // pusher below are stopped.
        if (NetworkUtils.isConnected()) {
            // 页面退出关闭拉推流
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING)
                    || VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                VideoWrapper.instance().cancelInviteOrStopVideoChat(new JsonCallback<VideoCallResponseBean.DataBean>() {
                    @Override
                    public void onSuccess(VideoCallResponseBean.DataBean obj) {
                        if (isUIClosed()) {
                            return;
                        }
                        refreshPageState();
                    }
                });
            }
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                VideoWrapper.instance().stopPassBack(new JsonCallback<VideoStopPassBackResponseBean.DataBean>() {
                    @Override
                    public void onSuccess(VideoStopPassBackResponseBean.DataBean obj) {
                        if (isUIClosed()) {
                            return;
                        }
                        refreshPageState();
                    }
                });
            }
        }

        // The player and pusher are stopped in every case, and their resources are released 100 ms
        // later on the UI thread, after the stop calls.
        Rtc.getInstance().stopPlayer();
        Rtc.getInstance().stopPush();
        ThreadUtils.runOnUiThreadDelayed(() -> {
            Rtc.getInstance().releasePullResources();
            Rtc.getInstance().releasePushResources();
        }, 100);
    }

    /**
     * With initEntry false (a permission switch event), the invite button is left alone while
     * inviting, invited or chatting, and the pass-back button while passing back, so a permission
     * change does not hide a button that is in use.
     */
    public void refreshServicePermission(boolean initEntry) {
        boolean videoCallEnable = VideoWrapper.instance().isVideoCallEnable();
        boolean videoPassBackEnable = VideoWrapper.instance().isVideoPassBackEnable();
        boolean inviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING);
        boolean receiveInviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITED);
        boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);
        if (initEntry) {
            viewBinding.ivVideoInvite.setVisibility(videoCallEnable ? View.VISIBLE : View.GONE);
            viewBinding.ivVideoPassBack.setVisibility(videoPassBackEnable ? View.VISIBLE : View.GONE);
        } else {
            if (inviting || receiveInviting || chatting) {
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "inviting || receiveInviting || chatting 不做处理");
            } else {
                viewBinding.ivVideoInvite.setVisibility(videoCallEnable ? View.VISIBLE : View.GONE);
            }
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "PASS_BACK_ING 不做处理");
            } else {
                viewBinding.ivVideoPassBack.setVisibility(videoPassBackEnable ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * push stream 开启视频静音
     */
    private void toggleAudioMute(boolean isMute) {
        // Example: the user muted (isChecked true) and talking stops, so toggleAudioMute(false)
        // gives false || true = true and the stream stays muted; with isChecked false it unmutes.
        isMute = isMute || isChecked;
        viewBinding.pushStreamVideoView.toggleAudioMute(isMute);
        viewBinding.ivVideoMute.setSelected(isMute);
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "toggleAudioMute  是否视频静音=" + isMute);
    }

    /**
     * Restarts the chronometer from the current elapsed-realtime base, so every refreshPageState
     * in pass-back or chat resets the shown duration to zero; each tick formats the elapsed
     * milliseconds through DateTimeUtil.
     */
    private void refreshVideoConnectedTime() {
        viewBinding.tvVideoConnectedTime.setOnChronometerTickListener(chronometer -> {
            long time = SystemClock.elapsedRealtime() - chronometer.getBase();
            chronometer.setText(DateTimeUtil.formatVideoConnectedTime(time));
        });
        viewBinding.tvVideoConnectedTime.setVisibility(View.VISIBLE);
        viewBinding.tvVideoConnectedTime.setBase(SystemClock.elapsedRealtime());
        viewBinding.tvVideoConnectedTime.start();
    }

    /**
     * Hides both timers, all footers and the pull view first, then shows one layout by priority:
     * pass-back, then inviting, then chatting, else the idle layout. The idle and incoming-invite
     * flags are only logged, and whisper pass-back falls through to the idle branch.
     */
    private void refreshPageState() {
        if (isUIClosed()) {
            return;
        }
        viewBinding.tvVideoConnectedTime.setVisibility(View.GONE);
        viewBinding.tvVideoConnectedTime.stop();
        viewBinding.tvVideoWaitResponse.setVisibility(View.GONE);
        viewBinding.tvVideoWaitResponse.stop();

        viewBinding.ivVideoFootStopPassBack.setVisibility(View.GONE);
        viewBinding.vgVideoFootChatting.setVisibility(View.GONE);
        viewBinding.vgVideoFootNormal.setVisibility(View.GONE);

        viewBinding.pullStreamVideoView.setVisibility(View.GONE);

        boolean idle = VideoWrapper.instance().isIdle();
        boolean inviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING);
        boolean receiveInviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITED);
        boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);
        boolean passBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK);
        LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "刷新页面状态  /idle=" + idle
                + " /inviting=" + inviting
                + " /receiveInviting=" + receiveInviting
                + " /chatting=" + chatting
                + " /passBacking=" + passBacking
                + " /whisperPassBacking=" + VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK));
        if (passBacking) {
            viewBinding.pullStreamVideoView.setVisibility(View.GONE);
            // During pass-back only the local camera is shown, in preview mode, with the stop
            // button and duration timer.
            viewBinding.pushStreamVideoView.setPreview(true);
            viewBinding.pushStreamVideoView.setVisibility(View.VISIBLE);

            viewBinding.ivVideoFootStopPassBack.setVisibility(View.VISIBLE);
            refreshVideoConnectedTime();

            // Sets the focus target below the switch-camera button so key-based focus moves to the
            // button visible in this state.
            viewBinding.ivOnSwitchCameraClicked.setNextFocusDownId(R.id.ivVideoFootStopPassBack);
        } else if (inviting) {
            viewBinding.vgVideoFootChatting.setVisibility(View.VISIBLE);

            viewBinding.tvVideoWaitResponse.setVisibility(View.VISIBLE);
            // Each tick shows the waiting text with the seconds elapsed; at 30000 ms or more it
            // hangs up through the hang-up button, shows the missed-invitation toast and calls
            // invitationMissed, which redraws the page and stops this timer.
            viewBinding.tvVideoWaitResponse.setOnChronometerTickListener(chronometer -> {
                long time = SystemClock.elapsedRealtime() - chronometer.getBase();
                chronometer.setText(StringUtil.contact(getString(R.string.waiting_for_response),
                        DateTimeUtil.formatVideoWaitingForResponseTime(time), "s"));
                if (time >= 30000) {
                    viewBinding.ivVideoHungUp.performClick();
                    LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "发送视频单呼后对方未接");
                    showToastById(com.galdetia.pocstar.common.R.string.VIDEO_MEMBER_MISS_INVITATION);
                    invitationMissed();
                }
            });
            viewBinding.tvVideoWaitResponse.setBase(SystemClock.elapsedRealtime());
            viewBinding.tvVideoWaitResponse.start();
            // After one second, the preview is switched off, but only if the invite is still
            // pending by then.
            ThreadUtils.runOnUiThreadDelayed(() -> {
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING)) {
                    viewBinding.pushStreamVideoView.setPreview(false);
                }
            }, 1000);

        } else if (chatting) {
            viewBinding.pushStreamVideoView.setPreview(false);
            viewBinding.pullStreamVideoView.setVisibility(View.VISIBLE);
            viewBinding.vgVideoFootChatting.setVisibility(View.VISIBLE);
            String pushStreamUrl = VideoWrapper.instance().videoChattingBean.pushUrl;
            String pullStreamUrl = VideoWrapper.instance().videoChattingBean.pullUrl;
            // Logs command lines for playing the push and pull URLs by hand with low buffering, at
            // verbose level only.
            LogManger.print(Log.VERBOSE, "LOG_TAG_VIDEO_CHAT", "push stream run in cmd\nffplay.exe -fflags nobuffer"
                    + " -analyzeduration 100000 " + "\"" + pushStreamUrl + "\"");
            LogManger.print(Log.VERBOSE, "LOG_TAG_VIDEO_CHAT", "pull stream run in cmd\nffplay.exe -fflags nobuffer"
                    + " -analyzeduration 100000 " + "\"" + pullStreamUrl + "\"");
            //延迟开流
            ThreadUtils.runOnUiThreadDelayed(() -> {
                if (isUIClosed() || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                        || !VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                    return;
                }
                viewBinding.pushStreamVideoView.startPushStream(pushStreamUrl);
                viewBinding.pullStreamVideoView.startPlayPullStream(pullStreamUrl);
                viewBinding.pushStreamVideoView.setPreview(false);
            }, 1000);

            refreshVideoConnectedTime();
            viewBinding.ivOnSwitchCameraClicked.setNextFocusDownId(R.id.ivVideoHungUp);
        } else {
            // Idle layout: local preview on and the normal footer with the invite button.
            viewBinding.pushStreamVideoView.setPreview(true);
            viewBinding.vgVideoFootNormal.setVisibility(View.VISIBLE);
            viewBinding.ivOnSwitchCameraClicked.setNextFocusDownId(R.id.ivVideoInvite);
        }
    }

    private void handlePassBackWhenReceiveIntent() {
        // A non-empty "type" extra toggles pass-back: it stops pass-back if running and starts it
        // otherwise. Going through performClick applies the same debounce, network and throttle
        // checks as a tap.
        if (getIntent() != null && StringUtil.isNotEmpty(getIntent().getStringExtra("type"))) {
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                viewBinding.ivVideoFootStopPassBack.performClick(); // 关闭回传
            } else {
                viewBinding.ivVideoPassBack.performClick(); //申请回传
            }
        }
    }

    @Override
    public boolean useEvenBus() {
        // Opts this page into the EventBus subscriber methods below.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void servicePermissionSwitchEvent(ServicePermissionSwitchEvent event) {
        // Permission changes take the non-initial path, which leaves buttons in use untouched.
        refreshServicePermission(false);
    }

    /**
     * Mutes the push stream's audio while someone talks and unmutes when they stop, in chat and
     * pass-back; any unmute still keeps the user's own mute through toggleAudioMute.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speakEvent(SpeakEvent event) {
        SlEvent slEvent = event.slEvent();
        switch (slEvent.id()) {
            // The case the log names START_SPEAK, for the user's own talking.
            case 54:
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "START_SPEAK 自己开始讲话");
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                    toggleAudioMute(true);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                    toggleAudioMute(true);
                }
                // For whisper pass-back, own talking only counts when this user is in the same
                // group as the pass-back's dispatchId.
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)
                        && GroupWrapper.instance().isInSameGroup(AccountWrapper.instance().getMyselfUid(),
                        StringUtil.parse2Long(VideoWrapper.instance().videoWhisperPassingBackBean.dispatchId))) {
                    toggleAudioMute(true);
                }
                break;
            case 55:
            // Ids 55 and 57 share this branch, which the log describes as the user's own speaking
            // stopping or being cut off.
            case 57:
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "自己停止讲话或被摘麦 " + BizUtil.convertSLEventJson(slEvent));
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                    toggleAudioMute(false);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                    toggleAudioMute(false);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)
                        && GroupWrapper.instance().isInSameGroup(AccountWrapper.instance().getMyselfUid(),
                        StringUtil.parse2Long(VideoWrapper.instance().videoWhisperPassingBackBean.dispatchId))) {
                    toggleAudioMute(false);
                }
                break;
            // The case the log names MEMBER_START_SPEAK, for another member.
            case 59:
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "MEMBER_START_SPEAK 其他用户开始讲话/uid="
                        + slEvent.uid() + "/gid=" + slEvent.gid());
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                    toggleAudioMute(true);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                    toggleAudioMute(true);
                }
                // For whisper pass-back, another member's talk only counts when the event's gid is
                // the dispatchId's group.
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)
                        && GroupWrapper.instance().isInThatGroup(StringUtil.parse2Long(VideoWrapper.instance()
                        .videoWhisperPassingBackBean.dispatchId), slEvent.gid())) {
                    toggleAudioMute(true);
                }
                break;
            // The case the log names MEMBER_STOP_SPEAK; it undoes the id 59 mute under the same
            // conditions.
            case 60:
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "MEMBER_STOP_SPEAK 其他用户停止讲话/uid="
                        + slEvent.uid() + "/gid=" + slEvent.gid());
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                    toggleAudioMute(false);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                    toggleAudioMute(false);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)
                        && GroupWrapper.instance().isInThatGroup(StringUtil.parse2Long(VideoWrapper.instance()
                        .videoWhisperPassingBackBean.dispatchId), slEvent.gid())) {
                    toggleAudioMute(false);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 对方网络差连接不上
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberOfflineEvent(VideoEvent event) {
        // Acts only on memberOffline while chatting: it shows the stream-interruption toast and
        // hangs up through the button, which is itself subject to the network check and the
        // 3-second latch.
        if (event.code == VideoEvent.Code.memberOffline && VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
            showToastById(com.galdetia.pocstar.common.R.string.video_stream_interruption);
            viewBinding.ivVideoHungUp.performClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kickOutEvent(KickOutEvent event) {
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "KickOutEvent " + VideoWrapper.instance().stateString());
        // A kick-out and an account transfer are both handled by forceOut.
        forceOut();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAccountTransfer(AccountTransferEvent event) {
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "AccountTransferEvent " + VideoWrapper.instance().stateString());
        forceOut();
    }

    /**
     * Sends the cancel and stop requests with null callbacks and finishes at once, without waiting
     * for their replies.
     */
    private void forceOut() {
        if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING)
                || VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
            VideoWrapper.instance().cancelInviteOrStopVideoChat(null);
        }
        if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
            VideoWrapper.instance().stopPassBack(null);
        }
        ActivityUtils.finishActivity(mActivity);
    }

    /**
     * Priority 10 puts this subscriber ahead of lower-priority VideoEvent subscribers on the same
     * thread mode; memberOfflineEvent receives the same events.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onVideoTransmitMsgEvent(VideoEvent event) {
        switch (event.code) {
            case 3:
                // Code 3 applies event.resolution to the push stream.
                viewBinding.pushStreamVideoView.changeResolution(event.resolution);
                break;
            case VideoEvent.Code.switchCamera:
                int rtcData = StringUtil.parse2Int(StringUtil.getStringValue(event.json, "rtcData"), 0);
                // The same debounce as the switch-camera button, so a remote request and a tap
                // close together switch only once.
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                viewBinding.pushStreamVideoView.switchCamera();
                break;
            case VideoEvent.Code.dispatcherStartWhisperPassBack: //“调度员将您强拉”
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "调度员强拉");
                // A forced whisper pass-back started by the dispatcher closes this page after a
                // short toast.
                ToastUtils.showShort(R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
                ActivityUtils.finishActivity(this);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonEvent event) {
        // Only id 10 with the name local_capture_video or local_capture_image, compared
        // case-insensitively, is considered; it closes the page unless a pass-back is running.
        if (event.event.id() != 10) {
            return;
        }
        if (!"local_capture_video".equalsIgnoreCase(event.event.name())
                && !"local_capture_image".equalsIgnoreCase(event.event.name())) {
            return;
        }
        if (!VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
            ActivityUtils.finishActivity(this);
        }
    }


    @Override
    public void hungUp() {
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "hungUp");
        // Finishing is deferred 50 ms on the UI thread.
        ThreadUtils.runOnUiThreadDelayed(() -> ActivityUtils.finishActivity(mActivity), 50);
    }

    @Override
    public void afterDispatcherStopPassBack() {  //调度员停止回传
        // Stops the local push before redrawing, since the pass-back flag is no longer reported as
        // running.
        viewBinding.pushStreamVideoView.stopPushStream();
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "afterDispatcherStopPassBack");
        refreshPageState();
    }

    @Override
    public void invitationRefused() {
        // Stops the waiting timer first, although refreshPageState also stops it.
        viewBinding.tvVideoWaitResponse.stop();
        refreshPageState();
    }

    @Override
    public void invitationMissed() {  //视频单呼超时未响应
        // Also reached from the 30-second wait timeout in refreshPageState.
        refreshPageState();
        viewBinding.tvVideoWaitResponse.stop();
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "invitationMissed");
    }

    @Override
    public void invitationBusying() { //调度员通话中
        refreshPageState();
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "invitationBusying");
        viewBinding.tvVideoWaitResponse.stop();
    }

    @Override
    public void afterDispatcherChangePassBackResolution(int newResolution) {
        // Applies the dispatcher's new resolution to the running pass-back push stream.
        viewBinding.pushStreamVideoView.changeResolution(newResolution);
    }

    @Override
    public void invitationAccepted() { //调度员接听视频单呼
        refreshPageState();
    }

    @Override
    public void afterDispatcherChangeChattingResolution(int newResolution) {
        // Applies the dispatcher's new resolution to the running chat push stream.
        viewBinding.pushStreamVideoView.changeResolution(newResolution);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyForceStop(NotifyForceStopEvent event) {
        // A null event is only logged and ignored.
        if (event == null) {
            Log.i(TAG, "NotifyForceStopEvent is null");
            return;
        }
        Log.i(TAG, "receive notifyForceStop > reason = " + event.reason);
        // Reason 1 adds a long network-error toast; every non-null event closes the page 50 ms
        // later.
        if (event.reason == 1) {
            ToastUtils.showLong(R.string.network_err);
        }
        ThreadUtils.runOnUiThreadDelayed(() -> ActivityUtils.finishActivity(mActivity), 50);
    }
}
