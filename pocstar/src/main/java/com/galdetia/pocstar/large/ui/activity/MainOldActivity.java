/*
 * Runs the main screen of the push-to-talk client: a paged grid of feature tiles, the current
 * group and speaker status, a hold-to-talk button, a quick text box and an SOS control.
 * MainPresenter calls back into the MainContract.View methods here, which rebuild the tile list or
 * update unread badges, speaker status and group info. The entities list backs those lookups; its
 * MenuMainEntity objects are handed to MainPageAdapter, so badge changes need an adapter notify to
 * show. A static Handler on the activity's looper fires the SOS after a long press. onDestroy
 * tears down the session only when the user logged out and the activity is not being recreated.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.FontPocBaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.entity.MenuMainEntity;
import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.biz.widget.pagerecycler.PagerGridLayoutManager;
import com.galdetia.pocstar.common.biz.widget.pagerecycler.PagerGridSnapHelper;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LockScreenNotificationWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PatrolWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper.SpeakingStatusEntity;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.biz.wrapper.UpgradeWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.MainContract;
import com.galdetia.pocstar.common.event.SosTimeUpdateEvent;
import com.galdetia.pocstar.common.presenter.MainPresenter;
import com.galdetia.pocstar.common.suspension.FloatWindowParamManager;
import com.galdetia.pocstar.common.ui.service.UploadLogService;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.SLPermissionUtils;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.dialog.VolumePopup;
import com.galdetia.pocstar.large.databinding.LargeActivityMainOldBinding;
import com.galdetia.pocstar.large.ui.adapter.MainPageAdapter;
import com.galdetia.pocstar.large.utils.InputUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen view for MainPresenter; it is both the contract view and the shared click listener
 * for the settings, lock, volume and send buttons.
 */
public class MainOldActivity extends PocBaseActivity<MainPresenter, LargeActivityMainOldBinding> implements MainContract.View, View.OnClickListener {

    /**
     * Starts this screen from the application context through ActivityUtils, so callers need no
     * activity of their own.
     */
    public static void start() {
        Intent intent = new Intent(BaseApplication.context(), MainOldActivity.class);
        ActivityUtils.startActivity(intent);
    }

    // =======================================================

    private MainPageAdapter adapter;
    /**
     * Spinner animation for the intercom pin, loaded lazily on the first talk and reused
     * afterwards.
     */
    private Animation ivSpeakDrawable;//讲话动画

    @Override
    public LargeActivityMainOldBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityMainOldBinding.inflate(inflater);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }


    //==============================================

    private boolean isSmallScreen() {
        // Treats a screen of 240 px width or less as small; initView then hides the page indicator
        // and the split line.
        return ScreenUtils.getScreenWidth() <= 240;
    }

    /**
     * Backing list of menu tiles, rebuilt by initRecyclerData and searched by menu type to update
     * unread badges.
     */
    List<MenuMainEntity> entities = new ArrayList<>();
    /**
     * Screen lock flag toggled by the lock button; while set, tile taps, settings and volume are
     * ignored and pager scrolling is off.
     */
    private boolean lock = false;
    /**
     * Time of the last back press that showed the exit tip; starts at 0, so the first press always
     * shows the tip.
     */
    private long touchTime;

    @Override
    public void initView() {
        //初始化权限申请
        SLPermissionUtils.initUnimportantPermission();
        // Asks for the non-essential permissions right away; nothing later in this screen waits
        // for the result.
        SLPermissionUtils.requestUnimportantPermission(this);
        if (isSmallScreen()) {
            viewBinding.idv.setVisibility(View.GONE);
            viewBinding.viewSplitLine.setVisibility(View.GONE);
        }

        // Copies the application's recreate flag into the presenter and then clears it, so only
        // the first initView after a recreate sees it as true.
        mPresenter.isRecreateActivity = ((FontPocBaseApplication) BaseApplication.context()).isRecreateActivity();
        ((FontPocBaseApplication) BaseApplication.context()).setRecreateActivity(false);

        // Must run before initData, because initRecyclerData fills the adapter created here.
        initPageRecycler();
        // Shows the floating PTT button only when the saved toggle is on and the overlay
        // permission check passes.
        if (SPStaticUtils.getBoolean("SUSPENDED_PTT_VIEW_TOGGLE") &&
            FloatWindowParamManager.getInstance().checkPermission()) {

            FloatWindowParamManager.getInstance().showFloatPTT();
        }

        // Large screens show the PTT bar and an SOS button, the latter only if the SOS service is
        // on; middle screens hide both and get an SOS tile in the menu instead.
        if (ConfigWrapper.instance().isScreenLarge()) {
            viewBinding.rvPtt.setVisibility(View.VISIBLE);
            viewBinding.ivSos.setVisibility(
                    SOSWrapper.instance().sosServiceEnable ? View.VISIBLE : View.GONE);
        } else if (ConfigWrapper.instance().isScreenMiddle()) {
            viewBinding.rvPtt.setVisibility(View.GONE);
            viewBinding.ivSos.setVisibility(View.GONE);
        }
        viewBinding.ivSetting.setOnClickListener(this);
        viewBinding.ivIntercom2.setOnTouchListener(pttViewOnTouchListener);
        viewBinding.ivLock.setOnClickListener(this);
        viewBinding.ivVolume.setOnClickListener(this);
        viewBinding.ivSend.setOnClickListener(this);
        // When the member page is the default, the member list opens straight away on top of this
        // screen.
        if (RWWrapper.isMemberPageDefault()) {
            gotoMemberListPage();
        }
    }

    private void gotoMemberListPage() {
        Intent intent = new Intent(this, MemberActivity.class);
        intent.putExtra("type", ExtraConstants.MemberType.COMM);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        // Presenter defaults and offline messages load before the menu is built.
        mPresenter.initDefData();
        mPresenter.loadOfflineMsg();
        //版本更新
        UpgradeWrapper.requestVersionUpdate((hasNew, data) -> {
            if (hasNew && !isFinishing()) {
                startActivity(UpgradeActivity.getUpgradeIntent(data));
            }
        });
        //显示菜单
        initRecyclerData();
    }

    /**
     * Builds the pager grid, its page indicator, snap helper and the adapter with its tap and SOS
     * touch handlers.
     */
    private void initPageRecycler() {
        PagerGridLayoutManager layoutManager;
        // The landscape variant of the layout manager also receives this activity.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            layoutManager = new PagerGridLayoutManager(this, 1, 4, 1);
        } else {
            layoutManager = new PagerGridLayoutManager(1, 4, 1);
        }
        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(final int pageSize) {
                // Defers indicator setup until the next layout pass, when the new page count is
                // laid out, and removes the listener so it runs once per change.
                viewBinding.recycler.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                viewBinding.recycler.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                viewBinding.idv.initIndicator(pageSize);
                            }
                        });
            }

            @Override
            public void onPageSelect(int pageIndex) {
                viewBinding.idv.setSelectedPage(pageIndex);
            }
        });
        viewBinding.recycler.setLayoutManager(layoutManager);

        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(viewBinding.recycler);

        // Adapter starts empty; initRecyclerData supplies the tiles.
        adapter = new MainPageAdapter(this, new ArrayList<>());
        // Checks run in order: lock, then map (which opens without any further check), then
        // network, login, current group and online state; Settings skips them all and the group
        // screen also skips the group check.
        adapter.setOnItemClickListener((position, entity) -> {
            //锁屏后点击校验
            if (isLockScreen()) {
                return;
            }
            if (entity.menuType == ExtraConstants.Type.MAIN_MENU_MAP) {
                MapActivity.startMapDefault();
                return;
            }
            // The patrol tile also targets SettingActivity, so it gets the same exemptions as
            // Settings.
            if (!NetworkUtils.isConnected() && entity.type != SettingActivity.class) {
                showToastById(R.string.network_err);
                return;
            }
            if (AccountWrapper.instance().getMyself() == null && entity.type != SettingActivity.class) {
                showToastById(R.string.please_login_again);
                return;
            }
            if (GroupWrapper.instance().getCurrentGroup() == null && entity.type != SettingActivity.class && entity.type != GroupActivity.class) {
                showToastById(R.string.no_group);
                return;
            }
            if (!MemberWrapper.instance().isMeOnline(false) && entity.type != SettingActivity.class) {
                showToastById(R.string.offline);
                return;
            }
            // Builds the intent for the tile's target; member, chat, dispatcher and miscall tiles
            // add a "type" extra telling the target which list or message mode to show.
            Intent intent = new Intent(BaseApplication.context(), entity.type);
            if (entity.menuType == ExtraConstants.Type.MAIN_MENU_MEMBER)
                intent.putExtra("type", ExtraConstants.MemberType.COMM);
            if (entity.menuType == ExtraConstants.Type.MAIN_MENU_CHAT) {
                intent.putExtra("type", MsgModeEnum.GROUP.getValue());
                // Remembers the current group id as the last chosen group before the chat screen
                // opens.
                SPStaticUtils.put("groupLastChoose", GroupWrapper.instance().getCurrentGroupGid());
            }

            if (entity.menuType == ExtraConstants.Type.MAIN_MENU_DISPATCHER) {
                intent.putExtra("type", MsgModeEnum.DISPATCHER.getValue());
                // Dispatcher and miscall badges are cleared locally as soon as the tile is tapped.
                entity.unread = 0;
                adapter.notifyDataSetChanged();
            }
            if (entity.menuType == ExtraConstants.Type.MAIN_MENU_MISCALL) {
                intent.putExtra("type", MsgModeEnum.MISCALL.getValue());
                entity.unread = 0;
                adapter.notifyDataSetChanged();
            }
            // Blocks the video tile while a whisper pass-back video is in progress, with a toast
            // instead of opening it.
            if (entity.menuType == ExtraConstants.Type.MAIN_MENU_VIDEO && VideoWrapper.instance()
                    .isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "正在被视频强拉");
                ToastUtils.showShort(R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
                return;
            }
            // Opening any tile resets the new-message banner set by refreshNewMsgTip.
            resetMsgTip();
            ActivityUtils.startActivity(intent);
        });

        // Hold-to-send SOS for the SOS tile; returning false for other tiles leaves their clicks
        // to the item click listener.
        adapter.setTouchListener((view, motionEvent, model) -> {
            if (model.menuType != ExtraConstants.Type.MAIN_MENU_SOS) {
                return false;
            }
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                    actionDownTimeMillis = System.currentTimeMillis();
                    // Posts message 4, which equals sos_time, after duration ms; with the default
                    // 3000 the SOS fires if the finger stays down for 3 s.
                    myHandler.sendEmptyMessageDelayed(4, duration);
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    // actionDownTimeMillis of -1 means the press was already cancelled, so a late
                    // up event does nothing.
                    if (actionDownTimeMillis > -1L) {
                        // Released early, e.g. after 1200 ms with duration 3000, the SOS is not
                        // sent and a tip shows the required hold time; after the SOS fired the
                        // elapsed time is already past duration, so no tip shows.
                        if (System.currentTimeMillis() - actionDownTimeMillis < duration) {
                            ToastUtils.showShort(getString(R.string.sending_failed_press_x_seconds, SOSWrapper.instance().sosResponseTime));
                        }
                        myHandler.removeMessages(4);
                        actionDownTimeMillis = -1;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moving further than one tile width or height from the down point cancels the
                    // pending SOS.
                    if (Math.abs(motionEvent.getX() - downX) > view.getWidth() || Math.abs(motionEvent.getY() - downY) > view.getHeight()) {
                        myHandler.removeMessages(4);
                        actionDownTimeMillis = -1;
                    }
                    break;
                case MotionEvent.ACTION_OUTSIDE: //滑出按钮区域
                case MotionEvent.ACTION_CANCEL:
                    myHandler.removeMessages(4);
                    actionDownTimeMillis = -1;
                    break;
            }
            // Consumes every event of the SOS tile so the item click never fires for it.
            return true;
        });

        viewBinding.recycler.setAdapter(adapter);// 设置适配器
    }

    /**
     * Rebuilds the tile list from permissions and config; the add order is the on-screen page
     * order.
     */
    private void initRecyclerData() {

        entities.clear();

        // In member-default mode the menu holds only the member tile and badge counts are not
        // loaded.
        if (RWWrapper.isMemberPageDefault()) {
            entities.add(new MenuMainEntity(MemberActivity.class, R.mipmap.main__menu__member, ExtraConstants.Type.MAIN_MENU_MEMBER));
            adapter.addAllData(entities);
            return;
        }

        if (GroupWrapper.instance().isChGroupEnable()) {
            entities.add(new MenuMainEntity(GroupActivity.class, R.mipmap.main__menu__group, ExtraConstants.Type.MAIN_MENU_GROUP));
        }
        if (AccountPermissionWrapper.instance().isMemberEnable()) {
            entities.add(new MenuMainEntity(MemberActivity.class, R.mipmap.main__menu__member, ExtraConstants.Type.MAIN_MENU_MEMBER));
        }
        // The video tile needs both the video permission and at least one camera.
        if (VideoWrapper.instance().isVideoEnable() && CommUtils.cameraNumbers() > 0) {
            entities.add(new MenuMainEntity(VideoActivity.class, R.mipmap.main__menu__video, ExtraConstants.Type.MAIN_MENU_VIDEO));
        }
        if (AccountPermissionWrapper.instance().isMsgEnable()) {
            MenuMainEntity model = new MenuMainEntity(ChatActivity.class, R.mipmap.main__menu__media, ExtraConstants.Type.MAIN_MENU_CHAT);
            entities.add(model);
        }
        if (AccountPermissionWrapper.instance().isDispatcherEnable()) {
            MenuMainEntity model1 = new MenuMainEntity(ChatActivity.class, R.mipmap.main__menu__dispatch, ExtraConstants.Type.MAIN_MENU_DISPATCHER);
            entities.add(model1);
        }

        if (AccountPermissionWrapper.instance().isMapEnable()) {
            entities.add(new MenuMainEntity(MapActivity.class, R.mipmap.main__menu__map, ExtraConstants.Type.MAIN_MENU_MAP));
        }
        // 紧急捕呼
        AccountPermissionWrapper.instance().isMiscallEnable();

        if (PatrolWrapper.isPatrolV2Enable()) {
            entities.add(new MenuMainEntity(SettingActivity.class, R.mipmap.main__menu__patrol, ExtraConstants.Type.MAIN_MENU_PATROL));
        }
        // On middle screens the SOS tile points back to this activity; it is only ever handled by
        // the touch listener above.
        if (ConfigWrapper.instance().isScreenMiddle() && SOSWrapper.instance().sosServiceEnable) {
            entities.add(new MenuMainEntity(MainOldActivity.class, R.mipmap.main__ic__sos, ExtraConstants.Type.MAIN_MENU_SOS));
        }

        adapter.addAllData(entities);

        // Badge counts are fetched only for tiles that were actually added.
        if (AccountPermissionWrapper.instance().isMsgEnable()) {
            refreshGroupMsgCount();
        }
        if (AccountPermissionWrapper.instance().isDispatcherEnable()) {
            refreshDispatcherMsgCount();
        }
    }

    @Override
    public void speakingState() {
        // Shows the highest-priority speaker; idle hides the listener bar, my own talk runs the
        // spinner, and another member talking in a watched group shows that group's name.
        SpeakingStatusEntity model = SpeakingStatusWrapper.instance().topLevelSpeaking();
        LogManger.print(Log.INFO, "LOG_TAG_SPEAKING_STATUS", model + "");
        viewBinding.tvSpeaking.setText(BizUtil.speakerName(model));
        if (model.idle) {//空闲中
            stopTalkAnimator();
            viewBinding.ivSpeakStatus.setImageResource(R.mipmap.main__ic__ptt_stat_free);
            viewBinding.llListener.setVisibility(View.GONE);
        } else {
            viewBinding.ivSpeakStatus.setImageResource(R.mipmap.main__ic__ptt_stat_speak);
            if (model.meSpeaking) {
                LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "startTalkingAnimator");
                startTalkingAnimator();
                viewBinding.llListener.setVisibility(View.GONE);
            } else {
                stopTalkAnimator();
                if (model.isMemberSpeakingInWatchGroup) {
                    viewBinding.llListener.setVisibility(View.VISIBLE);
                    viewBinding.tvListenerGroup.setText(model.watchGroupName);
                } else {
                    viewBinding.llListener.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void refreshMemberCount(String count) {
        viewBinding.tvGroupNum.setText(count);
    }

    @Override
    public void refreshGroupInfo(String groupName, int type) {
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "refreshGroupInfo::groupName=" + groupName + "  type=" + type);
        // An empty group name falls back to the "not in group" text.
        viewBinding.tvGroupName.setText(StringUtil.nullIfEmpty(groupName, getString(R.string.not_ingroup)));
        // The type indexes ICONS, so it is only used after illegalGroupType rejects it; type 2,
        // for example, shows the temp-group icon.
        if (GroupWrapper.instance().illegalGroupType(type)) {
            viewBinding.ivGroup.setVisibility(View.GONE);
        } else {
            viewBinding.ivGroup.setVisibility(View.VISIBLE);
            viewBinding.ivGroup.setImageResource(ICONS[type]);
        }
    }

    @Override
    public void refreshUserName() {
        viewBinding.tvUserName.setText(AccountWrapper.instance().getMyselfName(true));
    }

    @Override
    public void refreshMainMenuData() {
        // Rebuilds the whole menu so permission or config changes add or remove tiles.
        initRecyclerData();
    }

    @Override
    public void refreshShieldAudioStatus() {
        BizUtil.ivIntercomShieldingStatus(viewBinding.ivIntercomShielding);
    }

    @Override
    public void aes256OnOff(boolean open) {
    }

    /**
     * Restores the banner to "no board" and hides its time, undoing refreshNewMsgTip.
     */
    private void resetMsgTip() {
        viewBinding.tvNewBoard.setText(R.string.board_none);
        viewBinding.tvTime.setVisibility(View.GONE);
    }

    @Override
    public void refreshNewMsgTip(MsgModeEnum mode) {
        // Only dispatcher messages change the banner, stamping it with the current time as HH:mm.
        if (mode == MsgModeEnum.DISPATCHER) {
            viewBinding.tvNewBoard.setText(R.string.broadcastmsg);
            viewBinding.tvTime.setVisibility(View.VISIBLE);
            viewBinding.tvTime.setText(DateTimeUtil.getTime(System.currentTimeMillis(), DateTimeUtil.DATE_FORMAT_HHMM));
        }
    }

    @Override
    public void sosSwitch(boolean open) {
        // Large screens toggle the SOS button directly; middle screens rebuild the menu so the SOS
        // tile appears or disappears.
        if (ConfigWrapper.instance().isScreenLarge()) {
            viewBinding.ivSos.setVisibility(open ? View.VISIBLE : View.GONE);
        } else if (ConfigWrapper.instance().isScreenMiddle()) {
            refreshMainMenuData();
        }
    }

    @Override
    public boolean isMain() {
        return true;
    }

    /**
     * 紧急捕呼 miscallMsg count
     */
    @Override
    public void refreshMissMsgCount(int count) {
        // The lookup passes indexOf a probe built from the menu type alone, so it depends on
        // MenuMainEntity's equals; nothing happens when no miscall tile exists.
        int indexMisCall = entities.indexOf(new MenuMainEntity(ExtraConstants.Type.MAIN_MENU_MISCALL));
        if (indexMisCall != -1) {
            MenuMainEntity entity = entities.get(indexMisCall);
            LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "刷新漏话消息数量 miscall=" + entity);
            entity.unread = count;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 群组消息未读数
     */
    @Override
    public void refreshGroupMsgCount() {
        // The unread count is read on a single background thread, then the badge is refreshed on
        // the UI thread through the captured entity.
        int index = entities.indexOf(new MenuMainEntity(ExtraConstants.Type.MAIN_MENU_CHAT));
        if (index != -1) {
            MenuMainEntity entity = entities.get(index);
            ThreadUtils.getSinglePool().execute(() -> {
                entity.unread = MediaWrapper.instance().msgMediaUnreadCount();
                runOnUiThread(() -> {
                    adapter.refreshByModel(entity);
                    adapter.notifyDataSetChanged();
                });

            });
        }
    }

    @Override
    public void refreshDispatcherMsgCount() {
        // Same pattern as refreshGroupMsgCount, for the dispatcher tile.
        int index = entities.indexOf(new MenuMainEntity(ExtraConstants.Type.MAIN_MENU_DISPATCHER));
        if (index != -1) {
            MenuMainEntity entity = entities.get(index);
            ThreadUtils.getSinglePool().execute(() -> {
                entity.unread = MediaWrapper.instance().msgUnreadDispatchCount();
                runOnUiThread(() -> adapter.notifyDataSetChanged());
            });
        }
    }

    /**
     * 清除调度、miscall、群组的未读数
     */
    @Override
    public void clearUnreadMsg(MsgUnreadClearEvent event) {
        // 调度
        boolean isNeedRefresh = false;
        // Each mode in the event zeroes its own tile's badge, and the adapter is notified once at
        // the end if anything changed.
        if (event.modesContains(MsgModeEnum.DISPATCHER)) {
            int index = entities.indexOf(new MenuMainEntity(ExtraConstants.Type.MAIN_MENU_DISPATCHER));
            if (index != -1) {
                MenuMainEntity entity = entities.get(index);
                entity.unread = 0;
                isNeedRefresh = true;
            }
        }

        if (event.modesContains(MsgModeEnum.MISCALL)) {
            int indexMisCall = entities.indexOf(new MenuMainEntity(ExtraConstants.Type.MAIN_MENU_MISCALL));
            if (indexMisCall != -1) {
                MenuMainEntity entity = entities.get(indexMisCall);
                entity.unread = 0;
                // The miscall reset is also saved as 0 under "misscall_count".
                SPStaticUtils.put("misscall_count", 0);
                isNeedRefresh = true;
            }
        }

        // Either group or session mode clears the shared chat tile.
        if (event.modesContains(MsgModeEnum.GROUP, MsgModeEnum.SESSION)) {
            int index = entities.indexOf(new MenuMainEntity(ExtraConstants.Type.MAIN_MENU_CHAT));
            if (index != -1) {
                MenuMainEntity entity = entities.get(index);
                entity.unread = 0;
                isNeedRefresh = true;
            }
        }


        if (isNeedRefresh) {
            adapter.notifyDataSetChanged();
        }
    }

    // =======================================================

    protected void startTalkingAnimator() {
        // Marks the intercom as active and shows the pin before it spins.
        viewBinding.ivIntercom.setSelected(true);
        viewBinding.ivIntercomPin.setVisibility(View.VISIBLE);
        // Loads the animation once with a linear interpolator so the spin speed is even.
        if (ivSpeakDrawable == null) {
            Animation tempDrawable = AnimationUtils.loadAnimation(BaseApplication.context(), R.anim.large_intercom_spinner);
            tempDrawable.setInterpolator(new LinearInterpolator());
            ivSpeakDrawable = tempDrawable;
        }
        viewBinding.ivIntercomPin.setAnimation(ivSpeakDrawable);
        ivSpeakDrawable.start();
    }

    protected void stopTalkAnimator() {
        if (null != ivSpeakDrawable) {
            // Detaches the animation before cancelling it so the pin is not left mid-rotation.
            viewBinding.ivIntercomPin.setAnimation(null);
            ivSpeakDrawable.cancel();
        }
        // INVISIBLE rather than GONE keeps the pin's space in the layout.
        viewBinding.ivIntercomPin.setVisibility(View.INVISIBLE);
        viewBinding.ivIntercom.setSelected(false);
    }

    private boolean isLockScreen() {
        return lock;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivSetting) {
            if (!isLockScreen()) {
                SettingActivity.start();
            }
        } else if (id == R.id.ivLock) {
            // Toggles the lock from the button's selected state and then sets pager scrolling to
            // match.
            if (viewBinding.ivLock.isSelected()) {
                viewBinding.ivLock.setSelected(false);
                lock = false;
            } else {
                viewBinding.ivLock.setSelected(true);
                lock = true;
            }
            ((PagerGridLayoutManager) viewBinding.recycler.getLayoutManager()).setScrollEnabled(!lock);
        } else if (id == R.id.ivVolume) {
            if (!isLockScreen()) {
                VolumePopup volumePopup = new VolumePopup(this);
                // On large screens the volume popup is made non-focusable so it does not close on
                // its own.
                if (ConfigWrapper.instance().isScreenLarge()) { //大屏不自动退出
                    volumePopup.setFocusable(false);
                }
                volumePopup.showAsDropDown(v, -SizeUtils.dp2px(7), SizeUtils.dp2px(4));
            }
        } else if (id == R.id.ivSend) {
            // Text is sent as a group message only when it is non-empty, a current group exists,
            // it is not a temp group and InputUtils.checkTxtMsgLength returns false.
            String txt = viewBinding.etInput.getText().toString();
            if (TextUtils.isEmpty(txt)) {
                return;
            }
            if (GroupWrapper.instance().getCurrentGroup() == null) {
                return;
            }
            if (GroupWrapper.instance().isCurrentTempGroup(true)) {
                ToastUtils.showShort(R.string.main_msg_send_tip);
                return;
            }
            //====
            if (InputUtils.checkTxtMsgLength(txt)) {
                ToastUtils.showShort(R.string.send_text_msg_tip);
                return;
            }
            mPresenter.msgSendTxt(txt, MsgModeEnum.GROUP);
            // The input is cleared only after the text has been handed to the presenter.
            viewBinding.etInput.getText().clear();
        }
    }

    /**
     * Hold-to-talk on the intercom button: press starts speaking and release stops it, both with
     * the "appSpeak" tag.
     */
    View.OnTouchListener pttViewOnTouchListener = (v, event) -> {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "motionEvent.ACTION_DOWN");
                TalkWrapper.instance().startSpeak("appSpeak");
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                LogManger.print(Log.DEBUG, "LOG_TAG_TALK", MotionEvent.ACTION_UP == event.getAction() ? "motionEvent.ACTION_UP" : "motionEvent.ACTION_POINTER_UP");
                LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "stopTalkAnimator ");
                // On release the idle look is set at once if the top speaker is still me, without
                // waiting for the speaking-state callback.
                stopTalkAnimator();
                SpeakingStatusEntity model = SpeakingStatusWrapper.instance().topLevelSpeaking();
                if (null != model && model.meSpeaking) {
                    viewBinding.ivSpeakStatus.setImageResource(R.mipmap.main__ic__ptt_stat_free);
                    viewBinding.tvSpeaking.setText("");
                    viewBinding.llListener.setVisibility(View.GONE);
                }
                TalkWrapper.instance().stopSpeak("appSpeak");
                break;
            default:
                break;
        }
        return true;// 是否进行事件的分发(拦截)
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // A notification type of 2000 resets the lock-screen notification's unread count.
        int notificationType = intent.getIntExtra("KEY_NOTIFICATION_TYPE", -1);
        if (2000 == notificationType) {
            LogManger.print(Log.INFO, "LOG_TAG_COMM", "msg通知被点击了");
            LockScreenNotificationWrapper.instance().unReadMsgCount = 0;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms send the app to the home screen instead of finishing;
        // e.g. presses at 10000 and 11500 ms give the tip, then home.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            long l = System.currentTimeMillis();
            if (l - touchTime >= 2000) {
                showToastById(R.string.app_logout);
                touchTime = l;
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshGroupMsgCount();
        refreshDispatcherMsgCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A destroy caused by recreation skips all cleanup, so the session survives the rebuild.
        if (((FontPocBaseApplication) BaseApplication.context()).isRecreateActivity()) {
            LogManger.print(Log.INFO, TAG, "mainActivity onDestroy is by recreate");
            super.onDestroy();
            return;
        }
        LogManger.print(Log.INFO, TAG, "mainActivity onDestroy is by user: " + CommUtils.isLoginOutByUser);
        // Only a user logout stops log upload, unregisters the audio receivers and clears user
        // data.
        if (CommUtils.isLoginOutByUser) {
            UploadLogService.stop();
            //清理音频通道，什么时候开启的，主回调那里还保留着了
            AudioChannelManager.getInstance().unRegisterAudioReceivers();
            //清除用户资源，数据库查询依赖，但是user退出登录时才清除
            CommUtils.loginOut();
        }

        LogManger.print("MainActivity.onDestroy\n" + "可按如下参数分析走到onDestroy的原因" +
                        "\nisFinishing:" + isFinishing() + ", isDestroyed:" + isDestroyed() + ", isChangingConfigurations:" + isChangingConfigurations() + "," +
                        "");
        // Any destroy other than a configuration change also finishes every other activity.
        if (!isChangingConfigurations()) {
            ActivityUtils.finishAllActivities();
        }
        super.onDestroy();
    }

    //================sos
    private long actionDownTimeMillis = 0;
    /**
     * Finger position at ACTION_DOWN, used to cancel the SOS when the finger drifts.
     */
    private float downX = 0, downY = 0;
    /**
     * SOS hold time in ms, 3000 by default and replaced by onSosTimeUpdate.
     */
    private int duration = 3000;
    private static final int sos_time = 4;
    /**
     * Static so it holds no reference to the activity; it sends the SOS when the delayed message
     * comes due.
     */
    private static class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == sos_time) {
                // Without a network the SOS is not sent and only a toast is shown.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_err);
                    return;
                }
                SOSWrapper.instance().sendSOS();
                // After sending, any other pending messages are dropped so one press gives one
                // SOS.
                removeCallbacksAndMessages(null);
            }
        }
    }
    /**
     * Built with the looper of the thread that constructs the activity.
     */
    private final MyHandler myHandler = new MyHandler(Objects.requireNonNull(Looper.myLooper()));

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosTimeUpdate(SosTimeUpdateEvent event){
        // Converts seconds to ms for the next press, e.g. 5 gives 5000; zero or negative values
        // are ignored.
        int sosTime = event.getSosTime();
        if (sosTime > 0){
            duration = sosTime*1000;
        }
    }

    /**
     * Group icon per group type index; index 2 is the temp-group icon and the rest use the normal
     * one.
     */
    Integer[] ICONS = new Integer[]{
            R.mipmap.main__ic__group_normal,
            R.mipmap.main__ic__group_normal,
            R.mipmap.main__ic__group_temp,
            R.mipmap.main__ic__group_normal,
            R.mipmap.main__ic__group_normal,
    };

}
