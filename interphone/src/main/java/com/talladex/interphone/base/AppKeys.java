package com.talladex.interphone.base;

/**
 * App-wide keys (names under which values are saved with SPUtils) and switches kept in memory
 * while the process runs.
 */
public class AppKeys {
    // SPUtils keys
    public static final String KEY_FIRST_LOGIN = "key_first_login";
    public static final String isAudioEnable = "isAudioEnable";
    public static final String key_open_log = "key_open_log";
    public static final String key_session_delete_id = "key_session_delete_id";
    public static final String key_sos_launcher_status = "key_sos_launcher_status";
    public static final String key_sos_receive_status = "key_sos_receive_status";
    public static final String key_sos_num = "key_sos_num";
    public static final String key_sos_time = "key_sos_time";
    public static final String key_sound_channel = "key_sound_channel";
    public static final String key_sound_channel_in_bluetooth = "key_sound_channel_in_bluetooth";
    public static final String locationServiceTimeKey = "locationServiceTimeKey";
    public static final String locationTypeKey = "locationTypeKey";
    /**
     * Saved location type when none was chosen: -1 means unset (LocationUtil1 then falls back).
     */
    public static final int locationTypeValue = -1;

    // switches of this build
    public static final boolean isUseMap = true;
    public static final boolean key_isPTT360 = false;
    public static final boolean key_ishowSeesion = true;
    public static final boolean key_ishowVideo = true;
    public static final boolean located_is_china = true;

    // state of the running process
    /** A single call is in progress. */
    public static boolean Key_is_call = false;
    /** An outgoing single call waits for an answer. */
    public static boolean Key_is_call_waiting = false;
    /** The login screen is in front. */
    public static boolean key_is_login_activity = false;
    /** Whether the release build may write its logs. */
    public static boolean releaseVersionLogAllowed = false;
    /** Type of the last call: -1 none, 0 single call, 1 temporary group. */
    public static int key_call_type = -1;
    /** Session that the session list shows as current (0: none yet). */
    public static long key_session_location = 0;
    /** Group that the call list shows as current (0: none yet). */
    public static long key_call_list_location = 0;
}
