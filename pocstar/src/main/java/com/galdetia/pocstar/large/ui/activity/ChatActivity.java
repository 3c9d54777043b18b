/*
 * Runs the chat screen for one of four message modes: group, session, dispatcher report or
 * missed-call reminder. The mode comes from the "type" extra, and the optional group or session
 * comes from the "data" extra. The static start methods pack these extras into an Intent. initView
 * binds the title, then initMsgUi reads the Intent, sets up the title, the input bar and the menu
 * for that mode, and adds a MsgFragment showing the message list. Input callbacks and activity
 * results pass the chosen text, voice, file, location or media to ChatPresenter. Before each send,
 * tryGetGroup runs so that group-mode sends always have a group. The fields msgMode, group and
 * session are shared by almost every method, so initMsgUi must run before the isXxxMsg checks
 * reflect the current Intent.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.molihuan.pathselector.PathSelector;
import com.molihuan.pathselector.entity.FileBean;
import com.molihuan.pathselector.entity.FontBean;
import com.molihuan.pathselector.fragment.BasePathSelectFragment;
import com.molihuan.pathselector.listener.FileItemListener;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.MsgSessionEvent;
import com.galdetia.pocstar.common.biz.listener.SoftKeyBoardListener;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LockScreenNotificationWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.ChatContract;
import com.galdetia.pocstar.common.presenter.ChatPresenter;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.ScreenWakeLockUtils;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.FileEntity;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.galdetia.pocstar.db.model.SessionMemberEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.dialog.MenuSessionMsgDialog;
import com.galdetia.pocstar.large.biz.dialog.MenuSessionMsgPopup;
import com.galdetia.pocstar.large.biz.listener.IMenuSession;
import com.galdetia.pocstar.large.biz.listener.MenuSessionListener;
import com.galdetia.pocstar.large.biz.widget.ChatInputView;
import com.galdetia.pocstar.large.databinding.LargeActivityChatBinding;
import com.galdetia.pocstar.large.databinding.LargeLayoutMsgTitleBinding;
import com.galdetia.pocstar.large.ui.fragment.MsgFragment;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 消息界面(群组消息|调度消息|会话消息|未接记录)
 */
public class ChatActivity extends PocBaseActivity<ChatPresenter, LargeActivityChatBinding> implements ChatContract.View {

    /**
     * Defaults to GROUP until initMsgUi parses the Intent; every isXxxMsg helper, and through them
     * most branches in this class, reads this field.
     */
    private MsgModeEnum msgMode = MsgModeEnum.GROUP;
    /**
     * Bound in initView from rlTitle; initMsgUi, refreshUnread, clearUnread and sessionChangeEvent
     * all write through it, so initView must run before any of them.
     */
    private LargeLayoutMsgTitleBinding titleBinding;
    /**
     * Created anew on each initMsgUi call from the mode, group and session resolved there;
     * tryGetGroup pushes a late-resolved group into it.
     */
    private MsgFragment msgFragment;
    /**
     * Set only in session mode, from the "data" extra, and replaced by sessionChangeEvent; the
     * session menu and the member add and delete paths read its sessionId.
     */
    private SessionEntity session = null;
    /**
     * Comes from the "data" extra in group mode, otherwise from the current group; tryGetGroup
     * fills it in later if both were null.
     */
    private Types.Group group = null;
    /**
     * Built on the first tap of the session menu button and reused on every later tap.
     */
    private IMenuSession menuSession;

    /**
     * 打开群聊消息
     *
     * @param msgMode 消息类型:群消息|调度消息|未接记录
     */
    public static void start(MsgModeEnum msgMode) {
        // Carries only the mode, so in group mode initMsgUi finds no "data" extra and falls back
        // to the current group.
        Intent intent = new Intent(BaseApplication.context(), ChatActivity.class);
        intent.putExtra("type", msgMode.getValue());
        ActivityUtils.startActivity(intent);
    }

    /**
     * 打开临时组聊
     *
     * @param session 临时群组(会话消息)
     */
    public static void start(SessionEntity session) {
        Intent intent = new Intent(BaseApplication.context(), ChatActivity.class);
        intent.putExtra("type", MsgModeEnum.SESSION.getValue());
        // Read back in initMsgUi with getSerializableExtra; without it the session title,
        // presenter session and session menu are not set.
        intent.putExtra("data", session);
        ActivityUtils.startActivity(intent);
    }

    /**
     * 打开临时组聊
     *
     * @param session 临时群组(会话消息)
     * @param isComm  是否通话
     */
    public static void start(SessionEntity session, boolean isComm) {
        Intent intent = new Intent(BaseApplication.context(), ChatActivity.class);
        intent.putExtra("type", MsgModeEnum.SESSION.getValue());
        intent.putExtra("data", session);
        // Read by setChatInputStatusByCallRecord; true hides the input bar for this session
        // screen.
        intent.putExtra("comm", isComm);
        ActivityUtils.startActivity(intent);
    }

    public static void start(Types.Group group) {
        Intent intent = new Intent(BaseApplication.context(), ChatActivity.class);
        intent.putExtra("type", MsgModeEnum.GROUP.getValue());
        // Read back in initMsgUi with getParcelableExtra when the mode is GROUP.
        intent.putExtra("data", group);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public LargeActivityChatBinding initViewBinding(LayoutInflater inflater) {
        // 使用内置字体初始化 EmojiCompat
        EmojiCompat.init(new BundledEmojiCompatConfig(this));
        // EmojiCompat is set up before the layout is inflated, so it is ready when the binding's
        // views are created.
        return LargeActivityChatBinding.inflate(inflater);
    }

    @Override
    public ChatPresenter createPresenter() {
        // Every send and member action in this class goes through this presenter, which receives
        // this activity as its view.
        return new ChatPresenter(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in this order: first the media description overlay is closed, then the
        // input layer gets a chance to close its panel or the keyboard, and only then does the
        // default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 图片描述界面
            if (viewBinding.imageDescribeView.getVisibility() != View.GONE) {
                // Does the same as the overlay's cancel button, and consumes the key so the
                // activity stays open.
                viewBinding.llRoot.setVisibility(View.VISIBLE);
                viewBinding.imageDescribeView.setVisibility(View.GONE);
                return true;
            }

            // 返回键优先交给输入层处理（关闭面板/关闭键盘）
            boolean handled = viewBinding.chatInput.handleKeycodeBack();
            if (handled) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The key is consumed only when clearInput reports it acted; otherwise the right key falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && DeviceUtils.HYT50Pro()) { // 右键联动清除输入框
            if (viewBinding.chatInput.clearInput()) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only this exact model string hides the navigation bar; every other device keeps it.
        if (Build.MODEL.equals("NT-F3")) {
            hideNavigationBar();
        }

        // 屏幕常亮, 并可在锁屏界面之上显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    private void hideNavigationBar() {
        // 获取当前窗口的装饰视图
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // 允许用户从屏幕边缘向内侧划出系统 UI（如状态栏、导航栏），系统 UI 显示后会自动隐藏，不会像普通沉浸式模式那样一直显示。
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏底部导航栏
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // 隐藏状态栏
        );
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 更新 intent
        setIntent(intent);

        // setIntent above has already stored the new Intent, so the later getIntent reads in
        // initData and setChatInputStatusByCallRecord see its extras. An Intent without "type"
        // leaves the current screen unchanged.
        if (!intent.hasExtra("type")) {
            return;
        }

        // initData may auto-open the camera; initMsgUi then re-parses the mode, re-resolves the
        // group or session and adds a new MsgFragment for them.
        initData();
        initMsgUi(intent);
    }

    @Override
    public void initView() {
        // Resizes the window when the soft keyboard opens, so the input bar stays above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 初始化标题
        titleBinding = LargeLayoutMsgTitleBinding.bind(viewBinding.rlTitle);
        // Placeholder title; initMsgUi replaces it with the group name, the session name or a
        // fixed string, depending on the mode. It stays when the group or session could not be
        // resolved.
        titleBinding.tvTitle.setText(R.string.media_list);
        titleBinding.imgBack.setOnClickListener(view -> finish());

        // Reads getIntent, so whatever started the activity decides the mode here.
        initMsgUi(getIntent());

        // Called only on creation; onNewIntent does not repeat it.
        MediaWrapper.instance().resetPlayCacheEntity();
    }

    private void resetMsgNotification() {
        // Runs from onResume, so every return to this screen clears the counter and the
        // lock-screen message notification again.
        LogManger.print(Log.INFO, "LOG_TAG_COMM", "进入消息界面, 将消息通知的计数器重置, 并清除消息通知");
        // 消息显示后, 将消息通知的计数器重置
        LockScreenNotificationWrapper.instance().unReadMsgCount = 0;
        // 锁屏消息通知状态栏清零
        LockScreenNotificationWrapper.instance().removeMsg();
    }

    private void initMsgUi(Intent intent) {
        // A missing "type" extra falls back to GROUP. The presenter learns the mode before the
        // group or session setters below run.
        msgMode = MsgModeEnum.parse(intent.getIntExtra("type", MsgModeEnum.GROUP.getValue()));
        mPresenter.setMsgMode(msgMode);

        // 多媒体消息描述界面
        viewBinding.imageDescribeView.clickCancelSendImage(view -> {
            // Closes the media description overlay and shows the message list again, the same as
            // the back key does.
            viewBinding.llRoot.setVisibility(View.VISIBLE);
            viewBinding.imageDescribeView.setVisibility(View.GONE);
        });

        // 消息记录
        if (isGroupMsg()) {
            // In group mode the right title button opens the message record list.
            titleBinding.layoutRight.setVisibility(View.VISIBLE);
            titleBinding.imgRight.setImageResource(R.mipmap.map__menu__record);
            titleBinding.layoutRight.setOnClickListener(view -> MsgListActivity.start());

            // refreshUnread updates the badge only while msgTip is visible, so it must be shown
            // here first.
            titleBinding.msgTip.setVisibility(View.VISIBLE);

            // Null when started through start(MsgModeEnum); the current group is used instead.
            group = intent.getParcelableExtra("data");
            if (group == null) {
                group = GroupWrapper.instance().getCurrentGroup();
            }

            if (group != null) {
                titleBinding.tvTitle.setText(group.name);
                mPresenter.setMsgGroup(group);
                // Temporary groups get no input bar; refreshServiceAvailable applies the same rule
                // again when it runs.
                if (GroupWrapper.instance().isTempGroup(group.gid)) {
                    viewBinding.chatInput.setVisibility(View.GONE);
                }
            }

            // 刷新未读数
            refreshUnread();
        }

        // 会话消息
        if (isSessionMsg()) {
            titleBinding.msgTip.setVisibility(View.GONE);

            // 多媒体服务状态 未打开 or 多媒体权限未开放 不显示会话按钮
            boolean showSessionMenu = ServiceAvailableWrapper.instance().multiMsgServiceEnable && AccountPermissionWrapper.instance().isMsgSessionEnable();
            if (showSessionMenu) {
                titleBinding.layoutRight.setVisibility(View.VISIBLE);
                titleBinding.imgRight.setImageResource(R.mipmap.media__nenu__session);
            } else {
                titleBinding.layoutRight.setVisibility(View.GONE);
                titleBinding.imgRight.setVisibility(View.GONE);
            }

            // The listener is attached in both branches; when the button is hidden its GONE layout
            // cannot be tapped.
            titleBinding.layoutRight.setOnClickListener(this::showMenuSessionPopup);

            // If the extra is missing, the session stays null, the title keeps its placeholder and
            // createMenuSession returns null.
            session = (SessionEntity) intent.getSerializableExtra("data");
            if (session != null) {
                titleBinding.tvTitle.setText(session.name);
                mPresenter.setMsgSession(session);
            }

            // 根据通话记录来控制输入栏
            setChatInputStatusByCallRecord();

            // If the current user is not a member of the session, the input is disabled; refreshUi
            // can enable it again later.
            if (isSessionMsg() && session != null && !MediaWrapper.instance().sessionIsContainUser(session)) {
                LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "session dissove:");
                viewBinding.chatInput.setInputEnable(false);
            }
        }

        // The missed-call reminder is read-only: no title menu and no input bar.
        if (isMiscallMsg()) {
            titleBinding.tvTitle.setText(R.string.miscall_remind);
            // 设置消息菜单的显示
            titleBinding.layoutRight.setVisibility(View.GONE);

            // 隐藏输入栏
            viewBinding.chatInput.setVisibility(View.GONE);
        }

        // 调度消息
        if (isDispatcherMsg()) {
            // The dispatcher report gets a fixed title and no right-hand menu.
            titleBinding.tvTitle.setText(R.string.dispatch_report);
            // 设置消息菜单的显示
            titleBinding.layoutRight.setVisibility(View.GONE);
        }

        // 消息发送图|文|音|拍
        initMsgSend();
        // 监听软键盘
        initKeyboardListener();

        // 初始化消息列表界面
        msgFragment = MsgFragment.newInstance(msgMode, group, session);
        // Must come after the group and session are resolved above, because the fragment is built
        // from them. It is placed into llContainer.
        FragmentUtils.add(getSupportFragmentManager(), msgFragment, R.id.llContainer);
    }

    /**
     * Reads getIntent rather than a parameter, so it sees the Intent stored by onNewIntent. A
     * missing "comm" extra means false, which keeps the bar visible.
     */
    private void setChatInputStatusByCallRecord() {
        // 根据通话记录来控制输入栏
        boolean isComm = getIntent().getBooleanExtra("comm", false);
        viewBinding.chatInput.setVisibility(isComm ? View.GONE : View.VISIBLE);
    }

    private void initMsgSend() {
        // The input view receives the mode parsed just above in initMsgUi.
        viewBinding.chatInput.setMsgMode(msgMode);
        viewBinding.chatInput.setMsgSendListener(new ChatInputView.MsgSendListener() {
            @Override
            public void sendTxt(String msg) {
                // Resolves a group first if the screen opened without one; the same happens before
                // every other send path.
                tryGetGroup();
                mPresenter.msgSendTxt(msg);
            }

            @Override
            public void sendVoice(Types.MediaFile voiceFile) {
                tryGetGroup();
                mPresenter.msgSendVoice(voiceFile);
            }
        });

        viewBinding.chatInput.setExpressChooseListener(new ChatInputView.MsgExpressChooseListener() {
            @Override
            public void img() {
                Intent intent = new Intent(ChatActivity.this, MsgSendImageActivity.class);
                startActivityForResult(intent, ExtraConstants.RequestCode.CHOOSE_IMG);
            }

            @Override
            public void camera() {
                // The camera is refused in two cases, checked in this order: while the whisper
                // pass-back video state is in progress, and while a voice call is connected.
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                    LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "正在被视频强拉");
                    ToastUtils.showShort(com.galdetia.pocstar.common.R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
                    return;
                }

                if (CallManager.getInstance().getCallState() == CallManager.CallState.CONNECTED) {
                    ToastUtils.showShort(R.string.voice_call_not_allow_camera);
                    return;
                }

                Intent intent = new Intent(ChatActivity.this, MsgSendCameraActivity.class);
                intent.putExtra("type", 0);
                // The camera and the video recorder share request code 17. Type 0 here starts the
                // camera, type 1 starts the recorder, and the result carries its own "type" extra,
                // which chooseCameraVideo reads.
                startActivityForResult(intent, 17);
            }

            @Override
            public void loc() {
                LogManger.print(Log.DEBUG, "LOG_TAG_SOS", "点击了发送位置按钮");
                // While the offline map is enabled but not yet loaded, the map is not opened and a
                // loading toast is shown.
                if (RWWrapper.offlineMapIsEnable() && !Switcher.offline_map_is_loadfinish) {
                    ToastUtils.showShort(R.string.offline_map_isloading);
                    return;
                }

                Intent intent = new Intent(ChatActivity.this, MapActivity.class);
                Bundle bundle = new Bundle();
                // Opens the map in location-send mode; the picked coordinates return under
                // CHOOSE_MAP and are handled by chooseLoc.
                bundle.putInt("MAP_BIZ_KEY", ExtraConstants.Map.MapBiz.LOCATION_SEND);
                intent.putExtras(bundle);
                startActivityForResult(intent, ExtraConstants.RequestCode.CHOOSE_MAP);
            }

            @Override
            public void video() {
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                    LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "正在被视频强拉");
                    ToastUtils.showShort(com.galdetia.pocstar.common.R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
                    return;
                }

                Intent intent = new Intent(ChatActivity.this, MsgSendCameraActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 17);
            }

            @Override
            public void voice() {
            }

            @Override
            public void file() {
                // The picker allows one file from the listed document and archive types; other
                // types trigger fileNotSupported.
                PathSelector.build(ChatActivity.this, 0)
                        .setRequestCode(ExtraConstants.RequestCode.CHOOSE_FILE)//请求码
                        .setTitlebarBG(ChatActivity.this.getResources().getColor(R.color.pocstar_colorPrimary))//标题栏背景色，必须传颜色值
                        .setSelectFileTypes("txt", "doc", "docx", "pdf", "ppt", "pptx", "xls", "xlsx", "zip", "rar")//可选择的文件类型
                        .setMaxCount(1).setStatusBarColor("#000000").setRadio()
                        .setTitlebarMainTitle(new FontBean(getString(R.string.msg_file_choose), 18, -1))//标题栏文字
                        .setShowSelectStorageBtn(false) // 取消掉顶部切换内部、外部存储的按钮
                        .setFileItemListener(new FileItemListener() {
                            @Override
                            public void fileNotSupported() {
                                super.fileNotSupported();
                                ToastUtils.showShort(R.string.msg_file_not_supported);
                            }

                            @Override
                            public boolean onClick(View view, FileBean fileBean, String path, BasePathSelectFragment basePathSelectFragment) {
                                // A size of 0 is refused. Any size above 50 * 1024 * 1024 =
                                // 52,428,800 bytes is refused. Exactly 52,428,800 bytes passes.
                                long size = fileBean.getSize();
                                if (size == 0) {
                                    ToastUtils.showShort(R.string.msg_file_empty);
                                    return false;
                                }

                                boolean fileMax50M = size > 50 * 1024 * 1024;
                                if (fileMax50M) {
                                    ToastUtils.showShort(R.string.msg_file_max_length);
                                    return false;
                                }

                                // The picker is closed first, and the send is posted 1000 ms later
                                // on the UI thread. Every path returns false.
                                basePathSelectFragment.close();
                                ThreadUtils.runOnUiThreadDelayed(() -> chooseFile(fileBean), 1000);
                                return false;
                            }
                        })
                        .show();
            }
        });

        // 处理多媒体消息(多媒体开关) 重置消息输入界面
        refreshServiceAvailable();
    }

    private void initKeyboardListener() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // 显示键盘时不需要操作
            }

            @Override
            public void keyBoardHide(int height) {
                // 隐藏键盘时不需要操作
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        if (data == null) return;
        switch (requestCode) {
            case ExtraConstants.RequestCode.CHOOSE_IMG:
                chooseImg(data);
                break;
            case ExtraConstants.RequestCode.CHOOSE_MAP:
                chooseLoc(data);
                break;
            // Both camera and video results arrive here under the shared code 17.
            case 17:
                chooseCameraVideo(data);
                break;
            case ExtraConstants.RequestCode.MEMBER_ADD:
                // 新增成员
                refreshSessionMemberAdd(data);
                break;
            case ExtraConstants.RequestCode.MEMBER_DEL:
                // 删除成员
                sessionMemberDel(data);
                break;
        }
    }

    private void chooseFile(FileBean fileBean) {
        // A file with an empty path is not sent and does not trigger a group lookup.
        if (TextUtils.isEmpty(fileBean.getPath())) { // 路径为空时不发送
            return;
        }
        tryGetGroup();
        mPresenter.msgSendFile(fileBean.getPath(), fileBean.getName(), fileBean.getSize());
    }

    private void chooseLoc(Intent data) {
        // Missing coordinates default to INVALID_LOCATION_LAT_OR_LON and are passed to the
        // presenter as they are.
        final double lat = data.getDoubleExtra("SEND_LOCATION_LAT_KEY", ExtraConstants.Map.INVALID_LOCATION_LAT_OR_LON);
        final double lon = data.getDoubleExtra("SEND_LOCATION_LON_KEY", ExtraConstants.Map.INVALID_LOCATION_LAT_OR_LON);
        final String desc = data.getStringExtra("SEND_LOCATION_ADDRESS_KEY");
        tryGetGroup();
        mPresenter.msgSendLoc(lat, lon, desc);
    }

    private void chooseCameraVideo(Intent data) {
        // A missing "type" is read as a camera image; values other than the image and video result
        // types are ignored.
        final int type = data.getIntExtra("type", ExtraConstants.RequestCode.ResultType.CHOOSE_CAMERA_IMAGE);
        final String path = data.getStringExtra("data");
        if (type == ExtraConstants.RequestCode.ResultType.CHOOSE_CAMERA_IMAGE) {
            addDescribe(new FileEntity(path, "", MsgTypeEnum.IMAGE.getValue()));
        } else if (type == ExtraConstants.RequestCode.ResultType.CHOOSE_CAMERA_VIDEO) {
            addDescribe(new FileEntity(path, "", MsgTypeEnum.VIDEO.getValue()));
        }
    }

    private void addDescribe(FileEntity entity) {
        // Wraps the single capture in a list, so camera results use the same description overlay
        // as gallery picks.
        List<FileEntity> imagePathList = new ArrayList<>();
        imagePathList.add(entity);
        modifyMsgDescribe(imagePathList);
    }

    private void chooseImg(Intent data) {
        List<FileEntity> imagePathList = data.getParcelableArrayListExtra("data");
        // A null or empty selection does not open the overlay.
        if (imagePathList != null && imagePathList.size() > 0) {
            modifyMsgDescribe(imagePathList);
        }
    }

    private void modifyMsgDescribe(List<FileEntity> imagePathList) {
        // 先不要发送,添加到消息编辑界面
        viewBinding.llRoot.setVisibility(View.GONE);
        viewBinding.imageDescribeView.setVisibility(View.VISIBLE);
        viewBinding.imageDescribeView.setImages(imagePathList);
        viewBinding.imageDescribeView.clickSendImage(view -> {
            viewBinding.llRoot.setVisibility(View.VISIBLE);
            viewBinding.imageDescribeView.setVisibility(View.GONE);
            List<FileEntity> entities = viewBinding.imageDescribeView.getEntities();
            if (entities != null && entities.size() > 0) {
                tryGetGroup();
                mPresenter.msgSendChooseFile(entities);
                // 清除已输入的图片描述
                viewBinding.chatInput.resetInputView();
            }
        });
    }

    private void sessionMemberDel(Intent data) {
        // Deletion is requested only for a non-empty selection; the session id is passed as a
        // string.
        List<Types.Member> delDataList = data.getParcelableArrayListExtra("data");
        if (delDataList != null && delDataList.size() > 0) {
            mPresenter.sessionMemberDel(String.valueOf(session.sessionId), delDataList);
        }
    }

    private void refreshSessionMemberAdd(Intent data) {
        ArrayList<Types.Member> addMember = data.getParcelableArrayListExtra("data");
        // The returned member list goes to the presenter as received, together with the session id
        // as a string.
        mPresenter.sessionMemberAdd(String.valueOf(session.sessionId), addMember);
    }

    @Override
    public void initData() {
        // When the Intent targets the camera page, the camera opens in auto-capture mode after a
        // delay: 500 ms when the screen is locked, 300 ms otherwise. Its result returns under code
        // 17.
        if (getIntent().getIntExtra("target_page", -1) == ExtraConstants.TARGET_PAGE.VALUE_CAMERA) {
            ThreadUtils.getMainHandler().postDelayed(() -> {
                Intent intent = new Intent(ChatActivity.this, MsgSendCameraActivity.class);
                intent.putExtra("auto_capture", true);
                startActivityForResult(intent, 17);
            }, ScreenWakeLockUtils.isLockScreen() ? 500 : 300);
        }
    }

    @Override
    public void gotoMainActivity() {
        // Starts MainActivity, then finishes every other activity, including this one.
        MainActivity.start();
        ActivityUtils.finishOtherActivities(MainActivity.class);
    }

    @Override
    public void refreshUnread() {
        if (isGroupMsg()) {
            // Only in group mode: the unread media count is written to the badge, and only while
            // the badge view is visible.
            int unRead = MediaWrapper.instance().msgMediaUnreadCount();
            boolean show = titleBinding.msgTip.getVisibility() == View.VISIBLE;
            if (show) {
                titleBinding.msgTip.show(unRead);
            }
        }
    }

    @Override
    public void clearUnread() {
        // Resets the badge to 0 in any mode, again only while it is visible.
        boolean show = titleBinding.msgTip.getVisibility() == View.VISIBLE;
        if (show) {
            titleBinding.msgTip.show(0);
        }
    }

    @Override
    public void refreshServiceAvailable() {
        // Runs at the end of initMsgUi through initMsgSend and is also part of ChatContract.View.
        // Example: in group mode with the service on, the permission granted and a temporary
        // group, the bar is hidden. In session mode with both flags on, the bar is shown, and then
        // the "comm" flag may hide it again.
        boolean multiMediaState = ServiceAvailableWrapper.instance().multiMsgServiceEnable;
        boolean sendReceiveMsgEnable = AccountPermissionWrapper.instance().isMsgSendReceiveEnable();

        if (isSessionMsg() || isGroupMsg()) {
            LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "refreshServiceAvailable::刷新运营平台服务配置 多媒体开关状态:" + multiMediaState);
            if (multiMediaState && sendReceiveMsgEnable) {
                // 群组消息中的临时群组不显示输入栏
                if (isGroupMsg() && GroupWrapper.instance().isTempGroup(group)) {
                    viewBinding.chatInput.setVisibility(View.GONE);
                } else {
                    viewBinding.chatInput.setVisibility(View.VISIBLE);
                    // Session screens opened from a call record keep the input bar hidden even
                    // when the service allows sending.
                    if (isSessionMsg()) {
                        // 根据通话记录来控制是否显示输入栏
                        setChatInputStatusByCallRecord();
                    }
                }
            } else {
                viewBinding.chatInput.setVisibility(View.GONE);
            }
        }

        if (isDispatcherMsg()) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge and clears message notifications each time the screen comes to the
        // front.
        refreshUnread();
        // 消息界面的消息通知也要清除一下计数和锁屏界面的消息通知
        resetMsgNotification();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogManger.print(Log.DEBUG, "LOG_TAG_MEDIA", "onPause stopPlayFile");
        // Stops any playing voice message when the screen leaves the foreground, then tells the
        // input view to pause.
        MediaWrapper.instance().stopVoiceMsg();
        if (viewBinding != null) {
            viewBinding.chatInput.setOnActivityPause();
        }
    }

    private boolean isSessionMsg() {
        return msgMode == MsgModeEnum.SESSION;
    }

    private boolean isGroupMsg() {
        return msgMode == MsgModeEnum.GROUP;
    }

    private boolean isDispatcherMsg() {
        return msgMode == MsgModeEnum.DISPATCHER;
    }

    private boolean isMiscallMsg() {
        return msgMode == MsgModeEnum.MISCALL;
    }

    /**
     * 显示会话快捷菜单(成员列表|消息列表|添加成员|删除成员)
     */
    private void showMenuSessionPopup(View view) {
        // Creation returns null outside session mode or without a session; in that case the next
        // tap tries again.
        if (menuSession == null) menuSession = createMenuSession();
        if (menuSession != null) menuSession.showMenu(view);
    }

    private ArrayList<Types.Member> slClientSessionMembers() {
        // Converts the stored members of this session into Types.Member entries for the member
        // picker. Null entries and uids that AccountWrapper cannot resolve are skipped. The uid
        // and name from the stored entry are written onto the user object it returns.
        List<SessionMemberEntity> sessionMemberEntityList = MediaWrapper.instance().sessionMemberDbList(session.sessionId);
        // 通过会话ID来获取当前的会话组员
        ArrayList<Types.Member> memberItems = new ArrayList<>();
        Types.Member tmpMember;
        Types.User midUser;
        for (SessionMemberEntity sessionMemberEntity : sessionMemberEntityList) {
            if (sessionMemberEntity == null) continue;
            tmpMember = GsonUtils.fromJson("{}", Types.Member.class);
            midUser = AccountWrapper.instance().getUser(sessionMemberEntity.uid);
            if (midUser == null) continue;
            tmpMember.user = midUser;
            midUser.uid = sessionMemberEntity.uid;
            midUser.name = sessionMemberEntity.name;
            memberItems.add(tmpMember);
        }
        return memberItems;
    }

    /**
     * Acts only in session mode, and only for an event with the open session's id. It reloads the
     * session from storage and shows its new name.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void sessionChangeEvent(MsgSessionEvent event) {
        // 会话成员发生变动
        if (isSessionMsg() && session != null) {
            if (event.sessionId == session.sessionId) {
                // 需要更新当前会话的成员和名称
                session = MediaWrapper.instance().sessionDbEntity(String.valueOf(session.sessionId));
                // 更新标题
                titleBinding.tvTitle.setText(session.name);
            }
        }
    }

    /**
     * 刷新界面
     */
    public void refreshUi() {
        // Enables the input when the current user belongs to the session and disables it
        // otherwise.
        boolean sessionIsContainUser = MediaWrapper.instance().sessionIsContainUser(session);
        if (!sessionIsContainUser) {
            viewBinding.chatInput.setInputEnable(false);
        } else {
            viewBinding.chatInput.setInputEnable(true);
        }
    }

    private IMenuSession createMenuSession() {
        // Returns null when the screen is not in session mode or has no session, so no menu is
        // shown.
        if (!isSessionMsg()) return null;
        if (session == null) return null;
        MenuSessionListener menuMsgListener = new MenuSessionListener() {
            @Override
            public void onSessionMemberList() {
                SessionMemberActivity.start(session.sessionId);
            }

            @Override
            public void onSessionList() {
                MsgListActivity.start(MsgListActivity.TAB_SESSION);
            }

            @Override
            public void onSessionMemberAdd() {
                // Passes the current members to the picker; the picker's result returns under
                // MEMBER_ADD and is handled by refreshSessionMemberAdd.
                ArrayList<Types.Member> memberItems = slClientSessionMembers();
                Intent intent = new Intent(ChatActivity.this, SessionChooseMemberActivity.class);
                intent.putExtra("type", ExtraConstants.MemberType.SESSION_AAD);
                intent.putExtra("data", memberItems);
                startActivityForResult(intent, ExtraConstants.RequestCode.MEMBER_ADD);
            }

            @Override
            public void onSessionMemberDel() {
                ArrayList<Types.Member> memberItems = slClientSessionMembers();
                // 通过会话ID来获取当前的会话组员
                Intent intent = new Intent(ChatActivity.this, SessionChooseMemberActivity.class);
                intent.putExtra("type", ExtraConstants.MemberType.SESSION_DELETE);
                intent.putExtra("data", memberItems);
                startActivityForResult(intent, ExtraConstants.RequestCode.MEMBER_DEL);
            }
        };

        // 菜单类型由会话成员数决定
        int type = slClientSessionMembers().size() <= 2 ? 6 : 7;
        IMenuSession menuSession;
        // Medium screens get a dialog; other screens get a popup, which takes no focus on large
        // screens.
        if (ConfigWrapper.instance().isScreenMiddle()) {
            menuSession = new MenuSessionMsgDialog(this, type, menuMsgListener);
        } else {
            MenuSessionMsgPopup menuSessionMsgPopup = new MenuSessionMsgPopup(this, type, menuMsgListener);
            if (ConfigWrapper.instance().isScreenLarge()) { // 大屏时弹窗不获取焦点
                menuSessionMsgPopup.setFocusable(false);
            }
            menuSession = menuSessionMsgPopup;
        }
        return menuSession;
    }

    private void tryGetGroup() {
        // Runs only in group mode while no group is known. It fetches the current group and gives
        // it to the presenter and the fragment. If the fetch returns null, the next send tries
        // again.
        if (mPresenter.isGroupMsg()) {
            if (group == null) {
                group = GroupWrapper.instance().getCurrentGroup();
                mPresenter.setMsgGroup(group);
                if (msgFragment != null) {
                    msgFragment.setGroup(group);
                }
            }
        }
    }
}
