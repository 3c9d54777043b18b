/*
 * Holds plain integer constants for result, error, online, in-group, role, power and DSP mode
 * values; the online codes line up with the states documented on EchatJNI.getOnlineStatus.
 */
package com.ixlanex.echat;

public final class EChatStatusCode {

    public static int SUCCESS = 0;

    public static int ERROR = -1;

    /**
     * Login, group-join and password-change failures are negative codes counting down from -1.
     */
    public static final int ERROR_LOGIN_BAD_PASSWORD = -1;
    public static final int ERROR_LOGIN_BAD_ROLE = -2;
    public static final int ERROR_LOGIN_UNEXIST_ACCOUNT = -3;
    public static final int ERROR_JOIN_GROUP_FAILED = -4;
    public static final int ERROR_CHANGE_PASSWORD_FAILED = -5;

    public static final int AUDIO_STATUS_UNKOWN = 0;
    public static final int AUDIO_STATUS_ENABLED = AUDIO_STATUS_UNKOWN;
    public static final int AUDIO_STATUS_DISABLED = AUDIO_STATUS_UNKOWN;

    /**
     * The values 0 to 3 match the getOnlineStatus states: unknown, not logged in, logging in,
     * logged in.
     */
    public static final int ONLINE_STATUS_UNKNOWN = 0;
    public static final int ONLINE_STATUS_OFFLINE = 1;
    public static final int ONLINE_STATUS_LOGINING = 2;
    public static final int ONLINE_STATUS_ONLINE = 3;

    /**
     * Role codes are not contiguous: only 0 and 3 are defined here.
     */
    public static final int ROLE_NORMAL = 0; // 普通用户
    public static final int ROLE_DISPATCHER = 3; // 调度

    // 用户所在群状态
    public static final int INGROUP_STATUS_UNKOWN = 0;
    public static final int INGROUP_STATUS_INGROUP = 1;
    public static final int INGROUP_STATUS_STANDALONE = 2;

    /** 通话模式：高质量优先 */
    public static final int POWER_MODE_HIGH_QUALITY = 0;

    /** 通话模式：低功耗优先 */
    public static final int POWER_MODE_LOW_POWER = 1;

    /** 默认DSP模式 */
    public static final int DSP_MODE_DEFAULT = 0;

    /** 蓝牙DSP数据上行模式 */
    public static final int DSP_MODE_BT = 1;

    /**
     * Set to -999, which lies outside every other code range in this class.
     */
    public static int UNINIT = -999;
}
