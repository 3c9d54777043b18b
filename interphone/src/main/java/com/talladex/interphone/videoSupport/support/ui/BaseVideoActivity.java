/*
 * Shows the camera preview and pushes it as an RTMP upload. initView sets up the views, a
 * SurfaceViewRenderer and an RTMPHosterKit; onStop tears the hoster down and onRestart rebuilds
 * it. The global Config.IS_COMESBACK flag is read as "an upload is active": stopUpload asks the
 * video server to end the upload, and stopUploadCofig does the local teardown, which SOS,
 * dispatcher and service events also reach. While uploading, a static Timer shows elapsed seconds,
 * and a lost network starts a one-second countdown that finishes the activity unless the network
 * returns and the stream restarts from pushUrl.
 */
package com.talladex.interphone.videoSupport.support.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.lzy.okgo.model.Response;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.galdetia.pocapi.conf.bean.AvailableService;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.model.Group;
import com.talladex.interphone.InterpHone;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.GroupBean;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.HotKeySpeak;
import com.talladex.interphone.bean.event.eventBean.SpeakEvent;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.help.HandlerHelper;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.CameraUtils;
import com.talladex.interphone.utils.GroupControl;
import com.talladex.interphone.utils.LogPrintUtil;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.utils.StringUtil;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.videoSupport.MembersActivity4;
import com.talladex.interphone.videoSupport.contorl.DontRecordsActivity;
import com.talladex.interphone.videoSupport.support.Config;
import com.talladex.interphone.videoSupport.support.utils.UIUtils;
import com.talladex.interphone.videoSupport.support.utils.Utils;
import com.talladex.interphone.videoSupport.support.view.VideoPopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.talladex.interphone.home.help.ContextHelper;
import org.anyrtc.core.AnyRTMP;
import org.anyrtc.core.RTMPHosterHelper;
import org.anyrtc.core.RTMPHosterKit;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoRenderer;

/**
 * Gets the current group and session manager from getGroup() and getEChatSessionManager(). It
 * takes group picks from VideoPopWindow through setGroupName, and stream events from the hoster
 * through the RTMPHosterHelper callbacks.
 */
public abstract class BaseVideoActivity extends BaseActivity implements VideoPopWindow.GroupNameListener, RTMPHosterHelper {

    private static final String TAG = "BaseVideoActivity";
    private TextView tv_timer;
    private ImageView iv_finish;
    private ImageView iv_onSwitchCameraClicked;
    private ImageView topSpeakState;
    private ImageView video_group;
    private ImageView video_group_ptt360pro;
    private ImageView video_call;
    private ImageView video_call_record;
    private ImageView video_cameback, iv_stop;
    protected SurfaceViewRenderer mSurfaceView = null;
    private LinearLayout ll_menu;
    protected RTMPHosterKit mHoster = null;
    private VideoRenderer mRenderer = null;
    private TextView groupName, speakName;
    protected String pushUrl = "";
    private VideoPopWindow videoPopWindow;
    private Group currentGroup;
    private List<GroupBean> groupsFixationList = new ArrayList<>();
    private EChatSessionManager manager;
    //是否关闭回传
    private boolean isCloseUploadVideo = true;

    /**
     * Name of whoever is currently talking; an empty value means the channel is free, which
     * setTopSpeak shows with the free icon.
     */
    public String speakerName = "";
    private PowerManager.WakeLock wakeLock;
    /**
     * Static, so every instance shares one elapsed-time timer and counter; closeTimer can
     * therefore be called statically and stops whichever instance started it.
     */
    private static Timer timerHead;
    private static long currentSecond = 0;
    private AvailableService availableService;
    private UploadVideoLinstener uploadVideoLinstener;
    private boolean isOnlyUploadVideo = false;
    /**
     * Starts true for the initial camera and flips on each camera switch, so the preview mirror
     * follows the active camera.
     */
    private boolean isMirror = true;
    /**
     * Set when the network drops during an upload. A reconnect restarts the stream only if this
     * was set, so repeated "connected" events do nothing.
     */
    private boolean hasDisconnect;
    private ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Seconds counted by the outage countdown; closeNetworkInterruptionTimer resets it to 0 so the
     * next outage counts from the start.
     */
    private int taskcount = 0;

    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void initView() {
        // The context helper is set up with the application context before any view or helper work
        // in this method.
        ContextHelper.get().init(InterpHone.getContext());
        currentGroup = getGroup();
        manager = getEChatSessionManager();

        tv_timer = (TextView) findViewById(R.id.tv_timer);
        iv_finish = (ImageView) findViewById(R.id.iv_finish);
        iv_onSwitchCameraClicked = (ImageView) findViewById(R.id.iv_onSwitchCameraClicked);
        topSpeakState = (ImageView) findViewById(R.id.topSpeakState);
        video_group = (ImageView) findViewById(R.id.video_group);
        video_group_ptt360pro = (ImageView) findViewById(R.id.video_group_ptt360pro);
        video_call = (ImageView) findViewById(R.id.video_call);
        video_call_record = (ImageView) findViewById(R.id.video_call_record);
        video_cameback = (ImageView) findViewById(R.id.video_cameback);
        iv_stop = (ImageView) findViewById(R.id.iv_stop);
        groupName = (TextView) findViewById(R.id.groupName);
        speakName = (TextView) findViewById(R.id.speakName);
        ll_menu = (LinearLayout) findViewById(R.id.ll_menu);

        mSurfaceView = (SurfaceViewRenderer) findViewById(R.id.srscameraview_camera);
        // The renderer must be initialised with the shared EGL context before it is wrapped in a
        // VideoRenderer and handed to the hoster as its capture target.
        mSurfaceView.init(AnyRTMP.Inst().Egl().getEglBaseContext(), null);
        mSurfaceView.setMirror(isMirror);
        // initHoster reads mRenderer, so it has to be built before initHoster is called.
        mRenderer = new VideoRenderer(mSurfaceView);

        initHoster();
        videoPopWindow = new VideoPopWindow();
        videoPopWindow.setGroupNameListener(this);
        // The switch button is hidden when CameraUtils reports no front camera.
        if (!CameraUtils.hasFrontFacingCamera()) {
            iv_onSwitchCameraClicked.setVisibility(View.GONE);
        } else {
            iv_onSwitchCameraClicked.setVisibility(View.VISIBLE);
        }
        setVideoGroup();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The screen-bright wake lock keeps the display on during video. onResume acquires it
        // when it is not held and onDestroy releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        wakeLock.acquire();
        // clear() empties the list created at field init; the field is then pointed at the list
        // returned by GroupControl, which the group popup later shows.
        groupsFixationList.clear();
        groupsFixationList = GroupControl.get().getGroupList();

        // Runs after the views are found, so any sticky speaker event already posted is shown at
        // once.
        initStopSpeak();
        if (isOnlyUploadVideo) {
            video_call.setVisibility(View.GONE);
            video_call_record.setVisibility(View.GONE);
        }
    }

    private void initHoster() {
        // onStop clears mHoster and sets it to null. onRestart comes back here to build a new one,
        // then restarts the stream of an upload that is still running.
        if (mHoster == null) {
            mHoster = new RTMPHosterKit(this, this);
            // The renderer pointer connects the camera capture to the on-screen preview; the
            // boolean is passed through to the hoster unchanged.
            mHoster.SetVideoCapturer(mRenderer.GetRenderPointer(), true);
        }
    }

    private void initStopSpeak() {
        // Reads the last SpeakEvent posted as sticky, if any, so the speaker label is right even
        // if no new event arrives.
        SpeakEvent speakEvent = EventBus.getDefault().getStickyEvent(SpeakEvent.class);
        RLog.d(TAG, "speakEvent:" + speakEvent);
        if (speakEvent != null) {
            speakerName = speakEvent.getSpeakName();
        }
        setTopSpeak();
    }

    @Override
    public void currentGroupName(Group group) {
        // Label is the localized "current group" prefix followed by the group name; the same
        // format is used in loadData and setGroupName.
        groupName.setText(StringLoader.get().getString(R.string.current_group, "current_group") + group.name);
    }

    public void setUploadVideoLinstener(UploadVideoLinstener uploadVideoLinstener) {
        this.uploadVideoLinstener = uploadVideoLinstener;
    }

    /**
     * Lets the subclass decide what pressing the upload button does; onClick calls it only when a
     * listener is set and video service is not known to be disabled.
     */
    public interface UploadVideoLinstener {
        void clickUploadVideo(View view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lock is acquired only when not already held, so returning to the screen does not
        // stack acquisitions.
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    /**
     * Switches to upload mode: the menu and group buttons are hidden, the stop button and elapsed
     * timer are shown, and counting starts.
     */
    public void showUploadVideoActivity() {
        ll_menu.setVisibility(View.GONE);
        video_group.setVisibility(View.GONE);
        video_group_ptt360pro.setVisibility(View.GONE);

        iv_stop.setVisibility(View.VISIBLE);
        tv_timer.setVisibility(View.VISIBLE);
        timer();
    }

    /**
     * Reverses showUploadVideoActivity and resets the elapsed counter through closeTimer.
     */
    public void showVideoMainActivity() {
        ll_menu.setVisibility(View.VISIBLE);
        setVideoGroup();
        iv_stop.setVisibility(View.GONE);
        tv_timer.setVisibility(View.GONE);
        closeTimer();
    }

    private void setVideoGroup() {
        video_group.setVisibility(isOnlyUploadVideo ? View.GONE : View.VISIBLE);
        // The alternate group button is always hidden here; only video_group can be shown.
        video_group_ptt360pro.setVisibility(View.GONE);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_video_base;
    }

    @Override
    protected boolean isNotAddTitle() {
        return true;
    }

    @Override
    protected void loadData() {
        /**获取当前组名*/
        if (currentGroup != null) {
            // Skipped when getGroup() returned null in initView, leaving the label as laid out.
            groupName.setText(StringLoader.get().getString(R.string.current_group, "current_group") + currentGroup.name);
        }
    }

    @Override
    protected void setListener() {
        // The activity itself handles every click; onClick dispatches on the view id.
        iv_finish.setOnClickListener(this);
        iv_onSwitchCameraClicked.setOnClickListener(this);
        video_call.setOnClickListener(this);
        video_call_record.setOnClickListener(this);
        video_cameback.setOnClickListener(this);
        video_group.setOnClickListener(this);
        video_group_ptt360pro.setOnClickListener(this);
        iv_stop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                // While uploading, the close button ends the upload instead of closing the screen.
                if (Config.IS_COMESBACK) {
                    stopUpload();
                } else {
                    finish();
                }
                break;
            case R.id.iv_stop:
                stopUpload();
                break;
            case R.id.iv_onSwitchCameraClicked:
                onSwitchCameraClicked();
                break;
            case R.id.video_group:
            case R.id.video_group_ptt360pro:
                // The group is re-read on each tap so the popup shows the latest current group;
                // with none, a toast is shown and no popup opens.
                currentGroup = getGroup();
                if (currentGroup == null) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.no_group, "no_group"));
                    return;
                }
                videoPopWindow.showGroupUserPopWindows(video_group, currentGroup.name, groupsFixationList);
                break;
            case R.id.video_call:
                // The check blocks only when service info has arrived and reports video disabled.
                // If no AvailableService event has been received yet (null), the action goes
                // ahead. The same rule is used for the record and upload buttons.
                if (availableService != null && (availableService == null || !availableService.isVedioEnable())) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.video_service_shut_down, "video_service_shut_down"));
                } else {
                    MembersActivity4.start(this);
                }
                break;
            case R.id.video_call_record:
                if (availableService != null && (availableService == null || !availableService.isVedioEnable())) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.video_service_shut_down, "video_service_shut_down"));
                } else {
                    // Opens the records screen with extra "flag" set to "1002".
                    toActivity(DontRecordsActivity.class, "flag", "1002");
                }
                break;
            case R.id.video_cameback:
                if (availableService != null && (availableService == null || !availableService.isVedioEnable())) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.video_service_shut_down, "video_service_shut_down"));
                } else {
                    if (uploadVideoLinstener != null) {
                        uploadVideoLinstener.clickUploadVideo(v);
                    }
                }

                break;
            default:
                break;
        }
    }


    /**
     * 停止回传
     */
    private void stopUpload() {
        // Stop request: it sends command "202" with this user's id and the current resolution to
        // the video server, and the local teardown runs whether the request succeeds or fails.
        LogUtil.d("VIDEO_CHAT_TAG", "开始关闭回传 isCloseUploadVideo=" + isCloseUploadVideo);
        // A stop already in progress returns here, so overlapping taps send only one request.
        if (!isCloseUploadVideo) {
            return;
        }

        // Goes ahead only when Utils.isFastClick() returns true; otherwise the tap is dropped
        // before the guard flag changes.
        if (!Utils.isFastClick()) return;

        isCloseUploadVideo = false;
        startProgressDialog();

        RLog.d(TAG, "点击停止回传");
        LogUtil.d("VIDEO_CHAT_TAG", "点击停止回传 ");
        PocApi.getVedioApi().rtcSend(ServerUtils.getVedioServerIP(), AppStore.getUid() + "", "",
                "202", "", resolution_call_back,
                new StringHttpListener() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.d("VIDEO_CHAT_TAG", "开始关闭回传 请求结果 onSuccess= " + StringUtil.responseSuccess(response));
                        RLog.d(TAG, "停止回传 ", response.toString());
                        LogUtil.d("VIDEO_CHAT_TAG", "停止回传 + " + response.body());
                        // Both success and failure end in stopUploadCofig, so a server error never
                        // leaves the screen stuck in upload mode.
                        stopUploadCofig();
                    }

                    @Override
                    public void onFailure(Response<String> response) {
                        LogUtil.d("VIDEO_CHAT_TAG", "开始关闭回传 请求结果 onFailure= " + StringUtil.responseFailure(response));
                        LogUtil.d("VIDEO_CHAT_TAG", "停止回传失败 " + response.getException());
                        RLog.e(TAG, "停止回传失败 ", response.getException());
                        stopUploadCofig();
                    }

                });

    }

    /**
     * Local end of an upload, also reached straight from SOS, dispatcher and stream-stop events
     * without any server request. The guard and the outage countdown are always reset; the rest
     * runs only while Config.IS_COMESBACK is true.
     */
    protected void stopUploadCofig() {
        LogUtil.d("VIDEO_CHAT_TAG", "关闭回传");
        isCloseUploadVideo = true;
        closeNetworkInterruptionTimer();
        if (!Config.IS_COMESBACK) return;
        showVideoMainActivity();
        iv_stop.setClickable(true);
        // Both global flags are cleared, so later back presses and close taps finish the screen
        // instead of stopping an upload.
        Config.IS_COMMUNICATION = false;
        Config.IS_COMESBACK = false;
        LogUtil.d("VIDEO_CHAT_TAG", "stopUploadCofig  停止回传 " + Config.IS_COMESBACK);
        stopProgressDialog();
        if (mHoster != null) {
            mHoster.StopRtmpStream();
            // The stream is stopped and capture goes back to 480, and resolution_call_back is
            // reset to "480" so the next stop request and restart use that value.
            mHoster.changeCaptureFormat(Integer.parseInt("480"));
        }
        resolution_call_back = "480";
    }


    public void onSwitchCameraClicked() {
        // A camera switch needs a live hoster; between onStop and onRestart mHoster is null and
        // the tap is ignored.
        if (!Utils.isFastClick()) return;
        if (mHoster == null) return;
        mHoster.SwitchCamera();
        // Mirroring is toggled along with the camera so the preview does not look reversed after a
        // switch.
        isMirror = !isMirror;
        mSurfaceView.setMirror(isMirror);
    }

    /**
     * Starts pushing to the given RTMP URL. When Config.VIDEO_TOKEN is non-empty, every
     * "tokentemplate" in the URL is replaced by it; for example a path ending in /tokentemplate
     * with token abc ends in /abc.
     */
    public void joinChannel(String rtmpUrl) {
        LogUtil.d("VIDEO_CHAT_TAG", "本机开始回传视频 Config.VIDEO_TOKEN=" + Config.VIDEO_TOKEN);
        if (!TextUtils.isEmpty(Config.VIDEO_TOKEN)) {
            rtmpUrl = rtmpUrl.replace("tokentemplate", Config.VIDEO_TOKEN);
        }
        RLog.dTag("VIDEO_CHAT_TAG", "本机开始回传视频 rtmpUrl=" + rtmpUrl);
        // With no hoster the method returns before pushUrl is saved, so onRestart and reconnects
        // will not restart this URL.
        if (mHoster == null) {
            return;
        }
        mHoster.StartRtmpStream(rtmpUrl);
        // Saved so onRestart and network reconnects can restart the same stream.
        pushUrl = rtmpUrl;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sosEvent(EventMessage eventMessage) {
        // An SOS received while uploading ends the upload locally; other event codes are ignored.
        if (eventMessage.getCode() == EventCode.EVENT_RECEIVED_SOS_IN_RTC_TML_RETURN_TYPE) {
            LogUtil.d("VIDEO_CHAT_TAG", "收到sos, 关闭回传 是否在回传中=" + Config.IS_COMESBACK);
            if (Config.IS_COMESBACK) {
                LogUtil.d("VIDEO_CHAT_TAG", "收到sos, 关闭回传");
                stopUploadCofig();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(com.talladex.interphone.videoSupport.support.bean.EventMessage eventMessage) {
        // Events without a type are dropped before logging and the switch.
        if (TextUtils.isEmpty(eventMessage.getFromType())) {
            return;
        }
        RLog.iTag("VIDEO_CHAT_TAG", eventMessage.getFromType(), LogPrintUtil.rtc(eventMessage.getFromType()));
        switch (eventMessage.getFromType()) {
            // "302" means the dispatcher closed the upload: it is torn down locally and the user
            // is told by a toast.
            case "302":
                if (Config.IS_COMESBACK) {
                    RLog.dTag("VIDEO_CHAT_TAG", "调度台关闭了视频回传, 关闭回传");
                    stopUploadCofig();
                    ToastUtils.showShort(StringLoader.get().getString(R.string.dispatcher_close_come_back, "dispatcher_close_come_back"));
                }
                break;
            case "video.StreamStop": /**停止回传指令*/
                if (Config.IS_COMESBACK) {
                    RLog.dTag("VIDEO_CHAT_TAG", "收到sos, 关闭回传");
                    stopUploadCofig();
                }
                break;
        }
    }

    /**
     * Sticky, so the most recent SpeakEvent is also delivered when this subscriber registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void speakEventMessage(SpeakEvent event) {
        speakerName = event.getSpeakName();
        setTopSpeak();
    }

    public void setTopSpeak() {
        // The null check lets this run before initView has found the views, for example when a
        // sticky event arrives early.
        if (speakName != null && topSpeakState != null) {
            speakName.setText(speakerName);
            if (!TextUtils.isEmpty(speakerName)) {
                setBitmap(topSpeakState, R.drawable.video_top_speak);
            } else {
                setBitmap(topSpeakState, R.drawable.video_top_free);
            }
        }
    }

    /**
     * 断网重连
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage eventMessage) {
        // Only network status events matter, and only while an upload is active.
        if (eventMessage.getCode() == EventCode.EVENT_net_status) {
            RLog.e(TAG, "网络变化： " + NetworkUtils.isConnected());
            if (!Config.IS_COMESBACK) return;
            if (NetworkUtils.isConnected()) {
                // A reconnect restarts the stream only when the context returned by
                // UIUtils.getContext() is a BaseVideoActivity.
                if (!(UIUtils.getContext() instanceof BaseVideoActivity)) {
                    return;
                }
                if (!hasDisconnect) {
                    return;
                }
                hasDisconnect = false;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The restart is posted to the UI handler. It cancels the outage countdown
                        // first so the activity is not finished after the stream is back.
                        HandlerHelper.uiHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                closeNetworkInterruptionTimer();
                                RLog.d(TAG, "断网重连::::" + pushUrl);
                                mHoster.StartRtmpStream(pushUrl);
                                ToastUtils.showShort(StringLoader.get().getString(R.string.network_connet, "network_connet"));
                            }
                        });
                    }
                }).start();
            } else {
                hasDisconnect = true;
                // Ten one-second ticks: the first runs at once and the tenth, about nine seconds
                // later, brings the count to 10 and finishes the screen.
                networkInterruptionTimer(10);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Message(PocApiMessage pocApiMessage) {
        if (pocApiMessage == null) return;
        if (pocApiMessage.getCode() == PocApiCode.EVENT_AvailableService) {
            // The latest service state is stored for the button checks in onClick.
            availableService = (AvailableService) pocApiMessage.getData();
            // When video is switched off on the server during an upload, a normal stop request is
            // sent.
            if (availableService != null && !availableService.isVedioEnable()) {
                if (Config.IS_COMESBACK) {
                    stopUpload();
                }
            }
        }
    }

    /**
     * 断网重连时长检测
     */
    private void networkInterruptionTimer(int time) {
        // closeNetworkInterruptionTimer() shuts the executor down, and a shut-down executor takes
        // no new tasks, so a fresh one is made for each outage. A task from an earlier lost-network
        // event is stopped first, so only one task counts.
        scheduledExecutor.shutdownNow();
        // After shutdownNow the check is true, so a new single-thread executor always replaces the
        // old one here.
        if (scheduledExecutor.isShutdown()) {
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        Runnable taskUpdatedel = new Runnable() {
            @Override
            public void run() {
                // The log shows the value before the increment; the check below uses the value
                // after it.
                RLog.d(TAG, "回传断网记时间：：：：：" + taskcount++);
                LogUtil.d("VIDEO_CHAT_TAG", "回传断网重连次数 = " + taskcount + "/" + time);
                LogUtil.d("VIDEO_CHAT_TAG", "回传断网重连次数 = " + taskcount + "/" + time);
                if (taskcount >= time) {
                    // When the countdown runs out, the upload flag is cleared and the elapsed
                    // timer stopped before the activity finishes.
                    Config.IS_COMESBACK = false;
                    LogUtil.d("VIDEO_CHAT_TAG", "networkInterruptionTimer  停止回传 " + Config.IS_COMESBACK);
                    LogUtil.d("VIDEO_CHAT_TAG", "networkInterruptionTimer  停止回传 " + Config.IS_COMESBACK);
                    closeTimer();
                    finish();
                }
            }
        };
        // Runs at once, then every 1000 ms, until closeNetworkInterruptionTimer shuts the executor
        // down, which stops further periodic runs.
        scheduledExecutor.scheduleAtFixedRate(taskUpdatedel, 0, 1000, TimeUnit.MILLISECONDS);
    }

    public void closeNetworkInterruptionTimer() {
        if (scheduledExecutor != null && !scheduledExecutor.isShutdown()) {
            scheduledExecutor.shutdown();
        }
        // Reset even when no executor was running, so each countdown starts from zero.
        taskcount = 0;
    }

    /**
     * 开启视频回传计时器
     */
    public void timer() {
        LogUtil.d("VIDEO_CHAT_TAG", "本机回传视频 计时器开启");
        // The handler only turns a tick's second count into text for tv_timer; message code 0 is
        // the only one handled.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        long second = (long) msg.obj;
                        tv_timer.setText(UIUtils.getFormatHMS(second));
                        LogUtil.v("VIDEO_CHAT_TAG", "本机回传视频 计时器 " + UIUtils.getFormatHMS(second) + " " + second);
                        break;
                    default:
                        break;
                }
            }
        };
        // Reset before the check, so a call while a timer is already running restarts the
        // displayed count at zero without making a second timer.
        currentSecond = 0;
        if (timerHead == null) {
            timerHead = new Timer();
            timerHead.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    // Incremented before sending, so the first tick shows 1 second.
                    currentSecond++;
                    message.obj = currentSecond;
                    handler.sendMessage(message);
                }
            }, 0, 1000);
        }
    }

    /**
     * Static, so it resets the shared counter and cancels whichever timer any instance started;
     * purge drops cancelled tasks, and nulling the field lets timer() create a new one.
     */
    public static void closeTimer() {
        currentSecond = 0;
        if (timerHead == null) return;
        timerHead.cancel();
        timerHead.purge();
        timerHead = null;
        LogUtil.d("VIDEO_CHAT_TAG", "停止回传 关闭定时器");
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // The hoster is rebuilt first because onStop set it to null; the null check in initHoster
        // also stops a second one being built.
        initHoster();
        if (Config.IS_COMESBACK && !TextUtils.isEmpty(pushUrl)) {
            // The saved resolution is reapplied, falling back to 480 when it cannot be parsed as
            // an int.
            mHoster.changeCaptureFormat(StringUtil.parse2Int(resolution_call_back, 480));
            mHoster.StartRtmpStream(pushUrl);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The progress dialog from a pending stop request is closed so it does not stay on screen
        // after the activity leaves the foreground.
        stopProgressDialog();
        if (mHoster != null) {
            mHoster.StopRtmpStream();
            mHoster.Clear();
            mHoster = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the lock acquired in initView and onResume.
        if (wakeLock != null) {
            wakeLock.release();
        }
        // Both timers are stopped so neither keeps running for a destroyed activity.
        closeNetworkInterruptionTimer();
        closeTimer();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Volume keys act as the talk hotkey only when an auto-volume type is stored.
        if (!TextUtils.isEmpty(AppStore.getAutoVolumeType())) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                    || (keyCode == KeyEvent.KEYCODE_VOLUME_UP && event.getRepeatCount() == 0)) {//音量
                RLog.d("onKeyDown==松开音量键");
                EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_ishotkeySpeak, new HotKeySpeak(false)));
                return true;
            }
        }
        // Back ends an active upload like the close button does, or otherwise closes the screen;
        // the method still returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Config.IS_COMESBACK) {
                stopUpload();
            } else {
                finish();
            }

        }
        return false;

    }

    @Override
    public void setGroupName(String groupName, long groupId) {
        // The label and Config.groupName change only when joining the chosen group returns
        // SUCCESS; otherwise the old group stays shown.
        if (manager.getGroupManager().joinGroup(groupId) != EChatStatusCode.SUCCESS) {
            return;
        }
        this.groupName.setText(StringLoader.get().getString(R.string.current_group, "current_group") + groupName);
        Config.groupName = groupName;
    }

    @Override
    public void OnRtmpStreamOK() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void OnRtmpStreamReconnecting(final int times) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void OnRtmpStreamStatus(final int bitrate, final int fps) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void OnRtmpStreamFailed(final int code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void OnRtmpStreamClosed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
