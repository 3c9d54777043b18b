/*
 * Handles terminal account work: it saves the last login name and password in the app's default
 * SharedPreferences, and passes account requests (rename, password change, save, clear, login with
 * saved account) to the connection's service. When there is no connection or no service, those
 * calls return -1, null, false or 0. The object is also a callback. Login results become state
 * codes for state listeners, and init() registers it with EChatAccountHandler, so remote
 * configuration and log-report events are passed on to the listener lists. Each list is iterated
 * and changed only while synchronized on that list. The locate period and audio flag are cached
 * from remote events for use when no service is available.
 */
package com.ixlanex.echat.api;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.ixlanex.echat.EChat;
import com.ixlanex.echat.api.handler.EChatAccountHandler;
import com.ixlanex.echat.api.listener.EChatAccountConfigurationListener;
import com.ixlanex.echat.api.listener.EChatCallBack;
import com.ixlanex.echat.api.listener.EChatLogReportEnableListener;
import com.ixlanex.echat.api.listener.EChatResultListener;
import com.ixlanex.echat.api.listener.EChatStateListener;
import com.ixlanex.echat.api.model.EChatAccount;
import com.ixlanex.echat.model.User;
import com.ixlanex.echat.utils.MyLog;
import com.ixlanex.terminal.protobuf.TerminalLogSwitchCfgProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现终端账号相关操作，包括：用户登录，修改用户密码等。
 */
public class EChatAccountManager extends EChatManager implements EChatCallBack, EChatAccountConfigurationListener {

    /**
     * Keys in the default SharedPreferences; the getters return an empty string when a key was
     * never written.
     */
    private static final String PREF_KEY_LOGIN_USER = "echat.loginuser";
    private static final String PREF_KEY_LOGIN_PWD = "echat.loginpwd";

    /**
     * The public listener lists are used as their own locks, and the add methods skip a listener
     * the list already contains, so each appears at most once.
     */
    public List<EChatAccountConfigurationListener> mRemoteSetListeners = new ArrayList<EChatAccountConfigurationListener>();

    public List<EChatStateListener> mStateChangedListeners = new ArrayList<EChatStateListener>();

    public List<EChatLogReportEnableListener> logReportEnableListeners = new ArrayList<EChatLogReportEnableListener>();

    /**
     * Built lazily by getCurrentAccount from the stored login preferences when setCurrentAccount
     * has not been called.
     */
    private EChatAccount mCurrentAccount = null;

    /**
     * Updated by onAudioEnabled; isAudioEable() returns it only when no service is available.
     */
    private boolean isAudioEable = true;

    /**
     * Last value computed by isICCIDAccount(), returned as is while the service is unavailable.
     */
    private boolean isICCIDAccount = false;

    /**
     * Seconds; stays 30 until the first onLocated callback.
     */
    private int locatePeriod = 30;

    EChatAccountManager(EChatSessionManager context) {
        super(context);
    }

    @Override
    void init() {
        // Makes this object the receiver for remote configuration events, so onLocated,
        // onAudioEnabled, onMMSResult and onServerName arrive through the handler.
        EChatAccountHandler.get().setRemoteSetListener(this);
        // Log-report events are passed to every non-null listener while the list lock is held. The
        // list is iterated directly, so a listener must not add or remove listeners from inside
        // this callback.
        EChatAccountHandler.get().setLogReportListener((enable, size) -> {
            if (logReportEnableListeners != null) {
                synchronized (logReportEnableListeners) {
                    for (EChatLogReportEnableListener listener : logReportEnableListeners) {
                        if (listener != null) {
                            listener.onLogReportEnableChanged(enable, size);
                        }
                    }
                }
            }
        });
    }

    String getLastLoginUser() {
        return PreferenceManager.getDefaultSharedPreferences(EChatApi.appContext)
                .getString(PREF_KEY_LOGIN_USER, "");
    }

    public void setLastLoginUser(String user) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(EChatApi.appContext);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(PREF_KEY_LOGIN_USER, user);
        // commit() writes synchronously on the calling thread; its boolean result is not checked.
        edit.commit();
    }

    String getLastLoginPwd() {
        return PreferenceManager.getDefaultSharedPreferences(EChatApi.appContext)
                .getString(PREF_KEY_LOGIN_PWD, "");
    }

    public void setLastLoginPwd(String pwd) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(EChatApi.appContext);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(PREF_KEY_LOGIN_PWD, pwd);
        // Same synchronous write as setLastLoginUser, under the password key.
        edit.commit();
    }

    @Override
    public void onSuccess() {
        // Refreshes the cached account's owner from the service before listeners hear about
        // success, so a listener calling getCurrentAccount() sees the logged-in user.
        getCurrentAccount();
        // Success is reported as state 3. onError sends its error code through the same onChanged
        // call, so listeners tell the two apart only by the value.
        notifyStateListener(3);
    }

    @Override
    public void onError(int errCode, String errDesc) {
        notifyStateListener(errCode);
    }

    /**
     * Progress reports are not passed on to state listeners.
     */
    @Override
    public void onProgress(int state, String description) {
    }

    /**
     * 设置日志上报监听
     *
     * @param listener
     */
    public void addLogReportEnableListener(EChatLogReportEnableListener listener) {
        if (listener == null) {
            return;
        }

        if (logReportEnableListeners != null) {
            synchronized (logReportEnableListeners) {
                // contains() compares by equals, so an equal listener already in the list is not
                // added twice.
                boolean contained = logReportEnableListeners.contains(listener);
                if (!contained) {
                    logReportEnableListeners.add(listener);
                }
            }
        }
    }

    /**
     * 移除日志上报监听
     *
     * @param listener
     */
    public void removeLogReportEnableListener(EChatLogReportEnableListener listener) {
        if (listener == null) {
            return;
        }

        if (logReportEnableListeners != null) {
            synchronized (logReportEnableListeners) {
                // Missing or null listeners are ignored, so removing twice does nothing.
                boolean contained = logReportEnableListeners.contains(listener);
                if (contained) {
                    logReportEnableListeners.remove(listener);
                }
            }
        }
    }

    /**
     * 设置用户状态监听
     *
     * @param listener
     */
    public void addStateListener(EChatStateListener listener) {
        if (listener == null) {
            return;
        }

        if (mStateChangedListeners != null) {
            synchronized (mStateChangedListeners) {
                boolean contained = mStateChangedListeners.contains(listener);
                if (!contained) {
                    mStateChangedListeners.add(listener);
                }
            }
        }
    }

    /**
     * 移除用户状态监听
     *
     * @param listener
     */
    public void removeStateListener(EChatStateListener listener) {
        if (listener == null) {
            return;
        }

        if (mStateChangedListeners != null) {
            synchronized (mStateChangedListeners) {
                boolean contained = mStateChangedListeners.contains(listener);
                if (contained) {
                    mStateChangedListeners.remove(listener);
                }
            }
        }

    }

    /**
     * 是否是iccid注册账号
     *
     * @return
     */
    public boolean isICCIDAccount() {
        // With no service the previously cached answer is returned; before any successful query
        // that is false.
        if (mEChatConnection == null || mEChatConnection.getEChatService() == null) {
            return isICCIDAccount;
        }
        // Reads key "isiccid" from section "account". Only the exact string "1" gives true. For
        // example, "0", "true" or a missing value all give false, and the result is cached.
        String Isregister = mEChatConnection.getEChatService().getPrivateProfileString("account", "isiccid");
        if (!TextUtils.isEmpty(Isregister) && Isregister.equals("1")) {
            this.isICCIDAccount = true;
        } else {
            this.isICCIDAccount = false;
        }
        return isICCIDAccount;
    }

    /**
     * Listeners run on the caller's thread while the list lock is held, so a slow listener delays
     * every other add, remove or notify on this list.
     */
    private void notifyStateListener(int state) {
        if (mStateChangedListeners != null) {
            synchronized (mStateChangedListeners) {
                for (EChatStateListener listener : mStateChangedListeners) {
                    if (listener != null) {
                        listener.onChanged(state);
                    }
                }
            }
        }
    }

    /**
     * Replaces the in-memory account only; the stored login preferences are not changed.
     */
    public void setCurrentAccount(String user, String pwd) {
        mCurrentAccount = new EChatAccount(user, pwd);
    }

    /**
     * 修改用户名称
     *
     * @param newDisplayName
     * @param callBack
     * @return
     */
    public synchronized int changeName(String newDisplayName, EChatResultListener callBack) {
        // Returns -1 when disconnected; otherwise it returns the service's own result code.
        if (mEChatConnection == null || mEChatConnection.getEChatService() == null) {
            return -1;
        }
        // The result listener is handed to the handler before the request is sent, so it is in
        // place when the reply comes back.
        EChatAccountHandler.get().setChangeNameListener(callBack);
        return mEChatConnection.getEChatService().changeName(newDisplayName);
    }

    /**
     * 修改用户密码
     *
     * @param oldPassword
     * @param newPassword
     * @param callBack
     * @return
     */
    public synchronized int changePassword(String oldPassword, String newPassword, EChatResultListener callBack) {
        if (mEChatConnection == null || mEChatConnection.getEChatService() == null) {
            return -1;
        }
        // Same order as changeName: the listener is registered first, then the request is sent.
        EChatAccountHandler.get().setChangePasswordListener(callBack);
        return mEChatConnection.getEChatService().changePassword(oldPassword, newPassword);
    }

    /**
     * 保存账号
     *
     * @param account
     * @param password
     * @param type
     * @return 成功0 , 失败-1
     */
    public int saveAccount(String account, String password, int type) {
        if (mEChatConnection == null || mEChatConnection.getEChatService() == null) {
            return -1;
        }

        // The service call returns nothing, so 0 only means the request was passed on, not that it
        // was saved.
        mEChatConnection.getEChatService().saveAccount(account, password, type);
        return 0;
    }

    /**
     * 清除账号
     *
     * @return 0成功
     * -1失败 未连接
     */
    public int clearAccount() {
        if (mEChatConnection == null || mEChatConnection.getEChatService() == null) {
            return -1;
        }

        // Like saveAccount, 0 only means the clear request reached the service.
        mEChatConnection.getEChatService().clearAccount();
        return 0;
    }

    /**
     * 获取保存的账号
     *
     * @return
     */
    public String getSavedAccount() {
        if (mEChatConnection == null || mEChatConnection.getEChatService() == null) {
            return null;
        }

        return mEChatConnection.getEChatService().getSavedAccount();
    }


    /**
     * 获取保存的账号身份
     *
     * @return
     */
    public int getSavedRole() {
        if (mEChatConnection == null || mEChatConnection.getEChatService() == null) {
            // 0 is also returned when disconnected, so callers cannot tell that case from a stored
            // role of 0.
            return 0;
        }

        return mEChatConnection.getEChatService().getSavedRole();
    }


    /**
     * 是否有帐号
     *
     * @return true-有；false-无
     */
    public boolean hasAccount() {
        if (mEChatConnection == null || mEChatConnection.getEChatService() == null) {
            return false;
        }

        return mEChatConnection.getEChatService().hasAccount();
    }


    /**
     * 获取当前账号
     *
     * @return
     */
    public EChatAccount getCurrentAccount() {
        // The first call without setCurrentAccount builds the account from the stored preferences,
        // which may be empty strings.
        if (mCurrentAccount == null) {
            mCurrentAccount = new EChatAccount(
                    getLastLoginUser(),
                    getLastLoginPwd()
            );
        }
        // The owner is refreshed on every call and becomes null when no service is available.
        mCurrentAccount.setOwner(getCurrentUser());
        return mCurrentAccount;
    }

    /**
     * 获取当前用户信息
     *
     * @return
     */
    public User getCurrentUser() {
        if (mEChatConnection == null || mEChatConnection.getEChatService() == null) {
            return null;
        }
        return mEChatConnection.getEChatService().getCurrentUser();
    }

    /**
     * 获取本地用户UID
     *
     * @return
     */
    public long getUid() {
        if (mEChatConnection == null || mEChatConnection.getEChatService() == null) {
            // 0 when disconnected.
            return 0;
        }
        return mEChatConnection.getEChatService().getUid();
    }

    /**
     * 获取终端设置的位置服务开关状态
     *
     * @return true-位置服务打开，false-位置服务关闭
     */
    public boolean isLocateOn() {
        if (mEChatConnection == null || mEChatConnection.getEChatService() == null) {
            return false;
        }
        return mEChatConnection.getEChatService().isLocateOn();
    }

    /**
     * 获取终端设置的位置服务上报周期
     *
     * @return 数值型，单位秒
     */
    public int getLocatePeriod() {
        // Unlike isLocateOn(), this returns the cached value from the last onLocated, or 30, and
        // never asks the service.
        return locatePeriod;
    }

    @Override
    public void onLocated(boolean on, int period) {
        // Cached before listeners are notified, so a listener calling getLocatePeriod() already
        // sees the new period.
        locatePeriod = period;
        if (mRemoteSetListeners != null) {
            synchronized (mRemoteSetListeners) {
                for (EChatAccountConfigurationListener listener : mRemoteSetListeners) {
                    if (listener != null) {
                        listener.onLocated(on, period);
                    }
                }
            }
        }
    }

    @Override
    public void onAudioEnabled(boolean isaudioEable) {
        // Cached before notifying, so it becomes the fallback for isAudioEable() while
        // disconnected.
        this.isAudioEable = isaudioEable;
        if (mRemoteSetListeners != null) {
            synchronized (mRemoteSetListeners) {
                for (EChatAccountConfigurationListener listener : mRemoteSetListeners) {
                    if (listener != null) {
                        listener.onAudioEnabled(isaudioEable);
                    }
                }
            }
        }
    }

    @Override
    public void onMMSResult(String mmsId, int resultCode) {
        // MMS results are only passed on and not cached.
        if (mRemoteSetListeners != null) {
            synchronized (mRemoteSetListeners) {
                for (EChatAccountConfigurationListener listener : mRemoteSetListeners) {
                    if (listener != null) {
                        listener.onMMSResult(mmsId, resultCode);
                    }
                }
            }
        }
    }

    @Override
    public void onServerName(String serverName) {
        if (mRemoteSetListeners != null) {
            synchronized (mRemoteSetListeners) {
                for (EChatAccountConfigurationListener listener : mRemoteSetListeners) {
                    if (listener != null) {
                        listener.onServerName(serverName);
                    }
                }
            }
        }
    }

    /**
     * 音频是否可用
     *
     * @return true 可用 false 禁用
     */
    public boolean isAudioEable() {

        // The live service value wins; the cached value from onAudioEnabled is used only when
        // there is no connection or service.
        if (mEChatConnection != null && mEChatConnection.getEChatService() != null) {
            return mEChatConnection.getEChatService().isAudioEnabled();
        }
        return isAudioEable;
    }

    /**
     * 静音
     *
     * @param isMute
     */
    public int setMute(boolean isMute) {
        // Returns 0 when the request reached the service and -1 when disconnected.
        if (mEChatConnection != null && mEChatConnection.getEChatService() != null) {
            mEChatConnection.getEChatService().setMute(isMute);
            return 0;
        }
        return -1;
    }

    public int getPowerMode() {
        if (mEChatConnection != null && mEChatConnection.getEChatService() != null) {
            return mEChatConnection.getEChatService().getPowerMode();
        }
        // -1 means disconnected.
        return -1;
    }

    public void setPowerMode(int mode) {
        if (mEChatConnection != null && mEChatConnection.getEChatService() != null) {
            // The log line and the call both happen only when connected; while disconnected the
            // mode is dropped silently.
            MyLog.i("TP", "setPowerMode=" + mode);
            mEChatConnection.getEChatService().setPowerMode(mode);
        }
    }

    public void addRemoteSetListener(EChatAccountConfigurationListener listener) {
        if (listener != null) {
            if (mRemoteSetListeners != null) {
                synchronized (mRemoteSetListeners) {
                    if (!mRemoteSetListeners.contains(listener)) {
                        mRemoteSetListeners.add(listener);
                    }
                }
            }
        }
    }

    public void removeRemoteSetListener(EChatAccountConfigurationListener listener) {
        if (listener != null) {
            if (mRemoteSetListeners != null) {
                synchronized (mRemoteSetListeners) {
                    if (mRemoteSetListeners.contains(listener)) {
                        mRemoteSetListeners.remove(listener);
                    }
                }
            }
        }
    }


    @Override
    void removeAll() {
        // Only the remote-setting and state lists are cleared; logReportEnableListeners keeps its
        // entries.
        if (mRemoteSetListeners != null) {
            synchronized (mRemoteSetListeners) {
                mRemoteSetListeners.clear();
            }
        }
        if (mStateChangedListeners != null) {
            synchronized (mStateChangedListeners) {
                mStateChangedListeners.clear();
            }
        }
    }

    /**
     * 已保存账户登录
     *
     * @return 调用结果，0:调用成功，-1：终端未连接或没有账号
     */
    public int loginWithSaved() {
        // hasAccount() queries the service itself and runs only after both null checks have
        // passed, because || stops at the first true.
        if (mEChatConnection == null || mEChatConnection.getEChatService() == null || !hasAccount()) {
            return -1;
        }
        return mEChatConnection.getEChatService().loginWithSaved();
    }

    /**
     * 上报第三方定位信息
     *
     * @param locateType 定位类型
     * @param latitude   纬度
     * @param longitude  经度
     * @param altitude   海拔
     * @return 上报结果
     */
    public boolean uploadLocate(int locateType, double latitude, double longitude, double altitude) {
        // Requires the connection to be online, not just present. The true result means the
        // location was handed to EChat, not that the server received it.
        if (mEChatConnection != null && mEChatConnection.isOnLine()) {
            EChat.getInstance().notityLocationsInfo(latitude, longitude, altitude, locateType);
            return true;
        }

        return false;
    }

    /**
     * 上报包含速度，方向等定位信息
     *
     * @param locateType 定位类型
     * @param latitude   纬度
     * @param longitude  经度
     * @param altitude   海拔
     * @param speed      速度
     * @param direction  方向
     * @param gpstime    时间
     * @return
     */
    public boolean uploadLocate_extend(int locateType, double latitude, double longitude, double altitude,
                                       double speed, int direction, long gpstime) {
        if (mEChatConnection != null && mEChatConnection.isOnLine()) {
            // Same online check as uploadLocate; the extra fields are passed through with
            // locateType after altitude, in EChat's argument order.
            EChat.getInstance().notityLocationsInfo_extend(latitude, longitude, altitude,
                    locateType, speed, direction, gpstime);
            return true;
        }

        return false;
    }

    /**
     * 请求日志上报状态监听
     */
    public void requestLogReportEnable() {
        // Uses EChat's current user rather than this manager's getCurrentUser(); nothing is sent
        // when that user is null.
        User currentUser = EChat.getInstance().getCurrentUser();
        if (currentUser != null) {

            try {
                TerminalLogSwitchCfgProto.Req_Log_Switch_Cfg.Builder builder = TerminalLogSwitchCfgProto.Req_Log_Switch_Cfg.newBuilder();
                // The proto field takes an int, so the long uid is narrowed with a cast.
                builder.setUid((int) currentUser.getUid());
                byte[] data = builder.build().toByteArray();
                Log.i("requestLogReportEnable", "requestLogReportEnable: " + currentUser.getUid() + " " + builder.getDescriptorForType().getFullName());
                // The serialized request is sent with its proto full type name, which names the
                // message type on the wire.
                EChat.getInstance().sendmms(data, data.length, builder.getDescriptorForType().getFullName());
            } catch (Exception e) {
                // Any failure while building or sending is only printed; the caller gets no
                // signal.
                e.printStackTrace();
            }

        }
    }

}
