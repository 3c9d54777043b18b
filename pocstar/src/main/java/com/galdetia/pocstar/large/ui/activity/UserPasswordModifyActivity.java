/*
 * Changes the saved password by logging in with it. save() checks the three fields, then calls
 * accountLogin with the new password and waits. notifyEvent receives NotifyEvent through EventBus
 * on the main thread and ends the wait on event id 22 (success) or 6 (failure). oldPassword and
 * checking carry the state between save, failed and notifyEvent. On failure, failed() writes the
 * old password back into LoginWrapper and logs in with it again.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.forward.NotifyEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityUserPasswordModifyBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The account's password as the app keeps it (account login only): the current password must
 * match the saved one and the new one be typed twice; the app then logs in with the new password
 * and keeps it when the server accepts it, else it goes back to the old one.
 */
public class UserPasswordModifyActivity extends PocBaseActivity<IPresenter, LargeActivityUserPasswordModifyBinding> {
    /**
     * The current password that save() verified, kept so failed() can restore it.
     */
    private String oldPassword;
    /**
     * True only between a login attempt with the new password and its outcome. notifyEvent ignores
     * events while it is false.
     */
    private boolean checking;

    public static void start() {
        ActivityUtils.startActivity(new Intent(BaseApplication.context(), UserPasswordModifyActivity.class));
    }

    @Override
    public LargeActivityUserPasswordModifyBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityUserPasswordModifyBinding.inflate(inflater);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public boolean useEvenBus() {
        // Registers the screen with EventBus so that notifyEvent receives NotifyEvent.
        return true;
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.password_title);
        viewBinding.etOld.setHint(R.string.password_old_hint);
        viewBinding.etNew.setHint(R.string.password_new_hint);
        viewBinding.etConfirm.setHint(R.string.password_confirm_hint);
        viewBinding.btnSave.setText(R.string.login_config_save);
        // Masks all three fields as password text.
        int password = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        viewBinding.etOld.setInputType(password);
        viewBinding.etNew.setInputType(password);
        viewBinding.etConfirm.setInputType(password);
        viewBinding.btnSave.setOnClickListener(v -> save());
    }

    @Override
    public void initData() {
    }

    private void save() {
        String old = viewBinding.etOld.getText().toString();
        String pwd = viewBinding.etNew.getText().toString();
        String confirm = viewBinding.etConfirm.getText().toString();
        // TextUtils.equals tolerates a null saved password, which then never matches the typed
        // text, since that text is never null.
        if (!TextUtils.equals(old, LoginWrapper.instance().getPassword())) {
            showToastById(R.string.password_old_wrong);
            return;
        }
        // The minimum length is 6, so "12345" is refused and "123456" passes. This runs before the
        // comparison with the confirmation.
        if (pwd.length() < 6) {
            showToastById(R.string.password_too_short);
            return;
        }
        if (!pwd.equals(confirm)) {
            showToastById(R.string.password_not_same);
            return;
        }
        // The state is set and the button disabled before the login call. A second tap then cannot
        // start another attempt, and the result event passes the checking test.
        oldPassword = old;
        checking = true;
        viewBinding.btnSave.setEnabled(false);
        // A false return means the attempt did not start, so failed() runs at once instead of
        // waiting for an event.
        if (!LoginWrapper.instance().accountLogin(LoginWrapper.instance().getAccount(), pwd)) {
            failed();
        }
    }

    private void failed() {
        checking = false;
        // The old password is written back before logging in again, so the stored credentials
        // match the ones last used.
        LoginWrapper.instance().setAccount(LoginWrapper.instance().getAccount(), oldPassword);
        LoginWrapper.instance().accountLogin(LoginWrapper.instance().getAccount(), oldPassword);
        viewBinding.btnSave.setEnabled(true);
        showToastById(R.string.password_change_failed);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(NotifyEvent event) {
        if (!checking) {
            return;
        }
        // Id 22 counts as success and id 6 as failure. Any other id leaves checking set, so the
        // screen keeps waiting.
        if (event.slEvent().id() == 22) {
            checking = false;
            LogManger.info("LOG_TAG_LOGIN", "新密码登录成功");
            showToastById(R.string.password_changed);
            // The screen closes without touching LoginWrapper again.
            finish();
        } else if (event.slEvent().id() == 6) {
            failed();
        }
    }
}
