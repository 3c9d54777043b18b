/*
 * Shows and sends the messages of one chat group. Subclasses supply the group id, a fallback title
 * and pages of stored messages through currentGroup, groupName and getData. onCreate binds the
 * views and loads the newest pages on a worker thread, then posts them to the UI thread. It also
 * wires keyboard, scroll and playback listeners, and scrolling to the top pulls older pages into
 * the same list. Text, audio, image, video and location sends go through the PocApi message
 * manager with the shared currentGid, and EventBus events for sent, received and status-changed
 * messages update echatMessagesList and its adapter.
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
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaza.audiorecordbutton.AudioPlayManager;
import com.velvaza.photoselector.MainPhotoSelectActivity;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.model.ImageAttachment;
import com.galdetia.pocapi.common.model.MsgTypeEnum;
import com.galdetia.pocapi.common.model.VideoAttachment;
import com.galdetia.pocapi.conf.bean.AvailableService;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.listener.EChatAudioFilePlayStatusListener;
import com.ixlanex.echat.model.Group;
import com.talladex.interphone.R;
import com.talladex.interphone.adapter.base.CommRecyclerViewHolder;
import com.talladex.interphone.base.PathConfig;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.SpeakEvent;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.map.LocationActivity;
import com.talladex.interphone.media.adapter.MessageListAdapter;
import com.talladex.interphone.media.help.UnReadMsgManager;
import com.talladex.interphone.media.model.OnMediaItemClickListener;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.HandlerUtils;
import com.talladex.interphone.utils.ImageUtils;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.utils.ThreadPoolUtil;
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
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

/**
 * The activity is itself the input-layout, click, touch and item-click listener, and registers
 * itself as each one in initView, initListener and loadData.
 */
public abstract class BaseMediaActivity extends BaseActivity implements ChatInputLayout.OnInputLayoutListener,
    View.OnClickListener, View.OnTouchListener, OnMediaItemClickListener {
    private static final String TAG = BaseMediaActivity.class.getName();
    @BindView(R.id.input_layout)
    ChatInputLayout mInputLayout;
    public MsgRecyclerView rcyleview;
    public MessageListAdapter messageListAdapter;
    private ImageView ivBack;
    /**
     * The adapter is built over this exact list instance, so every change must be followed by a
     * notify call. In the shown code it is only changed on the main thread: by loadData's posted
     * runnable, by loadGreenDaoMsg's posted runnable and by MAIN-mode subscribers. Loads and
     * incoming messages re-sort it by time, while the send event only appends.
     */
    public List<EchatMessage> echatMessagesList = new ArrayList();
    public long userUid;
    /**
     * Static, so every instance shares one value; initData and onResume set it to this screen's
     * group, which isFromDispatch, the send paths and getCurrentGid read.
     */
    public static long currentGid;
    @BindView(R.id.top_red_dot)
    ImageView topRedDot;

    @BindView(R.id.tv_speaker_name)
    TextView tvSpeakerName;
    @BindView(R.id.tv_current_group_name)
    TextView currentGroupName;
    private String currentSpeakGroupName;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Index of the oldest page fetched so far, where 0 is the first page passed to getData. It is
     * incremented before a fetch and decremented again when the page comes back null, so a failed
     * fetch is retried instead of skipped.
     */
    private int msgPageCount = 0;
    /**
     * Set before a load-more starts and cleared on the main thread after its result is applied, so
     * the repeated onScrolled callbacks fired while resting at the top start only one fetch.
     */
    private boolean isAutoLoadMore = false;
    private String groupName;
    @BindView(R.id.iv_speaking_statues)
    ImageView ivSpeakStatues;
    @BindView(R.id.top_list)
    ImageView top_list;
    @BindView(R.id.iv_group)
    ImageView top_group;
    public TextView tvGroupName;
    public String speakerName = "";
    private CommonPopupWindow pop;
    /**
     * The three request codes are distinct, so onActivityResult can tell photo picking, camera and
     * location results apart.
     */
    private static final int SELECT_PHOTO = 0X6001;  //请求码
    private static final int START_CAMERA = 0X6002;
    private static final int SELECT_LOCATION = 0X6003;
    @BindView(R.id.send_image_layout)
    SendImageLayout send_image_layout;
    @BindView(R.id.send_video_layout)
    SendVideoLayout send_video_layout;
    private QuickPopup quickPopup;
    private QuickPopup popup;
    private EChatSessionManager manager;
    private AvailableService availableService;
    /**
     * Written in onItemLongClick for image messages and read later by the popup's save handler, so
     * the save acts on the path of the most recently long-pressed image.
     */
    private String originalPath = "";
    /**
     * Passes playback state into the adapter so rows can show which audio file is playing.
     * initListener registers it and onDestroy removes it, both only when manager is non-null.
     */
    EChatAudioFilePlayStatusListener filePlayStatusListener = new EChatAudioFilePlayStatusListener() {
        @Override
        public void onFilePlayStatusChanged(boolean isPlaying, String playingAudioPath) {
            messageListAdapter.setPlaying(isPlaying, playingAudioPath);
        }
    };
    /**
     * Matches Intent.ACTION_TIMEZONE_CHANGED; register uses it for the filter and TimeZoneReceiver
     * checks incoming intents against it.
     */
    private static final String action = "android.intent.action.TIMEZONE_CHANGED";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks the @BindView
        // fields up in this layout.
        setContentView(R.layout.activity_group_media);
        ButterKnife.bind(this);
        // The order matters. loadData (from initData) writes tvGroupName and rcyleview, which
        // initView finds, and initListener reads manager, which initData sets.
        initView();
        initData();
        register();
        initListener();
    }

    private void initView() {
        TextView tvCurrentTag = findViewById(R.id.tv);
        StringLoader.get().setTextViewString(tvCurrentTag, R.string.group_current_group, "group_current_group");
        rcyleview = findViewById(R.id.rcyleview);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvGroupName = findViewById(R.id.title_about_us);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyleview.setLayoutManager(linearLayoutManager);
        // The input layout gets the message list so it can work with it as the input panel opens
        // and closes.
        mInputLayout.bindInputLayout(this, rcyleview);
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

    private void initData() {
        manager = PocHelper.get().manager();
        userUid = AppStore.getUid();
        // currentGid is set before any isFromDispatch call and before loadData, since both read
        // the static value.
        currentGid = currentGroup();
        groupName = groupName();
        initStopSpeak();
        ResourcesLoader.get().setBitmap(top_list, "top_other.png");
        // The red dot and the two top icons are hidden for the fixed dispatch id and when a
        // subclass makes isMiscallRemind return true.
        topRedDot.setVisibility(isFromDispatch() || isMiscallRemind() ? View.GONE : View.VISIBLE);
        top_list.setVisibility(isFromDispatch() || isMiscallRemind() ? View.GONE : View.VISIBLE);
        top_group.setVisibility(isFromDispatch() || isMiscallRemind() ? View.GONE : View.VISIBLE);

        loadData(currentGid);
    }

    /**
     * Does nothing for a null service or before mInputLayout is bound. In the dispatch case only
     * the extension buttons follow the media flag. Otherwise the whole input bar shows only if the
     * media flag, the config switch and a known group of type GROUP_NORMAL or 4 all agree. For
     * example, both flags on with a type-4 group gives VISIBLE, and a group id that PocHelper does
     * not know gives GONE.
     */
    private void setExtensionStatus(AvailableService service) {
        if (service != null) {
            if (mInputLayout != null) {
                if (isFromDispatch()) {
                    RLog.d(TAG, "多媒体服务关闭,调度台只能发送文本消息");
                    mInputLayout.setExtensionEnable(service.isMedieaEnable());
                } else {
                    Group groupByGid = PocHelper.get().getGroupByGid(currentGid);
                    // Because && binds tighter than ||, this reads isFromDispatch() || (every
                    // other condition). In this branch isFromDispatch is already false.
                    mInputLayout.setVisibility(isFromDispatch() || (service.isMedieaEnable() && ConfigLoader.get().getMediaServerEnable()) && groupByGid != null && (groupByGid.getType() == Group.GROUP_NORMAL || groupByGid.getType() == 4) ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    public boolean isFromDispatch() {
        // Compares against one fixed id. The send paths test the same literal to decide whether to
        // send an empty group name.
        return currentGid == 123456789;
    }

    /**
     * The title is set at once on the calling thread, and the rest runs on the thread pool.
     * fromGid only picks the title, because the messages come from the subclass's getData.
     */
    public void loadData(long fromGid) {
        Group groupByGid = PocHelper.get().getGroupByGid(fromGid);
        tvGroupName.setText(isFromDispatch() ? StringLoader.get().getString(R.string.dispatch_report, "dispatch_report") : groupByGid != null ? groupByGid.getName() : groupName);
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Stored records are refreshed from the saved timestamps for this uid before page
                // 0 is read, so the first page includes them.
                PocApi.getDataManager().refreshVedioRecord(AppStore.getVedioMsgTime(), AppStore.getUid());
                PocApi.getDataManager().refreshotherRecord(AppStore.getOtherMsgTime(), AppStore.getUid());
                List<EchatMessage> list = getData(0);
                final List<EchatMessage> loaded = new ArrayList<EchatMessage>();
                if (list != null) {
                    loaded.addAll(list);
                    RLog.d(TAG, "初始化消息数据条数=" + list.size());
                }
                msgPageCount = 0;
                //消息列表少于8条时，加载下一页
                if (loaded.size() < 8) {
                    msgPageCount++;
                    List<EchatMessage> list2 = getData(msgPageCount);
                    if (list2 != null) {
                        loaded.addAll(0, list2);
                    } else {
                        msgPageCount--;
                    }
                }
                // Sorts in ascending time, oldest first. A null entry compares equal to
                // everything, and Collections.sort is stable, so ties keep their fetch order.
                Collections.sort(loaded, new Comparator<EchatMessage>() {
                    @Override
                    public int compare(EchatMessage o1, EchatMessage o2) {
                        if (o1 != null && o2 != null) {
                            if (o1.getTime() < o2.getTime())
                                return -1;
                            else if (o1.getTime() > o2.getTime())
                                return 1;
                        }
                        return 0;
                    }
                });
                HandlerUtils.UI(new Runnable() {
                    @Override
                    public void run() {
                        //获取消息
                        echatMessagesList.clear();
                        echatMessagesList.addAll(loaded);
                        // Each load makes a new adapter over the same list and replaces the
                        // previous one. Until this first runs, messageListAdapter is null, which
                        // is why the event handlers check it.
                        messageListAdapter = new MessageListAdapter(BaseMediaActivity.this, echatMessagesList);
                        messageListAdapter.setOnItemClickListener(BaseMediaActivity.this);
                        rcyleview.setAdapter(messageListAdapter);
                        if (!echatMessagesList.isEmpty()) {
                            //加载最后一条数据
                            if (echatMessagesList.size() < 8) {
                                // With fewer than 8 items the list just scrolls until the last row
                                // is visible. Longer lists use MoveToPosition, which lines the
                                // last row up with the top edge.
                                rcyleview.scrollToPosition(echatMessagesList.size() - 1);
                            } else {
                                MoveToPosition(linearLayoutManager, echatMessagesList.size() - 1);
                            }
                        }
                        // The service is read only after the list is shown, so setExtensionStatus
                        // works against the group that loadData just displayed.
                        availableService = PocApi.getPocManager().getAvailableService();
                        setExtensionStatus(availableService);
                    }
                });
            }
        });
    }

    public boolean isMiscallRemind() {
        // Defaults to false. A subclass that returns true hides the top badge and icons in
        // initData.
        return false;
    }

    /**
     * Runs on worker threads only, from loadData and loadGreenDaoMsg. Page 0 is read first and
     * higher pages are put before it. Returning null means there is no such page, and callers then
     * roll msgPageCount back.
     */
    public abstract List<EchatMessage> getData(int page);

    @Override
    public void onItemClick(final CommRecyclerViewHolder holder, final EchatMessage echatMessage) {
        Log.e(TAG, "点击 message= " + echatMessage.toString());
        // Image and video rows open the detail screen by message id, and location rows open the
        // map screen. Audio types and any other type do nothing on tap.
        switch (echatMessage.getTypeEnum()) {
            case image:
            case video:
                MsgDetailActivity.start(this, echatMessage.getId());
                break;
            case location:
                LogUtil.d("LOCATION_TAG", "使用的地图=" + "百度地图");
                LocationActivity.start(BaseMediaActivity.this, echatMessage);
                break;
            case audio:
            case pttAudio:
                break;
        }
    }


    @Override
    public void onItemLongClick(CommRecyclerViewHolder holder, final EchatMessage message, View v) {
        AvailableService service = PocApi.getPocManager().getAvailableService();
        if (service == null || !service.isMedieaEnable() || !ConfigLoader.get().getMediaServerEnable()) {
            return;
        }
        if (isFromDispatch()) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.foward_no, "foward_no"));
            return;
        }
        if (message.getTypeEnum() == MsgTypeEnum.audio || message.getTypeEnum() == MsgTypeEnum.pttAudio) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.vido_msg, "vido_msg"));
            return;
        }
        // True when the message can be offered: images and videos need a non-empty local file path
        // that exists, all other types pass, and an exception during the check also counts as
        // passing. For example, a video whose file was deleted gets the error toast and no popup.
        boolean specialCase = false;
        try {
            switch (message.getTypeEnum()) {
                case image:
                    ImageAttachment attachment = message.getImageAttachment();
                    if (attachment != null) {
                        originalPath = attachment.getOriginalPath();
                        specialCase = !TextUtils.isEmpty(originalPath) && new File(originalPath).exists();
                    }
                    break;
                case video:
                    VideoAttachment videoAttachment = message.getVideoAttachment();
                    if (videoAttachment != null) {
                        String path = videoAttachment.getPath();
                        specialCase = !TextUtils.isEmpty(path) && new File(path).exists();
                    }
                    break;
                default:
                    specialCase = true;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            specialCase = true;
        }
        if (!specialCase) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.forward_err_dec, "forward_err_dec"));
            return;
        }
        // Images get both save and forward. Every other remaining type gets the forward-only
        // layout.
        int layoutId = R.layout.pop_forward_and_save;
        if (isFromDispatch() && message.getTypeEnum() == MsgTypeEnum.image) {
            layoutId = R.layout.pop_save;
        } else if (message.getTypeEnum() != MsgTypeEnum.image) {
            //非图片消息:只能转发
            layoutId = R.layout.pop_forward;
        }
        // pop is never assigned in this class, so this branch runs on every long press and builds
        // a new popup with the layout chosen above.
        if (pop == null) {
            quickPopup = QuickPopupBuilder.with(this).contentView(layoutId).config(new QuickPopupConfig().clipChildren(true).backgroundColor(getResources().getColor(R.color.transparent)).gravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL).withClick(R.id.tv_save, new View.OnClickListener() {
                        @Override
                        public void onClick(View forwardView) {
                            if (TextUtils.isEmpty(originalPath)) {
                                ToastUtils.showShort(StringLoader.get().getString(R.string.forward_err_dec, "forward_err_dec"));
                                return;
                            }
                            try {
                                // The file name is the cache directory, the fixed prefix "pocstar"
                                // and the current time in milliseconds, so each save writes a new
                                // file instead of overwriting the previous one.
                                String savePath = PathConfig.getImageCacheDirectory() + File.separator + "pocstar" + System.currentTimeMillis() + ".png";
                                boolean result = ImageUtils.copyImageForPath(originalPath, savePath);
                                if (result) {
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
                        public void onClick(View forwardView) {
                            Long id = message.getId();
                            // Forwarding only passes the message id; the group-list screen chooses
                            // the target.
                            GroupListActivity.start(BaseMediaActivity.this, id);
                        }
                    }, true)
            ).build();
            View view = quickPopup.getContentView();
            TextView tv_save = view.findViewById(R.id.tv_save);
            TextView tv_forward = view.findViewById(R.id.tv_forward);
            // Labels are set after build because their text comes from StringLoader rather than
            // the layout.
            StringLoader.get().setTextViewString(tv_save, R.string.save, "save");
            StringLoader.get().setTextViewString(tv_forward, R.string.pop_forward, "pop_forward");

        }
        //弹出POP
        quickPopup.showPopupWindow(v);
    }

    private void initListener() {
        mInputLayout.setLayoutListener(BaseMediaActivity.this);

        final View decorView = this.getWindow().getDecorView();
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Keeps the last measured keyboard height so the work below runs only when that height
            // actually changes, not on every layout pass.
            private int previousKeyboardHeight = 0;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取当前界面可视部分
                BaseMediaActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                //获取可视部分的高度
                int screenHeight = rect.bottom - rect.top;
                //计算contentView的高
                int contentHeight = decorView.getHeight();
                //计算软键盘的高度
                int calculatedKeyboardHeight = contentHeight - screenHeight;
                // For example, with a decor height of 1920 and a visible height of 1100, the ratio
                // is about 0.57, so the keyboard counts as open and the list jumps to the newest
                // message. A visible height of 1850 gives about 0.96 and counts as closed.
                if (previousKeyboardHeight != calculatedKeyboardHeight) {
                    previousKeyboardHeight = calculatedKeyboardHeight;
                    //当前界面可视区域大于屏幕的4/5时,视为软键盘关闭
                    boolean hide = (double) screenHeight / contentHeight > 0.8;
                    if (!hide) {
                        if (null != linearLayoutManager && !echatMessagesList.isEmpty()) {
                            linearLayoutManager.scrollToPosition(echatMessagesList.size() - 1);
                        }
                    }
                }
            }
        };
        // Added to the decor view's observer; onDestroy removes this same instance.
        this.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
        rcyleview.setOnTouchListener(this);
        rcyleview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                //不能再向上滚动,即已到顶部
                if (!recyclerView.canScrollVertically(-1)) {
                    if (!isAutoLoadMore && visibleItemCount > 0 && firstVisibleItem == 0) {
                        RLog.e(TAG, "已经到顶部");
                        isAutoLoadMore = true;
                        loadGreenDaoMsg();
                    }

                } else {
                    //能向上滚动
                    recyclerView.canScrollVertically(1);
                }
            }
        });
        // manager comes from initData, so the playback listener is skipped when PocHelper has
        // none. onDestroy makes the same check before removing it.
        if (manager == null) {
            return;
        }
        manager.getDispatchManager().addEChatAudioFilePlayStatusListener(filePlayStatusListener);
    }

    private void loadGreenDaoMsg() {
        // Advanced on the main thread before the worker reads it. The worker captures the new
        // value when getData runs.
        msgPageCount++;
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                final List<EchatMessage> msgReadMore = getData(msgPageCount);
                HandlerUtils.UI(new Runnable() {
                    @Override
                    public void run() {
                        if (msgReadMore != null) {
                            RLog.d(TAG, "加载更多 第" + msgPageCount + "页==" + msgReadMore.size());
                            // Older messages are put at the front, then the whole list is
                            // re-sorted by time so the order stays chronological even if the pages
                            // overlap.
                            echatMessagesList.addAll(0, msgReadMore);
                            Collections.sort(echatMessagesList, new Comparator<EchatMessage>() {
                                @Override
                                public int compare(EchatMessage o1, EchatMessage o2) {
                                    if (o1 != null && o2 != null) {
                                        if (o1.getTime() < o2.getTime())
                                            return -1;
                                        else if (o1.getTime() > o2.getTime())
                                            return 1;
                                    }
                                    return 0;
                                }
                            });
                            messageListAdapter.notifyDataSetChanged();
                            // Lines the last row of the new page up with the top, keeping the
                            // user's previous first message just below it. For example, 20 older
                            // messages means position 19 goes to the top edge.
                            MoveToPosition(linearLayoutManager, msgReadMore.size() - 1);
                        } else {
                            // The no-more-data toast shows only when more than 6 messages are on
                            // screen. In both cases the counter is rolled back so the same page is
                            // tried next time.
                            if (echatMessagesList != null && echatMessagesList.size() > 6) {
                                ToastUtils.shows(BaseMediaActivity.this, StringLoader.get().getString(R.string.no_more_data, "no_more_data"));
                            }
                            msgPageCount--;
                        }
                        // Cleared on both paths, so the next top scroll can start another load.
                        isAutoLoadMore = false;
                    }
                });
            }
        });
    }

    /**
     * An offset of 0 puts the top of item n at the top of the list.
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        manager.scrollToPositionWithOffset(n, 0);
    }

    @Override
    public void sendBtnClick(String msg) {
        // TextUtils.isEmpty is true for null and for "", so neither is sent.
        if (!TextUtils.isEmpty(msg)) {
            // The fixed dispatch id gets an empty group name. Any other id is looked up through
            // PocHelper.
            String name = currentGid != 123456789 ? PocHelper.get().getGroupNameByGid(currentGid) : "";
            LogUtil.i("MULTI_MEDIA_MSG_TAG", "终端给调度台发多媒体消息 " + msg + " uid="+AppStore.getUid()+" userName="+AppStore.getUserName()+" currentGid="+currentGid
                + " name=" + name + " IP端口号="+ ServerUtils.getMediaIpAndPort());
            PocApi.getMessageManager().sendTextMessage(msg,AppStore.getUid(), AppStore.getUserName(), currentGid, name, ServerUtils.getMediaIpAndPort());
        }
    }

    @Override
    public void photoBtnClick() {
        Intent intent = new Intent(BaseMediaActivity.this, MainPhotoSelectActivity.class);
        // The picker's answer comes back under request code SELECT_PHOTO as the "images" string
        // array read in onActivityResult.
        intent.putExtra("key", "pocstar");
        startActivityForResult(intent, SELECT_PHOTO);
    }

    @Override
    public void locationBtnClick() {
        LogUtil.d("LOCATION_TAG", "使用的地图=" + "百度地图");
        Intent intent = new Intent(BaseMediaActivity.this, LocationActivity.class);
        startActivityForResult(intent, SELECT_LOCATION);
    }

    @Override
    public void cameraBtnClick() {
        Intent intent = new Intent(BaseMediaActivity.this, CameraActivity.class);
        startActivityForResult(intent, START_CAMERA);
    }

    @Override
    public void audioRecordFinish(String recorderPath, long recorderTime) {
        // Sent right after recording finishes, with the recorded length and the current group, and
        // no preview step.
        String name = currentGid != 123456789 ? PocHelper.get().getGroupNameByGid(currentGid) : "";
        PocApi.getMessageManager().sendAudioMessage(recorderPath, AppStore.getUid(), AppStore.getUserName(), recorderTime, currentGid, name, ServerUtils.getMediaIpAndPort());
    }

    @Override
    public void audioRecordError(String errorMessage) {
    }

    @Override
    public void exLayoutShow() {
        if (null != linearLayoutManager && !echatMessagesList.isEmpty()) {
            linearLayoutManager.scrollToPosition(echatMessagesList.size() - 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The soft keyboard is hidden on every returning result, including cancelled ones.
        hideSoftInput();
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK) {
            //接收返回并路径
            final String[] images = data.getStringArrayExtra("images");
            send_image_layout.setVisibility(View.VISIBLE);
            send_image_layout.setImages(images);
            // Nothing is sent yet. The preview layout shows the picks, and this handler later
            // sends each path with the same description, group id and name when the send button is
            // tapped.
            send_image_layout.clickSendImage(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoftInput();
                    for (String path : images) {
                        RLog.d(TAG, "photoSelect path= " + path);
                        String name = "";
                        if (currentGid != 123456789) {
                            name = PocHelper.get().getGroupNameByGid(currentGid);
                        }
                        PocApi.getMessageManager().sendImageMessage(path,AppStore.getUid(),AppStore.getUserName(), currentGid,name,send_image_layout.getDesc(), ServerUtils.getMediaIpAndPort());
                        send_image_layout.setVisibility(View.GONE);
                        hideSoftInput();
                    }
                }
            });
        } else if (requestCode == START_CAMERA) {
            // 20481: 拍照返回, 20482: 录像返回
            if (resultCode == CameraActivity.RESULT_IMAGE) {
                final String imagePath = data.getStringExtra("imagePath");
                send_image_layout.setVisibility(View.VISIBLE);
                send_image_layout.setImage(imagePath);
                // Same deferred send as the photo picker, but with the single captured path.
                send_image_layout.clickSendImage(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSoftInput();
                        String name = "";
                        if (currentGid != 123456789) {
                            name = PocHelper.get().getGroupNameByGid(currentGid);
                        }
                        PocApi.getMessageManager().sendImageMessage(imagePath,AppStore.getUid(), AppStore.getUserName(), currentGid,name,send_image_layout.getDesc(), ServerUtils.getMediaIpAndPort());
                        send_image_layout.setVisibility(View.GONE);
                        hideSoftInput();
                    }
                });
            } else if (resultCode == CameraActivity.RESULT_VIDEO) {
                final String videoPath = data.getStringExtra("videoPath");
                // The duration defaults to 0 when the camera result has no "videoRecordTime"
                // extra.
                final int duration = data.getIntExtra("videoRecordTime", 0);
                send_video_layout.setVisibility(View.VISIBLE);
                send_video_layout.setVideo(videoPath);
                send_video_layout.clickSendVideo(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSoftInput();
                        String name = "";
                        if (currentGid != 123456789) {
                            name = PocHelper.get().getGroupNameByGid(currentGid);
                        }
                        send_image_layout.setVisibility(View.GONE);
                        RLog.dTag("MULTI_MEDIA_MSG_TAG","videoPath="+videoPath);
                        PocApi.getMessageManager().sendVideoMessage(videoPath,AppStore.getUid(), AppStore.getUserName(),duration, currentGid,send_video_layout.getDesc(),name, ServerUtils.getMediaIpAndPort());
                        send_video_layout.setVisibility(View.GONE);
                    }
                });
            }
        } else if (requestCode == SELECT_LOCATION && resultCode == RESULT_OK) {
            // Latitude and longitude default to 0 when missing. The location is sent at once, with
            // no preview layout.
            double mLatitude = data.getDoubleExtra("Latitude", 0);
            double mLongitude = data.getDoubleExtra("Longitude", 0);
            String mAddress = data.getStringExtra("Address");
            String name = "";
            if (currentGid != 123456789) {
                name = PocHelper.get().getGroupNameByGid(currentGid);
            } else {
                name = "";
            }
            PocApi.getMessageManager().sendLocationMessage(mAddress,AppStore.getUid(), AppStore.getUserName(),mLatitude, mLongitude, currentGid,name, ServerUtils.getMediaIpAndPort());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch going down on the list closes the input layout's overlay panel.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mInputLayout.hideOverView();
        }
        // The touch is consumed only while popup is showing. Otherwise the list handles it
        // normally.
        if (popup != null && popup.isShowing()) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        // Resets the static id to this screen's group before super.onResume, since another
        // instance may have changed it, then clears that group's unread count.
        currentGid = currentGroup();
        UnReadMsgManager.get().remove(currentGid);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops both the PocHelper audio file player and AudioPlayManager, so nothing keeps
        // playing after the screen leaves the foreground.
        PocHelper.get().stopPlayAudioFile();
        AudioPlayManager.stop();
    }

    private void initStopSpeak() {
        // Reads the last sticky SpeakEvent so the header shows the current speaker even if the
        // event was posted before this screen existed.
        SpeakEvent speakEvent = EventBus.getDefault().getStickyEvent(SpeakEvent.class);
        RLog.d(TAG, "speakEvent:" + speakEvent);
        if (speakEvent != null) {
            speakerName = speakEvent.getSpeakName();
            currentSpeakGroupName = speakEvent.getCurrentGroupName();
        }
        setTopSpeak();
    }

    public void setTopSpeak() {
        // The bound views can still be null here, because speakEventMessage may fire before
        // ButterKnife.bind. In that case nothing is drawn.
        if (tvSpeakerName == null || ivSpeakStatues == null || currentGroupName == null) {
            return;
        }
        tvSpeakerName.setText(speakerName);
        // A non-empty speaker name shows the speaking icon. An empty name shows the idle icon.
        if (!TextUtils.isEmpty(speakerName)) {
            setBitmap(ivSpeakStatues, "list_speak.png", R.drawable.list_speak);
        } else {
            setBitmap(ivSpeakStatues, "list_free.png", R.drawable.list_free);
        }
        // When the event gave no group name, the header falls back to PocHelper's current group.
        // It stays empty if that is null too.
        if (TextUtils.isEmpty(currentSpeakGroupName)) {
            Group currentGroup = PocHelper.get().getCurrentGroup();
            currentSpeakGroupName = currentGroup != null ? currentGroup.getName() : currentSpeakGroupName;
        }
        currentGroupName.setText(currentSpeakGroupName);


    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void speakEventMessage(SpeakEvent speakEvent) {
        currentSpeakGroupName = speakEvent.getCurrentGroupName();
        speakerName = speakEvent.getSpeakName();
        setTopSpeak();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventMessage(EventMessage message) {
        switch (message.getCode()) {
            // Only this one event code is handled: it redraws every row, and before the adapter
            // exists it does nothing.
            case EventCode.EVENT_look_imageOrvideo:
                if (messageListAdapter != null) {
                    messageListAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Message(PocApiMessage event) {
        switch (event.getCode()) {
            // A finished download only needs the rows redrawn, since the list itself does not
            // change.
            case PocApiCode.EVENT_send_echatMessage_down_end:
                if (messageListAdapter != null) {
                    messageListAdapter.notifyDataSetChanged();
                }
                break;
            case PocApiCode.EVENT_send_echatMessage:
                // An outgoing message is appended at the end without sorting, and only that
                // inserted row is announced to the adapter.
                if (messageListAdapter != null && echatMessagesList != null) {
                    EchatMessage message = (EchatMessage) event.getData();
                    echatMessagesList.add(message);
                    messageListAdapter.notifyItemInserted(echatMessagesList.size() - 1);
                }
                break;
            case PocApiCode.EVENT_send_echatMessage_err:
            case PocApiCode.EVENT_send_echatMessage_finish:
            case PocApiCode.EVENT_send_echatMessage_remove:
            case PocApiCode.EVENT_send_echatMessage_sending:
                EchatMessage echatMessage = (EchatMessage) event.getData();
                if (echatMessage != null && messageListAdapter != null) {
                    // Only send types "0" and "1" trigger a redraw. Type "0" also scrolls smoothly
                    // to the newest row when the list is not empty.
                    if (echatMessage.getSendMsgType().equals("0") || echatMessage.getSendMsgType().equals("1")) {
                        messageListAdapter.notifyDataSetChanged();
                        if (echatMessage.getSendMsgType().equals("0") && !(echatMessagesList.size() < 1)) {
                            if (rcyleview != null) {
                                rcyleview.smoothScrollToPosition(echatMessagesList.size() - 1);
                            }
                        }
                    }

                }
                break;
            case PocApiCode.EVENT_echatMessage:
                EchatMessage message = (EchatMessage) event.getData();
                // Incoming messages for other groups are ignored. A matching one is added, the
                // list is re-sorted by time, and the view scrolls to the end.
                if (message.getFromGid() == currentGid) {
                    echatMessagesList.add(message);
                    Collections.sort(echatMessagesList, new Comparator<EchatMessage>() {
                        @Override
                        public int compare(EchatMessage o1, EchatMessage o2) {
                            if (o1 != null && o2 != null) {
                                if (o1.getTime() < o2.getTime())
                                    return -1;
                                else if (o1.getTime() > o2.getTime())
                                    return 1;
                            }
                            return 0;
                        }
                    });
                    if (messageListAdapter != null && rcyleview != null) {
                        messageListAdapter.notifyDataSetChanged();
                        rcyleview.smoothScrollToPosition(echatMessagesList.size() - 1);
                    }

                }
                break;
            case PocApiCode.EVENT_AvailableService: {
                // A service change is stored and applied to the input bar, keeping its visibility
                // in step with the media flags.
                availableService = (AvailableService) event.getData();
                if (availableService != null && mInputLayout != null) {
                    setExtensionStatus(availableService);
                }
            }
            break;
            case PocApiCode.EVENT_echatMessage_unRead:
            case PocApiCode.EVENT_echatSession_unRead:
            case PocApiCode.EVENT_ptt_aduio_msg_get_offline_notify: {
                // Unread and offline-audio notices rerun initData completely: the ids, the header,
                // the badges, a reset page counter and a new adapter.
                initData();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered to this listener, in initView.
        if (v.getId() == R.id.iv_back) {
            clickBack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down what onCreate and initListener set up: the time-zone receiver, the input
        // layout, the global layout listener and the playback listener when manager exists.
        unRegister();
        mInputLayout.closeInputLayout();
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);
        if (manager == null) {
            return;
        }
        manager.getDispatchManager().removeEChatAudioFilePlayStatusListener(filePlayStatusListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, and clickBack decides what it closes.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                clickBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each press undoes one layer, in this order: the soft keyboard, the image or video preview,
     * the extension panel, and finally the activity itself.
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
            AppActivityManager.getAppActivityManager().finishActivity(BaseMediaActivity.this);
        }
    }

    /**
     * Returns the value most recently set by any instance, since the field is static.
     */
    public static long getCurrentGid() {
        return currentGid;
    }

    /**
     * Read in initData and again in every onResume, so it should keep returning this screen's
     * group id.
     */
    protected abstract long currentGroup();

    /**
     * Used as the title only when PocHelper has no group for the id.
     */
    protected abstract String groupName();

    /**
     * A time-zone change only redraws the rows, so shown times follow the new zone. Before the
     * adapter exists it does nothing.
     */
    private BroadcastReceiver TimeZoneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BaseMediaActivity.action.equals(action)) {
                RLog.e(TAG, "时区发生变化");
                if (messageListAdapter != null) {
                    TimeZone tz = TimeZone.getDefault();
                    String id = tz.getID();
                    RLog.d(TAG, tz.getDisplayName(false, TimeZone.SHORT), " Timezon id :: " + id);
                    //时区变化, 刷新列表
                    messageListAdapter.notifyDataSetChanged();
                }

            }
        }

    };

    public void register() {
        // The receiver field is set where it is declared, so this check passes. register runs in
        // onCreate and unRegister in onDestroy, one registration each.
        if (TimeZoneReceiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BaseMediaActivity.action);
            registerReceiver(TimeZoneReceiver, intentFilter);
        }
    }

    public void unRegister() {
        if (TimeZoneReceiver != null) {
            unregisterReceiver(TimeZoneReceiver);
        }
    }

    @Override
    public boolean useBusEvent() {
        return true;
    }

}
