/*
 * Turns an engine status code into a localized message, logs it together with the code, and shows
 * it as a toast through ToastUtils.shows. The single shared instance holds no state, so every
 * caller gets the same behaviour.
 */
package com.talladex.interphone.utils;

import android.content.Context;

import com.ixlanex.echat.EChatStatusCode;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;

/**
 * Tells the user about an error of the engine.
 */
public class ShowErrorMsg {
    private static final ShowErrorMsg INSTANCE = new ShowErrorMsg();

    public static ShowErrorMsg getInstance() {
        return INSTANCE;
    }

    public void handlerError(int errorCode, Context context) {
        String message;
        // The unknown-account and bad-role codes share one message. Any code not listed gets the
        // generic login-failure text with the code appended, so code 42 shows the login_fail text
        // followed by "(42)".
        switch (errorCode) {
            case EChatStatusCode.ERROR_LOGIN_BAD_PASSWORD:
                message = StringLoader.get().getString(R.string.psd_err, "psd_err");
                break;
            case EChatStatusCode.ERROR_LOGIN_UNEXIST_ACCOUNT:
            case EChatStatusCode.ERROR_LOGIN_BAD_ROLE:
                message = StringLoader.get().getString(R.string.account_err, "account_err");
                break;
            case EChatStatusCode.ERROR_JOIN_GROUP_FAILED:
                message = StringLoader.get().getString(R.string.temp_manager_switch_group_fail, "temp_manager_switch_group_fail");
                break;
            case EChatStatusCode.ERROR_CHANGE_PASSWORD_FAILED:
                message = StringLoader.get().getString(R.string.account_manager_password_modify_fail, "account_manager_password_modify_fail");
                break;
            default:
                message = StringLoader.get().getString(R.string.login_fail, "login_fail") + "(" + errorCode + ")";
                break;
        }
        RLog.e("ShowErrorMsg", errorCode, message);
        ToastUtils.shows(context, message);
    }
}
