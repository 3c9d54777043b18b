/*
 * Implements the settings screen for the large layout. initView shows or hides rows according to
 * feature flags, then attaches click handlers and toggles that forward to SettingPresenter.
 * initData asks the presenter for each value, and the presenter answers through the refresh and
 * display callbacks, which write the values into the rows. A network listener is registered in
 * initView and removed in onDestroy; it reduces connectivity to quality index 0 or 3 for the
 * qualities table. Logout goes through a confirmation dialog and presenter.logout, and ends in
 * logoutFinish, which chooses where to go by build type and login mode.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmBaseDialog;
import com.galdetia.pocstar.common.biz.dialog.CommonConfirmTitleDialog;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.NettestWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.UpgradeWrapper;
import com.galdetia.pocstar.common.contract.SettingContract;
import com.galdetia.pocstar.common.databinding.LayoutCommonTitleBinding;
import com.galdetia.pocstar.common.presenter.SettingPresenter;
import com.galdetia.pocstar.common.sdk.inrico.InricoDmrManager;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.wrapper.IntentWrapper;
import com.galdetia.pocstar.large.databinding.LargeActivitySettingBinding;

public class SettingActivity extends PocBaseActivity<SettingPresenter, LargeActivitySettingBinding>
        implements SettingContract.View, View.OnClickListener {

    /**
     * Labels indexed by the quality passed to networkConnectionQuality, from 0 (disconnected) to 5
     * (perfect). This class only ever produces 0 and 3, and any index outside 0–5 throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int[] qualities = {
            R.string.mos_disconnected,
            R.string.mos_very_weak,
            R.string.mos_weak,
            R.string.mos_normal,
            R.string.mos_good,
            R.string.mos_perfect
    };
    /**
     * Created once in initView and registered there. onDestroy unregisters it and sets it back to
     * null, so a fresh instance is built if the screen is created again.
     */
    private NetworkUtils.OnNetworkStatusChangedListener listener;

    /**
     * Builds the intent on the application context, so callers can open this screen without
     * holding an Activity.
     */
    public static void start() {
        ActivityUtils.startActivity(new Intent(BaseApplication.context(), SettingActivity.class));
    }

    @Override
    public LargeActivitySettingBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivitySettingBinding.inflate(inflater);
    }

    /**
     * Reveals the hidden DEBUG entry in the title bar. It is reached only through the ten-tap
     * listener on the title in initView.
     */
    private void setDebugBtn(LayoutCommonTitleBinding binding) {
        binding.tvRight.setVisibility(View.VISIBLE);
        binding.tvRight.setText("DEBUG");
        binding.tvRight.setOnClickListener(v -> ActivityUtils.startActivity(this, DebugActivity.class));
    }

    @Override
    public void initView() {
        LayoutCommonTitleBinding titleBinding = CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.personal_center);
        // ClickUtils.OnMultiClickListener calls onTriggerClick only after the title is tapped ten
        // times in quick succession; the per-tap callback is left empty.
        titleBinding.rlTitle.setOnClickListener(new ClickUtils.OnMultiClickListener(10) {
            @Override
            public void onTriggerClick(View v) {
                setDebugBtn(titleBinding);
            }

            @Override
            public void onBeforeTriggerClick(View v, int triggerCount) {
            }
        });

        // Initial SOS row visibility. SosSwitch can change it later when the presenter reports a
        // different state.
        viewBinding.rvSos.setVisibility(SOSWrapper.instance().sosServiceEnable ? View.VISIBLE : View.GONE);

        // The man-down row needs both the SOS wrapper's service flag and the local RWWrapper
        // setting. mandownSwitch re-applies the same two-part condition.
        viewBinding.rlFallDown.setVisibility((SOSWrapper.instance().manDownServiceEnable && RWWrapper.isManDownEnable()) ? View.VISIBLE : View.GONE);
        // Five quick taps on the man-down row open its debug screen; a single tap does nothing.
        viewBinding.rlFallDown.setOnClickListener(new ClickUtils.OnMultiClickListener(5) {
            @Override
            public void onTriggerClick(View v) {
                ActivityUtils.startActivity(DebugMandownActivity.class);
            }

            @Override
            public void onBeforeTriggerClick(View v, int triggerCount) {

            }
        });

        viewBinding.rvFont.setVisibility(RWWrapper.getFontEnlargeVisible() ? View.VISIBLE : View.GONE);
        viewBinding.rvStoragePath.setVisibility(RWWrapper.getSwitchStoragePathVisible() ? View.VISIBLE : View.GONE);

        viewBinding.rvFont.setOnClickListener(this);
        viewBinding.rlInfo.setOnClickListener(this);
        viewBinding.rvVersion.setOnClickListener(this);
        // The speed-test row gets its click handler only when testing is supported. Otherwise it
        // keeps whatever visibility the layout gives it, and taps never reach onClick.
        if (NettestWrapper.getInstance().isSupportTest()) {
            viewBinding.rvNettest.setVisibility(View.VISIBLE);
            viewBinding.rvNettest.setOnClickListener(this);
        }
        viewBinding.rvClear.setOnClickListener(this);
        viewBinding.rvPwd.setOnClickListener(this);
        viewBinding.rvSetting.setOnClickListener(this);
        viewBinding.rvDevices.setOnClickListener(this);
        viewBinding.rvSos.setOnClickListener(this);
        viewBinding.rvStoragePath.setOnClickListener(this);
        viewBinding.rvLoginType.setOnClickListener(this);
        viewBinding.rvBackground.setOnClickListener(this);
        viewBinding.btnLogout.setOnClickListener(this);
        viewBinding.rvVersion.setRightColor(R.color.pocstar_setting_tv_version);

        // The dark-mode row is hidden for the recorder build or when Switcher turns it off, so its
        // checkbox cannot be reached there.
        if (RWWrapper.getIsRecorderVersion() || Switcher.hiddenSupportDarkMode) {
            viewBinding.rlDarkMode.setVisibility(View.GONE);
        }

        viewBinding.cbDarkmode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lines read CommUtils.isDarkMode() before the presenter changes anything, so
                // the checkbox and the request agree. For example, in light mode (false) the box
                // is selected and true is sent.
                viewBinding.cbDarkmode.setSelected(!CommUtils.isDarkMode());
                mPresenter.setDarkModeToggle(!CommUtils.isDarkMode());
            }
        });
        viewBinding.cbAutoBoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enabling auto-boot happens at once. Disabling asks first: only confirm turns it
                // off and deselects the box, and cancel just closes the dialog, leaving it on.
                if (!CommUtils.isAutoBoot()) {
                    mPresenter.setAutoBootToggle(true);
                    viewBinding.cbAutoBoot.setSelected(true);
                } else {
                    CommonConfirmTitleDialog.build(mActivity)
                            .msg(getString(R.string.is_boot_up))
                            .cancelText(getString(R.string.set_ignore))
                            .confirmText(getString(R.string.set_open))
                            .action(new CommonConfirmBaseDialog.ConfrimAction() {
                                @Override
                                public void confirm(CommonConfirmBaseDialog dialog) {
                                    dialog.dismiss();
                                    mPresenter.setAutoBootToggle(false);
                                    viewBinding.cbAutoBoot.setSelected(false);
                                }

                                @Override
                                public void cancel(CommonConfirmBaseDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
        // Forwards every checked change to the presenter. refreshFallDownToggle uses setChecked,
        // which also fires this listener, so loading the stored value sends it back to the
        // presenter.
        viewBinding.cbFallDown.setOnCheckedChangeListener((buttonView, isChecked) -> mPresenter.setFallDownToggle(isChecked));
        // Connectivity is reduced to two fixed indices: disconnected gives 0 (mos_disconnected)
        // and any connection gives 3 (mos_normal). The null check keeps a single instance if
        // initView runs again.
        if (listener == null) {
            listener = new NetworkUtils.OnNetworkStatusChangedListener() {
                @Override
                public void onDisconnected() {
                    mPresenter.loadNetworkConnectionQuality(0);
                }

                @Override
                public void onConnected(NetworkUtils.NetworkType networkType) {
                    mPresenter.loadNetworkConnectionQuality(3);
                }
            };
        }
        // Must be paired with the unregister in onDestroy, or the listener, and this activity with
        // it, stays referenced after the screen closes.
        NetworkUtils.registerNetworkStatusChangedListener(listener);

        // The password-change row appears only for the "account" login mode; every other mode
        // hides it.
        if (StringUtils.equals("account", LoginWrapper.instance().getLoginMode())) {
            viewBinding.rvPwd.setVisibility(View.VISIBLE);
        } else {
            viewBinding.rvPwd.setVisibility(View.GONE);
        }

        // The DMR gateway row exists only on that device model. The checkbox is set before the
        // listener is attached, so showing the current state does not call enableGateway or
        // disableGateway.
        if (DeviceUtils.isInricoIRC380()) {
            viewBinding.rlGateway.setVisibility(View.VISIBLE);
            viewBinding.cbGateway.setChecked(InricoDmrManager.INSTANCE.isGateway());
            viewBinding.cbGateway.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    InricoDmrManager.INSTANCE.enableGateway();
                } else {
                    InricoDmrManager.INSTANCE.disableGateway();
                }
            });
        }
    }

    /**
     * Each load call is answered asynchronously through the matching view callback below. Initial
     * network quality uses the same 0/3 mapping as the listener, based on current connectivity.
     */
    @Override
    public void initData() {
        mPresenter.loadUserInfo();
        mPresenter.loadCurrentAppVersion();
        mPresenter.startTrafficAndRuntime();
        mPresenter.loadCacheSize();
        mPresenter.loadLoginMode();
        mPresenter.loadAutoBootToggle();
        mPresenter.loadDarkModeToggle();
        mPresenter.loadNetworkConnectionQuality(NetworkUtils.isConnected() ? 3 : 0);
        mPresenter.loadFallDownToggle();
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public void refreshRunTime(String runTime) {
        viewBinding.rvRunTime.setRightStr(runTime);
    }

    @Override
    public void refreshCacheSize(String cacheSize) {
        viewBinding.rvClear.setRightStr(cacheSize);
    }

    @Override
    public void refreshUserInfo(String account, String user) {
        viewBinding.tvAccount.setText(account);
        viewBinding.tvName.setText(user);
    }

    @Override
    public void currentAppVersion(String version) {
        viewBinding.rvVersion.setRightStr(version);
    }

    @Override
    public void networkSpeedAndTraffic(String speedTx, String traffic) {
        viewBinding.rvNetworkSpeedAndTraffic.setRightStr(StringUtil.contact(traffic, "(", speedTx, ")"));
    }

    @Override
    public void networkConnectionQuality(int quality) {
        // Maps the index to its label, for example 3 to R.string.mos_normal and 0 to
        // R.string.mos_disconnected.
        viewBinding.rvNetworkConnectionQuality.setRightStr(getString(qualities[quality]));
    }

    @Override
    public void refreshAutoBootToggle(boolean selected) {
        viewBinding.cbAutoBoot.setSelected(selected);
    }

    @Override
    public void refreshFallDownToggle(boolean selected) {
        viewBinding.cbFallDown.setChecked(selected);
    }

    /**
     * Ignores the mode argument and reads the current mode from LoginWrapper. Any value other than
     * "iccid" or "serial", including "account", shows the ID-login label.
     */
    @Override
    public void refreshLoginMode(String mode) {
        switch (LoginWrapper.instance().getLoginMode()) {
            case "iccid":
                viewBinding.rvLoginType.setRightStr(getString(R.string.iccid_login));
                break;

            case "serial":
                viewBinding.rvLoginType.setRightStr(getString(R.string.imei_login));
                break;

            case "account":
            default:
                viewBinding.rvLoginType.setRightStr(getString(R.string.id_login));
                break;
        }
    }

    /**
     * Called once the presenter's logout completes. The recorder build keeps only
     * RecorderHomeActivity. Device-identity modes ("iccid", "serial") close every activity.
     * Account and any other mode keep LoginActivity and start it with the same mode.
     */
    @Override
    public void logoutFinish() {
        if (RWWrapper.getIsRecorderVersion()) {
            ActivityUtils.finishOtherActivities(RecorderHomeActivity.class);
        } else {
            String loginMode = LoginWrapper.instance().getLoginMode();
            switch (loginMode) {
                case "iccid":
                case "serial":
                    ActivityUtils.finishAllActivities();
                    break;

                case "account":
                default:
                    ActivityUtils.finishOtherActivities(LoginActivity.class);
                    LogManger.print(Log.DEBUG, "LOG_TAG_LOGIN", "用户从设置UI选择退出登录,进入到登录UI");
                    LoginActivity.start(loginMode);
                    break;
            }
        }
    }

    @Override
    public void refreshDarkModeToggle(boolean selected) {
        viewBinding.cbDarkmode.setSelected(selected);
    }

    /**
     * This screen shows none of the settings below, so the presenter's calls to these callbacks do
     * nothing here, showMessage included.
     */
    @Override
    public void refreshJoinGroupMethod(boolean flag) {

    }

    @Override
    public void refreshUnDisturbedMode(boolean flag) {

    }

    @Override
    public void refreshAutoAnswer(boolean flag) {

    }

    @Override
    public void refreshAutoAccept(boolean flag) {

    }

    @Override
    public void refreshLocationType(long type) {

    }

    @Override
    public void refreshAutoLoginToggle(boolean flag) {

    }

    @Override
    public void refreshVibratorToggle(boolean open) {

    }

    @Override
    public void refreshPttTone(boolean open) {

    }

    @Override
    public void refreshMsgAlarmToneToggle(boolean flag) {

    }

    @Override
    public void refreshSosAlarmToneToggle(boolean isOpen) {

    }

    @Override
    public void refreshAccessibilityToggle(boolean open) {

    }

    @Override
    public void refreshSuspendedPttViewToggle(boolean open) {

    }

    @Override
    public void refreshAudioChannel(int channel) {

    }

    @Override
    public void refreshCustomPTTKeyCode(int keyCode) {

    }

    @Override
    public void refreshCommonMsgRetentionTime(int retentionDays) {

    }

    @Override
    public void refreshVideoMsgRetentionTime(int retentionDays) {

    }

    @Override
    public void loadDspConfig(int openMicDspFlag, int closeMicDspFlag, int listenDspFlag, int respondDspFlag, String dspParameters) {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Lets the presenter show or hide the SOS row after startup, mirroring the initial check in
     * initView.
     */
    @Override
    public void SosSwitch(boolean open) {
        viewBinding.rvSos.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    @Override
    public void mandownSwitch(boolean open) {
        // Same rule as in initView: a true flag is not enough unless RWWrapper.isManDownEnable()
        // also holds.
        viewBinding.rlFallDown.setVisibility(open && RWWrapper.isManDownEnable() ? View.VISIBLE : View.GONE);
    }

    /**
     * Dispatches on view id. rvDevices is registered but does nothing, and rvNettest arrives only
     * when speed testing is supported.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rlInfo) {
            UserInfoActivity.start();
        } else if (i == R.id.rvVersion) {
            // The version check answers asynchronously. The upgrade screen opens only when flag is
            // true and this activity is not already finishing, so a late reply cannot start it
            // after the screen closes.
            UpgradeWrapper.requestVersionUpdate((flag, data) -> {
                if (flag && !isFinishing()) {
                    startActivity(UpgradeActivity.getUpgradeIntent(data));
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
        } else if (i == R.id.rvNettest) {
            ActivityUtils.startActivity(NettestActivity.class);
        } else if (i == R.id.rvClear) {
            showClearCacheDialog();

        } else if (i == R.id.rvPwd) {
            UserPasswordModifyActivity.start();

        } else if (i == R.id.rvSetting) {
            PttSettingActivity.start();

        } else if (i == R.id.rvDevices) {
            return;

        } else if (i == R.id.rvSos) {
            MapActivity.startSosDefault();
        } else if (i == R.id.rvLoginType) {
            ActivityUtils.startActivity(SwitchLoginModeActivity.class);

        } else if (i == R.id.rvStoragePath) {
            ActivityUtils.startActivity(SwitchStoragePathActivity.class);
        } else if (i == R.id.rvBackground) {
            IntentWrapper.whiteListMatters(this, getString(R.string.app_name));
        } else if (i == R.id.btnLogout) {
            showLogoutDialog();
        } else if (i == R.id.rvFont) {
            ActivityUtils.startActivity(this, FontActivity.class);
        }
    }

    /**
     * Confirm closes the dialog before asking the presenter to clear the cache; cancel leaves
     * everything unchanged.
     */
    private void showClearCacheDialog() {
        CommonConfirmTitleDialog.build(this)
                .msg(getString(R.string.is_clear_cache))
                .action(new CommonConfirmBaseDialog.ConfrimAction() {
                    @Override
                    public void confirm(CommonConfirmBaseDialog dialog) {
                        dialog.dismiss();
                        mPresenter.clearCache();
                    }

                    @Override
                    public void cancel(CommonConfirmBaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Confirm does not dismiss the dialog itself. presenter.logout leads to logoutFinish, which
     * finishes this activity along with the others.
     */
    private void showLogoutDialog() {
        CommonConfirmTitleDialog.build(this)
                .msg(getString(R.string.logout_tip))
                .action(new CommonConfirmBaseDialog.ConfrimAction() {
                    @Override
                    public void confirm(CommonConfirmBaseDialog dialog) {
                        mPresenter.logout();
                    }

                    @Override
                    public void cancel(CommonConfirmBaseDialog dialog) {
                    }
                })
                .show();
    }

    /**
     * Unregisters and clears the network listener before the base teardown, so no connectivity
     * callback reaches mPresenter after destruction.
     */
    @Override
    protected void onDestroy() {
        if (listener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(listener);
            listener = null;
        }
        super.onDestroy();
    }

}
