/*
 * Stores app settings and login details in SharedPreferences through SPUtils. Each typed getter
 * and setter goes through the private put and get, which pick one of two stores. The two-argument
 * forms use a store named after the account that AccountWrapper currently reports. The login
 * fields (account, password, save flag, login id, company id) pass false and use the shared
 * XIN_STORE store instead. Every key is replaced by its HMAC-SHA224 hex string, and String values
 * pass through encrypt on write and decrypt on read.
 */
package com.obsatra.xin.utils;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;

public class XinSpUtils {

    /**
     * Character key used by both encrypt and decrypt; if it changes, strings stored earlier decode
     * differently.
     */
    private static final String STRING_KEY = "asd3zj2561d56g6ah6d13q29056a1253a2skd65";
    // 登录相关信息
    public final static String STORE_LOGIN_ID = "loginId";
    public final static String STORE_COMPANY_ID = "companyId";
    public final static String STORE_LOGIN_ACCOUNT = "login_account";
    private final static String STORE_PREFERENCES_NAME = "XIN_STORE";
    public final static String STORE_PASSWORD = "login_password";
    public final static String STORE_SAVE_PASS = "login_save_pass";

    /**
     * 功耗模式
     */
    private static final String POWER_MODEL = "xin.model";

    public static void setPowerModel(int powerModel) {
        XinSpUtils.put(POWER_MODEL, powerModel);
    }
    public static int getPowerModel() {
        // Returns 1 when nothing is stored for the current account.
        return (int) XinSpUtils.get(POWER_MODEL, 1);
    }

    /**
     * 是否已保存登录账户信息
     */
    public static void setSavePass(boolean flag) {
        XinSpUtils.put(STORE_SAVE_PASS, flag, false);
    }

    public static boolean getIsSavePass() {
        return (boolean) XinSpUtils.get(STORE_SAVE_PASS, false, false);
    }

    public static void setAccount(String account) {
        XinSpUtils.put(STORE_LOGIN_ACCOUNT, account, false);
    }

    public static String getAccount() {
        return (String) XinSpUtils.get(STORE_LOGIN_ACCOUNT, "", false);
    }

    /**
     * 获取保存的账户密码
     *
     * @return String
     */
    public static String getPassword() {
        return (String) XinSpUtils.get(STORE_PASSWORD, "", false);
    }

    /**
     * 记住 密码
     *
     * @param pass
     */
    public static void setPassword(String pass) {
        XinSpUtils.put(STORE_PASSWORD, pass, false);
    }

    public static String getLoginId() {
        return (String) XinSpUtils.get(STORE_LOGIN_ID, "", false);
    }

    public static void setLoginId(String id) {
        XinSpUtils.put(STORE_LOGIN_ID, id, false);
    }

    public static long getCompanyId() {
        // Returns -1 when no company id has been stored.
        return (long) XinSpUtils.get(STORE_COMPANY_ID, -1L, false);
    }

    public static void setCompanyId(long company_id) {
        XinSpUtils.put(STORE_COMPANY_ID, company_id, false);
    }

    public static final String START_SPEAK_TIP = "start_speak_tip";

    /**
     * 是否提示 Tip
     * @param isTip
     */
    public static void setStartSpeakTip(boolean isTip) {
        XinSpUtils.put(START_SPEAK_TIP, isTip);
    }

    public static boolean getStartSpeakTip() {
        // Defaults to true, so the tip shows until it is turned off for this account.
        return (boolean) XinSpUtils.get(START_SPEAK_TIP, true);
    }

    /**
     * 是否悬浮PTT
     */
    public static final String FLOAT_PTT = "float_ptt";

    public static void setFloatPtt(boolean isFloatPtt) {
        XinSpUtils.put(FLOAT_PTT, isFloatPtt);
    }

    public static boolean getFloatPtt() {
        return (boolean) XinSpUtils.get(FLOAT_PTT, false);
    }
    /**
     * 悬浮PTT 座标
     */
    public static final String FLOAT_PTT_X = "float.ptt.x";
    public static final String FLOAT_PTT_Y = "float.ptt.y";

    /**
     * 网络测速
     */
    public static final String NET_SPEED = "net_speed";

    public static void setNetSpeed(boolean isFloatPtt) {
        XinSpUtils.put(NET_SPEED, isFloatPtt);
    }

    public static boolean getNetSpeed() {
        return (boolean) XinSpUtils.get(NET_SPEED, false);
    }



    /**
     * Both coordinates go into the per-account store, so each account keeps its own position.
     */
    public static void saveFloatPtt(int x,int y){
        XinSpUtils.put(FLOAT_PTT_X,x);
        XinSpUtils.put(FLOAT_PTT_Y,y);
    }

    public static int getFloatPttX() {
        // The stored value is capped at the current screen width. For example, 2000 saved earlier
        // reads back as 1080 on a screen 1080 pixels wide. Nothing here raises a negative value.
        return Math.min((int) XinSpUtils.get(FLOAT_PTT_X,0),ScreenUtils.getAppScreenWidth());
    }

    public static int getFloatPttY() {
        // The value is capped at the app screen height minus the status bar height, so a position
        // saved with a taller usable area is pulled back inside it.
        return Math.min((int) XinSpUtils.get(FLOAT_PTT_Y,0),ScreenUtils.getAppScreenHeight()- BarUtils.getStatusBarHeight());
    }

    private static void put(String key, Object object) {
        put(key, object, true);
    }

    /**
     * The runtime type of object chooses the SPUtils overload. Only String, Boolean, Long and
     * Integer are written, so a null or any other type is dropped without notice.
     */
    private static void put(String key, Object object, boolean isPersonal) {
        SPUtils sp;
        if (isPersonal) {
            sp = getPersonalSpUtil();
        } else {
            sp = getSpUtil();
        }
        if (object instanceof String) {
            sp.put(getKey(key), XinSpUtils.encrypt((String) object), true);
        } else if (object instanceof Boolean) {
            sp.put(getKey(key), (Boolean) object, true);
        } else if (object instanceof Long) {
            sp.put(getKey(key), (Long) object, true);
        } else if (object instanceof Integer) {
            sp.put(getKey(key), (Integer) object, true);
        }
    }

    private static Object get(String key, Object defaultObject) {
        return get(key, defaultObject, true);
    }

    /**
     * The type of defaultObject picks the accessor, so callers must pass a default of the type
     * that was stored. A default of any other type is returned as is, with nothing read.
     */
    private static Object get(String key, Object defaultObject, boolean isPersonal) {
        SPUtils sp = null;
        if (isPersonal) {
            sp = getPersonalSpUtil();
        } else {
            sp = getSpUtil();
        }

        // The String default is encrypted so that it has the same form as a stored value. An empty
        // result returns "" without decrypting.
        if (defaultObject instanceof String) {
            String value = sp.getString(getKey(key), XinSpUtils.encrypt((String) defaultObject));
            if (value != null && value.length() != 0) {
                return XinSpUtils.decrypt(value);
            } else {
                return "";
            }

        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(getKey(key), (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(getKey(key), (Long) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(getKey(key), (Integer) defaultObject);
        } else {
            return defaultObject;
        }
    }

    /**
     * The store is named after the current account, so per-account values read before that account
     * is set, or after switching accounts, come from a different store.
     */
    private static SPUtils getPersonalSpUtil() {
        return SPUtils.getInstance(AccountWrapper.instance().getAccount());
    }

    private static SPUtils getSpUtil() {
        return SPUtils.getInstance(STORE_PREFERENCES_NAME);
    }

    /**
     * The same key string always yields the same hash, which lets get find what put wrote.
     */
    public static String getKey(String key) {
        return EncryptUtils.encryptHmacSHA224ToString(key, "10592");
    }

    /**
     * Shifts each character up by a character of STRING_KEY chosen from its index, and returns an
     * empty String for null or empty input. Char arithmetic wraps, so decrypt restores the
     * original by subtracting the same key character.
     */
    private static String encrypt(String str) {
        if (ObjectUtils.isEmpty(str)) {
            return "";
        }
        char[] keys = XinSpUtils.STRING_KEY.toCharArray();
        int keyLen = keys.length;

        char[] datas = str.toCharArray();
        int dataLen = datas.length;

        for (int i = 0; i < dataLen; i++) {
            datas[i] = (char) (datas[i] + keys[i / keyLen]);
        }

        return new String(datas);
    }

    private static String decrypt(String str) {
        if (ObjectUtils.isEmpty(str)) {
            return "";
        }
        char[] keys = XinSpUtils.STRING_KEY.toCharArray();
        int keyLen = keys.length;

        char[] datas = str.toCharArray();
        int dataLen = datas.length;

        for (int i = 0; i < dataLen; i++) {
            datas[i] = (char) (datas[i] - keys[i / keyLen]);
        }

        return new String(datas);
    }
}
