/*
 * Keeps one lazily created status controller that shows the push-to-talk client's login, group,
 * speaker and upgrade state. It writes that state to a bound status TextView, an optional second
 * TextView, an optional lock ImageView, the LED and sub-LCD outputs, and two Settings.System keys.
 * The private constructor registers the instance on the event bus, so member, speak, group, self,
 * notify, kick-out, call, battery, input and sticky upgrade events arrive on the main thread.
 * refreshStatus is the main decision path: if the user is offline it starts a saved-mode login,
 * unless a kick-out cleared needLogin. After that, a one-time upgrade check must finish before the
 * group name or current speaker is shown. Views are held weakly, so a recreated screen must call
 * bindToStates again, and text writes go through setText, which also chooses the sub-screen line
 * from isTopLineMsg.
 */
package com.galdetia.pocstar.common.biz.status;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.entity.FatalEntity;
import com.galdetia.pocstar.common.bean.event.UpgradeEvent;
import com.galdetia.pocstar.common.bean.event.forward.AccountTransferEvent;
import com.galdetia.pocstar.common.bean.event.forward.BatteryEvent;
import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.bean.event.forward.KickOutEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.NotifyEvent;
import com.galdetia.pocstar.common.bean.event.forward.SelfEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.bean.response.VersionUpgradeBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.AES256Wrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.FatalWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SignalStrengthWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SublcdWrapper;
import com.galdetia.pocstar.common.biz.wrapper.UpgradeWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VariableWrapper;
import com.galdetia.pocstar.common.helper.BatteryHelper;
import com.galdetia.pocstar.common.helper.BroadcastHelper;
import com.galdetia.pocstar.common.helper.DeviceAdapterHelper;
import com.galdetia.pocstar.common.sdk.e350.LcdDisplayHelper;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.InstallUtils;
import com.galdetia.pocstar.common.utils.NetworkUtil;
import com.galdetia.pocstar.common.utils.ScreenWakeLockUtils;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.common.utils.XinScreenUtils;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Process-wide subscriber and presenter. Its event handlers run on the main thread and share the
 * flag fields below, so a change to one flag changes what every later refreshStatus call shows.
 */
public class PocStatusHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile PocStatusHelper singleton;

    /**
     * Picks the sub-LCD line that setText writes to. setText resets it to true after every write,
     * so a caller must set it to false right before a write meant for the bottom line.
     */
    private boolean isTopLineMsg = true;

    /**
     * Cleared by the first notify event with id 22. Until then speakEvent ignores speaking events,
     * and loginBeforeWakeUp uses it when the instance is built.
     */
    private boolean isFirstLogin = true;//是否首次登录。
    private boolean upgradeChecked = false;//是否已检查过升级。
    private boolean upgradeChecking = false;//是否正在检查升级。
    /**
     * Set to false by kick-out id 7 and when saved account credentials are empty. Only
     * receiveAccountTransfer sets it back to true, so while it is false an offline refresh does
     * not log in again.
     */
    private boolean needLogin = true;//是否需要登录，被踢不需要重新登录，需要手动登录。
    /**
     * Becomes true only when VariableWrapper.setAppVersion returns true, so refreshStatus pushes
     * battery, version and group-audio values again on each call until that write succeeds.
     */
    private boolean hasSetVariable = false;//是否已经设置变量值。
    /**
     * Held weakly so the singleton does not keep a closed screen's view alive. Once the view is
     * collected, getStatusView returns null and most display paths return early.
     */
    private WeakReference<TextView> statusViewWeakReference;
    private WeakReference<TextView> statusSecondReference;
    private WeakReference<ImageView> aes256ViewWeakReference;//AES256锁。

    //申请唤醒锁，防止被关闭。
    private PowerManager.WakeLock wakeLock = null;
    /**
     * isNoGroups treats the initial -1 the same as 0, so the no-group text shows until a group
     * event calls setHasGroup(true).
     */
    private int mGroupFlag = -1; //-1.默认值 1.有群组 0.无群组
    /**
     * Delayed hint task created on notify id 6 and cancelled on id 22. It is set to null in both
     * cases, so the next id 6 builds a new task.
     */
    private ThreadUtils.SimpleTask<Integer> reconnectTask;

    public Context getContext() {
        return BaseApplication.context();
    }

    /**
     * The first call builds the instance, which registers on the event bus and may take a wake
     * lock. No event is handled before that first call.
     */
    public static PocStatusHelper getInstance() {
        if (singleton == null) {
            synchronized (PocStatusHelper.class) {
                if (singleton == null) {
                    singleton = new PocStatusHelper();
                }
            }
        }
        return singleton;
    }

    /**
     * Subscribes first, then clears user and group names left in Settings.System, then wakes
     * small-screen devices before the first login.
     */
    private PocStatusHelper() {
        EventBusUtil.register(this);

        //重置为默认值
        resetSystemSettings();
        //首次登录前唤醒设备
        loginBeforeWakeUp();
    }

    /**
     * Copies the text already shown in the old second view into the new one, so a recreated screen
     * shows the current value at once. A null second view drops the reference. Passing null as the
     * lock view to bindToStates leaves the earlier lock reference unchanged.
     */
    public void bindNoneToStates(TextView firstView, TextView secondView) {
        if (secondView != null) {
            TextView tv = getSecondStatusView();
            if (tv != null) {
                secondView.setText(tv.getText());
            }
            statusSecondReference = new WeakReference<>(secondView);
        } else {
            statusSecondReference = null;
        }
        bindToStates(null, firstView);
    }

    /**
     * A null status view only unbinds the text view and returns, leaving the lock reference in
     * place. Otherwise it copies the current text, stores the new references and runs
     * refreshStatus(true) to bring the new view up to date.
     */
    public void bindToStates(ImageView aes256ImageView, TextView statusTextView) {
        if (statusTextView == null) {
            statusViewWeakReference = null;
            return;
        }

        TextView tv = getStatusView();
        if (tv != null) {
            statusTextView.setText(tv.getText());
        }
        ImageView aes256View = getAes256LockView();
        // Only a VISIBLE lock state is copied, so when the old lock was hidden or gone the new
        // image keeps its own layout visibility.
        if (aes256ImageView != null) {
            if (aes256View != null) {
                if (aes256View.getVisibility() == View.VISIBLE) {
                    aes256ImageView.setVisibility(aes256View.getVisibility());
                }
            }
            aes256ViewWeakReference = new WeakReference<>(aes256ImageView);
        }

        statusViewWeakReference = new WeakReference<>(statusTextView);
        refreshStatus(true);
    }

    /**
     * Checks run in this order: bound view, one-time variable setup, online state, network,
     * upgrade check, audio permission, group presence, speaker. Trace: online with network up and
     * both upgrade flags false sets upgradeChecking and starts checkUpgrade. Later calls show
     * nothing new until upgradeFinish sets upgradeChecked and calls back here, which then reaches
     * the group and speaker branch.
     */
    private void refreshStatus(boolean allowCache) {
        if (getStatusView() == null) {
            return;
        }

        if (!hasSetVariable) {
            VariableWrapper.setTtsBattery(getBattery());
            hasSetVariable = VariableWrapper.setAppVersion();
            VariableWrapper.setIsGroupAudioEnable(AccountPermissionWrapper.instance().isGroupAudioEnable());
        }
        // When offline, the system-setting names are cleared, and each refresh starts a login
        // while needLogin holds. It returns before the network and upgrade checks run.
        if (!MemberWrapper.instance().isMeOnline(allowCache)) {
            resetSystemSettings();
            if (needLogin) {
                switchOnlineCheck();
            }
            return;
        }
        // With no usable network it returns without writing, so whatever text is on screen stays.
        if (isNetError() || !NetworkUtils.isConnected()) {//网络是否可用
            return;
        }

        // upgradeChecking stops a second version request from starting, because events call
        // refreshStatus again while the first request is still running.
        if (!upgradeChecked) {//是否已经检测升级
            if (!upgradeChecking) {//是否正在检测升级
                upgradeChecking = true;
                checkUpgrade();
            }
        } else if (isAudioEnable(allowCache)) {//是否允许语音
            if (isNoGroups()) {//是否有群组
                updateStatusText(StringUtils.getString(R.string.status_group_none), false);
            } else {
                updateSpeakState();
            }

        } else {
            // updateStatusText checks audio again with the cache. When audio is disabled it shows
            // the audio-disabled string. With audio enabled, null text only changes the colors.
            updateStatusText(null, false);
        }
    }

    /**
     * Same rules as updateStatusText, but it runs on the calling thread at once instead of through
     * ThreadUtils.runOnUiThread. It is used for the logging-in, logged-in and missing-account
     * messages.
     */
    private void updateStatusTextTimely(String text, boolean isTTS) {
        TextView tv = getStatusView();
        if (tv == null) {
            return;
        }
        if (isAudioEnable(true)) {
            tv.setTextColor(ColorUtils.getColor(R.color.pocstar_small_common_text));
            tv.setBackgroundColor(ColorUtils.getColor(R.color.pocstar_small_state_view_bg_login));
            // Writes only non-empty text that differs from what is shown. For example, if "Group
            // 1" is already displayed, a second "Group 1" neither rewrites the view nor replays
            // TTS.
            if (ObjectUtils.isNotEmpty(text) && !ObjectUtils.equals(text, tv.getText())) {
                setText(text, false);
                if(isTTS) TtsManager.playNormalTts(text, true);
            }
        } else {
            tv.setTextColor(ColorUtils.getColor(R.color.pocstar_small_received_sos_text));
            tv.setBackgroundColor(ColorUtils.getColor(R.color.pocstar_small_state_view_bg_audio_disable));
            setText(R.string.status_audio_disable);
        }
    }

    /**
     * Goes through ThreadUtils.runOnUiThread, so callbacks on other threads, such as the upgrade
     * listeners, can use it. The audio check runs when the block runs, not when it is queued.
     */
    private void updateStatusText(String text, boolean isTTS) {
        ThreadUtils.runOnUiThread(() -> {
            TextView tv = getStatusView();
            if (tv == null) {
                return;
            }
            if (isAudioEnable(true)) {
                tv.setTextColor(ColorUtils.getColor(R.color.pocstar_small_common_text));
                tv.setBackgroundColor(ColorUtils.getColor(R.color.pocstar_small_state_view_bg_login));
                if (ObjectUtils.isNotEmpty(text) && !ObjectUtils.equals(text, tv.getText())) {
                    setText(text, false);
                    if (isTTS) {
                        TtsManager.playNormalTts(text, true);
                    }
                }
            } else {
                tv.setTextColor(ColorUtils.getColor(R.color.pocstar_small_received_sos_text));
                tv.setBackgroundColor(ColorUtils.getColor(R.color.pocstar_small_state_view_bg_audio_disable));
                setText(R.string.status_audio_disable);
            }
        });
    }

    //PL06无屏设备上通过广播显示数字组名。
    private void sendLedShowBroadcast(String groupName) {
        LogManger.print(Log.INFO, "LOG_TAG_GROUP", "sendLedShowBroadcast: ");
        if (ConfigWrapper.instance().isScreenNone() && !TextUtils.isEmpty(Build.MODEL) && Build.MODEL.equalsIgnoreCase("PL06") && StringUtil.isNumeric(groupName)) {
            LogManger.print(Log.INFO, "LOG_TAG_GROUP", "sendLedShowBroadcast: " + groupName);
            Intent intent = new Intent("unipro.tube.set");
            intent.putExtra("number", groupName);
            BroadcastHelper.sendBroadcast(intent);
        }
    }


    /**
     * Uses the speaking text color. showLock is passed to setText as isAes256 to show the lock
     * icon, and any later non-speaking update hides it again.
     */
    private void updateStatusTextWhenSpeaking(String text, boolean isTts, boolean showLock) {
        ThreadUtils.runOnUiThread(() -> {
            TextView tv = getStatusView();
            if (tv == null) {
                return;
            }
            if (isAudioEnable(true)) {
                tv.setTextColor(ColorUtils.getColor(R.color.pocstar_small_state_view_when_speaking_text));
                tv.setBackgroundColor(ColorUtils.getColor(R.color.pocstar_small_state_view_bg_login));
                if (ObjectUtils.isNotEmpty(text) && !ObjectUtils.equals(text, tv.getText())) {
                    if (showLock) {
                        setText(text, true);
                    } else {
                        setText(text, false);
                    }
                    if (isTts) {
                        TtsManager.playNormalTts(text, true);
                    }
                }
            } else {
                tv.setTextColor(ColorUtils.getColor(R.color.pocstar_small_received_sos_text));
                tv.setBackgroundColor(ColorUtils.getColor(R.color.pocstar_small_state_view_bg_audio_disable));
                setText(R.string.status_audio_disable);
            }
        });
    }

    /**
     * Unlike the other update methods it does nothing when audio is disabled or the view is
     * unbound, so a kick-out message never replaces the audio-disabled text.
     */
    private void updateKickoutMsgText(String text, boolean isTTS) {
        ThreadUtils.runOnUiThread(() -> {
            TextView tv = getStatusView();
            if (tv != null && isAudioEnable(true)) {
                tv.setTextColor(ColorUtils.getColor(R.color.pocstar_small_common_text));
                tv.setBackgroundColor(ColorUtils.getColor(R.color.pocstar_small_state_view_bg_login));
                if (ObjectUtils.isNotEmpty(text) && !ObjectUtils.equals(text, tv.getText())) {
                    setText(text, false);
                    if (isTTS) {
                        TtsManager.playNormalTts(text, true);
                    }
                }
            }
        });
    }

    /**
     * Speaks whatever the status view shows at the moment, such as a login error. It says nothing
     * when the view is unbound or its text is empty.
     */
    private void playTtsStatusViewContent() {
        TextView v = getStatusView();
        if (v != null) {
            CharSequence cs = v.getText();
            if (cs != null && cs.length() > 0) {
                TtsManager.playNormalTts(cs.toString(), false);
            }
        }
    }

    /**
     * Resets the flags only after a finished check. While a check is still running, upgradeChecked
     * stays false and the refresh does not start a second request.
     */
    public void reTryCheckUpgrade() {
        if (upgradeChecked) {
            upgradeChecked = false;
            upgradeChecking = false;
        }
        refreshStatus(true);
    }

    /**
     * On a small screen with a poor network it finishes at once, so the status flow continues
     * without an upgrade. A screenless device or a forced update downloads directly. Otherwise it
     * opens the upgrade screen with type 19; on that path nothing here calls upgradeFinish, so
     * status waits for an UpgradeEvent in onUpgradeEvent.
     */
    private void checkUpgrade() {
        if (isSmallNetInvalid()) {
            upgradeFinish();
            return;
        }
        updateStatusText(StringUtils.getString(R.string.upgrade_checking), true);
        UpgradeWrapper.requestVersionUpdate((status, data) -> {
            if (status) {
                // The network is checked again after the response, because it may have changed
                // while the request was running.
                if (isSmallNetInvalid()) {
                    upgradeFinish();
                    return;
                }
                if (ConfigWrapper.instance().isScreenNone() || data.isForceUpdate()) {
                    startDownload(data);
                } else {
                    ARouter.getInstance().build(ConfigWrapper.instance().upgradeARouterUrl())
                            .withInt("type", 19)
                            .withParcelable("data", data)
                            .navigation();
                }
            } else {
                upgradeFinish();
            }
        });
    }

    /**
     * On success it shows the installing text and starts the installer, then schedules a 90 * 1000
     * ms (90 second) callback. That callback shows install-failed and calls upgradeFinish. On
     * failure it shows the failed text and finishes straight away so normal status resumes.
     */
    private void startDownload(VersionUpgradeBean.Data versionData) {
        updateStatusText(StringUtils.getString(R.string.upgrade_tip_downloading), true);
        UpgradeWrapper.download(versionData, new UpgradeWrapper.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String filepathName) {
                // Screenless devices cannot show text, so only they get spoken upgrade feedback.
                boolean turnOnTts = ConfigWrapper.instance().isScreenNone();
                LogManger.print(Log.INFO, "LOG_TAG_UPGRADE", "升级包下载成功, 路径: " + filepathName + " needTTS: " + turnOnTts);
                updateStatusText(StringUtils.getString(R.string.upgrade_installing), turnOnTts);
                InstallUtils.installApk(filepathName);
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    LogManger.print(Log.ERROR, "LOG_TAG_UPGRADE", "超时未安装成功");
                    updateStatusText(StringUtils.getString(R.string.upgrade_install_failed), turnOnTts);
                    // With TTS the failure text is spoken and the refresh runs at once. Without
                    // TTS the text stays visible for one more second before upgradeFinish's
                    // refresh replaces it.
                    if (turnOnTts) {
                        upgradeFinish();
                    } else {
                        ThreadUtils.runOnUiThreadDelayed(() -> upgradeFinish(), 1000);
                    }
                }, 90 * 1000);
            }

            @Override
            public void onDownloading(int progress) {
                LogManger.print(Log.INFO, "LOG_TAG_UPGRADE", "升级包下载中... " + progress);
            }

            @Override
            public void onDownloadFailed(String msg) {
                LogManger.print(Log.INFO, "LOG_TAG_UPGRADE", "升级包下载失败： " + msg);
                updateStatusText(StringUtils.getString(R.string.upgrade_tip_download_failed),
                        ConfigWrapper.instance().isScreenNone());
                upgradeFinish();
            }
        });
    }

    /**
     * Marks the check as done whatever the result, so later refreshes go on to group and speaker
     * display. Only reTryCheckUpgrade sets upgradeChecked back to false.
     */
    private void upgradeFinish() {
        upgradeChecked = true;
        upgradeChecking = false;
        refreshStatus(true);
    }

    /**
     * Called only from refreshStatus's offline branch.
     */
    private void switchOnlineCheck() {
        if (needLogin) {
            loginWithSaved();
        }
    }

    /**
     * Returns null when the view was never bound or its view has been garbage collected.
     */
    private TextView getStatusView() {
        return statusViewWeakReference != null ? statusViewWeakReference.get() : null;
    }

    private TextView getSecondStatusView() {
        return statusSecondReference != null ? statusSecondReference.get() : null;
    }

    private ImageView getAes256LockView() {
        return aes256ViewWeakReference != null ? aes256ViewWeakReference.get() : null;
    }

    /**
     * allowCache is passed through. Display paths pass true, while speakEvent and the first
     * refreshStatus in onUpgradeEvent's failure path ask for a fresh value.
     */
    public boolean isAudioEnable(boolean allowCache) {
        return AccountWrapper.instance().isAudioEnable(allowCache);
    }

    /**
     * Has three cases. When idle, the group name goes on the top line and the user's own name goes
     * on the second view and bottom sub-LCD line. When the user is speaking, a speaking label is
     * shown. When someone else is speaking, that speaker's name is shown. Mini screens put
     * speaking text only on the second view.
     */
    private void updateSpeakState() {
        SpeakingStatusWrapper.SpeakingStatusEntity topSpeaking = SpeakingStatusWrapper.instance().topLevelSpeaking();
        TextView mTextView = getStatusView();
        if (mTextView == null) {
            return;
        }
        if (topSpeaking.idle) {
            Types.Group group = GroupWrapper.instance().getCurrentGroup();
            // The group name is written with isTopLineMsg true, so setText sends it to the top
            // sub-LCD line. The user name is written to the bottom line directly, and the flag
            // ends as true.
            isTopLineMsg = true;
            if (group != null) {
                if (ObjectUtils.isEmpty(group.name)) {
                    LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "current speaking group name is null ");
                    updateStatusText(StringUtils.getString(R.string.status_group_current_none), false);
                } else {
                    updateStatusText(group.name, false);
                    sendLedShowBroadcast(group.name);
                }
            } else {
                updateStatusText(StringUtils.getString(R.string.status_group_current_none), false);
            }
            isTopLineMsg = false;
            String user = AccountWrapper.instance().getMyselfName();
            updateSecondStatusText(user);
            LcdDisplayHelper.get().setBottomText(user);
            isTopLineMsg = true;
            XinScreenUtils.getInstance().release();
        } else if (topSpeaking.meSpeaking) {
            // With the flag false, the speaking text reaches setText aimed at the bottom sub-LCD
            // line, and setText then resets it. The mini-screen branch resets it itself, because
            // updateSecondStatusText never calls setText.
            isTopLineMsg = false;
            // The screen is kept on while transmitting only when cloud control enables it; the
            // receive branch uses its own flag.
            if (CloudControlWrapper.getSendLightEnable()) {
                //设置屏幕常亮
                ScreenWakeLockUtils.acquireScreenWakeLock();
            }
            if (RWWrapper.isMiniScreen()) {
                updateSecondStatusText(StringUtils.getString(R.string.status_speaking));
                isTopLineMsg = true;
            } else {
                // The lock icon shows during speech only when AES256 is enabled.
                if (AES256Wrapper.INSTANCE.isEnable()) {
                    updateStatusTextWhenSpeaking(StringUtils.getString(R.string.status_speaking), false, true);
                } else {
                    updateStatusTextWhenSpeaking(StringUtils.getString(R.string.status_speaking), false, false);
                }
            }
            LogManger.print(Log.WARN, "LOG_TAG_COMM", "updateSpeakState:getSendLightEnable" + CloudControlWrapper.getSendLightEnable());
        } else {
            isTopLineMsg = false;
            if (CloudControlWrapper.getReceiverLightEnable()) {
                //设置屏幕常亮
                ScreenWakeLockUtils.acquireScreenWakeLock();
            }
            if (RWWrapper.isMiniScreen()) {
                updateSecondStatusText(topSpeaking.speakingName);
                isTopLineMsg = true;
            } else {
                if (AES256Wrapper.INSTANCE.isEnable()) {
                    updateStatusTextWhenSpeaking(topSpeaking.speakingName, false, true);
                } else {
                    updateStatusTextWhenSpeaking(topSpeaking.speakingName, false, false);
                }
            }
        }
    }

    /**
     * No dedupe and no audio check; it writes the text as given, null included, and does nothing
     * when the second view is unbound.
     */
    private void updateSecondStatusText(String text) {
        ThreadUtils.runOnUiThread(() -> {
            TextView tv = getSecondStatusView();
            if (tv != null) {
                tv.setText(text);
            }
        });
    }

    /**
     * Applies only to the small-screen config; other configs always return false. NETWORK_NONE,
     * NETWORK_2G and NETWORK_MOBILE count as invalid, so a small screen on any other type lets the
     * upgrade check go ahead.
     */
    private boolean isSmallNetInvalid() {
        if (!ConfigWrapper.instance().isScreenSmall()) {
            return false;
        }
        int networkType =
                NetworkUtil.getNetworkState(BaseApplication.context());
        return networkType == NetworkUtil.NETWORK_NONE || networkType == NetworkUtil.NETWORK_2G ||
                networkType == NetworkUtil.NETWORK_MOBILE;
    }

    /**
     * Only id 36 redraws the speaker state; other member events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberEvent event) {
        if (event.slEvent().id() == 36) {//更新成员
            updateSpeakState();
        }
    }


    /**
     * The listed ids redraw the speaker. They are ignored until the first login success and while
     * offline. A network error leaves the text as it is, and disabled audio shows the
     * audio-disabled text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speakEvent(SpeakEvent event) {
        switch (event.slEvent().id()) {
            case 47:
            case 54:
            case 55:
            case 56:
            case 57:
            case 59:
            case 60:
                if (!isFirstLogin && MemberWrapper.instance().isMeOnline(true)) {
                    if (isAudioEnable(false)) {
                        if (isNetError()) {
                            LogManger.print("LOG_TAG_COMM", "网络错误...");
                            return;
                        }
                        updateSpeakState();
                    } else {
                        LogManger.print("LOG_TAG_COMM", "摇闭...");
                        updateStatusText(null, false);
                    }
                }
                break;
        }
    }

    /**
     * Matches on substrings of the event name. On ptt_down, a screen device that is not logged in
     * speaks the shown status, and a logged-in one speaks network details if the net is down. A
     * screenless device checks the network first, then online state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStdEvent(InputJsonEvent event) {
        SlEvent slEvent = event.event;
        if (slEvent == null) {
            return;
        }
        if (slEvent.name() != null && slEvent.name().contains("ptt_down")) {
            if (!ConfigWrapper.instance().isScreenNone()) {
                if (!AccountWrapper.instance().isLogined(false)) {
                    playTtsStatusViewContent();
                } else {
                    if (isNetError()) {
                        playNetErrorTts();
                    }
                }
            } else {
                if (isNetError()) {
                    playNetErrorTts();
                } else if (!MemberWrapper.instance().isMeOnline(false)) {
                    playTtsStatusViewContent();
                }
            }
        } else if (slEvent.name() != null && slEvent.name().contains("ptt_up")) {
            // On ptt_up, the fence tone plays only on screenless devices whose account reports
            // isOverStep.
            if (AccountWrapper.instance().isOverStep() && ConfigWrapper.instance().isScreenNone()) {
                TtsManager.playFenceTts();
            }
        }
    }


    /**
     * Id 7 stops automatic login and removes a leading "<error code> " prefix from the message.
     * Example: error 12 with text "12 msg" shows "msg", while "13 msg" stays unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kickOutChangedEvent(KickOutEvent event) {
        SlEvent mSlEvent = event.slEvent();
        if (mSlEvent.id() == 7) {
            needLogin = false;
            String mKickoutMsg = mSlEvent.what();
            if (ObjectUtils.isNotEmpty(mKickoutMsg)) {
                int errorCode = (int) mSlEvent.error();
                if (mKickoutMsg.startsWith(errorCode + " ")) {
                    mKickoutMsg = mKickoutMsg.replaceFirst(errorCode + " ", "");
                }
            }
            updateKickoutMsgText(mKickoutMsg, false);
            updateSystemSettingUserName();
            updateSystemSettingUserCurrentGroupName();
        }
    }

    /**
     * Turns automatic login back on, so the next offline refresh logs in again with the saved
     * mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAccountTransfer(AccountTransferEvent event) {
        needLogin = true;
        updateKickoutMsgText(StringUtils.getString(R.string.account_tranfer_tip), false);
        updateSystemSettingUserName();
        updateSystemSettingUserCurrentGroupName();
    }

    /**
     * Id 66 shows the declined-video-call toast, using the small toast style on small screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callChangedEvent(CallEvent event) {
        SlEvent slEvent = event.slEvent();
        if (slEvent.id() == 66) {
            if (ConfigWrapper.instance().isScreenSmall()) {
                SmallToastUtil.showToast(R.string.video_call_request_declined);
            } else {
                ToastUtils.showShort(R.string.video_call_request_declined);
            }
        }
    }

    /**
     * Id 12 passes the battery value, narrowed to int, to the TTS variable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void batteryChangedEvent(BatteryEvent event) {
        SlEvent slEvent = event.slEvent();
        if (slEvent.id() == 12) {
            VariableWrapper.setTtsBattery((int) slEvent.valueint());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(GroupEvent event) {
        SlEvent slEvent = event.slEvent();
        switch (slEvent.id()) {
            // Id 34 releases the boot wake lock taken in the constructor, rewrites both names and
            // refreshes.
            case 34:
                wakeUpRelease();
                updateSystemSettingUserName();
                updateSystemSettingUserCurrentGroupName();
                refreshStatus(true);
                break;
            case 35:
                // If a current group exists, setHasGroup(true) refreshes only when the flag
                // changes; if there is none, it refreshes directly.
                if (GroupWrapper.instance().getCurrentGroup(true) != null) {
                    setHasGroup(true);
                } else {
                    refreshStatus(true);
                }
                break;
            case 37:
                // Any of these means a group exists: a non-empty update list, a current group, or
                // a non-empty group list. Example: empty list, no current group and zero groups
                // call setHasGroup(false), and the no-group text appears.
                if (slEvent.update_id_list().size() > 0) {
                    setHasGroup(true);
                } else {
                    if (GroupWrapper.instance().getCurrentGroup(true) != null) {
                        setHasGroup(true);
                    } else {
                        setHasGroup(GroupWrapper.instance().getGroupList(true).size() > 0);
                    }
                }
                break;
            case 61:
                refreshStatus(true);
                break;
        }
    }

    //登录事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(SelfEvent event) {
        SlEvent slEvent = event.slEvent();
        // Id 32 rewrites the user name. When audio is disabled and the current group is temporary,
        // it leaves that group before refreshing.
        if (slEvent.id() == 32) {// 个人信息更新完毕
            updateSystemSettingUserName();
            Types.User self = AccountWrapper.instance().getMyself(true);
            Types.Group group = GroupWrapper.instance().getCurrentGroup(true);
            if (self != null && group != null) {
                if (!this.isAudioEnable(true) && GroupWrapper.instance().isTempGroup(group)) {
                    GroupWrapper.instance().leaveGroup();
                }
            }
            refreshStatus(true);
        }
    }

    //监听开始直接下载事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpgradeEvent(UpgradeEvent event) {
        if (event != null) {
            if (event.isStatus()) {//开始下载
                startDownload(event.getVersionData());
            } else {
                upgradeFinish();
                refreshStatus(false);
            }
        }
    }


    //消息响应处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(NotifyEvent event) {
        SlEvent slEvent = event.slEvent();
        switch (slEvent.id()) {
            // Id 7 shows the message built by FatalWrapper.
            case 7:
                FatalEntity fatalEntity = FatalWrapper.instance().createFatal(slEvent);
                updateStatusText(fatalEntity.msg, false);
                break;
            case 22:
                // On id 22 the success text is written at once, isFirstLogin is cleared so
                // speakEvent starts reacting, and any pending reconnect hint is cancelled.
                updateStatusTextTimely(StringUtils.getString(R.string.tts_status_logging_success), false);
                if (isFirstLogin) {
                    isFirstLogin = false;
                    LogManger.print(Log.INFO, "LOG_TAG_UPGRADE", "登录成功 UID  " + slEvent.uid());
                } else {
                    LogManger.print(Log.INFO, "LOG_TAG_UPGRADE", "重新登录成功 UID  " + slEvent.uid());
                }
                updateSystemSettingUserName();
                ThreadUtils.cancel(reconnectTask);
                reconnectTask = null;
                break;
            case 6: {
                LogManger.warn("收到回话异常事件:" + BizUtil.convertSLEventJson(slEvent));
                FatalEntity entity = FatalWrapper.instance().createFatal(slEvent);
                // Only type 2 errors are shown. When the network is available, the reconnect hint
                // (error_code_21) is shown three seconds later on the single-thread executor.
                // doInBackground does no work, so onSuccess shows the hint. A repeated id 6 before
                // the hint fires reuses the existing task object.
                if (entity.type == 2) {
                    updateStatusText(entity.msg, false);
                    if (!entity.isNetworkNotAvailable()) {//网络可用时延迟显示重连提示。
                        if (reconnectTask == null) {
                            reconnectTask = new ThreadUtils.SimpleTask<Integer>() {
                                @Override
                                public Integer doInBackground() throws Throwable {
                                    return null;
                                }

                                @Override
                                public void onSuccess(Integer integer) {
                                    updateStatusText(StringUtils.getString(R.string.error_code_21), false);
                                    reconnectTask = null;
                                }
                            };
                        }
                        ThreadUtils.executeBySingleWithDelay(reconnectTask, 3, TimeUnit.SECONDS);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Both -1 and 0 count as no group; only 1 means groups exist.
     */
    private boolean isNoGroups() {
        return mGroupFlag != 1;
    }

    /**
     * Acts only on a change. Example: from -1, a true call sets 1, refreshes and writes the group
     * name, and a second true call does nothing.
     */
    private void setHasGroup(boolean hasGroup) {
        if (mGroupFlag != (hasGroup ? 1 : 0)) {
            mGroupFlag = hasGroup ? 1 : 0;
            LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "更新有组标记:" + mGroupFlag);
            refreshStatus(true);
            updateSystemSettingUserCurrentGroupName();
        }
    }

    /**
     * Shows and speaks the logging-in text on the calling thread, then picks a mode. If
     * LoginWrapper has none saved, it falls back to the configured default. Any mode other than
     * "account", "serial" or "iccid" uses IMEI login when the service desk value is 3, else ICCID
     * login.
     */
    private void loginWithSaved() {
        String loginMode;
        updateStatusTextTimely(StringUtils.getString(R.string.tts_status_logging), true);
        loginMode = LoginWrapper.instance().getLoginMode();
        if (TextUtils.isEmpty(loginMode)) {
            loginMode = ConfigWrapper.getDefaultLoginMode();
            LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "loginWithSaved getDefaultLoginMode:" + loginMode);
        }
        LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "loginWithSaved loginMode:" + loginMode);
        switch (loginMode) {
            case "account":
                loginWithDefault();
                break;
            case "serial":
                imeiLogin();
                break;
            case "iccid":
                iccidLogin();
                break;
            default:
                if (ConfigWrapper.getServiceDesk() == 3) {
                    imeiLogin();
                } else {
                    iccidLogin();
                }
                break;
        }
    }

    /**
     * Empty account or password turns off automatic login and announces the configuration error,
     * returning false. Otherwise it saves "account" under "loginMode" before sending the login
     * request.
     */
    private boolean loginWithDefault() {
        String account = LoginWrapper.instance().getAccount();
        String password = LoginWrapper.instance().getPassword();

        if (StringUtils.isEmpty(account) || StringUtils.isEmpty(password)) {
            needLogin = false;
            updateStatusTextTimely(StringUtils.getString(R.string.error_configure_account_information), true);
            return false;
        }

        SPStaticUtils.put("loginMode", "account");
        LoginWrapper.instance().accountLogin(account, password);
        return true;
    }

    /**
     * Saves the mode before the request, as iccidLogin does.
     */
    private boolean imeiLogin() {
        SPStaticUtils.put("loginMode", "serial");
        LoginWrapper.instance().imeiLogin();
        return true;
    }

    private boolean iccidLogin() {
        SPStaticUtils.put("loginMode", "iccid");
        LoginWrapper.instance().iccidLogin();
        return true;
    }

    private int getBattery() {
        return BatteryHelper.INSTANCE.getLevel();
    }


    /**
     * Writes null only over non-null values. The getters return null when no key is configured, so
     * nothing is written then.
     */
    public void resetSystemSettings() {
        if (getSystemSettingUserName() != null) {
            SetSystemSettingUserName(null);
        }
        if (getSystemSettingGroupName() != null) {
            SetSystemSettingGroupName(null);
        }
    }

    /**
     * A null user writes null to both the setting and the sub-LCD.
     */
    public void updateSystemSettingUserName() {
        Types.User user = AccountWrapper.instance().getMyself(true);
        SetSystemSettingUserName(user != null ? user.name : null);
        SublcdWrapper.instance().setUsername(user != null ? user.name : null);
    }

    /**
     * The setting is written only when a group key is configured, and gets the group name only
     * once the user is known, else null. The sub-LCD gets the current group name either way.
     */
    public void updateSystemSettingUserCurrentGroupName() {
        if (!ObjectUtils.isEmpty(CloudControlWrapper.getSettingGroupName())) {
            Types.User user = AccountWrapper.instance().getMyself(true);
            String name = user == null ? null : GroupWrapper.instance().getCurrentGroupName(true); //必须有user的条件下才回写组名
            SetSystemSettingGroupName(name);
        }
        SublcdWrapper.instance().setGroupName(GroupWrapper.instance().getCurrentGroupName(true));
    }

    /**
     * Reads the value under the key from cloud control. An empty key, or any exception while
     * reading, returns null.
     */
    public static String getSystemSettingUserName() {
        try {
            String keyUserName = CloudControlWrapper.getSettingUserName();
            if (!ObjectUtils.isEmpty(keyUserName)) {
                return Settings.System.getString(BaseApplication.context().getContentResolver(), keyUserName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "Setting system user name get exception");
        }
        return null;
    }

    /**
     * Compares with the stored value first, so unchanged names skip the write. Settings.System
     * writes need the write-settings permission. A failed put is only logged, and exceptions are
     * caught and logged.
     */
    public static void SetSystemSettingUserName(String user) {
        try {
            String keyUserName = CloudControlWrapper.getSettingUserName();
            if (!ObjectUtils.isEmpty(keyUserName)) {
                String value = Settings.System.getString(BaseApplication.context().getContentResolver(), keyUserName);
                if (ObjectUtils.equals(value, user)) {
                    LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "Setting system user name(" + value + ") already exist");
                    return;
                }
                boolean result = Settings.System.putString(BaseApplication.context().getContentResolver(), keyUserName, user);
                LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "Setting system user name key:" + keyUserName + ",userName:" + user + (result ? " success" : " failed") + " oldValue:" + value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "Setting system user name set exception");
        }
    }


    public static String getSystemSettingGroupName() {
        try {
            String keyGroupName = CloudControlWrapper.getSettingGroupName();
            if (!ObjectUtils.isEmpty(keyGroupName)) {
                return Settings.System.getString(BaseApplication.context().getContentResolver(), keyGroupName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "Setting system group name get exception");
        }
        return null;
    }

    /**
     * Same compare-then-write rule as the user name. Here an empty key is also logged.
     */
    public static void SetSystemSettingGroupName(String group) {
        try {
            String keyGroupName = CloudControlWrapper.getSettingGroupName();
            if (!ObjectUtils.isEmpty(keyGroupName)) {
                String value = Settings.System.getString(BaseApplication.context().getContentResolver(), keyGroupName);
                if (ObjectUtils.equals(value, group)) {
                    LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "Setting system group name(" + value + ") already exist");
                    return;
                }
                boolean result = Settings.System.putString(BaseApplication.context().getContentResolver(), keyGroupName, group);
                LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "Setting system group key:" + keyGroupName + ",groupName:" + group + (result ? " success" : " failed") + " oldValue:" + value);
            } else {
                LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "Setting system group key is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "Setting system group name set exception");
        }
    }

    //是否需要在开机登录前唤醒设备
    private void loginBeforeWakeUp() {
        if (isFirstLogin && ConfigWrapper.instance().isScreenSmall()) {
            wakeUpAcquire();
        }
    }

    /**
     * ACQUIRE_CAUSES_WAKEUP turns the screen on, SCREEN_DIM_WAKE_LOCK keeps it at least dim, and
     * ON_AFTER_RELEASE resets the user-activity timer when the lock is released. A lock that
     * already exists is never replaced.
     */
    private void wakeUpAcquire() {
        if (wakeLock == null) {
            try {
                PowerManager pm = (PowerManager) BaseApplication.context().getSystemService(Context.POWER_SERVICE);
                if (pm != null) {
                    wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "pocstar:PocStatusHelper-wakeUpAcquire");
                    wakeLock.acquire();
                    LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "WakeLock acquire");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "WakeLock acquire exception");
            }
        }
    }

    /**
     * The finally block clears the field even if release throws, so a later wakeUpAcquire can
     * build a new lock.
     */
    private void wakeUpRelease() {
        if (wakeLock != null) {
            try {
                wakeLock.release();
                wakeLock = null;
                LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "WakeLock release");
            } catch (Exception e) {
                e.printStackTrace();
                LogManger.print(Log.VERBOSE, "LOG_TAG_ACCOUNT", "WakeLock release exception");
            } finally {
                wakeLock = null;
            }
        }
    }

    /**
     * True only while a lock built by wakeUpAcquire is still held.
     */
    private boolean isWakeUp() {
        return wakeLock != null && wakeLock.isHeld();
    }

    /**
     * refreshStatus also checks NetworkUtils.isConnected, so if either check reports no connection
     * the refresh stops.
     */
    private boolean isNetError() {
        return !NetworkUtil.isNetConnected(getContext());
    }

    private void playNetErrorTts() {
        TtsManager.playBroadcastTts(SignalStrengthWrapper.getNetErrDetails());
    }

    /**
     * Resource text is shown without the lock icon.
     */
    private void setText(int resId) {
        setText(StringUtils.getString(resId), false);
    }

    /**
     * Every write goes to the status view, the LED and one sub-LCD line, then points the next
     * write back at the top line. Lock visibility follows isAes256, so any update that is not a
     * speaking update hides the lock.
     */
    private void setText(String content, boolean isAes256) {
        TextView mStatusText = getStatusView();
        if (mStatusText != null) {
            mStatusText.setText(content);
        }

        DeviceAdapterHelper.setLedText(content);

        //副屏按上下行分别显示，写完后恢复为上行
        if (isTopLineMsg) {
            LcdDisplayHelper.get().setTopText(content);
        } else {
            LcdDisplayHelper.get().setBottomText(content);
        }
        isTopLineMsg = true;

        ImageView mLockView = getAes256LockView();
        if (mLockView != null) {
            mLockView.setVisibility(isAes256 ? View.VISIBLE : View.GONE);
        }
    }

}
