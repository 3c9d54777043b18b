/*
 * Runs the main home screen: a paged grid of feature entries, push-to-talk, lock, volume and SOS
 * controls, and status text that follows presenter callbacks. MainPresenter drives the view
 * through the MainContract.View methods, and EventBus subscribers on the main thread handle SOS,
 * man-down, patrol and shortcut-key events. The `entities` list is the shared source for the menu,
 * and every badge update finds its entry there by menu type. initView must create the adapter
 * before initData fills it. onDestroy unwinds the sensor and the session in an order that depends
 * on the recreate and recorder flags.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.otaliastudios.cameraview.CustomConstants;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.base.FontPocBaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.entity.MenuMainEntity;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.bean.event.PatrolCheckEvent;
import com.galdetia.pocstar.common.bean.event.PatrolNotifyEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonCameraEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.bean.event.forward.ReportSosEvent;
import com.galdetia.pocstar.common.bean.response.PatrolBean;
import com.galdetia.pocstar.common.bean.response.PatrolNotifyBean;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmBaseDialog;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmTitleDialog;
import com.galdetia.pocstar.common.biz.dialog.CommonListDialog;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.biz.manager.CallManager;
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
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.biz.wrapper.UpgradeWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.biz.wrapper.falldown.MandownEvent;
import com.galdetia.pocstar.common.biz.wrapper.falldown.MandownManager;
import com.galdetia.pocstar.common.contract.MainContract;
import com.galdetia.pocstar.common.databinding.DialogCommonListItemBinding;
import com.galdetia.pocstar.common.event.SosTimeUpdateEvent;
import com.galdetia.pocstar.common.helper.DeviceAdapterHelper;
import com.galdetia.pocstar.common.presenter.MainPresenter;
import com.galdetia.pocstar.common.suspension.FloatWindowParamManager;
import com.galdetia.pocstar.common.ui.service.UploadLogService;
import com.galdetia.pocstar.common.ui.window.DebugVideoWindow;
import com.galdetia.pocstar.common.utils.AccountUiUtils;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.DoubleClickUtils;
import com.galdetia.pocstar.common.utils.NotificationUtil;
import com.galdetia.pocstar.common.utils.SLPermissionUtils;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.dialog.MandownDialog;
import com.galdetia.pocstar.large.biz.dialog.VolumePopup;
import com.galdetia.pocstar.large.biz.wrapper.ShortcutKeyWrapper;
import com.galdetia.pocstar.large.databinding.LargeActivityMainBinding;
import com.galdetia.pocstar.large.ui.adapter.MainPageAdapter;
import com.ixlanex.core.ConfigManager;
import com.ixlanex.org.event.CameraRotateEvent;
import com.ixlanex.slclient.SlEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MainContract.View so MainPresenter can push UI updates. It also listens for clicks on
 * the setting, lock and volume icons, and for accelerometer readings used to flip camera images.
 */
public class MainActivity extends PocBaseActivity<MainPresenter, LargeActivityMainBinding> implements MainContract.View, View.OnClickListener, SensorEventListener {
    /**
     * Handles the delayed sos_time message that the SOS menu entry's touch listener posts on
     * press. If that message runs, the finger stayed down for the full duration, so an SOS is
     * sent. The class is static and holds no reference to the activity.
     */
    private static class MyHandler extends Handler {

        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only sos_time is handled; messages with any other `what` are ignored.
            if (msg.what == sos_time) {
                // Without a network connection it only shows a toast and returns, leaving any
                // other queued messages in place.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_err);
                    return;
                }
                SOSWrapper.instance().sendSOS();
                // Passing null removes every pending message and callback on this handler, so a
                // second queued sos_time cannot send the SOS again.
                removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Starts from the application context, so callers need no activity reference.
     */
    public static void start() {
        Intent intent = new Intent(BaseApplication.context(), MainActivity.class);
        ActivityUtils.startActivity(intent);
    }

    /**
     * @param page 0默认跳转  2群组信息 3调度信息  4设置界面
     */
    public static void startWithTargetPage(int page) {
        // The page travels as the "target_page" extra. onStart reads it back and opens the
        // matching child screen with request code 100.
        Bundle bundle = new Bundle();
        bundle.putInt("target_page", page);
        ActivityUtils.startActivity(bundle, MainActivity.class);
    }

    /**
     * Toggled by ivLock in onClick. While true, isLockScreen blocks menu clicks, settings and the
     * volume popup, and grid paging is disabled. The PTT and SOS touch handlers do not check it.
     */
    private boolean lock = false;//整个屏幕是否被锁

    /**
     * Milliseconds. It is both the delay of the sos_time message and the threshold below which a
     * release counts as too short. onSosTimeUpdate replaces it with seconds × 1000, so 5 becomes
     * 5000.
     */
    private int duration = 3000;       // 默认等待时长3秒

    @Override
    public LargeActivityMainBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityMainBinding.inflate(inflater);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void initView() {
        SLPermissionUtils.initUnimportantPermission();
        SLPermissionUtils.requestUnimportantPermission(this);
        // The presenter gets the application's recreate flag before the flag is cleared on the
        // next lines. This lets the presenter tell a recreate apart from a fresh start. Once
        // cleared, a later onDestroy sees false unless something sets the flag again.
        mPresenter.isRecreateActivity = ((FontPocBaseApplication) BaseApplication.context()).isRecreateActivity();
        adjustScreenView();
        ((FontPocBaseApplication) BaseApplication.context()).setRecreateActivity(false);
        viewBinding.tvTitle.setText(AppUtils.getAppName());

        // Must run before initData, because initRecyclerData passes data to the adapter that
        // initPageRecycler creates.
        initPageRecycler();

        // The floating PTT is shown only when the stored toggle is on and the overlay permission
        // check passes.
        if (SPStaticUtils.getBoolean("SUSPENDED_PTT_VIEW_TOGGLE") && FloatWindowParamManager.getInstance().checkPermission()) {
            FloatWindowParamManager.getInstance().showFloatPTT();
        }

        // Moves the SOS button from the right edge to the left. Both END and RIGHT rules are
        // removed so neither can keep it pinned right.
        if (RWWrapper.isMainSOSLeft()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.ivSos.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            viewBinding.ivSos.setLayoutParams(layoutParams);
        }

        // Large screens show the PTT row and the SOS button, the button only when the SOS service
        // is enabled. Middle screens hide both, and initRecyclerData adds SOS as a menu entry
        // instead. Other sizes keep the layout defaults.
        if (ConfigWrapper.instance().isScreenLarge()) {
            viewBinding.rvPtt.setVisibility(View.VISIBLE);
            viewBinding.ivSos.setVisibility(SOSWrapper.instance().sosServiceEnable ? View.VISIBLE : View.GONE);
        } else if (ConfigWrapper.instance().isScreenMiddle()) {
            viewBinding.rvPtt.setVisibility(View.GONE);
            viewBinding.ivSos.setVisibility(View.GONE);
        }

        viewBinding.ivSetting.setOnClickListener(this);
        // ivIntercom2 gets a touch listener rather than a click listener, because talking follows
        // press and release.
        viewBinding.ivIntercom2.setOnTouchListener(pttViewOnTouchListener);
        viewBinding.ivLock.setOnClickListener(this);
        if (RWWrapper.isMainVolumeControlVisible()) {
            viewBinding.ivVolume.setVisibility(View.VISIBLE);
            viewBinding.ivVolume.setOnClickListener(this);
        } else {
            viewBinding.ivVolume.setVisibility(View.GONE);
        }
        // On this device model all three intercom views are hidden.
        if (DeviceUtils.isC2408()) {
            viewBinding.ivIntercom.setVisibility(View.GONE);
            viewBinding.ivIntercom2.setVisibility(View.GONE);
            viewBinding.ivIntercomPin.setVisibility(View.GONE);
        }

        // Copies the stored rotation and width/height swap settings into static CustomConstants
        // fields read by the camera library. onSensorChanged may later overwrite the two rotate
        // values.
        CustomConstants.front_media_camera_rotate = RWWrapper.getFrontMediaCameraRotate();
        CustomConstants.front_media_camera_reverse_width_height = RWWrapper.getFrontMediaCameraReverseWidthHeight();

        CustomConstants.back_media_camera_rotate = RWWrapper.getBackMediaCameraRotate();
        CustomConstants.back_media_camera_reverse_width_height = RWWrapper.getBackMediaCameraReverseWidthHeight();

        // The debug button that opens DebugVideoWindow appears only when Switcher.mainDebugButton
        // is set.
        if (Switcher.mainDebugButton) {
            viewBinding.btTest.setVisibility(View.VISIBLE);
            viewBinding.btTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DebugVideoWindow.INSTANCE.create();
                }
            });
        } else {
            viewBinding.btTest.setVisibility(View.GONE);
        }
    }

    private void adjustScreenView() {
        // Adds 40dp horizontal and 30dp vertical padding only when the screen is wider than 1200
        // px. A width of 1280 gets padding; a width of exactly 1200 does not.
        if (ScreenUtils.getScreenWidth() > 1200) {
            //长于1200的屏幕
            viewBinding.rlHomeScreenBg.setPadding(SizeUtils.dp2px(40), SizeUtils.dp2px(30), SizeUtils.dp2px(40), SizeUtils.dp2px(30));
        }
    }

    @Override
    public void initData() {
        // Order of startup work: presenter defaults, offline messages, the optional offline map,
        // the optional accelerometer, the upgrade check, then the menu.
        mPresenter.initDefData();

        mPresenter.loadOfflineMsg();

        if (RWWrapper.offlineMapIsEnable()) {
            mPresenter.loadOfflineMap();
        }

        // The accelerometer is registered only when video sensor flip is enabled, using the first
        // sensor in the list at game rate. onDestroy unregisters the same sensor under the same
        // guard.
        if (RWWrapper.getVideoSensorFlip()) {
            systemService = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensors = systemService.getSensorList(Sensor.TYPE_ACCELEROMETER);//加速度传感器
            if (sensors != null && !sensors.isEmpty()) {
                //参数三，检测的精准度
                systemService.registerListener(this, sensors.get(0), SensorManager.SENSOR_DELAY_GAME);
            }
        }

        UpgradeWrapper.requestVersionUpdate((needUpgrade, data) -> {
            // Checking isFinishing keeps a late upgrade answer from launching UpgradeActivity over
            // a main screen that is closing.
            if (needUpgrade && !isFinishing()) {
                Intent intent = UpgradeActivity.getUpgradeIntent(data);
                startActivity(intent);
            }
        });

        initRecyclerData();
    }

    private void initPageRecycler() {
        PagerGridLayoutManager pagerGridLayoutManager;

        // Landscape uses the PagerGridLayoutManager constructor that also takes this activity;
        // every other orientation uses the one without it.
        int orientation = getRequestedOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            pagerGridLayoutManager = new PagerGridLayoutManager(
                    this, 1, 4, 1);
        } else {
            pagerGridLayoutManager = new PagerGridLayoutManager(
                    1, 4, 1);
        }

        // Keeps the page indicator idv in step with the grid: a new page count rebuilds it, and a
        // page change moves its selection.
        pagerGridLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(final int pageSize) {
                // The indicator rebuild waits for the next layout pass. The listener then removes
                // itself, so it runs once per page count change and resets both the grid and the
                // indicator to page 0.
                viewBinding.recycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        viewBinding.recycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        viewBinding.idv.initIndicator(pageSize);
                        viewBinding.recycler.scrollToPosition(0);
                        viewBinding.idv.setSelectedPage(0);
                    }
                });
            }

            @Override
            public void onPageSelect(int pageIndex) {
                viewBinding.idv.setSelectedPage(pageIndex);
            }
        });

        viewBinding.recycler.setLayoutManager(pagerGridLayoutManager);
        PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
        pagerGridSnapHelper.attachToRecyclerView(viewBinding.recycler);

        // The adapter starts with an empty list; initRecyclerData fills it.
        adapter = new MainPageAdapter(this, new ArrayList<>());

        // Checks run in this order: screen lock, then map, then network, login, current group and
        // online state. Map has its own 1500 ms double-click guard and skips the later checks.
        // Settings is exempt from all later checks, and Group is also exempt from the group check.
        // After the checks, extras are set according to the menu type.
        adapter.setOnItemClickListener((position, entity) -> {
            if (isLockScreen()) return;
            if (entity.menuType == ExtraConstants.Type.MAIN_MENU_MAP) {
                if (DoubleClickUtils.isFastDoubleClick(1500)) {
                    return;
                }
                MapActivity.startMapDefault();
                return;
            }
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
            // Several entries share ChatActivity or MemberActivity as their target. They differ
            // only by the "type" extra set below.
            Intent intent = new Intent(BaseApplication.context(), entity.type);

            if (entity.menuType == ExtraConstants.Type.MAIN_MENU_MEMBER) {
                intent.putExtra("type", ExtraConstants.MemberType.COMM);
            }
            if (entity.menuType == ExtraConstants.Type.MAIN_MENU_CONTACTS) {
                intent.putExtra("type", ExtraConstants.MemberType.CONTACTS);
            }
            if (entity.menuType == ExtraConstants.Type.MAIN_MENU_CHAT) {
                // When session jumping is configured, the session tab opens and the method returns
                // early, skipping resetMsgTip. Otherwise the current group id is stored as
                // "groupLastChoose" before the chat opens.
                if (RWWrapper.isMainMenuJumpSession()) {
                    MsgListActivity.start(MsgListActivity.TAB_SESSION);
                    return;
                }
                //消息
                intent.putExtra("type", MsgModeEnum.GROUP.getValue());
                SPStaticUtils.put("groupLastChoose", GroupWrapper.instance().getCurrentGroupGid());
            }
            if (entity.menuType == ExtraConstants.Type.MAIN_MENU_DISPATCHER) {
                //调度
                intent.putExtra("type", MsgModeEnum.DISPATCHER.getValue());
                // The dispatcher badge is cleared locally before the screen opens, without waiting
                // for the read state to come back.
                entity.unread = 0;
                adapter.notifyDataSetChanged();
            }
            if (entity.menuType == ExtraConstants.Type.MAIN_MENU_MISCALL) {
                //漏话
                intent.putExtra("type", MsgModeEnum.MISCALL.getValue());
                // The persisted "misscall_count" is reset along with the badge, so a later
                // initRecyclerData does not restore the old number.
                entity.unread = 0;
                adapter.notifyDataSetChanged();
                SPStaticUtils.put("misscall_count", 0);
            }

            if (entity.menuType == ExtraConstants.Type.MAIN_MENU_VIDEO) {
                // Video is refused while the dispatcher is pulling video or while a voice call is
                // connected. Otherwise gotoVideoTime is stamped before launch.
                if (VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_WHISPER_PASS_BACK)) {
                    LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "正在被视频强拉");
                    ToastUtils.showShort(R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
                    return;
                }
                CallManager.CallState callState = CallManager.getInstance().getCallState();
                if (callState == CallManager.CallState.CONNECTED) {
                    ToastUtils.showShort(R.string.voice_call_not_allow_camera);
                    return;
                }
                VideoWrapper.instance().gotoVideoTime = System.currentTimeMillis();
            }

            if (entity.menuType == ExtraConstants.Type.MAIN_MENU_SOS) {//按钮sos
                // A tap on the SOS entry sends at once. Held presses are handled by the touch
                // listener below.
                SOSWrapper.instance().sendSOS();
            }
            // Clears the board tip before navigating; resetMsgTip keeps it only when it shows the
            // patrol reminder.
            resetMsgTip();
            ActivityUtils.startActivity(intent);
        });

        // Acts only on the SOS entry. Press records position and time and posts sos_time after
        // duration. Moving too far, releasing early or cancelling removes the message. Example
        // with duration 3000: releasing at 1200 ms shows the toast and removes the message;
        // holding for 3000 ms lets MyHandler send. Other entries return false and get normal
        // handling.
        adapter.setTouchListener((view, event, entity) -> {
            if (entity.menuType == ExtraConstants.Type.MAIN_MENU_SOS) {//按钮sos
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();

                        actionDownTimeMillis = System.currentTimeMillis();
                        myHandler.sendEmptyMessageDelayed(sos_time, duration);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // The allowed drift is one full view size. On a 200 px wide item, moving
                        // more than 200 px sideways cancels the press.
                        if (Math.abs(event.getX() - downX) > view.getWidth() || Math.abs(event.getY() - downY) > view.getHeight()) {
                            myHandler.removeMessages(sos_time);
                            actionDownTimeMillis = -1;
                        }
                        return true;
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                        // -1 means the press was already cancelled by a move, so the release shows
                        // no toast.
                        if (actionDownTimeMillis > -1) {
                            long delay = System.currentTimeMillis() - actionDownTimeMillis;
                            if (delay < duration) {
                                //按压时长不足
                                int sosResponseTime = SOSWrapper.instance().sosResponseTime;
                                ToastUtils.showShort(getString(R.string.sending_failed_press_x_seconds, sosResponseTime));
                            }
                            myHandler.removeMessages(sos_time);
                            actionDownTimeMillis = -1;
                        }
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        //事件取消
                        myHandler.removeMessages(sos_time);
                        actionDownTimeMillis = -1;
                        return true;
                    default:
                        return true;
                }
            }
            return false;
        });

        viewBinding.recycler.setAdapter(adapter);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private MainPageAdapter adapter;

    /**
     * Rebuilds `entities` from scratch in a fixed order. Each entry is added only if its
     * permission or service check passes. It runs from initData, from refreshMainMenuData when the
     * server pushes a menu change, and through sosSwitch on middle screens. After filling the
     * adapter, it starts background recounts of the chat and dispatcher badges.
     */
    private void initRecyclerData() {
        entities.clear();
        if (GroupWrapper.instance().isChGroupEnable()) {//群组管理
            entities.add(new MenuMainEntity(GroupActivity.class, R.mipmap.main__menu__group, ExtraConstants.Type.MAIN_MENU_GROUP));
        }
        if (AccountPermissionWrapper.instance().isMemberEnable()) {//群组成员
            entities.add(new MenuMainEntity(MemberActivity.class, R.mipmap.main__menu__member, ExtraConstants.Type.MAIN_MENU_MEMBER));
        }
        if (ServiceAvailableWrapper.instance().isContactModuleEnable()) {//通讯录
            entities.add(new MenuMainEntity(MemberActivity.class, R.mipmap.main__menu__contacts, ExtraConstants.Type.MAIN_MENU_CONTACTS));
        }
        // Video also needs at least one camera on the device.
        if (VideoWrapper.instance().isVideoEnable() && CommUtils.cameraNumbers() > 0) {//视频
            entities.add(new MenuMainEntity(VideoActivity.class, R.mipmap.main__menu__video, ExtraConstants.Type.MAIN_MENU_VIDEO));
        }
        if (AccountPermissionWrapper.instance().isMsgEnable()) {//消息
            MenuMainEntity menuMainEntity = new MenuMainEntity(ChatActivity.class, R.mipmap.main__menu__media, ExtraConstants.Type.MAIN_MENU_CHAT);
            entities.add(menuMainEntity);
        }
        if (AccountPermissionWrapper.instance().isDispatcherEnable()) {//调度
            MenuMainEntity menuMainEntity = new MenuMainEntity(ChatActivity.class, R.mipmap.main__menu__dispatch, ExtraConstants.Type.MAIN_MENU_DISPATCHER);
            entities.add(menuMainEntity);
        }

        if (AccountPermissionWrapper.instance().isMapEnable()) {//地图
            entities.add(new MenuMainEntity(MapActivity.class, R.mipmap.main__menu__map, ExtraConstants.Type.MAIN_MENU_MAP));
        }

        if (AccountPermissionWrapper.instance().isMiscallEnable()) {//漏话
            MenuMainEntity menuMainEntity = new MenuMainEntity(ChatActivity.class, R.mipmap.main__menu__miscall, ExtraConstants.Type.MAIN_MENU_MISCALL);
            // Restores the missed-call badge from the persisted "misscall_count", defaulting to 0.
            menuMainEntity.unread = SPStaticUtils.getInt("misscall_count", 0);
            entities.add(menuMainEntity);
        }
        if (PatrolWrapper.isPatrolV2Enable()) {//巡更
            entities.add(new MenuMainEntity(PatrolActivity.class, R.mipmap.main__menu__patrol, ExtraConstants.Type.MAIN_MENU_PATROL));
        }
        // The SOS entry exists only on middle screens, where initView hides ivSos.
        if (ConfigWrapper.instance().isScreenMiddle()) {//中屏不可见sos时候，使用菜单
            if (SOSWrapper.instance().sosServiceEnable) {// sos
                entities.add(new MenuMainEntity(MainActivity.class, R.mipmap.main__ic__sos, ExtraConstants.Type.MAIN_MENU_SOS));
            }
        }
        adapter.addAllData(entities);

        if (AccountPermissionWrapper.instance().isMsgEnable()) {//消息
            refreshGroupMsgCount();
        }
        if (AccountPermissionWrapper.instance().isDispatcherEnable()) {//调度
            refreshDispatcherMsgCount();
        }
    }

    @Override
    public void speakingState() {
        // The speaker name is set for every state. The branches then pick one of three looks:
        // idle, me speaking, or someone else speaking.
        SpeakingStatusWrapper.SpeakingStatusEntity topSpeaking = SpeakingStatusWrapper.instance().topLevelSpeaking();
        LogManger.print(Log.INFO, "LOG_TAG_SPEAKING_STATUS", topSpeaking + "");
        viewBinding.tvSpeaking.setText(BizUtil.speakerName(topSpeaking));

        //如果当前状态为空闲状态：
        if (topSpeaking.idle) {
            //展示停止动画(释放对讲)
            stopTalkAnimator();
            //设置左上为空闲声音
            viewBinding.ivSpeakStatus.setImageResource(R.mipmap.main__ic__ptt_stat_free);
            viewBinding.llListener.setVisibility(View.GONE);
        } else {
            viewBinding.ivSpeakStatus.setImageResource(R.mipmap.main__ic__ptt_stat_speak);
            if (topSpeaking.meSpeaking) {//当前状态为我正在对讲
                LogManger.print(Log.DEBUG, "LOG_TAG_TALK", "startTalkingAnimator");
                startTalkingAnimator();
                viewBinding.llListener.setVisibility(View.GONE);
            } else {//当前状态为已收听
                stopTalkAnimator();
                // The listener row appears only when the speaker is in a watched group, and it
                // shows that group's name.
                if (topSpeaking.isMemberSpeakingInWatchGroup) {//正在监听某人
                    viewBinding.llListener.setVisibility(View.VISIBLE);
                    viewBinding.tvListenerGroup.setText(topSpeaking.watchGroupName);
                } else {
                    viewBinding.llListener.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void refreshMemberCount(String onlineCount) {
        viewBinding.tvGroupNum.setText(onlineCount);
    }

    /**
     * Indexed directly by groupType in refreshGroupInfo. Index 2 uses the temporary-group icon and
     * the others use the normal one, so valid types are 0 to 4.
     */
    Integer[] ICONS = {
            R.mipmap.main__ic__group_normal,
            R.mipmap.main__ic__group_normal,
            R.mipmap.main__ic__group_temp,
            R.mipmap.main__ic__group_normal,
            R.mipmap.main__ic__group_normal
    };

    @Override
    public void refreshGroupInfo(String groupName, int groupType) {
        LogManger.print(3, "LOG_TAG_COMM", "refreshGroupInfo::groupName=" + groupName + "  type=" + groupType);
        // StringUtil.nullIfEmpty supplies the not_ingroup text when groupName is empty.
        viewBinding.tvGroupName.setText(StringUtil.nullIfEmpty(groupName, getString(R.string.not_ingroup)));

        // Types rejected by illegalGroupType hide the icon and return before ICONS is indexed.
        if (GroupWrapper.instance().illegalGroupType(groupType)) {
            viewBinding.ivGroup.setVisibility(View.GONE);
            return;
        }

        viewBinding.ivGroup.setVisibility(View.VISIBLE);
        viewBinding.ivGroup.setImageResource(ICONS[groupType]);
    }

    @Override
    public void refreshUserName() {
        viewBinding.tvUserName.setText(AccountWrapper.instance().getMyselfName(true));
    }

    @Override
    public void refreshMainMenuData() {//服务端推送菜单更新时调用
        initRecyclerData();
    }

    @Override
    public void refreshShieldAudioStatus() {
        BizUtil.ivIntercomShieldingStatus(viewBinding.ivIntercomShielding);
    }

    /**
     * The menu list built by initRecyclerData. Lookups build a probe MenuMainEntity holding only a
     * menu type and call indexOf, so they depend on MenuMainEntity.equals matching that type. A
     * result of -1 means the entry was not added because its check was off.
     */
    List<MenuMainEntity> entities = new ArrayList<>();

    private void resetMsgTip() {
        // The patrol reminder is kept by comparing the displayed text. Any other tip is replaced
        // with "none" and the time is hidden.
        if (viewBinding.tvNewBoard.getText().toString().equals(getString(R.string.patrol_task_start_reminder))) {
            return;
        }
        viewBinding.tvNewBoard.setText(R.string.board_none);
        viewBinding.tvTime.setVisibility(View.GONE);
    }

    @Override
    public void refreshNewMsgTip(MsgModeEnum model) {
        // Null clears the tip. Only DISPATCHER sets a new tip, stamped with the current time as
        // HH:mm.
        if (model == null) {
            resetMsgTip();
            return;
        }
        if (model == MsgModeEnum.DISPATCHER) {
            viewBinding.tvNewBoard.setText(R.string.broadcastmsg);
            viewBinding.tvTime.setVisibility(View.VISIBLE);
            viewBinding.tvTime.setText(DateTimeUtil.getTime(System.currentTimeMillis(), DateTimeUtil.DATE_FORMAT_HHMM));
        }
        //群组和会话消息暂时没有提示
    }

    @Override
    public void refreshMissMsgCount(int count) {
        // Updates the missed-call badge and persists the count so a menu rebuild shows the same
        // number.
        int i = entities.indexOf(new MenuMainEntity(ExtraConstants.Type.MAIN_MENU_MISCALL));
        if (i != -1) {
            MenuMainEntity menuMainEntity = entities.get(i);
            LogManger.print(3, "LOG_TAG_COMM", "刷新漏话消息数量 miscall=" + menuMainEntity);
            menuMainEntity.unread = count;
            adapter.notifyDataSetChanged();
            SPStaticUtils.put("misscall_count", count);
        }
    }

    @Override
    public void refreshGroupMsgCount() {
        // The unread count is read on a single-thread pool off the main thread, then applied on
        // the UI thread. The entry object is captured before the background read starts.
        int i = entities.indexOf(new MenuMainEntity(ExtraConstants.Type.MAIN_MENU_CHAT));
        if (i != -1) {
            MenuMainEntity menuMainEntity = entities.get(i);
            ThreadUtils.getSinglePool().execute(() -> {
                menuMainEntity.unread = MediaWrapper.instance().msgMediaUnreadCount();
                runOnUiThread(() -> {
                    adapter.refreshByModel(menuMainEntity);
                    adapter.notifyDataSetChanged();
                });
            });
        }
    }

    @Override
    public void refreshDispatcherMsgCount() {
        // Same flow as refreshGroupMsgCount for the dispatcher entry, but it only notifies the
        // adapter and skips refreshByModel.
        int i = entities.indexOf(new MenuMainEntity(ExtraConstants.Type.MAIN_MENU_DISPATCHER));
        if (i != -1) {
            MenuMainEntity menuMainEntity = entities.get(i);
            ThreadUtils.getSinglePool().execute(() -> {
                menuMainEntity.unread = MediaWrapper.instance().msgUnreadDispatchCount();
                runOnUiThread(() -> adapter.notifyDataSetChanged());
            });
        }
    }

    @Override
    public void clearUnreadMsg(MsgUnreadClearEvent msgUnreadClearEvent) {
        // Each mode is cleared on its own, and the adapter is notified once only if at least one
        // entry changed. Clearing MISCALL also resets the persisted count. The chat entry answers
        // to the GROUP and SESSION modes.
        boolean refresh = false;
        if (msgUnreadClearEvent.modesContains(MsgModeEnum.DISPATCHER)) {
            int i = entities.indexOf(new MenuMainEntity(ExtraConstants.Type.MAIN_MENU_DISPATCHER));
            if (i != -1) {
                MenuMainEntity menuMainEntity = entities.get(i);
                menuMainEntity.unread = 0;
                refresh = true;
            }
        }

        if (msgUnreadClearEvent.modesContains(MsgModeEnum.MISCALL)) {
            int i = entities.indexOf(new MenuMainEntity(ExtraConstants.Type.MAIN_MENU_MISCALL));
            if (i != -1) {
                MenuMainEntity menuMainEntity = entities.get(i);
                menuMainEntity.unread = 0;
                refresh = true;
                SPStaticUtils.put("misscall_count", 0);
            }
        }

        if (msgUnreadClearEvent.modesContains(MsgModeEnum.GROUP, MsgModeEnum.SESSION)) {
            int i = entities.indexOf(new MenuMainEntity(ExtraConstants.Type.MAIN_MENU_CHAT));
            if (i != -1) {
                MenuMainEntity menuMainEntity = entities.get(i);
                menuMainEntity.unread = 0;
                refresh = true;
            }
        }

        if (refresh) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void sosSwitch(boolean on) {
        // Large screens toggle the SOS button directly. Middle screens rebuild the menu, which
        // reads SOSWrapper's sosServiceEnable rather than the `on` argument.
        if (ConfigWrapper.instance().isScreenLarge()) {
            viewBinding.ivSos.setVisibility(on ? View.VISIBLE : View.GONE);
        } else if (ConfigWrapper.instance().isScreenMiddle()) {
            //中屏通过菜单控制是否显示sos
            refreshMainMenuData();
        }
    }

    @Override
    public void aes256OnOff(boolean on) {
        viewBinding.ivAES256Lock.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    private void showVolumePopupAboveView(VolumePopup volumePopup, View anchor) {
        // In top mode the popup is rotated 180° and measured with unspecified specs so its height
        // is known before it shows. It is placed at the anchor's x minus 7dp, and at the anchor's
        // top minus that height plus 4dp. Example: anchor top 900 px, popup 300 px, 4dp = 12 px at
        // density 3 gives y = 612. Otherwise it drops below the anchor with the same offsets.
        if (volumePopup == null) return;
        if (RWWrapper.isMainVolumeControlShowTop()) {
            volumePopup.setRotate(180);
            //位于音量按钮上方
            DisplayManager mDisplayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
            Display mDisplay = mDisplayManager.getDisplay(Display.DEFAULT_DISPLAY);
            Point screenSize = new Point();
            mDisplay.getSize(screenSize);
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);

            volumePopup.getContentView().measure(0, 0);
            volumePopup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - SizeUtils.dp2px(7), location[1] - volumePopup.getContentView().getMeasuredHeight() + SizeUtils.dp2px(4));
        } else {
            volumePopup.showAsDropDown(anchor, -SizeUtils.dp2px(7), SizeUtils.dp2px(4));
        }
    }

    /**
     * Created once and reused. It runs 0 to 359 over 1000 ms with a linear, endless repeat, so the
     * pin turns once per second.
     */
    private ValueAnimator speakerAnimator;

    protected void startTalkingAnimator() {
        // Middle screens skip the animation entirely.
        if (ConfigWrapper.instance().isScreenMiddle()) return;
        viewBinding.ivIntercom.setSelected(true);
        viewBinding.ivIntercomPin.setVisibility(View.VISIBLE);
        if (speakerAnimator == null) {
            speakerAnimator = ValueAnimator.ofFloat(0, 359).setDuration(1000);
            speakerAnimator.setRepeatCount(ValueAnimator.INFINITE);
            speakerAnimator.setInterpolator(new LinearInterpolator());
            speakerAnimator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                viewBinding.ivIntercomPin.setRotation(value);
            });
        }
        speakerAnimator.start();
    }

    /**
     * Message code shared by the SOS touch listener and MyHandler.
     */
    private static final int sos_time = 4;
    /**
     * SOS按钮按下的时间，-1表示本次按压已失效
     */
    private long actionDownTimeMillis = 0L;
    private float downX = 0F;
    private float downY = 0F;
    /**
     * Bound to the looper of the thread that builds the activity; requireNonNull throws if that
     * thread has none.
     */
    private final MyHandler myHandler = new MyHandler(Objects.requireNonNull(Looper.myLooper()));

    View.OnTouchListener pttViewOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    LogManger.print(3, "LOG_TAG_TALK", "motionEvent.ACTION_DOWN");
                    TalkWrapper.instance().startSpeak("appSpeak");
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    LogManger.print(3, "LOG_TAG_TALK", (MotionEvent.ACTION_UP == event.getAction()) ? "motionEvent.ACTION_UP" : "motionEvent.ACTION_POINTER_UP");
                    LogManger.print(3, "LOG_TAG_TALK", "stopTalkAnimator ");
                    stopTalkAnimator();
                    SpeakingStatusWrapper.SpeakingStatusEntity topLevelSpeaking = SpeakingStatusWrapper.instance().topLevelSpeaking();
                    if (topLevelSpeaking != null && topLevelSpeaking.meSpeaking) {
                        viewBinding.ivSpeakStatus.setImageResource(R.mipmap.main__ic__ptt_stat_free);
                        viewBinding.tvSpeaking.setText("");
                        viewBinding.llListener.setVisibility(View.GONE);
                    }
                    TalkWrapper.instance().stopSpeak("appSpeak");
                    return true;
                default:
                    return true;
            }
        }
    };

    protected void stopTalkAnimator() {
        if (ConfigWrapper.instance().isScreenMiddle()) return;
        if (speakerAnimator != null) speakerAnimator.cancel();
        // INVISIBLE rather than GONE keeps the pin's layout space, so the icons do not shift
        // between states.
        viewBinding.ivIntercomPin.setVisibility(View.INVISIBLE);
        viewBinding.ivIntercom.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        // Setting and volume are blocked while locked. The lock icon flips its selected state and
        // the flag, then sets grid scrolling to the opposite of the lock. Each volume click builds
        // a new popup, non-focusable on large screens.
        int id = v.getId();
        if (id == R.id.ivSetting) {//设置
            if (isLockScreen()) return;
            SettingActivity.start();
        } else if (id == R.id.ivLock) {//锁屏
            if (viewBinding.ivLock.isSelected()) {
                viewBinding.ivLock.setSelected(false);
                lock = false;
            } else {
                viewBinding.ivLock.setSelected(true);
                lock = true;
            }
            PagerGridLayoutManager layoutManager = (PagerGridLayoutManager) viewBinding.recycler.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.setScrollEnabled(!lock);
            }
        } else if (id == R.id.ivVolume) {
            if (isLockScreen()) return;
            VolumePopup volumePopup = new VolumePopup(this);
            if (ConfigWrapper.instance().isScreenLarge()) {
                volumePopup.setFocusable(false);
            }
            showVolumePopupAboveView(volumePopup, viewBinding.ivVolume);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Children started from onStart use request code 100. When one returns, this activity
        // finishes, whatever the result code.
        switch (requestCode) {
            case 100:
                ActivityUtils.finishActivity(this);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A KEY_NOTIFICATION_TYPE of 2000 resets the lock-screen unread counter. setIntent is not
        // called, so onStart keeps reading the intent that created the activity.
        if (intent != null) {
            int notifyType = intent.getIntExtra("KEY_NOTIFICATION_TYPE", -1);
            //通过通知栏跳转活动
            if (2000 == notifyType) {
                LogManger.print(Log.INFO, "LOG_TAG_COMM", "msg通知被点击了");
                LockScreenNotificationWrapper.instance().unReadMsgCount = 0;
            }
        }
    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long touchTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within 2000 ms. Example: a press at 10000 shows the toast, and a
        // press at 11500 (gap 1500) goes home. The home intent leaves this activity alive except
        // on EC800, where it also finishes. The recorder version keeps the default back behaviour.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    //回看版，返回键操作有变动；true为回看版，false为普通版
                    if (RWWrapper.getIsRecorderVersion()) {
                        return super.onKeyDown(keyCode, event);
                    }
                    long currentBackPressedTime = System.currentTimeMillis();
                    long isPressAgain = currentBackPressedTime - touchTime;
                    if (isPressAgain >= 2000) {
                        showToastById(R.string.app_logout);
                        touchTime = currentBackPressedTime;
                        return true;
                    }

                    if (DeviceUtils.isEC800()) {
                        finish();
                    }
                    Intent backHome = new Intent();
                    backHome.setAction(Intent.ACTION_MAIN);
                    backHome.addCategory(Intent.CATEGORY_HOME);
                    startActivity(backHome);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reads "target_page" on every start. Only the message, 3 and setting values open a child
        // with request 100. Any other value, including the default -1, does nothing.
        int target_page = getIntent().getIntExtra("target_page", -1);
        switch (target_page) {
            case ExtraConstants.TARGET_PAGE.VALUE_MESSAGE:
                Intent gms = new Intent(BaseApplication.context(), ChatActivity.class);
                gms.putExtra("type", MsgModeEnum.GROUP.getValue());
                SPStaticUtils.put("groupLastChoose", GroupWrapper.instance().getCurrentGroupGid());
                resetMsgTip();
                ActivityUtils.startActivityForResult(this, gms, 100);
                break;
            case 3:
                Intent dis = new Intent(BaseApplication.context(), ChatActivity.class);
                dis.putExtra("type", MsgModeEnum.DISPATCHER.getValue());
                resetMsgTip();
                ActivityUtils.startActivityForResult(this, dis, 100);
                break;
            case ExtraConstants.TARGET_PAGE.VALUE_SETTING:
                ActivityUtils.startActivityForResult(this, SettingActivity.class, 100);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Recounts both badges each time the screen returns to the foreground.
        super.onResume();
        refreshGroupMsgCount();
        refreshDispatcherMsgCount();
    }

    /**
     * EventBus picks between the two inputJsonEvent overloads by parameter type. Camera input goes
     * to clickMedia, and other JSON input goes to clickCaptureVideo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonCameraEvent inputJsonEvent) {
        ShortcutKeyWrapper.INSTANCE.clickMedia(this, inputJsonEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonEvent inputJsonEvent) {
        ShortcutKeyWrapper.INSTANCE.clickCaptureVideo(this, inputJsonEvent);
    }

    /**
     * Holds the latest patrol notification so that a type 1 PatrolNotifyEvent can cancel it.
     */
    private NotificationUtil notificationUtil;

    /**
     * The order matters. The sensor is unregistered first; a recreate then returns before any
     * logout. The recorder version returns before logout and before closing the other activities.
     */
    @Override
    protected void onDestroy() {
        DeviceAdapterHelper.destroyMainActivity();

        // Mirrors the registration guard in initData and releases the same first accelerometer.
        if (RWWrapper.getVideoSensorFlip() && systemService != null && sensors != null && !sensors.isEmpty()) {
            systemService.unregisterListener(this, sensors.get(0));
        }
        if (((FontPocBaseApplication) BaseApplication.context()).isRecreateActivity()) {
            LogManger.print(Log.INFO, TAG, "mainActivity onDestroy is by recreate");
            super.onDestroy();
            return;
        }
        if (RWWrapper.getIsRecorderVersion()) {
            LogManger.print(Log.INFO, TAG, "is recorder , unneed destroy");
            super.onDestroy();
            return;
        }
        LogManger.print(Log.INFO, TAG, "mainActivity onDestroy is by user: " + CommUtils.isLoginOutByUser);
        // Logout, log upload stop and audio receiver removal happen only when the user chose to
        // log out.
        if (CommUtils.isLoginOutByUser) {
            UploadLogService.stop();
            AudioChannelManager.getInstance().unRegisterAudioReceivers();
            CommUtils.loginOut();
        }
        LogManger.print("MainActivity.onDestroy\n" + "可按如下参数分析走到onDestroy的原因" + "\nisFinishing:" + isFinishing() + ", isDestroyed:" + isDestroyed() + ", isChangingConfigurations:" + isChangingConfigurations() + ",");
        // Skipped on configuration changes, so a rotation does not close the rest of the activity
        // stack.
        if (!isChangingConfigurations()) {
            ActivityUtils.finishAllActivities();
        }
        super.onDestroy();
    }

    private boolean isLockScreen() {
        return lock;
    }

    /**
     * Set only in initData when video sensor flip is enabled; null otherwise.
     */
    private List<Sensor> sensors;
    private SensorManager systemService;

    /**
     * 处理摄像头旋转的场景
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Acts only when x is not strictly dominant, so a device lying on its side keeps its last
        // rotation. The larger of |y| and |z| picks the axis, with a tie going to z: positive
        // gives 0°, negative gives 180°. Example: y = 9.8 gives 0; y = -9.8 gives 180; x = 9.8, y
        // = 0.3 is ignored.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // 设备上下颠倒时，图像需要旋转180度
        if (Math.abs(x) <= Math.abs(y) || Math.abs(x) <= Math.abs(z)) {
            int rotateNum = 0;
            if (Math.abs(y) > Math.abs(z)) {
                rotateNum = y > 0 ? 0 : 180;
            } else {
                rotateNum = z > 0 ? 0 : 180;
            }
            // Only changes are propagated. All six static rotation values get the same 0 or 180,
            // then CameraRotateEvent is posted. Because startDegree starts at 0, a first reading
            // of 0 posts nothing.
            if (startDegree != rotateNum) {
                startDegree = rotateNum;
                CustomConstants.front_media_camera_rotate = (startDegree == 180 ? 180 : 0);
                CustomConstants.back_media_camera_rotate = (startDegree == 180 ? 180 : 0);
                ConfigManager.front_offset_rotate = (startDegree == 180 ? 180 : 0);
                ConfigManager.back_offset_rotate = (startDegree == 180 ? 180 : 0);
                ConfigManager.front_preview_offset_rotate = (startDegree == 180 ? 180 : 0);
                ConfigManager.back_preview_offset_rotate = (startDegree == 180 ? 180 : 0);
                LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "摄像头翻转 " + startDegree);
                EventBusUtil.post(new CameraRotateEvent());
            }
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes are not used.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * At most one patrol selection list exists. dismissPatrolDialog closes it and clears this
     * reference.
     */
    private CommonListDialog<PatrolBean> patrolDialog;

    /**
     * The man-down dialog. onMandownEvent returns early while one is showing, so only one exists
     * at a time.
     */
    private MandownDialog alarmDialog;
    /**
     * Last rotation applied by onSensorChanged, either 0 or 180.
     */
    private int startDegree = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosEvent(MapSosEvent event) {
        // On a closed event, the man-down dialog is dismissed only when the closed uuid matches
        // the one recorded from our own report. MandownManager restarts whether or not it matches.
        if (event == null) {
            return;
        }
        if (event.code == MapSosEvent.CODE_CLOSED) {
            LogManger.print(Log.INFO, "LOG_TAG_MANDOWN", "SOS_HANDLE lastReceivedSosUUid: " + lastMandownSosUUID + "/closedSosUuid: " + event.closedSosUuid);
            if (lastMandownSosUUID == event.closedSosUuid) {
                if (alarmDialog != null && alarmDialog.isShowing()) {
                    alarmDialog.dismiss();
                }
            }
            MandownManager.getInstance().start();
        }
    }

    /**
     * 因为下发报警恢复通知没有uuid，所以只能在发送上报消息的时候，取值记录下来
     */
    private long lastMandownSosUUID;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosEvent(ReportSosEvent event) {
        // Only report events whose id equals 96 record their uuid; other reports are ignored.
        SlEvent slEvent = event.slEvent();
        if (slEvent == null) {
            return;
        }
        if (slEvent.id() == 96) {
            lastMandownSosUUID = slEvent.uuid();
            LogManger.print(Log.INFO, "LOG_TAG_MANDOWN", "SOS_HANDLE I_REPORT_SOS: " + lastMandownSosUUID);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMandownEvent(MandownEvent event) {
        // Types 0 and 1 reset the recorded uuid and stop MandownManager, and return early if a
        // dialog is already showing. The dialog goes on the top activity, falling back to the
        // application context. Its callback closes the SOS if a uuid has been recorded by then,
        // and restarts MandownManager. Type 2 only dismisses. Any other type is ignored.
        switch (event.type) {
            case 0:
                lastMandownSosUUID = 0;
                MandownManager.getInstance().stop();
                if (alarmDialog != null && alarmDialog.isShowing()) {
                    return;
                }
                ContextWrapper topActivity = ActivityUtils.getTopActivity();
                alarmDialog = new MandownDialog(topActivity != null ? topActivity : BaseApplication.context(), () -> {
                    if (lastMandownSosUUID > 0) {
                        SOSWrapper.instance().closeSOS(lastMandownSosUUID);
                    }
                    //解锁定时
                    MandownManager.getInstance().start();
                });
                // Type 0 sends no SOS, so cancel is allowed from the start.
                alarmDialog.setCancelClickable(true);
                alarmDialog.show();
                break;
            case 1:
                lastMandownSosUUID = 0;
                MandownManager.getInstance().stop();
                if (alarmDialog != null && alarmDialog.isShowing()) {
                    return;
                }
                ContextWrapper topActivity1 = ActivityUtils.getTopActivity();
                alarmDialog = new MandownDialog(topActivity1 != null ? topActivity1 : BaseApplication.context(), () -> {
                    LogManger.print("LOG_TAG_SOS", "close sos begin/id=" + lastMandownSosUUID);
                    if (lastMandownSosUUID > 0) {
                        SOSWrapper.instance().closeSOS(lastMandownSosUUID);
                    }
                    //解锁定时
                    MandownManager.getInstance().start();
                });
                alarmDialog.show();
                alarmDialog.setCancelClickable(false);
                // Cancel starts disabled. The 1000 ms re-enable runs only when sendSOS(1) returns
                // true. The 400 ms task always runs, playing the man-down tone and enabling cancel
                // either way.
                if (SOSWrapper.instance().sendSOS(1)) {
                    ThreadUtils.runOnUiThreadDelayed(() ->
                            alarmDialog.setCancelClickable(true), 1000);
                }
                //等报警声结束后，允许取消
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    PlayToneWrapper.mandownSend();
                    alarmDialog.setCancelClickable(true);
                }, 400);
                break;
            case 2:
                if (alarmDialog != null && alarmDialog.isShowing()) {
                    alarmDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Random id of the latest patrol notification. Each new reminder replaces it, so cancelling
     * targets only the most recent one.
     */
    private int patrolNotifyId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolNotifyEvent(PatrolNotifyEvent e) {
        // A null patrol is ignored. Type 0 posts a notification that opens PatrolDetailsActivity
        // for the job, and shows the reminder and start time on the board, which resetMsgTip then
        // preserves. Type 1 cancels the notification, clears the board, and opens the details when
        // a job id is present.
        PatrolNotifyBean patrolNotifyBean = e.patrol;
        if (patrolNotifyBean == null) return;
        if (e.type == 0) {
            Intent intent = new Intent();
            LogManger.print(3, "LOG_TAG_TALK", "巡更通知：" + patrolNotifyBean.getPlanname() + "  " + patrolNotifyBean.getJobid());
            intent.setClass(this, PatrolDetailsActivity.class).putExtra("jobid", patrolNotifyBean.getJobid());
            String startTime = DateTimeUtil.getTime(patrolNotifyBean.getStarttime(), DateTimeUtil.DATE_FORMAT_HHMM);
            notificationUtil = new NotificationUtil(this, R.mipmap.notify_icon, getString(R.string.patrol_reminder) + patrolNotifyBean.getPlanname(), getString(R.string.patrol_plan_start_time) + startTime, "patrol", "巡更通知", intent);
            patrolNotifyId = new Random().nextInt();
            notificationUtil.showNotification(patrolNotifyId);
            viewBinding.tvNewBoard.setText(R.string.patrol_task_start_reminder);
            viewBinding.tvTime.setText(startTime);
            viewBinding.tvTime.setVisibility(View.VISIBLE);
        } else if (e.type == 1) {
            if (notificationUtil != null) {
                notificationUtil.cancelNotification(patrolNotifyId);
                viewBinding.tvNewBoard.setText("");
                viewBinding.tvTime.setText("");
                viewBinding.tvTime.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(patrolNotifyBean.getJobid())) {
                PatrolDetailsActivity.start(patrolNotifyBean.getJobid());
            }
        }
    }

    /**
     * 巡更签到失败弹出框
     */
    @Override
    public void showNfcCodeDialog(PatrolCheckEvent event, String title) {
        // The message is a label chosen by the NFC display setting, a blank line, and the raw NFC
        // code. An open title dialog is hidden first. The single confirm button and the cancel
        // path both just dismiss.
        StringBuilder builder = new StringBuilder();
        if (AccountUiUtils.showNfcUidEnable()) {
            builder.append(getString(R.string.patrol_nfc_card)).append("\n  \n");
        } else {
            builder.append(getString(R.string.patrol_nfc_tag_type)).append("\n  \n");
        }
        builder.append(event.nfcCode);
        CommonConfirmTitleDialog.hideDialog();
        CommonConfirmTitleDialog.build(this).msg(builder.toString()).title(title).confirmText(getString(R.string.confirm)).hideCance().action(new CommonConfirmBaseDialog.ConfrimAction() {
            @Override
            public void confirm(CommonConfirmBaseDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void cancel(CommonConfirmBaseDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Reachable both as a contract method and through EventBus. Success opens the job's details
     * when it has an id. Result 7 offers a list of tasks. Results 2 and 5 show toasts, and 6 shows
     * the not-found dialog. Any other failure shows the sign-in-failed dialog with the NFC code.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolCheckEvent(PatrolCheckEvent patrolCheckEvent) {
        if (patrolCheckEvent.isSuccess()) {
            dismissPatrolDialog();
            ToastUtils.showShort(R.string.patrol_sign_in_success);
            if (!TextUtils.isEmpty(patrolCheckEvent.jobId)) {
                PatrolDetailsActivity.start(patrolCheckEvent.jobId);
            }
        } else if (patrolCheckEvent.result == 7) {
            showMultiPatrolTaskDialog(patrolCheckEvent.nfcCode, patrolCheckEvent.list);
        } else if (patrolCheckEvent.result == 2) {
            ToastUtils.showShort(R.string.patrol_check_point_valid);
            dismissPatrolDialog();
        } else if (patrolCheckEvent.result == 5) {
            ToastUtils.showShort(R.string.patrol_service_outdate);
            dismissPatrolDialog();
        } else if (patrolCheckEvent.result == 6) {
            dismissPatrolDialog();
            showNfcCodeDialog(patrolCheckEvent, getString(R.string.patrol_task_not_found));
        } else {
            dismissPatrolDialog();
            showNfcCodeDialog(patrolCheckEvent, getString(R.string.patrol_sign_in_fail));
        }
    }

    private void showMultiPatrolTaskDialog(String nfcCode, List<PatrolBean> list) {
        // Closes any previous list first so only one exists. Rows show plan names. Picking one
        // calls patrolCheck with that job id and the same NFC code.
        ContextWrapper topActivity = ActivityUtils.getTopActivity();
        dismissPatrolDialog();
        patrolDialog = new CommonListDialog<>(topActivity != null ? topActivity : BaseApplication.context(), R.string.patrol_multi_select, list, new CommonListDialog.OnResultListener<PatrolBean>() {
            @Override
            public void onResult(PatrolBean patrolBean) {
                patrolCheck(patrolBean.getJobid(), nfcCode);
            }

            @Override
            public void convert(DialogCommonListItemBinding holder, PatrolBean patrolBean, int position) {
                holder.tvcontent.setText(patrolBean.getPlanname());
            }
        });
        patrolDialog.show();

    }

    private void dismissPatrolDialog() {
        if (patrolDialog != null && patrolDialog.isShowing()) {
            patrolDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a stale reference never lingers.
        patrolDialog = null;
    }

    @Override
    public boolean isMain() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosTimeUpdate(SosTimeUpdateEvent event) {
        // Zero or negative values are ignored. The new duration applies to the next press; a
        // sos_time message already posted keeps its old delay.
        int sosTime = event.getSosTime();
        if (sosTime > 0) {
            duration = sosTime * 1000;
        }
    }
}
