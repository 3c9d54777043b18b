/*
 * Keeps app settings in a single SharedPreferences file behind static getters and setters, each
 * bound to one key constant. init must run first: it keeps the application context, and
 * getPreferences opens the file lazily from it on first use and reuses it after that. Named
 * accessors pass through the generic getString, getInt, getLong and isTrue helpers, which apply a
 * default when a key is unset, and setString, setInt, setLong and setTrue, which write
 * synchronously with commit. Server addresses are stored as strings such as "host:port", and the
 * dispatch ones fall back to fixed addresses when nothing has been saved yet.
 */
package com.talladex.interphone.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * 本地配置
 */
public class AppStore {


    /**
     * Name of the preferences file; every key below is read from and written to this one file.
     */
    private static final String STORE_PREFERENCES = "shanliandroid";
    public static final String STORE_CONTEXT = "serverContext";
    public static final String STORE_DNS = "serverDNS";


    public static final String STORE_LOGIN_NAME = "loginname";
    public static final String STORE_PASSWORD = "password";
    public static final String STORE_USER_NAME = "STORE_USER_NAME";
    public static final String STORE_USER_ROLE = "STORE_USER_ROLE";
    public static final String STORE_START_TIME = "appStartTime";

    public static final String STORE_SOSServer = "STORE_SOSServer";//紧急报警地址
    public static final String STORE_VedioServer = "STORE_VedioServer";//视频地址
    public static final String STORE_SessionServer = "STORE_SessionServer";//会话
    public static final String STORE_GpsServer = "STORE_GpsServer";//gps轨迹
    public static final String STORE_Upgrade = "STORE_Upgrade";//版本升级地址
    public static final String STORE_LogUploadServer = "STORE_LogUploadServer";//日志上传地址
    public static final String STORE_LAUNCHER_TIME = "STORE_LAUNCHER_TIME";//启动时间

    public static final String STORE_dispatch_SOSServer = "STORE_dispatch_SOSServer";//紧急报警地址
    public static final String STORE_dispatch_VedioServer = "STORE_dispatch_VedioServer";//视频地址
    public static final String STORE_dispatch_SessionServer = "STORE_dispatch_SessionServer";//会话地址
    public static final String STORE_dispatch_GpsServer = "STORE_dispatch_GpsServer";//gps轨迹
    public static final String STORE_dispatch_GatewayServer = "STORE_dispatch_GatewayServer";//网关地址

    public static final String STORE_USER_UID = "userUid";
    public static final String STORE_AUTO_LOGIN = "autologin";

    public static final String STORE_gps = "STORE_gps";
    public static final String STORE_show_sos = "STORE_show_sos";
    public static final String STORE_AUTO_VOLUME = "autoVolumePTT";
    public static final String STORE_AUTO_VOLUME_TYPE = "autoVolumePTTtype";
    public static final String STORE_MEDIA_IPPORT = "mediaIpPort";
    public static final String STORE_FOP = "volumeFop";
    public static final String STORE_OVER_STEP = "isOverStep";
    public static final String msg_vedio_time = "msg_vedio_time";
    public static final String msg_other_time = "msg_other_time";

    public static final String STORE_STREAM_TYPE = "playStreamType";

    /**
     * Set only by init, which keeps the application context rather than the caller's, so a
     * short-lived Activity is not retained.
     */
    private static Context mContext;
    /**
     * preferences
     */
    private static SharedPreferences mPreferences = null;

    public static void init(Context context) {
        // Only the first non-null context is kept; later init calls do not replace it.
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
        // Runs on every init, even when the context is already set, so the saved start time is
        // overwritten each time; elapsedRealtime counts milliseconds since boot, not wall-clock
        // time.
        setAppStartTime(SystemClock.elapsedRealtime());
    }

    /**
     * 获取 preferences
     */
    private static SharedPreferences getPreferences() {
        // The preferences object is created once and then cached, so later calls skip the context
        // lookup.
        if (mPreferences == null) {
            if (mContext != null) {
                mPreferences = mContext.getSharedPreferences(STORE_PREFERENCES, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
            } else {
                // Any read or write before init reaches this point and fails with a
                // NullPointerException.
                throw new NullPointerException("init AppStore frist!");
            }
        }
        return mPreferences;
    }

    public static void setGpsTime(int time) {
        // The boolean result of setInt is dropped here, so a caller cannot tell whether the commit
        // succeeded.
        setInt(STORE_gps, time);
    }

    public static int getGpsTime() {
        // Returns 30 when no GPS time has been stored yet.
        return getInt(STORE_gps, 30);
    }

    public static String getSOSServer() {
        // An empty string means no SOS server has been saved; callers have to handle that case
        // themselves.
        return getString(STORE_SOSServer, "");
    }

    public static void setSOSServer(String ip_port) {
        setString(STORE_SOSServer, ip_port);
    }

    public static String getVedioServer() {
        return getString(STORE_VedioServer, "");
    }

    public static void setVedioServer(String ip_port) {
        setString(STORE_VedioServer, ip_port);
    }

    public static String getSessionServer() {
        return getString(STORE_SessionServer, "");
    }

    public static void setSessionServer(String ip_port) {
        setString(STORE_SessionServer, ip_port);
    }

    public static String getGpsServer() {
        return getString(STORE_GpsServer, "");
    }

    public static void setGpsServer(String ip_port) {
        setString(STORE_GpsServer, ip_port);
    }

    public static String getUpgradeServer() {
        return getString(STORE_Upgrade, "");
    }

    public static void setUpgradeServer(String ip_port) {
        setString(STORE_Upgrade, ip_port);
    }

    /** The log upload server, scheme, host and port (UploadLogService). */
    public static String getLogUploadServer() {
        return getString(STORE_LogUploadServer, "https://log-upload.example");
    }

    public static void setLogUploadServer(String server) {
        setString(STORE_LogUploadServer, server);
    }

    public static String getDispatchSOSServer() {
        // Unlike the plain server getters, the dispatch getters return a built-in host:port when
        // the key is unset, so they never return an empty default.
        return getString(STORE_dispatch_SOSServer, "203.0.113.10:9171");
    }

    public static void setDispatchSOSServer(String ip_port) {
        setString(STORE_dispatch_SOSServer, ip_port);
    }

    /**
     * Despite the spelling difference, this writes the same key that getDispatchVedioServer reads.
     */
    public static void setDispatchVideoServer(String ip_port) {
        setString(STORE_dispatch_VedioServer, ip_port);
    }

    public static String getDispatchVedioServer() {
        return getString(STORE_dispatch_VedioServer, "203.0.113.20:7778");
    }

    public static void setDispatchSessionServer(String ip_port) {
        setString(STORE_dispatch_SessionServer, ip_port);
    }

    public static String getDispatchSessionServer() {
        return getString(STORE_dispatch_SessionServer, "203.0.113.10:7274");
    }

    public static void setDispatchGpsServer(String ip_port) {
        setString(STORE_dispatch_GpsServer, ip_port);
    }

    public static String getDispatchGpsServer() {
        return getString(STORE_dispatch_GpsServer, "203.0.113.10:8082");
    }

    public static void setDispatchGatewayServer(String ip_port) {
        setString(STORE_dispatch_GatewayServer, ip_port);
    }

    public static String getDispatchGatewayServer() {
        // Shares its fallback value with getDispatchSessionServer, but the two are stored under
        // separate keys and change independently.
        return getString(STORE_dispatch_GatewayServer, "203.0.113.10:7274");
    }

    /**
     * Returns the result of commit, which is true only when the value was written to storage.
     */
    public static boolean setAutoLogin(boolean autologin) {
        return setTrue(STORE_AUTO_LOGIN, autologin);
    }

    public static boolean getIsAutoLogin() {
        return isTrue(STORE_AUTO_LOGIN);
    }

    public static String getUserAccount() {
        return getString(STORE_LOGIN_NAME, "");
    }

    public static boolean setUserAccount(String userAccount) {
        return setString(STORE_LOGIN_NAME, userAccount);
    }

    public static boolean setUserName(String userName) {
        return setString(STORE_USER_NAME, userName);
    }

    public static String getUserName() {
        return getString(STORE_USER_NAME, "");
    }

    public static boolean setUserRole(boolean role) {
        return setTrue(STORE_USER_ROLE, role);
    }

    public static boolean getUserRole() {
        return isTrue(STORE_USER_ROLE);
    }

    public static String getPassword() {
        return getString(STORE_PASSWORD, "");
    }

    public static boolean setPassword(String password) {
        return setString(STORE_PASSWORD, password);
    }

    public static Long getAppStartTime() {
        // Returns a boxed Long, with 0 when init has never recorded a start time.
        return getLong(STORE_START_TIME, 0L);
    }

    public static boolean setAppStartTime(long time) {
        return setLong(STORE_START_TIME, time);
    }

    public static long getUid() {
        return getLong(STORE_USER_UID, 0L);
    }

    public static boolean setUid(long uid) {
        return setLong(STORE_USER_UID, uid);
    }

    public static String getServerContext() {
        return getString(STORE_CONTEXT, "");
    }

    public static boolean setServerContext(String context) {
        return setString(STORE_CONTEXT, context);
    }

    public static String getServerDNS() {
        return getString(STORE_DNS, "");
    }

    public static boolean setServerDNS(String dns) {
        return setString(STORE_DNS, dns);
    }


    public static boolean setAutoVolumeType(String pttType) {
        return setString(STORE_AUTO_VOLUME_TYPE, pttType);
    }

    public static boolean getIsAutoVolume() {
        // Reads with a false default; no named setter for this key appears here, so it is written,
        // if at all, through setTrue with STORE_AUTO_VOLUME.
        return isTrue(STORE_AUTO_VOLUME);
    }

    public static String getAutoVolumeType() {
        return getString(STORE_AUTO_VOLUME_TYPE, "");
    }


    public static String getMediaIpport() {
        return getString(STORE_MEDIA_IPPORT, "");
    }

    public static boolean setMediaIpport(String data) {
        return setString(STORE_MEDIA_IPPORT, data);
    }

    public static int getVolumeFop() {
        return getInt(STORE_FOP, 0);
    }

    public static boolean setVolumeFop(int data) {
        return setInt(STORE_FOP, data);
    }

    public static boolean setOverStep(boolean overStep) {
        return setTrue(STORE_OVER_STEP, overStep);
    }

    public static boolean getIsOverStep() {
        return isTrue(STORE_OVER_STEP);
    }

    public static long getLauncherTime() {
        return getLong(STORE_LAUNCHER_TIME, 0L);
    }

    public static void setLauncherTime(long time) {
        setLong(STORE_LAUNCHER_TIME, time);
    }

    public static void setVedioMsgTime(int time) {
        setInt(msg_vedio_time, time);
    }

    public static void setOtherMsgTime(int time) {
        setInt(msg_other_time, time);
    }

    public static int getVedioMsgTime() {
        // Both message time getters default to 30 when unset.
        return getInt(msg_vedio_time, 30);
    }

    public static int getOtherMsgTime() {
        return getInt(msg_other_time, 30);
    }


    public static boolean setTrue(String key, boolean value) {
        // commit writes synchronously on the calling thread and reports success, unlike apply,
        // which writes in the background and returns nothing.
        return getPreferences().edit().putBoolean(key, value).commit();
    }

    /**
     * Single-argument form: any key never written reads as false.
     */
    public static boolean isTrue(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static boolean isTrue(String key, boolean value) {
        return getPreferences().getBoolean(key, value);
    }

    /**
     * The second parameter is the default returned when the key is absent, not a value to store.
     */
    public static String getString(String key, String value) {
        return getPreferences().getString(key, value);
    }

    public static boolean setString(String key, String value) {
        return getPreferences().edit().putString(key, value).commit();
    }

    public static long getLong(String key, long def) {
        return getPreferences().getLong(key, def);
    }

    public static boolean setLong(String key, long value) {
        return getPreferences().edit().putLong(key, value).commit();
    }

    public static int getInt(String key, int def) {
        return getPreferences().getInt(key, def);
    }

    public static boolean setInt(String key, int value) {
        return getPreferences().edit().putInt(key, value).commit();
    }


}
