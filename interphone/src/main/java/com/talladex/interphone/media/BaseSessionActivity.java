/*
 * Runs a chat screen for one messaging session, with subclasses supplying the group, session id,
 * title, users, the single-session flag and paged message loading through the abstract methods.
 * onCreate binds the views and calls initView, initData (which loads the first pages into
 * echatSessionList and builds the SessionListAdapter), the time-zone receiver registration,
 * createPop and initListener, in that order. Text, audio, image, video and location messages are
 * sent through PocApi's session manager using the static sessionId. Incoming and status-change
 * messages arrive on EventBus in the @Subscribe methods, which add to echatSessionList and refresh
 * the adapter. onDestroy removes the layout listener, the receiver and the audio-play listener
 * that were set up during creation.
 */
package com.talladex.interphone.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaza.photoselector.MainPhotoSelectActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.upload.UploadTask;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.common.model.AudioAttachment;
import com.galdetia.pocapi.common.model.EchatSession;
import com.galdetia.pocapi.common.model.ImageAttachment;
import com.galdetia.pocapi.common.model.MsgDirectionEnum;
import com.galdetia.pocapi.common.model.MsgStatusEnum;
import com.galdetia.pocapi.common.model.MsgTypeEnum;
import com.galdetia.pocapi.common.model.VideoAttachment;
import com.galdetia.pocapi.common.utils.DaoUtils;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.listener.EChatAudioFilePlayStatusListener;
import com.ixlanex.echat.model.Group;
import com.talladex.interphone.R;
import com.talladex.interphone.adapter.base.CommRecyclerViewHolder;
import com.talladex.interphone.base.PathConfig;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.SpeakEvent;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.map.LocationActivity;
import com.talladex.interphone.media.model.OnSessionItemClickListener;
import com.talladex.interphone.session.SessionDetailActivity;
import com.talladex.interphone.session.SessionListActivity;
import com.talladex.interphone.session.adapter.SessionListAdapter;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.DensityUtils;
import com.talladex.interphone.utils.DialogUtil;
import com.talladex.interphone.utils.ImageUtils;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.widget.ChatInputLayout;
import com.talladex.interphone.widget.CommonPopupWindow;
import com.talladex.interphone.widget.MsgRecyclerView;
import com.talladex.interphone.widget.SendImageLayout;
import com.talladex.interphone.widget.SendVideoLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

/**
 * Acts as its own listener for the input bar, the back icon, list touches, list item clicks, popup
 * views and the record button, so each callback below runs on this activity instance.
 */
public abstract class BaseSessionActivity extends BaseActivity implements ChatInputLayout.OnInputLayoutListener, View.OnClickListener, View.OnTouchListener, OnSessionItemClickListener, CommonPopupWindow.ViewInterface, ChatInputLayout.OnClickRecordButtonListener {
    private static final String TAG = BaseSessionActivity.class.getName();

    /**
     * currentGid and sessionId are static, so they hold the values of the most recently
     * initialised or resumed instance. getSessionId returns that shared value.
     */
    public static long currentGid;
    /**
     * Every send call in this class, and the EVENT_echatSession filter in Message, reads this
     * static value rather than a per-instance field.
     */
    public static int sessionId;
    @BindView(R.id.input_layout)
    public ChatInputLayout mInputLayout;
    public MsgRecyclerView rcyleview;
    /**
     * Kept in ascending time order after loadData, loadGreenDaoMsg and an EVENT_echatSession
     * arrival, because each of those sorts it; EVENT_send_echatSession only appends at the end
     * without sorting.
     */
    public List<EchatSession> echatSessionList = new ArrayList<>();
    @BindView(R.id.top_red_dot)
    public ImageView topRedDot;
    @BindView(R.id.top_list)
    public ImageView top_list;
    public SessionListAdapter sessionListAdapter;
    public boolean sessionSingle;
    /**
     * 传入标题
     */
    public String sessionTitle;
    /**
     * 传入用户
     */
    public String sessionUsers;
    public TextView tvGroupName;
    public long userUid;
    @BindView(R.id.iv_speaking_statues)
    ImageView ivSpeakStatues;
    @BindView(R.id.tv_speaker_name)
    TextView tvSpeakerName;
    @BindView(R.id.tv_current_group_name)
    TextView currentGroupName;
    @BindView(R.id.iv_group)
    ImageView top_group;
    /**
     * 当前组话权者名字
     */
    public String speakerName = "";
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.send_image_layout)
    SendImageLayout send_image_layout;
    @BindView(R.id.send_video_layout)
    SendVideoLayout send_video_layout;
    /**
     * Used both as the IntentFilter action in register and as the match in
     * TimeZoneReceiver.onReceive, so the two stay in step.
     */
    private static final String action = "android.intent.action.TIMEZONE_CHANGED";
    private OkUpload okUpload;

    private LinearLayoutManager linearLayoutManager;
    private ImageView ivBack;
    private EChatSessionManager manager;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;
    private String currentSpeakGroupName;
    private QuickPopup popup;

    /**
     * The three request codes let onActivityResult tell apart the photo picker, the camera screen
     * and the location picker.
     */
    private static final int SELECT_PHOTO = 0x6001;
    private static final int START_CAMERA = 0x6002;
    private static final int SELECT_LOCATION = 0x6003;
    /**
     * Held as a field because the save click listener built in onItemLongClick reads it later,
     * after the long-press method has returned; only the image branch assigns it.
     */
    private String originalPath = "";
    /**
     * Index of the oldest page loaded so far: 0 is the first page; it is raised before each older
     * fetch and lowered back when getData returns null, so it always names a page that returned
     * data or 0.
     */
    private int msgPageCount = 0;
    /**
     * 音频文件播放状态改变时刷新列表的播放状态
     */
    EChatAudioFilePlayStatusListener filePlayStatusListener = new EChatAudioFilePlayStatusListener() {
        @Override
        public void onFilePlayStatusChanged(boolean isPlaying, String playingAudioPath) {
            sessionListAdapter.setPlaying(isPlaying, playingAudioPath);
        }
    };
    /**
     * Set by audioRecordFinish to the outgoing audio message that was just built.
     */
    private EchatSession echatSession;
    private CommonPopupWindow sessionClick;
    /**
     * On confirm, cancels every upload that has not finished and closes this screen; on cancel,
     * only closes the dialog.
     */
    private View.OnClickListener dialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.btn_dialog_affirm://确定
                    Map<String, UploadTask<?>> taskMap = OkUpload.getInstance().getTaskMap();


                    // Tasks whose status is FINISH are skipped, so only pending or running uploads
                    // are collected and then cancelled by tag in the second loop.
                    List<UploadTask<?>> objects = new ArrayList<>();
                    for (UploadTask<?> uploadT : taskMap.values()) {
                        if (uploadT.progress.status != Progress.FINISH) {//过滤已完成任务
                            objects.add(uploadT);
                        }

                    }
                    RLog.d(TAG, "sendmsg=yichu=个数=" + objects.size());

                    //批量取消未完成的上传
                    for (UploadTask<?> uploadT : objects) {
                        RLog.d(TAG, "sendmsg=yichu=" + uploadT.progress.tag);
                        // Cancels through OkGo by the task's progress tag, so every request
                        // carrying that tag is stopped.
                        OkGo.getInstance().cancelTag(uploadT.progress.tag);
                    }

                    DialogUtil.getInstance().dismiss();
                    AppActivityManager.getAppActivityManager().finishActivity(BaseSessionActivity.this);
                    break;
                case R.id.btn_dialog_cancel:
                    DialogUtil.getInstance().dismiss();
                    break;
            }
        }
    };


    /**
     * The order matters: views must be bound before initData, because loadData writes into
     * tvGroupName and rcyleview; initData must run before createPop, because the popup height
     * depends on sessionSingle.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_media);

        // ButterKnife fills the @BindView fields, so it has to follow setContentView and come
        // before any use of mInputLayout or the send layouts.
        ButterKnife.bind(this);
        PocApi.getDataManager().refreshVedioRecord(AppStore.getVedioMsgTime(), AppStore.getUid());
        PocApi.getDataManager().refreshotherRecord(AppStore.getOtherMsgTime(), AppStore.getUid());

        initView();
        initData();
        register();//注册广播
        createPop();//创建pop
        initListener();
    }

    /**
     * Builds the session popup with a width of 110dp and a height of 40dp for a single session or
     * 120dp otherwise, so sessionSingle must already be set by initData.
     */
    private void createPop() {
        int heigh=40;
        if(sessionSingle){
            heigh=40;
        }else{
            heigh=120;
        }
        sessionClick = new CommonPopupWindow.Builder(this).setView(R.layout.pop_session)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .setWidthAndHeight(DensityUtils.dp2px(this, 110), DensityUtils.dp2px(this, heigh))
                .create();
    }


    /**
     * Looks up the views that are not bound by annotation and creates the vertical
     * LinearLayoutManager, which loadData, the scroll listener and the keyboard listener later
     * rely on.
     */
    private void initView() {
        TextView tv = findViewById(R.id.tv);
        StringLoader.get().setTextViewString(tv, R.string.group_current_group, "group_current_group");

        okUpload = OkUpload.getInstance();
        rcyleview = (MsgRecyclerView) findViewById(R.id.rcyleview);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvGroupName = (TextView) findViewById(R.id.title_about_us);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyleview.setLayoutManager(linearLayoutManager);

        mInputLayout.setShowVoice(true);//默认显示语音
        // Connects the input bar to the message list so the input layout can work with the list it
        // sits under.
        mInputLayout.bindInputLayout(this, rcyleview);
        ResourcesLoader.get().setBitmap(top_list, "one_to_liebiao.png", R.drawable.one_to_liebiao);
        //关闭界面
        send_image_layout.clickCloseImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                send_image_layout.setVisibility(View.GONE);

            }
        });

        send_video_layout.clickCloseIVideo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                send_video_layout.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Reads the subclass values and then loads messages; sessionTitle must be set before loadData,
     * which puts it in the title view. Message calls this again on EVENT_echatSession_unRead,
     * which reloads the list and replaces the adapter.
     */
    private void initData() {


        manager = PocHelper.get().manager();
        userUid = AppStore.getUid();
        currentGid = currentGroup();
        // The static sessionId is refreshed here and again in onResume, so the send calls use this
        // screen's session.
        sessionId = setSessionId();
        sessionUsers = setSessionUsers();
        sessionSingle = setSessionSingle();

        sessionTitle = setSessionTitle();


        initStopSpeak();
        loadData(currentGid);
    }

    /**
     * Reads the sticky SpeakEvent so that a speaker state posted before this screen opened shows
     * at once; with no event, speakerName stays empty and setTopSpeak shows the free state.
     */
    private void initStopSpeak() {
        //刷新讲话状态
        SpeakEvent speakEvent = EventBus.getDefault().getStickyEvent(SpeakEvent.class);
        RLog.d(TAG, "speakEvent:" + speakEvent);
        if (null != speakEvent) {
            speakerName = speakEvent.getSpeakName();
            currentSpeakGroupName = speakEvent.getCurrentGroupName();
        }
        setTopSpeak();
    }


    /**
     * Returns one page of messages for a page index, where 0 is the first page and higher indexes
     * are prepended as older messages; null means there are no more.
     */
    public abstract List<EchatSession> getData(int startNum);

    /**
     * Builds the list from page 0 and also page 1 when page 0 has fewer than 8 messages, then
     * sorts and attaches a new adapter. For example, if page 0 gives 5 messages, page 1 is fetched
     * and put in front; if page 1 is null, msgPageCount returns to 0. The currentGid argument is
     * not read.
     */
    public void loadData(long currentGid) {
        tvGroupName.setText(sessionTitle);
        List<EchatSession> firstPage = getData(0);
        echatSessionList.clear();
        if (null != firstPage) {
            echatSessionList.addAll(firstPage);
            RLog.d(TAG, "初始化消息数据条数=" + firstPage.size());
        }
        msgPageCount = 0;
        if (echatSessionList.size() < 8) {
            msgPageCount++;
            List<EchatSession> nextPage = getData(msgPageCount);
            if (null != nextPage) {
                // Inserted at index 0 because the older page belongs above the newer one; the sort
                // below fixes any overlap in order.
                echatSessionList.addAll(0, nextPage);
            } else {
                msgPageCount--;
            }
        }
        // Orders by getTime ascending so the newest message is last; if either element is null,
        // the comparator treats the pair as equal.
        Collections.sort(echatSessionList, new Comparator<EchatSession>() {
            @Override
            public int compare(EchatSession echatSession, EchatSession t1) {
                if (echatSession == null || t1 == null) {
                    return 0;
                }
                if (echatSession.getTime() < t1.getTime()) {
                    return -1;
                } else if (echatSession.getTime() > t1.getTime()) {
                    return 1;
                }
                return 0;
            }
        });
        // A fresh adapter is made on every call, so a reload through initData replaces the
        // previous adapter and its click listener.
        sessionListAdapter = new SessionListAdapter(BaseSessionActivity.this, echatSessionList);
        sessionListAdapter.setOnItemClickListener(this);
        rcyleview.setAdapter(sessionListAdapter);
        // Short lists scroll to the last row normally; lists of 8 or more use
        // scrollToPositionWithOffset with offset 0, which aligns the top of the last row with the
        // top of the list.
        if (!echatSessionList.isEmpty()) {
            if (echatSessionList.size() < 8) {
                rcyleview.scrollToPosition(echatSessionList.size() - 1);
            } else {
                MoveToPosition(linearLayoutManager, echatSessionList.size() - 1);
            }
        }
    }

    /**
     * Image and video messages open the detail screen by message id, and location messages open
     * the map screen with the message; every other type is ignored.
     */
    @Override
    public void onItemClick(CommRecyclerViewHolder holder, EchatSession message) {
        Log.e(TAG, "点击 message= " + message.toString());
        switch (message.getTypeEnum()) {
            case image:
            case video:
                SessionDetailActivity.start(this, message.getId());
                break;
            case location:
                LogUtil.d("LOCATION_TAG", "使用的地图=" + "百度地图");
                LocationActivity.start(this, message);
                break;
        }
    }

    /**
     * 转发和保存 或仅转发
     * 点击事件的监听
     */
    @Override
    public void onItemLongClick(CommRecyclerViewHolder holder, EchatSession message, View view) {
        // Audio messages cannot be forwarded or saved, so a toast is shown and no popup opens.
        if (message.getTypeEnum() == MsgTypeEnum.audio) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.vido_msg, "vido_msg"));
            return;
        }

        // 转发时，若文件不存在则不弹窗口
        boolean isShow = false;
        // Image and video messages show the popup only when their local file exists; a null
        // attachment leaves isShow false. Any other type always shows it, and an exception during
        // the check also lets it show.
        try {
            switch (message.getTypeEnum()) {
                case image://图片
                    ImageAttachment attach = message.getImageAttachment();
                    if (attach == null) {
                        break;
                    }
                    originalPath = attach.getOriginalPath();
                    if (!TextUtils.isEmpty(originalPath) && new File(originalPath).exists()) {
                        isShow = true;
                    }

                    break;

                case video://视频
                    VideoAttachment videoAttachment = message.getVideoAttachment();

                    if (videoAttachment == null) {
                        break;
                    }
                    String path = videoAttachment.getPath();
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        isShow = true;
                    }
                    break;

                default:
                    isShow = true;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isShow = true;
        }
        if (!isShow) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.forward_err_dec, "forward_err_dec"));
            return;
        }

        // Only image messages get the layout that also has a save action; other types get forward
        // only.
        int resId = R.layout.pop_forward;
        if (message.getTypeEnum() == MsgTypeEnum.image) {
            resId = R.layout.pop_forward_and_save;
        }

        // The popup is anchored to the pressed view. Save copies the image at originalPath into
        // the image cache directory, and forward opens SessionListActivity with the message id and
        // its session id.
        popup = QuickPopupBuilder.with(BaseSessionActivity.this).contentView(resId).config(new QuickPopupConfig().clipChildren(true).backgroundColor(getResources().getColor(R.color.transparent)).gravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL).withClick(R.id.tv_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(originalPath)) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.forward_err_dec, "forward_err_dec"));
                    return;
                }
                try {
                    // The file name is "pocstar" followed by the current millisecond time and
                    // ".png", so each save makes a new file instead of overwriting an old one.
                    String savePath = PathConfig.getImageCacheDirectory() + File.separator + "pocstar" + System.currentTimeMillis() + ".png";
                    if (ImageUtils.copyImageForPath(originalPath, savePath)) {
                        ToastUtils.showLong(StringLoader.get().getString(R.string.msg_save_success, "msg_save_success") + savePath);
                    } else {
                        ToastUtils.showShort(StringLoader.get().getString(R.string.msg_save_err, "msg_save_err"));
                    }
                } catch (IOException e) {
                    RLog.e(TAG, e.toString());
                    ToastUtils.showShort(StringLoader.get().getString(R.string.msg_save_err, "msg_save_err"));

                }
            }
        }, true).withClick(R.id.tv_forward, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Long id = message.getId();// 消息的id
                SessionListActivity.start(BaseSessionActivity.this, id, message.getSessionId());

            }
        }, true)).show(view);
        // Labels are filled after show, once the popup has built its content view, so that the two
        // text views exist when they are looked up.
        View contentView = popup.getContentView();
        final TextView tvSave = (TextView) contentView.findViewById(R.id.tv_save);
        final TextView tvForward = (TextView) contentView.findViewById(R.id.tv_forward);
        StringLoader.get().setTextViewString(tvSave, R.string.save, "save");
        StringLoader.get().setTextViewString(tvForward, R.string.pop_forward, "pop_forward");
    }

    /**
     * Connects the input bar callbacks, keyboard detection, touch handling, load-older-on-scroll
     * and the audio play-state listener; it runs after initData, so manager is already assigned.
     */
    private void initListener() {

        mInputLayout.setLayoutListener(this);
        mInputLayout.setOnClickRecordButtonListener(this);
        //键盘弹出时滚动到最后一条消息
        View decorView = getWindow().getDecorView();
        // Treats the keyboard as open when the visible frame is at most 80% of the decor height.
        // For example, decor 2000px with 1200px visible gives 0.6, so the list scrolls to the last
        // message; it reacts only when the hidden height changes, so repeated layout passes do
        // nothing.
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            private int previousKeyboardHeight = 0;

            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                //判断窗口可见区域大小
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.bottom - r.top;
                //获得屏幕高度
                int screenHeight = decorView.getHeight();
                if (previousKeyboardHeight != screenHeight - visibleHeight) {
                    previousKeyboardHeight = screenHeight - visibleHeight;
                    //可见区域占屏幕的比例
                    double radio = (double) visibleHeight / screenHeight;
                    boolean keyboardHidden = radio > 0.8d;
                    if (!keyboardHidden && linearLayoutManager != null && !echatSessionList.isEmpty()) {
                        linearLayoutManager.scrollToPosition(echatSessionList.size() - 1);
                    }
                }
            }
        };
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
        // Touches on the list close the input bar's extra panel; see onTouch for when they are
        // consumed.
        rcyleview.setOnTouchListener(this);
        // When the list can no longer scroll up and the first visible item is position 0, the next
        // older page loads at once. isAutoLoadMore is set and cleared around a synchronous call,
        // so it only blocks re-entry during that call.
        rcyleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isAutoLoadMore = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);

                int visibleItemCount = linearLayoutManager.getChildCount();
                linearLayoutManager.getItemCount();
                int pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                if (!view.canScrollVertically(-1)) {//已经到顶部
                    if (!isAutoLoadMore) {
                        if (visibleItemCount > 0 && pastVisiblesItems == 0) {
                            RLog.e(TAG, "已经到顶部");
                            isAutoLoadMore = true;
                            //加载数据
                            loadGreenDaoMsg();
                            isAutoLoadMore = false;
                        }
                    }
                } else if (!view.canScrollVertically(1)) {//已经到底部
                }
            }
        });
        // Without a session manager, the audio play-state listener is never added; onDestroy makes
        // the same check before removing it.
        if (null == manager) {
            return;
        }
        manager.getDispatchManager().addEChatAudioFilePlayStatusListener(filePlayStatusListener);
    }

    /**
     * Loads the next older page, puts it in front, re-sorts and scrolls so that the newest of the
     * loaded older messages sits at the top. For example, 10 older messages give position 9. On
     * null, the counter is reverted and a "no more data" toast appears only when more than 6
     * messages are already shown.
     */
    private void loadGreenDaoMsg() {
        msgPageCount++;
        List<EchatSession> olderPage = getData(msgPageCount);

        if (null != olderPage) {
            RLog.d(TAG, "加载更多 第" + msgPageCount + "页==" + olderPage.size());
            this.echatSessionList.addAll(0, olderPage);//时间小的放上面
            Collections.sort(this.echatSessionList, new Comparator<EchatSession>() {
                @Override
                public int compare(EchatSession echatSession, EchatSession t1) {
                    if (echatSession == null || t1 == null) {
                        return 0;
                    }
                    if (echatSession.getTime() < t1.getTime()) {
                        return -1;
                    } else if (echatSession.getTime() > t1.getTime()) {
                        return 1;
                    }
                    return 0;
                }
            });
            sessionListAdapter.notifyDataSetChanged();
            MoveToPosition(linearLayoutManager, olderPage.size() - 1);
        } else {
            if (null != this.echatSessionList && this.echatSessionList.size() > 6) {
                ToastUtils.shows(BaseSessionActivity.this, StringLoader.get().getString(R.string.no_more_data, "no_more_data"));
            }
            msgPageCount--;
        }
    }

    /**
     * 滑动到指定position
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        // Offset 0 puts the top of item n at the top of the list instead of only bringing it into
        // view.
        manager.scrollToPositionWithOffset(n, 0);
    }


    /**
     * Empty text is ignored; otherwise the message is sent with the static sessionId and title.
     * This method does not add anything to echatSessionList; list updates happen in Message.
     */
    @Override
    public void sendBtnClick(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            LogUtil.i("MULTI_MEDIA_MSG_TAG", "终端给终端发多媒体消息 " + msg + " uid=" + AppStore.getUid() + " userName=" + AppStore.getUserName() + " sessionId=" + sessionId + " sessionTitle=" + sessionTitle + " IP端口号=" + ServerUtils.getMediaIpAndPort());
            PocApi.getSessionManager().sendTextMessage(msg, AppStore.getUid(), AppStore.getUserName(), sessionId, ServerUtils.getSessionIpAndPort(), sessionTitle);
        }
    }

    @Override
    public void photoBtnClick() {
        Intent intent = new Intent(BaseSessionActivity.this, MainPhotoSelectActivity.class);
        intent.putExtra("key", "pocstar");
        startActivityForResult(intent, SELECT_PHOTO);
    }

    @Override
    public void locationBtnClick() {
        LogUtil.d("LOCATION_TAG", "使用的地图=" + "百度地图");
        // The chosen coordinates and address come back under SELECT_LOCATION and are sent from
        // onActivityResult.
        Intent intent = new Intent(BaseSessionActivity.this, LocationActivity.class);
        startActivityForResult(intent, SELECT_LOCATION);
    }

    @Override
    public void cameraBtnClick() {
        // The camera screen answers with its own RESULT_IMAGE or RESULT_VIDEO codes, which
        // onActivityResult checks instead of RESULT_OK.
        Intent intent = new Intent(BaseSessionActivity.this, CameraActivity.class);
        startActivityForResult(intent, START_CAMERA);
    }

    /**
     * Builds an outgoing audio message whose uuid is the current millisecond time as a string; the
     * attachment id is parsed back from that uuid, so both carry the same number. The attachment
     * is saved to the database before the file is sent by path with the same length.
     */
    @Override
    public void audioRecordFinish(String audioPath, long audioLength) {
        AudioAttachment attach = new AudioAttachment(audioLength);
        attach.setPath(audioPath);
        attach.setDuration(audioLength);
        echatSession = new EchatSession(System.currentTimeMillis() + "", MsgDirectionEnum.Out, MsgTypeEnum.audio, MsgStatusEnum.sending);
        echatSession.setTime(System.currentTimeMillis());
        attach.setId(Long.valueOf(echatSession.getUuid()));
        echatSession.setAudioId(attach.getId());
        echatSession.setAudioAttachment(attach);
        //保存至数据库
        DaoUtils.getAudioAttachmentInstance().saveAudioAttachment(attach);
        PocApi.getSessionManager().sendAudioMessage(attach.getPath(), audioLength, sessionId, AppStore.getUid(), AppStore.getUserName(), ServerUtils.getSessionIpAndPort(), sessionTitle);

    }

    /**
     * Recording failures are ignored; nothing is shown or sent.
     */
    @Override
    public void audioRecordError(String fileName) {
    }


    /**
     * Keeps the last message in view when the input bar's extension layout opens.
     */
    @Override
    public void exLayoutShow() {
        if (null != linearLayoutManager && !echatSessionList.isEmpty()) {
            linearLayoutManager.scrollToPosition(echatSessionList.size() - 1);
        }
    }

    /**
     * The keyboard is hidden first for every result. Each branch shows a preview pane and puts a
     * new send listener on it, so the send button always acts on the latest selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideSoftInput();
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK) {
            //显示图片
            final String[] images = data.getStringArrayExtra("images");
            send_image_layout.setVisibility(View.VISIBLE);
            send_image_layout.setImages(images);
            //发送图片
            send_image_layout.clickSendImage(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoftInput();
                    // Each selected path is sent as its own image message, all with the same
                    // description text from the preview pane.
                    for (String str : images) {
                        RLog.d(TAG, "photoSelect path= " + str);
                        PocApi.getSessionManager().sendImageMessage(str, sessionId, send_image_layout.getDesc(), AppStore.getUid(), AppStore.getUserName(), ServerUtils.getSessionIpAndPort(), sessionTitle);
                        send_image_layout.setVisibility(View.GONE);
                        hideSoftInput();
                    }
                }
            });

        } else if (requestCode == START_CAMERA) {
            if (resultCode == CameraActivity.RESULT_IMAGE) {//拍照返回
                //显示图片
                final String imagePath = data.getStringExtra("imagePath");
                send_image_layout.setVisibility(View.VISIBLE);
                send_image_layout.setImage(imagePath);
                //发送图片
                send_image_layout.clickSendImage(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        hideSoftInput();
                        PocApi.getSessionManager().sendImageMessage(imagePath, sessionId, send_image_layout.getDesc(), AppStore.getUid(), AppStore.getUserName(), ServerUtils.getSessionIpAndPort(), sessionTitle);
                        send_image_layout.setVisibility(View.GONE);
                    }
                });
            } else if (resultCode == CameraActivity.RESULT_VIDEO) {//录像返回
                //显示视频
                final String videoPath = data.getStringExtra("videoPath");
                // A missing record time falls back to 0 seconds.
                final int videoRecordTime = data.getIntExtra("videoRecordTime", 0);
                send_video_layout.setVisibility(View.VISIBLE);
                send_video_layout.setVideo(videoPath);
                //发送视频
                send_video_layout.clickSendVideo(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        hideSoftInput();
                        RLog.dTag("MULTI_MEDIA_MSG_TAG", "videoPath=" + videoPath);
                        PocApi.getSessionManager().sendVideoMessage(videoPath, videoRecordTime, sessionId, send_video_layout.getDesc(), AppStore.getUid(), AppStore.getUserName(), ServerUtils.getSessionIpAndPort(), sessionTitle);

                        send_video_layout.setVisibility(View.GONE);
                    }
                });
            }
        } else if (requestCode == SELECT_LOCATION && resultCode == RESULT_OK) {
            // Missing coordinates fall back to 0.0, and the address may be null if the extra is
            // absent.
            double latitude = data.getDoubleExtra("Latitude", 0);//纬度
            double longitude = data.getDoubleExtra("Longitude", 0);
            String address = data.getStringExtra("Address");
            PocApi.getSessionManager().sendLocationMessage(address, latitude, longitude, sessionId, AppStore.getUid(), AppStore.getUserName(), ServerUtils.getSessionIpAndPort(), sessionTitle);

        }
    }

    /**
     * Any press on the list closes the input bar's extra panel, and while the long-press popup is
     * showing the event is consumed, so the list neither scrolls nor clicks under it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mInputLayout.hideOverView();
        }
        return popup != null && popup.isShowing();
    }

    /**
     * Restores the static group and session id when this screen returns to the front, because
     * another instance may have overwritten them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentGid = currentGroup();
        sessionId = setSessionId();
    }

    /**
     * Stops any audio file that is playing and closes the recording dialog, so neither continues
     * while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        PocHelper.get().stopPlayAudioFile();
        mInputLayout.closeRecordingDialog();
    }


    /**
     * Updates the top bar for the current speaker. When someone is speaking, the voice button is
     * disabled and actionUpSendAudio is called on the input bar; when the floor is free, the voice
     * button is enabled. The group name falls back to the current group from PocHelper when the
     * event gave none.
     */
    public void setTopSpeak() {

        // The guard skips the update until the bound views exist.
        if (null != tvSpeakerName && null != ivSpeakStatues && null != currentGroupName) {
            tvSpeakerName.setText(speakerName);
            if (!TextUtils.isEmpty(speakerName)) {
                setBitmap(ivSpeakStatues, "list_speak.png", R.drawable.list_speak);
                mInputLayout.setAudioIsClick(false);
                mInputLayout.actionUpSendAudio();

            } else {
                setBitmap(ivSpeakStatues, "list_free.png", R.drawable.list_free);
                mInputLayout.setAudioIsClick(true);
            }
            if (android.text.TextUtils.isEmpty(currentSpeakGroupName)) {
                Group currentGroup = PocHelper.get().getCurrentGroup();
                if (null != currentGroup) {
                    currentSpeakGroupName = currentGroup.getName();
                }
            }
            currentGroupName.setText(currentSpeakGroupName);
        }

    }

    /**
     * As a sticky subscriber, it also receives the last SpeakEvent posted before this screen
     * subscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void speakEventMessage(SpeakEvent message) {
        currentSpeakGroupName = message.getCurrentGroupName();
        speakerName = message.getSpeakName();
        setTopSpeak();
    }

    /**
     * Only EVENT_look_imageOrvideo is handled, by redrawing every row; all other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventMessage(EventMessage message) {
        switch (message.getCode()) {
            case EventCode.EVENT_look_imageOrvideo://刷新页面
                if (null != sessionListAdapter) {
                    sessionListAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles session events from PocApi. A new outgoing message is appended and inserted; status
     * changes refresh the list; an unread event reloads everything through initData; a finished
     * download redraws; a received message is added only when it belongs to this sessionId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Message(PocApiMessage message) {
        switch (message.getCode()) {
            case PocApiCode.EVENT_send_echatSession:
                // The new message is added at the end without sorting, so the list assumes it is
                // the newest.
                if (sessionListAdapter != null && null != echatSessionList) {
                    echatSessionList.add((EchatSession) message.getData());
                    sessionListAdapter.notifyItemInserted(echatSessionList.size() - 1);
                }
                break;
            case PocApiCode.EVENT_send_echatSession_err:
            case PocApiCode.EVENT_send_echatSession_sending:
            case PocApiCode.EVENT_send_echatSession_finish:
            case PocApiCode.EVENT_send_echatSession_remove:
                EchatSession echatSession = (EchatSession) message.getData();
                // Only send types "0" and "1" cause a refresh; any other value, or a null message,
                // is ignored.
                if (null != echatSession && null != sessionListAdapter && (echatSession.getSendMsgType().equals("0")||echatSession.getSendMsgType().equals("1"))) {
                    sessionListAdapter.notifyDataSetChanged();//0 发送的刷新并跳转   1 接收的只刷新
                    if(echatSession.getSendMsgType().equals("0")) {
                        if (echatSessionList.size() >= 1) {
                            if (null != rcyleview) {
                                rcyleview.smoothScrollToPosition(echatSessionList.size() - 1);//只有自己发的才跳转，其它的是不跳的
                            }
                        }
                    }
                }
                break;
            case PocApiCode.EVENT_echatSession_unRead:
                // Rebuilds the static ids, the title and the whole list, and replaces the adapter.
                initData();
                break;
            case PocApiCode.EVENT_send_echatSession_down_end:
                if (null != sessionListAdapter) {
                    sessionListAdapter.notifyDataSetChanged();
                }
                break;
            case PocApiCode.EVENT_echatSession:
                // This assigns the local variable declared in the earlier case of the same switch
                // block, not the field of the same name.
                echatSession = (EchatSession) message.getData();
                // Messages for other sessions are dropped, so only this conversation's list grows.
                if (echatSession.getSessionId() == sessionId) {
                    echatSessionList.add(echatSession);
                    // Sorted after the add because a received message may carry an earlier time
                    // than the ones already shown.
                    Collections.sort(echatSessionList, new Comparator<EchatSession>() {
                        @Override
                        public int compare(EchatSession o1, EchatSession o2) {
                            if (o1 == null || o2 == null) {
                                return 0;
                            }
                            if (o1.getTime() < o2.getTime()) {
                                return -1;
                            } else if (o1.getTime() > o2.getTime()) {
                                return 1;
                            }
                            return 0;
                        }
                    });
                    if (null != sessionListAdapter && null != rcyleview) {
                        sessionListAdapter.notifyDataSetChanged();
                        rcyleview.smoothScrollToPosition(echatSessionList.size() - 1);
                    }

                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Only the back icon is handled, and it takes the same layered path as the hardware back
        // key.
        switch (v.getId()) {
            case R.id.iv_back:
                clickBack();
                break;
        }
    }

    @Override
    public boolean useBusEvent() {
        return true;
    }

    /**
     * Undoes the setup done during creation: it closes the input bar, unregisters the time-zone
     * receiver, removes the keyboard layout listener and, when the manager exists, removes the
     * audio play-state listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInputLayout.closeInputLayout();
        unRegister();
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);
        if (null == manager) {
            return;
        }
        manager.getDispatchManager().removeEChatAudioFilePlayStatusListener(filePlayStatusListener);
    }

    /**
     * The back key is consumed on ACTION_DOWN and sent through clickBack; every other key goes to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        clickBack();
                        return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each back press closes one layer in order: the soft keyboard, then the image or video send
     * preview, then the extension panel; only when none is open does the activity finish.
     */
    public void clickBack() {
        if (mInputLayout.isSoftInputShow()) {
            mInputLayout.hideSoftInput();
        } else if (send_video_layout.isShown() || send_image_layout.isShown()) {
            send_video_layout.setVisibility(View.GONE);
            send_image_layout.setVisibility(View.GONE);
        } else if (mInputLayout.isExtensionLayoutShow()) {
            mInputLayout.hideExtensionLayout();
        } else {
            AppActivityManager.getAppActivityManager().finishActivity(this);
        }
    }

    /**
     * createPop must already have run, since sessionClick is null before it; the popup is shifted
     * 160 to the right of the anchor.
     */
    public void showSessionPop(View view) {
        sessionClick.showAsDropDown(view, 160, 0);
    }

    public void dismissPop() {
        sessionClick.dismiss();
    }

    /**
     * The subclass hooks below are read by initData, and the first two also by onResume.
     */
    protected abstract long currentGroup();

    protected abstract int setSessionId();

    protected abstract boolean setSessionSingle();

    protected abstract String setSessionUsers();

    protected abstract String setSessionTitle();

    /**
     * Returns the static value, which belongs to whichever session screen was last initialised or
     * resumed.
     */
    public static int getSessionId() {
        return sessionId;
    }

    /**
     * Clears the adapter's playing state so no row shows playback while recording starts.
     */
    @Override
    public void onClickRecordButton() {
        //点击录音时停止列表中的播放状态
        sessionListAdapter.setPlaying(false, "");

    }


    /**
     * 1.注册广播
     */
    public void register() {
        // Called once from onCreate and paired with unRegister in onDestroy, so the receiver is
        // registered for the life of the activity.
        if (TimeZoneReceiver != null) {
            IntentFilter filter = new IntentFilter(); //实例化意图过滤器
            filter.addAction(action); //添加动作，监听时区变化
            registerReceiver(TimeZoneReceiver, filter); //注册监听
        }
    }

    /**
     * 2.解注册广播
     */
    public void unRegister() {
        // Must match the single register call, since unregistering a receiver that is not
        // registered throws.
        if (TimeZoneReceiver != null) {
            unregisterReceiver(TimeZoneReceiver);

        }
    }


    /**
     * On a time-zone change, it logs the new zone's id and short name and redraws every row, but
     * only once the adapter exists.
     */
    private BroadcastReceiver TimeZoneReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String actionTemp = intent.getAction();
            if (action.equals(actionTemp)) {
                RLog.e(TAG, "时区发生变化");
                if (null != sessionListAdapter) {
                    TimeZone localTimeZone = TimeZone.getDefault();
                    String id = localTimeZone.getID();
                    String displayName = localTimeZone.getDisplayName(false, TimeZone.SHORT);

                    RLog.d(TAG,displayName," Timezon id :: " + id);
                    sessionListAdapter.notifyDataSetChanged();
                }
            }
        }

    };


}
