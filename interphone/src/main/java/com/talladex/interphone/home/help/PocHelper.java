/*
 * Wraps the EChat push-to-talk SDK behind one eagerly created singleton. start configures the SDK
 * through init, then posts the private start on the UI handler, which starts the session and polls
 * isReady every 200 ms until the service is up or the retry budget runs out, reporting to the
 * InitListener either way. Once ready, initOtherHelper registers the state, remote-configuration
 * and MOS listeners, the message and group helpers and a GPS broadcast receiver; stop undoes this.
 * Most query and action methods first check isReady or isOnline and return an empty, false, null
 * or -2 result when that check fails, while connection changes arrive through onChanged and
 * onError.
 */
package com.talladex.interphone.home.help;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.location.service.BaseDaemonLocationService;
import com.ixlanex.echat.EChat;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.api.EChatAccountManager;
import com.ixlanex.echat.api.EChatApi;
import com.ixlanex.echat.api.EChatConnectionException;
import com.ixlanex.echat.api.EChatContactManager;
import com.ixlanex.echat.api.EChatGroupManager;
import com.ixlanex.echat.api.EChatOption;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.EChatTalkManager;
import com.ixlanex.echat.api.listener.EChatAccountConfigurationListener;
import com.ixlanex.echat.api.listener.EChatErrorListener;
import com.ixlanex.echat.api.listener.EChatMosListener;
import com.ixlanex.echat.api.listener.EChatStateListener;
import com.ixlanex.echat.core.EChatServiceStatus;
import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.Member;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.R;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.bean.MosBean;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.SetAudioEnableEvent;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.media.help.MessageHelper;
import com.talladex.interphone.media.help.MissMsgManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.HttpUtils;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.SPUtils;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.utils.ShowErrorMsg;
import com.talladex.interphone.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both SDK listener interfaces so the account manager can report online status through
 * onChanged and the session manager can report errors through onError, straight to this singleton.
 */
public class PocHelper implements EChatStateListener, EChatErrorListener {
    private static final String TAG = PocHelper.class.getName();

    /**
     * Callback handed to start; it receives true with the session manager once the SDK service is
     * ready, or false with null when starting throws or polling gives up.
     */
    public interface InitListener {
        void onInit(boolean success, EChatSessionManager manager);
    }


    /**
     * Created when the class loads, so get never returns null and needs no locking; the private
     * constructor keeps this the only instance.
     */
    private static volatile PocHelper instance = new PocHelper();

    private PocHelper() { }

    public static PocHelper get() {
        return instance;
    }

    /**
     * Set by start and cleared in onChanged once the account is online, so onBoot only restarts
     * while the first login is still pending and later ready reports go to no stale listener.
     */
    private InitListener listener;

    /**
     * Last code passed to onError; cleanError resets it to 0 when the account comes online, and
     * getErrorMsg formats it.
     */
    private int errorCode = 0;

    /**
     * True until onChanged first sees the account online; offline reports before that do not count
     * as a dropped connection.
     */
    private boolean fristLogin = true;
    /**
     * Set by logout and cleared by login, so isUserLogout can tell a user-requested logout from a
     * lost connection.
     */
    private boolean userLogout = false;

    /**
     * Set when the account goes offline after having been online; the next online report clears it
     * and triggers the catch-up requests in onChanged.
     */
    boolean hasOffline;

    //初始化检查次数
    private int checkCount = 10;

    //使用定时器等待初始化完成
    private int checkWaitTime = 200;

    /**
     * True from a successful session start until polling gives up or stop runs; it keeps repeated
     * start posts from starting the session twice while the service is still coming up.
     */
    private boolean starting = false;

    /**
     * Resets the retry budget, applies the SDK options and then schedules the private start. A
     * null listener throws before init runs.
     */
    public PocHelper start(InitListener listener) {
        checkCount = 10;
        if (listener == null) {
            throw new RuntimeException("...");
        }

        init();

        this.listener = listener;
        if (NetworkUtils.isConnected()) {
            // Posting instead of calling directly runs the start on the UI thread, where the
            // polling and readiness callbacks also run.
            HandlerHelper.uiHandler().post(this::start);
        } else {
            // Without a network the start waits until the device has been up for a minute, or one
            // second if it already has. Example: 20000 ms since boot gives 60000 - 20000 = 40000
            // ms; 90000 ms since boot gives 1000 ms.
            long delay = SystemClock.elapsedRealtime() > 60000 ? 1000 : 60000 - SystemClock.elapsedRealtime();
            HandlerHelper.uiHandler().postDelayed(this::start, delay);
        }
        return this;
    }

    /**
     * Re-posts the start only while a start request is still waiting for its first login, because
     * onChanged clears listener once the account is online.
     */
    public void onBoot() {
        if (listener != null) {
            HandlerHelper.uiHandler().post(this::start);
        }
    }

    /**
     * Builds the SDK option set from fixed values and ConfigLoader settings and hands it to
     * EChatApi.init; start calls this before every session start.
     */
    public void init() {
        EChatOption mOption = new EChatOption();
        /* 初始化SDK用户角色 */
        mOption.setRole(0);

        /* 是否是自定义音频服务器地址 */
        mOption.setAudioServerCustom(false);

        /* 设置通知图标 */
        mOption.setAppIcon(R.mipmap.inform);

        /* 设置通知标题 */
        mOption.setNoticeTitleRes(R.string.app_name);

        /* 设置默认通知方式 */
        mOption.setNoticeDefaule(4);

        // notice banner intent
        mOption.setNoticeIntent(new Intent("android.intent.action.MAIN")
                .addCategory("android.intent.category.LAUNCHER")
                .setComponent(new ComponentName("com.talladex.interphone", "com.talladex.interphone.MainActivity"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));

        /* 设置是否申请默认群组 */
        mOption.setJoinDefaultGroup(true);

        /* 设置用户自动登录后，是否加入漫游前的群组 */
        mOption.setJoinLastGroup(true);

        /* s, 设置心跳时间间隔 */
        int heartbeat = ConfigLoader.get().getParamsHeartbeat();
        RLog.dTag("ENV_CONFIG_TAG", "心跳 " + heartbeat);
        // Heartbeat in seconds; startFastNetQualityEstimateOpen later overrides it with 30 and
        // stopFastNetQualityEstimateOpen restores this configured value.
        mOption.setHeartbeatTime(heartbeat);


        /* 禁用CPU锁 */
        mOption.setUseCPULock(false);

        /* 音频服务器上下文*/
        mOption.setAudioServerContext("show");

        /* 音频服务器地址*/
        mOption.setAudioServerDns("203.0.113.10:10200");

        /* 设置音频流输出通道*/
        mOption.setStreamType(ConfigLoader.get().getParamsToneVolume());

        /*设置音量*/
        mOption.setToneVolume(AudioConfigHelper.getInstance().getToneValue());

        /*打开电量上报开关*/
        boolean disPatchEnable = ConfigLoader.get().getBatterySingalReportEnable();
        RLog.dTag("ENV_CONFIG_TAG", "电量上报开启 " + disPatchEnable);
        mOption.setDispatchInfoEnable(disPatchEnable);


        // Battery report period in seconds, applied only when non-empty; unlike the dissolve time
        // below it is parsed without a catch, so it must be a whole number after trimming.
        String s = ConfigLoader.get().getBatterySingalReportPeriod();
        if (!TextUtils.isEmpty(s)) {
            int time = Integer.parseInt(s.trim());
            RLog.dTag("ENV_CONFIG_TAG", "电量上报周期" + s + "s");
            mOption.setDispatchInfoTime(time);
        }

        /*群组解散开关及时间*/
        boolean isDispatch = ConfigLoader.get().getTimeTempgroupDissolveEnable();
        RLog.dTag("ENV_CONFIG_TAG", "群组自动解散 开关=" + isDispatch);
        mOption.setIsStartSingleCallDissolve(isDispatch);

        String secondStr = ConfigLoader.get().getTimeTempgroupDissolve();
        RLog.dTag("ENV_CONFIG_TAG", "群组自动解散时间" + secondStr + "s");

        // A missing, unparsable or non-positive value leaves the SDK default in place. Example:
        // "30" is passed as 30000 ms; "abc" falls back to 0 and nothing is set.
        if (!TextUtils.isEmpty(secondStr)) {
            int second = 0;
            try {
                second = Integer.parseInt(secondStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (second > 0) {
                RLog.d(TAG, "群组自动解散时间s", second);
                mOption.setAutoLeaveTempGroupTime(1000 * second);
            }
        }


        /*设置提示音策略*/
        mOption.setToneManager(new PocToneManager() {
            @Override
            public boolean open(Context context) {
                return super.open(context);
            }

            @Override
            public boolean close() {
                return super.close();
            }

            // Returning true without calling super skips base playback for tones the configuration
            // has switched off; every other tone goes to PocToneManager as usual.
            @Override
            public boolean playTone(int tone) {
                RLog.d(TAG, "isMinVolume no tone=" + tone);
                //按配置屏蔽提示音: 0/4 按麦, 1/5 放麦, 2/3 摘麦
                if (!ConfigLoader.get().getToneStartSpeakEnable() && (tone == 0 || tone == 4)) {
                    RLog.d(TAG, "按麦 isMinVolume no tone");
                    return true;
                }
                if (!ConfigLoader.get().getToneStopSpeakEnable() && (tone == 1 || tone == 5)) {
                    RLog.d(TAG, "放麦 isMinVolume no tone");
                    return true;
                }
                if (!ConfigLoader.get().getToneLostMicEnable() && (tone == 3 || 2 == tone)) {
                    RLog.d(TAG, "摘麦 isMinVolume no tone");
                    return true;
                }

                return super.playTone(tone);
            }
        });

        /*TTS播报是否使用讯飞*/
        mOption.setTTSEnginePackage(isZh() ? "com.iflytek.speechcloud" : "");

        EChatApi.setDebug(true);

        // Runs after every option is set, since the finished options object is handed over here
        // together with the context from ContextHelper.
        EChatApi.init(ContextHelper.get().context(), mOption);

    }

    /**
     * True when the current locale's language code ends with "zh", which selects the alternative
     * TTS engine package in init; any other language passes an empty package name.
     */
    private boolean isZh() {
        Locale locale = ContextHelper.get().context().getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh")) {
            RLog.d(TAG, "使用讯飞");
            return true;
        } else {
            RLog.d(TAG, "使用原生");
            return false;
        }
    }

    /**
     * If the service is already ready it goes straight to onReay; otherwise it registers the error
     * listener, starts the session and begins polling. A call while starting is true returns
     * early. When the SDK throws, starting stays false so a later call can retry, and the listener
     * gets the failure.
     */
    private void start() {
        RLog.d(TAG, "start", isReady());

        if (isReady()) {
            onReay();
            return;
        } else {
            if (starting) {
                return;
            }
        }
        EChatSessionManager.setEChatErrorListener(this);

        try {
            RLog.d(TAG, "初始化echat服务");
            EChatSessionManager.start();

            starting = true;

            // Readiness is not assumed once start returns; it is checked on a timer every
            // checkWaitTime ms.
            HandlerHelper.uiHandler().postDelayed(this::checkPocService, checkWaitTime);
        } catch (EChatConnectionException e) {
            RLog.e(TAG, "PocService启动失败", e.getMessage());
            e.printStackTrace();

            listener.onInit(false, null);
        }
    }

    /**
     * With checkCount 10 and checkWaitTime 200, the first check runs 200 ms after start and up to
     * ten more follow, so failure is reported after eleven failed checks, about 2200 ms. Giving up
     * clears starting so the next start can try again.
     */
    private void checkPocService() {
        if (isReady()) {
            onReay();
        } else {
            if (checkCount > 0) {
                checkCount--;
                RLog.i(TAG, "检查次数" + checkCount);

                HandlerHelper.uiHandler().postDelayed(this::checkPocService, checkWaitTime);

            } else {
                RLog.i(TAG, "PocService启动失败");
                starting = false;
                if (listener != null) {
                    listener.onInit(false, null);
                }
            }
        }
    }

    /**
     * Start can reach this again when the service is already ready, which is why initOtherHelper
     * guards against registering twice.
     */
    private void onReay() {

        // Posted rather than called, so the listener's onInit below runs before the helpers are
        // registered.
        HandlerHelper.uiHandler().post(PocHelper.this::initOtherHelper);

        RLog.d(TAG, "初始化echat服务成功");
        if (listener != null) {
            listener.onInit(true, manager());
        }
    }

    /**
     * Unregisters the helpers and stops the session only when the service is ready; starting is
     * cleared in any case so a later start begins from scratch.
     */
    public void stop() {
        if (isReady()) {
            this.unInitOtherHelper();
            this.manager().stop();
        }
        starting = false;
    }

    /**
     * Guards initOtherHelper against duplicate listener and receiver registration;
     * unInitOtherHelper clears it.
     */
    private boolean otherHelperInited = false;

    /**
     * Registers this class for account state, then the remote configuration and MOS listeners, the
     * message and group helpers and the GPS receiver. Each step goes through manager(), so the
     * session must exist.
     */
    public void initOtherHelper() {
        if (otherHelperInited) {
            return;
        }
        otherHelperInited = true;
        accountManager().addStateListener(this);
        accountManager().addRemoteSetListener(accountConfigurationListener);
        manager().getDispatchManager().addMosListener(eChatMosListener);
        MessageHelper.get().registListener();
        GroupManager.get().register();
        registerGpsReceiver();
    }

    //判断gps状态
    public static boolean isGpsOn() {
        // Reads the GPS provider switch straight from the system LocationManager; it does not
        // depend on SDK state, so it works before start.
        LocationManager lm = (LocationManager) ContextHelper.get().context().getSystemService(Context.LOCATION_SERVICE);
        boolean isOpen = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);//获取gps的开关状态
        RLog.dTag("LOCATION_TAG", "本地gps开关是否打开: " + isOpen);
        return isOpen;
    }


    private GpsStatusReceiver gpsStatusReceiver = null;

    /**
     * Creates a fresh receiver on each call and listens for provider changes; initOtherHelper's
     * flag keeps this to one registration per cycle, matched by unRegisterGpsReceiver.
     */
    private void registerGpsReceiver() {
        RLog.dTag("LOCATION_TAG", "registerGpsReceiver");
        gpsStatusReceiver = new GpsStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        if (gpsStatusReceiver != null) {
            ContextHelper.get().context().registerReceiver(gpsStatusReceiver, intentFilter);
        }
    }

    /**
     * Unregisters only when a receiver exists and then drops it, so a second call in a row does
     * not unregister again.
     */
    private void unRegisterGpsReceiver() {
        RLog.dTag("LOCATION_TAG", "unRegisterGpsReceiver");
        if (gpsStatusReceiver != null) {
            ContextHelper.get().context().unregisterReceiver(gpsStatusReceiver);
        }
        gpsStatusReceiver = null;
    }

    /**
     * Mirrors initOtherHelper and resets its flag, so after stop a later onReay registers
     * everything again. Only called from stop while ready, since the removals go through
     * manager().
     */
    private void unInitOtherHelper() {
        otherHelperInited = false;
        accountManager().removeStateListener(this);
        accountManager().removeRemoteSetListener(accountConfigurationListener);
        manager().getDispatchManager().removeMosListener(eChatMosListener);
        MessageHelper.get().unRegistListener();
        GroupManager.get().unRegister();
        unRegisterGpsReceiver();
    }

    /**
     * Builds a fixed version label, inserting the native SDK version in brackets only when the
     * service is ready.
     */
    public String version() {
        StringBuilder version = new StringBuilder();
        version.append("2.2.0_20201211");

        if (isReady()) {
            version.append("_[");
            version.append(EChat.getInstance().getNativeVersion());
            version.append("]");
        }

        version.append("_");
        version.append("2020-12-11 18:20:13");

        return version.toString();
    }

    /**
     * 获取manager
     *
     * @return 返回
     */
    public EChatSessionManager manager() {
        //首先获取Connection, 如果不存在, try catch获取manager
        EChatSessionManager connection = EChatSessionManager.getConnection();

        // An existing connection is returned as is; otherwise this getter starts the session
        // itself, so manager() and every method built on it can start the SDK session as a side
        // effect. When that start throws, the result is null.
        if (connection != null) {
            return connection;
        }

        try {
            return EChatSessionManager.start();
        } catch (EChatConnectionException e) {
            e.printStackTrace();
        }

        return connection;

    }

    /**
     * 获取帐号管理器
     *
     * @return 返回
     */
    public EChatAccountManager accountManager() {
        // Like the other manager getters below, this dereferences manager() directly, so it needs
        // a session; most callers in this class check isReady or isOnline first.
        return manager().getAccountManager();
    }

    public EChatGroupManager groupManager() {
        return manager().getGroupManager();
    }

    public EChatTalkManager talkManager() {
        return manager().getTalkManager();
    }

    public EChatContactManager contactManager() {
        return manager().getContactManager();
    }


    //启用快速网络测试
    public void startFastNetQualityEstimateOpen() {
        // Only while online; turns on network quality estimation and drops the heartbeat to 30
        // seconds until stopFastNetQualityEstimateOpen restores it.
        if (isOnline()) {
            manager().setNetQualityEstimateOpen(true);
            manager().setHeartBeatTime(30);
            RLog.d(TAG, "开启快速网络测试");
        }
    }

    //关闭快速网络测试
    public void stopFastNetQualityEstimateOpen() {
        // Restores the heartbeat from ConfigLoader, the same source init uses, rather than from a
        // saved previous value.
        if (isOnline()) {
            manager().setNetQualityEstimateOpen(false);
            int heartbeat = ConfigLoader.get().getParamsHeartbeat();
            RLog.d(TAG, "关闭快速网络测试", heartbeat);
            manager().setHeartBeatTime(heartbeat);
        }
    }

    /**
     * 当前 SDK 是否准备好，实例化EChatSessionManager
     *
     * @return 返回
     */
    public boolean isReady() {
        // Ready means a session manager exists, it has a service, and the SDK service status
        // equals 3. manager() is called twice here and may start the session when none exists.
        return (manager() != null && manager().getEChatService() != null && (EChatServiceStatus.SERVICE_STATUS == 3)) ? true : false;
    }

    /**
     * 获取当前是否在线
     *
     * @return 当前是否在线
     */
    public boolean isOnline() {
        // The SDK's online flag is read only once isReady has passed, so online implies ready.
        return isReady() && manager().isOnLine();
    }


    /**
     * A null ip or context becomes an empty string before the call. Returns false when not ready
     * or when the SDK call throws; the exception is logged rather than rethrown.
     */
    public boolean configAudioServer(String ip, String context) {
        ip = ip == null ? "" : ip;
        context = context == null ? "" : context;
        boolean ret = false;
        try {
            if (isReady()) {
                ret = manager().configAudioServer(ip, context);
            } else {
                ret = false;
            }
            RLog.i(TAG, "configAudioServer>" + ip + "&" + context + "/isReady:" + isReady() + "/result=" + ret);
        } catch (Exception exception) {
            RLog.e(TAG, "环境配置异常", exception.getMessage());
            exception.printStackTrace();
        }

        return ret;

    }


    /**
     * 帐号登录
     *
     * @param account  帐号
     * @param passWord 密码
     * @return true 成功
     */
    public boolean login(String account, String passWord) {
        // Cleared first so isUserLogout reports false from the moment a login is requested.
        userLogout = false;
        RLog.i(TAG, "login>", account);
        if (isReady()) {
            manager().login(account, passWord);
        }
        // The result is true whether or not the request was sent; the login outcome reaches this
        // class later through onChanged and onError.
        return true;
    }

    /**
     * Marks the logout as user-requested and re-arms isFirst for the next onMMSResult; the SDK
     * logout is sent only while online, but both flags change either way.
     */
    public PocHelper logout() {
        userLogout = true;
        isFirst = true;
        if (isOnline()) {
            manager().logout();
        }
        return this;
    }

    public boolean isUserLogout() {
        return userLogout;
    }

    /**
     * True until the first onMMSResult after load or logout; logout sets it back.
     */
    private boolean isFirst = true;

    /**
     * Forwards each MOS value from the dispatch manager as a sticky MosBean event, so a subscriber
     * that registers later still gets the latest value.
     */
    EChatMosListener eChatMosListener = new EChatMosListener() {
        @Override
        public void onMosType(int mosType) {
            RLog.d(TAG, "mos状态", mosType);
            EventBus.getDefault().postSticky(new MosBean(mosType));
        }
    };

    EChatAccountConfigurationListener accountConfigurationListener = new EChatAccountConfigurationListener() {

        // Location runs only when the server enables it and the device GPS is on; the period then
        // goes to the location service and is saved under locationServiceTimeKey, which
        // GpsStatusReceiver reads back. In every other case the service is stopped and the saved
        // period is left unchanged.
        @Override
        public void onLocated(boolean locate_enable, int time) {

            RLog.dTag("LOCATION_TAG", "accountConfigurationListener=locate_enable=" + locate_enable + "/period=" + time);
            if (locate_enable && isGpsOn()) {
                PocApi.getLocationManager().startLocationService(time);
                RLog.dTag("LOCATION_TAG", "调度台获取或者修改定位服务周期: " + time);
                SPUtils.put(AppKeys.locationServiceTimeKey, time);
            } else {
                RLog.eTag("LOCATION_TAG", "定位服务已关闭");
                PocApi.getLocationManager().stopLocationService();
            }

            if (PocApi.getLocationManager().getLocationService() == null) {
                RLog.dTag("LOCATION_TAG", "getLocationService is null");
            } else
            RLog.dTag("LOCATION_TAG", "PocApi.getLocationManager().getLocationService().isStart() " + PocApi.getLocationManager().getLocationService().isStart());
        }

        // Posts the server's audio enable flag as a sticky event so screens created later can
        // still read it.
        @Override
        public void onAudioEnabled(boolean isAudioEnable) {
            RLog.d(TAG, "accountConfigurationListener=onAudioEnabled： " + isAudioEnable);
            EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_SetAudioEnableEvent, new SetAudioEnableEvent(isAudioEnable)));
        }

        // Only clears isFirst on the first call; the ip and port are logged and not stored here.
        @Override
        public void onMMSResult(String ip, int port) {
            RLog.d(TAG, "ip", ip, "端口", port);

            if (isFirst) {
                isFirst = false;
            }
        }

        // Hands a non-empty dispatch node name to HttpUtils.getServer; empty names are ignored.
        @Override
        public void onServerName(String serverName) {
            RLog.d(TAG, "调度节点", serverName);
            if (!TextUtils.isEmpty(serverName)) {
                HttpUtils.get().getServer(serverName);
            }
        }
    };


    /**
     * The SDK call takes its values in a different order, so longitude goes fifth, after altitude,
     * latitude, speed and direction; the timestamp is taken at call time.
     */
    public void sendLocation(double longitudePoint, double latitudePoint, double altitudePoint, double speedPoint, int directionPoin) {
        EChat.getInstance().notityLocationsInfo_extend(altitudePoint, latitudePoint, speedPoint, directionPoin, longitudePoint, 1, System.currentTimeMillis());
    }


    /**
     * False when offline, without calling the SDK, or when the SDK returns anything other than
     * SUCCESS.
     */
    public boolean startSpeak() {
        return isOnline() && talkManager().startSpeak() == EChatStatusCode.SUCCESS;
    }


    public boolean stopSpeak() {
        return isOnline() && talkManager().stopSpeak() == EChatStatusCode.SUCCESS;
    }

    /**
     * 配置
     */
    public boolean config(String section, String type, String value) {
        // Writes one section, type and value entry through the SDK; returns false without writing
        // when the service is not ready.
        if (isReady()) {
            return manager().writeConfig(section, type, value);
        } else {
            return false;
        }
    }

    /**
     * 记录当前网络是否为4G
     */
    public void checkHeartBeatTime() {
        // Only logs whether the network is 4G; the heartbeat itself is left unchanged.
        if (isOnline()) {
            boolean is4G = NetworkUtils.is4G();
            RLog.i(TAG, "is4G: " + is4G);
        }
    }

    /**
     * @param status 0:未知
     *               1:不在线
     *               2:正在登录
     *               3:登录上
     */
    @Override
    public void onChanged(int status) {
        //未知 0 离线 1 正在登录 2 登录成功 3
        LogUtil.d("ENV_CONFIG_TAG", "在线状态改变 0:未知  1:不在线 2:正在登录 3:在线 status=" + status);
        // The status argument is only logged; the branch below is chosen by isOnline.
        RLog.i(TAG, "在线状态status=" + status);

        // Online state comes from isOnline(), not from status. Any status that is not online, after
        // the first time online, marks the session as having dropped.
        if (!isOnline()) {
            if (!fristLogin) {
                hasOffline = true;
            }
        } else {
            // The first online report ends the first-login window, so any later offline report
            // counts as a drop.
            fristLogin = false;
            // Coming back after a drop posts a refresh event and asks the area groups, missed
            // messages and offline media messages to catch up; a first login skips this.
            if (hasOffline) {
                hasOffline = false;
                EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_echatMessage_refrsh_watch));
                //1。更新漫游
                //2。请求断开连接后的重要信息
                AreaGroupManager.get().requestAreaData("离线上线");
                MissMsgManager.get().requestMissData("离线上线");
                PocApi.getMessageManager().requestOfflineMediaMsg("公版库断网重连", AppStore.getUid(), ServerUtils.getMediaIpAndPort());
            }
            checkHeartBeatTime();
            cleanError();
            // Clearing the listener ends the start cycle: later onReay calls report to nobody and
            // onBoot stops re-posting start.
            listener = null;
        }
    }

    /**
     * Stores the code for getErrorCode and getErrorMsg and lets ShowErrorMsg present it; code -12
     * also posts a sticky login connection timeout event.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        LogUtils.eTag(TAG, "onError: " + errorCode + "/" + errorMsg);
        this.errorCode = errorCode;
        ShowErrorMsg.getInstance().handlerError(errorCode, ContextHelper.get().context());
        if (errorCode == -12) {
            EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_LOGIN_CONNECTION_TIMEOUT));
        }
    }

    private void cleanError() {
        this.errorCode = 0;
    }

    public int getErrorCode() {
        return this.errorCode;
    }


    /**
     * 加入一个组
     *
     * @param gid 群组id
     * @return 返回code
     */
    public boolean joinGroup(long gid) {
        // Sends the join only while online; any non-SUCCESS status is reported as false.
        return isOnline() && groupManager().joinGroup(gid) == EChatStatusCode.SUCCESS;
    }

    /**
     * A null group returns false without contacting the SDK.
     */
    public boolean joinGroup(Group group) {
        if (group != null) {
            return joinGroup(group.getGid());
        }
        return false;
    }


    /**
     * Passes all uids to the SDK group call at once; false when offline or not SUCCESS.
     */
    public boolean call(long... users) {
        return isOnline() && groupManager().call(users) == EChatStatusCode.SUCCESS;
    }

    public boolean singleCall(long... user) {
        // Only the first uid is used, so at least one must be passed.
        return isOnline() && groupManager().singleCall(user[0]) == EChatStatusCode.SUCCESS;
    }


    /**
     * 离开当前群组
     *
     * @return 返回code
     */
    public boolean leaveCurrentGroup() {
        return (isOnline() && groupManager().leaveCurrentGroup() == EChatStatusCode.SUCCESS);
    }

    public String getErrorMsg() {
        // Returns the code as a non-positive string: 12 becomes "-12", -12 stays "-12" and 0 stays
        // "0".
        int code = errorCode > 0 ? errorCode * -1 : errorCode;
        return String.valueOf(code);
    }

    /**
     * True when online and the group has exactly one member, whatever its type; the Group overload
     * also requires a temporary group.
     */
    public boolean isSingleGroup(long gid) {
        boolean singleGroup = false;
        if (isOnline()) {
            List<Member> memberList = manager().getGroupManager().getMemberList(gid);
            if (memberList != null && !memberList.isEmpty() && memberList.size() == 1) {
                return true;
            }
        }
        return singleGroup;
    }

    public boolean isSingleGroup(Group group) {
        boolean isSingleGroup = false;
        if (isOnline() && group != null) {
            List<Member> memberList = manager().getGroupManager().getMemberList(group.getGid());

            // All conditions must hold: members loaded, GROUP_TEMP type and exactly one member.
            // Example: a temporary group with two members, or a regular group with one, gives
            // false.
            if (memberList != null && !memberList.isEmpty() && group.getType() == Group.GROUP_TEMP && memberList.size() == 1) {
                isSingleGroup = true;
            }
        }
        RLog.dTag("GROUP_TAG", "是否是单呼群组=" + isSingleGroup);

        return isSingleGroup;
    }

    public boolean isDispatchSingleGroup(Group group) {
        // Expects a non-null group and an existing session, as it calls manager() and the group
        // directly without an online check.
        RLog.i("member=0=", "groupname=" + group.getName() + "/人数=" + manager().getGroupManager().getMemberList(group.getGid()).size());

        //调度发起的会话
        if (group.getType() == Group.GROUP_TEMP &&
                manager().getGroupManager().getMemberList(group.getGid()).size() == 1) {

            // Only reached for a temporary group with one member; that member must be a dispatcher
            // whose user name equals the group name for the result to be true.
            List<Member> sessionList = manager().getGroupManager().getMemberList(group.getGid());
            for (Member member : sessionList) {
                RLog.i("member=1=", member.getUser().getRole() == EChatStatusCode.ROLE_DISPATCHER);

                RLog.i("member=2=", member.getUser().getName().equals(group.getName()));
                //成员和群名一致
                if (member.getUser().getRole() == EChatStatusCode.ROLE_DISPATCHER
                        && member.getUser().getName().equals(group.getName())) {

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same dispatcher-and-name test as isDispatchSingleGroup without the one-member limit, so any
     * temporary group containing a matching dispatcher counts.
     */
    public boolean isDispatchCreateGroup(Group group) {
        //调度发起的会话
        if (group.getType() == Group.GROUP_TEMP) {
            List<Member> sessionList = manager().getGroupManager().getMemberList(group.getGid());
            for (Member member : sessionList) {
                RLog.i("member=1=", member.getUser().getRole() == EChatStatusCode.ROLE_DISPATCHER);
                RLog.i("member=2=", member.getUser().getName().equals(group.getName()));
                //成员和群名一致
                if (member.getUser().getRole() == EChatStatusCode.ROLE_DISPATCHER
                        && member.getUser().getName().equals(group.getName())) {

                    return true;
                }
            }
        }

        return false;
    }


    public String getUserNameByUid(long uid) {
        // Offline gives an empty string; online, getUser must find the uid, as its name is read
        // without a null check.
        return isOnline() ? manager().getContactManager().getUser(uid).getName() : "";
    }

    /**
     * Empty string both when offline and when the group is unknown.
     */
    public String getGroupNameByGid(long gid) {
        if (isOnline()) {
            Group group = manager().getGroupManager().getGroup(gid);
            if (group != null) {
                return group.getName();
            }
        }
        return "";
    }

    public Group getGroupByGid(long gid) {
        return isOnline() ? manager().getGroupManager().getGroup(gid) : null;
    }

    public User getUserByUid(long uid) {
        return isOnline() ? manager().getContactManager().getUser(uid) : null;
    }

    public String getUserStrByUid(long uid) {
        // Same lookup and result as getUserNameByUid.
        return isOnline() ? manager().getContactManager().getUser(uid).getName() : "";
    }

    /**
     * Checks run in order: online and idle with no listening or speaking, a non-empty path, an
     * existing file, then a manager; the first failing check returns false, with a toast for the
     * two path cases.
     */
    public boolean startPlayAudioFile(String filePath) {

        //正在说话或者正在播放对讲语音
        if (!isOnline() || EChat.getInstance().isListening() || EChat.getInstance().isSpeaking()) {
            RLog.d(TAG, "正在播放对讲语音");
            return false;
        }

        //检查地址合法性
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.no_audio, "no_audio"));
            RLog.d(TAG, "playing=filePath=录音文件不存在");
            return false;
        }

        //检测文件存在性
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.no_audio, "no_audio"));
            RLog.d(TAG, "playing=录音文件不存在");
            return false;
        }

        //检测是否已经初始化
        if (manager() == null) {
            RLog.d(TAG, "playing=manager为空");
            return false;
        }

        return manager().getDispatchManager().startPlayAudioFile(filePath) == EChatStatusCode.SUCCESS;
    }

    public boolean stopPlayAudioFile() {
        if (isOnline()) {
            return manager().getDispatchManager().stopPlayAudioFile() == EChatStatusCode.SUCCESS;
        }
        RLog.d(TAG, "stopPlayAudioFile", false);
        return false;
    }

    /**
     * Returns a new list of gids; empty when offline.
     */
    public List<Long> getWatchGroupList() {
        List<Long> groupList = new ArrayList<>();
        if (isOnline()) {
            List<Group> watchGroupList = manager().getGroupManager().getWatchGroupList();

            for (Group group : watchGroupList) {
                groupList.add(group.getGid());
            }
        }
        return groupList;
    }

    public List<Group> getGroupList() {
        List<Group> groupList = new ArrayList<>();
        if (isOnline()) {
            // Copies into a new list, so adding to or removing from the result leaves the SDK list
            // alone; empty when offline.
            groupList.addAll(manager().getGroupManager().getGroupList());
        }

        return groupList;
    }

    public List<Member> getMemberList(long gid) {
        List<Member> memberList = new ArrayList<>();
        if (isOnline()) {
            memberList.addAll(manager().getGroupManager().getMemberList(gid));
        }

        return memberList;
    }

    public void requestMemberList(long gid) {
        if (isOnline()) {
            manager().getGroupManager().requestMemberList(gid);
        }
    }

    /**
     * Empty when offline or when there is no current group.
     */
    public List<Member> getCurrentMemeber() {
        List<Member> memberList = new ArrayList<>();
        if (isOnline()) {
            Group currentGroup = manager().getGroupManager().getCurrentGroup();
            if (currentGroup != null) {
                memberList.addAll(manager().getGroupManager().getMemberList(currentGroup.getGid()));
            }
        }

        return memberList;
    }


    public User getCurrentUser() {
        // get() returns this same instance, so this is the same as checking isOnline and manager()
        // on this.
        return (get().isOnline() && get().manager() != null) ? get().manager().getAccountManager().getCurrentUser() : null;
    }

    public Group getCurrentGroup() {
        return isOnline() ? manager().getGroupManager().getCurrentGroup() : null;
    }

    //监听处理
    public void getWatchGroup(String typ) {
        // Only logs the SDK watch result; nothing is returned.
        RLog.dTag("GROUP_TAG", "查询监听getWatchGroup", typ);
        if (isOnline()) {
            RLog.dTag("GROUP_TAG", "监听结果:" + manager().getGroupManager().getWatchGroup());
        }
    }

    public int WatchGroup(long gid) {
        // Returns the SDK status, or -2 when offline; the other watch methods below use the same
        // -2 result.
        int watchGroup = isOnline() ? manager().getGroupManager().watchGroup(gid) : -2;
        RLog.dTag("GROUP_TAG", "监听结果watchGroup " + watchGroup);
        return watchGroup;
    }

    public int watchGroupExGroup(long[] gids) {
        int watchGroupExGroup = isOnline() ? manager().getGroupManager().WatchGroupExGroup(gids) : -2;
        RLog.dTag("GROUP_TAG", "监听结果WatchGroupExGroup " + watchGroupExGroup);
        return watchGroupExGroup;
    }


    public int addWatchGroup(long gid) {
        // Wraps the single gid in a one-element array for the array-based SDK call.
        int i = isOnline() ? manager().getGroupManager().addWatchGroup(new long[]{gid}) : -2;
        RLog.d(TAG, "监听结果addWatchGroup", i);
        return i;
    }

    public int addWatchGroup(long[] gids) {
        int watchGroup = isOnline() ? manager().getGroupManager().addWatchGroup(gids) : -2;
        RLog.d(TAG, "监听结果addWatchGroup", watchGroup);
        return watchGroup;
    }

    public int removeWatchGroup(long[] gids) {
        int removeWatchGroup = isOnline() ? manager().getGroupManager().RemoveWatchGroup(gids) : -2;
        RLog.dTag("GROUP_TAG", "取消监听结果watchGroup " + removeWatchGroup);
        return removeWatchGroup;
    }

    public int stopWatchGroup(long gid) {
        int stopWatchGroup = isOnline() ? manager().getGroupManager().stopWatchGroup(gid) : -2;
        RLog.dTag("GROUP_TAG", "取消监听结果stopWatchGroup " + stopWatchGroup);
        return stopWatchGroup;
    }


    public boolean isWatchGroup(long gid) {
        // The SDK reports a watched group as 1; any other value, or being offline, gives false.
        return isOnline() ? manager().getGroupManager().isWatchGroup(gid) == 1 : false;
    }


    /**
     * Reacts to system provider changes while initOtherHelper has it registered, keeping the
     * location service running only while GPS is on.
     */
    private class GpsStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //账号未开启定位时不处理
            if (!accountManager().isLocateOn()) {
                return;
            }

            String action = intent.getAction();
            RLog.dTag("LOCATION_TAG", "action: " + action);

            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
                // Stores the new switch state in the outer isGpsOn field as well as using it here.
                isGpsOn = isGpsOn();
                boolean isRunning = BaseDaemonLocationService.isRunning;
                int pocApiPeriod = PocApi.getLocationManager().getTime();
                // The saved app period, default 30, is only logged; a restart uses the period the
                // location manager already holds.
                int appPeriod = (int) SPUtils.get(AppKeys.locationServiceTimeKey, 30);
                RLog.dTag("LOCATION_TAG", "isGpsOn: " + isGpsOn + " isRunning: " + isRunning + " pocApiPeriod: " + pocApiPeriod + " appPeriod: " + appPeriod);
                // Starts the service only when it is not running and stops it only when it is, so
                // repeated broadcasts with the same state change nothing.
                if (isGpsOn) {
                    if (!isRunning) {
                        PocApi.getLocationManager().startLocationService(pocApiPeriod);
                    }
                } else {
                    if (isRunning)
                        PocApi.getLocationManager().stopLocationService();
                }
            }
        }
    }

    /**
     * Last GPS switch state seen by GpsStatusReceiver, updated on each provider change.
     */
    boolean isGpsOn = false;

}
