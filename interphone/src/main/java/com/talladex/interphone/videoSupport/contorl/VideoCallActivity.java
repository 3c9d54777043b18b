/*
 * Runs a one-to-one video call screen over RTMP: one kit pushes the local camera to a push URL and
 * a second kit plays the peer's stream from a pull URL. loadData branches on the isCall extra. An
 * outgoing call sends rtcSend action "200", starts a 30-second wait counter and takes both URLs
 * from the reply; an incoming call sends "300" and uses the URLs carried in the intent. EventBus
 * subscribers react to peer signalling codes, network loss and return, video service availability
 * and intercom talker changes. User hang-ups go through isVideo, which sends "301" or "302"; exit
 * stops timers, tears down both streams, clears the shared Config call flags and finishes.
 */
package com.talladex.interphone.videoSupport.contorl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.galdetia.pocapi.common.utils.GsonUtil;
import com.galdetia.pocapi.conf.bean.AvailableService;
import com.galdetia.pocapi.session.bean.CodeBean;
import com.ixlanex.echat.model.Group;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.eventBean.SpeakEvent;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.help.HandlerHelper;
import com.talladex.interphone.home.help.ReceiverHelper;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.HandlerUtils;
import com.talladex.interphone.utils.LogPrintUtil;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.videoSupport.support.Config;
import com.talladex.interphone.videoSupport.support.bean.EventMessage;
import com.talladex.interphone.videoSupport.support.bean.RtcMessageBean;
import com.talladex.interphone.videoSupport.support.ui.BaseActivity;
import com.talladex.interphone.videoSupport.support.utils.MediaUtils;
import com.talladex.interphone.videoSupport.support.utils.SPUtil;
import com.talladex.interphone.videoSupport.support.utils.UIUtils;
import com.talladex.interphone.videoSupport.support.utils.Utils;
import com.talladex.interphone.videoSupport.support.view.VideoPopWindow;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.anyrtc.core.AnyRTMP;
import org.anyrtc.core.RTMPGuestHelper;
import org.anyrtc.core.RTMPGuestKit;
import org.anyrtc.core.RTMPHosterHelper;
import org.anyrtc.core.RTMPHosterKit;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoRenderer;

/**
 * 视频聊天 ;一个视频只有一个 ;里面有两个功能：
 * 1.本机呼叫对方    isCall参数是TURE
 * 2.对方呼叫本机    isCall参数是FALSE
 */

public class VideoCallActivity extends BaseActivity implements VideoPopWindow.GroupNameListener, RTMPHosterHelper, RTMPGuestHelper {
    private static final String LOG_TAG = "VIDEO_CHAT_TAG";
    /**
     * Peer user id, sent as the target of every rtcSend request made by action.
     */
    private String toUid;
    /**
     * Read from the intent in loadData; true selects the outgoing-call branch, false the
     * answer-incoming branch.
     */
    private boolean isCall = false;
    /**
     * Passed unchanged into each rtcSend request so all actions of one call share it.
     */
    private String recordId;
    /**
     * Static, so it is shared by every instance of this activity; setTopSpeak null-checks it
     * before use.
     */
    private static ImageView topSpeakState;
    private TextView tv_fromUser;
    //调度组标记
    private Group currentGroup;
    private String fromUserName;
    /**
     * Stream URLs handed over in the intent for an incoming call; the token placeholder is
     * substituted in loadData before use.
     */
    private String BpullUrl;
    private String BpushUrl;
    /**
     * Stream URLs for an outgoing call, filled from the "200" reply body (first entry push, second
     * entry pull).
     */
    private String ApullUrl;
    private String ApushUrl;

    /**
     * Last URLs actually started by joinChannel and setupRemoteVideo, kept so the
     * network-reconnect path can restart both streams; they stay empty until a stream has been
     * started.
     */
    private String pushUrl = "";
    private String pullUrl = "";

    /**
     * Static tick count of the outgoing wait timer, incremented on the Timer thread; isVideo reads
     * it to tell whether an outgoing call is still ringing.
     */
    private static int callWaitSeconds;
    private ImageView isVideo;
    private ImageView iv_mute;
    private TextView tv_hint;
    /**
     * Static outgoing-call wait timer; non-null only between setTimer and stopTimer, which isVideo
     * relies on.
     */
    private static Timer timer;
    private TextView speakName;

    private ImageView iv_back;
    //切换摄像头
    private ImageView iv_onSwitchCameraClicked;
    /**
     * Remembers whether the user last left sound on through the mute button; when the intercom
     * talker clears, setTopSpeak restores sound only if this is true.
     */
    private boolean isFromIntercomForOpenVoice = true;
    private SurfaceViewRenderer mSurfaceViewHoster = null; //打开自己摄像头的画布
    private RTMPHosterKit mHoster = null;
    private VideoRenderer mRendererHoster = null;
    private RTMPGuestKit mGuest = null;
    private SurfaceViewRenderer mSurfaceViewGuest = null; //对方摄像头画布
    private VideoRenderer mRendererGuest = null;
    private TextView timerTxt;
    /**
     * Elapsed-call timer driving timerTxt; created once by timer() and nulled by closeTimer.
     */
    private Timer timerHead;
    /**
     * Tags passed to networkInterruptionTimer that pick which toast is shown when its countdown
     * runs out.
     */
    private int VIDEO_STREAM_INTERRUPTION = 101;
    private int NETWORK_INTERRUPTION = 102;
    public String speakerName = "";
    /**
     * Set when connectivity drops; the reconnect branch of onMessage runs only while it is set and
     * clears it first, so repeated "connected" events restart streams once.
     */
    private boolean hasDisconnect = false;
    /**
     * false为禁用前置摄像头自拍镜像功能，即禁用前置摄像头镜像
     * ===true表示开启前置摄像头自拍镜像功能，即前置摄像为实际成像方向左右镜像
     */
    private boolean isMirror = true;
    /**
     * Seconds of the running call, incremented on the timerHead thread and reset by timer() and
     * closeTimer.
     */
    private long currentSecond = 0;
    /**
     * 周期性执行任务线程池
     **/
    private ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Handle of the interruption countdown; while non-null and the executor is live,
     * networkInterruptionTimer refuses to schedule a second one.
     */
    private ScheduledFuture<?> interruptionTask;
    /**
     * Ticks counted by the interruption countdown; reset to zero by closeNetworkInterruptionTimer.
     */
    private int taskcount = 0;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent call sees the newest extras.
        setIntent(intent);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        if (intent == null) return;
        toUid = intent.getStringExtra("toUid");
        isCall = intent.getBooleanExtra("isCall", false);
        recordId = intent.getStringExtra("recordId");
        fromUserName = intent.getStringExtra("fromUserName");
        BpullUrl = intent.getStringExtra("pullUrl");
        BpushUrl = intent.getStringExtra("pushUrl");
        if (currentGroup != null) {
            tv_fromUser.setText(StringLoader.get().getString(R.string.current_group,"current_group") + currentGroup.name);
        }
        if (isCall) {
            //呼叫对方
            tv_hint.setVisibility(View.VISIBLE);
            setTimer(tv_hint);
            action("200");
        } else {
            //来电;先停止铃声
            Utils.stopPlayRingTone();
            // Marks the call as answered, so a later hang-up through isVideo sends "302" instead
            // of "301"; exit resets it.
            Config.ISCONFIRM = true;
            action("300");
            // Each literal "tokentemplate" in both URLs is replaced by the configured token; with
            // an empty token the URLs are used exactly as received.
            if (!TextUtils.isEmpty(Config.VIDEO_TOKEN)) { //Token 用于校验房间号
                BpushUrl = BpushUrl.replace("tokentemplate", Config.VIDEO_TOKEN);
                BpullUrl = BpullUrl.replace("tokentemplate", Config.VIDEO_TOKEN);
            }
            RLog.dTag(LOG_TAG, "BpullUrl=" + BpullUrl + "BpushUrl" + BpushUrl);
            // Each stream starts only when its URL is non-empty, so an intent carrying only one
            // URL still starts that direction.
            if (!TextUtils.isEmpty(BpullUrl)) setupRemoteVideo(BpullUrl);
            if (!TextUtils.isEmpty(BpushUrl)) joinChannel(BpushUrl);
            // The elapsed counter starts at once on the answering side; timer() ignores later
            // calls while it is already running.
            timer();
        }
    }

    /**
     * 发送rtcSend请求 ,得到自己的推流地址,准备请求与对方相同的房间号
     */
    private void action(final String action) {
        LogUtil.d(LOG_TAG, "发送videoApi  ;ip=" + ServerUtils.getVedioServerIP() + " ;fromUid=" + AppStore.getUid() + " ;toUid=" + toUid
                + "type=" + action + "(" + LogPrintUtil.rtc(action) + ") ;recordId=" + recordId);
        PocApi.getVedioApi().rtcSend(ServerUtils.getVedioServerIP(), AppStore.getUid() + "", toUid, action, recordId, "480", new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                RLog.iTag(LOG_TAG, action, LogPrintUtil.rtc(action));
                LogUtil.d(LOG_TAG, action + " " + LogPrintUtil.rtc(action) + "\n" + response.body());
                switch (action) {
                    case "200":
                        // 这个地方取两组地址，一组用来自己推送，一组用来接收对方推送
                        CodeBean<RtcMessageBean> bean = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<CodeBean<RtcMessageBean>>() {
                        }.getType());
                        if (bean == null) return;
                        // A reply code of 511 shows the no-permission toast and ends the screen
                        // instead of starting streams.
                        if (bean.getCode() == 511) {
                            ToastUtils.showShort(R.string.call_failed_no_permissions);
                            exit();
                            return;
                        } else {
                            RtcMessageBean data = bean.getData();
                            if (data != null) {
                                String urls = data.getUrls();
                                if (TextUtils.isEmpty(urls)) return;
                                // The reply's urls field is comma separated; for "a,b" ApushUrl
                                // becomes a and ApullUrl becomes b, and a value with fewer than
                                // two entries starts nothing.
                                String[] split = urls.split(",");
                                if (split == null || split.length < 2) return;
                                ApushUrl = split[0];
                                ApullUrl = split[1];
                                if (!TextUtils.isEmpty(Config.VIDEO_TOKEN)) { //Token 用于校验房间号
                                    ApushUrl = ApushUrl.replace("tokentemplate", Config.VIDEO_TOKEN);
                                    ApullUrl = ApullUrl.replace("tokentemplate", Config.VIDEO_TOKEN);
                                }
                                RLog.dTag(LOG_TAG, "ApullUrl=" + ApullUrl + "ApushUrl" + ApushUrl);
                                // On the calling side the local push is started before the remote
                                // play.
                                if (!TextUtils.isEmpty(ApushUrl)) joinChannel(ApushUrl);
                                if (!TextUtils.isEmpty(ApullUrl)) setupRemoteVideo(ApullUrl);
                            }
                        }
                        break;
                    case "300":
                        break;
                    case "301":
                        // Only "301" stores the showCallRedPoint flag before exiting; "302" just
                        // exits.
                        SPUtil.saveData(VideoCallActivity.this, "showCallRedPoint", true);
                        // Disabling the button blocks further hang-up taps while exit runs.
                        isVideo.setClickable(false);
                        exit();
                        break;
                    case "302":
                        isVideo.setClickable(false);
                        exit();
                        break;
                }
                stopProgressDialog();
            }

            @Override
            public void onFailure(Response<String> response) {
                // Any failed request, whatever its action, shows the error toast and ends the call
                // screen.
                ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
                if (response != null)
                    RLog.dTag(LOG_TAG, "onFailure: /action=" + action + response + "/response.message=" + response.message() + "/response=" + response);
                exit();
            }
        });
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void initView() {
        // Sets IS_COMMUNICATION to true for as long as the screen lives; onDestroy clears it.
        Utils.setWindowStatusBarColor(this, R.color.blue_head);
        Config.IS_COMMUNICATION = true;
        timerTxt = (TextView) findViewById(R.id.timerTxt);
        tv_fromUser = (TextView) findViewById(R.id.tv_fromUser);
        iv_mute = (ImageView) findViewById(R.id.iv_mute);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        speakName = (TextView) findViewById(R.id.speakName);
        topSpeakState = (ImageView) findViewById(R.id.topSpeakState);
        isVideo = (ImageView) findViewById(R.id.isVideo);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_onSwitchCameraClicked = (ImageView) findViewById(R.id.iv_onSwitchCameraClicked);
        currentGroup = getGroup();
        ////////////////////////////////////////////////////////////////////////////////////
        mSurfaceViewHoster = (SurfaceViewRenderer) findViewById(R.id.local_video_view_container);
        // A transparent format plus setZOrderOnTop lets the small local preview draw above the
        // full-size guest surface.
        mSurfaceViewHoster.getHolder().setFormat(PixelFormat.TRANSPARENT);
        mSurfaceViewHoster.setZOrderOnTop(true);
        // Renderer init failures are only logged, and setup carries on with the remaining views.
        try {
            mSurfaceViewHoster.init(AnyRTMP.Inst().Egl().getEglBaseContext(), null);
        } catch (Exception e) {
            LogUtil.d(LOG_TAG, e.getMessage());
            e.printStackTrace();
        }

        mSurfaceViewHoster.setMirror(isMirror);
        // The renderer must exist before initHoster, because SetVideoCapturer takes its render
        // pointer.
        mRendererHoster = new VideoRenderer(mSurfaceViewHoster);
        initHoster();
        ///////////////////////////////////////////////////////////////////////////////////////////
        mSurfaceViewGuest = (SurfaceViewRenderer) findViewById(R.id.video_view);
        try {
            mSurfaceViewGuest.init(AnyRTMP.Inst().Egl().getEglBaseContext(), null);
        } catch (Exception e) {
            LogUtil.d(LOG_TAG, e.getMessage());
            e.printStackTrace();
        }
        mRendererGuest = new VideoRenderer(mSurfaceViewGuest);
        initGuest();
        ////////////////////////////////////////////////////////////////////////////////////////////////
        StringLoader.get().setTextViewString(tv_hint, R.string.waiting_for_response,"waiting_for_response");
        /**
         * 网络改变的广播
         */
        ReceiverHelper.get().registerNetWorkBoard();
        // Reads the sticky SpeakEvent so that a talker already active before this screen opened is
        // shown and the matching audio state is applied.
        initStopSpeak();
    }

    private void initHoster() {
        // Does nothing if a hoster kit already exists; leaveChannel nulls it so that a later call
        // can build a fresh one.
        if (mHoster != null) return;
        // This activity is passed as the helper, so the OnRtmpStream callbacks below receive the
        // push status.
        mHoster = new RTMPHosterKit(this, this);
        mHoster.SetVideoCapturer(mRendererHoster.GetRenderPointer(), true);
    }

    private void initGuest() {
        // Does nothing if a guest kit already exists; this activity receives the OnRtmplayer
        // callbacks.
        if (mGuest != null) return;
        mGuest = new RTMPGuestKit(this, this);
    }

    /**
     * 是否存在正在讲话的人
     */
    private void initStopSpeak() {
        SpeakEvent speakEvent = EventBus.getDefault().getStickyEvent(SpeakEvent.class);
        RLog.d(LOG_TAG, "speakEvent:" + speakEvent);
        if (speakEvent != null) {
            speakerName = speakEvent.getSpeakName();
        }
        setTopSpeak();
    }

    /**
     * 拉流
     */
    private void setupRemoteVideo(String url) {
        System.out.println("response：：：拉流：" + url);
        // Creates the player kit on demand if leaveChannel has cleared it, then records the URL
        // for the reconnect path.
        if (mGuest == null) {
            initGuest();
        }
        mGuest.StartRtmpPlay(url, mRendererGuest.GetRenderPointer());
        pullUrl = url;
    }

    private void leaveChannel() {
        // Stops and clears each kit, then nulls it so initHoster and initGuest can rebuild it;
        // both surfaces are released afterwards. Reached from exit and from onDestroy.
        if (mHoster != null) {
            mHoster.StopRtmpStream();
            mHoster.Clear();
            mHoster = null;
        }
        if (mGuest != null) {
            mGuest.StopRtmpPlay();
            mGuest.Clear();
            mGuest = null;
        }
        mSurfaceViewHoster.release();
        mSurfaceViewGuest.release();
    }

    /**
     * 推流
     */
    private void joinChannel(String url) {
        // Creates the hoster kit on demand, starts the push and records the URL for the reconnect
        // path.
        if (mHoster == null) {
            initHoster();
        }
        mHoster.StartRtmpStream(url);
        pushUrl = url;
    }

    /**
     * 音频禁音
     */
    public void onLocalAudioMuteClicked() {
        // The button's selected state holds the current choice; each tap flips it and records the
        // new choice in isFromIntercomForOpenVoice.
        if (iv_mute.isSelected()) {
            isFromIntercomForOpenVoice = true;
            openAudioMute();
        } else {
            isFromIntercomForOpenVoice = false;
            closeAudioMute();
        }
    }

    private void openAudioMute() {
        // Unselects the button, shows the sound icon and passes false to the hoster's
        // SetAudioEnable when a hoster exists.
        iv_mute.setSelected(false);
        iv_mute.setBackgroundResource(R.drawable.video_sound);
        if (mHoster != null) {
            mHoster.SetAudioEnable(false);
        }
    }

    private void closeAudioMute() {
        // Selects the button, shows the mute icon and passes true to the hoster's SetAudioEnable
        // when a hoster exists.
        iv_mute.setSelected(true);
        iv_mute.setBackgroundResource(R.drawable.video_mute);
        if (mHoster != null) {
            mHoster.SetAudioEnable(true);
        }
    }

    @Override
    protected void setListener() {
        iv_mute.setOnClickListener(this);
        isVideo.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_onSwitchCameraClicked.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Rapid repeat taps are dropped by the isFastClick gate; both iv_back and isVideo lead to
        // a hang-up.
        if (!Utils.isFastClick()) return;
        if (id == R.id.iv_mute) {
            onLocalAudioMuteClicked();
        } else if (id == R.id.isVideo) {
            isVideo();
        } else if (id == R.id.iv_back) {
            isVideo();
        } else if (id == R.id.iv_onSwitchCameraClicked) {
            onSwitchCameraClicked();
        }
    }

    /**
     * 挂断
     */
    private void isVideo() {
        // Picks the hang-up code. Here "this device is calling" means isMeSendVideo set, the wait
        // timer running and at least one tick counted. Such a call stops the wait timer and sends
        // "302". An answered call also sends "302"; otherwise the code is "302" when this device
        // placed the call and "301" when it did not. The progress dialog is dismissed when the
        // reply arrives.
        startProgressDialog();
        if (Config.isMeSendVideo && timer != null && callWaitSeconds > 0) {
            LogUtil.w(LOG_TAG, "本机呼叫对方,还没接通时,本机挂断");
            stopTimer();
            action("302");
            return;
        }
        if (Config.ISCONFIRM) {
            //呼叫对方拨通了
            action("302");
        } else {
            action(Config.isMeSendVideo ? "302" : "301");
        }
    }

    @Override
    public void currentGroupName(Group group) {
        tv_fromUser.setText(StringLoader.get().getString(R.string.current_group,"current_group") + group.name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared call flag, resets mirroring to its default, then stops streams, the
        // dialog, the interruption countdown and the network receiver.
        Config.IS_COMMUNICATION = false;
        isMirror = true;
        leaveChannel();
        stopProgressDialog();
        closeNetworkInterruptionTimer();
        ReceiverHelper.get().unRegisterNetWorkBoard();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        // Handles peer signalling codes carried in getFromType; a null event or an empty code is
        // ignored.
        if (event == null) return;
        if (TextUtils.isEmpty(event.getFromType())) return;
        RLog.iTag(LOG_TAG, event.getFromType(), LogPrintUtil.rtc(event.getFromType()));
        LogUtil.d(LOG_TAG, event.getFromType() + " " + LogPrintUtil.rtc(event.getFromType()));
        switch (event.getFromType()) {
            case "301":
            // "301" and "303" close the screen without a toast; "302" and "304" each show their
            // toast first.
            case "303":
                exit();
                break;
            //对端取消
            case "302":
                ToastUtils.showShort(StringLoader.get().getString(R.string.call_canceled,"call_canceled"));
                exit();
                break;
            //没人应答
            case "304":
                ToastUtils.showShort(StringLoader.get().getString(R.string.no_response,"no_response"));
                exit();
                break;
            case "1001":
                // "1001" hangs up through isVideo, sending a code to the server, instead of only
                // closing.
                isVideo();
                break;
            //收到对方同意通话的正式回应
            case "300":
                // Starts the elapsed counter, ends the outgoing wait counter and hides the waiting
                // hint; OnRtmplayerStatus does the same, and timer() ignores a repeat.
                timer();
                stopTimer();
                tv_hint.setVisibility(View.GONE);
                break;
            //对方推送停止推送,判定为推送异常
            case "video.StreamStop":
                // Starts a 10-tick countdown that ends the call unless a positive player bitrate
                // or a reconnect cancels it first.
                networkInterruptionTimer(10, VIDEO_STREAM_INTERRUPTION);
                break;
        }
    }

    /**
     * 监听网络变化
     * 断网
     * 重连
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(com.talladex.interphone.bean.event.EventMessage event) {
        // Acts only on network-status events, and only while UIUtils reports this activity as the
        // current context.
        if (event.getCode() == EventCode.EVENT_net_status) {
            RLog.e(LOG_TAG, "网络变化： " + NetworkUtils.isConnected());
            if (!(UIUtils.getContext() instanceof VideoCallActivity)) return;
            if (NetworkUtils.isConnected()) {
                if (!hasDisconnect) return;
                hasDisconnect = false;
                // Video is disabled off the main thread; the rest runs on the UI handler, which
                // cancels the countdown, re-enables video and restarts the push and the play with
                // the saved URLs.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mHoster.SetVideoEnable(false);
                        HandlerHelper.uiHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                closeNetworkInterruptionTimer();
                                RLog.dTag(LOG_TAG, "断网重连:::pushUrl:" + pushUrl);
                                mHoster.SetVideoEnable(true);
                                mHoster.StartRtmpStream(pushUrl);
                                setupRemoteVideo(pullUrl);
                            }
                        });
                    }
                }).start();
            } else {
                // Losing the network arms the reconnect branch and starts a 10-tick countdown that
                // ends the call if no reconnect arrives.
                hasDisconnect = true;
                networkInterruptionTimer(10, NETWORK_INTERRUPTION);
            }
        }
    }

    /**
     * 服务标志
     * 视频服务不可用时进行挂断处理
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Message(PocApiMessage message) {
        // Sticky, so an availability state posted before this screen opened is applied at
        // registration; video being unavailable hangs up through isVideo.
        if (message == null) return;
        if (message.getCode() == PocApiCode.EVENT_AvailableService) {
            AvailableService data = (AvailableService) message.getData();
            if (data != null) {
                if (!data.isVedioEnable()) {
                    isVideo();
                }
            }
        }
    }

    /**
     * 讲话人更改
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void speakEventMessage(SpeakEvent speakEvent) {
        // Sticky talker updates refresh the name shown and the microphone state.
        speakerName = speakEvent.getSpeakName();
        setTopSpeak();
    }

    public void setTopSpeak() {
        // Returns until initView has found both views.
        if (speakName == null || topSpeakState == null) return;
        speakName.setText(speakerName);
        // A non-empty talker shows the speaking icon and calls closeAudioMute; an empty one shows
        // the free icon and calls openAudioMute only if the user had left sound on.
        if (!TextUtils.isEmpty(speakerName)) {
            setBitmap(topSpeakState, R.drawable.video_top_speak);
            closeAudioMute();
        } else {
            setBitmap(topSpeakState, R.drawable.video_top_free);
            if (isFromIntercomForOpenVoice) {
                openAudioMute();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any ringtone when the screen leaves the foreground.
        Utils.stopPlayRingTone();
    }

    /**
     * 退出面板(结束视频)
     */
    private void exit() {
        // Stops both counters and the streams and resets the two shared call flags before
        // finishing; the interruption countdown is shut down later in onDestroy.
        Utils.closeTimer();
        closeTimer();
        leaveChannel();
        stopTimer();
        Config.ISCONFIRM = false;
        Config.isMeSendVideo = false;
        delayFinishActivity();
    }

    private void delayFinishActivity() {
        finish();
    }

    //切换摄像头
    public void onSwitchCameraClicked() {
        // Each camera switch also flips the mirror flag on the local preview, and it starts true.
        if (mHoster == null) return;
        mHoster.SwitchCamera();
        isMirror = !isMirror;
        mSurfaceViewHoster.setMirror(isMirror);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes false to muteAudioFocus on resume and true on pause.
        MediaUtils.muteAudioFocus(mContext, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MediaUtils.muteAudioFocus(mContext, true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 给本机倒计时计时器
     */
    private void setTimer(final TextView tv) {
        // Handler created on the calling thread (the UI thread from loadData) so the Timer thread
        // can update tv through messages.
        @SuppressLint("HandlerLeak") final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LogUtil.d(LOG_TAG, "msg.what: 呼叫对方计时器 " + msg.obj);
                if (msg.what == 0x00) {
                    tv.setText(StringLoader.get().getString(R.string.waiting_for_response,"waiting_for_response") + (int) msg.obj + "s");
                    // At 30 ticks, about 30 seconds with ticks every 1000 ms from a zero delay, an
                    // unanswered call is cancelled with "302", but only while this activity is the
                    // current context.
                    if ((int) msg.obj >= 30 && UIUtils.getContext() instanceof VideoCallActivity) {
                        stopTimer();
                        action("302");
                    }
                }
            }
        };
        // Resets the static counter so the first message carries 1.
        callWaitSeconds = 0;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0x00;
                message.obj = ++callWaitSeconds;
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }

    private void stopTimer() {
        // Nulling the static timer is what tells isVideo that the outgoing wait has ended.
        if (timer == null) return;
        timer.cancel();
        timer = null;
        LogUtil.d(LOG_TAG, "本机呼叫对方计时器停止");
    }

    public void timer() {
        // Only one elapsed counter runs; later calls return without resetting currentSecond.
        if (timerHead == null) {
            @SuppressLint("HandlerLeak") final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    LogUtil.v(LOG_TAG, "msg.what: 视频接通记时器  " + UIUtils.getFormatHMS((long) msg.obj));
                    if (msg.what == 0x00) {
                        // The tick count is passed to getFormatHMS, so after 75 ticks the value 75
                        // is formatted and shown.
                        timerTxt.setText(UIUtils.getFormatHMS((long) msg.obj));
                    }
                }
            };
            currentSecond = 0;
            timerHead = new Timer();
            timerHead.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 0x00;
                    message.obj = ++currentSecond;
                    handler.sendMessage(message);
                }
            }, 0, 1000);
        }
    }

    /**
     * 关闭计时器
     */
    public void closeTimer() {
        // Resets the count even when no timer is running.
        currentSecond = 0;
        if (timerHead == null) return;
        timerHead.cancel();
        timerHead.purge();
        timerHead = null;
        LogUtil.d(LOG_TAG, "右上角计时器停止");
    }

    /**
     * 10秒超时未重连时挂断通话并退出页面
     */
    private void networkInterruptionTimer(final int time, final int type) {
        // Returns if a countdown is already scheduled on a live executor; a shut-down executor is
        // replaced first so a new countdown can start after a reconnect.
        if (interruptionTask != null && !scheduledExecutor.isShutdown()) return;
        if (scheduledExecutor.isShutdown()) {
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                taskcount++;
                LogUtil.d(VideoCallActivity.LOG_TAG, "type =" + (type == VIDEO_STREAM_INTERRUPTION ? "VIDEO_STREAM_INTERRUPTION" : "NETWORK_INTERRUPTION") + " ;taskcount = " + taskcount
                        + " ;time = " + time);
                // With time 10, ticks 1 to 9 only count; tick 10 shows the toast for the given
                // type and calls exit.
                if (taskcount == time && type == VIDEO_STREAM_INTERRUPTION) {
                    ToastUtils.showShort(R.string.video_stream_interruption);
                }
                if (taskcount == time && type == NETWORK_INTERRUPTION) {
                    ToastUtils.showShort(R.string.network_err);
                }
                if (taskcount >= time) {
                    exit();
                    return;
                }
            }
        };
        RLog.d(VideoCallActivity.LOG_TAG, "及时间：：：：：" + scheduledExecutor.isShutdown());
        // First tick runs at once, then one every 1000 ms.
        interruptionTask = scheduledExecutor.scheduleAtFixedRate(runnable, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 重连成功或退出时关闭掉计时任务
     */
    public void closeNetworkInterruptionTimer() {
        // Shutting the executor down also stops the periodic countdown, because scheduled periodic
        // tasks do not continue after shutdown by default; the next networkInterruptionTimer call
        // then builds a fresh executor.
        scheduledExecutor.shutdown();
        taskcount = 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key hangs up through isVideo unless it was pressed in quick succession; either
        // way the key then goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!Utils.isFastClick()) {
                return super.onKeyDown(keyCode, event);
            }
            isVideo();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void OnRtmplayerOK() {
        RLog.dTag(LOG_TAG, "OnRtmplayerOK");
        // Only logs; the posted runnable does nothing.
        HandlerHelper.uiHandler().post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void OnRtmplayerStatus(int cacheTime, final int curBitrate) {
        RLog.dTag(LOG_TAG, "OnRtmplayerStatus /cacheTime" + cacheTime + "/curBitrate=" + curBitrate);
        // A positive player bitrate counts as connected: the elapsed counter starts, the wait
        // counter and hint go away, any interruption countdown is cancelled and, when
        // isSendToDispatch is set, isSendToDispatchAndChating is set as well.
        if (curBitrate <= 0) return;
        HandlerUtils.UI(new Runnable() {
            @Override
            public void run() {
                timer();
                stopTimer();
                tv_hint.setVisibility(View.GONE);
                closeNetworkInterruptionTimer();
                if (Config.isSendToDispatch) {
                    Config.isSendToDispatchAndChating = true;
                }
            }
        });

    }

    @Override
    public void OnRtmplayerCache(int ms) {

    }

    @Override
    public void OnRtmplayerClosed(int errcode) {
        RLog.d("videocall::::::::" + "OnRtmplayerClosed", "errcode", errcode);
    }

    @Override
    public void OnRtmpStreamOK() {
        RLog.d("videocall::::::::" + "OnRtmpStreamOK");
    }

    @Override
    public void OnRtmpStreamStatus(int bitrate, int framerate) {

    }

    @Override
    public void OnRtmpStreamReconnecting(int times) {
        RLog.d("videocall::::::::" + "OnRtmpStreamReconnecting", "times", times);
    }

    @Override
    public void OnRtmpStreamFailed(int code) {
        RLog.d("videocall::::::::" + "OnRtmpStreamFailed", "code", code);
    }

    @Override
    public void OnRtmpStreamClosed() {
        RLog.d("videocall::::::::" + "OnRtmpStreamClosed");
    }

    @Override
    protected boolean isNotAddTitle() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_video_call;
    }

    @Override
    public void setGroupName(String groupName, long activeGroup) {

    }
}
