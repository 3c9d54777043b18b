package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.ixlanex.slclient.SLPoc;

/**
 * Logs in and out through the SDK. The account and password live in the SDK's profile settings
 * (profile.account, profile.password), the login mode in profile.login_mode: "account", "serial"
 * (the device's serial number with the fixed password "1") or "iccid" (the SIM's ICCID with its
 * derived password).
 */
public class LoginWrapper {

    public static final String MODE_ACCOUNT = "account";
    public static final String MODE_SERIAL = "serial";
    public static final String MODE_ICCID = "iccid";

    private static final String SECTION = "profile";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_LOGIN_MODE = "login_mode";

    private volatile static LoginWrapper instance;

    private LoginWrapper() {
    }

    public static LoginWrapper instance() {
        if (instance == null) {
            synchronized (LoginWrapper.class) {
                if (instance == null) {
                    instance = new LoginWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Saves the account and logs in with it. False when there is no client, or the SDK refuses
     * at once; the outcome comes later as NotifyEvent (22 logged in, 6 failed).
     */
    public boolean accountLogin(String account, String password) {
        setAccount(account, password);
        setLoginMode(MODE_ACCOUNT);
        return login(account, password);
    }

    /**
     * Logs in with the first serial number (IMEI) of the device.
     */
    public boolean imeiLogin() {
        String serial = firstNotEmpty(DeviceUtils.instance().getSerialNumber());
        if (TextUtils.isEmpty(serial)) {
            LogManger.print(Log.WARN, "LOG_TAG_LOGIN", "imeiLogin: no serial number");
            return false;
        }
        setLoginMode(MODE_SERIAL);
        setAccount(serial, "1");
        return login(serial, "1");
    }

    /**
     * Logs in with the ICCID of the first SIM card.
     */
    public boolean iccidLogin() {
        String iccid = firstNotEmpty(DeviceUtils.instance().getIccid());
        if (TextUtils.isEmpty(iccid)) {
            LogManger.print(Log.WARN, "LOG_TAG_LOGIN", "iccidLogin: no iccid");
            return false;
        }
        setLoginMode(MODE_ICCID);
        setAccount(iccid, "");
        // The ICCID password is derived from the saved account, so it is read after saving it.
        String password = DeviceUtils.instance().getIccidPassword();
        setAccount(iccid, password);
        return login(iccid, password);
    }

    private boolean login(String account, String password) {
        SLPoc client = SLPocWrapper.instance().client();
        if (client == null) {
            LogManger.print(Log.WARN, "LOG_TAG_LOGIN", "login: client is null");
            return false;
        }
        try {
            boolean ret = client.login(account, password, false);
            LogManger.print("LOG_TAG_LOGIN", "login " + account + " ret=" + ret);
            return ret;
        } catch (RemoteException e) {
            LogManger.print("LOG_TAG_LOGIN", e.getMessage());
        }
        return false;
    }

    public void logout(boolean background) {
        SLPoc client = SLPocWrapper.instance().client();
        if (client == null) {
            return;
        }
        try {
            client.logout(background);
        } catch (RemoteException e) {
            LogManger.print("LOG_TAG_LOGIN", e.getMessage());
        }
    }

    /**
     * Forgets the saved account and password; permanent also removes them from the saved settings.
     */
    public void cleanAccount(boolean permanent) {
        RWWrapper.setConfigString(SECTION, KEY_ACCOUNT, "", permanent, false);
        RWWrapper.setConfigString(SECTION, KEY_PASSWORD, "", permanent, false);
    }

    public String getAccount() {
        return RWWrapper.getConfigString(SECTION, KEY_ACCOUNT, true, false);
    }

    public String getPassword() {
        return RWWrapper.getConfigString(SECTION, KEY_PASSWORD, true, false);
    }

    public void setAccount(String account, String password) {
        RWWrapper.setConfigString(SECTION, KEY_ACCOUNT, account, true, false);
        RWWrapper.setConfigString(SECTION, KEY_PASSWORD, password, true, false);
    }

    public String getLoginMode() {
        return RWWrapper.getConfigString(SECTION, KEY_LOGIN_MODE, true, false);
    }

    public void setLoginMode(String mode) {
        RWWrapper.setConfigString(SECTION, KEY_LOGIN_MODE, mode, true, false);
    }

    /**
     * Whether the SDK logs in by itself with the saved account when it starts.
     */
    public void setAutoLogin(boolean autoLogin) {
        SLPoc client = SLPocWrapper.instance().client();
        if (client == null) {
            return;
        }
        try {
            if (autoLogin) {
                client.setAutoLogin(false);
            } else {
                client.clearAutoLogin(false);
            }
        } catch (RemoteException e) {
            LogManger.print("LOG_TAG_LOGIN", e.getMessage());
        }
    }

    public boolean currentLoginModeIsImei() {
        return MODE_SERIAL.equals(getLoginMode());
    }

    public boolean currentLoginModeIsIccid() {
        return MODE_ICCID.equals(getLoginMode());
    }

    private static String firstNotEmpty(String[] values) {
        if (values != null) {
            for (String value : values) {
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
        }
        return null;
    }
}
