/*
 * String key constants gathered in one place; each value is distinct, so no two constants collide
 * when used as keys.
 */
package com.galdetia.pocapi.common.config;

public class SPConstants {
    public static final String SP_LOG_SWITCH = "key_log";
    public static final String KEY_LAST_TIME = "key_lastTime";
    public static final String TIME_KEY = "time_key";
    public static final String IS_HOME_KEY = "is_home_key";
    public static final String STORE_OVER_STEP = "isOverStep";
    public static final String SESSION_TIME = "sessionTime";
    public static final String SET_TIME_KEY = "set_time_key";
}
