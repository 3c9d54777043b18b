/*
 * Lets the user choose how to log in: account, serial or ICCID. initView checks the radio button
 * for the stored mode. confirm compares the chosen mode with the stored one. A new mode is saved
 * first, then the session is logged out and the login screen opens as the start of a fresh task.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.large.databinding.LargeActivitySwitchLoginModeBinding;

/**
 * Switches the login way (account, device serial number or ICCID): a new way logs out and goes
 * back to the login screen, which then logs in that way.
 */
public class SwitchLoginModeActivity extends PocBaseActivity<IPresenter, LargeActivitySwitchLoginModeBinding> {

    @Override
    public LargeActivitySwitchLoginModeBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivitySwitchLoginModeBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.switch_login_mode_title);
        viewBinding.rbAccount.setText(R.string.id_login);
        viewBinding.rbImei.setText(R.string.imei_login);
        viewBinding.rbIccid.setText(R.string.iccid_login);
        viewBinding.btnConfirm.setText(R.string.login_config_save);
        // Any stored mode other than serial or ICCID, null included, checks the account option.
        String mode = LoginWrapper.instance().getLoginMode();
        if (LoginWrapper.MODE_SERIAL.equals(mode)) {
            viewBinding.rbImei.setChecked(true);
        } else if (LoginWrapper.MODE_ICCID.equals(mode)) {
            viewBinding.rbIccid.setChecked(true);
        } else {
            viewBinding.rbAccount.setChecked(true);
        }
        viewBinding.btnConfirm.setOnClickListener(v -> confirm());
    }

    @Override
    public void initData() {
    }

    /**
     * Checked in a fixed order, serial first, then ICCID. Account is the fallback when neither of
     * those is checked.
     */
    private String chosenMode() {
        if (viewBinding.rbImei.isChecked()) {
            return LoginWrapper.MODE_SERIAL;
        }
        if (viewBinding.rbIccid.isChecked()) {
            return LoginWrapper.MODE_ICCID;
        }
        return LoginWrapper.MODE_ACCOUNT;
    }

    private void confirm() {
        String mode = chosenMode();
        // An unchanged mode just closes the screen, with no logout.
        if (mode.equals(LoginWrapper.instance().getLoginMode())) {
            finish();
            return;
        }
        LogManger.info("LOG_TAG_LOGIN", "切换登录方式 " + mode);
        // The new mode is stored before the logout and the navigation, so the login screen opened
        // next sees it.
        LoginWrapper.instance().setLoginMode(mode);
        LoginWrapper.instance().logout(false);
        // The login route comes from ConfigWrapper. NEW_TASK together with CLEAR_TASK removes the
        // existing activities, so the login screen becomes the root of a new task.
        ARouter.getInstance().build(ConfigWrapper.instance().loginARouterUrl())
                .withInt("target_page", -1)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
        finish();
    }
}
