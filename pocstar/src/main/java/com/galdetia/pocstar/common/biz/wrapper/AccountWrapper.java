package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.SLPoc;
import com.ixlanex.slclient.Types;

/**
 * This terminal's account as the SDK knows it: the logged-in user, other users by uid, and
 * whether the account is online, may talk and is outside its electronic fence.
 */
public class AccountWrapper {

    private volatile static AccountWrapper instance;

    /**
     * Set while this terminal is outside its electronic fence.
     */
    private boolean overStep = false;

    private AccountWrapper() {
    }

    public static AccountWrapper instance() {
        if (instance == null) {
            synchronized (AccountWrapper.class) {
                if (instance == null) {
                    instance = new AccountWrapper();
                }
            }
        }
        return instance;
    }

    public Types.User getMyself() {
        return getMyself(false);
    }

    /**
     * The logged-in user, null while not logged in or without a client.
     */
    public Types.User getMyself(boolean refresh) {
        SLPoc client = SLPocWrapper.instance().client();
        if (client == null) {
            return null;
        }
        try {
            return client.getSelfInfo(refresh);
        } catch (RemoteException e) {
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
        return null;
    }

    /**
     * 0 while not logged in.
     */
    public long getMyselfUid() {
        Types.User user = getMyself();
        return user != null ? user.uid : 0;
    }

    public String getMyselfUidString() {
        return getMyselfUidString(false);
    }

    public String getMyselfUidString(boolean refresh) {
        Types.User user = getMyself(refresh);
        return String.valueOf(user != null ? user.uid : 0);
    }

    public String getMyselfName() {
        return getMyselfName(false);
    }

    /**
     * "" while not logged in.
     */
    public String getMyselfName(boolean refresh) {
        Types.User user = getMyself(refresh);
        return user != null && user.name != null ? user.name : "";
    }

    /**
     * The account this terminal logs in with (account, serial number or ICCID).
     */
    public String getAccount() {
        return LoginWrapper.instance().getAccount();
    }

    /**
     * When the account expires, in seconds since 1970 (profile.expired_time); 0 never.
     */
    public long getAccountExpiredTime() {
        return RWWrapper.getConfigNumber("profile", "expired_time", 0, true, false);
    }

    public Types.User getUser(long uid) {
        return getUser(uid, false);
    }

    public Types.User getUser(long uid, boolean refresh) {
        SLPoc client = SLPocWrapper.instance().client();
        if (client == null) {
            return null;
        }
        try {
            return client.getUser(uid, refresh);
        } catch (RemoteException e) {
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
        return null;
    }

    public boolean isLogined(boolean refresh) {
        Types.User user = getMyself(refresh);
        return user != null && user.online;
    }

    public boolean isOnline() {
        return isLogined(false);
    }

    /**
     * Whether this account may talk; false while not logged in.
     */
    public boolean isAudioEnable(boolean allowCache) {
        Types.User user = getMyself(!allowCache);
        return user != null && user.audio_enabled;
    }

    public boolean isOverStep() {
        return overStep;
    }

    public void setOverStep(boolean overStep) {
        this.overStep = overStep;
    }
}
