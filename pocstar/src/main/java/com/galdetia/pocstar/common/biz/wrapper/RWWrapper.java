package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.AppConfig;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.bean.entity.MapConfigEntity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.lang.runnable.ReturnRunnable;
import com.galdetia.pocstar.network.ServerOption;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so there is no per-instance state. The only mutable state is the static
 * cacheMap, shared by every read and write in the process. For reads, the fourth flag is local:
 * true skips the cache. For writes, the fourth flag is permanent and is logged as isGlobal. In
 * both cases the fifth flag is persistent and is logged as isBackground.
 */
public class RWWrapper implements SpConstants.SLCLIENT_JSON {
    private static final String PRE_VIDEO_AGC_ENABLE = "agc_enable";
    private static final String PRE_VIDEO_AGC_LEVEL = "agc_level";
    private static final String PRE_VIDEO = "video";
    private static final String PRE_VIDEO_PARAMS = "video_params";

    private static final String PRE_LOG = "log";
    private static final String PRE_SG_LOG = "app_log_upload_duration_minute";

    private static final String PRE_SOUND = "sound";
    private static final String PRE_CLOUD = "cloud";
    private static final String KEY_VIDEO_REPEAT = "key_video_repeat";
    private static final String KEY_RING_TIPS = "key_ring_tips";
    private static final String KEY_VIBRATOR_TIPS = "key_vibrator_tips";

    private static final String PRE_RECORDER = "recorder";
    private static final String PRE_RECORDER_FILE_LENGTH = "file_length";
    private static final String PRE_RECORDER_PHOTO_SIZE = "photo_size";
    private static final String PRE_RECORDER_VIDEO_SIZE = "video_size";
    private static final String PRE_RECORDER_VIDEO_BPS = "video_bps";
    private static final String PRE_RECORDER_NIGHT_MODE = "night_mode";
    private static final String PRE_RECORDER_STORAGE_PATH = "storage_path_mode";

    private static final String PRE_UI = "ui";
    private static final String PRE_VIEW_MAIN_VOLUME_CONTROL_VISIBLE = "main_volume_control_visible";
    private static final String PRE_VIEW_MAIN_SOS_LEFT = "main_sos_left";
    private static final String PRE_VIEW_GROUP_SORT = "group_sort";
    private static final String PRE_VIEW_MAIN_VOLUME_CONTROL_TOP = "main_volume_control_show_top";
    private static final String PRE_FONT_ENLARGE = "fontEnlargeVisible";
    private static final String PRE_STORAGE_PATH = "storagePathVisible";
    /**
     * The key string is the same as PRE_DSP_SETTING_VISIBLE. It is read under the lbs module, and
     * the module name keeps it apart from the dsp entry, both in the client and in cacheMap.
     */
    private static final String PRE_POC_SETTING_VISIBLE = "ui_setting_enable";

    private static final String PRE_DSP = "dsp";
    /**
     * enablePOCSetting writes this key under the dsp module, and isDspAllowSetting reads it back
     * from the same module. Despite the POC wording, the setter drives the DSP settings gate.
     */
    private static final String PRE_DSP_SETTING_VISIBLE = "ui_setting_enable";
    private static final String PRE_EQUALIZER_ENABLE = "play_eq_enabled";
    private static final String PRE_EQ_LEVEL_BAND0 = "play_eq_level_band0";
    private static final String PRE_EQ_LEVEL_BAND1 = "play_eq_level_band1";
    private static final String PRE_EQ_LEVEL_BAND2 = "play_eq_level_band2";
    private static final String PRE_EQ_LEVEL_BAND3 = "play_eq_level_band3";
    private static final String PRE_EQ_LEVEL_BAND4 = "play_eq_level_band4";

    private static final String PRE_SWITCH_COMM_ENABLE = "switch_communication_device_enable";

    private static final String PRE_POC = "poc";
    private static final String PRE_UNDISTURBED_MODE_ENABLE = "dnd_enabled";
    private static final String PRE_AUTO_ACCEPT_ENABLE = "autoanswer_enabled";
    private static final String PRE_FULL_DUPLEX_AUTO_ACCEPT_ENABLE = "full_duplex_autoanswer_enabled";

    private static final String PRE_POC_FULL_DUPLEX = "single_call_is_full_duplex";

    private static final String PRE_TTS = "tts";

    private static final String PRE_PROFILE = "profile";
    private static final String PRE_PROFILE_CONTEXT = "context";
    private static final String PRE_PROFILE_DNS = "dns";
    private static final String PRE_UPGRADE = "upgrade_url";

    private static final String PRE_DEVICE = "device";

    private static final String PRE_LBS = "lbs";
    private static final String PRE_GPS = "gps";

    private static final String PRE_POWER = "power";
    private static final String PRE_POWER_PERIOD = "period_sec";

    private static final String PRE_XIN = "xin";
    private static final String PRE_SG_XIN_STREAM_CHANGE = "stream_change";

    private static final String PRE_SERVICE_DESK = "service_desk";
    private static final String PRE_NO_SPEAK_ALARM = "no_speak_alarm";
    private static final String PRE_NO_SPEAK_REPEAT = "repeat";
    private static final String PRE_NO_SPEAK_ALARM_ENABLE = "enabled";
    private static final String PRE_NO_SPEAK_PERIOD_ALARM_SEC = "period_alarm_sec";
    private static final String PRE_NO_SPEAK_PERIOD_TOTAL_SEC = "period_total_sec";

    private static final String PRE_SOS = "sos";

    private static final String PRE_ALARMMING_SND_PRIOR = "speak_snd_priority";
    private static final String PRE_PTT_CALL = "ptt_call";

    private static final String PRE_TEMP_GROUP_EXPIRED_SEC = "tempgroup_expired_sec";

    private static final String PRE_AUDIO_PRIORITY = "audio_priority";

    private static final String PRE_MANDOWN = "mandown";

    private static final String PRE_POLICE_ALARM = "police_alarm";
    private static final String PRE_POLICE_BLINK_FREQ = "bling_millisecond"; // 警情闪灯频率

    private static final String PRE_SG_MANDOWN_THRESHOLD_G = "high_threshold";
    private static final String PRE_SG_MANDOWN_DIFFERENT_TIME = "different_time_millisecond";
    private static final String PRE_SG_MANDOWN_WAIT_TIME = "wait_time_millisecond";

    private static final String PRE_SG_MANDOWN_LOW_THRESHOLD = "low_threshold";
    /**
     * The key string is the same as the PRE_LOG module name. getCacheKey puts the module first, so
     * mandown___log and any entry under the log module stay separate.
     */
    private static final String PRE_SG_MANDOWN_LOG = "log";
    private static final String PRE_SG_MANDOWN_FAST_MODE = "fast_mode"; // 快速模式

    /**
     * Several constants share the key "enabled" or "enable" (GPS, SOS, video, TTS, no-speak,
     * recorder, leader group, multi slot). Only the module passed alongside them tells the
     * settings apart.
     */
    private static final String PRE_GPS_ENABLED = "enabled";

    private static final String PRE_RECORDER_ENABLE = "enable";
    private static final String PRE_GO_TO_CAPTURE_PAGE = "goto_capture_page";

    private static final String PRE_VIDEO_SENSOR_FLIP_ENABLE = "sensor_flip";
    private static final String PRE_VIDEO_ENABLE = "enabled";

    private static final String PRE_SOS_ENABLED = "enabled";
    private static final String PRE_SOS_QUERY_SOS_LIST_ENABLED = "query_sos_list_enabled";

    /**
     * PRE_CAMERA and PRE_VIDEO are the same module name. Sensor flip, video enable, rotations,
     * codecs and resolution therefore all live in one client module and one cache namespace.
     */
    private static final String PRE_CAMERA = "video";
    private static final String FRONT_OFFSET_ROTATE = "front_offset_rotate";
    private static final String BACK_OFFSET_ROTATE = "back_offset_rotate";
    private static final String VIDEO_ENCODE = "encode";
    private static final String VIDEO_DECODE = "decode";
    private static final String COLOR_FORMAT = "color_format";
    private static final String RESOLUTION = "resolution";
    private static final String FRONT_HORIZONTAL_FLIP = "front_horizontal_flip";

    private static final String EDEVICE_CUT_CAMERA_SWAP_WIDTHHEIGHT = "cutCameraSwapWidthHeight";

    private static final String FRONT_PREVIEW_OFFSET_ROTATE = "front_preview_offset_rotate";
    private static final String BACK_PREVIEW_OFFSET_ROTATE = "back_preview_offset_rotate";
    private static final String FRONT_MEDIA_CAMERAROTATE = "front_media_camera_rotate";
    private static final String BACK_MEDIA_CAMERAROTATE = "back_media_camera_rotate";
    private static final String FRONT_MEDIA_CAMERAREVERSEWIDTHHEIGHT = "front_media_camera_reverse_width_height";
    private static final String BACK_MEDIA_CAMERAREVERSEWIDTHHEIGHT = "back_media_camera_reverse_width_height";
    private static final String LAUNCHER_MODE = "launcherModule";

    private static final String PRE_LEADER_GROUP = "small_leader_group";
    private static final String PRE_ENABLE = "enable";
    private static final String PRE_DEFAULT_IS_LEADER_GROUP = "default_is_leader_group";

    private static final String PRE_MIX = "mix";

    private static final String KEY_UPLOAD_GOOGLE_STORE = "upload_google_store";
    private static final String KEY_MAIN_MENU_JUMP_SESSION = "main_menu_jump_session";
    private static final String KEY_PTT360_OLD_VERSION = "ptt360_old_version";
    private static final String KEY_MEMBER_PAGE_DEFAULT = "member_page_default";

    private static final String KEY_LOAD_EVDENOR_SDK = "load_evdenor_sdk";
    private static final String KEY_LOAD_EVDENOR_SDK2 = "load_evdenor_sdk2";
    private static final String KEY_LOAD_EVDENOR_SDK3 = "load_evdenor_sdk3";
    private static final String KEY_LOAD_EVDENOR_SDK4 = "load_evdenor_sdk4";
    private static final String KEY_LOAD_EVDENOR_SDK5 = "load_evdenor_sdk5";

    private static final String KEY_SUPPORT_ACCESSIBILITY = "support_accessibility";

    private static final String PRE_LOCATION_MANUAL_OPEN = "location_manual_open";
    private static final String PRE_LOCATION_MANUAL_OPEN_ENABLE = "enable";
    private static final String KEY_GOOGLE_REMOVE_BACKGROUND_LOCATION = "google_remove_background_location";

    private static final String PRE_CLOUD_QUICK_SEARCH_ENABLE = "quick_search_enable";
    private static final String PRE_CLOUD_SHOW_NOTIFICATION = "show_notification";
    private static final String PRE_CLOUD_SHOW_LOCK_NOTIFICATION = "show_lock_notification";

    private static final String PRE_CLOUD_PLAY_TONE = "app_play_tone";

    private static final String PRE_CLOUD_VOLUME_ADJUST_DEVICE = "volume_adjust_device";

    private static final String PRE_CLOUD_ONLY_SPEAKER = "only_speaker";

    private static final String PRE_CLOUD_WAKEUP_UNLOCK_SCREEN = "wakeup_unlock_screen";

    private static final String PRE_CLOUD_VOLUME_SYSTEM_DEVICE = "volume_system_device";

    private static final String PRE_MULTI_SLOT = "multi_slot";
    private static final String KEY_LOGIN_KEY = "login_key";
    private static final String KEY_SELECT_KEY = "select_key";
    private static final String KEY_ENABLE = "enable";
    private static final String KEY_SWITCH_GROUP_RECYCLE_MODE = "switch_group_recycle_mode";
    private static final String PRE_CLOUD_MANY_PTT_DOWN_TIME = "many_ptt_down_time";
    private static final String PRE_CLOUD_DELAY_PTT_UP_TIME = "delay_ptt_up_time";

    private static final String PRE_SG_LOGIN_MODE = "login_mode"; // 登录类型

    private static final String PRE_DSP_PROVIDER = "provider";
    private static final String PRE_DSP_PLAY_STREAM = "play_stream";
    private static final String PRE_DSP_RECORD_STREAM = "record_stream";
    private static final String PRE_DSP_RECORD_ENGINE = "oem_record_engine";
    private static final String PRE_DSP_RECORD_DELAY = "oem_record_delay";
    private static final String PRE_DSP_RECORD_SAVE_PCM = "oem_record_save_pcm";
    private static final String PRE_DSP_BUFFER_TYPE = "oem_buffer_type";

    private static final String PRE_MIX_SAVE_RECORD = "save_ptt_record";
    private static final String PRE_MIX_SUPPORT_MENU_LOOP = "small_menu_loop";

    private static final String PRE_LOCATION_PROVIDER = "provider";
    private static final String PRE_LOCATION_COOR = "coor";
    private static final String PRE_LOCATION_MAP_TYPE = "map_type";
    private static final String PRE_LOCATION_OFFLINE_MAP = "offline_map";

    private static final String PRE_POC_SINGLE_CALL_MODE = "whisper_without_invite";
    private static final String PRE_POC_CALL_INVITE_REMINDER = "call_when_invite_accept";
    private static final String PRE_POC_CALL_INVITE_REMINDER_MULTI = "multi_incoming_invite";
    private static final String PRE_POC_REFUSE_INVITE_IN_TEMP_GROUP = "refuse_invite_in_temporary_group";
    private static final String PRE_POC_REFUSE_INVITE_OUTGOING = "refuse_invite_when_outgoing_invite";

    public static boolean isMainVolumeControlVisible() {
        // local true makes every call query the client and rewrite the cache entry, so this UI
        // flag reflects the stored value even after another path has cached something else.
        return RWWrapper.getConfigBool(PRE_UI, PRE_VIEW_MAIN_VOLUME_CONTROL_VISIBLE, true, true, false);
    }

    public static boolean isMainSOSLeft() {
        return RWWrapper.getConfigBool(PRE_UI, PRE_VIEW_MAIN_SOS_LEFT, false, true, false);
    }

    public static boolean isGroupSort() {
        return RWWrapper.getConfigBool(PRE_UI, PRE_VIEW_GROUP_SORT, true, true, false);
    }

    public static boolean isMainVolumeControlShowTop() {
        return RWWrapper.getConfigBool(PRE_UI, PRE_VIEW_MAIN_VOLUME_CONTROL_TOP, true, true, false);
    }

    public static void enablePOCSetting() {
        // Written with permanent true and persistent false. The value is cached only if the client
        // accepts the write.
        RWWrapper.setConfigBoolean(PRE_DSP, PRE_DSP_SETTING_VISIBLE, true, true, false);
    }

    public static boolean getEqualizerEnable() {
        // Reads with local true, so the equalizer switch is fetched from the client each time. The
        // setter below uses the same flags, so a read returns what was last written.
        return RWWrapper.getConfigBool(PRE_DSP, PRE_EQUALIZER_ENABLE, false, true, false);
    }

    public static void setEqualizerEnable(boolean mEnable) {
        RWWrapper.setConfigBoolean(PRE_DSP, PRE_EQUALIZER_ENABLE, mEnable, true, false);
    }

    public static void setEqualizerLevelBand0(int level) {
        // The int level widens to long for storage, and getEqualizerLevelBand0 casts it back to
        // int. Because this setter only accepts int, the round trip is exact for every value it
        // can write.
        RWWrapper.setConfigNumber(PRE_DSP, PRE_EQ_LEVEL_BAND0, level, true, false);
    }

    public static int getEqualizerLevelBand0() {
        return (int) RWWrapper.getConfigNumber(PRE_DSP, PRE_EQ_LEVEL_BAND0, 0, true, false);
    }

    public static void setEqualizerLevelBand1(int level) {
        // Stored the same way as band 0, under its own key. The five bands are independent
        // entries, so a failed write to one band leaves the others as they were.
        RWWrapper.setConfigNumber(PRE_DSP, PRE_EQ_LEVEL_BAND1, level, true, false);
    }

    public static int getEqualizerLevelBand1() {
        return (int) RWWrapper.getConfigNumber(PRE_DSP, PRE_EQ_LEVEL_BAND1, 0, true, false);
    }

    public static void setEqualizerLevelBand2(int level) {
        RWWrapper.setConfigNumber(PRE_DSP, PRE_EQ_LEVEL_BAND2, level, true, false);
    }

    public static int getEqualizerLevelBand2() {
        return (int) RWWrapper.getConfigNumber(PRE_DSP, PRE_EQ_LEVEL_BAND2, 0, true, false);
    }

    public static void setEqualizerLevelBand3(int level) {
        RWWrapper.setConfigNumber(PRE_DSP, PRE_EQ_LEVEL_BAND3, level, true, false);
    }

    public static int getEqualizerLevelBand3() {
        return (int) RWWrapper.getConfigNumber(PRE_DSP, PRE_EQ_LEVEL_BAND3, 0, true, false);
    }

    public static void setEqualizerLevelBand4(int level) {
        RWWrapper.setConfigNumber(PRE_DSP, PRE_EQ_LEVEL_BAND4, level, true, false);
    }

    public static int getEqualizerLevelBand4() {
        return (int) RWWrapper.getConfigNumber(PRE_DSP, PRE_EQ_LEVEL_BAND4, 0, true, false);
    }

    public static boolean switchCommunicationDeviceEnable() {
        // Defaults to true. With local false, the first successful read is cached and later calls
        // return that cached value without asking the client.
        return RWWrapper.getConfigBool(PRE_DSP, PRE_SWITCH_COMM_ENABLE, true, false, false);
    }

    public static long getDelayStart() {
        // Returns 0 when the client is missing or the call throws. Otherwise it returns the cached
        // or client value for profile/delay_start.
        return getConfigNumber(PRE_PROFILE, "delay_start", 0, false, true);
    }

    public static boolean autoJoinDefaultGroup() {
        // The reader uses persistent false and local false, while setAutoJoinDefaultGroup writes
        // with permanent true. A successful write updates the cache, and the next read returns it
        // from there.
        return getConfigBool(PRE_POC, "auto_join_default_group", false, false, false);
    }

    public static void setAutoJoinDefaultGroup(boolean enable) {
        setConfigBoolean(PRE_POC, "auto_join_default_group", enable, true, false);
    }

    public static boolean mapTypeIsBaidu() {
        // The literal is the receiver of equalsIgnoreCase, so a null map type gives false instead
        // of throwing. "Baidu" and "BAIDU" both give true.
        return "baidu".equalsIgnoreCase(getConfigString(PRE_LBS, PRE_LOCATION_MAP_TYPE, false, true));
    }

    public static boolean offlineMapIsEnable() {
        // Reads with persistent true and logs the result, which helps trace which stored value the
        // map code saw.
        boolean offlineMapIsEnable = getConfigBool(PRE_LBS, PRE_LOCATION_OFFLINE_MAP, false, false, true);
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "offline_map_is_enable==" + offlineMapIsEnable);
        return offlineMapIsEnable;
    }

    public static boolean mapTypeIsTianditu() {
        // setLocationType only writes "baidu" or "google" as map_type, so this is true only when
        // the value came through updateMapConfig or some other writer.
        String mapType = getConfigString(PRE_LBS, PRE_LOCATION_MAP_TYPE, false, true);
        boolean ret = "tianditu".equalsIgnoreCase(mapType);
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "/ret=" + ret + "/mapType=" + mapType);
        return ret;

    }

    public static String locateCoor() {
        // Returns the coordinate system string as stored, for example "bd09ll" or "wgs84" after
        // setLocationType. It logs the value before returning.
        String locateCoor = getConfigString(PRE_LBS, PRE_LOCATION_COOR, false, true);
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "/coor=" + locateCoor);
        return locateCoor;
    }

    // coor:wgs84 bd09ll
    public static void setLocationType(long index) {
        // The three fields start empty. An index matching no case therefore writes empty map_type,
        // provider and coor, and the map is not reinitialised.
        String provider = "";
        String coor = "";
        String map_type = "";

        // GPS keeps the Baidu map but uses provider "default" with wgs84. BAIDU and BAIDU_ABROAD
        // differ only in coor: bd09ll for BAIDU, wgs84 for BAIDU_ABROAD. getLocationType relies on
        // exactly this split to tell them apart.
        switch ((int) index) {
            case ExtraConstants.LOCATION_TYPE.BAIDU:
                map_type = "baidu";
                provider = "baidu";
                coor = "bd09ll";
                break;
            case ExtraConstants.LOCATION_TYPE.GOOGLE:
                map_type = "google";
                provider = "google";
                coor = "wgs84";
                break;
            case ExtraConstants.LOCATION_TYPE.GPS:
                map_type = "baidu";
                provider = "default";
                coor = "wgs84";
                break;
            case ExtraConstants.LOCATION_TYPE.BAIDU_ABROAD:
                map_type = "baidu";
                provider = "baidu";
                coor = "wgs84";
                break;
        }
        MapConfigEntity config = new MapConfigEntity(map_type, provider, coor);
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "setLocationType /provider=" + provider + "/index=" + (int) index);
        // The three values are stored before initMap runs, so map initialisation sees the new
        // settings in the cache.
        updateMapConfig(config);
        // Only BAIDU and BAIDU_ABROAD set provider to "baidu" and so trigger AppConfig.initMap.
        // GOOGLE, GPS and unmatched indexes skip it.
        if (provider.equals("baidu")) {
            AppConfig.initMap(BaseApplication.context());
        }
    }

    /**
     * Issues three independent writes with no rollback, and their results are ignored. If one
     * write fails, the others may still land and be cached, which leaves a mixed map
     * configuration.
     */
    public static void updateMapConfig(MapConfigEntity config) {
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "updateMap /mapType=" + config.map_type + "/provider=" + config.provider + "/coor=" + config.coor);
        setConfigString(PRE_LBS, PRE_LOCATION_MAP_TYPE, config.map_type, true, false);
        setConfigString(PRE_LBS, PRE_LOCATION_PROVIDER, config.provider, true, false);
        setConfigString(PRE_LBS, PRE_LOCATION_COOR, config.coor, true, false);
    }

    public static void setLocationTimeout(long period_sec) {
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "setLocationTimeout /period_sec=" + period_sec);
        // Writes power/period_sec with permanent false and persistent true. The same key backs
        // both getLocationTimeout and heartBeat.
        setConfigNumber(PRE_POWER, PRE_POWER_PERIOD, period_sec, false, true);
    }

    public static long getLocationTimeout() {
        // Reads with local false and a default of 20, so a cached power/period_sec value is
        // returned as is. That includes a value that heartBeat fetched.
        long period_sec = getConfigNumber(PRE_POWER, PRE_POWER_PERIOD, 20, false, true);
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "getLocationTimeout /period_sec=" + period_sec);
        return period_sec;
    }

    public static long heartBeat() {
        // Shares power/period_sec with getLocationTimeout but reads with local true and a default
        // of 40. It skips the cache and then writes its result into it, so a later
        // getLocationTimeout can return the value fetched here instead of its own default of 20.
        long period_sec = getConfigNumber(PRE_POWER, PRE_POWER_PERIOD, 40, true, true);
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "heartBeat /period_sec=" + period_sec);
        return period_sec;
    }

    public static long getManDownHighThreshold() {
        // Each mandown getter reads one key with local false and persistent true. Defaults: high
        // threshold 35, different time 300, wait time 0, low threshold 3.
        return getConfigNumber(PRE_MANDOWN, PRE_SG_MANDOWN_THRESHOLD_G, 35, false, true);
    }

    public static long getManDownDifferentTime() {
        return getConfigNumber(PRE_MANDOWN, PRE_SG_MANDOWN_DIFFERENT_TIME, 300, false, true);
    }

    public static long getManDownWaitTime() {
        return getConfigNumber(PRE_MANDOWN, PRE_SG_MANDOWN_WAIT_TIME, 0, false, true);
    }

    public static long getManDownLowThreshold() {
        return getConfigNumber(PRE_MANDOWN, PRE_SG_MANDOWN_LOW_THRESHOLD, 3, false, true);
    }

    public static boolean getManDownLog() {
        return getConfigBool(PRE_MANDOWN, PRE_SG_MANDOWN_LOG, false, false, true);
    }

    public static boolean isFastMode() {
        return getConfigBool(PRE_MANDOWN, PRE_SG_MANDOWN_FAST_MODE, false, false, true);
    }

    public static boolean isManDownEnable() {
        // The accelerometer check comes first. A device without one reports mandown as disabled
        // whatever the stored setting says, and the config is never read.
        SensorManager manager = (SensorManager) BaseApplication.context().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "加速度传感器不可用");
            return false;
        }
        // Without that check, this falls through to the stored flag, which defaults to true.
        return getConfigBool(PRE_MANDOWN, PRE_ENABLE, true, false, true);
    }

    public static void setManDownHighThreshold(long value) {
        // The setters write with persistent false, while the getters read with persistent true.
        // cacheMap ignores the persistent flag, so after a successful set, the getter returns the
        // new value from the cache.
        setConfigNumber(PRE_MANDOWN, PRE_SG_MANDOWN_THRESHOLD_G, value, true, false);
    }

    public static void setManDownDifferentTime(long value) {
        setConfigNumber(PRE_MANDOWN, PRE_SG_MANDOWN_DIFFERENT_TIME, value, true, false);
    }

    public static void setManDownWaitTime(long value) {
        setConfigNumber(PRE_MANDOWN, PRE_SG_MANDOWN_WAIT_TIME, value, true, false);
    }

    public static void setManDownLowThreshold(long value) {
        setConfigNumber(PRE_MANDOWN, PRE_SG_MANDOWN_LOW_THRESHOLD, value, true, false);
    }

    public static void setManDownLog(boolean enable) {
        // Unlike the other mandown setters, this one writes with permanent false.
        setConfigBoolean(PRE_MANDOWN, PRE_SG_MANDOWN_LOG, enable, false, false);
    }

    public static int getLocationType() {
        // Reverses setLocationType by reading the stored provider and coor with local false and
        // persistent false, so cached values win.
        String provider = getConfigString(PRE_LBS, PRE_LOCATION_PROVIDER, false, false);
        String coor = getConfigString(PRE_LBS, PRE_LOCATION_COOR, false, false);

        int locationType = ExtraConstants.LOCATION_TYPE.DEFAULT;
        // "default" and "gps" both map to GPS, and "baidu" splits on coor. Example: provider
        // "baidu" with coor "wgs84" gives BAIDU_ABROAD. Any provider not listed keeps
        // LOCATION_TYPE.DEFAULT.
        switch (provider) {
            case "default":
            case "gps":
                locationType = ExtraConstants.LOCATION_TYPE.GPS;
                break;

            case "baidu":
                if (coor.equals("bd09ll")) {
                    locationType = ExtraConstants.LOCATION_TYPE.BAIDU; // 百度国内
                } else {
                    locationType = ExtraConstants.LOCATION_TYPE.BAIDU_ABROAD; // 百度国外
                }
                break;

            case "google":
                locationType = ExtraConstants.LOCATION_TYPE.GOOGLE; // 谷歌
                break;
        }

        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "getLocationType /provider=" + provider + "/type=" + locationType);
        return locationType;
    }

    public static String getLocationTypeStr() {
        String provider = getConfigString(PRE_LBS, PRE_LOCATION_PROVIDER, false, false);
        String coor = getConfigString(PRE_LBS, PRE_LOCATION_COOR, false, false);

        // Follows the same branches as getLocationType but returns a localised label. An unmatched
        // provider falls back to the literal "google", not a string resource.
        String locationTypeStr = "google";
        switch (provider) {
            case "default":
            case "gps":
                locationTypeStr = StringUtils.getString(R.string.location_type_gps);
                break;

            case "baidu":
                if (coor.equals("bd09ll")) {
                    locationTypeStr = StringUtils.getString(R.string.location_type_baidu);
                } else {
                    locationTypeStr = StringUtils.getString(R.string.location_type_baidu_abroad);
                }
                break;

            case "google":
                locationTypeStr = StringUtils.getString(R.string.location_type_google);
                break;
        }

        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "getLocationTypeStr /provider=" + provider + "/type=" + locationTypeStr);
        return locationTypeStr;
    }

    public static long getPoliceAlarmTime() {
        // Reads the police alarm blink period, defaulting to 0 when it is unset, the client is
        // missing or the call throws.
        return getConfigNumber(PRE_POLICE_ALARM, PRE_POLICE_BLINK_FREQ, 0, false, true);
    }

    public static boolean getVideoAgcEnable() {
        // Reads video_params with local false. setVideoAgcEnable writes with permanent and
        // persistent true and caches on success, so the next read sees the new value.
        return getConfigBool(PRE_VIDEO_PARAMS, PRE_VIDEO_AGC_ENABLE, false, false, true);
    }

    public static void setVideoAgcEnable(boolean value) {
        setConfigBoolean(PRE_VIDEO_PARAMS, PRE_VIDEO_AGC_ENABLE, value, true, true);
    }

    public static long getVideoAgcLevel(boolean isBackground) {
        // The caller's isBackground becomes the persistent flag of the read. The cache ignores
        // that flag, so either form can return a value cached by the other.
        return getConfigNumber(PRE_VIDEO_PARAMS, PRE_VIDEO_AGC_LEVEL, 0, false, isBackground);
    }

    public static void setVideoAgcLevel(long value) {
        setConfigNumber(PRE_VIDEO_PARAMS, PRE_VIDEO_AGC_LEVEL, value, true, true);
    }

    public static boolean getFontEnlargeVisible() {
        //折叠屏不支持字体调节
        if (ConfigWrapper.instance().isFoldingScreen()) {
            return false;
        }

        return getConfigBool(PRE_UI, PRE_FONT_ENLARGE, false, false, true);
    }

    public static boolean getSwitchStoragePathVisible() {
        // Defaults to false, so the storage path switch stays hidden unless the setting is stored
        // as true.
        return getConfigBool(PRE_UI, PRE_STORAGE_PATH, false, false, true);
    }

    public static long getAppLogUploadDurationMinute() {
        // Defaults to 60 minutes. The setter writes with permanent false and persistent true.
        return getConfigNumber(PRE_LOG, PRE_SG_LOG, 60, false, true);
    }

    public static void setAppLogUploadDurationMinute(long value) {
        setConfigNumber(PRE_LOG, PRE_SG_LOG, value, false, true);
    }

    public static void setPttCall(boolean value) {
        // Writes with permanent and persistent both false. getPttCall reads with persistent true
        // and local false, so it relies on the cache entry this write leaves.
        setConfigBoolean(PRE_POC, PRE_PTT_CALL, value, false, false);
    }

    public static boolean getPttCall() {
        return getConfigBool(PRE_POC, PRE_PTT_CALL, false, false, true);
    }

    public static void setPTTToneToggle(boolean value) {
        // The PTT tone switch and the volume-or-group switch below both sit in the sound module,
        // written non-permanent and non-persistent.
        setConfigBoolean(PRE_SOUND, "tone_enabled", value, false, false);
    }

    public static void setVolumeOrGroup(boolean value) {
        setConfigBoolean(PRE_SOUND, "app_d600_volume_or_group", value, false, false);
    }

    public static boolean getPTTToneToggle() {
        // The tone defaults to on, while volume-or-group defaults to off.
        return getConfigBool(PRE_SOUND, "tone_enabled", true, false, true);
    }

    public static boolean getVolumeOrGroup() {
        return getConfigBool(PRE_SOUND, "app_d600_volume_or_group", false, false, true);
    }

    public static boolean getShowNotification() {
        return getConfigBool(PRE_CLOUD, PRE_CLOUD_SHOW_NOTIFICATION, false, false, true);
    }

    public static boolean getShowLockNotification() {
        return getConfigBool(PRE_CLOUD, PRE_CLOUD_SHOW_LOCK_NOTIFICATION, false, false, true);
    }


    public static boolean getVolumeAdjustDevice() {
        // Stored under the sound module, not cloud, as are play tone and only-speaker below.
        return getConfigBool(PRE_SOUND, PRE_CLOUD_VOLUME_ADJUST_DEVICE, false, false, true);
    }

    public static boolean getVolumeSystemDevice() {
        return getConfigBool(PRE_SOUND, PRE_CLOUD_VOLUME_SYSTEM_DEVICE, false, false, true);
    }


    public static boolean getAppPlayTone() {
        return getConfigBool(PRE_SOUND, PRE_CLOUD_PLAY_TONE, false, false, true);
    }

    public static boolean isOnlySpeaker() {
        return getConfigBool(PRE_SOUND, PRE_CLOUD_ONLY_SPEAKER, false, false, true);
    }

    public static boolean isWakeupUnlockScreen() {
        // The cloud module holds the notification, lock-notification, wake-unlock and mini-screen
        // flags, all defaulting to false.
        return getConfigBool(PRE_CLOUD, PRE_CLOUD_WAKEUP_UNLOCK_SCREEN, false, false, true);
    }

    public static boolean isMiniScreen() {
        return getConfigBool(PRE_CLOUD, "is_mini_screen", false, false, true);
    }

    public static boolean useRecorderFunction() {
        return true;
    }

    public static void setUnDisturbedMode(boolean mode, boolean isBackground) {
        // isBackground is passed as the persistent flag, and permanent is always true here.
        // setAutoAccept below uses permanent false, so the two modes are stored differently.
        RWWrapper.setConfigBoolean(PRE_POC, PRE_UNDISTURBED_MODE_ENABLE, mode, true, isBackground);
    }

    public static boolean getUnDisturbedMode() {
        // Reads with local false and persistent true. The cache returns the value from the last
        // successful setUnDisturbedMode regardless of the persistent flag it used.
        return RWWrapper.getConfigBool(PRE_POC, PRE_UNDISTURBED_MODE_ENABLE, false, false, true);
    }

    public static void setAutoAccept(boolean mode, boolean isBackground) {
        // Both setSingleCallMode and setCallInviteReminder call this with false when enabling
        // their modes.
        RWWrapper.setConfigBoolean(PRE_POC, PRE_AUTO_ACCEPT_ENABLE, mode, false, isBackground);
    }

    public static boolean getAutoAccept() {
        return RWWrapper.getConfigBool(PRE_POC, PRE_AUTO_ACCEPT_ENABLE, false, false, true);
    }

    public static boolean isShowCustomPtt() {
        return RWWrapper.getConfigBool(PRE_UI, "show_custom_ptt", true, false, true);
    }

    public static void setFullDuplexAutoAccept(boolean value) {
        RWWrapper.setConfigBoolean(PRE_POC, PRE_FULL_DUPLEX_AUTO_ACCEPT_ENABLE, value, false, true);
    }


    public static boolean isFullDuplexAutoAccept() {
        return false;
    }


    public static void setEnabledSos(boolean lock) {
        // SOS enable defaults to true on read. The setter writes permanent and non-persistent.
        RWWrapper.setConfigBoolean(PRE_SOS, PRE_SOS_ENABLED, lock, true, false);
    }

    public static boolean getEnabledSos() {
        return RWWrapper.getConfigBool(PRE_SOS, PRE_SOS_ENABLED, true, false, true);
    }

    public static void setQuerySosList(boolean value) {
        // Writes the query-SOS-list flag. No getter for it appears in this class.
        RWWrapper.setConfigBoolean(PRE_SOS, PRE_SOS_QUERY_SOS_LIST_ENABLED, value, true, false);
    }

    public static void setEnabledNoSpeak(boolean lock) {
        // No-speak alarm enable defaults to false on read. The repeat flag below defaults to true.
        RWWrapper.setConfigBoolean(PRE_NO_SPEAK_ALARM, PRE_NO_SPEAK_ALARM_ENABLE, lock, true, false);
    }

    public static boolean getEnabledNoSpeak() {
        return RWWrapper.getConfigBool(PRE_NO_SPEAK_ALARM, PRE_NO_SPEAK_ALARM_ENABLE, false, false, true);
    }

    public static long getNoSpeakTotalPeriodSeconds(boolean isBackGround) {
        // Both no-speak periods default to 0. The caller chooses the persistent flag through
        // isBackGround.
        return RWWrapper.getConfigNumber(PRE_NO_SPEAK_ALARM, PRE_NO_SPEAK_PERIOD_TOTAL_SEC, 0, false, isBackGround);
    }

    public static long getNoSpeakAlarmPeriodSeconds(boolean isBackGround) {
        return RWWrapper.getConfigNumber(PRE_NO_SPEAK_ALARM, PRE_NO_SPEAK_PERIOD_ALARM_SEC, 0, false, isBackGround);
    }

    public static boolean getRepeatNoSpeak() {
        return RWWrapper.getConfigBool(PRE_NO_SPEAK_ALARM, PRE_NO_SPEAK_REPEAT, true, false, true);
    }

    public static void setEnabledTts(boolean enable) {
        // Delegates with global false, so a plain setEnabledTts writes a non-permanent value.
        setEnabledTts(enable, false);
    }

    public static void setEnabledTts(boolean enable, boolean global) {
        // The global argument becomes the permanent flag. The write is always non-persistent,
        // which matches getEnabledTts.
        setConfigBoolean(PRE_TTS, "enabled", enable, global, false);
    }

    public static boolean getEnabledTts() {
        return getConfigBool(PRE_TTS, "enabled", false, false, false);
    }

    public static void setEnabledGps(boolean enable) {
        // GPS enable is written with permanent false and persistent true.
        setConfigBoolean(PRE_LBS, PRE_GPS_ENABLED, enable, false, true);
    }

    public static void setServiceContext(String value) {
        // Stores the service context under profile/context, the same key getServiceConfigOption
        // reads as brand.
        RWWrapper.setConfigString(PRE_PROFILE, PRE_PROFILE_CONTEXT, value, true, false);
    }

    public static String getServiceContext() {
        // Reads with local true and persistent true, while getServiceConfigOption reads the same
        // key with persistent false.
        return RWWrapper.getConfigString(PRE_PROFILE, PRE_PROFILE_CONTEXT, true, true);
    }

    public static void setServiceDns(String value) {
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "dns=" + value);
        // Null or empty input returns before any write, so the stored DNS list keeps its previous
        // value.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        List<String> dnsList = new ArrayList<>();
        // Splits on commas. "a,b" becomes [a, b], and input without a comma becomes a one-element
        // list. String.split drops trailing empty parts, so "a,b," also gives [a, b], but "a,,b"
        // keeps an empty middle entry.
        if (!value.contains(",")) {
            dnsList.add(value);
        } else {
            String[] array = value.split(",");
            dnsList.addAll(Arrays.asList(array));
        }
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "dnsList=" + dnsList);
        RWWrapper.setConfigStringList(PRE_PROFILE, PRE_PROFILE_DNS, dnsList, true, false);
    }

    public static String getServiceDns() {
        // Reads with local true, so the list always comes from the client and refreshes the cache.
        // The entries are then joined back with commas, so [a, b] becomes "a,b".
        List<String> dnsList = RWWrapper.getConfigStringList(PRE_PROFILE, PRE_PROFILE_DNS, true, false);
        String dns = StringUtil.join(dnsList, ",");
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "dns=" + dns);
        return dns;
    }

    /**
     * Every field is read with local true and persistent false, so the option reflects the
     * client's current values and each read refreshes the cache. The dns field goes through
     * getServiceDns and is joined with commas.
     */
    public static ServerOption getServiceConfigOption() {
        ServerOption serverOption = new ServerOption();
        serverOption.brand = RWWrapper.getConfigString(PRE_PROFILE, PRE_PROFILE_CONTEXT, true, false);
        serverOption.dns = getServiceDns();
        serverOption.upgrade = RWWrapper.getConfigString(PRE_PROFILE, PRE_UPGRADE, true, false);
        serverOption.media = RWWrapper.getConfigString(PRE_PROFILE, "media", true, false);
        serverOption.video = RWWrapper.getConfigString(PRE_PROFILE, "video", true, false);
        serverOption.session = RWWrapper.getConfigString(PRE_PROFILE, "session", true, false);
        serverOption.gps = RWWrapper.getConfigString(PRE_PROFILE, PRE_GPS, true, false);
        serverOption.sgw = RWWrapper.getConfigString(PRE_PROFILE, "sgw", true, false);
        serverOption.newpatrol = RWWrapper.getConfigString(PRE_PROFILE, "newpatrol", true, false);
        serverOption.sos = RWWrapper.getConfigString(PRE_PROFILE, "sos", true, false);
        serverOption.nettest = RWWrapper.getConfigString(PRE_PROFILE, "nettest", true, false);
        serverOption.xintoc = RWWrapper.getConfigString(PRE_PROFILE, "xintoc", true, false);
        return serverOption;
    }

    public static String getNewPatrol() {
        return RWWrapper.getConfigString(PRE_PROFILE, "newpatrol", true, false);
    }

    public static void updateServiceConfigOption(ServerOption option) {
        // Only fields with non-blank text are written, and each is trimmed first. Blank or null
        // fields keep the stored value. sgw and newpatrol are read by getServiceConfigOption but
        // are not written here.
        if (!StringUtils.isTrimEmpty(option.brand)) {
            RWWrapper.setServiceContext(option.brand.trim());
        }
        if (!StringUtils.isTrimEmpty(option.dns)) {
            // Goes through setServiceDns, so a trimmed comma-separated string is split into a list
            // before it is stored.
            RWWrapper.setServiceDns(option.dns.trim());
        }
        if (!StringUtils.isTrimEmpty(option.upgrade)) {
            RWWrapper.setConfigString(PRE_PROFILE, PRE_UPGRADE, option.upgrade.trim(), true, false);
        }
        if (!StringUtils.isTrimEmpty(option.media)) {
            RWWrapper.setConfigString(PRE_PROFILE, "media", option.media.trim(), true, false);
        }
        if (!StringUtils.isTrimEmpty(option.video)) {
            RWWrapper.setConfigString(PRE_PROFILE, "video", option.video.trim(), true, false);
        }
        if (!StringUtils.isTrimEmpty(option.session)) {
            RWWrapper.setConfigString(PRE_PROFILE, "session", option.session.trim(), true, false);
        }
        if (!StringUtils.isTrimEmpty(option.sos)) {
            RWWrapper.setConfigString(PRE_PROFILE, "sos", option.sos.trim(), true, false);
        }
        if (!StringUtils.isTrimEmpty(option.gps)) {
            RWWrapper.setConfigString(PRE_PROFILE, PRE_GPS, option.gps.trim(), true, false);
        }
        if (!StringUtils.isTrimEmpty(option.xintoc)) {
            RWWrapper.setConfigString(PRE_PROFILE, "xintoc", option.xintoc.trim(), true, false);
        }
        if (!StringUtils.isTrimEmpty(option.nettest)) {
            RWWrapper.setConfigString(PRE_PROFILE, "nettest", option.nettest.trim(), true, false);
        }
    }

    public static void setUpgradeUrl(String value) {
        // Unlike updateServiceConfigOption, this writes the value even when it is empty.
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "upgradeUrl=" + value);
        RWWrapper.setConfigString(PRE_PROFILE, PRE_UPGRADE, value, true, false);
    }

    public static String getUpgradeUrl() {
        return RWWrapper.getConfigString(PRE_PROFILE, PRE_UPGRADE, true, true);
    }

    public static long getServiceDesk() {
        // Read from the ui module with a default of 3.
        return RWWrapper.getConfigNumber(PRE_UI, PRE_SERVICE_DESK, 3, false, true);
    }

    public static long getSpeakSndPriority() {
        // Defaults to 100. Read with local false, so a cached value wins.
        return RWWrapper.getConfigNumber(PRE_POC, PRE_ALARMMING_SND_PRIOR, 100, false, true);
    }

    public static long getElectronicFenceAlarmPriority() {
        // Each audio_priority getter reads one key with local false and persistent true. Most
        // default to 0. The exceptions are sos_received at 200, sos_send at 210 and
        // call_invite_reminder at 3.
        return RWWrapper.getConfigNumber(PRE_AUDIO_PRIORITY, "electronic_fence_alarm", 0, false, true);
    }

    public static long getReceivedNewMessagePriority() {
        return RWWrapper.getConfigNumber(PRE_AUDIO_PRIORITY, "received_new_message", 0, false, true);
    }

    public static long getReceivedVoiceInvitePriority() {
        return RWWrapper.getConfigNumber(PRE_AUDIO_PRIORITY, "received_voice_invite", 0, false, true);
    }

    public static long getReceivedVideoInvitePriority() {
        return RWWrapper.getConfigNumber(PRE_AUDIO_PRIORITY, "received_video_invite", 0, false, true);
    }

    public static long getSendVoiceInvitePriority() {
        return RWWrapper.getConfigNumber(PRE_AUDIO_PRIORITY, "send_voice_invite", 0, false, true);
    }

    public static long getSendVideoInvitePriority() {
        return RWWrapper.getConfigNumber(PRE_AUDIO_PRIORITY, "send_video_invite", 0, false, true);
    }

    public static long getGenerateSingleGroupSuccessPriority() {
        return RWWrapper.getConfigNumber(PRE_AUDIO_PRIORITY, "generate_single_group_success", 0, false, true);
    }

    public static long getSosReceivedPriority() {
        return RWWrapper.getConfigNumber(PRE_AUDIO_PRIORITY, "sos_received", 200, false, true);
    }

    public static long getMsgVoicePriority() {
        return RWWrapper.getConfigNumber(PRE_AUDIO_PRIORITY, "msg_voice", 0, false, true);
    }

    public static long getTtsAppVersionPriority() {
        return RWWrapper.getConfigNumber(PRE_AUDIO_PRIORITY, "tts_app_version", 0, false, true);
    }

    public static long getSosSendPriority() {
        return RWWrapper.getConfigNumber(PRE_AUDIO_PRIORITY, "sos_send", 210, false, true);
    }

    public static long getCallInviteReminderPriority() {
        return RWWrapper.getConfigNumber(PRE_AUDIO_PRIORITY, "call_invite_reminder", 3, false, true);
    }


    public static String getDeviceManufacturer() {
        // The device getters read strings with local false and persistent true. A cached empty
        // string counts as a miss, so the client is asked again.
        return RWWrapper.getConfigString(PRE_DEVICE, "manufacturer", false, true);
    }

    public static String getDeviceProvider() {
        return RWWrapper.getConfigString(PRE_DEVICE, "provider", false, true);
    }

    public static String getDeviceModel() {
        return RWWrapper.getConfigString(PRE_DEVICE, "model", false, true);
    }

    /**
     * The system file is used only when one of the three ConfigWrapper screen checks passes and
     * device/xin_auto is true. The && short-circuits, so xin_auto is never read on other screens.
     */
    public static String getDeviceName() {
        // 读取系统 build.prop 中的机型名
        if ((ConfigWrapper.instance().isScreenSmallHybrid() || ConfigWrapper.instance().isScreenXinDis() || ConfigWrapper.instance().isScreenXinNone())
                && RWWrapper.getConfigBool(PRE_DEVICE, "xin_auto", false, false, true)) {
            try {
                // Reads /system/build.prop as lines. A null or empty result skips the scan and
                // falls through to Build.MODEL.
                List<String> list = FileIOUtils.readFile2List(new File("/system/build.prop"));
                if (ObjectUtils.isNotEmpty(list)) {
                    for (String s : list) {
                        try {
                            // Takes the first line starting with "ro.product.model", so a longer
                            // property name with that prefix would also match.
                            if (s != null && s.startsWith("ro.product.model")) {
                                // Takes the text between the first and second "=". Example:
                                // "ro.product.model=ab12" returns "AB12". A line with nothing
                                // after "=" makes index 1 throw, the inner catch swallows it, and
                                // the scan moves on.
                                String xinDeviceName = s.split("=")[1];
                                return xinDeviceName.toUpperCase();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            } catch (Exception ignored) {

            }

            // Reached when no matching line was found or reading failed. It returns the platform
            // model, uppercased to match the branch above.
            return Build.MODEL.toUpperCase();
        }
        // Outside the xin_auto branch, the name comes from the stored device/name setting.
        return RWWrapper.getConfigString(PRE_DEVICE, "name", false, true);
    }

    public static String getDeviceBrand() {
        return RWWrapper.getConfigString(PRE_DEVICE, "brand", false, true);
    }

    public static boolean getVideoSensorFlip() {
        return RWWrapper.getConfigBool(PRE_VIDEO, PRE_VIDEO_SENSOR_FLIP_ENABLE, false, false, true);
    }

    public static boolean getVideoEnable() {
        // Reads with local true, so video enable is always fetched from the client. Its module is
        // the same "video" module the camera settings use.
        return RWWrapper.getConfigBool(PRE_VIDEO, PRE_VIDEO_ENABLE, false, true, true);
    }

    public static int getFrontOffsetRotate() {
        // Rotation offsets default to -1 when unset. Setters write with permanent and persistent
        // true and cache on success, so the next read returns the cached value.
        long front_offset_rotate = RWWrapper.getConfigNumber(PRE_CAMERA, FRONT_OFFSET_ROTATE, -1, false, true);
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "get_front_offset_rotate==" + front_offset_rotate);
        return (int) front_offset_rotate;
    }

    public static void setFrontOffsetRotate(int countclockwise) {
        RWWrapper.setConfigNumber(PRE_CAMERA, FRONT_OFFSET_ROTATE, countclockwise, true, true);
    }

    public static int getBackOffsetRotate() {
        long back_offset_rotate = RWWrapper.getConfigNumber(PRE_CAMERA, BACK_OFFSET_ROTATE, -1, false, true);
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "get_back_offset_rotate==" + back_offset_rotate);
        return (int) back_offset_rotate;
    }

    public static void setBackOffsetRotate(int countclockwise) {
        RWWrapper.setConfigNumber(PRE_CAMERA, BACK_OFFSET_ROTATE, countclockwise, true, true);
    }

    public static int getVideoEncode() {
        // Encode and decode both default to -1 and are narrowed from long to int on read. The
        // setters accept int, so stored values fit.
        return (int) RWWrapper.getConfigNumber(PRE_CAMERA, VIDEO_ENCODE, -1, false, true);
    }

    public static void setVideoEncode(int encode) {
        RWWrapper.setConfigNumber(PRE_CAMERA, VIDEO_ENCODE, encode, true, true);
    }

    public static int getVideoDecode() {
        return (int) RWWrapper.getConfigNumber(PRE_CAMERA, VIDEO_DECODE, -1, false, true);
    }

    public static void setVideoDecode(int encode) {
        RWWrapper.setConfigNumber(PRE_CAMERA, VIDEO_DECODE, encode, true, true);
    }

    public static int getVideoColorFormat() {
        // Color format defaults to 0 and resolution defaults to 1. Both are written with permanent
        // and persistent true.
        return (int) RWWrapper.getConfigNumber(PRE_CAMERA, COLOR_FORMAT, 0, false, true);
    }

    public static void setVideoColorFormat(int colorFormat) {
        RWWrapper.setConfigNumber(PRE_CAMERA, COLOR_FORMAT, colorFormat, true, true);
    }

    public static int getVideoResolution() {
        return (int) RWWrapper.getConfigNumber(PRE_CAMERA, RESOLUTION, 1, false, true);
    }

    public static void setVideoResolution(int resolution) {
        RWWrapper.setConfigNumber(PRE_CAMERA, RESOLUTION, resolution, true, true);
    }

    public static boolean getFrontHorizontalFlip() {
        return RWWrapper.getConfigBool(PRE_CAMERA, FRONT_HORIZONTAL_FLIP, false, false, true);
    }

    public static int getCutCameraSwapWidthHeight() {
        // Read as a number rather than a boolean, defaulting to 0.
        return (int) RWWrapper.getConfigNumber(PRE_CAMERA, EDEVICE_CUT_CAMERA_SWAP_WIDTHHEIGHT, 0, false, true);
    }

    public static int getFrontPreviewOffsetRotate() {
        // Preview rotation offsets are kept apart from the encoder offsets above, and they also
        // default to -1 and log the value read.
        long front_offset_rotate = RWWrapper.getConfigNumber(PRE_CAMERA, FRONT_PREVIEW_OFFSET_ROTATE, -1, false, true);
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "getFrontPreviewOffsetRotate==" + front_offset_rotate);
        return (int) front_offset_rotate;
    }

    public static void setFrontPreviewOffsetRotate(int countclockwise) {
        RWWrapper.setConfigNumber(PRE_CAMERA, FRONT_PREVIEW_OFFSET_ROTATE, countclockwise, true, true);
    }

    public static int getBackPreviewOffsetRotate() {
        long back_offset_rotate = RWWrapper.getConfigNumber(PRE_CAMERA, BACK_PREVIEW_OFFSET_ROTATE, -1, false, true);
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "getBackPreviewOffsetRotate==" + back_offset_rotate);
        return (int) back_offset_rotate;
    }

    public static void setBackPreviewOffsetRotate(int countclockwise) {
        RWWrapper.setConfigNumber(PRE_CAMERA, BACK_PREVIEW_OFFSET_ROTATE, countclockwise, true, true);
    }

    public static int getFrontMediaCameraRotate() {
        // Media camera rotations default to -1. The reverse width/height flags below default to
        // false, and every setter in this group writes with permanent and persistent true.
        return (int) RWWrapper.getConfigNumber(PRE_CAMERA, FRONT_MEDIA_CAMERAROTATE, -1, false, true);
    }

    public static void setFrontMediaCameraRotate(int countclockwise) {
        RWWrapper.setConfigNumber(PRE_CAMERA, FRONT_MEDIA_CAMERAROTATE, countclockwise, true, true);
    }

    public static int getBackMediaCameraRotate() {
        return (int) RWWrapper.getConfigNumber(PRE_CAMERA, BACK_MEDIA_CAMERAROTATE, -1, false, true);
    }

    public static void setBackMediaCameraRotate(int countclockwise) {
        RWWrapper.setConfigNumber(PRE_CAMERA, BACK_MEDIA_CAMERAROTATE, countclockwise, true, true);
    }

    public static boolean getFrontMediaCameraReverseWidthHeight() {
        return RWWrapper.getConfigBool(PRE_CAMERA, FRONT_MEDIA_CAMERAREVERSEWIDTHHEIGHT, false, false, true);
    }

    public static void setFrontMediaCameraReverseWidthHeight(boolean enable) {
        RWWrapper.setConfigBoolean(PRE_CAMERA, FRONT_MEDIA_CAMERAREVERSEWIDTHHEIGHT, enable, true, true);
    }

    public static boolean getBackMediaCameraReverseWidthHeight() {
        return RWWrapper.getConfigBool(PRE_CAMERA, BACK_MEDIA_CAMERAREVERSEWIDTHHEIGHT, false, false, true);
    }

    public static void setBackMediaCameraReverseWidthHeight(boolean enable) {
        RWWrapper.setConfigBoolean(PRE_CAMERA, BACK_MEDIA_CAMERAREVERSEWIDTHHEIGHT, enable, true, true);
    }

    public static boolean getLeaderGroupEnable() {
        // Both leader-group flags read with local true. enable defaults to false, and
        // default_is_leader_group defaults to true.
        return RWWrapper.getConfigBool(PRE_LEADER_GROUP, PRE_ENABLE, false, true, true);
    }

    public static boolean getDefaultIsLeader() {
        return RWWrapper.getConfigBool(PRE_LEADER_GROUP, PRE_DEFAULT_IS_LEADER_GROUP, true, true, true);
    }


    /**
     * Returns true only when a client exists and accepts the write. A missing client, a refusal or
     * an exception gives false. printSetLog logs the outcome after the write.
     */
    public static boolean setConfigBoolean(String module, String key, boolean enable, boolean permanent, boolean persistent) {
        return printSetLog("setConfigBoolean", module, key, enable, permanent, persistent, () -> {
            // Checked before each write, so calls made before the client is ready return false and
            // leave the cache untouched.
            if (SLPocWrapper.instance().client() == null) {
                return false;
            }
            try {
                boolean result = SLPocWrapper.instance().client().setConfigBoolean(module, key, enable, permanent, persistent);
                // The cache is updated only on success, so a later non-local read never returns a
                // value the client rejected.
                if (result) {
                    putCache(module, key, enable);
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        });
    }

    public static boolean setConfigNumber(String module, String key, long value, boolean permanent, boolean persistent) {
        // Same flow as setConfigBoolean. The long is boxed into the cache, where numeric reads
        // expect to find a Long.
        return printSetLog("setConfigNumber", module, key, value, permanent, persistent, () -> {
            if (SLPocWrapper.instance().client() == null) {
                return false;
            }
            try {
                boolean result = SLPocWrapper.instance().client().setConfigNumber(module, key, value, permanent, persistent);
                if (result) {
                    putCache(module, key, value);
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        });
    }


    public static boolean setConfigStringList(String module, String key, List<String> value, boolean permanent, boolean persistent) {
        // Same flow as setConfigBoolean. The cache keeps the list object passed in, so later
        // changes the caller makes to that list appear in cached reads.
        return printSetLog("setConfigStringList", module, key, value, permanent, persistent, () -> {
            if (SLPocWrapper.instance().client() == null) {
                return false;
            }
            try {
                boolean result = SLPocWrapper.instance().client().setConfigStringList(module, key, value, permanent, persistent);
                if (result) {
                    putCache(module, key, value);
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        });
    }

    public static boolean setConfigString(String module, String key, String value, boolean permanent, boolean persistent) {
        // Same flow as setConfigBoolean. A successful write of an empty string is cached, but
        // getConfigString treats an empty cached value as a miss.
        return printSetLog("setConfigString", module, key, value, permanent, persistent, () -> {
            if (SLPocWrapper.instance().client() == null) {
                return false;
            }
            try {
                boolean result = SLPocWrapper.instance().client().setConfigString(module, key, value, permanent, persistent);
                if (result) {
                    putCache(module, key, value);
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        });
    }

    public static List<String> getConfigStringList(String module, String key, boolean local, boolean persistent) {
        // Returns null when there is no client or the call throws. Any log line for this read
        // carries the label getConfigNumber and a null default.
        return printGetLog("getConfigNumber", module, key, null, local, persistent, () -> {
            if (SLPocWrapper.instance().client() == null) {
                return null;
            }
            try {
                // With local false, a cached list is returned directly, which is the same object a
                // previous read or write stored.
                if (!local) {
                    List<String> cached = getCacheValue(module, key);
                    if (cached != null) {
                        return cached;
                    }
                }
                List<String> ret = SLPocWrapper.instance().client().getConfigStringList(module, key, persistent);
                // A null list from the client removes the cache entry through putCache, so the
                // next non-local read goes back to the client.
                putCache(module, key, ret);
                return ret;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    /**
     * Reads a numeric setting. It returns defaultValue when the client is null or the call
     * throws. With local false, a cached Long is returned and the client is not asked. With local
     * true, the cache is skipped, but the value the client returns is still written back to the
     * cache. Once a value is cached, non-local reads keep returning it until a successful set,
     * removeCache or clearCache replaces it.
     */
    public static long getConfigNumber(String module, String key, long defaultValue, boolean local, boolean persistent) {
        return printGetLog("getConfigNumber", module, key, defaultValue, local, persistent, () -> {
            if (SLPocWrapper.instance().client() == null) {
                return defaultValue;
            }
            try {
                if (!local) {
                    // The cached object is cast at this assignment, inside the try. An entry of
                    // another type under this module/key would throw here, and the catch would
                    // return defaultValue. Each module/key pair should therefore be kept to a
                    // single value type.
                    Long cached = getCacheValue(module, key);
                    if (cached != null) {
                        return cached;
                    }
                }
                // The client gets the default too, so a missing key is expected to come back as defaultValue
                // rather than as null.
                Long value = SLPocWrapper.instance().client().getConfigNumber(module, key, defaultValue, persistent);
                putCache(module, key, value);
                return value;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return defaultValue;
        });
    }

    public static boolean getConfigBool(String module, String key, boolean defaultValue, boolean local, boolean persistent) {
        // Same cache-then-client flow as getConfigNumber. The default reaches the client, and it
        // is also returned when there is no client or the call throws.
        return printGetLog("getConfigBool", module, key, defaultValue, local, persistent, () -> {
            if (SLPocWrapper.instance().client() == null) {
                return defaultValue;
            }
            try {
                if (!local) {
                    // Like the numeric read, this relies on the entry being a Boolean. Any other
                    // type makes the assignment throw, and the catch returns defaultValue.
                    Boolean cached = getCacheValue(module, key);
                    if (cached != null) {
                        return cached;
                    }
                }
                Boolean value = SLPocWrapper.instance().client().getConfigBool(module, key, defaultValue, persistent);
                putCache(module, key, value);
                return value;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return defaultValue;
        });
    }


    public static String getConfigString(String module, String key, boolean local) {
        // Shortcut that reads with persistent false.
        return getConfigString(module, key, local, false);
    }

    public static long getConfigNumber(String module, String key, long defaultValue, boolean local) {
        // Shortcut that reads with persistent false. The default is passed through unchanged.
        return getConfigNumber(module, key, defaultValue, local, false);
    }

    public static String getConfigString(String module, String key, boolean local, boolean persistent) {
        // Returns "" when there is no client or the call throws. The log shows defaultValue as
        // null because string reads take no default.
        return printGetLog("getConfigString", module, key, null, local, persistent, () -> {
            if (SLPocWrapper.instance().client() == null) {
                return "";
            }
            try {
                if (!local) {
                    String cached = getCacheValue(module, key);
                    // Empty and null cached strings both count as misses. A setting stored as ""
                    // is therefore fetched from the client on every call, even with local false.
                    if (!StringUtils.isEmpty(cached)) {
                        return cached;
                    }
                }
                String value = SLPocWrapper.instance().client().getConfigString(module, key, persistent);
                // The client's value is cached as returned. A null value removes the entry
                // instead.
                putCache(module, key, value);
                return value;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        });
    }

    public static boolean setRecorderNightMode(int value) {
        // Night mode is written permanent and non-persistent, and read back with persistent false
        // and a default of 0.
        return setConfigNumber(PRE_RECORDER, PRE_RECORDER_NIGHT_MODE, value, true, false);
    }

    public static long getRecorderNightMode() {
        return getConfigNumber(PRE_RECORDER, PRE_RECORDER_NIGHT_MODE, 0, false, false); // 默认关
    }

    public static long getRecorderFileLength() {
        // Recorder size and length reads use persistent true, unlike night mode. Their setters
        // write permanent and non-persistent, and the cache bridges the difference.
        return getConfigNumber(PRE_RECORDER, PRE_RECORDER_FILE_LENGTH, 600000, false, true); // 默认10分钟
    }

    public static void setRecorderFileLength(long value) {
        setConfigNumber(PRE_RECORDER, PRE_RECORDER_FILE_LENGTH, value, true, false);
    }

    public static long getRecorderPhotoSize() {
        return getConfigNumber(PRE_RECORDER, PRE_RECORDER_PHOTO_SIZE, 4000000, false, true); // 默认400万像素
    }

    public static void setRecorderPhotoSize(long value) {
        setConfigNumber(PRE_RECORDER, PRE_RECORDER_PHOTO_SIZE, value, true, false);
    }

    public static String getRecorderVideoSize() {
        // Video size and bitrate are stored as strings, not numbers. An empty stored value is
        // re-read from the client each time.
        return getConfigString(PRE_RECORDER, PRE_RECORDER_VIDEO_SIZE, false, true);
    }

    public static void setRecorderVideoSize(String value) {
        setConfigString(PRE_RECORDER, PRE_RECORDER_VIDEO_SIZE, value, true, false);
    }

    public static String getRecorderVideoBps() {
        return getConfigString(PRE_RECORDER, PRE_RECORDER_VIDEO_BPS, false, true);
    }

    public static void setRecorderVideoBps(String value) {
        setConfigString(PRE_RECORDER, PRE_RECORDER_VIDEO_BPS, value, true, false);
    }

    public static boolean getRecorderVideoRepeat() {
        // The repeat, ring and vibrator flags live in SharedPreferences through SPStaticUtils,
        // outside the client and cacheMap. Each defaults to true.
        return SPStaticUtils.getBoolean(KEY_VIDEO_REPEAT, true);
    }

    public static void setRecorderVideoRepeat(boolean isRepeat) {
        SPStaticUtils.put(KEY_VIDEO_REPEAT, isRepeat);
    }

    public static boolean getRecorderRingTips() {
        return SPStaticUtils.getBoolean(KEY_RING_TIPS, true);
    }

    public static void setRecorderRingTips(boolean isRepeat) {
        SPStaticUtils.put(KEY_RING_TIPS, isRepeat);
    }

    public static boolean getRecorderVibratorTips() {
        return SPStaticUtils.getBoolean(KEY_VIBRATOR_TIPS, true);
    }

    public static void setRecorderVibratorTips(boolean isRepeat) {
        SPStaticUtils.put(KEY_VIBRATOR_TIPS, isRepeat);
    }

    public static long getStoragePathMode() {
        // Storage path mode defaults to 0 and is read with local false and persistent true.
        return getConfigNumber(PRE_RECORDER, PRE_RECORDER_STORAGE_PATH, 0, false, true);
    }

    public static void setLauncherMode(String value) {
        // Launcher mode is a ui string written permanent and non-persistent, and read with local
        // false and persistent true.
        setConfigString(PRE_UI, LAUNCHER_MODE, value, true, false);
    }

    public static String getLauncherMode() {
        return getConfigString(PRE_UI, LAUNCHER_MODE, false, true);
    }

    public static void setFullDuplex(boolean value) {
        // Written permanent. isFullDuplex reads with local true, so it always asks the client.
        setConfigBoolean(PRE_POC, PRE_POC_FULL_DUPLEX, value, true, false);
    }

    public static boolean isFullDuplex() {
        return getConfigBool(PRE_POC, PRE_POC_FULL_DUPLEX, false, true, false);
    }

    public static boolean isUploadGoogleStore() {
        // Each mix flag defaults to false and is read with local false and persistent true. A
        // cached value is returned without asking the client.
        return getConfigBool(PRE_MIX, KEY_UPLOAD_GOOGLE_STORE, false, false, true);
    }

    public static boolean isMainMenuJumpSession() {
        return getConfigBool(PRE_MIX, KEY_MAIN_MENU_JUMP_SESSION, false, false, true);
    }

    public static boolean isPtt360OldVersion() {
        // The && short-circuits, so on screens that are not large the result is false and the mix
        // flag is never read. The same applies to the member-page and accessibility flags.
        return ConfigWrapper.instance().isScreenLarge() && getConfigBool(PRE_MIX, KEY_PTT360_OLD_VERSION, false, false, true);
    }

    public static boolean isMemberPageDefault() {
        return ConfigWrapper.instance().isScreenLarge() && getConfigBool(PRE_MIX, KEY_MEMBER_PAGE_DEFAULT, false, false, true);
    }

    public static boolean isLoadEvdenorSdk() {
        return getConfigBool(PRE_MIX, KEY_LOAD_EVDENOR_SDK, false, false, true);
    }

    public static boolean isLoadEvdenorSdk2() {
        return getConfigBool(PRE_MIX, KEY_LOAD_EVDENOR_SDK2, false, false, true);
    }

    public static boolean isLoadEvdenorSdk3() {
        return getConfigBool(PRE_MIX, KEY_LOAD_EVDENOR_SDK3, false, false, true);
    }

    public static boolean isLoadEvdenorSdk4() {
        return getConfigBool(PRE_MIX, KEY_LOAD_EVDENOR_SDK4, false, false, true);
    }

    public static boolean isLoadEvdenorSdk5() {
        return getConfigBool(PRE_MIX, KEY_LOAD_EVDENOR_SDK5, false, false, true);
    }

    public static boolean isSupportAccessibility() {
        return ConfigWrapper.instance().isScreenLarge() && getConfigBool(PRE_MIX, KEY_SUPPORT_ACCESSIBILITY, false, false, true);
    }

    public static boolean isLocationManualOpen() {
        return getConfigBool(PRE_LOCATION_MANUAL_OPEN, PRE_LOCATION_MANUAL_OPEN_ENABLE, false, false, true);
    }

    public static boolean isGoogleRemoveBackgroundLocation() {
        return getConfigBool(PRE_MIX, KEY_GOOGLE_REMOVE_BACKGROUND_LOCATION, false, false, true);
    }

    public static boolean getQuickSearchEnable() {
        return getConfigBool(PRE_CLOUD, PRE_CLOUD_QUICK_SEARCH_ENABLE, false, false, true);
    }

    public static void setLocalSerialId(int serialId) {
        // Slot numbers are stored as decimal strings, for example 2 becomes "2", with permanent
        // and persistent true. The same applies to the SIM slot below.
        setConfigString(PRE_PROFILE, "serial_slot", String.valueOf(serialId), true, true);
    }

    public static void setLocalSimId(int simId) {
        setConfigString(PRE_PROFILE, "sim_slot", String.valueOf(simId), true,true);
    }

    public static boolean isSupportMultiSlot() {
        // Multi-slot enable defaults to false. The key numbers below default to 23 for login and 4
        // for select.
        return getConfigBool(PRE_MULTI_SLOT, KEY_ENABLE, false, false, true);
    }

    public static long getMultiSlotLoginKey() {
        return getConfigNumber(PRE_MULTI_SLOT, KEY_LOGIN_KEY, 23, false, true);
    }

    public static long getManyPttDownTime() {
        // The PTT down and up timings both default to 500 and are read from the cloud module.
        return getConfigNumber(PRE_CLOUD, PRE_CLOUD_MANY_PTT_DOWN_TIME, 500, false, true);
    }

    public static long getDelayPttUpTime() {
        return getConfigNumber(PRE_CLOUD, PRE_CLOUD_DELAY_PTT_UP_TIME, 500, false, true);
    }

    public static long getMultiSlotSelectKey() {
        return getConfigNumber(PRE_MULTI_SLOT, KEY_SELECT_KEY, 4, false, true);
    }

    public static boolean getSwitchGroupRecycleModel() {
        return getConfigBool(PRE_CLOUD, KEY_SWITCH_GROUP_RECYCLE_MODE, false, false, true);
    }

    public static String getLoginModel() {
        // Read with local false and persistent false. The cache applies unless the stored value is
        // empty.
        return getConfigString(PRE_PROFILE, PRE_SG_LOGIN_MODE, false, false); // 登录类型
    }

    public static long getXinStreamChange(long defaultStreamChange) {
        // The caller supplies the default, which is used when the client is missing, the call
        // throws or the key is unset.
        return getConfigNumber(PRE_XIN, PRE_SG_XIN_STREAM_CHANGE, defaultStreamChange, false, true);
    }

    public static boolean isSupportMenuLoop() {
        return getConfigBool(PRE_MIX, PRE_MIX_SUPPORT_MENU_LOOP, true, false, true);
    }

    public static String getDspProvider() {
        // DSP stream and provider strings are read with persistent true. The two setters below
        // write with permanent and persistent true.
        return getConfigString(PRE_DSP, PRE_DSP_PROVIDER, false, true);
    }

    public static String getDspPlayStream() {
        return getConfigString(PRE_DSP, PRE_DSP_PLAY_STREAM, false, true);
    }

    public static String getDspRecordStream() {
        return getConfigString(PRE_DSP, PRE_DSP_RECORD_STREAM, false, true);
    }

    public static void setDspAudioRecordSource(String value) {
        setConfigString(PRE_DSP, PRE_DSP_RECORD_STREAM, value, true, true);
    }

    public static void setDspAudioTrackStream(String value) {
        setConfigString(PRE_DSP, PRE_DSP_PLAY_STREAM, value, true, true);
    }

    /**
     * The engine write and the delay write are independent and their results are dropped. If the
     * engine write fails, the delay is still attempted.
     */
    public static void setDSPOEMRecordEngine(String engine, long delay) {
        // OEM录音引擎
        setConfigString(PRE_DSP, PRE_DSP_RECORD_ENGINE, engine, true, false);
        // OEM录音引擎延时
        setConfigNumber(PRE_DSP, PRE_DSP_RECORD_DELAY, delay, true, false);
    }

    public static void setDSPOEMBufferType(String engine) {
        setConfigString(PRE_DSP, PRE_DSP_BUFFER_TYPE, engine, true, false);
    }

    public static String getDSPOEMRecordEngine() {
        return getConfigString(PRE_DSP, PRE_DSP_RECORD_ENGINE, false, true);
    }

    public static String getDSPOEMBufferType() {
        return getConfigString(PRE_DSP, PRE_DSP_BUFFER_TYPE, false, true);
    }

    public static long getDSPOEMRecordDelay() {
        // Defaults to 10 and is read with persistent false, matching the write in
        // setDSPOEMRecordEngine.
        return getConfigNumber(PRE_DSP, PRE_DSP_RECORD_DELAY, 10, false, false);
    }

    public static boolean getDSPOEMRecordSavePcm() {
        return getConfigBool(PRE_DSP, PRE_DSP_RECORD_SAVE_PCM, false, false, false);
    }

    public static boolean isDspAllowSetting() {
        // Returns true after enablePOCSetting has stored true, since both use
        // dsp/ui_setting_enable.
        return getConfigBool(PRE_DSP, PRE_DSP_SETTING_VISIBLE, false, false, true);
    }

    public static boolean isLocationAllowSetting() {
        // Reads lbs/ui_setting_enable, which no setter in this class writes.
        return getConfigBool(PRE_LBS, PRE_POC_SETTING_VISIBLE, false, false, true);
    }

    public static boolean isSavePttRecord() {

        // Only small or screenless devices consult the stored flag, read with local true and
        // defaulting to true. Every other screen type always saves PTT records.
        if (ConfigWrapper.instance().isScreenSmall() || ConfigWrapper.instance().isScreenNone()) {
            return RWWrapper.getConfigBool(PRE_MIX, PRE_MIX_SAVE_RECORD,true, true, true);
        }
        return true;
    }

    public static void setCurrentGroupId(int currentGroup) {
        // Stores the last group under a separate "cache" module in the client, which has nothing
        // to do with the in-memory cacheMap. It writes with permanent false and persistent true.
        setConfigNumber("cache", "last_group", currentGroup, false, true);
    }

    public static boolean getHighFrequencyPTTMonitorEnable() {
        // The high-frequency PTT monitor is off by default, and its interval defaults to 1000.
        // Both are read with persistent false.
        return getConfigBool(PRE_POC, "high_frequency_ptt_monitor", false, false, false);
    }

    public static long getHighFrequencyPTTMonitorInterval() {
        return getConfigNumber(PRE_POC, "high_frequency_ptt_interval", 1000, false, false);
    }

    public static boolean isSupportMiniServerSOS() {
        return getConfigBool(PRE_SOS, "support_miniserver", false, false, false);
    }



    public static void setPlayStreamProcess(boolean value) {
        // Each play-stream DSP setting is written permanent and non-persistent. Nothing in this
        // class reads these keys back.
        setConfigBoolean(PRE_DSP, "play_process_enabled", value, true, false);
    }

    /**
     * Writes five separate keys with no rollback. A failure part-way leaves earlier keys changed
     * and later ones possibly stored. The int arguments widen to long.
     */
    public static void setPlayAGC(boolean enable, int level, int stepInc, int stepDec, int maxGain) {
        setConfigBoolean(PRE_DSP, "play_agc_enabled", enable, true, false);
        setConfigNumber(PRE_DSP, "play_agc_level", level, true, false);
        setConfigNumber(PRE_DSP, "play_agc_step_inc_dB", stepInc, true, false);
        setConfigNumber(PRE_DSP, "play_agc_step_dec_dB", stepDec, true, false);
        setConfigNumber(PRE_DSP, "play_agc_max_gain_dB", maxGain, true, false);
    }

    public static void setPlayDenoise(boolean enable, int level) {
        // Two writes: the switch, then the level in dB. Each succeeds or fails on its own.
        setConfigBoolean(PRE_DSP, "play_denoise_enabled", enable, true, false);
        setConfigNumber(PRE_DSP, "play_denoise_dB", level, true, false);
    }

    public static void setRecordStreamProcess(boolean value) {
        setConfigBoolean(PRE_DSP, "record_process_enabled", value, true, false);
    }

    public static void setRecordAGC(boolean enable, int level, int stepInc, int stepDec, int maxGain) {
        // Mirrors setPlayAGC for the record path, using record_* keys. The same partial-write
        // behaviour applies.
        setConfigBoolean(PRE_DSP, "record_agc_enabled", enable, true, false);
        setConfigNumber(PRE_DSP, "record_agc_level", level, true, false);
        setConfigNumber(PRE_DSP, "record_agc_step_inc_dB", stepInc, true, false);
        setConfigNumber(PRE_DSP, "record_agc_step_dec_dB", stepDec, true, false);
        setConfigNumber(PRE_DSP, "record_agc_max_gain_dB", maxGain, true, false);
    }

    public static void setRecordDenoise(boolean enable, int level) {
        setConfigBoolean(PRE_DSP, "record_denoise_enabled", enable, true, false);
        setConfigNumber(PRE_DSP, "record_denoise_dB", level, true, false);
    }


    public static boolean callDispatcherEnabled() {
        // Reads with local true and defaults to true, so the dispatcher call switch is always
        // fetched from the client.
        return getConfigBool(PRE_POC, "call_dispatcher_enabled", true, true, true);
    }

    public static void setSingleCallMode(boolean enable) {
        // Enabling also stores auto-accept and do-not-disturb as off, with persistent true.
        // Disabling only clears the single-call flag and leaves those two settings as they were.
        if (enable) {
            // 开启单呼模式后，关闭自动接听 和 静默开关。
            setConfigBoolean(PRE_POC, PRE_POC_SINGLE_CALL_MODE, true, false,true);
            setAutoAccept(false, true);
            setUnDisturbedMode(false, true);
        } else {
            setConfigBoolean(PRE_POC, PRE_POC_SINGLE_CALL_MODE, false, false, true);
        }
    }

    public static void setCallInviteReminder(boolean enable) {
        // Enabling turns on both invite reminders, stops refusing invites in temporary groups and
        // during outgoing invites, and turns off auto-accept and do-not-disturb. Disabling flips
        // the four invite flags but does not restore auto-accept or do-not-disturb.
        if (enable) {
            setConfigBoolean(PRE_POC, PRE_POC_CALL_INVITE_REMINDER, true, false, true);
            setConfigBoolean(PRE_POC, PRE_POC_CALL_INVITE_REMINDER_MULTI, true, false, true);
            setConfigBoolean(PRE_POC, PRE_POC_REFUSE_INVITE_IN_TEMP_GROUP, false, false, true);
            setConfigBoolean(PRE_POC, PRE_POC_REFUSE_INVITE_OUTGOING, false, false, true);
            setAutoAccept(false, true);
            setUnDisturbedMode(false, true);
        } else {
            setConfigBoolean(PRE_POC, PRE_POC_CALL_INVITE_REMINDER, false, false, true);
            setConfigBoolean(PRE_POC, PRE_POC_CALL_INVITE_REMINDER_MULTI, false, false, true);
            setConfigBoolean(PRE_POC, PRE_POC_REFUSE_INVITE_IN_TEMP_GROUP, true, false, true);
            setConfigBoolean(PRE_POC, PRE_POC_REFUSE_INVITE_OUTGOING, true, false, true);
        }
    }

    public static void setTempGroupExpiredSec(long time) {
        // Accepts 10 through 120 inclusive. For example, 9 and 121 return silently with no write
        // and no log, while 10 and 120 are stored.
        if (time < 10 || time > 120) {
            return;
        }
        setConfigNumber(PRE_POC, PRE_TEMP_GROUP_EXPIRED_SEC, time, false, true);
        // The log runs after the write whatever its result, so it also appears when the client is
        // missing.
        LogManger.print(Log.DEBUG, "LOG_TAG_TRANSMIT_MSG", "运营平台>公司列表>设置>服务设置的开关 "
                + "临时群组 " + "静默 " + "解散时间 "
                + "time=" + time);
    }

    public static boolean getIsRecorderVersion() {
        // Both recorder flags default to false and are read from the recorder module with local
        // false.
        return getConfigBool(PRE_RECORDER, PRE_RECORDER_ENABLE, false, false, true);
    }

    public static boolean getIsGotoCapturePage() {
        return getConfigBool(PRE_RECORDER, PRE_GO_TO_CAPTURE_PAGE, false, false, true);
    }

    /**
     * Process-wide map from "module___key" to the last Boolean, Long, String or List seen for that
     * setting. It is filled by successful writes and by client reads, and emptied by removeCache,
     * clearCache or a null value.
     */
    private static Map<String, Object> cacheMap = new HashMap<>();

    /**
     * Drops one entry so that the next non-local read of that setting goes to the client. An empty
     * module or key is ignored.
     */
    public static void removeCache(String module, String key) {
        if (StringUtils.isEmpty(module) || StringUtils.isEmpty(key)) return;
        String key_ = getCacheKey(module, key);
        cacheMap.remove(key_);
    }

    private static void putCache(String module, String key, Object obj) {
        // Empty module or key skips caching, so such settings are always read from the client.
        if (StringUtils.isEmpty(module) || StringUtils.isEmpty(key)) return;
        String key_ = getCacheKey(module, key);
        // A null value removes the entry rather than storing null, so a cache lookup never
        // confuses a stored null with a miss.
        if (obj == null) {
            cacheMap.remove(key_);
        } else {
            cacheMap.put(key_, obj);
        }
    }

    /**
     * The cast is unchecked here, so a type mismatch only shows up when the caller assigns the
     * result. Each getConfig* makes that assignment inside its try.
     */
    private static <T> T getCacheValue(String module, String key) {
        if (StringUtils.isEmpty(module) || StringUtils.isEmpty(key)) return null;
        String key_ = getCacheKey(module, key);
        Object v = cacheMap.get(key_);
        if (v == null) return null;
        return (T) v;
    }

    /**
     * Empties every cached setting, so each getter's next call queries the client.
     */
    public static void clearCache() {
        cacheMap.clear();
    }

    private static String getCacheKey(String module, String key) {
        // Joins the module and key with three underscores. Example: module "poc" and key
        // "dnd_enabled" give "poc___dnd_enabled".
        return module + "___" + key;
    }

    /**
     * Runs the read on the calling thread first and logs afterwards. The log shows the result
     * actually returned, including a default or a cached value.
     */
    private static <T> T printGetLog(String method, String module, String key, Object defaultValue, boolean local, boolean persistent, ReturnRunnable<T> runnable) {
        T ret = runnable.run();
        LogManger.info("RW读取属性：" + method + "(section=" + module
                + ",key=" + key + ",defaultValue=" + defaultValue
                + ",isLocal=" + local
                + ",isBackground=" + persistent + ")"
                + ";\nresult：" + ret);
        return ret;
    }

    private static boolean printSetLog(String method, String module, String key, Object enable, boolean permanent, boolean persistent, ReturnRunnable<Boolean> runnable) {
        // The Boolean from the lambda is unboxed here. Every write lambda in this class returns
        // true or false, never null, so the unboxing does not fail. The log is written after the
        // write has finished.
        boolean ret = runnable.run();
        LogManger.info("RW写入属性：" + method + "(section=" + module
                + ",key=" + key + ",value=" + enable
                + ",isGlobal=" + permanent
                + ",isBackground=" + persistent + ")"
                + ";\nresult：" + ret);
        return ret;
    }

}
