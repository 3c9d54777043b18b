/*
 * Runs the login screen for three modes: account and password, serial and ICCID. initData first
 * checks for a running SLPocService with a logged-in user and then jumps to the main screen, or,
 * for a scheme launch with a different account, logs out and retries. Otherwise it calls
 * LoginPresenter.initDefData; setDefData, the contract callback carrying the stored account,
 * password and mode, fills the form and may start a login at once. loginResult either opens the
 * main screen or shows a failure line. chooseDeviceSlot and its dialog fill deviceSlotCodes,
 * selectSlot and isMultiSlots, which saveLoginDeviceSlot reads.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.biz.dialog.CommonListDialog;
import com.galdetia.pocstar.common.biz.dialog.LoginAnimationDialog;
import com.galdetia.pocstar.common.biz.dialog.LoginModeDialog;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.widget.CallFloatWindow;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.contract.LoginContract;
import com.galdetia.pocstar.common.databinding.DialogCommonListItemBinding;
import com.galdetia.pocstar.common.presenter.LoginPresenter;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.DoubleClickUtils;
import com.galdetia.pocstar.common.utils.ScreenWakeLockUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityLoginBinding;
import com.ixlanex.slclient.SLPocService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends PocBaseActivity<LoginPresenter, LargeActivityLoginBinding> implements LoginContract.View, View.OnClickListener {
    private LoginAnimationDialog loginAnimationDialog;
    /**
     * Page to open in MainActivity, read from the intent extra target_page; -1 when the extra is
     * absent.
     */
    private int target_page = -1;
    /**
     * Created on the first tap of the change-login-way view and reused afterwards, so its listener
     * is built once.
     */
    private LoginModeDialog modelDialog;
    /**
     * Codes per device slot, at index 0 and 1; replaced by the arrays from DeviceUtils whenever a
     * serial or ICCID slot is resolved.
     */
    String[] deviceSlotCodes = new String[2];
    /**
     * True only after chooseDeviceSlot found codes in both slots and offered the choice;
     * saveLoginDeviceSlot stores a slot only then.
     */
    private boolean isMultiSlots = false;
    private int selectSlot = 0;
    String preCodeText;

    public LoginActivity() {
    }

    @Override
    public LargeActivityLoginBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityLoginBinding.inflate(inflater);
    }

    @Override
    public LoginPresenter createPresenter() {

        return new LoginPresenter(this);
    }

    /**
     * Plain entry with states false. NEW_TASK with CLEAR_TASK removes every other activity of the
     * task, so login is the only screen left.
     */
    public static void start() {
        Intent intent = new Intent(BaseApplication.context(), LoginActivity.class);
        intent.putExtra("states", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityUtils.startActivity(intent);
    }

    public static void start(String type) {
        // On recorder builds where isJiuFenF3 is false, every activity except RecorderHomeActivity
        // is finished and only NEW_TASK is set, so the task is not cleared. Elsewhere the task is
        // cleared as in start().
        if (RWWrapper.getIsRecorderVersion() && !DeviceUtils.isJiuFenF3()) {
            ActivityUtils.finishOtherActivities(RecorderHomeActivity.class);
            Intent intent = new Intent(BaseApplication.context(), LoginActivity.class);
            intent.putExtra("states", true);
            intent.putExtra("type", type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivity(intent);
        } else {
            Intent intent = new Intent(BaseApplication.context(), LoginActivity.class);
            intent.putExtra("states", true);
            intent.putExtra("type", type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ActivityUtils.startActivity(intent);
        }
    }

    @Override
    public void initView() {

        viewBinding.btnLogin.setOnClickListener(this);
        viewBinding.tvLoginSet.setOnClickListener(this);
        viewBinding.tvChangeLoginWay.setOnClickListener(this);
        // Focus starts on the account field; onKeyUp moves it back here on DPAD_UP from the
        // password field.
        viewBinding.etAccount.requestFocus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initData, because initData and setDefData read extras through
        // getIntent(), which would otherwise still return the first intent.
        setIntent(intent);
        this.initData();
    }

    @Override
    public void initData() {
        // Re-read on every call, so a new intent arriving through onNewIntent can change the page
        // opened after login.
        target_page = getIntent().getIntExtra("target_page", -1);
        // All three checks must hold for the user to count as already online; otherwise the form
        // path at the end of this method runs.
        if (ServiceUtils.isServiceRunning(SLPocService.class) && AccountWrapper.instance().getMyself() != null && AccountWrapper.instance().isLogined(false)) {
            Bundle bundle = getIntent().getExtras();
            String myself = AccountWrapper.instance().getAccount();
            // A scheme launch (is_scheme equal to "1") for an account other than the one logged
            // in: log out, then re-run initDefData on the current intent 1200 ms later, with
            // mPresenter null-checked at that point.
            if (bundle != null && TextUtils.equals(bundle.getString("is_scheme"), "1") && !TextUtils.equals(myself, bundle.getString("account"))) {
                LogManger.info("LOG_TAG_LOGIN", "进入登录UI时，发现底层sdk已经处于登录状态且属于Scheme跳转，跳转账号与已登录账号不同");
                CommUtils.loginOut();
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    if (mPresenter != null) {
                        mPresenter.initDefData(getIntent());
                    }
                }, 1200);
                return;
            } else {
                LogManger.info("LOG_TAG_LOGIN", "进入登录UI时，发现底层sdk已经处于登录状态，直接进入 主UI, target_page=" + target_page);
                // Already online with the same account or no scheme launch: open the old or new
                // main screen, passing target_page to the new one, and finish this screen.
                if (RWWrapper.isPtt360OldVersion()) {
                    MainOldActivity.start();
                } else {
                    MainActivity.startWithTargetPage(target_page);
                }
                ActivityUtils.finishActivity(LoginActivity.this);
                return;
            }
        }
        LogManger.print("进入登录UI时 发现不在线");
        CallFloatWindow.getInstance().removeFloatWindow();
        mPresenter.initDefData(this.getIntent());
    }

    @Override
    public void loginResult(boolean isSuccess) {
        dismissLoginProgressDialog();
        if (isSuccess) {
            // On success the stored misscall_count is cleared, then the same main-screen choice as
            // in initData is made and this screen is finished.
            SPStaticUtils.remove("misscall_count");
            LogManger.info("LOG_TAG_LOGIN", "登录成功，开始进入 主UI, target_page=" + target_page);
            if (RWWrapper.isPtt360OldVersion()) {
                MainOldActivity.start();
            } else {
                MainActivity.startWithTargetPage(target_page);
            }
            ActivityUtils.finishActivity(LoginActivity.this);
        } else {
            LogManger.info("LOG_TAG_LOGIN", "登录失败，重置登录UI");
            resetLoginStatus();
        }
    }

    /**
     * 登录失败
     */
    private void resetLoginStatus() {
        viewBinding.tvLoginStatus.setText(R.string.login_fail);
        viewBinding.tvLoginStatus.setBackgroundResource(R.color.pocstar_login_tv_error_bg);
    }

    /**
     * 登录中状态
     */
    private void setLoggingStatus() {
        viewBinding.tvLoginStatus.setText(R.string.login_loading);
        viewBinding.tvLoginStatus.setBackgroundResource(R.color.pocstar_colorPrimary);
    }

    /**
     * Scheme launches override the stored values with the account, password and login_mode from
     * the extras, and start a login for each of the three known modes. Normal launches use the
     * stored values and start a serial or ICCID login only when isAutoLogin is true.
     */
    @Override
    public void setDefData(String account, String pwd, String loginMode, boolean isRemember, boolean isAutoLogin) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && TextUtils.equals(bundle.getString("is_scheme"), "1")) {
            String schemeLoginMode = bundle.getString("login_mode");
            String schemeAccount = bundle.getString("account");
            String schemePwd = bundle.getString("pwd");
            LogManger.print("LOG_TAG_LOGIN", "Scheme跳转自动登录,schemeLoginMode=" + schemeLoginMode);
            viewBinding.etAccount.setText(schemeAccount);
            viewBinding.etPassword.setText(schemePwd);
            if ("account".equals(schemeLoginMode)) {
                viewBinding.llAccount.setVisibility(View.VISIBLE);
                viewBinding.tvLoginStatus.setVisibility(View.GONE);
                // performClick runs onClick's login branch, which reads back the scheme account
                // and password just set into the fields.
                viewBinding.btnLogin.performClick();//点击执行登录操作
            } else if ("serial".equals(schemeLoginMode)) {
                refreshUi();
                setLoggingStatus();
                // If the saved slot code matches a current slot, that slot index is written to
                // RWWrapper before the presenter logs in; -1 leaves the slot setting as it was.
                int lastLoginNum = getLastDeviceSlot(schemeLoginMode);
                if (lastLoginNum >= 0) {
                    setDeviceSlot(schemeLoginMode, lastLoginNum);
                }
                mPresenter.imeiLogin();
            } else if ("iccid".equals(schemeLoginMode)) {
                refreshUi();
                setLoggingStatus();
                int lastLoginNum = getLastDeviceSlot(schemeLoginMode);
                if (lastLoginNum >= 0) {
                    setDeviceSlot(schemeLoginMode, lastLoginNum);
                }
                mPresenter.iccidLogin();
            } else {
                // Unknown scheme mode: show the account form and log the value, without logging
                // in.
                viewBinding.llAccount.setVisibility(View.VISIBLE);
                viewBinding.tvLoginStatus.setVisibility(View.GONE);
                LogManger.print("LOG_TAG_LOGIN", "意外的登录模式,schemeLoginMode=" + schemeLoginMode);
            }
        } else {
            viewBinding.etAccount.setText(account);
            viewBinding.etPassword.setText(pwd);
            // The remember flag, not isAutoLogin, drives the check box; isAutoLogin only decides
            // whether a device login starts now.
            viewBinding.cbAuto.setChecked(isRemember);
            if ("account".equals(loginMode)) {
                viewBinding.llAccount.setVisibility(View.VISIBLE);
                viewBinding.tvLoginStatus.setVisibility(View.GONE);
            } else if ("serial".equals(loginMode)) {
                refreshUi();
                // Without auto-login, refreshUi switches the layout, but no login starts until the
                // user acts.
                if (isAutoLogin) {
                    setLoggingStatus();
                    int lastLoginNum = getLastDeviceSlot(loginMode);
                    if (lastLoginNum >= 0) {
                        setDeviceSlot(loginMode, lastLoginNum);
                    }
                    mPresenter.imeiLogin();
                }
            } else if ("iccid".equals(loginMode)) {
                refreshUi();
                if (isAutoLogin) {
                    setLoggingStatus();
                    int lastLoginNum = getLastDeviceSlot(loginMode);
                    if (lastLoginNum >= 0) {
                        setDeviceSlot(loginMode, lastLoginNum);
                    }
                    mPresenter.iccidLogin();
                }
            } else {
                LogManger.print("LOG_TAG_LOGIN", "意外的登录模式,loginMode=" + loginMode);
            }
        }
    }

    /**
     * Returns the index of the slot whose current code equals the code saved under deviceSlot;
     * e.g. codes {"A","B"} with saved "B" give 1. It returns -1 when multi-slot is unsupported,
     * nothing is saved, or no non-empty code matches. Any mode other than serial reads ICCIDs, and
     * deviceSlotCodes is replaced with the fresh codes.
     */
    private int getLastDeviceSlot(String loginMode) {
        boolean isMultiSlot = RWWrapper.isSupportMultiSlot();
        String lastDeviceSlot = SPStaticUtils.getString("deviceSlot");
        if (isMultiSlot && !TextUtils.isEmpty(lastDeviceSlot)) {
            if ("serial".equals(loginMode)) {
                deviceSlotCodes = DeviceUtils.instance().getSerialNumber();
            } else {
                deviceSlotCodes = DeviceUtils.instance().getIccid();
            }
            for (int i = 0; i < deviceSlotCodes.length; i++) {
                if (!TextUtils.isEmpty(deviceSlotCodes[i])) {
                    if (deviceSlotCodes[i].equals(lastDeviceSlot)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Login button: nothing happens if SLPocService is not running, and if a user is already
        // logged in the success path runs directly. Otherwise the keyboard is hidden and the typed
        // account, password and auto flag go to the presenter.
        if (id == R.id.btn_login) {
            if (!ServiceUtils.isServiceRunning(SLPocService.class)) {
                LogManger.debug("LOG_TAG_LOGIN", "点击登录按钮的时候，发现底层库 SLPocService 处于未启动状态");
                return;
            }
            if (AccountWrapper.instance().getMyself() != null && AccountWrapper.instance().isLogined(false)) {
                LogManger.info("LOG_TAG_LOGIN", "点击登录按钮的时候，发现底层已经处于登录状态，直接进入到主UI");
                loginResult(true);
                return;
            }
            LogManger.info("LOG_TAG_LOGIN", "点击登录按钮,开始执行登录操作");
            KeyboardUtils.hideSoftInput(mActivity);
            String account = viewBinding.etAccount.getText().toString();
            String pwd = viewBinding.etPassword.getText().toString();
            boolean isAuto = viewBinding.cbAuto.isChecked();
            mPresenter.loginWithAccount(account, pwd, isAuto);
        } else if (id == R.id.tvLoginSet) {
            //start setting activity
            ActivityUtils.startActivity(LoginConfigActivity.newIntent());

        } else if (id == R.id.tvChangeLoginWay) {
            // Built on first use. account() shows the form, while imei() and iccid() lead to a
            // device login.
            if (modelDialog == null) {
                modelDialog = new LoginModeDialog(this, new LoginModeDialog.OnCheckListener() {
                    @Override
                    public void account() {
                        viewBinding.llAccount.setVisibility(View.VISIBLE);
                        viewBinding.tvLoginStatus.setVisibility(View.GONE);
                        // On middle-size screens the tv view is hidden when switching to account
                        // entry, reversing what refreshUi shows there.
                        if (ConfigWrapper.instance().isScreenMiddle()) {
                            viewBinding.tv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void imei() {
                        // Only the one model checked here logs in with its IMEI as the account.
                        // The reading is split on commas and its first part is used with a fixed
                        // second argument; a null reading shows imei_fail. Every other model goes
                        // through slot selection with serial codes.
                        if (Build.MODEL.equalsIgnoreCase("ums9230_1h10_Natv")) {
                            String imei = DeviceUtils.instance().getPhoneIMEI(getBaseContext());
                            if (imei != null) {
                                String[] splitValues = imei.split(","); // 使用逗号作为分割字符

                                LoginWrapper.instance().setAccount(splitValues[0], "1");
                                LoginWrapper.instance().accountLogin(splitValues[0], "1");

                            } else {
                                showToastById(R.string.imei_fail);
                            }
                        } else {
                            chooseDeviceSlot("serial");
                        }

                    }

                    @Override
                    public void iccid() {
                        chooseDeviceSlot("iccid");
                    }
                });
            }
            // A dialog already on screen is not shown again, and none is shown while the activity
            // is finishing; refreshModel runs after show.
            if (modelDialog.isShowing()) return;
            if (!isFinishing()) {
                modelDialog.show();
                modelDialog.refreshModel();
            }


        }
    }

    /**
     * 显示 设备插槽选择
     *
     * @param list 选择框显示列表
     */
    private void showDeviceSlotChooseDialog(String loginMode, List<String> list) {
        CommonListDialog<String> dialog = new CommonListDialog<>(this, list, new CommonListDialog.OnResultListener<String>() {
            // The one-argument onResult is left empty; selection is handled by the two-argument
            // form, which receives the row index.
            @Override
            public void onResult(String str) {

            }

            @Override
            public void onResult(String str, int values) {
                // The chosen index is kept in selectSlot for saveLoginDeviceSlot and written to
                // RWWrapper, then the login starts.
                selectSlot = values;
                setDeviceSlot(loginMode, values);
                deviceSlotLogin(loginMode);
            }

            @Override
            public void convert(DialogCommonListItemBinding binding, String msg, int position) {
                binding.tvcontent.setGravity(Gravity.CENTER);
                binding.tvcontent.setText(msg);
            }
        });
        dialog.show();
    }

    private void setDeviceSlot(String loginMode, int values) {
        // Serial mode writes the index as the local serial id and ICCID mode as the local SIM id;
        // other modes change nothing.
        if (loginMode.equals("serial")) {
            RWWrapper.setLocalSerialId(values);
        } else if (loginMode.equals("iccid")) {
            RWWrapper.setLocalSimId(values);
        }
    }

    /**
     * 设备插槽选择
     */
    private void chooseDeviceSlot(String loginMode) {

        // Reset first, so that an earlier multi-slot choice is not saved for a single-slot login.
        isMultiSlots = false;
        boolean isMultiSlot = RWWrapper.isSupportMultiSlot();
        if (loginMode.equals("serial")) {
            deviceSlotCodes = DeviceUtils.instance().getSerialNumber();
            preCodeText = getString(R.string.qrcode_imei);
        } else if (loginMode.equals("iccid")) {
            deviceSlotCodes = DeviceUtils.instance().getIccid();
            preCodeText = getString(R.string.qrcode_iccid);
        }
        // The choice is offered only when multi-slot is supported and both slot 0 and slot 1 have
        // codes, so in that case deviceSlotCodes needs at least two entries. Each entry reads
        // prefix, 1-based slot number, colon and code, e.g. prefix + "1:" + code. Otherwise the
        // login starts at once.
        if (isMultiSlot && !TextUtils.isEmpty(deviceSlotCodes[0]) && !TextUtils.isEmpty(deviceSlotCodes[1])) {
            isMultiSlots = true;
            List<String> list = new ArrayList<>();
            for (int i = 0; i < deviceSlotCodes.length; i++) {
                list.add(preCodeText + (i + 1) + ":" + deviceSlotCodes[i]);
            }
            showDeviceSlotChooseDialog(loginMode, list);
        } else {
            deviceSlotLogin(loginMode);
        }
    }

    private void deviceSlotLogin(String loginMode) {
        // Switches the layout to the status view and shows the logging text before the presenter's
        // device login runs.
        refreshUi();
        setLoggingStatus();
        if (loginMode.equals("serial")) {
            mPresenter.imeiLogin();
        } else if (loginMode.equals("iccid")) {
            mPresenter.iccidLogin();
        }
    }

    private void refreshUi() {
        // Large screens hide the form with INVISIBLE, keeping its space, and hide tv; middle
        // screens remove the form with GONE and show tv. Both show an empty status line; other
        // screen sizes are left unchanged.
        if (ConfigWrapper.instance().isScreenLarge()) {
            viewBinding.tv.setVisibility(View.GONE);
            viewBinding.llAccount.setVisibility(View.INVISIBLE);
            viewBinding.tvLoginStatus.setVisibility(View.VISIBLE);
            viewBinding.tvLoginStatus.setText("");
        } else if (ConfigWrapper.instance().isScreenMiddle()) {
            viewBinding.tv.setVisibility(View.VISIBLE);
            viewBinding.llAccount.setVisibility(View.GONE);
            viewBinding.tvLoginStatus.setVisibility(View.VISIBLE);
            viewBinding.tvLoginStatus.setText("");
        }
    }

    /**
     * 变量声明，记录时间
     */
    private long touchTime;

    /**
     * back按钮，连按两次退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Recorder builds keep the default back behaviour. Otherwise back is consumed: a press
        // 2000 ms or more after the last recorded one shows app_logout and records its time, and a
        // quicker press stops all services and exits. touchTime starts at 0, so the first press
        // only warns; e.g. presses at t and t+1500 exit, while presses at t and t+2500 warn twice.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (RWWrapper.getIsRecorderVersion()) {
                return super.onKeyDown(keyCode, event);
            }
            long currentTime = System.currentTimeMillis();
            //如果两次按键时间间隔大于2000毫秒，则不退出
            if (currentTime - touchTime >= 2000) {
                showToastById(R.string.app_logout);
                touchTime = currentTime;
            } else {
                CommUtils.stopAllAppService();
                CommUtils.exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // DPAD_UP on the password field moves focus to the account field and consumes the key;
        // other cases keep default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            View focusedView = getCurrentFocus();
            // 判断当前焦点是否在 editPassword 上
            if (focusedView != null && focusedView.getId() == R.id.et_password) {
                viewBinding.etAccount.requestFocus();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void showLoginProgressDialog() {
        loginAnimationDialog = LoginAnimationDialog.show(this, getResources().getString(R.string.logining), true, null);
        loginAnimationDialog.show();
    }

    @Override
    public void saveLoginDeviceSlot() {
        // Stores the chosen slot's code under deviceSlot, which getLastDeviceSlot later matches on
        // auto-login. Nothing is stored unless chooseDeviceSlot offered the slot dialog.
        if (isMultiSlots) {
            SPStaticUtils.put("deviceSlot", deviceSlotCodes[selectSlot]);
        }

    }

    public void dismissLoginProgressDialog() {
        if (loginAnimationDialog != null && loginAnimationDialog.isShowing()) {
            loginAnimationDialog.dismiss();
        }
    }

    /**
     * 收到拍照或录像事件时打开相机
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonEvent event) {
        // Only events with id 10 are handled. Of those, only local_capture_video and
        // local_capture_image open the camera, and only on large or middle screens.
        if (event.event.id() != 10) {
            return;
        }
        if ("local_capture_video".equalsIgnoreCase(event.event.name()) ||
                "local_capture_image".equalsIgnoreCase(event.event.name())) {
            //只限定大屏和中屏情况下使用
            if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
                // 防止快速点击
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The delay stays 0 in the foreground; in the background the screen wake lock is
                // taken and the camera opens 600 ms later.
                long wakeLockTime = 0;
                // 后台唤醒屏幕
                if (AppUtils.isAppBackground()) {
                    ScreenWakeLockUtils.acquireScreenWakeLock();
                    wakeLockTime = 600;
                }
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    // 打开相机
                    Bundle bundle = new Bundle();
                    // The event name is passed to MsgSendCameraActivity as the type extra.
                    bundle.putString("type", event.event.name());
                    ActivityUtils.startActivity(bundle, MsgSendCameraActivity.class);
                }, wakeLockTime);
            }
        }
    }
}
