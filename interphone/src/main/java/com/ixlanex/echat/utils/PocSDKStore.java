/*
 * Static key-value store over one SharedPreferences file, holding server, configuration and
 * playback settings under fixed keys. init must run with a context before any getter or setter, or
 * getPreferences throws NullPointerException; the preferences object is opened once and reused.
 * The named accessors default to "" and delegate to the typed methods, whose setters write with
 * commit and return whether it succeeded.
 */
package com.ixlanex.echat.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PocSDKStore {

    private static final String STORE_PREFERENCES = "shanlipocsdk";
    private static SharedPreferences mPreferences;
    /**
     * These keys are the stored names; renaming one leaves values saved under the old name unread.
     */
    public static final String STORE_STREAM_TYPE = "playStreamType";
    public static final String STORE_LOCAL_CONFIG_VERSION = "ConfigVersion";
    public static final String STORE_LOCAL_CONFIG_MD5 = "configMD5";
    public static final String STORE_LOCAL_MMS_IPPORT = "mmsIpPort";
    public static final String STORE_LOCAL_SERVER_NAME = "serverName";
    public static final String STORE_CONTEXT = "serverContext";
    public static final String STORE_DNS = "serverDNS";

    private static Context mContext;

    /**
     * Only the first call takes effect, and the application context is kept so no Activity is held
     * alive.
     */
    public static void init(Context context) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
    }

    private static SharedPreferences getPreferences() {
        if (mPreferences == null) {
            if (mContext == null) {
                throw new NullPointerException("init PocSDKStore frist!");
            }
            // Cached after this first open, so later calls never reopen the file.
            mPreferences = mContext.getSharedPreferences(STORE_PREFERENCES, Context.MODE_MULTI_PROCESS);
        }
        return mPreferences;
    }

    public static String getPlayStreamType() {
        return getString(STORE_STREAM_TYPE, "");
    }

    public static boolean setPlayStreamType(String value) {
        return setString(STORE_STREAM_TYPE, value);
    }

    public static String getStoreLocalConfigVersion() {
        return getString(STORE_LOCAL_CONFIG_VERSION, "");
    }

    public static boolean setStoreLocalConfigVersion(String value) {
        return setString(STORE_LOCAL_CONFIG_VERSION, value);
    }

    public static String getStoreLocalConfigMd5() {
        return getString(STORE_LOCAL_CONFIG_MD5, "");
    }

    public static boolean setStoreLocalConfigMd5(String value) {
        return setString(STORE_LOCAL_CONFIG_MD5, value);
    }

    public static String getStoreLocalMMSIpPort() {
        return getString(STORE_LOCAL_MMS_IPPORT, "");
    }

    public static boolean setStoreLocalMMSIpPort(String value) {
        return setString(STORE_LOCAL_MMS_IPPORT, value);
    }

    public static String getStoreLocalServerName() {
        return getString(STORE_LOCAL_SERVER_NAME, "");
    }

    public static boolean setStoreLocalServerName(String value) {
        return setString(STORE_LOCAL_SERVER_NAME, value);
    }

    public static String getServerContext() {
        return getString(STORE_CONTEXT, "");
    }

    public static boolean setServerContext(String value) {
        return setString(STORE_CONTEXT, value);
    }

    public static String getServerDNS() {
        return getString(STORE_DNS, "");
    }

    public static boolean setServerDNS(String value) {
        return setString(STORE_DNS, value);
    }

    public static boolean setTrue(String key, boolean value) {
        // commit writes synchronously on the calling thread and returns false if the write failed.
        return getPreferences().edit().putBoolean(key, value).commit();
    }

    public static boolean isTrue(String key) {
        // A missing key reads as false.
        return getPreferences().getBoolean(key, false);
    }

    /**
     * value is the default for an absent key; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static String getString(String key, String value) {
        return getPreferences().getString(key, value);
    }

    public static boolean setString(String key, String value) {
        return getPreferences().edit().putString(key, value).commit();
    }

    public static long getLong(String key, long value) {
        return getPreferences().getLong(key, value);
    }

    public static boolean setLong(String key, long value) {
        return getPreferences().edit().putLong(key, value).commit();
    }

    public static int getInt(String key, int value) {
        return getPreferences().getInt(key, value);
    }

    public static boolean setInt(String key, int value) {
        return getPreferences().edit().putInt(key, value).commit();
    }

}
