/*
 * Sits between the settings screen and the stores. Each load method reads one value and hands it
 * to the view, and most set methods write the value and echo it back so the view shows what was
 * stored. It subscribes to the event bus for service switch changes. It also runs a one-second
 * main-thread loop that reports run time and traffic; startTrafficAndRuntime begins it, and it
 * ends in onActivityDestroy or when the view is gone. Most methods use mRootView without a null
 * check, so they expect the view to be attached.
 */
package com.galdetia.pocstar.common.presenter;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.event.ServiceAvailableChangedEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.UpgradeWrapper;
import com.galdetia.pocstar.common.contract.SettingContract;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.ixlanex.slclient.Types;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.Locale;

import skin.support.SkinCompatManager;

/**
 * The personal centre: reads each setting from where the program keeps it (the SDK settings
 * through RWWrapper, the login settings through LoginWrapper, the screen's own switches in the
 * shared preferences), stores the user's changes there and hands the values back to the screen.
 * While the screen is open it shows the run time and the app's network traffic every second.
 */
public class SettingPresenter extends SettingContract.Presenter {

    /**
     * Preference keys for the switches kept by this screen; package-private, so the rest of the
     * package can use the same keys.
     */
    static final String SP_AUTO_LOGIN = "AUTO_LOGIN_TOGGLE";
    static final String SP_VIBRATOR = "VIBRATOR_TOGGLE";
    static final String SP_SOS_ALARM_TONE = "SOS_ALARM_TONE_TOGGLE";
    static final String SP_MSG_ALARM_TONE = "MSG_ALARM_TONE_TOGGLE";
    static final String SP_ACCESSIBILITY = "ACCESSIBILITY_TOGGLE";
    static final String SP_COMMON_MSG_RETENTION = "COMMON_MSG_RETENTION_TIME";
    static final String SP_VIDEO_MSG_RETENTION = "VIDEO_MSG_RETENTION_TIME";
    static final String SP_AUDIO_CHANNEL = "AUDIO_CHANNEL";
    static final String SP_SUSPENDED_PTT_VIEW = "SUSPENDED_PTT_VIEW_TOGGLE";
    static final String SP_CUSTOM_PTT_KEYCODE = "CUSTOM_PTT_KEYCODE";

    /**
     * Bound to the main looper so each tick's view updates run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fixed when the presenter is built, which is the zero point for the screen's share of the run
     * time.
     */
    private final long startTime = SystemClock.elapsedRealtime();
    /**
     * -1 means no sample yet, so the first tick shows a speed of 0 instead of all traffic so far.
     */
    private long lastTraffic = -1;
    private final Runnable trafficTask = new Runnable() {
        @Override
        public void run() {
            // With the view gone the task stops reposting itself, which ends the loop.
            if (mRootView == null) {
                return;
            }
            refreshTrafficAndRuntime();
            handler.postDelayed(this, 1000);
        }
    };

    public SettingPresenter(SettingContract.View view) {
        super(view);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onActivityDestroy() {
        // Stops the loop before the base teardown so no tick stays queued on the main looper after
        // the screen is destroyed.
        handler.removeCallbacks(trafficTask);
        super.onActivityDestroy();
    }

    /**
     * The SOS and fall-down rows follow the service switches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void serviceAvailableChangedEvent(ServiceAvailableChangedEvent event) {
        // Events can arrive while no view is attached; they are then ignored.
        if (mRootView == null) {
            return;
        }
        // Both flags are read fresh rather than taken from the event, so the rows show the current
        // switch values.
        mRootView.SosSwitch(SOSWrapper.instance().sosServiceEnable);
        mRootView.mandownSwitch(RWWrapper.isManDownEnable());
    }

    @Override
    public void loadUserInfo() {
        Types.User me = AccountWrapper.instance().getMyself();
        String account = AccountWrapper.instance().getAccount();
        // A missing own user shows an empty name instead of failing.
        mRootView.refreshUserInfo(account, me == null ? "" : me.name);
    }

    @Override
    public void loadAutoLoginToggle() {
        // The stored switch defaults to on; the setter keeps it and LoginWrapper in step.
        mRootView.refreshAutoLoginToggle(SPStaticUtils.getBoolean(SP_AUTO_LOGIN, true));
    }

    @Override
    public void setAutoLoginToggle(boolean open) {
        SPStaticUtils.put(SP_AUTO_LOGIN, open);
        LoginWrapper.instance().setAutoLogin(open);
        mRootView.refreshAutoLoginToggle(open);
    }

    @Override
    public void loadAutoBootToggle() {
        mRootView.refreshAutoBootToggle(CommUtils.isAutoBoot());
    }

    @Override
    public void setAutoBootToggle(boolean open) {
        CommUtils.setAutoBoot(open);
        mRootView.refreshAutoBootToggle(open);
    }

    @Override
    public void loadFallDownToggle() {
        boolean enable = RWWrapper.isManDownEnable();
        // One read drives both view calls, so the row switch and the toggle cannot disagree.
        mRootView.mandownSwitch(enable);
        mRootView.refreshFallDownToggle(enable);
    }

    /**
     * The fall-down alarm is the SDK setting mandown.enable.
     */
    @Override
    public void setFallDownToggle(boolean open) {
        // Unlike most setters this does not echo the value to the view; the last two flags go to
        // RWWrapper as they stand.
        RWWrapper.setConfigBoolean("mandown", "enable", open, true, false);
        LogManger.print(4, "LOG_TAG_COMM", "跌倒告警 " + open);
    }

    @Override
    public void loadVibratorToggle() {
        // Vibration, like both alarm tones, defaults to on when nothing was stored.
        mRootView.refreshVibratorToggle(SPStaticUtils.getBoolean(SP_VIBRATOR, true));
    }

    @Override
    public void setVibratorToggle(boolean isChecked) {
        SPStaticUtils.put(SP_VIBRATOR, isChecked);
        mRootView.refreshVibratorToggle(isChecked);
    }

    @Override
    public void loadPTTToneToggle() {
        mRootView.refreshPttTone(RWWrapper.getPTTToneToggle());
    }

    @Override
    public void setPTTToneToggle(boolean isChecked) {
        RWWrapper.setPTTToneToggle(isChecked);
        mRootView.refreshPttTone(isChecked);
    }

    /**
     * Shows the run time at once, then again every second while the screen is open.
     */
    @Override
    public void startTrafficAndRuntime() {
        // Removing first keeps a single loop if this is called again; run then shows the values at
        // once and posts the next tick.
        handler.removeCallbacks(trafficTask);
        trafficTask.run();
    }

    private void refreshTrafficAndRuntime() {
        // Adds the screen's open time to the time the process ran before it, each truncated to
        // whole seconds. For example, 90 s before plus 3725 s open gives 3815 s, shown as
        // 01:03:35.
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000 + processSeconds();
        // %02d only sets a minimum width, so hours past 99 simply grow to three digits.
        mRootView.refreshRunTime(String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        long rx = TrafficStats.getUidRxBytes(Process.myUid());
        long tx = TrafficStats.getUidTxBytes(Process.myUid());
        // TrafficStats returns a negative value when per-uid counts are unsupported; then only the
        // run time is shown and lastTraffic is left as it was.
        if (rx < 0 || tx < 0) {
            return;
        }
        long traffic = rx + tx;
        // Ticks are a second apart, so the byte difference reads as a rate: 10240 then 12288 gives
        // 2048 B/s. A counter that went backwards gives 0, not a negative speed.
        long speed = lastTraffic < 0 ? 0 : Math.max(0, traffic - lastTraffic);
        lastTraffic = traffic;
        mRootView.networkSpeedAndTraffic(ConvertUtils.byte2FitMemorySize(speed, 1) + "/s", ConvertUtils.byte2FitMemorySize(traffic, 1));
    }

    /**
     * How long the process ran before this screen opened.
     */
    private long processSeconds() {
        // Clamped at 0 so a process start reported after startTime cannot lower the run time.
        return Math.max(0, (startTime - Process.getStartElapsedRealtime()) / 1000);
    }

    @Override
    public void setSosAlarmToneToggle(boolean isChecked) {
        SPStaticUtils.put(SP_SOS_ALARM_TONE, isChecked);
        mRootView.refreshSosAlarmToneToggle(isChecked);
    }

    @Override
    public void loadSosAlarmToneToggle() {
        mRootView.refreshSosAlarmToneToggle(SPStaticUtils.getBoolean(SP_SOS_ALARM_TONE, true));
    }

    @Override
    public void setMsgAlarmToneToggle(boolean isChecked) {
        SPStaticUtils.put(SP_MSG_ALARM_TONE, isChecked);
        mRootView.refreshMsgAlarmToneToggle(isChecked);
    }

    @Override
    public void loadMsgAlarmToneToggle() {
        mRootView.refreshMsgAlarmToneToggle(SPStaticUtils.getBoolean(SP_MSG_ALARM_TONE, true));
    }

    @Override
    public void setUnDisturbedModeToggle(boolean isEnable) {
        RWWrapper.setUnDisturbedMode(isEnable, false);
        mRootView.refreshUnDisturbedMode(isEnable);
    }

    @Override
    public void loadUnDisturbedModeToggle() {
        mRootView.refreshUnDisturbedMode(RWWrapper.getUnDisturbedMode());
    }

    public void loadDarkModeToggle() {
        mRootView.refreshDarkModeToggle(CommUtils.isDarkMode());
    }

    /**
     * Stores the choice and swaps the skin at once: the night skin from the assets, or the day
     * resources.
     */
    @Override
    public void setDarkModeToggle(boolean isEnable) {
        // The choice is stored before the skin is swapped.
        CommUtils.setDarkMode(isEnable);
        if (isEnable) {
            SkinCompatManager.getInstance().loadSkin("night.skin", SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);
        } else {
            SkinCompatManager.getInstance().restoreDefaultTheme();
        }
        mRootView.refreshDarkModeToggle(isEnable);
    }

    @Override
    public void loadAutoAcceptToggle() {
        mRootView.refreshAutoAccept(RWWrapper.getAutoAccept());
    }

    @Override
    public void setAutoAccept(boolean isChecked) {
        RWWrapper.setAutoAccept(isChecked, false);
        mRootView.refreshAutoAccept(isChecked);
    }

    @Override
    public void loadAccessibilityToggle() {
        // Shown as on only when the SDK supports it and the stored choice is on; the setter stores
        // the choice without checking support.
        mRootView.refreshAccessibilityToggle(RWWrapper.isSupportAccessibility() && SPStaticUtils.getBoolean(SP_ACCESSIBILITY, false));
    }

    @Override
    public void setAccessibilityToggle(boolean isEnable) {
        SPStaticUtils.put(SP_ACCESSIBILITY, isEnable);
        mRootView.refreshAccessibilityToggle(isEnable);
    }

    /**
     * quality: 0 no network, 3 connected (an index into the screen's quality texts).
     */
    @Override
    public void loadNetworkConnectionQuality(int quality) {
        mRootView.networkConnectionQuality(quality);
    }

    @Override
    public void loadCurrentAppVersion() {
        mRootView.currentAppVersion(AppUtils.getAppVersionName());
    }

    @Override
    public void setLoginMode(String loginModeStr) {
        // The view gets the string passed in, not one read back from LoginWrapper.
        LoginWrapper.instance().setLoginMode(loginModeStr);
        mRootView.refreshLoginMode(loginModeStr);
    }

    @Override
    public void loadLoginMode() {
        mRootView.refreshLoginMode(LoginWrapper.instance().getLoginMode());
    }

    @Override
    public void setCommonMsgRetentionTime(int val) {
        SPStaticUtils.put(SP_COMMON_MSG_RETENTION, val);
        mRootView.refreshCommonMsgRetentionTime(val);
    }

    @Override
    public void setVideoMsgRetentionTime(int val) {
        SPStaticUtils.put(SP_VIDEO_MSG_RETENTION, val);
        mRootView.refreshVideoMsgRetentionTime(val);
    }

    @Override
    public void loadCommonMsgRetentionTime() {
        // Both retention times and the audio channel default to 0 when nothing was stored.
        mRootView.refreshCommonMsgRetentionTime(SPStaticUtils.getInt(SP_COMMON_MSG_RETENTION, 0));
    }

    @Override
    public void loadVideoMsgRetentionTime() {
        mRootView.refreshVideoMsgRetentionTime(SPStaticUtils.getInt(SP_VIDEO_MSG_RETENTION, 0));
    }

    /**
     * The DSP values of the SDK settings (section dsp).
     */
    @Override
    public void loadDspConfig() {
        // Each number is read with default 0 and cast to int, and the AECM mode is read as a
        // string; the argument order must match the view's parameters.
        mRootView.loadDspConfig((int) RWWrapper.getConfigNumber("dsp", "audio_limiter_dbfs", 0, false),
                (int) RWWrapper.getConfigNumber("dsp", "audio_capture_gain_enable", 0, false),
                (int) RWWrapper.getConfigNumber("dsp", "audio_playback_delay", 0, false),
                (int) RWWrapper.getConfigNumber("dsp", "audio_stream_type", 0, false),
                RWWrapper.getConfigString("dsp", "audio_aecm_mode", false, false));
    }

    @Override
    public void setAudioChannel(int val) {
        SPStaticUtils.put(SP_AUDIO_CHANNEL, val);
        mRootView.refreshAudioChannel(val);
    }

    @Override
    public void loadAudioChannel() {
        mRootView.refreshAudioChannel(SPStaticUtils.getInt(SP_AUDIO_CHANNEL, 0));
    }

    /**
     * The key that SettingCustomPttKeyActivity stored; 0 is none.
     */
    @Override
    public void loadCustomPTTKeyCode() {
        mRootView.refreshCustomPTTKeyCode(SPStaticUtils.getInt(SP_CUSTOM_PTT_KEYCODE, 0));
    }

    @Override
    public void setLocationType(long val) {
        RWWrapper.setLocationType(val);
        mRootView.refreshLocationType(val);
    }

    @Override
    public void loadLocationType() {
        mRootView.refreshLocationType(RWWrapper.getLocationType());
    }

    @Override
    public void setSuspendedPttViewToggle(boolean isEnable) {
        SPStaticUtils.put(SP_SUSPENDED_PTT_VIEW, isEnable);
        mRootView.refreshSuspendedPttViewToggle(isEnable);
    }

    @Override
    public void loadSuspendedPttViewToggle() {
        // Like the accessibility choice, the floating PTT view defaults to off.
        mRootView.refreshSuspendedPttViewToggle(SPStaticUtils.getBoolean(SP_SUSPENDED_PTT_VIEW, false));
    }

    /**
     * The size of the app's cache folders (internal and external).
     */
    @Override
    public void loadCacheSize() {
        mRootView.refreshCacheSize(ConvertUtils.byte2FitMemorySize(cacheBytes(), 1));
    }

    private static long cacheBytes() {
        // getLength of a folder sums its files; the external cache is null when external storage
        // is unavailable and is then left out.
        long size = FileUtils.getLength(BaseApplication.context().getCacheDir());
        File external = BaseApplication.context().getExternalCacheDir();
        if (external != null) {
            size += FileUtils.getLength(external);
        }
        return size;
    }

    /**
     * Empties the cache folders and the settings cache, then shows the new size.
     */
    @Override
    public void clearCache() {
        // Deletes what the folders hold but keeps the folders themselves, so later cache writes
        // find them in place.
        FileUtils.deleteAllInDir(BaseApplication.context().getCacheDir());
        File external = BaseApplication.context().getExternalCacheDir();
        if (external != null) {
            FileUtils.deleteAllInDir(external);
        }
        RWWrapper.clearCache();
        // Measured again after deleting, so the size shown includes anything that could not be
        // removed.
        loadCacheSize();
    }

    /**
     * The program's user logout (CommUtils.loginOut; the client keeps running), then the screen goes back to login.
     */
    @Override
    public void logout() {
        // Logout runs first, then the view moves on, so the screen closes only after the logout
        // call returns.
        CommUtils.loginOut();
        mRootView.logoutFinish();
    }

    /**
     * Asks the upgrade server; with no newer version the user is told so.
     */
    @Override
    public void appUpgrade() {
        // Only a false status gets feedback here; the view is checked because the answer may come
        // after the screen closed.
        UpgradeWrapper.requestVersionUpdate((status, data) -> {
            if (!status && mRootView != null) {
                mRootView.showToastById(R.string.upgrade_is_latest);
            }
        });
    }
}
