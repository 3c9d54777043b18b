/*
 * Shows the stored server address setting and lets the user replace it. initData fills the field
 * from RWWrapper.getServiceDns. The save button's handler trims the input, refuses a blank value
 * with a toast, logs and stores the value through RWWrapper.setServiceDns, and then closes the
 * screen.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityLoginConfigBinding;

/**
 * The login settings (the login screen's settings link): the PTT server addresses the SDK logs in
 * to (profile.dns, comma-separated host:port entries). Saving an empty field changes nothing.
 */
public class LoginConfigActivity extends PocBaseActivity<IPresenter, LargeActivityLoginConfigBinding> {

    /**
     * The intent carries no extras, because initData reads the current value itself.
     */
    public static Intent newIntent() {
        return new Intent(BaseApplication.context(), LoginConfigActivity.class);
    }

    @Override
    public LargeActivityLoginConfigBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityLoginConfigBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is created, since this screen reads and writes the setting through
        // RWWrapper directly.
        return null;
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.login_config_title);
        viewBinding.tvServerLabel.setText(R.string.login_config_server);
        viewBinding.btnSave.setText(R.string.login_config_save);
        viewBinding.btnSave.setOnClickListener(v -> save());
    }

    @Override
    public void initData() {
        viewBinding.etServer.setText(RWWrapper.getServiceDns());
    }

    private void save() {
        // Trimming means "  a:1 " is saved as "a:1", and input made only of spaces counts as
        // empty.
        String dns = viewBinding.etServer.getText().toString().trim();
        if (TextUtils.isEmpty(dns)) {
            showToastById(R.string.login_config_server_empty);
            return;
        }
        LogManger.info("LOG_TAG_LOGIN", "登录设置 服务器地址=" + dns);
        RWWrapper.setServiceDns(dns);
        // Finishes only after a successful save, so a rejected input leaves the screen open for
        // correction.
        finish();
    }
}
