/*
 * Drives the login screen. initDefData fills the form from LoginWrapper and the remember-password
 * flag, and the three login methods start a login through LoginWrapper. The result comes back
 * either at once, when the wrapper refuses, or later through notifyEvent on the main thread. The
 * logging flag, shared by all of these, makes a failure report only while a login is under way.
 */
package com.galdetia.pocstar.common.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.common.bean.event.forward.NotifyEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.contract.LoginContract;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Logs in through LoginWrapper and reports the SDK's answer to the login screen: notify 22
 * (logged in) succeeds, notify 6 (session error) while a login is under way fails.
 */
public class LoginPresenter extends LoginContract.Presenter {

    /** SP key: whether the account screen keeps the password */
    public static final String SP_REMEMBER_PWD = "login_remember_pwd";

    /**
     * Set when a login starts and cleared on success or on the first failure. A refused call
     * followed by a session error therefore yields a single failed result, and a notify 6 with no
     * login under way is ignored.
     */
    private boolean logging;

    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * "states" is true when the user logged out (LoginActivity.start(type)); the device login modes
     * then wait for the user instead of logging in again by themselves.
     */
    @Override
    public void initDefData(Intent intent) {
        String account = LoginWrapper.instance().getAccount();
        String pwd = LoginWrapper.instance().getPassword();
        String mode = LoginWrapper.instance().getLoginMode();
        // An empty stored mode falls back to account login.
        if (TextUtils.isEmpty(mode)) {
            mode = LoginWrapper.MODE_ACCOUNT;
        }
        // When the key was never written, the flag defaults to true, so the password is kept.
        boolean isRemember = SPStaticUtils.getBoolean(SP_REMEMBER_PWD, true);
        if (!isRemember) {
            pwd = "";
        }
        // A null intent or a missing extra counts as not logged out.
        boolean loggedOut = intent != null && intent.getBooleanExtra("states", false);
        if (mRootView != null) {
            // The last argument is true unless the user logged out.
            mRootView.setDefData(account, pwd, mode, isRemember, !loggedOut);
        }
    }

    @Override
    public void loginWithAccount(String account, String pwd, boolean isAuto) {
        if (mRootView == null) {
            return;
        }
        // An empty account or password fails at once, before the flag is saved or logging is set.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            mRootView.loginResult(false);
            return;
        }
        // The same isAuto value is stored as the remember-password flag and set as auto login.
        SPStaticUtils.put(SP_REMEMBER_PWD, isAuto);
        mRootView.showLoginProgressDialog();
        logging = true;
        LoginWrapper.instance().setAutoLogin(isAuto);
        // A false return is treated as an immediate failure. Otherwise the outcome arrives later
        // through notifyEvent.
        if (!LoginWrapper.instance().accountLogin(account, pwd)) {
            loginFailed("account login refused");
        }
    }

    @Override
    public void imeiLogin() {
        // Unlike the account login, the device logins check no view and show no progress dialog
        // before starting.
        logging = true;
        if (!LoginWrapper.instance().imeiLogin()) {
            loginFailed("imei login refused");
        }
    }

    @Override
    public void iccidLogin() {
        logging = true;
        if (!LoginWrapper.instance().iccidLogin()) {
            loginFailed("iccid login refused");
        }
    }

    private void loginFailed(String why) {
        if (!logging) {
            return;
        }
        logging = false;
        LogManger.info("LOG_TAG_LOGIN", why);
        if (mRootView != null) {
            mRootView.loginResult(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(NotifyEvent event) {
        SlEvent slEvent = event.slEvent();
        // Success clears logging whether or not a login was under way, and the device slot is
        // saved before the result is shown.
        if (slEvent.id() == 22) {
            logging = false;
            if (mRootView != null) {
                mRootView.saveLoginDeviceSlot();
                mRootView.loginResult(true);
            }
        } else if (slEvent.id() == 6) {
            loginFailed("session error " + slEvent.error());
        }
    }
}
