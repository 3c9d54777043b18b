/*
 * Runs the home screen of a push-to-talk client. It binds views with ButterKnife, builds a
 * group-list popup, a volume popup and an "other" popup, and on create registers receivers, audio,
 * key handlers and session-manager listeners before firing startup requests for watch lists, SOS
 * status, offline media, service switches and upgrades. Talk, group, watch-group and invite
 * callbacks either update fields and the UI through HandlerUtils.UI, or are re-posted as sticky
 * EventBus messages that come back into onMessage. Those handlers update the group header,
 * speaking state, LEDs, unread badges and the watch-all button. Shared fields such as manager,
 * currentGroup, currentUser, speakGid and speakName are re-read from PocHelper at many points
 * instead of being trusted as cached. Everything registered in initListener is released in
 * onDestroy through unInitListener.
 */
package com.talladex.interphone;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.velvaza.audiorecordbutton.AudioPlayManager;
import com.galdetia.deviceconfig.ConfigType;
import com.galdetia.deviceconfig.DevcieConfig;
import com.galdetia.deviceconfig.device.YanTonDevice;
import com.galdetia.deviceconfig.listener.KeyListener;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.bean.PocApiMessage;
import com.galdetia.pocapi.common.config.PocApiCode;
import com.galdetia.pocapi.common.helper.CallRecordHelper;
import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.utils.DaoUtils;
import com.galdetia.pocapi.conf.bean.AvailableService;
import com.galdetia.pocapi.conf.listener.SendmmsListener;
import com.galdetia.pocapi.location.event.ConfigLocation;
import com.galdetia.pocapi.location.service.LocationService;
import com.galdetia.pocapi.media.bean.UnReadMsg;
import com.galdetia.pocapi.session.bean.SessionNotifyBean;
import com.ixlanex.echat.EChat;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.EchatJNI;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.handler.EchatWatchGroupListener;
import com.ixlanex.echat.api.listener.EChatGroupListener;
import com.ixlanex.echat.api.listener.EChatListChangeListener;
import com.ixlanex.echat.api.listener.EChatTalkListener;
import com.ixlanex.echat.api.listener.EchatInviteResponseListener;
import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.Member;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.bean.CallResponseBean;
import com.talladex.interphone.bean.GroupBean;
import com.talladex.interphone.bean.MosBean;
import com.talladex.interphone.bean.OperationWatchGroupBean;
import com.talladex.interphone.bean.WatchGroupBean;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.ChangeNameEvent;
import com.talladex.interphone.bean.event.eventBean.GroupChangeEvent;
import com.talladex.interphone.bean.event.eventBean.HotKeySpeak;
import com.talladex.interphone.bean.event.eventBean.SatelliteNumberEvent;
import com.talladex.interphone.bean.event.eventBean.SetAudioEnableEvent;
import com.talladex.interphone.bean.event.eventBean.SpeakEvent;
import com.talladex.interphone.config.ConfigSDk;
import com.talladex.interphone.config.bean.KeyBean;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.KeyLoader;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.group.CallDialogActivity;
import com.talladex.interphone.group.GroupActivity;
import com.talladex.interphone.home.BindActivity;
import com.talladex.interphone.home.adapter.GroupListAdapter;
import com.talladex.interphone.home.help.AreaGroupManager;
import com.talladex.interphone.home.help.AudioConfigHelper;
import com.talladex.interphone.home.help.AudioHelper;
import com.talladex.interphone.home.help.ContextHelper;
import com.talladex.interphone.home.help.EventHelp;
import com.talladex.interphone.home.help.LEDHelper;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.home.help.PttHelper;
import com.talladex.interphone.home.help.ReceiverHelper;
import com.talladex.interphone.home.help.SoundManager;
import com.talladex.interphone.home.help.TTSHelper;
import com.talladex.interphone.home.help.UpgradeHelper;
import com.talladex.interphone.map.BaiduLocationMainActivity;
import com.talladex.interphone.media.GroupMediaActivity;
import com.talladex.interphone.media.MiscallRemindMediaActivity;
import com.talladex.interphone.media.TotalGroupMediaActivity;
import com.talladex.interphone.media.help.MissMsgManager;
import com.talladex.interphone.media.help.UnReadMsgManager;
import com.talladex.interphone.member.MembersActivity;
import com.talladex.interphone.service.ShowDataTrafficService;
import com.talladex.interphone.service.flybtn.FlyPocBtnService;
import com.talladex.interphone.setting.PersonalSettingActivity;
import com.talladex.interphone.setting.upgradeActivity;
import com.talladex.interphone.sos.SOSapi;
import com.talladex.interphone.sos.bean.SOSSwitchStatusBean;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.AppUtils;
import com.talladex.interphone.utils.CallUtils;
import com.talladex.interphone.utils.CollectionUtil;
import com.talladex.interphone.utils.DensityUtils;
import com.talladex.interphone.utils.GroupControl;
import com.talladex.interphone.utils.HandlerUtils;
import com.talladex.interphone.utils.HttpUtils;
import com.talladex.interphone.utils.EvdenorInterfaceManager;
import com.talladex.interphone.utils.KeyFunctionUtils;
import com.talladex.interphone.utils.LocationUtil1;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.SPUtils;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.utils.TempGroupMananger;
import com.talladex.interphone.utils.TimeUtils;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.utils.UploadLogService;
import com.talladex.interphone.videoSupport.contorl.VideoMainActivity1;
import com.talladex.interphone.videoSupport.support.Config;
import com.talladex.interphone.videoSupport.support.utils.UIUtils;
import com.talladex.interphone.videoSupport.support.utils.Utils;
import com.talladex.interphone.widget.CommonPopupWindow;
import com.talladex.interphone.widget.IntentWrapper;
import com.talladex.interphone.widget.ObservableScrollView;
import com.talladex.interphone.widget.dialog.CommonConfirmBaseDialog;
import com.talladex.interphone.widget.dialog.CommonConfirmTitleDialog;
import com.talladex.interphone.widget.divider.Divider;
import com.talladex.interphone.widget.divider.DividerItemDecoration;
import com.talladex.interphone.widget.verticalseekbar.OnRangeChangedListener;
import com.talladex.interphone.widget.verticalseekbar.RangeSeekBar;
import com.talladex.interphone.widget.verticalseekbar.VerticalRangeSeekBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BindActivity implements CommonPopupWindow.ViewInterface, View.OnTouchListener {
    /**
     * hide and sos_time are the two message codes MyHandler switches on. hide fades out the view
     * the handler holds, and sos_time sends a long-press SOS. Any other code is ignored.
     */
    public static final int hide = 3;
    public static final int sos_time = 4;
    /**
     * Zero delay handed to HandlerUtils.UI by the group callbacks, so their runnables are queued
     * without an added wait.
     */
    private static final long delayTime = 0;
    public static final long showLockTipTime = 1000;
    /**
     * Counts consecutive polling passes in startFind while no current group is known. It is reset
     * to 0 as soon as a pass finds currentGroup non-null.
     */
    int num;
    @BindView(R.id.iv_group)
    ImageView iv_group;
    @BindView(R.id.iv_yaobi)
    ImageView iv_yaobi;
    @BindView(R.id.iv_lock)
    ImageView iv_lock;
    @BindView(R.id.iv_title)
    ImageView iv_title;
    @BindView(R.id.iv_group_list)
    ImageView iv_group_list;
    @BindView(R.id.iv_other_dot)
    TextView iv_other_dot;
    @BindView(R.id.iv_net)
    ImageView iv_net;
    @BindView(R.id.iv_sos)
    ImageView iv_sos;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.iv_intercom)
    ImageView ivIntercom;
    @BindView(R.id.iv_intercom_pin)
    ImageView ivIntercomPin;
    @BindView(R.id.iv_intercom2)
    ImageView ivIntercom2;
    @BindView(R.id.iv_intercom_shielding)
    ImageView ivIntercomShielding;
    @BindView(R.id.iv_speak_status)
    ImageView ivSpeakStatus;
    @BindView(R.id.ll_input)
    LinearLayout ll_input;
    /**
     * Built lazily by the first startAnima call and then reused for every later talk. stopAnima
     * only cancels and detaches it, so it is never rebuilt.
     */
    private Animation rotate;
    @BindView(R.id.rl_message)
    RelativeLayout rl_message;
    @BindView(R.id.iv_msg_dot)
    TextView iv_msg_dot;
    @BindView(R.id.rl_other)
    RelativeLayout rl_other;
    @BindView(R.id.iv_volume)
    ImageView iv_volume;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_connect)
    TextView tvConnect;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.tv_speaking)
    TextView tvSpeaking;
    @BindView(R.id.rl_map)
    RelativeLayout rl_map;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.rl_home_screen_bg)
    RelativeLayout rl_home_screen_bg;
    @BindView(R.id.tv_new_board)
    TextView tv_new_board;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_net_speed)
    LinearLayout ll_net_speed;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.ll_listener)
    LinearLayout ll_listener;
    @BindView(R.id.tv_listener_group)
    TextView tv_listener_group;
    @BindView(R.id.iv_lock_tip)
    ImageView iv_lock_tip;
    @BindView(R.id.iv_intercom_r)
    ImageView iv_intercom_r;
    @BindView(R.id.iv_intercom_l)
    ImageView iv_intercom_l;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.hsv_home)
    ObservableScrollView hsv_home;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.iv_temp)
    ImageView ivTemp;
    @BindView(R.id.rl_flag)
    RelativeLayout rl_flag;
    @BindView(R.id.iv_flag1)
    ImageView iv_flag1;
    @BindView(R.id.iv_flag2)
    ImageView iv_flag2;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;

    /**
     * tv_volume and seekbar are assigned only in getChildView when the pop_volum layout is
     * handled. setVolumeBar dereferences both, so it depends on that having happened first.
     */
    private TextView tv_volume;
    private VerticalRangeSeekBar seekbar;
    /*顶部弹出popwindow*/
    private CommonPopupWindow popupVolum;//音量
    private CommonPopupWindow popupOtherList;//其他
    private CommonPopupWindow popupGroupList;//群组列表
    private RecyclerView ry_grouplist;
    /**
     * Its selected state means every watchable group is being watched. refreshWatchGroup sets that
     * state, and the click handler reads it to choose between removing all watches and watching
     * all groups.
     */
    private Button is_watchGroup;//对全部群组监听切换
    /*群组管理*/
    private GroupListAdapter fixationGroupAdapter;
    /**
     * Gid of the current group as last seen by this screen. It is passed to the adapter so the
     * joined row can be marked, and to GroupControl to keep its index in step.
     */
    private long inGroupGid;
    private EChatSessionManager manager;
    private User currentUser;
    private Group currentGroup;
    /**
     * Set when a network event reports no connection. The next connected event clears it and runs
     * the one-time reconnect refresh, so repeated connected events do not repeat that work.
     */
    private boolean hasDisconnect;
    private MyHandler myHandler;
    /**
     * Last service-switch set delivered by EVENT_AvailableService. It stays null until that event
     * arrives, and onDestroy reads it to decide whether to log out.
     */
    private AvailableService availableService;
    /**
     * Static handler that reaches its view only through a WeakReference, so queued messages do not
     * keep the view alive. The sos_time case does not need the view and still runs after it is
     * gone.
     */
    private static class MyHandler extends Handler {
        WeakReference<View> mWeakReferenceActivity;
        private MyHandler(View view) {
            mWeakReferenceActivity = new WeakReference<View>(view);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // May be null once the view has been collected; only the hide case checks it.
            View view = mWeakReferenceActivity.get();
            switch (msg.what) {
                case hide:
                    if (view != null) {
                        fadeOut(view);
                    }
                    break;
                case sos_time:
                    // Arrives 3000 ms after a press on iv_sos unless the release removed it first.
                    // true marks the long-press form of SOS, as opposed to the false sent on a
                    // short tap.
                    KeyFunctionUtils.sendSOS(true);
                    break;
            }
        }
    }
    /**
     * closePopVolum does nothing for a null or hidden popup, so all three can be closed without
     * checking which one is open.
     */
    private void closeAllPOP() {
        closePopVolum(popupVolum);
        closePopVolum(popupGroupList);
        closePopVolum(popupOtherList);
    }
    /**
     * Returns true only when it actually dismissed a visible popup. The volume button uses this to
     * make a second tap close its popup instead of reopening it.
     */
    private boolean closePopVolum(CommonPopupWindow popupVolum) {
        if (popupVolum != null && popupVolum.isShowing()) {
            popupVolum.dismiss();
            return true;
        }
        return false;
    }
    /**
     * Returns at once when the view is already visible, so repeated calls neither restart the fade
     * nor flicker. The view is made visible before the alpha animation starts, so the fade plays
     * on a shown view.
     */
    public static void fadeIn(final View view, float fromAlpha, float toAlpha, final long time) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        } else {
            view.setVisibility(View.VISIBLE);
        }
        final Animation hide_in_from_top = new AlphaAnimation(fromAlpha, toAlpha);
        hide_in_from_top.setDuration(time);
        view.startAnimation(hide_in_from_top);
    }
    /**
     * Fades from 0 to 1 over 500 ms and re-enables the view, undoing the setEnabled(false) that
     * fadeOut applies.
     */
    public static void fadeIn(final View view) {
        fadeIn(view, 0.0f, 1.0f, 500);
        view.setEnabled(true);
    }
    /**
     * Does nothing unless the view is visible. Otherwise it disables the view, starts a 500 ms
     * 1-to-0 alpha animation and then sets the view to GONE in the same call.
     */
    public static void fadeOut(final View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        } else {
            view.setEnabled(false);
        }
        final Animation hide_in_from_top = new AlphaAnimation(1, 0);
        hide_in_from_top.setDuration(500);
        view.startAnimation(hide_in_from_top);
        view.setVisibility(View.GONE);
    }

    /**
     * Clears pending hide messages first, so a fade queued earlier cannot hide the tip after the
     * lock state has changed. The lock icon and the lock tip always carry the same selected state.
     */
    private void setLockStatus(boolean lock) {
        myHandler.removeMessages(hide);
        iv_lock_tip.setSelected(lock);
        iv_lock.setSelected(lock);
    }

    /**
     * The lock state lives only in iv_lock's selected flag. A true result makes most click
     * handlers return without acting.
     */
    public boolean showLockTip() {
        if (iv_lock.isSelected()) {
            return true;
        }
        return false;
    }

    /**
     * Asks again for the SOS switch each time the screen comes back from stopped. The answer
     * arrives as EVENT_get_sos_status and sets iv_sos visibility.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        SOSapi.getSapi().getSOSStatus(AppStore.getUid());
    }

    /**
     * Every listed click is ignored while EChat reports the user speaking, including the lock
     * toggle. Most branches then check the lock, network, login and current group in turn and stop
     * at the first failure with a toast.
     */
    @OnClick({R.id.iv_setting, R.id.iv_lock, R.id.iv_book, R.id.iv_map, R.id.iv_group_list, R.id.iv_other, R.id.iv_volume, R.id.rl_message, R.id.iv_send, R.id.iv_video})
    public void onViewClicked(View view) {
        if (EChat.getInstance().isSpeaking()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_setting:
                if (showLockTip()) {
                    return;
                }
                closeAllPOP();
                startActivity(new Intent(this, PersonalSettingActivity.class));
                break;
            // The lock branch does not check showLockTip, so a locked screen can always be
            // unlocked here.
            case R.id.iv_lock:
                closeAllPOP();
                setLockStatus(!iv_lock.isSelected());
                break;
            case R.id.iv_book://成员列表
                if (showLockTip()) {
                    return;
                }
                closeAllPOP();
                // For the member list the checks run network, then online state, then current
                // group, and each failure shows a different toast.
                if (!NetworkUtils.isConnected()) {//断网
                    ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
                    return;
                }
                if (!PocHelper.get().isOnline()) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.no_group, "no_group"));
                    return;
                }
                if (currentGroup == null) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.group_no, "group_no"));//当前无组
                    return;
                }
                MembersActivity.start(this);
                break;
            // The video screen gets the user's uid and the current group's name as the extras
            // "uid" and "group".
            case R.id.iv_video:
                if (showLockTip()) {
                    return;
                }
                if (!NetworkUtils.isConnected()) {//断网
                    ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
                    return;
                }
                if (currentUser == null) {
                    ToastUtils.showShort(getResources().getString(R.string.please_login_again));//请重新登录
                    return;
                }
                if (currentGroup == null) {
                    ToastUtils.showShort(getResources().getString(R.string.no_group));
                    return;
                }
                Intent intent = new Intent(this, VideoMainActivity1.class);
                intent.putExtra("uid", currentUser.uid);
                intent.putExtra("group", currentGroup.getName());
                startActivity(intent);
                break;
            // The map needs a network, a current user, a current group and online state, checked
            // in that order. Only after all four pass is the location screen started.
            case R.id.iv_map:
                if (showLockTip()) {
                    return;
                }
                if (!NetworkUtils.isConnected()) {//断网
                    ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
                    return;
                }
                if (currentUser == null) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.please_login_again, "please_login_again"));
                    return;
                }
                if (currentGroup == null) {
                    ToastUtils.showShort(getResources().getString(R.string.no_group));
                    return;
                }
                if (!PocHelper.get().isOnline()) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.no_group, "no_group"));
                    return;
                }
                LogUtil.d("LOCATION_TAG", "使用的地图=" + "百度地图");
                BaiduLocationMainActivity.start(this);
                break;
            case R.id.iv_group_list:
                if (showLockTip()) {
                    return;
                }
                startActivity(new Intent(this, GroupActivity.class));
                break;
            // The dispatch badge, its time label and the board text are reset before the media
            // screen opens, so they are cleared even before any message there is read.
            case R.id.iv_other:
                if (showLockTip()) {
                    return;
                }
                closePopVolum(popupVolum);
                closePopVolum(popupGroupList);
                tv_time.setVisibility(View.INVISIBLE);
                iv_other_dot.setVisibility(View.INVISIBLE);
                tv_new_board.setText(StringLoader.get().getString(R.string.board_none, "board_none"));
                TotalGroupMediaActivity.start(this);
                break;
            // Re-reads the current group from the manager instead of trusting the field, because
            // group callbacks may have changed it since the last screen refresh.
            case R.id.rl_message:
                if (showLockTip()) {
                    return;
                }
                closeAllPOP();
                if (!NetworkUtils.isConnected()) {//断网
                    ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
                    return;
                }
                if (!PocHelper.get().isOnline() || manager == null) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.no_group, "no_group"));
                    return;
                }
                currentGroup = manager.getGroupManager().getCurrentGroup();
                if (currentGroup == null) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.group_no, "group_no"));
                    return;
                }
                // Missed messages take priority: while any remain, the missed-call screen opens
                // instead of the current group's media screen.
                if (MissMsgManager.get().getMissMsgNum() > 0) {
                    MiscallRemindMediaActivity.start(this);
                } else {
                    GroupMediaActivity.start(this, currentGroup.getGid());
                }
                break;
            // Blank input or no current group returns without clearing the text.
            case R.id.iv_send:
                Editable fileName = et_input.getText();
                if (TextUtils.isEmpty(fileName) || currentGroup == null) {
                    return;
                }
                // Text to temporary groups is refused with a toast and the input is kept.
                if (currentGroup.getType() == Group.GROUP_TEMP) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.main_msg_send_tip, "main_msg_send_tip"));
                    return;
                }
                String groupName = PocHelper.get().getGroupNameByGid(currentGroup.getGid());
                if (!TextUtils.isEmpty(groupName)) {
                    PocApi.getMessageManager().sendTextMessage(fileName.toString(), AppStore.getUid(), AppStore.getUserName(), currentGroup.getGid(), groupName, ServerUtils.getMediaIpAndPort());
                }
                // Cleared even when the group name lookup came back empty and nothing was sent.
                et_input.setText("");
                break;
            // A second tap on the volume button only closes its popup, because closePopVolum
            // returns true and the branch returns before showing it again.
            case R.id.iv_volume:
                if (showLockTip()) {
                    return;
                }
                closePopVolum(popupGroupList);
                closePopVolum(popupOtherList);
                if (closePopVolum(popupVolum)) {
                    return;
                }
                // The stream is chosen before the popup is shown, and setVolumeBar runs after
                // showing so the slider and percentage reflect the stream setVolumeStream has just
                // selected.
                popupVolum.setFocusable(false);
                setVolumeStream();
                popupVolum.showAsDropDown(iv_volume, -DensityUtils.dp2px(7), DensityUtils.dp2px(4));
                setVolumeBar();
                break;
        }
    }

    /**
     * Called for each popup layout this activity is listener for. The group list wires its
     * recycler and loads data. The volume popup binds the slider, sets its range and adds the drag
     * listener. pop_otherlist has no case, so its view is left as inflated.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.pop_grouplist:
                initPopGroupListView(view);
                loadGroupListData("初始化弹框");
                break;
            case R.layout.pop_volum:
                seekbar = (VerticalRangeSeekBar) view.findViewById(R.id.seekbar);
                tv_volume = view.findViewById(R.id.tv_volume);
                // The slider spans 0 to getMaxVolume. The listener below treats positions above
                // getSystemMaxVolume as amplification steps on top of a stream held at its
                // maximum.
                int maxVolume = AudioHelper.getInstance().getMaxVolume();
                seekbar.setRange(0, maxVolume);
                setVolumeBar();
                seekbar.setOnRangeChangedListener(new OnRangeChangedListener() {
                    @Override
                    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
                        RLog.d("RangeSeekBar=leftValue=" + leftValue + "/=rightValue" + rightValue + "/isFromUser=" + isFromUser);
                        int value = (int) leftValue;
                        if (isFromUser) {
                            // With play stream type "1", a user drag when the current volume is
                            // already at or below 1 is undone by snapping the thumb back, unless
                            // do-not-disturb is on. No volume or percentage is changed in that
                            // case.
                            if (AudioConfigHelper.getInstance().getPlayStreamType().equals("1") && AudioHelper.getInstance().getCurrenVolume() <= 1) {//通话音量不能为0
                                if (!AudioHelper.getInstance().getDoNotDisturb()) {
                                    seekbar.setValue(AudioHelper.getInstance().getCurrenVolume());//滑块回到当前音量
                                    return;
                                }
                            }
                            int systemMaxVolume = AudioHelper.getInstance().getSystemMaxVolume();
                            int i;
                            // Example with system max 15 and amp max 5: value 16 gives 100% and
                            // amp 1; value 18 gives (3 / 5 * 100) + 100 = 160% and amp 3; value 7
                            // gives 7 / 15 * 100 = 46% with amp 1.
                            if (value > systemMaxVolume) {
                                if (value == systemMaxVolume + 1) {
                                    i = 100;
                                } else {
                                    i = (int) ((value - systemMaxVolume) * 1.0f / AudioHelper.getInstance().getAmpRateMax() * 100) + 100;
                                }
                                // Above the system maximum, the stream stays pinned at that
                                // maximum and only the amplification rate follows the slider.
                                AudioHelper.getInstance().setStreamVolume(systemMaxVolume);
                                AudioHelper.getInstance().setAmpRate(value - systemMaxVolume);
                            } else {
                                AudioHelper.getInstance().setStreamVolume(value);
                                i = (int) (leftValue * 1.0f / systemMaxVolume * 100);
                                // At or below the system maximum the amp rate goes back to 1, so
                                // dragging down out of the boosted range undoes any amplification.
                                AudioHelper.getInstance().setAmpRate(1);
                            }
                            tv_volume.setText(i + "%");
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
                    }

                    @Override
                    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
                    }
                });
                break;
        }
    }

    /**
     * Wires the group-list popup. When manager is null it returns before creating the adapter and
     * listeners, leaving fixationGroupAdapter null; loadGroupListData and refreshWatchGroup check
     * for that before touching it.
     */
    private void initPopGroupListView(View view) {
        ry_grouplist = (RecyclerView) view.findViewById(R.id.ry_grouplist);
        is_watchGroup = (Button) view.findViewById(R.id.is_watchGroup);
        boolean watchServiceEnable = ConfigLoader.get().getWatchServiceEnable();
        // The watch-all button only takes clicks when the config enables the watch service. Its
        // selected look is still updated by refreshWatchGroup.
        is_watchGroup.setClickable(watchServiceEnable);
        initRecyViewConmmond(ry_grouplist);
        if (manager == null) {
            return;
        }
        currentGroup = manager.getGroupManager().getCurrentGroup();
        if (currentGroup != null) {
            inGroupGid = currentGroup.getGid();
            GroupControl.get().setCurrentGroupIndexByGid(inGroupGid);
            Config.groupName = currentGroup.name;
        }
        // Asks the server for a fresh group list, which comes back through
        // eChatListChangeListener.onChanged. The adapter meanwhile starts from whatever
        // groupsFixationList holds now.
        manager.getGroupManager().requestGroupList();
        fixationGroupAdapter = new GroupListAdapter(this, groupsFixationList, inGroupGid);
        ry_grouplist.setAdapter(fixationGroupAdapter);
        is_watchGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected()) {//断网
                    ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
                    return;
                }
                if (manager == null || !manager.isOnLine()) {
                    ToastUtils.showShort(getString(R.string.no_group));
                    return;
                }
                // The gid array is sized to the whole list and then trimmed to the gids actually
                // copied. Example: 5 groups including one of type 4 give an array of 5, index 4,
                // and Arrays.copyOf leaves 4 gids.
                List<Group> groupList = PocHelper.get().getGroupList();
                if (groupList != null && !groupList.isEmpty()) {
                    long[] watchgroups = new long[groupList.size()];
                    int index = 0;
                    for (Group item : groupList) {
                        if (item.getType() == 4) {//类型4的群组不参与监听
                            continue;
                        }
                        watchgroups[index] = item.getGid();
                        index++;
                    }
                    watchgroups = Arrays.copyOf(watchgroups, index);
                    // The button's own state is not flipped here. It changes only when the watch
                    // result comes back and refreshWatchGroup recomputes it.
                    if (is_watchGroup.isSelected()) {/*取消所有监听*/
                        RLog.dTag("GROUP_TAG", "取消所有监听" + Arrays.toString(watchgroups));
                        PocHelper.get().removeWatchGroup(watchgroups);
                    } else {
                        RLog.dTag("GROUP_TAG", "监听所有群组" + Arrays.toString(watchgroups));
                        PocHelper.get().watchGroupExGroup(watchgroups);
                    }
                }
            }
        });
        fixationGroupAdapter.setOnItemClickListener(new GroupListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GroupBean group, int position) {
                // Type 5 groups are refused only while a current group exists. With no current
                // group the tap goes on to the normal checks.
                if (currentGroup != null&&group.getGroupType()==5) {
                    ToastUtils.showShort("没有权限无法加入高级群组");
                    return;
                }
                if (!NetworkUtils.isConnected()) {//断网
                    ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
                    return;
                }
                if (manager == null || !manager.isOnLine()) {
                    ToastUtils.showShort(getString(R.string.no_group));
                    return;
                }
                if (fixationGroupAdapter.getData().isEmpty()) {
                    return;
                }

                long joinGid = group.getGid();
                // Tapping the group already joined only closes the popup.
                if (currentGroup != null && currentGroup.getGid() == joinGid) {
                    popupGroupList.dismiss();
                    return;
                }
                // A join is only attempted while audio is enabled; otherwise a toast explains and
                // the popup still closes.
                if (EchatJNI.isAudioEnabled()) {
                    int ret = manager.getGroupManager().joinGroup(joinGid);
                    if (ret == EChatStatusCode.SUCCESS) {
                        // Clears the join-announcement flag so onCurrentGroupChanged does not
                        // speak the group name for this tap-driven switch. That callback speaks
                        // only when the flag is set.
                        GroupControl.get().setEnableTTSJoinGrop(false);
                        inGroupGid = joinGid;
                        GroupControl.get().setCurrentGroupIndexByGid(inGroupGid);
                        ToastUtils.shows(MainActivity.this, StringLoader.get().getString(R.string.temp_manager_switch_group_success, "temp_manager_switch_group_success"));//切换组成功
                        RLog.dTag("GROUP_TAG", "点击切组");
                        fixationGroupAdapter.setCurrentGroupGid(group.getGid());
                    } else {
                        ToastUtils.shows(MainActivity.this, StringLoader.get().getString(R.string.temp_manager_switch_group_fail, "temp_manager_switch_group_fail"));//切换组失败
                        RLog.dTag("GROUP_TAG", "点击切组失败");
                    }
                } else {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.audio_enable, "audio_enable"));
                }
                // Reached after both a successful and a failed join, so the popup closes either
                // way.
                popupGroupList.dismiss();
            }
        });
        // Per-row watch toggle. isJoinGroup true adds a watch on that single gid, false removes
        // it. The list refreshes when the add or remove callback returns.
        fixationGroupAdapter.setOnWatchGroupClickListener(new GroupListAdapter.OnWatchGroupClickListener() {
            @Override
            public void watchGroup(GroupBean group, int position, boolean isJoinGroup) {
                if (!NetworkUtils.isConnected()) {//断网
                    ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
                    return;
                }
                if (manager == null || !manager.isOnLine()) {
                    ToastUtils.showShort(getString(R.string.no_group));
                    return;
                }
                if (fixationGroupAdapter.getData().isEmpty()) {
                    return;
                }
                long joinGid = group.getGid();
                if (isJoinGroup) {
                    RLog.dTag("GROUP_TAG", "监听群组单个 " + group.getGroupName());
                    PocHelper.get().watchGroupExGroup(new long[]{joinGid});
                } else {
                    RLog.dTag("GROUP_TAG", "取消监听群组单个 " + group.getGroupName());
                    PocHelper.get().removeWatchGroup(new long[]{joinGid});
                }
            }
        });
    }

    /**
     * loadGroupListData replaces this reference with GroupControl's list instead of copying into
     * it. The adapter receives it again through setData on each reload.
     */
    private List<GroupBean> groupsFixationList = new ArrayList<>();//固定组列表

    /**
     * Stores the latest watch list for isWatch, hands it to the adapter, and selects the watch-all
     * button only when every group in the list except type 4 is watched. An empty list or a count of 0 clears
     * the selection. Example: five groups all present in watchgroups select it; four of five leave
     * it clear. Gids in watchgroups that are not in the list do not count.
     */
    private void refreshWatchGroup(long watchCount, long[] watchgroups, String where) {
        RLog.iTag("GROUP_TAG", "刷新监听群组数据" + where);
        // isWatch compares speakGid against this array, so it always holds the last list any watch
        // callback delivered.
        watchs = watchgroups;
        if (null != fixationGroupAdapter)
            fixationGroupAdapter.setData(watchgroups);
        if (watchgroups == null || watchCount == 0) {
            is_watchGroup.setSelected(false);
        } else {
            List<Group> groupList = PocHelper.get().getGroupList();
            // When the group list is empty, the button keeps whatever selected state it already
            // had.
            if (!groupList.isEmpty()) {
                int size = 0;
                int total = 0;
                for (Group group : groupList) {
                    // total counts only groups that can be watched, so size == total means every
                    // one of them appears in watchgroups.
                    if (group.getType() == 4) {//类型4的群组不参与监听
                        continue;
                    }
                    total++;
                    for (long watch : watchgroups) {
                        if (group.getGid() == watch) {
                            size++;
                            break;
                        }
                    }
                }
                RLog.dTag("GROUP_TAG", "监听群组个数:" + watchgroups.length + "群组个数:" + groupList.size() + "所属群组监听数:" + size);
                is_watchGroup.setSelected(size == total);
            }
        }
    }

    /**
     * Horizontal dividers are 1 dp tall with 40 dp margins on both sides. getVerticalDivider
     * returns null, so no vertical divider is drawn. The list is laid out vertically.
     */
    private void initRecyViewConmmond(RecyclerView view) {
        DividerItemDecoration decoration = new DividerItemDecoration();
        decoration.setDividerLookup(new DividerItemDecoration.DividerLookup() {
            @Override
            public Divider getHorizontalDivider(int position) {
                return new Divider.Builder()
                        .size(DensityUtils.dp2px(1))
                        .margin(DensityUtils.dp2px(40), 0)
                        .color(getResources().getColor(R.color.color_494949_line))
                        .build();
            }

            @Override
            public Divider getVerticalDivider(int position) {
                return null;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(layoutManager);
        view.addItemDecoration(decoration);
    }

    /**
     * Attached only to iv_intercom2 in initListener. It returns true for every event, so the view
     * consumes the whole gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {//按住对讲键讲话
        if (v.getId() == R.id.iv_intercom2) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    closeAllPOP();
                    if (!NetworkUtils.isConnected()) {//断网
                        ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
                        return true;
                    }
                    // When offline, the press returns before talking starts, but the later release
                    // still reaches stopTalk.
                    PttHelper.getPttHelper().startTalk("appSpeak");
                    break;
                // Either a primary or a pointer release ends the talk, with the same "appSpeak"
                // tag that started it.
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    RLog.dTag("KEY_EVENT_TAG", "ptt松开");
                    PttHelper.getPttHelper().stopTalk("appSpeak");
                    break;
            }
        }
        return true;
    }

    /**
     * Shows the talking state: the intercom is selected, the pin is shown and it is spun. The null
     * checks let EventBus-driven calls pass before views are bound.
     */
    private void startAnima() {
        if (ivIntercom == null || ivIntercomPin == null) {
            return;
        }
        ivIntercom.setSelected(true);
        ivIntercomPin.setVisibility(View.VISIBLE);
        // The spinner loads only once, with a linear interpolator so the rotation speed stays
        // even.
        if (rotate == null) {
            RLog.dTag("TALK_TAG", "初始化动画");
            rotate = AnimationUtils.loadAnimation(ContextHelper.get().context(), R.anim.intercom_spinner);
            LinearInterpolator lin = new LinearInterpolator();
            rotate.setInterpolator(lin);
        }
        ivIntercomPin.setAnimation(rotate);
        RLog.dTag("TALK_TAG", "开始动画");
        rotate.start();
    }

    /**
     * Reverses startAnima. When rotate was never built, only the pin visibility and the intercom
     * selection are reset.
     */
    private void stopAnima() {
        if (ivIntercom == null || ivIntercomPin == null) {
            return;
        }
        if (rotate != null) {
            ivIntercomPin.setAnimation(null);
            rotate.cancel();
        }
        RLog.dTag("TALK_TAG", "停止动画");
        ivIntercomPin.setVisibility(View.INVISIBLE);
        ivIntercom.setSelected(false);
    }

    /**
     * Order matters here. initView assigns manager, initListener then attaches SDK listeners
     * through addManagerListener using that manager, createPop builds the popups, and initData
     * fires the network requests whose answers arrive as events.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A non-null saved state triggers restartApp, but the rest of onCreate still runs in this
        // instance.
        if (savedInstanceState != null) {
            RLog.dTag("TALK_TAG", "重启app 处理用户进入设置界面单独关闭权限后,导致的崩溃问题");
            AppActivityManager.getAppActivityManager().restartApp();
        }
        // Views are bound after setContentView and before initView, which uses them directly.
        ButterKnife.bind(this);
        UIUtils.setContext(this);
        callRecordHelper = DaoUtils.getCallRecordHelperInstance();
        initView();
        initListener();
        createPop();
        initData();

    }
    private CallRecordHelper callRecordHelper;//通话记录

    /**
     * Sends the startup requests. Their answers come back as EventBus or PocApi messages handled
     * in onMessage and Message, so nothing here waits for a result.
     */
    private void initData() {
        AudioConfigHelper.getInstance().setAudioParam();//设置系统音频
        setScreenView("初始化");
        PocHelper.get().getWatchGroup("初始化");
        //检查SOS开关接口
        SOSapi.getSapi().getSOSStatus(AppStore.getUid());
        //获取当前流量监控
        if ("PTT360Device".equals(ConfigType.getType())) {
            // The data-traffic service is only started for the device type compared on the line
            // above.
            ShowDataTrafficService.start("初始化登录");
        }
        //日志上传
        UploadLogService.start();
        getServerIP();
        //请求漏话
        MissMsgManager.get().requestMissData("初始化请求漏话");
        //请求区域组
        AreaGroupManager.get().requestAreaData("初始化登入");
        //请求离线媒体
        PocApi.getMessageManager().requestOfflineMediaMsg("初始化", AppStore.getUid(), ServerUtils.getMediaIpAndPort());
        RLog.dTag("MULTI_MEDIA_MSG_TAG", "离线消息请求 uid=" + AppStore.getUid() + "/url=" + ServerUtils.getMediaIpAndPort());
        //请求开关
        PocApi.getPocManager().requestAvailableService(AppStore.getUid(), new SendmmsListener() {
            @Override
            public void sendmms(byte[] buffer, int len, String url) {
                LogUtil.v("ENV_CONFIG_TAG", "请求服务配置 " + url);
                // The service-switch request goes out through EChat.sendmms. The answer arrives as
                // PocApiCode.EVENT_AvailableService and is handled in Message.
                EChat.getInstance().sendmms(buffer, len, url);
            }
        });
        UpgradeHelper.get().requestConfigUpgrade();
        // Only a forced update opens the upgrade screen, and not while the activity is finishing.
        // Optional updates do nothing here.
        UpgradeHelper.get().requestVersionUpdate(new UpgradeHelper.ChangeVersionlistener() {
            @Override
            public void haveNewVersion(boolean isForceUpdate) {
                if (isForceUpdate) {
                    if (!isFinishing()) {
                        startActivity(new Intent(MainActivity.this, upgradeActivity.class));
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
            }
        });
        boolean suspension = (boolean) SPUtils.get("suspension", true);
        if (suspension) {
            // Started unless the "suspension" preference has been set to false; the default is
            // true.
            FlyPocBtnService.start(MainActivity.this);//打开悬浮窗口
        }
        boolean isFirstLogin = (boolean) SPUtils.get(AppKeys.KEY_FIRST_LOGIN, true);
        if (isFirstLogin) {
            // The whitelist guide is shown only on the first login, because the flag is saved as
            // false straight after.
            IntentWrapper.whiteListMatters(MainActivity.this, StringLoader.get().getString(R.string.app_name, "app_name"));
            SPUtils.put(AppKeys.KEY_FIRST_LOGIN, false);
        }
        /*关闭了监听服务时,取消所有群组的监听*/
        if (!ConfigLoader.get().getWatchServiceEnable()) {
            // With the watch service off, every group except type 4 is stopped one by one and then
            // removed in one batch. Example: groups 1, 2 and a type 4 group 3 lead to
            // stopWatchGroup(1), stopWatchGroup(2) and removeWatchGroup([1, 2]).
            List<Group> groupList = PocHelper.get().getGroupList();
            if (groupList != null && !groupList.isEmpty()) {
                long[] watchgroups = new long[groupList.size()];
                int index = 0;
                for (Group item : groupList) {
                    if (item.getType() == 4) {//类型4的群组不参与监听
                        continue;
                    }
                    watchgroups[index] = item.getGid();
                    RLog.dTag("GROUP_TAG", "取消监听" + item.getGid());
                    PocHelper.get().stopWatchGroup(item.getGid());
                    index++;
                }
                watchgroups = Arrays.copyOf(watchgroups, index);
                RLog.dTag("GROUP_TAG", "取消所有监听" + Arrays.toString(watchgroups));
                PocHelper.get().removeWatchGroup(watchgroups);
            }
        }

    }

    /**
     * Re-reads manager and returns quietly when it is null. Any exception inside is printed and
     * swallowed, so a failed reload leaves the previous list on screen.
     */
    private void loadGroupListData(String who) {
        try {
            manager = PocHelper.get().manager();
            if (manager == null) {
                return;
            }
            RLog.dTag("GROUP_TAG", "loadGroupListData刷新数据 " + who);
            groupsFixationList.clear();
            // The list is taken from GroupControl rather than from the manager, so GroupControl's
            // view of which groups to show decides the popup content.
            List<GroupBean> tmpListGroup = GroupControl.get().getGroupList();
            groupsFixationList = tmpListGroup;
            manager.getGroupManager();
            // This local variable hides the field, so the field currentGroup is not updated here;
            // only inGroupGid and GroupControl's index follow the manager.
            Group currentGroup = manager.getGroupManager().getCurrentGroup();
            if (currentGroup != null) {
                inGroupGid = currentGroup.getGid();
                GroupControl.get().setCurrentGroupIndexByGid(inGroupGid);
            }
            // Skipped until initPopGroupListView has created the adapter.
            if (null != fixationGroupAdapter) {
                fixationGroupAdapter.setData(groupsFixationList, inGroupGid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each popup is built once here and reused for every show. The group list is 306 x 230 dp and
     * the volume popup 57 x 184 dp. None of them is outside-touchable, so they are closed through
     * closeAllPOP, the buttons or the back key.
     */
    public void createPop() {
        popupGroupList = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_grouplist)
                .setWidthAndHeight(-1, -2)
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)
                .setWidthAndHeight(DensityUtils.dp2px(this, 306), DensityUtils.dp2px(this, 230))
                .create();
        popupOtherList = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_otherlist)
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)
                .create();
        popupVolum = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_volum)
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)
                .setWidthAndHeight(DensityUtils.dp2px(this, 57), DensityUtils.dp2px(this, 184))
                .create();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        tv_time.setVisibility(View.INVISIBLE);
        // The video entry shows only when both the config flag and AppKeys.key_ishowVideo allow it.
        // The 1078 handler later also requires the server's video switch.
        rl_video.setVisibility(ConfigLoader.get().getVideoServiceEnable() && AppKeys.key_ishowVideo ? View.VISIBLE : View.GONE);
        iv_other_dot.setVisibility(View.INVISIBLE);
        tv_new_board.setText(StringLoader.get().getString(R.string.board_none, "board_none"));
        iv_intercom_l.setVisibility(View.GONE);
        iv_intercom_r.setVisibility(View.GONE);
        ResourcesLoader.get().setBackgroundRelativeLayout(rl_home_screen_bg, "home_screen_bg.png");
        ResourcesLoader.get().setBitmap(iv_sos, "sos_1.png");
        ResourcesLoader.get().setBitmap(ivIntercomPin, "home_ptt_2.png");
        ResourcesLoader.get().setImageViewSelectorImageDrawable(iv_lock, "home_lock.png", "home_lock_0.png", false);
        ResourcesLoader.get().setImageViewSelectorImageDrawable(ivIntercom, "home_ptt_1.png", "home_ptt_0.png", false);
        ResourcesLoader.get().setBitmap(ivIntercomShielding, "screen_stop.png");
        // The dispatch entry is shown only when the dispatcher function is enabled in config.
        rl_other.setVisibility(ConfigLoader.get().getDispatcherFunctionEnable() ? View.VISIBLE : View.GONE);
        flagIsShow();
        // The input row and the net-speed row appear only when AppKeys.key_isPTT360 is set, and
        // only then does isUseMap decide the map entry; otherwise the map keeps its layout
        // visibility.
        ll_input.setVisibility(AppKeys.key_isPTT360 ? View.VISIBLE : View.GONE);
        ll_net_speed.setVisibility(AppKeys.key_isPTT360 ? View.VISIBLE : View.GONE);
        if (AppKeys.key_isPTT360)
            rl_map.setVisibility(AppKeys.isUseMap ? View.VISIBLE : View.GONE);
        iv_sos.setVisibility(ConfigLoader.get().getSosEnable() ? View.VISIBLE : View.GONE);
        // The handler keeps iv_lock_tip only weakly, so hide messages cannot keep that view alive.
        myHandler = new MyHandler(iv_lock_tip);
        // Pressing starts a 3000 ms timer for the long-press SOS. Releasing sooner sends the short
        // form. Example: a release at 1200 ms sends sendSOS(false) and removes the timer; a
        // release at 3500 ms finds the long form already sent and only removes the message.
        iv_sos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.iv_sos) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            down = System.currentTimeMillis();
                            myHandler.sendEmptyMessageDelayed(sos_time, 3000);
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                        case MotionEvent.ACTION_UP:
                            long time = System.currentTimeMillis() - down;
                            if (time < 3000) {
                                KeyFunctionUtils.sendSOS(false);
                            }
                            myHandler.removeMessages(sos_time);
                            break;
                    }
                }
                return true;
            }
        });
        StringLoader.get().setEditTextHintString(et_input, R.string.mian_hint, "mian_hint");
        StringLoader.get().setTextViewString(tvTitle, R.string.app_name, "app_name");
        // The sticky MosBean is read directly so the signal icon is correct before EventBus
        // delivers anything.
        setMos(EventBus.getDefault().getStickyEvent(MosBean.class));
        isBootUp();
        manager = PocHelper.get().manager();
        if (manager != null) {
            currentUser = manager.getAccountManager().getCurrentUser();
            // The shielding overlay shows when there is no current user or the user's audio is
            // disabled.
            ivIntercomShielding.setVisibility(currentUser != null && currentUser.isAudio_enabled() ? View.INVISIBLE : View.VISIBLE);
        }

    }

    /**
     * Builds the boot-start prompt only while boot start is disabled in config. Confirm turns it
     * on and toasts; cancel only dismisses.
     */
    private void isBootUp() {
        if (ConfigLoader.get().getBootStartEnable()) {
            return;
        }
        CommonConfirmTitleDialog.build(this)
                .msg(StringLoader.get().getString(R.string.is_boot_up, "is_boot_up"))
                .cancelText(StringLoader.get().getString(R.string.set_ignore, "set_ignore"))
                .confirmText(StringLoader.get().getString(R.string.set_open, "set_open"))
                .action(new CommonConfirmBaseDialog.ConfrimAction() {
                    @Override
                    public void confirm(CommonConfirmBaseDialog dialog) {
                        ConfigLoader.get().setBootStartEnable(true);
                        ToastUtils.showShort(StringLoader.get().getString(R.string.open_success, "open_success"));
                    }

                    @Override
                    public void cancel(CommonConfirmBaseDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Press time in milliseconds taken on ACTION_DOWN of the SOS button. The release compares
     * against it to tell a short tap from a long press.
     */
    long down = 0;

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        ConfigSDk.get().addRegister();
        EventHelp.get().register();
        DevcieConfig.registerReceiver();
        ReceiverHelper.get().registerReceiver();
        AudioHelper.getInstance().open();
        addManagerListener();
        // Touching the root takes focus from the input box and hides the soft keyboard if it is
        // shown. Returning false lets the touch continue to child views.
        ll_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ll_root.setFocusable(true);
                ll_root.setFocusableInTouchMode(true);
                ll_root.requestFocus();
                if (isSoftInputShow()) {
                    hideSoftInput();
                }
                return false;
            }
        });
        et_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeAllPOP();
                return false;
            }
        });
        // The on-screen PTT button shares this activity's onTouch handler.
        ivIntercom2.setOnTouchListener(this);
        // A non-null keyData means a custom key map was loaded. Then most KeyListener callbacks
        // below return at once and leave the keys to that map. ttsName and goGroupActivity run
        // either way.
        KeyBean keyData = KeyLoader.get().getKeyData();
        RLog.dTag("TALK_TAG", "是否使用内置键值 " + (keyData == null));
        DevcieConfig.setKeyListener(new KeyListener() {
            @Override
            public void startTalk() {
                if (keyData != null) {//兼容处理
                    return;
                }
                RLog.dTag("TALK_TAG", "KeyListener startTalk");
                KeyFunctionUtils.startTalk();
            }

            @Override
            public void stopTalk() {
                if (keyData != null) {//兼容处理
                    return;
                }
                RLog.dTag("TALK_TAG", "KeyListener stopTalk");
                KeyFunctionUtils.stopTalk();
            }

            @Override
            public void ttsBattery() {
                if (keyData != null) {//兼容处理
                    return;
                }
                RLog.dTag("TALK_TAG", "KeyListener ttsBattery");
                KeyFunctionUtils.ttsBattery();
            }

            @Override
            public void ttsCurrentGroup() {
                if (keyData != null) {//兼容处理
                    return;
                }
                RLog.dTag("TALK_TAG", "KeyListener ttsCurrentGroup");
                KeyFunctionUtils.ttsCurrentGroup();
            }

            @Override
            public void lastGroup() {
                if (keyData != null) {//兼容处理
                    return;
                }
                RLog.dTag("TALK_TAG", "KeyListener lastGroup");
                KeyFunctionUtils.switchLastGrup();
            }

            @Override
            public void sendSOS(boolean isPressDown) {
                if (keyData != null) {//兼容处理
                    return;
                }
                RLog.dTag("TALK_TAG", "KeyListener sendSOS isSuccess=" + isPressDown);
                KeyFunctionUtils.sendSOS(isPressDown);
            }

            @Override
            public void nextGroup() {
                if (keyData != null) {//兼容处理
                    return;
                }
                RLog.dTag("TALK_TAG", "KeyListener nextGroup");
                KeyFunctionUtils.switchNextGrup();
            }

            @Override
            public void ttsName() {
                RLog.dTag("TALK_TAG", "KeyListener ttsName currentUser is " + (currentUser == null ? "null" : currentUser.getName()));
                if (currentUser != null) {
                    KeyFunctionUtils.ttsCurrentName(currentUser.getName());
                }
            }

            @Override
            public void goMedeiaActivity() {
                if (keyData != null) {//兼容处理
                    return;
                }
                RLog.dTag("TALK_TAG", "KeyListener goMedeiaActivity");
                if (!PocHelper.get().isOnline()) {//未登录
                    return;
                }
                if (currentGroup == null) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.group_no, "group_no"));//当前无组
                    return;
                }
                if (manager == null || manager.getContactManager() == null) {
                    return;
                }
                // The media screen opens only when the server's media switch is on. This path uses
                // the cached currentGroup field, while the member and group paths re-read it from
                // the manager.
                boolean medieaEnable = PocApi.getPocManager().getAvailableService().isMedieaEnable();
                RLog.dTag("TALK_TAG", "medieaEnable " + medieaEnable);
                if (medieaEnable) {
                    GroupMediaActivity.start(MainActivity.this, currentGroup.getGid());
                }
            }

            @Override
            public void goMemberActivity() {
                if (keyData != null) {//兼容处理
                    return;
                }
                RLog.dTag("TALK_TAG", "KeyListener goMemberActivity");
                if (!PocHelper.get().isOnline()) {//未登录
                    return;
                }
                // Re-reads the current group so the member screen follows any group switch since
                // the last refresh.
                currentGroup = manager.getGroupManager().getCurrentGroup();
                if (currentGroup == null) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.group_no, "group_no"));//当前无组
                    return;
                }
                KeyFunctionUtils.goMemberActivity();
            }

            @Override
            public void goGroupActivity() {
                RLog.dTag("TALK_TAG", "KeyListener goGroupActivity");
                if (!PocHelper.get().isOnline()) {
                    return;
                }
                currentGroup = manager.getGroupManager().getCurrentGroup();
                if (currentGroup == null) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.group_no, "group_no"));//当前无组
                    return;
                }
                KeyFunctionUtils.goGrouplistActivity();
            }
        });
        // Moves the page indicator between two dots as the home row scrolls horizontally.
        hsv_home.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // 滑动到底部时切换指示点
                int scrollX = scrollView.getScrollX();
                int width = scrollView.getWidth();
                int scrollViewMeasuredWidth = ll_home.getMeasuredWidth();
                // Example: content 720 px wide, view 360 px, scrollX 360 gives 720 >= 720, so the
                // second dot lights. Any smaller scroll lights the first.
                if (scrollX + width >= scrollViewMeasuredWidth) {
                    iv_flag1.setBackgroundResource(R.drawable.home_hk_n);
                    iv_flag2.setBackgroundResource(R.drawable.home_hk);
                } else {
                    iv_flag1.setBackgroundResource(R.drawable.home_hk);
                    iv_flag2.setBackgroundResource(R.drawable.home_hk_n);
                }
                System.out.println("滑动到了底部 scrollX=" + scrollX + "width=" + width + ",x=" + x + ",oldx:" + oldx + ",scrollViewMeasuredWidth:" + scrollViewMeasuredWidth);
            }
        });
    }

    /**
     * Listeners are attached only when manager was available at this point. removeManagerListener
     * has the same guard, so add and remove stay paired.
     */
    private void addManagerListener() {
        if (manager != null) {
            manager.getGroupManager().addGroupListener(eChatGroupListener);
            manager.getGroupManager().addGroupListListener(eChatListChangeListener);
            manager.getTalkManager().addTalkListener(eChatTalkListener);
            manager.getGroupManager().addWatchGroupListener(listener);
            manager.getTalkManager().addInviteResponseListener(echatInviteResponseListener);
        }
    }

    /**
     * Refreshes the user name and group header. When the views, the manager or a current group are
     * missing it falls back to startFind, which polls every 10 s until a group appears.
     */
    private void setScreenView(String where) {
        RLog.dTag("GROUP_TAG", "setScreenView " + where);
        if (tvUserName == null) {
            RLog.eTag("GROUP_TAG", "tvUserName 控件未初始化");
            startFind();
            return;
        }
        // The manager is re-read each time, so a reconnect that replaced it is picked up.
        manager = PocHelper.get().manager();
        if (manager == null) {
            RLog.eTag("GROUP_TAG", "PocHelper.get().manager() 空了");
            startFind();
            return;
        }
        currentUser = manager.getAccountManager().getCurrentUser();
        if (currentUser != null) {
            tvUserName.setText(currentUser.getName());
            RLog.dTag("GROUP_TAG", "setScreenView=currentUser= " + currentUser.getName() + "/uid:" + currentUser.getUid());
        }
        currentGroup = manager.getGroupManager().getCurrentGroup();
        if (currentGroup != null) {
            RLog.dTag("GROUP_TAG", "setScreenView=groupName= " + currentGroup.getName() + "/gid:" + currentGroup.getGid());
            tvGroupName.setText(currentGroup.getName());
            iv_group.setVisibility(View.VISIBLE);
            ivTemp.setVisibility(currentGroup.getType() == Group.GROUP_TEMP ? View.VISIBLE : View.INVISIBLE);
            inGroupGid = currentGroup.getGid();
            GroupControl.get().setCurrentGroupIndexByGid(inGroupGid);
            // The count shows 1 plus members both online and in the group, over the list size plus
            // 1. Example: 4 members with 2 online and in the group gives "(3/5)".
            List<Member> memberList = manager.getGroupManager().getMemberList(inGroupGid);
            int online = 0;
            for (Member member : memberList) {
                if (member.getUser().getOnline() == EChatStatusCode.ONLINE_STATUS_ONLINE && member.isIngroup() == EChatStatusCode.INGROUP_STATUS_INGROUP) {
                    online++;
                }
            }
            RLog.dTag("GROUP_TAG", "群组人数=" + "(" + (1 + online) + "/" + (memberList.size() + 1) + ")");
            tvGroupNum.setText("(" + (1 + online) + "/" + (memberList.size() + 1) + ")");
        } else {
            RLog.dTag("GROUP_TAG", "setScreenView=当前群组为空");
            notNetworkShow();
            startFind();
        }
    }

    /**
     * Shows the "not in group" header with "(0/0)", hides the group and temporary icons, then
     * starts the polling loop.
     */
    private void notNetworkShow() {
        ivTemp.setVisibility(View.INVISIBLE);
        tvGroupName.setText(StringLoader.get().getString(R.string.not_ingroup, "not_ingroup"));
        tvGroupNum.setText("(0/0)");
        iv_group.setVisibility(View.INVISIBLE);
        startFind();
    }

    /**
     * Keeps at most one poll pending. It is cleared at the start of the run, so the setScreenView
     * call inside may schedule the next one.
     */
    private boolean findScheduled;

    /**
     * Every 10 s, while there is no current group and the activity is not finishing, it calls
     * setScreenView, which calls startFind again if still needed. Polling stops when a group
     * appears, the activity finishes, or the user is online with an empty group list. When
     * offline, the empty-list check is skipped and polling continues.
     */
    private void startFind() {
        if (findScheduled) {
            return;
        }
        findScheduled = true;
        HandlerUtils.UI(new Runnable() {
            @Override
            public void run() {
                findScheduled = false;
                if ((currentGroup == null) && !isFinishing()) {
                    if (PocHelper.get().isOnline()) {
                        List<Group> groupList = PocHelper.get().getGroupList();
                        if (groupList.isEmpty()) {//没有群组
                            RLog.dTag("GROUP_TAG", "没有关联群组停止刷新");
                            return;
                        }
                    }
                    num++;
                    RLog.dTag("GROUP_TAG", "轮询刷新 又刷新了/currentGroup=" + currentGroup + "/num=" + num);
                    setScreenView("轮询刷新");
                } else {
                    num = 0;
                }
            }
        }, 10 * 1000);
    }

    /**
     * Derives the speaking UI from EChat's speaking and listening flags, together with speakGid
     * and speakName set earlier by the talk callbacks. It ends by posting a sticky SpeakEvent with
     * the group and speaker names.
     */
    public void setSpeakStaus(String type) {
        RLog.dTag("TALK_TAG", "setSpeakStaus type=" + type);
        // The listener banner and its icon are hidden first, so they remain only when listening to
        // another group.
        ll_listener.setVisibility(View.GONE);
        iv_yaobi.setVisibility(View.GONE);
        if (!EChat.getInstance().isSpeaking()) {
            stopAnima();
        }
        // Speaking shows the red LED and uses the current group's name. Listening shows the green
        // LED, and when speakGid differs from the current gid it shows the speaker's group in the
        // banner.
        if (EChat.getInstance().isSpeaking() || EChat.getInstance().isListening()) {
            if (currentGroup != null) {
                if (EChat.getInstance().isSpeaking()) {
                    speakGroupName = currentGroup.getName();
                    LEDHelper.get().showLED(LEDHelper.LEDStatus.SENDING);
                    DevcieConfig.getDevice().showRedLed();
                } else if (EChat.getInstance().isListening()) {
                    LEDHelper.get().showLED(LEDHelper.LEDStatus.RECEIVING);
                    DevcieConfig.getDevice().showGreenLed();
                    long currentGid = currentGroup.getGid();
                    RLog.dTag("TALK_TAG", "当前群组: " + currentGroup.getName() + "/CurrentGid:" + currentGid + "/speakGid:" + speakGid);
                    if (speakGid != currentGid) {
                        ll_listener.setVisibility(View.VISIBLE);
                        iv_yaobi.setVisibility(View.VISIBLE);
                        Group group = PocHelper.get().getGroupByGid(speakGid);
                        if (group != null) {
                            speakGroupName = group.getName();
                            tv_listener_group.setText(speakGroupName);
                        } else {
                            RLog.dTag("TALK_TAG", "通过id获取监听群组空了 speakGid:" + speakGid);
                        }
                    }
                }
            } else {
                // With no current group the field is re-fetched for later calls; this pass still
                // marks the speaking bitmap but sets no group name.
                currentGroup = PocHelper.get().getCurrentGroup();
                RLog.dTag("TALK_TAG", "当前群组空了,无法设置讲话群组");
            }
            setSpeakBitmap(true);
        } else {
            // Idle state: the speaker name is cleared, the LEDs return to normal or off, and the
            // video side is told nobody is speaking.
            stopAnima();
            speakName = "";
            if (currentGroup != null)
                speakGroupName = currentGroup.getName();
            else {
                RLog.dTag("TALK_TAG", "当前群组空了,无法设置空闲群组");
                currentGroup = PocHelper.get().getCurrentGroup();
            }
            setSpeakBitmap(false);
            LEDHelper.get().showLED(LEDHelper.LEDStatus.NORMAL);
            DevcieConfig.getDevice().closeLed();

            EventBus.getDefault().post(new com.talladex.interphone.videoSupport.support.bean.EventMessage(StringLoader.get().getString(R.string.nobody_speaking, "nobody_speaking"), ""));
        }

        // When speakName equals the localized "me" string, the "me speaking" text is shown. Any
        // other non-empty name is shown and vibrates the device; an empty name shows blank without
        // vibrating.
        if (speakName != null) {
            if (StringLoader.get().getString(R.string.me, "me").equals(speakName)) {
                tvSpeaking.setText(StringLoader.get().getString(R.string.me_speaking, "me_speaking"));//自己讲话
            } else {
                tvSpeaking.setText(speakName);
                if (!TextUtils.isEmpty(speakName)) {
                    AppUtils.vibrator("当前有人在说话：" + speakName);
                }
            }
        } else {
            // A null speakName is reset to empty and the LED is set to CLOSE, overriding the LED
            // chosen above.
            RLog.dTag("TALK_TAG", "speakName讲话人空了");
            speakName = "";
            LEDHelper.get().showLED(LEDHelper.LEDStatus.CLOSE);
        }
        RLog.dTag("TALK_TAG", "讲话人:" + speakName + "/讲话群组:" + speakGroupName);
        // Sticky, so a screen that subscribes later still gets the latest speaker and group.
        EventBus.getDefault().postSticky(new SpeakEvent(speakGroupName, speakName));
    }

    /**
     * Starts empty and is replaced by refreshWatchGroup each time a watch list arrives.
     */
    long[] watchs = new long[0];

    /**
     * Linear scan of the last known watch list for speakGid; a null list counts as not watched.
     */
    private boolean isWatch() {//讲话群组是否在监听列表中
        if (watchs != null) {
            for (long gid : watchs) {
                if (gid == speakGid) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setSpeakBitmap(boolean isSpeak) {//true:正在讲话
        if (isSpeak) {
            ResourcesLoader.get().setBitmap(ivSpeakStatus, "screen_speak.png", R.drawable.screen_speak);
        } else {
            ResourcesLoader.get().setBitmap(ivSpeakStatus, "screen_free.png", R.drawable.screen_free);
        }
    }

    /**
     * Group-state callbacks from the session manager. They refresh this screen and post sticky
     * events for other screens.
     */
    EChatGroupListener eChatGroupListener = new EChatGroupListener() {

        @Override
        public void onCurrentGroupChanged(long gid) {
            RLog.dTag("GROUP_TAG", "EChatGroupListener.onCurrentGroupChanged groupID= " + gid);
            // A non-zero gid means a new current group. Unread counts refresh at once; the screen,
            // speaking state, list, watch list and missed messages refresh in a HandlerUtils.UI
            // runnable.
            if (gid != 0) {
                UnReadMsgManager.get().refresh();
                HandlerUtils.UI(new Runnable() {
                    @Override
                    public void run() {
                        setScreenView("切换当前群组");
                        setSpeakStaus("切换当前群组");
                        loadGroupListData("切换当前群组");
                        PocHelper.get().getWatchGroup("切换当前群组");
                        MissMsgManager.get().clearData("切换当前群组");
                        Group group = PocHelper.get().getGroupByGid(gid);
                        if (group != null) {
                            // The join announcement plays at most once per flagged switch, because
                            // the flag is cleared before speaking. A tap in the popup clears it
                            // beforehand, so that switch is silent.
                            if (GroupControl.get().enableTTSJoinGrop()) {
                                GroupControl.get().setEnableTTSJoinGrop(false);
                                TTSHelper.get().stopTts();
                                TTSHelper.get().tts(StringLoader.get().getString(R.string.join_group, "join_group") + group.getName());
                                SoundManager.playSwitchGroup();
                            }
                            // Only non-temporary groups become lastGroup, the group
                            // EVENT_backlastgroupevent returns to after a single-call group ends.
                            if (group.getType() != Group.GROUP_TEMP) {
                                lastGroup = group;//固定组
                            }
                            try {
                                RLog.dTag("GROUP_TAG", "当前群组:" + group.getName() + "/gid:" + gid + "/lastGroup固定群组:" + (lastGroup == null ? "lastGroup is null" : lastGroup.getName()));
                            } catch (Exception e) {
                                RLog.dTag("GROUP_TAG", e.getMessage());
                            }
                        }
                    }
                }, delayTime);
            } else if (gid == 0) {
                // gid 0 is acted on only when online with an empty group list; these refreshes run
                // directly in the callback, not through HandlerUtils.UI.
                RLog.dTag("GROUP_TAG", "EChatGroupListener.onCurrentGroupChanged groupID=0" + " isOnline=" + PocHelper.get().isOnline());
                if (PocHelper.get().isOnline()) {
                    List<Group> groupList = PocHelper.get().getGroupList();
                    RLog.dTag("GROUP_TAG", "isOnline=" + CollectionUtil.toString(groupList));
                    if (groupList.isEmpty()) {//未关联群组
                        UnReadMsgManager.get().refresh();
                        setScreenView("未关联群组");
                        setSpeakStaus("未关联群组");
                        loadGroupListData("未关联群组");
                        PocHelper.get().getWatchGroup("未关联群组");
                    }
                }
            }
        }

        @Override
        public void onMemberListChanged(long gid) {
            RLog.dTag("GROUP_TAG", "EChatGroupListener.onMemberListChanged groupID= " + gid + "/inGroupGid=" + inGroupGid + "/manager != null is " + (manager != null) + "/currentGroup != null is " + (currentGroup != null));
            // Only a full member-list change for the current group triggers a refresh and the
            // sticky GroupChangeEvent; other groups are ignored.
            if (manager != null && currentGroup != null) {
                if (gid == currentGroup.getGid()) {
                    setScreenView("组内成员全量通知");
                    loadGroupListData("组内成员全量通知");
                    EventBus.getDefault().postSticky(new EventMessage<GroupChangeEvent>(EventCode.EVENT_GroupChangeEvent, new GroupChangeEvent()));
                }
            }
        }

        @Override
        public void onMembersChanged(long gid, long[] add_uids, long[] remove_uids, long[] joined_uids, long[] left_uids) {
            RLog.dTag("GROUP_TAG", "EChatGroupListener.onMembersChanged gid= " + gid + "/强拉add_uids=" + Arrays.toString(add_uids) + "/强拉remove_uids=" + Arrays.toString(remove_uids) + "/用户joind_uids=" + Arrays.toString(joined_uids) + "/用户left_uids=" + Arrays.toString(left_uids) + (currentGroup != null ? "/gid == currentGroup.getGid() is " + (gid == currentGroup.getGid()) : "currentGroup is null") + "/manager != null is " + (manager != null));
            // Joins or leaves post the member-change event. A callback carrying only forced adds
            // or removes posts nothing, though those arrays still go into the event when one is
            // posted.
            if (joined_uids != null && joined_uids.length > 0 || left_uids != null && left_uids.length > 0) {
                //发送成员有变化通知
                GroupChangeEvent groupChangeEvent = new GroupChangeEvent(gid, add_uids, remove_uids, joined_uids, left_uids);
                EventBus.getDefault().postSticky(new EventMessage<GroupChangeEvent>(EventCode.EVENT_member_change, groupChangeEvent));
            }
            // The header count is refreshed for any change in the current group.
            if (currentGroup != null && gid == currentGroup.getGid()) {
                setScreenView("onMembersChanged");
            }
            // In a temporary current group, when a leave brings the member list down to one entry,
            // this client leaves the group too. Example: a two-member temporary group where the
            // other person leaves drops to size 1 and triggers the leave.
            if (left_uids != null && left_uids.length > 0 && manager != null && currentGroup != null && gid == currentGroup.getGid()) {
                List<Member> memberList = manager.getGroupManager().getMemberList(gid);
                Group group = manager.getGroupManager().getGroup(gid);
                if (group != null && group.getType() == Group.GROUP_TEMP) {//当前是临时组
                    RLog.dTag("GROUP_TAG", "有人离开了： 还剩下 " + memberList.size());
                    if (memberList.size() == 1) {
                        int ret = manager.getGroupManager().leaveCurrentGroup();
                        if (EChatStatusCode.SUCCESS == ret) {
                            RLog.dTag("GROUP_TAG", "leaveCurrentGroup群组只剩自己一个人调用");
                            ToastUtils.showShort(StringLoader.get().getString(R.string.group_dissolve, "group_dissolve"));
                        } else {
                            RLog.dTag("GROUP_TAG", "解散群组失败 leaveCurrentGroup=" + ret);
                        }
                    }
                }
            }
        }
    };
    /**
     * Group-list change callback. Its work runs in a HandlerUtils.UI runnable and returns early
     * when manager is null or no current group exists.
     */
    EChatListChangeListener eChatListChangeListener = new EChatListChangeListener() {
        @Override
        public void onChanged() {//群组列表发生变化
            RLog.dTag("GROUP_TAG", "EChatListChangeListener.onChanged 群组变化回调 群组列表变更");
            HandlerUtils.UI(new Runnable() {
                @Override
                public void run() {
                    RLog.dTag("GROUP_TAG", "manager == null is " + (manager == null));
                    if (manager == null)
                        return;
                    // The current group is re-read because a list change can move or end it.
                    currentGroup = manager.getGroupManager().getCurrentGroup();
                    RLog.dTag("GROUP_TAG", "currentGroup == null is " + (currentGroup == null));
                    if (currentGroup != null) {
                        setScreenView("群组列表变更");
                        if (currentGroup != null && currentGroup.getType() != Group.GROUP_TEMP) {
                            lastGroup = currentGroup;
                            RLog.dTag("GROUP_TAG", "lastGroup固定群组:" + lastGroup.getName());
                        } else if (currentGroup != null && !TempGroupMananger.get().contain(currentGroup.getGid())) {
                            // A temporary group not yet tracked is added to TempGroupMananger only
                            // when its name equals the current user's name.
                            if (null != currentUser && currentUser.getName().equals(currentGroup.getName())) {
                                TempGroupMananger.get().add(currentGroup.getGid());
                            }
                        }
                        // After the refreshes, two sticky GroupChangeEvent codes are posted so
                        // screens listening for either one reload.
                        UnReadMsgManager.get().refresh();
                        loadGroupListData("群组列表变更");
                        PocHelper.get().getWatchGroup("群组列表变更");
                        EventBus.getDefault().postSticky(new EventMessage<GroupChangeEvent>(EventCode.EVENT_GroupChangeEvent, new GroupChangeEvent()));
                        EventBus.getDefault().postSticky(new EventMessage<GroupChangeEvent>(EventCode.EVENT_GroupChangeEvent2, new GroupChangeEvent()));
                        RLog.dTag("GROUP_TAG", currentGroup == null ? "currentGroup is null" : "currentGroup is GROUP_TEMP " + (currentGroup.getType() == Group.GROUP_TEMP));
                        // For temporary groups a call record and a temp-member message are
                        // produced, throttled to one per second.
                        if (currentGroup != null && currentGroup.getType() == Group.GROUP_TEMP) {
                            long currentTimeMillis = System.currentTimeMillis();
                            // Example: handled at t = 5000 ms, a change at 5600 ms is dropped and
                            // one at 6100 ms is handled, resetting temptime.
                            if (currentTimeMillis - temptime < 1000) {
                                return;
                            }
                            //此处通知调度台
                            temptime = currentTimeMillis;
                            List<Member> memberList = PocHelper.get().getMemberList(currentGroup.getGid());
                            RLog.dTag("GROUP_TAG", "加入临时群组 " + currentGroup + "/memberList=" + CollectionUtil.toString(memberList));
                            if (!memberList.isEmpty()) {
                                // Names are joined with "、" between entries and none at the end.
                                // Example: [A, B, C] gives "A、B、C".
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int i = 0; i < memberList.size(); i++) {
                                    String name = memberList.get(i).getUser().getName();
                                    stringBuffer.append(name);
                                    if (i != memberList.size() - 1) {
                                        stringBuffer.append("、");
                                    }
                                }
                                String memberName = stringBuffer.toString();
                                RLog.dTag("GROUP_TAG", "、拼接的群组名=" + memberName);
                                String gname = currentGroup.getName();
                                int call_type = 2;
                                // For a single-call group, the joined member names replace the
                                // group name and the call type is 1. Otherwise the group name is
                                // kept with type 2, and AppKeys.key_call_type is set to -1.
                                if (PocHelper.get().isSingleGroup(currentGroup)) {
                                    gname = memberName;
                                    call_type = 1;
                                } else {
                                    AppKeys.key_call_type = -1;
                                }

                                RLog.dTag("GROUP_TAG", "groupName=" + gname);
                                // The record uses the member-name title and call type 1 for a
                                // single-call group, or the group name and type 2 otherwise, as
                                // chosen above.
                                CallUtils.setCallMembers(callRecordHelper, currentGroup.getGid(), gname, memberList, call_type);
                                PocApi.getMessageManager().handleTempPeopleMessage(currentGroup.getGid(), AppStore.getUid(), memberName);
                            }

                        }
                    }
                }
            }, delayTime);


        }
    };
    /**
     * Time in milliseconds of the last handled temporary-group notification. It starts at 0, so
     * the first one always passes the throttle.
     */
    private long temptime = 0;

    /**
     * Watch-group callbacks do no UI work themselves. Each one is re-posted as a sticky EventBus
     * message with its data, and onMessage turns it into a refresh or a new query.
     */
    EchatWatchGroupListener listener = new EchatWatchGroupListener() {
        @Override
        public void onWatchGroupResult(long uid) {
            RLog.dTag("GROUP_TAG", "监听群组变化 监听单个群组onWatchGroupResult: gid=" + uid);
        }

        @Override
        public void onWatchGroupEx(long gid_count, long[] gids) {//批量监听群组
            RLog.dTag("GROUP_TAG", "监听群组变化 批量监听群组onWatchGroupEx : gid_count=" + gid_count + "/gids=" + Arrays.toString(gids));
            EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_onWatchGroupEx, new WatchGroupBean(gid_count, gids)));
        }

        @Override
        public void onGetWatchGroupResult(long num, long[] gids) {//获取监听列表
            RLog.dTag("GROUP_TAG", "onGetWatchGroupResult: num=" + num + "/gids=" + Arrays.toString(gids));
            EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_onGetWatchGroupResult, new WatchGroupBean(num, gids)));

        }

        @Override
        public void onAddWatchGroupResult(long[] addgids, long add_gid_count, long[] gids, long longgid_count) {//增加监听群组回调
            RLog.dTag("GROUP_TAG", "onAddWatchGroupResult:  /addgids=" + Arrays.toString(addgids) + "/add_gid_count=" + add_gid_count + "/gids=" + Arrays.toString(gids) + "/longgid_count=" + longgid_count);
            EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_onAddWatchGroupResult, new OperationWatchGroupBean(addgids, add_gid_count, gids, longgid_count)));

        }

        @Override
        public void onRemoveWatchGroupResult(long[] rmgids, long rm_gid_count, long[] gids, long longgid_count) {//移除监听群组回调
            RLog.iTag("GROUP_TAG", "onRemoveWatchGroupResult:  /rmgids=" + Arrays.toString(rmgids) + "/rm_gid_count=" + rm_gid_count + "/gids=" + Arrays.toString(gids) + "/longgid_count=" + longgid_count);
            EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_onRemoveWatchGroupResult, new OperationWatchGroupBean(rmgids, rm_gid_count, gids, longgid_count)));
        }
    };
    /**
     * Gid of the group the current speaker talks in. It is -1 until a member starts speaking, and
     * it is not reset when talk stops.
     */
    private long speakGid = -1;
    /**
     * Set to the localized "me" string by onStartSpeak and to the member name by member callbacks.
     * setSpeakStaus clears it when idle.
     */
    private String speakName = "";
    /**
     * Talk-state callbacks. State fields are set inside HandlerUtils.UI runnables, and
     * setSpeakStaus is then called to redraw from EChat's flags.
     */
    EChatTalkListener eChatTalkListener = new EChatTalkListener() {

        @Override
        public void onStartSpeak() {//抢到权限 自己开始说话 回调
            RLog.dTag("TALK_TAG", "抢到话语权，自己开始讲话");
            HandlerUtils.UI(new Runnable() {
                @Override
                public void run() {
                    // Both the old and new media players are stopped before this client transmits,
                    // so recorded audio does not play into the talk.
                    PocHelper.get().stopPlayAudioFile();//停止现在正在播放音乐,老版本多媒体
                    AudioPlayManager.stop();//停止现在正在播放音乐 新版本多媒体
                    EvdenorInterfaceManager.getInstance().sendEvdenorStatus(false);
                    YanTonDevice.start("null");
                    speakName = StringLoader.get().getString(R.string.me, "me");
                    setSpeakStaus("自己抢到话权");
                }
            });
        }

        @Override
        public void onStopSpeak() {//自己停止讲话
            RLog.dTag("TALK_TAG", "自己停止讲话");
            HandlerUtils.UI(new Runnable() {
                @Override
                public void run() {
                    EvdenorInterfaceManager.getInstance().sendEvdenorStatus(true);
                    YanTonDevice.end();
                    setSpeakStaus("自己停止讲话");
                }
            });
        }

        @Override
        public void onMemberStartSpeak(final long uid, String name, final long gid, final String gname) {//其他人开始讲话
            RLog.dTag("TALK_TAG", " 成员开始讲话 /讲话人id: " + uid + "/讲话人:" + name + "/群组id:" + gid + "/群组名称:" + gname);
            HandlerUtils.UI(new Runnable() {
                @Override
                public void run() {
                    // The speaker fields change in the runnable, while the stop-playback calls
                    // below run straight away in the callback. setSpeakStaus is not called here;
                    // the redraw comes with onStartPlayingSound.
                    speakGid = gid;
                    speakName = name;
                }
            });
            PocHelper.get().stopPlayAudioFile();//停止现在正在播放音乐,多媒体 老版本
            AudioPlayManager.stop();//停止现在正在播放音乐 新版本
        }

        @Override
        public void onMemberStopSpeak(final long uid, String name, final long gid, final String gname) {
            RLog.dTag("TALK_TAG", "他人停止讲话,或者调度台下发语音广播打断 /讲话人id: " + uid + "/讲话人:" + name + "/群组id:" + gid + "/群组名称:" + gname);
            handleStopSound(gname);
        }

        @Override
        public void onStartPlayingSound(final long uid, String name, final long gid, final String gname) {//组内有人在讲话了
            RLog.dTag("TALK_TAG", "onStartPlayingSound成员开始讲话/讲话人id: " + uid + "/讲话人:" + name + "/群组id:" + gid + "/群组名称:" + gname);
            HandlerUtils.UI(new Runnable() {
                @Override
                public void run() {
                    speakGid = gid;
                    speakName = name;
                    PocHelper.get().stopPlayAudioFile();//停止现在正在播放音乐
                    AudioPlayManager.stop();//停止现在正在播放音乐 新版本多媒体

                    // When EvdenorInterfaceManager is initialized and declines the incoming audio,
                    // playback is muted and the status redraw and device start are skipped.
                    // Otherwise mute is cleared before redrawing.
                    if (EvdenorInterfaceManager.getInstance().isInit()) {
                        if (!EvdenorInterfaceManager.getInstance().isHandleIncomingCall(false)) {
                            EChat.getInstance().setMute(true);
                            return;
                        }
                        EChat.getInstance().setMute(false);
                    }
                    setSpeakStaus("成员开始讲话");
                    RLog.dTag("TALK_TAG", "onStartPlayingSound成员开始讲话/讲话人id: " + uid + "/讲话人:" + name + "/群组id:" + gid + "/群组名称:" + gname);
                    // The device start marker receives the speaker's uid as a string; for this
                    // client's own talk the literal "null" is passed instead.
                    YanTonDevice.start(uid + "");
                }
            });

        }

        @Override
        public void onStopPlayingSound(final long uid, String name, final long gid, final String gname) {
            RLog.dTag("TALK_TAG", "onStopPlayingSound他人停止讲话/讲话人id: " + uid + "/讲话人:" + name + "/群组id:" + gid + "/群组名称:" + gname);
            handleStopSound(gname);
        }
    };

    /**
     * Shared by both stop callbacks: it signals the interface manager, ends the device marker and
     * redraws from EChat's flags in a HandlerUtils.UI runnable.
     */
    private void handleStopSound(final String gname) {
        HandlerUtils.UI(new Runnable() {
            @Override
            public void run() {
                EvdenorInterfaceManager.getInstance().sendEvdenorStatus(true);
                YanTonDevice.end();
                setSpeakStaus("他人停止讲话");
            }
        });
    }

    /**
     * Leaving the screen ends any talk started from the on-screen button and cancels a pending
     * long-press SOS, so neither continues while stopped.
     */
    @Override
    protected void onStop() {
        PttHelper.getPttHelper().stopTalk("appSpeak");
        myHandler.removeMessages(sos_time);
        super.onStop();
    }

    /**
     * Listeners are removed and unread data cleared before super.onDestroy. Logout happens only
     * when the last service configuration had video enabled.
     */
    @Override
    protected void onDestroy() {
        unInitListener();
        UnReadMsgManager.get().clearData();
        super.onDestroy();
        // availableService is null until the first service event arrives, and in that case no
        // logout happens.
        if (availableService != null && availableService.isVedioEnable()) {
            RLog.dTag("GROUP_TAG", "MainActivity onDestory");
            PocHelper.get().logout();
        }
    }

    /**
     * Reverses initListener, closes audio and also stops the floating button service started in
     * initData.
     */
    private void unInitListener() {
        ReceiverHelper.get().unRegisterReceiver();
        DevcieConfig.unRegisterReceiver();
        removeManagerListener();
        EventHelp.get().unRegister();
        AudioHelper.getInstance().close();
        ConfigSDk.get().removeRegister();
        FlyPocBtnService.stop(this);
    }


    @Override
    public boolean useBusEvent() {
        return true;
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long touchTime = 0;

    /**
     * Back first closes any open popup. Otherwise a second press within 2000 ms sends a HOME
     * intent instead of finishing the activity. Example: presses at 0 and 1500 ms go home; presses
     * at 0 and 2500 ms show the hint twice.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        RLog.iTag("KEY_EVENT_TAG", "keyCode= " + keyCode);
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == 4) {//返回键
            if (popupVolum != null && popupVolum.isShowing() || popupGroupList != null && popupGroupList.isShowing() || popupOtherList != null && popupOtherList.isShowing()) {
                closeAllPOP();
                return true;
            } else {
                long currentTime = System.currentTimeMillis();
                if ((currentTime - touchTime) >= 2000) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.app_logout, "app_logout"));
                    touchTime = currentTime;
                } else {
                    Intent in = new Intent();
                    in.setAction(Intent.ACTION_MAIN);
                    in.addCategory(Intent.CATEGORY_HOME);
                    startActivity(in);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Single-call invite callbacks, relayed to the call screens as sticky EventBus messages.
     */
    EchatInviteResponseListener echatInviteResponseListener = new EchatInviteResponseListener() {
        @Override
        public void onInvite(long invite_id, int result, long[] invitees, long size) {
            RLog.dTag("TALK_TAG", "发送单呼请求/invite_id=" + invite_id + "/result：" + result + "/invitee:" + Arrays.toString(invitees) + "/size:" + size);
            // A sent event with the invite id is always posted. Result -1 also posts a failure,
            // and -2 also posts a call-receive marked accepted.
            EventBus.getDefault().postSticky(new EventMessage<Long>(EventCode.EVENT_call_send, invite_id));
            if (result == -1) {
                EventBus.getDefault().postSticky(new EventMessage<Long>(EventCode.EVENT_call_failure));
            } else if (result == -2) {
                EventBus.getDefault().postSticky(new EventMessage<CallResponseBean>(EventCode.EVENT_call_receive, new CallResponseBean(true, invite_id)));
            }
        }

        @Override
        public void onResponesInvite(int result) {//服务端返回的结果
            RLog.dTag("TALK_TAG", " 单呼 onResponesInvite result：" + result);
        }

        @Override
        public void onPushInvite(long invite_id, long inviter, int with_audio, int with_video, String msg) {//收到单呼请求
            RLog.dTag("TALK_TAG", "收到单呼请求 invite_id: " + invite_id + " inviter：" + inviter + " with_audio:" + with_audio + " with_video:" + with_video + " msg:" + msg + " AppKeys.Key_is_call_waiting=" + AppKeys.Key_is_call_waiting + " AppKeys.Key_is_call=" + AppKeys.Key_is_call + " 是否开启免打扰=" + ConfigLoader.get().getNodisturbEnable() + " 自动应答模式开关=" + ConfigLoader.get().getAutoanswerEnable());
            // Incoming invites are decided in a fixed order: busy with a call is rejected and
            // recorded, do-not-disturb is rejected and recorded, auto-answer accepts and sets call
            // type 1, and anything else wakes the screen and shows the call dialog.
            if (AppKeys.Key_is_call_waiting || AppKeys.Key_is_call) {//正在呼叫或等待中,拒接
                manager.getTalkManager().SendResponseInvite(invite_id, false, inviter);
                CallUtils.setCallMembers(callRecordHelper, inviter, 2);
            } else if (ConfigLoader.get().getNodisturbEnable()) {//是否开启免打扰,
                manager.getTalkManager().SendResponseInvite(invite_id, false, inviter);
                CallUtils.setCallMembers(callRecordHelper, inviter, 2);
            } else if (ConfigLoader.get().getAutoanswerEnable()) {
                manager.getTalkManager().SendResponseInvite(invite_id, true, inviter);
                AppKeys.key_call_type = 1;
            } else {
                Utils.wakeUpAndUnlock(ContextHelper.get().context());
                CallDialogActivity.start(MainActivity.this, invite_id, inviter);
            }
        }

        @Override
        public void onPushResponseInvite(long invite_id, long inviter, int accept) {
            RLog.dTag("TALK_TAG", "echatInviteResponseListener::onPushResponseInvite", "invite_id:::" + invite_id, "inviter：" + inviter, "accept:" + accept);
            // accept 1 sets the call type to 0; any other value records the call with type 2.
            // Either way a call-receive event carries the accepted flag.
            if (accept == 1) {
                AppKeys.key_call_type = 0;
            } else {
                CallUtils.setCallMembers(callRecordHelper, inviter, 2);
            }
            CallResponseBean callResponseBean = new CallResponseBean(accept == 1, invite_id);
            EventBus.getDefault().postSticky(new EventMessage<CallResponseBean>(EventCode.EVENT_call_receive, callResponseBean));
        }

        @Override
        public void onInviteTimeOut() {//呼叫超时
            RLog.dTag("TALK_TAG", " 单呼 onInviteTimeOut 请求超时");
        }

        @Override
        public void onResponeseInviteTimeOut() {//响应超时
            RLog.dTag("TALK_TAG", " 单呼 onResponeseInviteTimeOut 响应超时");
        }
    };
    /**
     * Set by setSpeakStaus and carried in every SpeakEvent. It stays null until the first status
     * pass that knows a group.
     */
    private String speakGroupName;
    /**
     * Written by the group callbacks for non-temporary groups and read by EVENT_backlastgroupevent
     * to rejoin.
     */
    private Group lastGroup;//上次的固定群组

    /**
     * Places the slider and percentage from the current audio state, using the same scale as the
     * drag listener.
     */
    private void setVolumeBar() {
        int maxVolume = AudioHelper.getInstance().getMaxVolume();
        int rsvalue = AudioHelper.getInstance().getCurrenVolume();
        int systemMaxVolume = AudioHelper.getInstance().getSystemMaxVolume();
        int i;//数值
        RLog.d("RangeSeekBar maxVolume=" + maxVolume + "/syscurrenvolume=" + rsvalue + "/systemMaxVolume=" + systemMaxVolume + "/getAmpRate=" + AudioHelper.getInstance().getAmpRate() + "/systemMaxVolume=" + AudioHelper.getInstance().getAmpRateMax());
        // In amplify mode the stream is forced to the system maximum and the slider sits past it.
        // Example: system max 15, amp max 5, amp 2 puts the slider at 17 and shows (2 / 5 * 100) +
        // 100 = 140%.
        if (AudioHelper.getInstance().isAdjustAmpRate()) {//是否处于增音模式
            if (rsvalue != systemMaxVolume) {
                AudioHelper.getInstance().setStreamVolume(systemMaxVolume);//系统调成最大值
            }
            i = (int) (AudioHelper.getInstance().getAmpRate() * 1.0f / AudioHelper.getInstance().getAmpRateMax() * 100) + 100;//当前增益比例
            rsvalue = AudioHelper.getInstance().getSystemMaxVolume() + AudioHelper.getInstance().getAmpRate();
        } else {
            // Normal mode: the percentage is the stream share. Example: volume 9 of 15 shows 60%.
            i = (int) (rsvalue * 1.0f / systemMaxVolume * 100);
        }
        tv_volume.setText(i + "%");
        seekbar.setValue(rsvalue);
        RLog.d("RangeSeekBar i=" + i + "/value=" + rsvalue);
    }

    /**
     * Each listener is removed and its field then set to null. This happens only when manager is
     * non-null; otherwise the fields stay assigned.
     */
    private void removeManagerListener() {
        if (manager != null) {
            manager.getTalkManager().removeTalkListener(eChatTalkListener);
            eChatTalkListener = null;
            manager.getGroupManager().removeGroupListListener(eChatListChangeListener);
            eChatListChangeListener = null;
            manager.getGroupManager().removeGroupListener(eChatGroupListener);
            eChatGroupListener = null;
            manager.getGroupManager().removeWatchGroupListener(listener);
            listener = null;
            manager.getTalkManager().removeInviteResponseListener(echatInviteResponseListener);
            echatInviteResponseListener = null;
        }
    }

    /**
     * Each return to the screen clears the icon badge, resets the play type and session location,
     * refreshes video settings and reopens the upgrade screen while a forced update is pending.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UnReadMsgManager.get().clearIconDotAndNotify();
        AudioHelper.getInstance().setPlayStype("主界面可见");
        // Reset to 0 whenever the home screen is visible again.
        AppKeys.key_session_location = 0;
        Utils.refreshVideoParameter();
        if (UpgradeHelper.get().isForceUpdata()) {
            startActivity(new Intent(this, upgradeActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

    }

    /**
     * Sticky subscription on the main thread: the last event of each class is also delivered when
     * the subscriber registers, so these cases can run for events posted earlier.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage messageEvent) {//实时监听
        switch (messageEvent.getCode()) {
            case EventCode.EVENT_session_refresh_dot:
                refreshDot();
                break;
            case EventCode.EVENT_refresh_sceen:
                RLog.dTag("GROUP_TAG", "按下ptt时 群组空了   ptt刷新界面");
                setScreenView("ptt刷新界面");
                break;
            case EventCode.EVENT_stopAnima:
                stopAnima();
                break;
            case EventCode.EVENT_startAnima:
                startAnima();
                break;
            case EventCode.EVENT_closeAllpop:
                closeAllPOP();
                break;
            case EventCode.EVENT_refresh_groupList:
                loadGroupListData("区域群组");
                PocHelper.get().getWatchGroup("区域群组");
                break;
            case EventCode.EVENT_net_status://网络变化
                RLog.dTag("ENV_CONFIG_TAG", "网络变化： " + NetworkUtils.isConnected());
                // On reconnect the group list is re-requested. Only after a recorded disconnect
                // does it also refresh the header and server address, and reload the popup list
                // 5000 ms later.
                if (NetworkUtils.isConnected()) {
                    manager = PocHelper.get().manager();
                    if (manager != null) {
                        if (manager.getGroupManager() != null) {
                            manager.getGroupManager().requestGroupList();
                            RLog.dTag("GROUP_TAG", "网络连上以后同步群组信息requestGroupList");
                        }
                    }
                    if (hasDisconnect) {
                        hasDisconnect = false;
                        setScreenView("断网重连");
                        RLog.dTag("ENV_CONFIG_TAG", "断网重连以后 获取多媒体IP+PORT = " + EChat.getInstance().getMMSIpPort());
                        getServerIP();
                        HandlerUtils.UI(new Runnable() {
                            @Override
                            public void run() {
                                loadGroupListData("断网重连");
                            }
                        }, 5000);
                    }
                } else {
                    // On disconnect the header shows no group, polling begins and a running talk
                    // animation is stopped.
                    hasDisconnect = true;
                    notNetworkShow();
                    if (null != rotate && rotate.hasStarted()) {
                        stopAnima();
                    }
                }
                break;
            case EventCode.EVENT_get_sos_status://SOS开关
                if (iv_sos == null) {
                    return;
                }
                SOSSwitchStatusBean obj = (SOSSwitchStatusBean) messageEvent.getData();
                // SOS shows only when both the server switch and the local config enable it.
                if (obj.getData().isAtLaunchSwitchStatus() && ConfigLoader.get().getSosEnable()) {
                    iv_sos.setVisibility(View.VISIBLE);
                } else {
                    iv_sos.setVisibility(View.GONE);
                }
                break;
            case EventCode.EVENT_ChangeName://更新昵称
                ChangeNameEvent changeNameEvent = (ChangeNameEvent) messageEvent.getData();
                RLog.dTag("ENV_CONFIG_TAG", "before = " + tvUserName.getText().toString() + "/after=" + changeNameEvent.getName());
                tvUserName.setText(changeNameEvent.getName());
                break;
            case EventCode.EVENT_echatMessage_refrsh_watch:
                PocHelper.get().getWatchGroup("公版库断网重连");
                setScreenView("公版库断网重连");
                break;
            case EventCode.EVENT_backlastgroupevent://单呼群组解散后回到上一个固定群组
                if (manager == null) {
                    return;
                }
                RLog.dTag("GROUP_TAG", "散了单呼群组,进入上一个群组lastGroup:", (lastGroup != null ? lastGroup.getName() : "空了"));
                RLog.dTag("TALK_TAG", "散了单呼群组,进入上一个群组lastGroup:", (lastGroup != null ? lastGroup.getName() : "空了"));
                // The last fixed group is rejoined only when it differs from the current one; a
                // failed join is silent.
                if (lastGroup != null && currentGroup != null && lastGroup.getGid() != currentGroup.getGid()) {
                    int ret = manager.getGroupManager().joinGroup(lastGroup.getGid());
                    if (ret == EChatStatusCode.SUCCESS) {
                        RLog.dTag("GROUP_TAG", "散了单呼群组,进入上一个群组");
                        RLog.dTag("TALK_TAG", "散了单呼群组,进入上一个群组");
                    }
                }
                break;
            case EventCode.EVENT_SetStreamType:
                setVolumeStream();
                break;
            case EventCode.EVENT_SetVolumeNum:
                setVolumeBar();
                break;
            case EventCode.EVENT_Call:
                setSpeakStaus("来电话了");
                break;
            case EventCode.EVENT_SetAudioEnableEvent://强拉摇闭
                SetAudioEnableEvent audioenable = (SetAudioEnableEvent) messageEvent.getData();
                if (audioenable == null)
                    return;
                // The audio-enable flag is saved before the view check, so it is stored even when
                // the screen has no overlay bound.
                SPUtils.put(AppKeys.isAudioEnable, audioenable.isAudioEnable());
                RLog.dTag("GROUP_TAG", "摇闭状态改变: isAudioEnable=" + audioenable.isAudioEnable());
                if (ivIntercomShielding == null) {
                    return;
                }
                ivIntercomShielding.setVisibility(audioenable.isAudioEnable() ? View.INVISIBLE : View.VISIBLE);
                // When audio is disabled while in a single-call group, this client leaves that
                // group and toasts only if the leave succeeds.
                if (!audioenable.isAudioEnable() && PocHelper.get().isSingleGroup(currentGroup)) {//如果在单呼群组中被摇闭了，则解散群组
                    if (manager != null && manager.getGroupManager().leaveCurrentGroup() == EChatStatusCode.SUCCESS) {
                        RLog.dTag("GROUP_TAG", "如果在单呼群组中被摇闭了，则解散群组 摇闭状态改变: isAudioEnable=" + audioenable.isAudioEnable());
                        ToastUtils.showShort(StringLoader.get().getString(R.string.group_dissolve, "group_dissolve"));//群组已解散
                    }
                }
                break;
            case EventCode.EVENT_ishotkeySpeak:
                HotKeySpeak hotKeySpeak = (HotKeySpeak) messageEvent.getData();
                // The hot key follows the same start and stop path as the on-screen PTT, using the
                // "HotKeySpeak" tag.
                if (hotKeySpeak.isSpeaking()) {
                    closeAllPOP();
                    PttHelper.getPttHelper().startTalk("HotKeySpeak");
                } else {
                    PttHelper.getPttHelper().stopTalk("HotKeySpeak");
                }
                break;
            case EventCode.EVENT_SatelliteNumber:
                SatelliteNumberEvent satellite = (SatelliteNumberEvent) messageEvent.getData();
                if (tvConnect == null)
                    return;
                tvConnect.setText(String.valueOf(satellite.getConnectNum()));
                tvTotal.setText(String.valueOf(satellite.getTotal()));
                break;
            case EventCode.EVENT_real_time_speed:
                if (tv_speed != null) {
                    tv_speed.setText(messageEvent.getData() + "");
                }
                break;
            case EventCode.EVENT_refresh_dot:
            case EventCode.EVENT_enter_group_msg:
                refreshDot();
                break;
            // Opening dispatch messages hides the badge and time label and restores the default
            // board text.
            case EventCode.EVENT_enter_dispatch_msg:
                tv_time.setVisibility(View.INVISIBLE);
                tv_time.setText(TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT_HHMM));
                tv_new_board.setText(StringLoader.get().getString(R.string.board_none, "board_none"));
                iv_other_dot.setVisibility(View.INVISIBLE);
                iv_other_dot.setText("");
                break;
            case EventCode.EVENT_refresh_dispatch_msg:
                refreshDispatchDot();
                ttsDispatchMsg((EchatMessage) messageEvent.getData());
                break;
            // A batch-watch result is not applied directly. The list is queried again and the
            // answer arrives as EVENT_onGetWatchGroupResult.
            case EventCode.EVENT_onWatchGroupEx://批量监听群组
                PocHelper.get().getWatchGroup("批量监听群组");
                break;
            case EventCode.EVENT_onGetWatchGroupResult://查询监听群组
                WatchGroupBean watchGroupBean = (WatchGroupBean) messageEvent.getData();
                refreshWatchGroup(watchGroupBean.getNum(), watchGroupBean.getGids(), "查询监听群组");
                break;
            // Add and remove results both carry the full watch list and its count, so
            // refreshWatchGroup recomputes from scratch.
            case EventCode.EVENT_onAddWatchGroupResult://添加监听群组回调
            case EventCode.EVENT_onRemoveWatchGroupResult://移除监听群组回调
                OperationWatchGroupBean operationWatchGroupBean = (OperationWatchGroupBean) messageEvent.getData();
                refreshWatchGroup(operationWatchGroupBean.getLonggid_count(), operationWatchGroupBean.getGids(), "添加或移除监听群组");
                break;
            default:
                break;
        }
    }

    private void ttsDispatchMsg(EchatMessage echatMessage) {
    }

    /**
     * Shows the dispatch badge with the time and broadcast text while unread dispatch messages
     * exist; a count of 0 hides only the badge.
     */
    private void refreshDispatchDot() {
        if (iv_other_dot == null) {
            return;
        }
        int number = UnReadMsgManager.get().getDispatchUnm();
        if (number > 0) {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT_HHMM));
            tv_new_board.setText(StringLoader.get().getString(R.string.broadcastmsg, "broadcastmsg"));
            iv_other_dot.setVisibility(View.VISIBLE);
            // Counts above 99 show "···". Example: 120 shows "···" and 7 shows "7".
            iv_other_dot.setText(number > 99 ? "···" : "" + number);
        } else {
            iv_other_dot.setVisibility(View.INVISIBLE);
            iv_other_dot.setText("");
        }
    }

    /**
     * The indicator row shows only when at least two of the video, dispatch and map entries are
     * visible. Example: video and map visible gives 2, so the row shows.
     */
    private void flagIsShow() {
        int num = 0;
        if (rl_video.getVisibility() == View.VISIBLE) {
            num++;
        }
        if (rl_other.getVisibility() == View.VISIBLE) {
            num++;
        }
        if (rl_map.getVisibility() == View.VISIBLE) {
            num++;
        }
        rl_flag.setVisibility(num < 2 ? View.GONE : View.VISIBLE);
    }

    /**
     * Sticky main-thread handler for PocApi messages; a null message is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Message(PocApiMessage msg) {
        if (msg == null)
            return;
        switch (msg.getCode()) {
            // An unread notice refreshes the dispatch badge, rebuilds missed messages and then
            // refreshes the message badge.
            case PocApiCode.EVENT_echatMessage_unRead:
                refreshDispatchDot();
                LogUtil.d("MULTI_MEDIA_MSG_TAG", "刷新漏话消息=" + msg.getData());
                MissMsgManager.get().initData();
                refreshDot();
                break;
            case PocApiCode.EVENT_ptt_aduio_msg_get_offline_notify:
                MissMsgManager.get().initData();
                refreshDot();
                break;
            case PocApiCode.EVENT_ForwardSuccess:
                ToastUtils.showShort(StringLoader.get().getString(R.string.send_msg_success_forward, "send_msg_success_forward"));//消息发送成功，正在转发
                break;
            // Each missed message found is stored with its offline flag. The pre-notify case below
            // clears the old set before a new batch arrives.
            case PocApiCode.EVENT_find_offline_miss_msg:
                UnReadMsg unReadMsg = (UnReadMsg) msg.getData();
                MissMsgManager.get().putData(unReadMsg.getEchatMessage(), unReadMsg.isOffline());
                break;
            case PocApiCode.EVENT_ptt_aduio_msg_get_offline_notify_pre:
                MissMsgManager.get().clearData("收到新的离线消息后，清空老的离线消息");
                break;
            case PocApiCode.EVENT_echatSession_unRead:
                LogUtil.d("MULTI_MEDIA_MSG_TAG", msg);
                refreshDot();
                break;
            // Disabled locations are dropped. Enabled ones are reported to EChat with the current
            // time as the timestamp.
            case PocApiCode.EVENT_location:
                ConfigLocation configLocation = (ConfigLocation) msg.getData();
                if (configLocation != null) {
                    RLog.dTag("LOCATION_TAG", "configLocation=" + configLocation + "/configLocation.isEnable()=" + configLocation.isEnable());
                    if (!configLocation.isEnable()) {
                        return;
                    }
                    long timestamp = System.currentTimeMillis();
                    EChat.getInstance().notityLocationsInfo_extend(configLocation.getLongitude(), configLocation.getLatitude(), configLocation.getSpeed(), configLocation.getType(), configLocation.getAltitude(), configLocation.getLocationType(), timestamp);
                    RLog.dTag("LOCATION_TAG", "configLocation_end 终端上报时间戳=" + timestamp + " " + configLocation);
                    LogUtil.d("LOCATION_TAG", "定位类型:" + LocationUtil1.defaultLocationTypeString() + " ;定位数据:" + configLocation);
                    LocationService locationService = PocApi.getLocationManager().getLocationService();
                    if (locationService != null && locationService.getClient() != null) {
                        RLog.dTag("LOCATION_TAG", "coorType=" + locationService.getClient().getLocOption().getCoorType() + "/" + locationService.getOption().getCoorType() + "/" + locationService.getDefaultLocationClientOption().getCoorType());
                    } else {
                        RLog.dTag("LOCATION_TAG", "locationService != null " + (locationService != null));
                    }
                } else {
                    RLog.dTag("LOCATION_TAG", "configLocation is null");
                }
                break;
            // Applies the server's service switches to the home screen, the group list and
            // area-group handling.
            case PocApiCode.EVENT_AvailableService:
                availableService = (AvailableService) msg.getData();
                LogUtil.d("ENV_CONFIG_TAG", "服务设置中的多媒体消息,区域群组, 实时视频,层级调度等开关:\n" + availableService);
                if (availableService != null && ll_input != null && rl_video != null) {
                    // When media is off on the server or in local config, session unread counts
                    // are cleared and the badge is refreshed.
                    if (!availableService.isMedieaEnable() || !ConfigLoader.get().getMediaServerEnable()) {//多媒体关闭,清空未读消息
                        UnReadMsgManager.get().cleanSessionUnRead();
                        refreshDot();
                    }
                    // The input row is hidden whenever this event arrives, whatever initView set
                    // from AppKeys.key_isPTT360.
                    ll_input.setVisibility(View.GONE);
                    // Video now also needs the server switch, on top of the config flag and
                    // AppKeys.key_ishowVideo checked at start-up.
                    rl_video.setVisibility(ConfigLoader.get().getVideoServiceEnable() && availableService.isVedioEnable() && AppKeys.key_ishowVideo ? View.VISIBLE : View.GONE);
                    flagIsShow();
                    GroupControl.get().setAreaEnaable(availableService.isAreaGroupEnable());
                    if (groupsFixationList != null)
                        loadGroupListData("区域群组功能服务配置");
                    // With area groups off while the current group is of type 4, the first
                    // GROUP_NORMAL group in the list is joined. Example: a list of area, normal A,
                    // normal B joins A.
                    if (!availableService.isAreaGroupEnable()) {
                        Group curremtgroup = PocHelper.get().getCurrentGroup();
                        RLog.dTag("GROUP_TAG", "当前群组 " + curremtgroup);
                        if (curremtgroup != null && curremtgroup.getType() == 4 && !groupsFixationList.isEmpty()) {
                            for (GroupBean normalgroup : groupsFixationList) {
                                if (normalgroup.getGroupType() == Group.GROUP_NORMAL) {
                                    EChat.getInstance().joinGroup(normalgroup.getGid());
                                    RLog.dTag("GROUP_TAG", "区域群组不可用,当前群组是区域群组,切到第一个固定群组");
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            case PocApiCode.EVENT_session_refresh_member:
                SessionNotifyBean sessionNotifyBean = (SessionNotifyBean) msg.getData();
                if (sessionNotifyBean == null) {
                    return;
                }
                if (sessionNotifyBean.getData() == null)
                    return;
                // For operation type 5, when this user's uid is no longer among the members, that
                // session's unread count is removed.
                if (sessionNotifyBean.getData().getOptType() == 5 && !sessionNotifyBean.getData().getMemberUids().contains(AppStore.getUid())) {
                    UnReadMsgManager.get().removeSessionUnRead(sessionNotifyBean.getData().getSessionId());
                }
                break;
        }
    }

    /**
     * The badge shows normal and session unread combined. Counts are read and logged before the
     * view check, and above 99 the badge shows "···".
     */
    private void refreshDot() {
        int normalTotalNum = UnReadMsgManager.get().getNormalTotalNum();
        int sessionTotalNum = UnReadMsgManager.get().getSessionTotalNum();
        int num = normalTotalNum + sessionTotalNum;
        RLog.dTag("MULTI_MEDIA_MSG_TAG", "刷新未读数量 " + "/getNormalTotalNum=" + normalTotalNum + "/getSessionTotalNum=" + sessionTotalNum + "/normalTotalNum=" + num);
        if (iv_msg_dot == null) {
            return;
        }
        if (num > 0) {
            iv_msg_dot.setVisibility(View.VISIBLE);
            iv_msg_dot.setText(num > 99 ? "···" : "" + num);
        } else {
            iv_msg_dot.setVisibility(View.INVISIBLE);
            iv_msg_dot.setText("");
        }
    }

    /**
     * Maps a status from 0 to 5 onto the signal icon. Status 3 and any value outside the listed
     * cases keep the normal icon. Example: 4 shows good and 0 shows disconnect.
     */
    private void setMos(MosBean tag) {
        if (tag == null)
            return;
        int name = R.drawable.normal;
        switch (tag.getStatus()) {
            case 0:
                name = R.drawable.disconnect;
                break;
            case 1:
                name = R.drawable.verywea;
                break;
            case 2:
                name = R.drawable.weak;
                break;
            case 3:
                break;
            case 4:
                name = R.drawable.good;
                break;
            case 5:
                name = R.drawable.perfect;
                break;
        }
        iv_net.setImageBitmap(BitmapFactory.decodeResource(getResources(), name));
    }

    /**
     * Sticky main-thread handler for signal quality. It waits for iv_net to be bound before
     * drawing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MosStatus(MosBean tag) {
        if (iv_net == null) {
            return;
        }
        setMos(tag);
    }

    /**
     * An empty server name skips the lookup. Otherwise HttpUtils resolves the server address for
     * that name.
     */
    private void getServerIP() {
        String serverName = EChat.getInstance().getServerName();
        RLog.dTag("ENV_CONFIG_TAG", "serverName=[" + serverName + "]");
        if (TextUtils.isEmpty(serverName)) {
            return;
        }
        HttpUtils.get().getServer(serverName);
    }

}
