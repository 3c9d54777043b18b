/*
 * Runs the screen for a one-to-one video call, for pass-back (pushing the local camera stream) and
 * for the idle preview, where the user can also switch talk group. All session state lives in the
 * VideoWrapper singleton. Button handlers set a state there, send the matching request, and redraw
 * from the callbacks through refreshPageState, which picks the visible views from whatever flags
 * the wrapper holds at that moment. EventBus subscribers and the VideoContract.View callbacks
 * react to talk, group, kick-out, network and dispatcher events by muting audio, redrawing or
 * closing the page. onCreate, initView and initData set things up in that order; onStop ends any
 * live session and stops the streams, and onDestroy resets the wrapper fields and unregisters the
 * listeners.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.ServicePermissionSwitchEvent;
import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.bean.event.forward.AccountTransferEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.bean.event.forward.KickOutEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.bean.response.VideoCallResponseBean;
import com.galdetia.pocstar.common.bean.response.VideoStartPassBackResponseBean;
import com.galdetia.pocstar.common.bean.response.VideoStopPassBackResponseBean;
import com.galdetia.pocstar.common.biz.listener.CountDownTimerDefaultImpl;
import com.galdetia.pocstar.common.biz.listener.OnNoDoubleClickListener;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PhoneStateListenerWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.VideoContract;
import com.galdetia.pocstar.common.presenter.VideoPresenter;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.DoubleClickUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityVideoBinding;
import com.galdetia.pocstar.large.databinding.LargeItemGroupVideoBinding;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.ixlanex.core.ConfigManager;
import com.ixlanex.core.Rtc;
import com.ixlanex.org.event.CameraRotateEvent;
import com.ixlanex.org.event.CameraSwitchEvent;
import com.ixlanex.org.event.NotifyForceStopEvent;
import com.ixlanex.org.event.NotifyVideoNetworkEvent;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter and view binding types are bound through createPresenter and initViewBinding. The
 * VideoContract.View callbacks near the end (hungUp, the invitation results and the resolution
 * changes) are how the presenter drives this page.
 */
public class VideoActivity extends PocBaseActivity<VideoPresenter, LargeActivityVideoBinding> implements VideoContract.View {
    /**
     * Constant true, so every resumeStream event reaches resumeStreamWhenChatting.
     */
    private static final boolean isResumeStreamWhenChatting = true;
    /**
     * Null until the group list is first opened. switchGroup builds a new window each time, and
     * groupEvent dismisses it if it is showing.
     */
    private PopupWindow popupWindowGroupList;
    /**
     * Created when the network drops and cancelled and cleared on reconnect, when the countdown
     * ends while online, or in onDestroy. onDisconnected cancels any earlier timer before making a
     * new one, so at most one runs.
     */
    CountDownTimer offlineCountDownTimer;

    @Override
    public LargeActivityVideoBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityVideoBinding.inflate(inflater);
    }

    @Override
    public VideoPresenter createPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rules as the ivFinish button, except that in any other
        // state it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "handle KEYCODE_BACK stateString=" + VideoWrapper.instance().stateString());
            // Offline, the page closes at once without telling the server, since no request could
            // be sent.
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                ActivityUtils.finishActivity(mActivity);
                return true;
            }
            // Going through performClick reuses the button listeners, so the hang-up debounce, the
            // progress dialog and the finish-on-success behaviour all apply here too.
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING) || VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                viewBinding.ivVideoHungUp.performClick();
                return true;
            } else if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                viewBinding.ivVideoFootStopPassBack.performClick();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers return their target member this way; a cancelled pick or an empty result
        // leaves the current state untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            LogManger.print(Log.WARN, "LOG_TAG_VIDEO_CHAT", "resultCode != Activity.RESULT_OK || data == null");
            return;
        }
        if (requestCode == ExtraConstants.RequestCode.MEMBER) {
            @SuppressWarnings("unchecked")
            List<Types.Member> members = data.getParcelableArrayListExtra("data");
            if (members == null || members.isEmpty() || members.get(0) == null) {
                LogManger.print(Log.WARN, "LOG_TAG_VIDEO_CHAT", "members is empty");
            } else {
                VideoWrapper.instance().videoChattingBean.memberId = members.get(0).user.uid;
            }
        } else if (requestCode == ExtraConstants.RequestCode.VIDEO_RECORD) {
            // The call-record screen returns the uid as a long; a missing extra gives 0, which the
            // check below rejects.
            VideoWrapper.instance().videoChattingBean.memberId = data.getLongExtra("data", 0);
        } else {
            LogManger.print(Log.WARN, "LOG_TAG_VIDEO_CHAT", "resultCode != Activity.RESULT_OK || data == null");
        }
        // Zero means there is no target to call, so no invite is sent.
        if (VideoWrapper.instance().videoChattingBean.memberId == 0) {
            LogManger.print(Log.WARN, "LOG_TAG_VIDEO_CHAT", "memberId empty");
            return;
        }
        // An invite is not started during a whisper pass-back, although memberId has already been
        // stored above.
        if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) return;
        //发起视频单呼
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITING, true);
        // The state is set to INVITING before the request goes out, so the page can show the
        // waiting view. Both callbacks redraw from whatever state the wrapper holds once the reply
        // arrives.
        VideoWrapper.instance().sendInvite(VideoWrapper.instance().videoChattingBean.memberId, new JsonCallback<VideoCallResponseBean.DataBean>() {
            @Override
            public void onSuccess(VideoCallResponseBean.DataBean data) {
                refreshPageState();
            }

            @Override
            public void onFailure(int code, String msg) {
                refreshPageState();

                // Only failure code 511 gets the no-permission toast; other failures just redraw
                // the page.
                if (511 == code) {
                    ToastUtils.showShort(R.string.CALL_FAILED_NO_PERMISSION);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the call screen appear over the lock screen and keep the display on
        // while it is open.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |     //允许该Activity在keyguardManager.isKeyguardLocked()为true时显示
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |     //类似于FLAG_SHOW_WHEN_LOCKED,该flag仅在Activity在锁屏未加密时有用。
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        // Marks the camera preview as active in the shared wrapper; onDestroy clears it 1000 ms
        // after the page is destroyed.
        VideoWrapper.instance().videoIsPreview = true;
        // Records when the page was opened; onDestroy resets it to 0.
        VideoWrapper.instance().gotoVideoTime = System.currentTimeMillis();
    }

    /**
     * A null binding counts as closed. Asynchronous callbacks check this before they touch any
     * view.
     */
    public boolean isUIClosed() {
        return null == viewBinding;
    }

    @Override
    public void initView() {
        // Button visibility is set from the permissions first, with isInit true, so the first pass
        // ignores the current call state.
        refreshServicePermission(true);
        // The camera that the push view starts with comes from the cloud-control setting.
        viewBinding.pushStreamVideoView.initCameraDirection(CloudControlWrapper.getPushStreamCameraId(false));
        // The close button behaves like the back key, but in idle it finishes the page directly.
        viewBinding.ivFinish.setOnClickListener(v -> {
            LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "handle ivFinish stateString=" + VideoWrapper.instance().stateString());
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                ActivityUtils.finishActivity(mActivity);
                return;
            }
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING) || VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                viewBinding.ivVideoHungUp.performClick();
            } else if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                viewBinding.ivVideoFootStopPassBack.performClick();
            } else {
                ActivityUtils.finishActivity(mActivity);
            }
        });
        // The switch-camera button is shown only when there are two or more cameras and the device
        // is not isCP680.
        if (CommUtils.cameraNumbers() >= 2 && !DeviceUtils.isCP680()) { //当摄像头大于一个的时候则显示切换摄像头
            viewBinding.ivOnSwitchCameraClicked.setVisibility(View.VISIBLE);
            viewBinding.ivOnSwitchCameraClicked.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (!NetworkUtils.isConnected()) {
                        showToastById(R.string.network_err);
                        return;
                    }
                    // A second debounce through DoubleClickUtils, on top of the one in
                    // OnNoDoubleClickListener, keeps rapid taps from flipping the camera twice.
                    if (DoubleClickUtils.isFastDoubleClick()) return;
                    viewBinding.pushStreamVideoView.switchCamera();
                }
            });
        } else {
            viewBinding.ivOnSwitchCameraClicked.setVisibility(View.GONE);
        }
        viewBinding.ivVideoSwitchGroup.setOnClickListener(v -> {
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                return;
            }
            switchGroup();
        });
        // The chosen record comes back in onActivityResult under VIDEO_RECORD and starts a call to
        // that member.
        viewBinding.ivVideoRecord.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, VideoCallRecordActivity.class);
            mActivity.startActivityForResult(intent, ExtraConstants.RequestCode.VIDEO_RECORD);
        });
        viewBinding.ivVideoInvite.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    showToastById(R.string.network_err);
                    return;
                }
                // The picker opens in video mode; its result comes back under RequestCode.MEMBER.
                Intent intent = new Intent(mActivity, VideoChooseMemberActivity.class);
                intent.putExtra("type", ExtraConstants.MemberType.VIDEO);
                mActivity.startActivityForResult(intent, ExtraConstants.RequestCode.MEMBER);
            }
        });

        // Hang-up is reached from many paths: the button, the back key, the 30 s invite timeout,
        // member-offline, phone off-hook and a new invite intent. The shared chattingDelay flag
        // makes every path after the first a no-op for 3000 ms.
        viewBinding.ivVideoHungUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    showToastById(R.string.network_err);
                    ActivityUtils.finishActivity(mActivity);
                    return;
                }
                // While the flag is set, a repeated hang-up is dropped without showing a dialog or
                // sending a request.
                if (VideoWrapper.instance().chattingDelay) {
                    return;
                }
                VideoWrapper.instance().chattingDelay = true;
                // The flag clears itself 3000 ms later whether or not the request has finished.
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    VideoWrapper.instance().chattingDelay = false;
                }, 3000);
                showProgressDialog();
                // The button stays disabled until a failure re-enables it; on success the page
                // closes instead.
                viewBinding.ivVideoHungUp.setEnabled(false);
                VideoWrapper.instance().cancelInviteOrStopVideoChat(new JsonCallback<VideoCallResponseBean.DataBean>() {

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // On failure the page is redrawn from the wrapper state, which shows
                        // whatever session is still running.
                        refreshPageState();
                        dismissProgressDialog();
                        viewBinding.ivVideoHungUp.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(VideoCallResponseBean.DataBean data) {
                        if (isUIClosed()) {
                            return;
                        }
                        dismissProgressDialog();
                        // The page finishes 50 ms after the dialog is dismissed rather than at
                        // once.
                        ThreadUtils.runOnUiThreadDelayed(() -> {
                            ActivityUtils.finishActivity(mActivity);
                        }, 50);
                    }
                });
            }
        });
        viewBinding.ivVideoPassBack.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    showToastById(R.string.network_err);
                    return;
                }
                // Pass-back cannot start while a whisper pass-back is running.
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                    return;
                }
                // PASS_BACK is set before the request, so the back key and the close button
                // already route to stop-pass-back while the reply is pending.
                VideoWrapper.instance().setVideoState(VideoWrapper.STATE_PASS_BACK, true);
                showProgressDialog();
                VideoWrapper.instance().startPassBack(new JsonCallback<VideoStartPassBackResponseBean.DataBean>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        refreshPageState();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(VideoStartPassBackResponseBean.DataBean data) {
                        if (isUIClosed()) {
                            return;
                        }
                        // Pushing starts only after the server replies, using the URLs it returns.
                        viewBinding.pushStreamVideoView.startPushStream(data.urls);
                        refreshPageState();
                        dismissProgressDialog();
                    }
                });
            }
        });
        viewBinding.ivVideoFootStopPassBack.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    showToastById(R.string.network_err);
                    ActivityUtils.finishActivity(mActivity);
                    return;
                }
                showProgressDialog();
                // On success the page closes with a toast; on failure it redraws so the stop
                // button shows again if pass-back is still active.
                VideoWrapper.instance().stopPassBack(new JsonCallback<VideoStopPassBackResponseBean.DataBean>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        refreshPageState();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(VideoStopPassBackResponseBean.DataBean data) {
                        if (isUIClosed()) {
                            return;
                        }
                        dismissProgressDialog();
                        ToastUtils.showShort(R.string.close_pass_back);
                        VideoActivity.this.finish();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }

        });
        // The checkbox drives the push stream mute directly. toggleAudioMute sets this checkbox,
        // and that call reaches this listener again only when the checked state actually changes.
        viewBinding.cbVideoMute.setOnCheckedChangeListener((buttonView, isChecked) -> viewBinding.pushStreamVideoView.toggleAudioMute(isChecked));
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "初始化视频页面");
        refreshPageState();
        // A token is requested only when none is cached in the wrapper.
        if (TextUtils.isEmpty(VideoWrapper.instance().token)) {
            VideoWrapper.instance().requestToken();
        }
        // Unregistered in onDestroy; the listener closes the page after 10 s offline.
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }

    private void toggleAudioMute(boolean isMute) {
        // The stream is muted directly first, so it changes even when the checkbox already shows
        // the requested state and setChecked below fires no listener.
        viewBinding.pushStreamVideoView.toggleAudioMute(isMute);
        viewBinding.cbVideoMute.setChecked(isMute);
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "toggleAudioMute  是否视频静音=" + isMute);
    }

    private void refreshVideoConnectedTime() {
        // On each tick the time since the base is formatted; for example, 65 000 ms after start, t
        // = 65000 is passed to formatVideoConnectedTime.
        viewBinding.tvVideoConnectedTime.setOnChronometerTickListener(chronometer -> {
            long t = SystemClock.elapsedRealtime() - chronometer.getBase();
            chronometer.setText(DateTimeUtil.formatVideoConnectedTime(t));
        });
        viewBinding.tvVideoConnectedTime.setVisibility(View.VISIBLE);
        // The base is reset on every call, so each refreshPageState that lands in chatting or
        // pass-back restarts the counter from zero.
        viewBinding.tvVideoConnectedTime.setBase(SystemClock.elapsedRealtime());
        viewBinding.tvVideoConnectedTime.start();
    }

    /**
     * 刷新页面状态
     */
    private void refreshPageState() {
        // Safe to call from late callbacks, because it does nothing once the binding is gone.
        if (isUIClosed()) {
            return;
        }
        // Every state-specific view is hidden and both chronometers are stopped first, so each
        // branch below only has to show its own views.
        viewBinding.ivVideoSwitchGroup.setVisibility(View.GONE);
        viewBinding.tvVideoConnectedTime.setVisibility(View.GONE);
        viewBinding.tvVideoConnectedTime.stop();
        viewBinding.tvVideoWaitResponse.setVisibility(View.GONE);
        viewBinding.tvVideoWaitResponse.stop();
        viewBinding.ivVideoFootStopPassBack.setVisibility(View.GONE);
        viewBinding.vgVideoFootChatting.setVisibility(View.GONE);
        viewBinding.vgVideoFootNormal.setVisibility(View.GONE);

        boolean idle = VideoWrapper.instance().isIdle();
        boolean inviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING);
        boolean receiveInviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITED);
        boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);
        boolean passBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK);
        // receiveInviting and whisperPassBacking are only logged; unless another flag is also set,
        // those states take the idle branch.
        boolean whisperPassBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK);

        LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "刷新页面状态  " +
                "/idle=" + idle +
                " /inviting=" + inviting +
                " /receiveInviting=" + receiveInviting +
                " /chatting=" + chatting +
                " /passBacking=" + passBacking +
                " /whisperPassBacking=" + whisperPassBacking);
        // The order sets the priority: pass-back, then inviting, then chatting, then idle, so if
        // several flags are true only the first matching layout is shown.
        if (passBacking) {
            //回传中
            viewBinding.pullStreamVideoView.setVisibility(View.GONE);
            viewBinding.pushStreamVideoView.setPreview(true);
            viewBinding.pushStreamVideoView.setVisibility(View.VISIBLE);
            viewBinding.ivVideoFootStopPassBack.setVisibility(View.VISIBLE);
            refreshVideoConnectedTime();
        } else if (inviting) {
            //单呼调度员期间（等待对方接听）
            viewBinding.pullStreamVideoView.setVisibility(View.GONE);
            viewBinding.vgVideoFootChatting.setVisibility(View.VISIBLE);
            viewBinding.tvVideoWaitResponse.setVisibility(View.VISIBLE);
            // The wait label counts up from the base set just below. On a tick 30 000 ms or more
            // after the base, the call is hung up, a missed toast is shown and invitationMissed
            // redraws.
            viewBinding.tvVideoWaitResponse.setOnChronometerTickListener(chronometer -> {
                long waitTime = SystemClock.elapsedRealtime() - chronometer.getBase();
                // The label is the waiting text followed by the formatted seconds and a literal
                // "s".
                chronometer.setText(StringUtil.contact(getString(R.string.waiting_for_response), DateTimeUtil.formatVideoWaitingForResponseTime(waitTime), "s"));
                // Ticks after the 30 s mark run this block again; the hang-up is absorbed by
                // chattingDelay, and invitationMissed stops the chronometer.
                if (waitTime >= 30 * 1000) {//30s
                    viewBinding.ivVideoHungUp.performClick();
                    LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "发送视频单呼后对方未接");
                    showToastById(R.string.VIDEO_MEMBER_MISS_INVITATION);
                    invitationMissed();
                }
            });
            viewBinding.tvVideoWaitResponse.setBase(SystemClock.elapsedRealtime());
            viewBinding.tvVideoWaitResponse.start();

            // One second later the local preview is turned off, but only if the invite is still
            // pending by then.
            ThreadUtils.runOnUiThreadDelayed(() -> {
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING)) {
                    viewBinding.pushStreamVideoView.setPreview(false);
                }
            }, 1000);
        } else if (chatting) {
            //视频对讲中
            viewBinding.pullStreamVideoView.setVisibility(View.VISIBLE);
            viewBinding.vgVideoFootChatting.setVisibility(View.VISIBLE);
            String pushStreamUrl = VideoWrapper.instance().videoChattingBean.pushUrl;
            String pullStreamUrl = VideoWrapper.instance().videoChattingBean.pullUrl;
            LogManger.print(Log.VERBOSE, "LOG_TAG_VIDEO_CHAT", "pushStreamUrl=" + pushStreamUrl + "  pullStreamUrl=" + pullStreamUrl);

            // The URLs are captured when the page refreshes, and the streams start 1000 ms later
            // if the page is still open, not stopped, and chatting.
            ThreadUtils.runOnUiThreadDelayed(() -> {
                // The lifecycle check matters because onStop has already stopped both streams and
                // scheduled the Rtc resource release, so a stream started after it would keep
                // running.
                if (isUIClosed() || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                        || !VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                    return;
                }
                viewBinding.pushStreamVideoView.startPushStream(pushStreamUrl);
                viewBinding.pullStreamVideoView.startPlayPullStream(pullStreamUrl);
                viewBinding.pushStreamVideoView.setPreview(false);
            }, 1000);

            // The call timer starts at once, before the delayed stream start above.
            refreshVideoConnectedTime();
        } else {
            //idle
            viewBinding.pullStreamVideoView.setVisibility(View.GONE);
            // Idle shows the local camera and the normal footer; the group switch button also
            // depends on the group list being enabled.
            viewBinding.pushStreamVideoView.setVisibility(View.VISIBLE);
            viewBinding.vgVideoFootNormal.setVisibility(View.VISIBLE);
            viewBinding.ivVideoSwitchGroup.setVisibility(GroupWrapper.instance().isGroupListEnable() ? View.VISIBLE : View.GONE);
        }
    }

    private void switchGroup() {
        // A new popup and adapter are built on every open, so the list always reflects the group
        // list at the moment of the tap.
        @SuppressLint("InflateParams") View popWindowGroup = LayoutInflater.from(mActivity).inflate(R.layout.large_popup_video_group, null);
        popWindowGroup.setLayoutParams(new ViewGroup.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        // Measuring with 0, 0 (unspecified size) lets the content size itself before the popup is
        // shown.
        popWindowGroup.measure(0, 0);
        RecyclerView rv = popWindowGroup.findViewById(R.id.rvGroup);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_common_divide_light, false));
        List<Types.Group> groupList = GroupWrapper.instance().getGroupList();
        LogManger.print("LOG_TAG_VIDEO_CHAT", "groupList=" + groupList);
        // The popup is focusable and, with setOutsideTouchable, a touch outside it dismisses it.
        popupWindowGroupList = new PopupWindow(popWindowGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowGroupList.setTouchable(true);
        popupWindowGroupList.setOutsideTouchable(true);
        popupWindowGroupList.setAnimationStyle(R.style.large_popwin_group_user_style);
        // Drops below the top bar, offset by the d10 and d5 dimensions.
        popupWindowGroupList.showAsDropDown(viewBinding.vgTopBar, getDimen(R.dimen.d10), getDimen(R.dimen.d5));
        // The watched-group list is read once when the popup opens, and every row is checked
        // against this same list.
        final List<Types.Group> watchGroupList = GroupWrapper.instance().getWatchGroupList();
        rv.setAdapter(new CommAdapter<Types.Group, LargeItemGroupVideoBinding>(mActivity, groupList) {

            @Override
            public LargeItemGroupVideoBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
                return LargeItemGroupVideoBinding.inflate(inflater, parent, attachToRoot);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void convert(LargeItemGroupVideoBinding binding, Types.Group itemData, int position) {
                binding.tvGroupName.setText(itemData.name);
                // The tick marks the group the user is currently in.
                binding.ivSelectStatus.setVisibility(GroupWrapper.instance().isCurrentGroup(itemData) ? View.VISIBLE : View.GONE);
                binding.ivGroupListener.setVisibility(watchGroupList.contains(itemData) ? View.VISIBLE : View.GONE);
                if (GroupWrapper.instance().isTempGroup(itemData)) {
                    binding.ivGroupType.setVisibility(View.VISIBLE);
                    binding.ivGroupType.setImageResource(R.mipmap.group__ic__group_temp);
                } else if (GroupWrapper.instance().isAreaGroup(itemData)) {
                    binding.ivGroupType.setVisibility(View.VISIBLE);
                    binding.ivGroupType.setImageResource(R.mipmap.group__ic__group_area);
                    // Binding an area group row that is not in the watched list also calls
                    // watchGroup for it, so showing the list has this side effect on every such
                    // bind.
                    if (!watchGroupList.contains(itemData)) {
                        GroupWrapper.instance().watchGroup(itemData);
                    }
                } else {
                    binding.ivGroupType.setVisibility(View.GONE);
                }
            }

            @Override
            public void addClickListener(LargeItemGroupVideoBinding viewBinding, Types.Group itemData) {
                super.addClickListener(viewBinding, itemData);
                // Tapping a row joins that group unless the user's audio is disabled, in which
                // case a toast is shown; the popup closes either way.
                setOnItemClickListener((position, group) -> {
                    if (MemberWrapper.instance().isMeAudioDisable()) {
                        VideoActivity.this.showToastById(R.string.audio_enable);
                    } else {
                        GroupWrapper.instance().joinGroup(group.gid);
                    }
                    popupWindowGroupList.dismiss();
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void servicePermissionSwitchEvent(ServicePermissionSwitchEvent event) {
        // Later permission changes go through the isInit false path, which respects an active
        // session.
        refreshServicePermission(false);
    }

    /**
     * 刷新业务权限的开关
     *
     * @param isInit 是否是初始化页面时调用
     */
    public void refreshServicePermission(boolean isInit) {
        boolean videoCallEnable = VideoWrapper.instance().isVideoCallEnable();
        boolean videoPassBackEnable = VideoWrapper.instance().isVideoPassBackEnable();
        boolean inviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING);
        boolean receiveInviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITED);
        boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);

        // The group switch button is updated only in idle; during a session refreshPageState keeps
        // it hidden.
        if (VideoWrapper.instance().isIdle()) {
            viewBinding.ivVideoSwitchGroup.setVisibility(GroupWrapper.instance().isGroupListEnable() ? View.VISIBLE : View.GONE);
        }
        // On the first pass all three buttons follow the permissions directly.
        if (isInit) {
            viewBinding.ivVideoInvite.setVisibility(videoCallEnable ? View.VISIBLE : View.GONE);
            viewBinding.ivVideoRecord.setVisibility(videoCallEnable ? View.VISIBLE : View.GONE);
            viewBinding.ivVideoPassBack.setVisibility(videoPassBackEnable ? View.VISIBLE : View.GONE);
        } else {
            // During an invite, an incoming invite or a chat the call buttons are left as they
            // are, so a permission change cannot remove controls in the middle of a session.
            if (inviting || receiveInviting || chatting) {
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "inviting || receiveInviting || chatting 不做处理");
            } else {
                viewBinding.ivVideoInvite.setVisibility(videoCallEnable ? View.VISIBLE : View.GONE);
                viewBinding.ivVideoRecord.setVisibility(videoCallEnable ? View.VISIBLE : View.GONE);
            }
            // Likewise the pass-back button is left alone while pass-back runs.
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "PASS_BACK_ING 不做处理");
            } else {
                viewBinding.ivVideoPassBack.setVisibility(videoPassBackEnable ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speakEvent(SpeakEvent event) {
        // While a chat or pass-back is active, the outgoing video audio is muted whenever someone
        // starts talking on the talk channel and unmuted when they stop. During a whisper
        // pass-back this happens only when the talk relates to the dispatcher's group.
        SlEvent slEvent = event.slEvent();
        switch (slEvent.id()) {
            // This case is logged as START_SPEAK, the user starting to talk.
            case 54: {
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "START_SPEAK 自己开始讲话");
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                    toggleAudioMute(true);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                    toggleAudioMute(true);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                    // For a whisper pass-back the local user's talk mutes the stream only if the
                    // user shares a group with the dispatcher, whose dispatchId string is parsed
                    // to a long.
                    if (GroupWrapper.instance().isInSameGroup(AccountWrapper.instance().getMyselfUid(), StringUtil.parse2Long(VideoWrapper.instance().videoWhisperPassingBackBean.dispatchId))) {
                        toggleAudioMute(true);
                    }
                }
                break;
            }
            case 55:
            // The same three checks as the start case, unmuting instead.
            case 57: {//自己停止讲话或被摘麦
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "自己停止讲话或被摘麦 " + BizUtil.convertSLEventJson(slEvent));
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                    toggleAudioMute(false);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                    toggleAudioMute(false);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                    if (GroupWrapper.instance().isInSameGroup(AccountWrapper.instance().getMyselfUid(), StringUtil.parse2Long(VideoWrapper.instance().videoWhisperPassingBackBean.dispatchId))) {
                        toggleAudioMute(false);
                    }
                }
                break;
            }
            // Logged as REQMIC_FAIL; the mute state is not changed.
            case 56: {
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "REQMIC_FAIL");
                break;
            }
            case 59: {//其他用户开始讲话
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "MEMBER_START_SPEAK 其他用户开始讲话/uid=" + slEvent.uid() + "/gid=" + slEvent.gid());
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                    toggleAudioMute(true);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                    toggleAudioMute(true);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                    // For other members' talk, the stream is muted only if the event's group is
                    // one that the dispatcher is in.
                    if (GroupWrapper.instance().isInThatGroup(StringUtil.parse2Long(VideoWrapper.instance().videoWhisperPassingBackBean.dispatchId), slEvent.gid())) {
                        toggleAudioMute(true);
                    }
                }
                break;
            }
            case 60: {//其他用户停止讲话
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "MEMBER_STOP_SPEAK 其他用户停止讲话/uid=" + slEvent.uid() + "/gid=" + slEvent.gid());
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                    toggleAudioMute(false);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                    toggleAudioMute(false);
                }
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                    if (GroupWrapper.instance().isInThatGroup(StringUtil.parse2Long(VideoWrapper.instance().videoWhisperPassingBackBean.dispatchId), slEvent.gid())) {
                        toggleAudioMute(false);
                    }
                }
                break;
            }
        }
        // The speaker label is refreshed after every speak event, including ids not handled above,
        // from the highest-priority entry in SpeakingStatusWrapper.
        SpeakingStatusWrapper.SpeakingStatusEntity speaking = SpeakingStatusWrapper.instance().topLevelSpeaking();
        LogManger.print(Log.INFO, "LOG_TAG_SPEAKING_STATUS", speaking + "");
        viewBinding.tvSpeakName.setText(BizUtil.speakerName(speaking));
        // When no one is speaking, the name is hidden and the idle icon is shown.
        viewBinding.tvSpeakName.setVisibility(speaking.idle ? View.GONE : View.VISIBLE);
        viewBinding.ivSpeakState.setImageResource(speaking.idle ? R.mipmap.video__ic__speaking_idle : R.mipmap.video__ic__speaking);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberEvent event) {
        // Only id 36 refreshes the label, using the same logic as the end of speakEvent.
        if (event.slEvent().id() == 36) {//成员讲话状态
            SpeakingStatusWrapper.SpeakingStatusEntity speaking = SpeakingStatusWrapper.instance().topLevelSpeaking();
            LogManger.print(Log.INFO, "LOG_TAG_SPEAKING_STATUS", speaking + "");
            viewBinding.tvSpeakName.setText(BizUtil.speakerName(speaking));
            viewBinding.tvSpeakName.setVisibility(speaking.idle ? View.GONE : View.VISIBLE);
            viewBinding.ivSpeakState.setImageResource(speaking.idle ? R.mipmap.video__ic__speaking_idle : R.mipmap.video__ic__speaking);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberOfflineEvent(VideoEvent event) {
        // A member-offline event matters only during a chat: a toast is shown, then the call is
        // ended through the hang-up button, with its debounce.
        if (event.code == VideoEvent.Code.memberOffline) {
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                showToastById(R.string.video_stream_interruption);
                viewBinding.ivVideoHungUp.performClick();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kickOutEvent(KickOutEvent event) {
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "KickOutEvent " + VideoWrapper.instance().stateString());
        // Being kicked out closes the page only during an invite or a chat; in other states this
        // handler does nothing.
        if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING) ||
                VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
            forceOut();
        }
    }

    /*
     * 账号信息变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAccountTransfer(AccountTransferEvent event) {
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "AccountTransferEvent " + VideoWrapper.instance().stateString());
        // Unlike the kick-out handler, an account change closes the page in every state, idle
        // included.
        forceOut();
    }

    /**
     * The end-of-session requests are sent with empty success callbacks, and the page finishes at
     * once without waiting for the replies.
     */
    private void forceOut() {
        if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING) ||
                VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
            VideoWrapper.instance().cancelInviteOrStopVideoChat(new JsonCallback<VideoCallResponseBean.DataBean>() {
                @Override
                public void onSuccess(VideoCallResponseBean.DataBean data) {

                }
            });
        }
        if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
            VideoWrapper.instance().stopPassBack(new JsonCallback<VideoStopPassBackResponseBean.DataBean>() {
                @Override
                public void onSuccess(VideoStopPassBackResponseBean.DataBean data) {

                }
            });
        }
        ActivityUtils.finishActivity(mActivity);
    }

    /**
     * Priority 10 means EventBus calls this before subscribers with a lower priority on the same
     * thread mode, such as memberOfflineEvent, which takes the same VideoEvent type.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onVideoTransmitMsgEvent(VideoEvent event) {
        switch (event.code) {
            // Code 3 carries a resolution that is applied both to the global frame-rate setting
            // and to the push view.
            case 3:
                int resolutionChattingResolutionChange = event.resolution;
                ConfigManager.getInstance().changeFrameRate(resolutionChattingResolutionChange);
                viewBinding.pushStreamVideoView.changeResolution(resolutionChattingResolutionChange);
                break;
            case VideoEvent.Code.switchCamera:
                int rtcType = StringUtil.parse2Int(StringUtil.getStringValue(event.json, "rtcData"), 0);
                // Camera switch requests that come within the debounce window of DoubleClickUtils
                // are dropped.
                if (DoubleClickUtils.isFastDoubleClick()) return;
                viewBinding.pushStreamVideoView.switchCamera();
                break;
            case VideoEvent.Code.resumeStream: {
                // The constant is always true, so a stream-resume event always tries the
                // reconnect.
                if (isResumeStreamWhenChatting) {
                    resumeStreamWhenChatting();
                }
                break;
            }
            // When the dispatcher starts a whisper pass-back, this page shows a toast and closes.
            case VideoEvent.Code.dispatcherStartWhisperPassBack: {
                LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "调度员强拉");
                ToastUtils.showShort(R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
                ActivityUtils.finishActivity(this);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent event) {
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "群组刷新" + BizUtil.convertSLEventJson(event.slEvent()));
        // The group label is refreshed, and an open group popup is closed because its rows may now
        // be stale.
        refreshGroupName();
        if (null != popupWindowGroupList && popupWindowGroupList.isShowing()) {
            popupWindowGroupList.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyForceStop(NotifyForceStopEvent event) {
        if (event == null) {
            Log.i(TAG, "NotifyForceStopEvent is null");
            return;
        }
        Log.i(TAG, "receive notifyForceStop > reason = " + event.reason);
        // Only reason 1 shows the network-error toast; every reason closes the page 50 ms later.
        if (event.reason == 1) {
            ToastUtils.showLong(R.string.network_err);
        }
        ThreadUtils.runOnUiThreadDelayed(() -> {
            ActivityUtils.finishActivity(mActivity);
        }, 50);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is called first so that both helpers read the new intent's extras rather than
        // the launch intent's.
        setIntent(intent);
        // Pass-back is handled first, then the invite, then one redraw for the result of both.
        handlePassBackWhenReceiveIntent();
        handleVideoInvite();
        refreshPageState();
    }

    private void handleVideoInvite() {
        if (getIntent() != null) {
            // The member id extra defaults to -1; an id of zero or less means the intent carries
            // no invite.
            long inviteMemberId = getIntent().getLongExtra("INVITE_MEMBER_ID", -1);
            boolean inviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING);
            boolean receiveInviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITED);
            boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);
            boolean passBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK);
            boolean whisperPassBacking = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK);
            if (inviteMemberId <= 0) return;
            // A new invite during an invite or a chat ends the current call instead of calling the
            // new member, and returns without inviting.
            if (chatting || inviting) {//挂断当前视频
                viewBinding.ivVideoHungUp.performClick();
                return;
            } else if (receiveInviting) {
                return;
            } else if (passBacking) {
                return;
            } else if (whisperPassBacking) {
                return;
            }
            //发起视频单呼
            VideoWrapper.instance().videoChattingBean.memberId = inviteMemberId;
            VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITING, true);
            VideoWrapper.instance().sendInvite(VideoWrapper.instance().videoChattingBean.memberId, new JsonCallback<VideoCallResponseBean.DataBean>() {
                @Override
                public void onSuccess(VideoCallResponseBean.DataBean data) {
                    // With the isScreenNone configuration, a successful invite stops any TTS
                    // playback and plays the invite tone.
                    if (ConfigWrapper.instance().isScreenNone()) {
                        TtsManager.stopTts(true);
                        PlayToneWrapper.receivedVideoInvite();
                    }
                    refreshPageState();
                }

                @Override
                public void onFailure(int code, String msg) {
                    refreshPageState();

                    // As in onActivityResult, only code 511 gets the no-permission toast.
                    if (511 == code) {
                        ToastUtils.showShort(R.string.CALL_FAILED_NO_PERMISSION);
                    }
                }
            });
        }
    }

    private void handlePassBackWhenReceiveIntent() {
        // Any non-empty "type" extra toggles pass-back: a running pass-back is stopped, and
        // otherwise one is started, through the same buttons the user taps.
        if (getIntent() != null && StringUtil.isNotEmpty(getIntent().getStringExtra("type"))) {
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                viewBinding.ivVideoFootStopPassBack.performClick();
            } else {
                viewBinding.ivVideoPassBack.performClick();
            }
        }
    }

    @Override
    public void initData() {
        // The phone listener registered here is removed in onDestroy; the intent helpers then act
        // on the launch intent.
        refreshGroupName();
        PhoneStateListenerWrapper.registerListener(onCallStateChanged);
        handlePassBackWhenReceiveIntent();
        handleVideoInvite();
    }

    /**
     * When the network drops, a 10 s countdown starts. If the network is still down when it ends,
     * the invite, chat and pass-back states are cleared and the page closes. For example, a drop
     * with no reconnect closes the page at about 10 000 ms, while reconnecting at 4 000 ms cancels
     * the countdown in onConnected.
     */
    NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
            // Any earlier countdown is cancelled first so two timers never run together.
            if (offlineCountDownTimer != null) {
                offlineCountDownTimer.cancel();
                offlineCountDownTimer = null;
            }
            offlineCountDownTimer = new CountDownTimerDefaultImpl(10 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // A tick that finds the network back cancels the countdown, so onFinish does
                    // not run.
                    if (NetworkUtils.isConnected()) {
                        offlineCountDownTimer.cancel();
                    }
                    LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "等待网络恢复的倒计时 " + millisUntilFinished / 1000 +
                            "/offlineCountDownTimer=" + offlineCountDownTimer +
                            "/mActivity=" + mActivity);
                }

                @Override
                public void onFinish() {
                    if (NetworkUtils.isConnected()) {
                        offlineCountDownTimer.cancel();
                        offlineCountDownTimer = null;
                    } else {
                        // The states are cleared without any server request, because the network
                        // is down.
                        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITING, false);
                        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_CHATTING, false);
                        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_PASS_BACK, false);
                        ActivityUtils.finishActivity(mActivity);
                    }
                }
            };
            offlineCountDownTimer.start();
        }

        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            if (offlineCountDownTimer != null) {
                offlineCountDownTimer.cancel();
                offlineCountDownTimer = null;
            }
        }
    };

    /**
     * When the phone goes off-hook during a video chat, the chat is ended through the hang-up
     * button.
     */
    PhoneStateListenerWrapper.OnCallStateChanged onCallStateChanged = new PhoneStateListenerWrapper.OnCallStateChanged() {

        @Override
        public void off_hook() {
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                viewBinding.ivVideoHungUp.performClick();
            }
        }
    };

    private void refreshGroupName() {
        // The label is the current-group text followed by the name that GroupWrapper returns.
        viewBinding.tvGroupName.setText(StringUtil.contact(getString(R.string.current_group), GroupWrapper.instance().getCurrentGroupName(true)));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "onStop");
        // Leaving the screen ends the session on the server, but only when online; offline, the
        // states are left for onDestroy or the offline timer to clear.
        if (NetworkUtils.isConnected()) {
            if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING) ||
                    VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING)) {
                VideoWrapper.instance().cancelInviteOrStopVideoChat(new JsonCallback<VideoCallResponseBean.DataBean>() {
                    @Override
                    public void onSuccess(VideoCallResponseBean.DataBean data) {
                        // The redraw is skipped if the page is gone by the time the reply arrives.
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
                    public void onSuccess(VideoStopPassBackResponseBean.DataBean data) {
                        if (isUIClosed()) {
                            return;
                        }
                        refreshPageState();
                    }
                });
            }
        }
        // The streams are stopped whether or not the network is up.
        viewBinding.pullStreamVideoView.stopPlayPullStream();
        viewBinding.pushStreamVideoView.stopPushStream();
        // The Rtc push and pull resources are released 100 ms after the streams are stopped rather
        // than immediately.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            Rtc.getInstance().releasePullResources();
            Rtc.getInstance().releasePushResources();
        }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The session flags are cleared and the wrapper fields are reset so the next video page
        // starts from idle.
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_INVITING, false);
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_PASS_BACK, false);
        VideoWrapper.instance().setVideoState(VideoWrapper.STATE_CHATTING, false);
        VideoWrapper.instance().chatResolution = VideoWrapper.DEFAULT_VIDEO_RESOLUTION;
        VideoWrapper.instance().gotoVideoTime = 0;
        VideoWrapper.instance().isOtherStreamStart = false;
        PlayToneWrapper.stopPlay();
        // videoIsPreview stays true for another 1000 ms after the page is destroyed.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            VideoWrapper.instance().videoIsPreview = false;
        }, 1000);
        // Each listener is unregistered once and then set to null, so the null checks prevent a
        // second unregister.
        if (networkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
            networkStatusChangedListener = null;
        }
        if (onCallStateChanged != null) {
            PhoneStateListenerWrapper.unregisterListener(onCallStateChanged);
            onCallStateChanged = null;
        }
        if (offlineCountDownTimer != null) {
            offlineCountDownTimer.cancel();
            offlineCountDownTimer = null;
        }
    }

    @Override
    public void hungUp() {
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "hungUp");
        // The presenter's hang-up notice closes the page after 100 ms.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            ActivityUtils.finishActivity(mActivity);
        }, 100);
    }

    @Override
    public void afterDispatcherStopPassBack() {
        // When the dispatcher stops the pass-back, the push stream is stopped before the page
        // redraws from the wrapper state.
        viewBinding.pushStreamVideoView.stopPushStream();
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "afterDispatcherStopPassBack");
        refreshPageState();
    }

    @Override
    public void invitationRefused() {
        // refreshPageState also stops this chronometer, except when the wrapper still reports
        // inviting, in which case the inviting branch restarts it.
        viewBinding.tvVideoWaitResponse.stop();
        refreshPageState();
    }

    @Override
    public void invitationMissed() {
        // The chronometer is stopped after the redraw, so it stays stopped even if the redraw took
        // the inviting branch again.
        refreshPageState();
        viewBinding.tvVideoWaitResponse.stop();
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "invitationMissed");
    }

    @Override
    public void invitationBusying() {
        // Same order as invitationMissed: redraw first, then stop the wait timer.
        refreshPageState();
        LogManger.print(Log.DEBUG, "LOG_TAG_VIDEO_CHAT", "invitationBusying");
        viewBinding.tvVideoWaitResponse.stop();
    }

    @Override
    public void afterDispatcherChangePassBackResolution(int resolution) {
        // The resolution is written into the stored pass-back URL, and the push view gets both the
        // new URL and the new resolution.
        String pushUrl = BizUtil.replaceResolution(VideoWrapper.instance().passBackUrl, resolution);
        viewBinding.pushStreamVideoView.setPushUrl(pushUrl);
        viewBinding.pushStreamVideoView.changeResolution(resolution);
    }

    @Override
    public void afterDispatcherChangeChattingResolution(int resolution) {
        // Same as the pass-back version, but based on the chat push URL.
        String pushUrl = BizUtil.replaceResolution(VideoWrapper.instance().videoChattingBean.pushUrl, resolution);
        viewBinding.pushStreamVideoView.setPushUrl(pushUrl);
        viewBinding.pushStreamVideoView.changeResolution(resolution);
    }

    @Override
    public void invitationAccepted() {
        // Redrawing moves the page into the chatting layout, which starts both streams 1000 ms
        // later.
        refreshPageState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonEvent event) {
        // Only input events with id 10 are considered.
        if (event.event.id() != 10) {
            return;
        }
        // A local video or image capture request, matched without regard to case, closes this page
        // unless pass-back is running.
        if ("local_capture_video".equalsIgnoreCase(event.event.name()) ||
                "local_capture_image".equalsIgnoreCase(event.event.name())) {
            if (!VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_PASS_BACK)) {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraRotateEvent(CameraRotateEvent event) {
        // The push view reloads its rotation after the camera reports a rotation change.
        viewBinding.pushStreamVideoView.reloadRotate();
    }

    @Override
    public boolean useEvenBus() {
        return true;
    }

    /**
     * 视频对讲流断开的时候重连
     */
    public synchronized void resumeStreamWhenChatting() {
        // Calls within 3000 ms of the previous one are ignored, and nothing is resumed while
        // offline; otherwise both streams reconnect to the URLs stored for the chat.
        if (DoubleClickUtils.isFastDoubleClick(3000)) {
            return;
        }
        if (NetworkUtils.isConnected()) {
            String pushUrl = VideoWrapper.instance().videoChattingBean.pushUrl;
            String pullUrl = VideoWrapper.instance().videoChattingBean.pullUrl;
            viewBinding.pushStreamVideoView.resumePushStream(pushUrl);
            viewBinding.pullStreamVideoView.resumePullStream(pullUrl);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraSwitchEvent(CameraSwitchEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyVideoNetworkEvent(NotifyVideoNetworkEvent event) {
        // Bad and very bad network quality show the banner with the matching text; any other
        // status hides it, and a null event changes nothing.
        if (event != null) {
            if (event.getNetworkStatus() == NotifyVideoNetworkEvent.NETWORK_STATUS.bad) {
                viewBinding.networkStateView.setStateText(getString(R.string.video_network_bad));
                viewBinding.networkStateView.setVisibility(View.VISIBLE);
            } else if (event.getNetworkStatus() == NotifyVideoNetworkEvent.NETWORK_STATUS.very_bad) {
                viewBinding.networkStateView.setStateText(getString(R.string.video_network_very_bad));
                viewBinding.networkStateView.setVisibility(View.VISIBLE);
            } else {
                viewBinding.networkStateView.setVisibility(View.GONE);
            }
        }
    }
}
