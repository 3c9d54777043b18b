/*
 * Runs a video meeting over RTMP. initView finds the views, creates the host kit and the grid
 * adapter, and sets up a mirrored local renderer as the camera target. loadData reads the intent.
 * It either joins at once or shows an invitation dialog whose accept sends "300" and joins, and
 * whose cancel sends "301". joinChannel pushes the camera to the first returned URL and plays each
 * further URL in the grid, keyed by its index, then starts the call timer. The grid's column count
 * follows the number of remote videos, and a double tap moves a video into a big overlay.
 * onDestroy stops every stream, releases the renderers, clears Config.IS_COMMUNICATION and cancels
 * the timer.
 */
package com.talladex.interphone.videoSupport.contorl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.galdetia.pocapi.common.utils.GsonUtil;
import com.galdetia.pocapi.session.bean.CodeBean;
import com.ixlanex.echat.model.Group;
import com.talladex.interphone.R;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.videoSupport.support.Config;
import com.talladex.interphone.videoSupport.support.bean.EventMessage;
import com.talladex.interphone.videoSupport.support.bean.RtcMessageBean;
import com.talladex.interphone.videoSupport.support.dialog.VideoMsgDialog;
import com.talladex.interphone.videoSupport.support.ui.BaseActivity;
import com.talladex.interphone.videoSupport.support.utils.SPUtil;
import com.talladex.interphone.videoSupport.support.utils.UIUtils;
import com.talladex.interphone.videoSupport.support.utils.Utils;
import com.talladex.interphone.videoSupport.support.view.video.GridVideoAdapter;
import com.talladex.interphone.videoSupport.support.view.video.OnDoubleTapListener;
import com.talladex.interphone.videoSupport.support.view.video.VideoViewEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.anyrtc.core.AnyRTMP;
import org.anyrtc.core.RTMPGuestHelper;
import org.anyrtc.core.RTMPGuestKit;
import org.anyrtc.core.RTMPHosterHelper;
import org.anyrtc.core.RTMPHosterKit;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoRenderer;

/**
 * 视频会议
 */
public class VideoMeetActivity extends BaseActivity implements RTMPHosterHelper, RTMPGuestHelper {
    /**
     * Same tag value as VideoMainActivity1's TAG, so logs from both screens filter together.
     */
    private static final String LOG_TAG = "VIDEO_CHAT_TAG";

    /**
     * UI
     */
    private GridView mGridVideoViewContainer;
    private FrameLayout localVideoViewContainer;
    private ViewStub bigVideoViewDock;
    private TextView timerTxt;
    private TextView title_txt;
    private ImageView iv_mute;
    private ImageView isVideo;
    private TextView speakName;
    private ImageView topSpeakState;

    private RelativeLayout mBigVideoViewDock;
    /**
     * In practice the entries are URL indices from joinChannel, starting at 1. The adapter holds
     * this same list instance, so additions appear after notifyDataSetChanged.
     */
    private List<Integer> mUidsList = new ArrayList<>(); // users in the channel
    private boolean ismMuted = false;
    private String toUid = "";
    private String recordId;
    private String fromUserName;
    private Group currentGroup;
    private Timer timerHead;
    /**
     * True when the user last chose to unmute. showSpeakName reopens audio on idle only when this
     * is true, so a manual mute survives the end of someone else's talk.
     */
    private boolean isFromIntercomForOpenVoice = true;
    /** The meeting's streams on the RTMP engine of the video calls: the own camera pushed, the others played. */
    private RTMPHosterKit mHoster;
    private SurfaceViewRenderer mSurfaceViewHoster;
    private final List<RTMPGuestKit> mGuests = new ArrayList<>();
    /**
     * Keys match the entries in mUidsList: each URL index maps to that stream's renderer.
     */
    private final SparseArray<View> mRemoteViews = new SparseArray<>();
    private GridVideoAdapter mGridAdapter;

    @Override
    protected boolean isNotAddTitle() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_video_meet1;
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        // toUid is both the account passed to joinChannel and the target of the accept and refuse
        // messages.
        toUid = intent.getStringExtra("toUid");
        fromUserName = intent.getStringExtra("fromUserName");
        recordId = intent.getStringExtra("recordId");

        // When getGroup found no group, the title keeps its layout text.
        if (null != currentGroup) {
            title_txt.setText(currentGroup.name);
        }
        boolean isCall = intent.getBooleanExtra("isCall", false);
        // With isCall true, the activity joins at once: no dialog is shown and no "300" accept is
        // sent.
        if (isCall) {
            joinChannel(toUid);
        } else {
            videoMeetDialog();
        }
    }

    /**
     * 提示框
     */
    private void videoMeetDialog() {
        Utils.wakeUpAndUnlock(this);
        final VideoMsgDialog videoMsgDialog = new VideoMsgDialog(this);
        videoMsgDialog.setTitleImg(R.drawable.video_top_dis);
        videoMsgDialog.setTitleStr(fromUserName);
        videoMsgDialog.setCanceledOnTouchOutside(false);
        videoMsgDialog.setMessage(UIUtils.getString(R.string.meeting_invitation));
        videoMsgDialog.setSureButton(new VideoMsgDialog.OnClickListener() {
            @Override
            public void onClick(VideoMsgDialog dialog) {
                // Joins first, then tells the server the invitation was accepted.
                joinChannel(toUid);
                accept();
                videoMsgDialog.dismiss();
                // Stops the timer started by Utils.timerPause below.
                Utils.closeTimer();
            }
        });
        videoMsgDialog.setCancelButton(new VideoMsgDialog.OnClickListener() {
            @Override
            public void onClick(VideoMsgDialog dialog) {
                // Cancel stores the red-point flag and sends "301". It does not join the meeting,
                // dismiss the dialog or finish the activity here.
                SPUtil.saveData(VideoMeetActivity.this, "showMeetRedPoint", true);
                Utils.closeTimer();
                VideoMeetActivity.this.refuse("301");
            }
        });

        videoMsgDialog.show();
        // Started after show, with the caller, the dialog and the record id, so the timer can act
        // on this invitation.
        Utils.timerPause(30, toUid, videoMsgDialog, this, recordId);
    }

    private void accept() {
        // The reply is ignored on both success and failure.
        PocApi.getVedioApi().rtcSend(
                ServerUtils.getVedioServerIP(), AppStore.getUid() + "", toUid, "300", recordId, new StringHttpListener() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onFailure(Response<String> response) {
                    }
                });
    }

    /**
     * Sends the given code to toUid for this record: "301" from the invitation's cancel and "302"
     * from the isVideo button.
     */
    private void refuse(String code) {
        PocApi.getVedioApi().rtcSend(
                ServerUtils.getVedioServerIP(), AppStore.getUid() + "", toUid, code, recordId, new StringHttpListener() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onFailure(Response<String> response) {
                    }
                });
    }

    @Override
    protected void initView() {
        Utils.setWindowStatusBarColor(this, R.color.blue_head);
        currentGroup = getGroup();

        // Set true here and back to false in onDestroy.
        Config.IS_COMMUNICATION = true;
        timerTxt = findViewById(R.id.timerTxt);
        title_txt = findViewById(R.id.title_txt);
        iv_mute = findViewById(R.id.iv_mute);
        speakName = findViewById(R.id.speakName);
        topSpeakState = findViewById(R.id.topSpeakState);
        mGridVideoViewContainer = findViewById(R.id.grid_video_view_container);
        localVideoViewContainer = findViewById(R.id.local_video_view_container);
        isVideo = findViewById(R.id.isVideo);
        bigVideoViewDock = findViewById(R.id.big_video_view_dock);

        // init video
        initAgoraEngineAndJoinChannel();
    }

    private void initAgoraEngineAndJoinChannel() {
        setupVideoProfile();
        setupLocalVideo();
    }

    private void setupVideoProfile() {
        // This activity is the kit's helper, so the push callbacks (OnRtmpStream...) below receive
        // its events.
        mHoster = new RTMPHosterKit(this, this);
        // The adapter gets the same list and view map objects that joinChannel and
        // setupRemoteVideo fill later.
        mGridAdapter = new GridVideoAdapter(this, mUidsList);
        mGridAdapter.setVideoViews(mRemoteViews);
        mGridVideoViewContainer.setAdapter(mGridAdapter);
        doubleClickForGridView(mGridAdapter);
    }

    private void setupLocalVideo() {
        mSurfaceViewHoster = new SurfaceViewRenderer(this);
        localVideoViewContainer.addView(mSurfaceViewHoster);
        // The renderer is initialised with the shared EGL context before it becomes the capturer's
        // render target.
        mSurfaceViewHoster.init(AnyRTMP.Inst().Egl().getEglBaseContext(), null);
        mSurfaceViewHoster.setMirror(true);
        mHoster.SetVideoCapturer(new VideoRenderer(mSurfaceViewHoster).GetRenderPointer(), true);
    }

    /**
     * The video server answers a member joining the meeting with its streams, "push,pull,...": the
     * own camera goes to the first, each other one is played in the grid.
     */
    private void joinChannel(String account) {
        // Config.RTC_DPT_METTING_TYPE is the request code and account is the target.
        PocApi.getVedioApi().rtcSend(ServerUtils.getVedioServerIP(), AppStore.getUid() + "", account, Config.RTC_DPT_METTING_TYPE, recordId, new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                CodeBean<RtcMessageBean> bean = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<CodeBean<RtcMessageBean>>() {
                }.getType());
                // mHoster is null after leaveChannel, so a reply that arrives after destroy does
                // nothing.
                if (bean == null || bean.getData() == null || TextUtils.isEmpty(bean.getData().getUrls()) || mHoster == null) return;
                String urls = bean.getData().getUrls();
                // The "tokentemplate" placeholder is filled only when Config.VIDEO_TOKEN is set.
                // Otherwise it stays in the URLs.
                if (!TextUtils.isEmpty(Config.VIDEO_TOKEN)) urls = urls.replace("tokentemplate", Config.VIDEO_TOKEN);
                RLog.dTag(LOG_TAG, "meeting urls=" + urls);
                // For example, "u0,u1,u2" pushes u0 and plays u1 under key 1 and u2 under key 2.
                // mUidsList becomes [1,2] and the grid gets 2 columns.
                String[] split = urls.split(",");
                mHoster.StartRtmpStream(split[0]);
                for (int i = 1; i < split.length; i++) {
                    SurfaceViewRenderer view = new SurfaceViewRenderer(VideoMeetActivity.this);
                    view.init(AnyRTMP.Inst().Egl().getEglBaseContext(), null);
                    RTMPGuestKit guest = new RTMPGuestKit(VideoMeetActivity.this, VideoMeetActivity.this);
                    guest.StartRtmpPlay(split[i], new VideoRenderer(view).GetRenderPointer());
                    mGuests.add(guest);
                    // The key i must equal the entry setupRemoteVideo adds, so the adapter can
                    // find this view.
                    mRemoteViews.put(i, view);
                    setupRemoteVideo(i);
                }
                // The timer starts on any non-empty URL reply, even when it holds only the push
                // URL.
                timer();
            }

            @Override
            public void onFailure(Response<String> response) {
                RLog.dTag(LOG_TAG, "meeting join failed");
            }
        });
    }

    private void setupRemoteVideo(int uid) {
        mUidsList.add(uid);
        mGridAdapter.notifyDataSetChanged();
        // The layout is recomputed after each added video, using the new size.
        setVideoNum(uid, mUidsList.size());
    }

    /**
     * Size 1 shows the only remote video in the big dock. Size 2 hides the dock and uses 2
     * columns. Sizes 3 to 6 use 3 columns, 7 to 12 use 4, and 13 to 17 use 5. For any larger size
     * the column count is left as it was.
     */
    private void setVideoNum(int uid, int size) {
        if (size == 1) {
            showBigVideoView(uid, false);
        } else if (2 == size) {
            bigVideoViewDock.setVisibility(View.GONE);
            mGridVideoViewContainer.setNumColumns(2);
        } else if (2 < size && size <= 6) {
            mGridVideoViewContainer.setNumColumns(3);
        } else if (6 < size && size <= 12) {
            mGridVideoViewContainer.setNumColumns(4);
        } else if (12 < size && size <= 17) {
            mGridVideoViewContainer.setNumColumns(5);
        }
    }

    private void doubleClickForGridView(GridVideoAdapter adapter) {
        adapter.setmEventListener(new VideoViewEventListener() {
            @Override
            public void onItemDoubleClick(View v, Object item, int position) {
                // The tapped position is used as the key into mRemoteViews.
                showBigVideoView(position, true);
            }
        });
    }

    private void showBigVideoView(final int uid, boolean isShowCamera) {
        if (mBigVideoViewDock == null) {
            // The stub is inflated once and the dock is reused afterwards.
            // big_video_view_container can only be found after this inflate.
            mBigVideoViewDock = (RelativeLayout) bigVideoViewDock.inflate();
        }
        final FrameLayout bigVideoViewContainer = findViewById(R.id.big_video_view_container);
        // The uid's video view moves from its grid tile into the big container.
        View video = mRemoteViews.get(uid);
        if (video != null) {
            // A View can have only one parent, so addView would throw if the video were still
            // inside its grid tile.
            if (video.getParent() != null) ((ViewGroup) video.getParent()).removeView(video);
            bigVideoViewContainer.addView(video);
        }
        // Both listeners are replaced on each call, so they always close over the current
        // container.
        bigVideoViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBigVideoViewDock.setVisibility(View.GONE);
            }
        });

        // A single tap just hides the dock. A double tap also removes the container's child views
        // and refreshes the grid, which puts each video back into its tile.
        bigVideoViewContainer.setOnTouchListener(new OnDoubleTapListener(this) {
            @Override
            public void onDoubleTap(View v, MotionEvent e) {
                super.onDoubleTap(v, e);
                bigVideoViewContainer.removeAllViews();
                mGridAdapter.notifyDataSetChanged();
                mBigVideoViewDock.setVisibility(View.GONE);
            }
        });
        mBigVideoViewDock.setVisibility(View.VISIBLE);
    }

    private void leaveChannel() {
        // The host kit is stopped, cleared and nulled, which also makes joinChannel's guard ignore
        // later replies.
        if (mHoster != null) {
            mHoster.StopRtmpStream();
            mHoster.Clear();
            mHoster = null;
        }
        for (RTMPGuestKit guest : mGuests) {
            guest.StopRtmpPlay();
            guest.Clear();
        }
        mGuests.clear();
        // Each remote renderer is released only after every player has stopped.
        for (int i = 0; i < mRemoteViews.size(); i++) {
            ((SurfaceViewRenderer) mRemoteViews.valueAt(i)).release();
        }
        mRemoteViews.clear();
        if (mSurfaceViewHoster != null) mSurfaceViewHoster.release();
    }

    private void onRemoteUserLeft(int channelID) {
        if (mUidsList.size() < 1) return;
        for (int i = 0; i < mUidsList.size(); i++) {
            // get(i) returns an Integer that unboxes here, so the comparison is by value.
            if (mUidsList.get(i) == channelID) {
                mUidsList.remove(i);
            }
        }
        // The layout is recomputed from the first remaining entry and the new size. An empty list
        // leaves the layout untouched.
        if (mUidsList.size() > 0) {
            setVideoNum(mUidsList.get(0), mUidsList.size());
        }
        if (null != mBigVideoViewDock) {
            mBigVideoViewDock.setVisibility(View.GONE);
        }
    }

    /**
     * 切换摄像头
     *
     * @param view 控件
     */
    public void onSwitchCameraClicked(View view) {
    }

    /**
     * 静音
     */
    public void onLocalAudioMuteClicked() {
        // The selected state means muted: a tap on a selected icon unmutes and sets the flag,
        // otherwise it mutes and clears the flag.
        if (iv_mute.isSelected()) {
            isFromIntercomForOpenVoice = true;
            openAudioMute();
        } else {
            isFromIntercomForOpenVoice = false;
            closeAudioMute();
        }
        // Host audio follows the icon: selected (muted) disables it.
        if (mHoster != null) mHoster.SetAudioEnable(!iv_mute.isSelected());
    }

    private void openAudioMute() {
        iv_mute.setSelected(false);
        iv_mute.setBackgroundResource(R.drawable.video_sound);
    }

    private void closeAudioMute() {
        iv_mute.setSelected(true);
        iv_mute.setBackgroundResource(R.drawable.video_mute);
    }

    @Override
    protected void setListener() {
        iv_mute.setOnClickListener(this);
        isVideo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_mute) {
            onLocalAudioMuteClicked();
        } else if (id == R.id.isVideo) {
            // The isVideo button only sends "302". It does not leave the meeting or finish the
            // activity.
            refuse("302");
        }
    }

    @Override
    public void currentGroupName(Group group) {
        title_txt.setText(UIUtils.getString(R.string.current_group) + group.name);
    }

    @Override
    protected void onDestroy() {
        // Streams and renderers are torn down after super.onDestroy.
        super.onDestroy();
        leaveChannel();
        Config.IS_COMMUNICATION = false;
        closeTimer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        String pocSpeakName = event.getPocSpeakName();
        showSpeakName(pocSpeakName);
    }

    public void showSpeakName(String pocSpeakName) {
        // An empty or null name changes neither the icons nor the audio.
        if (TextUtils.isEmpty(pocSpeakName)) {
            return;
        }

        // Only the localized idle string counts as nobody talking. Any other value is shown as the
        // speaker's name.
        if (UIUtils.getString(R.string.idle).equals(pocSpeakName)) {
            if (isFromIntercomForOpenVoice) {
                openAudioMute();
            }
            topSpeakState.setBackgroundResource(R.drawable.video_top_free);
            speakName.setText("");
        } else {
            // While someone talks, the mute icon is forced on. isFromIntercomForOpenVoice is left
            // as it is, so the user's last choice decides what happens when idle returns.
            closeAudioMute();
            topSpeakState.setBackgroundResource(R.drawable.video_top_speak);
            speakName.setText(pocSpeakName);
        }
        // Host audio is set after the icon is decided, so it matches the icon's final state.
        if (mHoster != null) mHoster.SetAudioEnable(!iv_mute.isSelected());
    }

    /**
     * 关闭
     *
     * @param view
     */
    public void onFinish(View view) {
        finish();
    }

    public void timer() {
        // The handler uses the looper of the thread that calls timer(). The TimerTask runs on the
        // Timer's own thread, so the text is updated through this handler.
        @SuppressLint("HandlerLeak") Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    long second = (long) msg.obj;
                    timerTxt.setText(UIUtils.getFormatHMS(second));
                }
            }
        };

        // The count resets on every call. The Timer is only created while timerHead is null, so a
        // second call restarts the display without a second Timer.
        currentSecond = 0;
        //开启定时器
        if (null == timerHead) {
            timerHead = new Timer();
            timerHead.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    // The count is boxed as a Long in obj and unboxed by the handler. For example,
                    // after 65 ticks getFormatHMS(65) is shown.
                    currentSecond = currentSecond + 1;
                    message.obj = currentSecond;
                    handler.sendMessage(message);
                }
            }, 0, 1000);
        }
    }

    //关闭定时
    private long currentSecond = 0;

    @Override
    public void OnRtmpStreamOK() {
    }

    @Override
    public void OnRtmpStreamReconnecting(int times) {
    }

    @Override
    public void OnRtmpStreamStatus(int delayMs, int netBand) {
    }

    @Override
    public void OnRtmpStreamFailed(int code) {
        // A failed push is only logged here. Nothing retries or leaves the meeting.
        RLog.dTag(LOG_TAG, "meeting push failed " + code);
    }

    @Override
    public void OnRtmpStreamClosed() {
    }

    @Override
    public void OnRtmplayerOK() {
    }

    @Override
    public void OnRtmplayerStatus(int cacheTime, int curBitrate) {
    }

    @Override
    public void OnRtmplayerCache(int time) {
    }

    @Override
    public void OnRtmplayerClosed(int errcode) {
        RLog.dTag(LOG_TAG, "meeting play closed " + errcode);
    }

    public void closeTimer() {
        // Cancelling and nulling the Timer lets a later timer() call create a fresh one.
        currentSecond = 0;
        if (timerHead == null) {
            return;
        }
        timerHead.cancel();
        timerHead = null;
    }
}
