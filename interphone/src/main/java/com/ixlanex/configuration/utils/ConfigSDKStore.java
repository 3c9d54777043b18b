/*
 * Static key-value store over one SharedPreferences file. It holds the playback stream type, the
 * local config version and MD5, the stream address and server name, and the language map stored as
 * a string. init must be called once before any getter or setter, because getPreferences opens the
 * file lazily and throws NullPointerException when no context was captured. The named accessors
 * delegate to the generic typed helpers, which write synchronously with commit and return its
 * success flag.
 */
package com.ixlanex.configuration.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigSDKStore {
    public static final String STORE_STREAM_TYPE = "playStreamType";//播放类型
    public static final String STORE_LOCAL_CONFIG_VERSION = "ConfigVersion";//本地配置文件版本值
    public static final String STORE_LOCAL_CONFIG_MD5 = "configMD5";//本地配置文件MD5值
    public static final String STORE_LOCAL_MMS_IPPORT = "mmsIpPort";//流地址Ip 和端口端口
    public static final String STORE_LOCAL_SERVER_NAME = "serverName";//流地址context
    public static final String STORE_LANGUAGE_MAP = "languageMap";//多语言包MAP



    /**
     * Preference file name; every accessor reads and writes this single file.
     */
    private static final String STORE_PREFERENCES = "shanliconfigsdk";
    private static SharedPreferences mPreferences;
    private static Context mContext;

    public static void init(Context context) {
        // Only the first call captures a context, and it keeps the application context so no
        // Activity is retained; later calls are ignored.
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
    }

    private static SharedPreferences getPreferences() {
        if (mPreferences == null) {
            if (mContext != null) {
                // The handle is opened once and cached for all later calls; MODE_PRIVATE is
                // combined with the MODE_MULTI_PROCESS flag.
                mPreferences = mContext.getSharedPreferences(STORE_PREFERENCES, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            } else {
                throw new NullPointerException("init ConfigSDKStore frist!");
            }
        }
        return mPreferences;
    }

    public static void cleanSharedPre() {
        // When init never ran, clearing is skipped silently, whereas every other accessor throws
        // through getPreferences.
        if (mContext != null) {
            getPreferences().edit().clear().commit();
        }
    }

    public static String getPlayStreamType() {
        return getString(STORE_STREAM_TYPE, "");
    }

    public static boolean setPlayStreamType(String playStreamType) {
        return setString(STORE_STREAM_TYPE, playStreamType);
    }

    public static String getStoreLocalConfigVersion() {
        return getString(STORE_LOCAL_CONFIG_VERSION, "");
    }

    public static boolean setStoreLocalConfigVersion(String version) {
        return setString(STORE_LOCAL_CONFIG_VERSION, version);
    }

    public static String getStoreLocalConfigMd5() {
        return getString(STORE_LOCAL_CONFIG_MD5, "");
    }

    public static boolean setStoreLocalConfigMd5(String version) {
        return setString(STORE_LOCAL_CONFIG_MD5, version);
    }


    public static String getStoreLocalMMSIpPort() {
        return getString(STORE_LOCAL_MMS_IPPORT, "");
    }

    public static boolean setStoreLocalMMSIpPort(String mmsIpPort) {
        return setString(STORE_LOCAL_MMS_IPPORT, mmsIpPort);
    }

    public static String getStoreLocalServerName() {
        return getString(STORE_LOCAL_SERVER_NAME, "");
    }

    public static boolean setStoreLocalServerName(String serverName) {
        return setString(STORE_LOCAL_SERVER_NAME, serverName);
    }

    public static String getStoreLanguageMap() {
        return getString(STORE_LANGUAGE_MAP, "");
    }

    public static boolean setStoreLanguageMap(String languageMap) {
        return setString(STORE_LANGUAGE_MAP, languageMap);
    }


    /**
     * boolean
     *
     * @param key 对应记录字段
     * @return
     */
    public static boolean setTrue(String key, boolean value) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor edit = preferences.edit();
        // commit writes synchronously and returns true only when the value was persisted, so
        // callers can act on the result.
        return edit.putBoolean(key, value).commit();
    }

    public static boolean isTrue(String key) {
        SharedPreferences preferences = getPreferences();
        // Keys that were never written read as false.
        return preferences.getBoolean(key, false);
    }


    /**
     * String
     *
     * @param key 对应记录字段
     * @return
     */

    public static String getString(String key, String def) {
        SharedPreferences preferences = getPreferences();
        // def is returned when the key is absent; the named getters pass "", so an unset value
        // reads as an empty string.
        return preferences.getString(key, def);
    }

    public static boolean setString(String key, String str) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor edit = preferences.edit();
        return edit.putString(key, str).commit();
    }


    /**
     * long
     *
     * @param key 对应记录字段
     * @return
     */

    public static long getLong(String key, long def) {
        SharedPreferences preferences = getPreferences();
        return preferences.getLong(key, def);
    }

    public static boolean setLong(String key, long security) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor edit = preferences.edit();
        return edit.putLong(key, security).commit();
    }


    /**
     * int
     *
     * @param key 对应记录字段
     * @return
     */

    public static int getInt(String key, int def) {
        SharedPreferences preferences = getPreferences();
        return preferences.getInt(key, def);
    }

    public static boolean setInt(String key, int security) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor edit = preferences.edit();
        return edit.putInt(key, security).commit();
    }

}
