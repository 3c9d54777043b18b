/*
 * Runs the session layer of the EChat engine as a process-wide singleton. start() checks that
 * EChatApi was initialised, brings up the engine and creates the group, contact, talk, account and
 * dispatch managers; stop() and reset() tear them down again. Login and logout run on background
 * threads. The engine's login result reaches defaultEChatLoginListener, which starts the heartbeat
 * and dispatch-report timers and passes the result on to every registered login listener. The
 * heartbeat starts on PocAlarm and moves to PocTimer, remembered in shared preferences, when alarm
 * ticks arrive more than 5 s late. Most state is static, so start() must run before the instance
 * methods and again after a reset().
 */
package com.ixlanex.echat.api;

import android.Manifest;
import android.annotation.SuppressLint;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.ixlanex.echat.EChat;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.api.handler.EChatDeviceHandler;
import com.ixlanex.echat.api.handler.EChatErrorHandler;
import com.ixlanex.echat.api.handler.EChatLoginHandler;
import com.ixlanex.echat.api.listener.EChatCallBack;
import com.ixlanex.echat.api.listener.EChatDeviceNetStatusListener;
import com.ixlanex.echat.api.listener.EChatErrorListener;
import com.ixlanex.echat.api.listener.EChatNetworkResetRunner;
import com.ixlanex.echat.hal.Device;
import com.ixlanex.echat.hal.EChatAudioRecord;
import com.ixlanex.echat.hal.EChatAudioTone;
import com.ixlanex.echat.hal.EChatAudioTrack;
import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.TerminalInfoProto;
import com.ixlanex.echat.receiver.BatteryReceiver;
import com.ixlanex.echat.utils.MyLog;
import com.ixlanex.echat.utils.PermissionUtils;
import com.ixlanex.echat.utils.PocAlarm;
import com.ixlanex.echat.utils.PocTimer;
import com.ixlanex.echat.utils.SLSDKUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives ticks from both heartbeat schedulers: PocAlarm ticks arrive in onAlarmTime and PocTimer
 * ticks in onTimer, and startHeatbeat decides which one is active.
 */
@SuppressLint("DefaultLocale")
/**
 * 业务入口类
 * **/
public class EChatSessionManager implements PocAlarm.PocAlarmListener, PocTimer.PocTimerListener {

    /**
     * Private, so the only instance is the one start() creates and stores in mInstance;
     * getConnection() hands it out.
     */
    private EChatSessionManager() {
    }

    /**
     * Shared-preference key recording whether the alarm-based low-power heartbeat works on this
     * device. It reads as true until onAlarmTime writes false after a late tick; from then on
     * startHeatbeat prefers PocTimer.
     */
    private static final String FLAG_LOWPOWER = "GALDETIA_LOWPOWER_V1";
    /**
     * Only stored and returned here; volatile, so a runner set on one thread is visible to readers
     * on another.
     */
    private static volatile EChatNetworkResetRunner eChatNetworkResetRunner = null;

    public static EChatNetworkResetRunner getEChatNetworkResetRunner() {
        return eChatNetworkResetRunner;
    }

    public static void setEChatNetworkResetRunner(EChatNetworkResetRunner runner) {
        eChatNetworkResetRunner = runner;
    }

    /**
     * Passing null clears the listener, which reset() also does.
     */
    public static void setEChatErrorListener(EChatErrorListener listener) {
        EChatErrorHandler.get().setListener(listener);
    }

    private static final String TAG = "EChatSessionManager";
    /**
     * Tag of the dispatch-report alarm; onAlarmTime routes a tick here when its tag contains this
     * text but not the heartbeat TAG.
     */
    private static final String TAG2 = "DispatchInfoTime";
    private static EChat mEChatService;
    /**
     * Login result subscribers. The default login listener iterates this list under its lock, so
     * every add, remove and clear synchronizes on the same list.
     */
    public static List<EChatCallBack> mLoginListeners = new ArrayList<>();

    /**
     * Receivers of device network-state changes, filled by addEChatDeviceNetStatusListener and
     * fanned out by the lambda installed in start().
     */
    public static List<EChatDeviceNetStatusListener> eChatDeviceNetStatusListeners = new ArrayList<>();


    private static volatile EChatSessionManager mInstance = null;

    /**
     * The one callback registered with EChatLoginHandler. It forwards each login event to every
     * entry in mLoginListeners and, on success, also starts the timers. It dereferences mInstance,
     * so it needs a session created by start() and not yet reset.
     */
    static EChatCallBack defaultEChatLoginListener = new EChatCallBack() {

        @Override
        public void onSuccess() {
            Log.i(TAG, "登录成功，设置AlarmManager心跳");
            // startHeatbeat and startDispatchInfo each stop their own timer before starting it, so
            // repeated successes, such as a same-user re-login, leave one timer of each kind.
            mInstance.startHeatbeat();
            mInstance.startDispatchInfo();
            //登陆成功，清除错误回调，重新开始接受错误回调
            EChatErrorHandler.get().clean();
            if (mLoginListeners != null) {
                synchronized (mLoginListeners) {
                    for (EChatCallBack back : mLoginListeners) {
                        if (back != null) {
                            back.onSuccess();
                        }
                    }
                }
            }
        }

        @Override
        public void onProgress(int code, String msg) {
            if (mLoginListeners != null) {
                synchronized (mLoginListeners) {
                    for (EChatCallBack back : mLoginListeners) {
                        if (back != null) {
                            back.onProgress(code, msg);
                        }
                    }
                }
            }
        }

        @Override
        public void onError(int code, String strErr) {
            if (mLoginListeners != null) {
                synchronized (mLoginListeners) {
                    for (EChatCallBack back : mLoginListeners) {
                        if (back != null) {
                            back.onError(code, strErr);
                        }
                    }
                }
            }
        }

    };

    private static EChatGroupManager mGroupManager = null;
    private static EChatContactManager mContactManager = null;
    private static EChatTalkManager mTalkManager = null;
    private static EChatAccountManager mAccountManager = null;
    private static EChatDispatchManager mDispatchManager = null;

    /**
     * 初始化并且开始api
     */
    public static EChatSessionManager start() throws EChatConnectionException {
        // Fails with UNINIT before touching any state, because the steps below read
        // EChatApi.appContext and appOption.
        long starttime = System.currentTimeMillis();
        if (!EChatApi.isInited) {
            throw new EChatConnectionException(EChatStatusCode.UNINIT, "api 未初始化，请执行  EChatApi.Init()");
        }
        // A repeated start() reuses the existing instance and managers; only the listener
        // registrations, the engine init and connect, and the notification setup run again.
        if (mInstance == null) {
            mInstance = new EChatSessionManager();
        }
        EChatLoginHandler.get().register(defaultEChatLoginListener);

        // 设备网络状态监听
        EChatDeviceHandler.get().setEChatDeviceNetStatusListener(eChatDeviceNetStatus -> {
            // The fan-out holds the list lock while calling listeners, so add and remove calls
            // from other threads wait until every listener has been told.
            synchronized (eChatDeviceNetStatusListeners) {
                for (EChatDeviceNetStatusListener e : eChatDeviceNetStatusListeners) {
                    if (e != null) {
                        e.onNetStatusChanged(eChatDeviceNetStatus);
                    }
                }
            }
        });

        // 初始化对讲引擎
        mEChatService = EChat.getInstance();
        mEChatService.init(EChatApi.appContext);
        mEChatService.connect(EChatApi.appContext);

        // Notification settings are applied only when an app option object was supplied.
        if (EChatApi.appOption != null) {
            mEChatService.setNotification(EChatApi.appOption.getAppIcon(), EChatApi.appOption.getNoticeTitleRes(), EChatApi.appOption.getNoticeIntent(), EChatApi.appOption.getNoticeDefaule());
        }

        // Each manager is built once against the singleton and survives later start() calls until
        // reset() nulls it.
        if (mGroupManager == null) {
            mGroupManager = new EChatGroupManager(mInstance);
        }

        if (mContactManager == null) {
            mContactManager = new EChatContactManager(mInstance);
        }

        if (mTalkManager == null) {
            mTalkManager = new EChatTalkManager(mInstance);
        }
        // The account manager is also subscribed to login results, so it sees every success,
        // progress and error fanned out by the default listener.
        if (mAccountManager == null) {
            mAccountManager = new EChatAccountManager(mInstance);
            mAccountManager.init();
            mInstance.addLoginListener(mAccountManager);
        }
        if (mDispatchManager == null) {
            mDispatchManager = new EChatDispatchManager(mInstance);
            mDispatchManager.init();
        }

        long endtime = System.currentTimeMillis();
        long usetime = endtime - starttime;//这是经过的毫秒数
        MyLog.d("SL", "初始化完成，使用时间：" + usetime + "毫秒");
        return mInstance;
    }

    public static EChatSessionManager getConnection() {
        return mInstance;
    }

    /**
     * Undoes start() in order: it stops the temporary-group timer, detaches the error and login
     * handlers, and empties the login listeners. Each manager then releases its own state through
     * removeAll(), and every manager and the singleton are nulled. The engine reference and the
     * device network listeners are left in place; stop() clears the engine first and then calls
     * this.
     */
    public void reset() {
        // the call's idle timer asks getConnection() at each tick
        SLSDKUtils.GetHandle().stoptempgrouptimer();
        EChatErrorHandler.get().setListener(null);
        EChatLoginHandler.get().register(null);
        if (mLoginListeners != null) {
            synchronized (mLoginListeners) {
                mLoginListeners.clear();
            }
        }
        if (mGroupManager != null) {
            mGroupManager.removeAll();
        }

        if (mContactManager != null) {
            mContactManager.removeAll();
        }

        if (mTalkManager != null) {
            mTalkManager.removeAll();
        }

        if (mAccountManager != null) {
            mAccountManager.removeAll();
        }

        if (mDispatchManager != null) {
            mDispatchManager.removeAll();
        }

        // Nulling the statics lets the next start() rebuild every manager; getConnection() returns
        // null until then.
        mGroupManager = null;
        mContactManager = null;
        mTalkManager = null;
        mAccountManager = null;
        mDispatchManager = null;
        mInstance = null;
    }

    /**
     * Stops the engine before reset(), so the engine is down before the managers and the singleton
     * are dropped.
     */
    public void stop() {
        if (mEChatService != null) {
            mEChatService.stop();
        }
        mEChatService = null;
        this.reset();
    }

    public EChat getEChatService() {
        return mEChatService;
    }

    public EChatGroupManager getGroupManager() {
        return mGroupManager;
    }

    public EChatContactManager getContactManager() {
        return mContactManager;
    }

    public EChatTalkManager getTalkManager() {
        return mTalkManager;
    }

    public EChatAccountManager getAccountManager() {
        return mAccountManager;
    }

    public EChatDispatchManager getDispatchManager() {
        return mDispatchManager;
    }

    /**
     * 登录操作
     * @param account  登录用户id
     * @param password  登录用户密码
     */
    public synchronized void login(final String account, final String password) {
        MyLog.e("echat-api", "EMSession login in porcess :" + android.os.Process.myPid());
        // The work runs on a fresh thread, so the call returns at once and the outcome arrives
        // through the registered login listeners.
        new Thread(() -> loginSync(account, password)).start();
    }

    /**
     * Chooses among three paths from the engine's online status and the stored last credentials.
     * If the same user is online, success is reported at once; if another user is online, that
     * user is logged out first; otherwise login proceeds directly. Options from EChatApi.appOption
     * are pushed into the engine before login, and any exception from the login calls is reported
     * as error -1003.
     */
    private void loginSync(String account, String psw) {
        // Both user and password must match the stored values. For example, with stored user a and
        // password x, a login with a and y counts as a different user and, while online, forces a
        // logout.
        boolean isSameUser = getLastLoginUser().equals(account) &&
                getLastLoginPwd().equals(psw);
        int status = getOnlineStatus();
        MyLog.d("echat-api", "EChatSessionManager>onlineStatus:" + status);
        // 3 表示在线
        if (EChatStatusCode.ONLINE_STATUS_ONLINE == status) {
            if (isSameUser) {
                // 状态1：已经登陆，当前用户重新登录，直接返回成功
                MyLog.d("echat-api", "已经登陆了,直接进入吧");
                // Re-adding is harmless because addLoginListener skips duplicates. The success
                // call restarts the heartbeat and dispatch timers and notifies all listeners
                // without calling the engine login.
                addLoginListener(mAccountManager);
                defaultEChatLoginListener.onSuccess();
                return;
            }
            MyLog.d("echat-api", "已经登陆了,但是用户变了，需要先logout登录用户");
            // The logout runs on this worker thread and completes before the login below starts.
            logoutSync();
        } else {
            MyLog.d("echat-api", "登录用户");
        }

        // 状态2.1按照配置值设置是否加入默认群
        setJoinDefaultGroup(EChatApi.appOption.isJoinDefaultGroup());

        // 状态2.2按照配置值设置是否加入上次群
        setJoinLastGroup(EChatApi.appOption.isJoinLastGroup());

        // 状态3  连接对讲登录
        if (EChatApi.appOption.isAudioServerCustom()) {
            configAudioServer(EChatApi.appOption.getAudioServerContext(), EChatApi.appOption.getAudioServerDns());
        }

        try {
            // 先移除再注册，避免重复注册监听
            removeLoginListener(mAccountManager);
            addLoginListener(mAccountManager);
            // The current account is set before the engine login, so the account manager already
            // holds these credentials when login results come back.
            mAccountManager.setCurrentAccount(account, psw);
            mEChatService.setAudioPrompt(EChatApi.appOption.isTtsOn());
            // Exceptions thrown by these calls are turned into error -1003 by the catch below, and
            // the stored last user is then left unchanged.
            mEChatService.login(account, psw, EChatApi.appOption.getRole());
        } catch (Exception e) {
            MyLog.e("echat-api", "Exception:" + e.toString());
            defaultEChatLoginListener.onError(-1003,
                    "连接服务器错误：" + e.toString());
            return;
        }
        //设置最后登陆账号
        String last_echat_user = getLastLoginUser();
        // Stored credentials change only when the account is non-empty and differs from the stored
        // one; the password is then written only if it also differs. For example, stored a/x with
        // a login of b/x stores user b and keeps x, while a login of a/y changes nothing.
        if (!TextUtils.isEmpty(account) && !account.equals(last_echat_user)) {
            mAccountManager.setLastLoginUser(account);
            if (!psw.equals(getLastLoginPwd())) {
                mAccountManager.setLastLoginPwd(psw);
            }
        }
        MyLog.i("echat-api", "Ptt Server connected.");
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Runs logoutSync on its own thread, so the caller does not wait for the engine logout.
        new Thread(this::logoutSync).start();
    }

    /**
     * Clears pending error callbacks, logs the engine out if one exists, then blanks the stored
     * last user and password. mAccountManager is dereferenced without a check, so this needs a
     * started session.
     */
    private void logoutSync() {
        //清除错误回调
        EChatErrorHandler.get().clean();
        if (mEChatService != null) {
            mEChatService.logout();
        }
        //注销的时候清除最后登陆账号
        mAccountManager.setLastLoginUser("");
        mAccountManager.setLastLoginPwd("");
    }

    /**
     * Both lookups delegate to the account manager and need a started session, since
     * mAccountManager is null before start() and after reset().
     */
    public String getLastLoginUser() {
        return mAccountManager.getLastLoginUser();
    }

    private String getLastLoginPwd() {
        return mAccountManager.getLastLoginPwd();
    }

    /**
     * Returns 0 when no engine exists, which isOnLine treats as offline.
     */
    public int getOnlineStatus() {
        if (mEChatService != null) {
            return mEChatService.getOnlineStatus();
        } else {
            return 0;
        }
    }

    /**
     * @return boolean
     */
    public boolean isOnLine() {
        return (getOnlineStatus() == EChatStatusCode.ONLINE_STATUS_ONLINE);
    }

    /**
     * 获取通话音频上下文
     *
     * @return String
     */
    public String getAudioContext() {
        if (mEChatService != null) {
            return mEChatService.getAudioContext();
        }
        return null;
    }

    /**
     * 获取通话音频DNS
     *
     * @return String
     */
    public String getAudioDNS() {
        if (mEChatService != null) {
            return mEChatService.getAudioDNS();
        }
        return null;
    }

    /**
     * 设置通话音频服务器配置
     *
     * @param strContext  -设置通话音频上下文
     * @param strDNS      -设置通话音频DNS
     * @return 是否保存成功
     */
    public boolean configAudioServer(String strContext, String strDNS) {
        if (mEChatService != null) {
            return mEChatService.saveConfig(strContext, strDNS);
        }
        return false;
    }

    /**
     * Null listeners and duplicates are ignored, so each listener is notified at most once per
     * event.
     */
    public void addLoginListener(EChatCallBack listener) {
        if (listener != null && mLoginListeners != null) {
            synchronized (mLoginListeners) {
                if (!mLoginListeners.contains(listener)) {
                    mLoginListeners.add(listener);
                }
            }
        }
    }

    public void removeLoginListener(EChatCallBack listener) {
        if (mLoginListeners != null && listener != null) {
            synchronized (mLoginListeners) {
                if (mLoginListeners.contains(listener)) {
                    mLoginListeners.remove(listener);
                }
            }
        }
    }

    /**
     * 自动登录
     * @param account account
     * @param password password
     * @param role role
     */
    public void autoRun(String account, String password, int role) {
        // Unlike loginSync, this skips the online check and option setup and hands the credentials
        // and role straight to the engine's start; nothing happens when no engine exists.
        if (mEChatService != null) {
            //设置当前账号
            mAccountManager.setCurrentAccount(account, password);
            mEChatService.start(account, password, role);
        }
    }

    /**
     * 设置通话音频硬件驱动
     * 已经弃用
     *
     * @param record
     * @param track
     * @param tone
     */
    @Deprecated
    public void setEChatAudio(EChatAudioRecord record, EChatAudioTrack track, EChatAudioTone tone) {
        if (this.mEChatService != null) {
            this.mEChatService.setEChatAudio(record, track, tone);
        }
    }

    /**
     * 设置登陆后是否自动加入上次群
     *
     * @return 是否设置成功
     */
    public boolean setJoinLastGroup(boolean flag) {
        if (mEChatService != null) {
            return mEChatService.setJoinLastGroup(flag);
        }
        return false;
    }

    /**
     * 登陆成功后是否自动加入上次群
     *
     * @return 是否加入上次群
     */
    public boolean isJoinLastGroup() {
        // Reports false when no engine exists, whatever the configured value.
        return mEChatService != null && mEChatService.isJoinLastGroup();
    }

    public boolean isJoinDefaultGroup() {
        return mEChatService != null && mEChatService.isJoinDefaultGroup();
    }

    public void setJoinDefaultGroup(boolean joinDefaultGroup) {
        if (this.mEChatService != null) {
            this.mEChatService.setJoinDefaultGroup(joinDefaultGroup);
        }
    }

    /**
     * Writes go straight to the engine's private profile store; without an engine nothing is
     * written and false is returned.
     */
    public boolean writeConfig(String strAppName, String strKeyName, String strValue) {
        if (mEChatService != null) {
            return mEChatService.writePrivateProfileString(strAppName, strKeyName, strValue);
        }
        return false;
    }

    public String readConfig(String strAppName, String strKeyName) {
        if (mEChatService != null) {
            return mEChatService.getPrivateProfileString(strAppName, strKeyName);
        }
        return null;
    }

    /**
     * 获取当前通话组号
     * @return  当前通话组号
     */
    public long getCurrentGroupGid() {
        // 0 stands for no group: it is returned when there is no engine or the engine has no
        // current group.
        if (mEChatService != null && mEChatService.getCurrentGroup() != null) {
            return mEChatService.getCurrentGroup().getGid();
        }
        return 0;
    }

    /**
     * 网络质量评估开启
     *
     * @param isOpen true开启
     */
    public void setNetQualityEstimateOpen(boolean isOpen) {
        // Only updates the option. startHeatbeat reads it the next time the heartbeat starts and
        // chooses PocTimer while estimation is on.
        if (EChatApi.option() != null)
            EChatApi.option().setNetQualityEstimateOpen(isOpen);
    }

    //region 心跳相关
    private void logi(String msg) {
        MyLog.d(TAG, msg);
    }

    private void loge(String msg) {
        MyLog.d(TAG, msg);
    }

    /**
     * 设置心跳间隔时间
     * @param seconds  心跳间隔时间（秒）
     */
    public void setHeartBeatTime(int seconds) {
        // Only a changed value is committed and restarts the heartbeat. Because isDeepSleepStart
        // calls this on every alarm tick, the timers are rebuilt only when the interval flips
        // between 40 and 55 s.
        if (getHeartbeatTime() != seconds) {
            // commit() writes synchronously, so the restart below already reads the new interval
            // through getHeartbeatTime().
            boolean success = PreferenceManager.getDefaultSharedPreferences(EChatApi.appContext).edit().putInt("HeartbeatTime", seconds).commit();
            logi("setHeartBeatTime: " + success);
            startHeatbeat();
        } else {
            logi("setHeartBeatTime: 已经是这个值了");
        }

    }

    /**
     * 获取心跳间隔时间
     * @return 心跳间隔时间（秒）
     */
    public int getHeartbeatTime() {
        // A stored value wins; the app option supplies the default until setHeartBeatTime saves
        // one.
        int timeSecond = PreferenceManager.getDefaultSharedPreferences(EChatApi.appContext).getInt("HeartbeatTime",
                EChatApi.appOption.getHeartbeatTime());
        return timeSecond;
    }

    /**
     * 获取调度台信息上报时间间隔
     * @return 调度台信息上报时间间隔
     */
    public int getDispatchInfoTime() {
        return PreferenceManager.getDefaultSharedPreferences(EChatApi.appContext).getInt("DispatchInfoTime",
                EChatApi.appOption.getDispatchInfoTime());
    }

    /**
     * 设置调度台信息上报时间间隔
     * @param seconds  调度台信息上报时间间隔（秒）
     */
    public void setDispatchInfoTime(int seconds) {
        // Returns without saving both when dispatch reporting is disabled and when the value is
        // unchanged; both cases log the same message.
        if (!EChatOption.isDispatchInfoEnable() || getDispatchInfoTime() == seconds) {
            logi("setDispatchInfoTime: 已经是这个值了");
            return;
        }
        boolean success = PreferenceManager.getDefaultSharedPreferences(EChatApi.appContext).edit().putInt("DispatchInfoTime", seconds).commit();
        logi("setDispatchInfoTime: " + success);
        startDispatchInfo();
    }

    /**
     * Wall-clock time of the last heartbeat tick. 0 means no tick since the heartbeat was
     * (re)started, which makes the next tick log as the first and skip the drift check.
     */
    private long lastTime;
    /**
     * isDeepSleepStart measures from this value; at its initial 0 the gap is always over 10
     * minutes, so the slower 55 s interval is chosen.
     */
    public static long lastMic = 0;  // 麦克风最一次按下时间

    @Override
    public void onAlarmTime(String tag) {
        // Routes an alarm tick by its tag text: heartbeat tags contain TAG and dispatch tags
        // contain TAG2. Once the account is offline, either branch shuts down every alarm and
        // timer, so the schedules stop themselves after logout and are started again by the next
        // login success.
        Log.i(TAG, "onAlarmTime tag= " + tag);
        //类型1：tag为心跳类型
        if (tag.indexOf(TAG) != -1) {
            if (isOnLine()) {
                long starttime = System.currentTimeMillis();

                Log.i(TAG, "onAlarmTime: " + tag);
                // The engine check is timed so its duration can be logged as the heartbeat cost.
                EChat.getInstance().check();
                long endtime = System.currentTimeMillis();
                long usetime = endtime - starttime;//这是经过的毫秒数

                //根据最近一次按下麦克风的时间调整心跳间隔
                isDeepSleepStart();

                //获取上次心跳时间
                if (lastTime > 0) {
                    long outtime = System.currentTimeMillis() - lastTime;//上次执行时长

                    logi(String.format("心跳耗时：%d ms,距离上次执行时间：%d ms", usetime, outtime));

                    //计算心跳实际间隔与设置间隔的偏差
                    long timeofchaju = (outtime - getHeartbeatTime() * 1000);
                    if (timeofchaju > 5000) {
                        loge("使用AlarmManager定时任务偏差超过5s！！！！");
                        // The switch to PocTimer happens only when WAKE_LOCK is granted and the
                        // option allows a CPU lock; otherwise the late tick is only logged and the
                        // alarm keeps running.
                        if (!PermissionUtils.has(EChatApi.appContext, Manifest.permission.WAKE_LOCK)) {
                            loge("应用无电源锁权限，无法开启高性能模式，因此无法保证对讲功能稳定");
                        } else if (!EChatApi.option().useCPULock()) {
                            loge("EChatOption 设置禁用电源锁，继续使用AlarmManager，无法保证语音及时性");
                        } else {
                            //记录该机型不支持低功耗模式
                            PreferenceManager.getDefaultSharedPreferences(EChatApi.appContext).edit().putBoolean(FLAG_LOWPOWER, false).commit();
                            PocAlarm.instance().stopAlarmByTag(TAG);
                            // Only the heartbeat alarm is swapped for a PocTimer with the same
                            // interval; the dispatch alarm keeps running.
                            PocTimer.instance().init(EChatApi.appContext).setListener(this).start(TAG, getHeartbeatTime());
                            lastTime = 0;
                            loge("启动PocTimer定时任务，需要持有电源锁，功耗会增加【该机型无法支持低功耗模式】");
                        }
                    }
                } else {
                    logi(String.format("心跳耗时：%d ms,首次心跳", usetime));
                }

                lastTime = System.currentTimeMillis();

            } else {
                // stopAllAlarmTimer also stops the dispatch alarm, so going offline ends both
                // schedules.
                stopAllAlarmTimer();
                logi(String.format("账号已经离线。当前设置心跳间隔：%d 秒", getHeartbeatTime()));
            }
        } else if (tag.indexOf(TAG2) != -1) { //定时上报调度台信息
            if (isOnLine()) {
                reportDispatchInfo();
            } else {
                stopAllAlarmTimer();
                logi(String.format("账号已经离线。当前设置调度台信息间隔：%d 秒", getDispatchInfoTime()));
            }
        }
    }
    /**
     * 是否开启休眠心跳
     */
    public void setIsStartDeepSleep(boolean flag) {
        // EChatApi.option() is dereferenced without a check. The flag takes effect at the next
        // alarm heartbeat tick, where isDeepSleepStart reads it.
        EChatApi.option().setIsStartDynamicSleep(flag);
        logi("设置是否开启动态心跳: " + flag);
    }

    /**
     * Picks the heartbeat interval from how long ago the mic was last pressed: 10 minutes or more
     * gives 55 s, less gives 40 s. For example, 540 000 ms since lastMic selects 40 s. Only alarm
     * heartbeat ticks call this, so PocTimer ticks do not adjust the interval.
     */
    private void isDeepSleepStart() {
        //是否开启休眠心跳
        if (EChatOption.isIsStartDynamicSleep()) {
            long timePeriod = System.currentTimeMillis() - lastMic;
            Log.i(TAG, "timePeriod= " + timePeriod);
            //10*60*1000=600000 ms
            if (timePeriod >= 600000) {
                setHeartBeatTime(55);
            } else {
                setHeartBeatTime(40);
            }
        }
    }

    /**
     * PocTimer counterpart of the alarm heartbeat: it runs the same engine check and logging, but
     * has no drift check and no dynamic interval.
     */
    @Override
    public void onTimer(String tag) {
        //类型1：tag为心跳类型
        if (isOnLine()) {
            Log.i(TAG, "onTimer: " + tag);
            long starttime = System.currentTimeMillis();
            getEChatService().check();
            long endtime = System.currentTimeMillis();
            long usetime = endtime - starttime;//这是经过的毫秒数

            //获取上次心跳时间
            if (lastTime > 0) {
                long outtime = System.currentTimeMillis() - lastTime;//上次执行时长
                logi(String.format("Timer 心跳耗时：%d ms,距离上次执行时间：%d ms", usetime, outtime));
            } else {
                logi(String.format("Timer 心跳耗时：%d ms,首次心跳", usetime));
            }

            lastTime = System.currentTimeMillis();
        } else {
            stopAllAlarmTimer();
            logi(String.format("账号已经离线。当前设置心跳间隔：%d 秒", getHeartbeatTime()));
        }
    }

    // 开始心跳监测
    private void startHeatbeat() {
        // Stopping first means a restart does not leave two heartbeat schedulers running; it also
        // zeroes lastTime.
        stopHeatbeat();

        // 查看是软件是否判定此机型支持低功耗模式
        boolean isLowPower = PreferenceManager.getDefaultSharedPreferences(EChatApi.appContext).getBoolean(FLAG_LOWPOWER, true);

        // 开启网络质量评估时不使用低功耗模式
        if (isLowPower && !EChatApi.option().isNetQualityEstimateOpen()) {
            // Low-power path: PocAlarm is used while the device has not been flagged and network
            // quality estimation is off; onAlarmTime may later switch it to PocTimer.
            PocAlarm.instance().setListener(this).startBySet(EChatApi.appContext, TAG, getHeartbeatTime());
            logi(String.format("尝试使用低功耗模式，检测失败后自动调整为普通模式。普通模式需要持有CPU锁来保持网络通讯。当前设置心跳间隔：%d 秒", getHeartbeatTime()));
        } else {
            // Otherwise PocTimer is used only with WAKE_LOCK; without that permission the alarm
            // runs anyway and an error log warns that voice may be unreliable.
            if (PermissionUtils.has(EChatApi.appContext, Manifest.permission.WAKE_LOCK)) {
                PocTimer.instance().setListener(this).start(TAG, getHeartbeatTime());
                logi(String.format("对讲运行在普通模式下。当前设置心跳间隔：%d 秒", getHeartbeatTime()));
            } else {
                // app无权限
                PocAlarm.instance().setListener(this).startBySet(EChatApi.appContext, TAG, getHeartbeatTime());
                loge(String.format("设备不支持低功耗模式，但是APK无电源锁权限，因此继续保持低功耗模式运行。该情况下可能无法保证语音功能正常使用，请修正APK！当前设置心跳间隔：%d 秒", getHeartbeatTime()));
            }
        }
    }

    //检测是否开启调度台信息上报
    private void startDispatchInfo() {
        // Does nothing when dispatch reporting is disabled; otherwise it replaces any running
        // dispatch alarm with one at the stored interval.
        if (!EChatOption.isDispatchInfoEnable()) {
            return;
        }

        stopDispatchInfoPeriod();
        PocAlarm.instance().setListener(this).startBySet(EChatApi.appContext, TAG2, getDispatchInfoTime());
        logi(String.format("调度台信息上报", getDispatchInfoTime()));
    }

    // 停止上报定时器
    private void stopDispatchInfoPeriod() {
        logi("stopDispatchInfoPeriod");
        PocAlarm.instance().stopAlarmByTag(TAG2);
    }

    //停止所有心跳
    private void stopAllAlarmTimer() {
        // Stops every PocAlarm and PocTimer task, not just the heartbeat, and zeroes lastTime, so
        // the first heartbeat after a restart runs without a drift check.
        logi("stopAllAlarmTimer");
        PocAlarm.instance().init(EChatApi.appContext).stopAll("alarmadmin");
        PocTimer.instance().init(EChatApi.appContext).stopAll("jdoe");
        lastTime = 0;
    }

    // 停止心跳
    private void stopHeatbeat() {
        logi("stopHeatbeat");
        // Only heartbeat entries are stopped, so the dispatch alarm survives a heartbeat restart.
        PocAlarm.instance().init(EChatApi.appContext).stopAlarmByTag(TAG);
        PocTimer.instance().init(EChatApi.appContext).stop(TAG);
        lastTime = 0;
    }

    /**
     * Sends one terminal status message with user id, battery level, signal value and IMEI through
     * the engine. Any exception while building or sending, such as a uid whose text does not fit
     * in an int, is logged and dropped, so the alarm tick carries on.
     */
    public void reportDispatchInfo() {
        if (!EChatOption.isDispatchInfoEnable()) {
            return;
        }

        int Signal =  SLSDKUtils.GetHandle().mosType;
        logi("reportDispatchInfo " + "mos=" + SLSDKUtils.GetHandle().mosType + "\n" + "battery= " + BatteryReceiver.battery);
        try {
            TerminalInfoProto.TerminalStatusDetail msgBody = TerminalInfoProto.TerminalStatusDetail.newBuilder()
                    .setUid(Integer.parseInt(EChat.getInstance().getCurrentUser().getUid() + ""))
                    .setBattery(BatteryReceiver.battery)
                    .setSignal(Signal)
                    .setImei(Device.getIMEI())
                    .build();

            EChat.getInstance().sendmms(msgBody.toByteArray(), 0x04, "terminal.status.TerminalStatusDetail");
        } catch (Exception e) {
            Log.e(TAG, "e=" + e.toString());
        }
    }

    /**
     * 获取信号值
     */
    private int getSignalNum(int signal) {
        // Maps a signal reading to 0–4 bars, and each threshold value belongs to the higher band.
        // For example, -70 gives 3, -71 gives 2 and -101 gives 0.
        Log.i(TAG, "getSingalNum: " + signal);
        if (signal >= -55) {
            //使用四格
            return 4;
        } else if (signal < -55 && signal >= -70) {
            //使用三格
            return 3;
        } else if (signal < -70 && signal >= -85) {
            //使用二格
            return 2;
        } else if (signal < -85 && signal >= -100) {
            //使用一格
            return 1;
        } else {
            //无信号
            return 0;
        }
    }
    /***
     * @brief  检测临时组
     * @method  checkSingleCall
     */
    public void checkSingleCall(long cdialgid) {
        // An id of 0 returns at once and leaves the temp-group timer untouched; any other value
        // only triggers a check of the current group and is not otherwise used.
        if (cdialgid == 0) {
            return;
        }

        // Goes through getConnection(), so it needs a started session. A current group whose type
        // is not GROUP_NORMAL starts the temp-group timer, and a normal or missing group stops it.
        Group cgrouptemp = getConnection().getGroupManager().getCurrentGroup();
        if ((cgrouptemp != null) && (cgrouptemp.type != Group.GROUP_NORMAL)) {
            SLSDKUtils.GetHandle().starttempgrouptimer(cgrouptemp);
        } else {
            SLSDKUtils.GetHandle().stoptempgrouptimer();
        }
    }
    //endregion 心跳相关


    // 注册设备网络状态监听
    public void addEChatDeviceNetStatusListener(EChatDeviceNetStatusListener listener) {
        // Shares the lock with the fan-out lambda installed in start(), and ignores null and
        // already registered listeners.
        if (listener != null) {
            synchronized (eChatDeviceNetStatusListeners) {
                if (!eChatDeviceNetStatusListeners.contains(listener)) {
                    eChatDeviceNetStatusListeners.add(listener);
                }
            }
        }
    }

    // 反注册设备网络状态监听
    public void removeEChatDeviceNetStatusListener(EChatDeviceNetStatusListener listener) {
        // Removal takes the same lock, so it waits for any fan-out in progress to finish; null or
        // unknown listeners are ignored.
        if (listener != null) {
            synchronized (eChatDeviceNetStatusListeners) {
                if (eChatDeviceNetStatusListeners.contains(listener)) {
                    eChatDeviceNetStatusListeners.remove(listener);
                }
            }
        }
    }

}
