/*
 * Collects the string keys, plus one int default, that the app uses for its preference store, its
 * config sections and its key-function names, grouped into nested interfaces. Every initializer is
 * a constant expression, so javac copies each value into every class that reads it, and changing a
 * value means recompiling those readers. Most SLCLIENT_JSON groups pair a section name with the
 * key names used inside that section. Several key strings, such as "enabled", "provider" or
 * "action", repeat across sections, so a key is unique only together with its section. The file
 * holds no state and no methods, so no call order applies.
 */
package com.galdetia.pocstar.common;

/**
 * Every nested interface is implicitly static and every field implicitly public static final, so
 * callers reach a key as SpConstants.Login.LOGIN_NAME without any instance, and no field can be
 * reassigned.
 */
public interface SpConstants {
    /**
     * The value string, not the field name, is what gets stored or looked up, so renaming a field
     * is harmless while editing a value detaches it from anything already saved under the old
     * text.
     */
    interface Variable {
        /**
         * Differs from Other.APP_VERSION_CODE, whose value is "versionCode", so the two address
         * separate entries.
         */
        String appVersion = "app_version";
        String ttsFocusMember = "tts_focus";
        String ttsBattery = "tts_battery";
        String isXin = "is_xin";
        /**
         * The value is "is_xin_sos", without the "show" that the field name carries, so a text
         * search for this key must use the value.
         */
        String isXinShowSos = "is_xin_sos";
        String cusFocusGroupName = "cus_focus_group_name";
        String isGroupAudioEnable = "is_group_audio_enable";
    }

    /**
     * These two sit directly in SpConstants rather than in a group, so they are referenced as
     * SpConstants.LAUNCHER_TIME and SpConstants.FONT_SCALE.
     */
    String LAUNCHER_TIME = "launcherTime";
    String FONT_SCALE = "FONT_SCALE";

    interface ConfigServer {
        /**
         * Four field names drop the Ip suffix that their values carry, for instance GPS holds
         * "gpsIp"; SERVER_OPTION is the one value without it.
         */
        String GPS = "gpsIp";
        String SESSION = "sessionIp";
        String VIDEO = "videoIp";
        String SOS = "sosIp";
        String SERVER_OPTION = "serverOption";
    }

    interface Login {
        /**
         * LAST_LOGIN_MODE and LOGIN_MODE hold different strings, "LAST_LOGIN_MODE" and
         * "loginMode", so they address separate entries and neither overwrites the other.
         */
        String LAST_LOGIN_MODE = "LAST_LOGIN_MODE";
        String LOGIN_MODE = "loginMode";
        String DEVICE_SLOT = "deviceSlot";
        String LOGIN_MODE_POCSTARS = "loginModePocstars";
        String LOGIN_NAME = "loginName";
        /**
         * The stored name is "loginPwd", not "password", so match against the value when tracing
         * where it is read.
         */
        String PASSWORD = "loginPwd";
        String AUTO_LOGIN = "autoLogin";
    }

    /**
     * These five values are camelCase, like most Login keys and unlike the snake_case strings in
     * Variable.
     */
    interface Other {
        String APP_VERSION_CODE = "versionCode";
        String ONLINE_TIME = "onlineTime";
        String APP_LOG_ENABLE = "logEnable";
        String UPLOAD_LOG_ENABLE = "uploadEnable";
        String MULTI_MSG_SERVICE_ENABLE = "multiMsgServiceEnable";
    }

    interface PlayType {
        String amrnb = "amrnb";
    }

    //设置项的 key
    interface Setting {
        /**
         * Keys in this group are upper-case strings equal to their field names, except
         * SETTING_ENABLE_TTS and SETTING_MAN_DOWN, whose values drop the SETTING_ part.
         */
        String SETTING_ENABLE_TTS = "ENABLE_TTS";
        String SETTING_MAN_DOWN = "MAN_DOWN";
        String SOS_ALARM_TONE_TOGGLE = "SOS_ALARM_TONE_TOGGLE";
        String DARK_MODE_TOGGLE = "DARK_MODE_TOGGLE";
        String AUDIO_CHANNEL = "AUDIO_CHANNEL";
        String VIBRATOR_TOGGLE = "VIBRATOR_TOGGLE";
        String ACCESSIBILITY_TOGGLE = "ACCESSIBILITY_TOGGLE";
        String SUSPENDED_PTT_VIEW_X = "SUSPENDED_PTT_VIEW_X";
        String SUSPENDED_PTT_VIEW_Y = "SUSPENDED_PTT_VIEW_Y";
        String SUSPENDED_PTT_VIEW_DELETE = "SUSPENDED_PTT_VIEW_DELETE";
        String SUSPENDED_PTT_VIEW_TOGGLE = "SUSPENDED_PTT_VIEW_TOGGLE";
        /**
         * The default below, MSG_RETENTION_TIME_DEFAULT_VALUE, is 30 and is the only int constant
         * in the file; its unit is not stated here.
         */
        String VIDEO_MSG_RETENTION_TIME = "VIDEO_MSG_RETENTION_TIME";//视频消息保留时间
        String CUSTOM_PTT_KEYCODE = "CUSTOM_PTT_KEYCODE";//自定义ptt键值
        String COMMON_MSG_RETENTION_TIME = "COMMON_MSG_RETENTION_TIME";//普通消息保留时间
        String AUTO_BOOT_TOGGLE = "AUTO_BOOT_TOGGLE";
        /**
         * "AUTO_LOGIN_TOGGLE" is a different string from Login.AUTO_LOGIN ("autoLogin"), so the
         * two keys never address the same entry.
         */
        String AUTO_LOGIN_TOGGLE = "AUTO_LOGIN_TOGGLE"; //自动登录
        /**
         * 消息保留时间默认值
         */
        int MSG_RETENTION_TIME_DEFAULT_VALUE = 30;

    }
    //上个访问的分组
    interface Group {
        /**
         * "groupLastChoose" and Session.SESSION_LAST_CHOOSE ("sessionLastChoose") are separate
         * keys, so the last group and the last session are stored apart.
         */
        String GROUP_LAST_CHOOSE = "groupLastChoose";
    }
    /**
     * SESSION_MSG_LAST_REQUEST ends with an underscore because a suffix is appended to it to make
     * one key per private chat, whereas MISCALL_MSG_LAST_REQUEST has no trailing underscore and
     * reads as a complete key.
     */
    interface Session {
        String SESSION_LAST_CHOOSE = "sessionLastChoose";

        /**
         * 用于记录私聊 未读消息请求 的key 前缀
         */
        String SESSION_MSG_LAST_REQUEST = "session_msg_last_request_";
        //未接消息
        String MISCALL_MSG_LAST_REQUEST = "miscall_msg_last_request";
    }
    //存储名
    interface Shared{
        String XIN_SP_NAME = "XIN_STORE";
    }
    //按键功能 key
    interface StdKey{
        /**
         * Every value in StdKey, the nested customCoreUi included, is distinct, so a given string
         * identifies at most one of these fields.
         */
        String pttDown = "ptt_down";
        String pttUP = "ptt_up";
        String callUP = "call_up";
        String left = "left";
        String right = "right";
        /**
         * sos_up_dynamic and sos_down_dynamic are separate from sos ("sos") and sosShort
         * ("sos_short") further down, four distinct strings in all.
         */
        String sos_up_dynamic = "sos_up_dynamic";
        String sos_down_dynamic = "sos_down_dynamic";
        /**
         * The stems many_ptt_down and delay_ptt_up reappear in cloud.many_ptt_down_time,
         * cloud.delay_ptt_up_time and poc.many_ptt_down_enable, which are separate config key
         * strings.
         */
        String many_ptt_down = "many_ptt_down";
        String many_ptt_up = "many_ptt_up";
        String delay_ptt_up = "delay_ptt_up";
        /**
         * The recorder values all begin with recorder_, which keeps them apart from captureImage
         * ("capture_image") and localCaptureImage ("local_capture_image") below.
         */
        String recorderPoliceLed = "recorder_police_led";
        String recorderRayLed = "recorder_ray_led";
        String recorderFlashLed = "recorder_flash_led";
        String recorderCaptureImage = "recorder_capture_image";
        String recorderCaptureVideo = "recorder_capture_video";
        String recorderCaptureVideoStart = "recorder_capture_video_start";
        String recorderCaptureVideoStop = "recorder_capture_video_stop";
        String call_dispatcher = "call_dispatcher";
        String call_dispatcher_video = "call_dispatcher_video";
        String nettestUp = "nettest_up";
        String videoPassBack = "video_pass_back";
        String recorderCaptureAudio = "recorder_capture_audio";
        String lolaageAlert = "lolaage_alert";
        String lolaageVolume = "lolaage_volume";
        /**
         * irc_led_control is a different string from customCoreUi.ir_control ("ir_control").
         */
        String irc_led_control = "irc_led_control";
        /**
         * 进入群列表
         */
        String enterGroupList = "enter_group_list";
        /**
         * 进入成员列表
         */
        String enterMemberList = "enter_member_list";
        /**
         * 应急
         */
        String sos = "sos";

        /**
         * 应急短按
         */
        String sosShort = "sos_short";
        /**
         * 加入切换的群组
         */
        String joinSwitchGroup = "join_switch_group";

        /**
         * captureImage, captureImageMedia and localCaptureImage are three distinct strings;
         * likewise startCaptureVideo, stopCaptureVideo and the recorderCaptureVideoStart and
         * recorderCaptureVideoStop keys above.
         */
        String captureImage = "capture_image";
        /**
         * 截图回传
         */
        String captureImageMedia = "capture_image_media";
        String startCaptureVideo = "start_capture_video";
        String stopCaptureVideo = "stop_capture_video";
        String flashLight = "flash_light";
        String laserLight = "laser_light";
        String localCaptureImage = "local_capture_image";
        String localCaptureVideo = "local_capture_video";
        String flyVolume = "fly_volume";
        String flyPowerUp = "fly_power_up";
        String flyPowerDown = "fly_power_down";
        String flyPowerLong = "fly_power_long";
        String systemVolumeUp = "system_volume_up";
        String systemVolumeDown = "system_volume_down";
        String switchPlatform = "switch_platform";
        /**
         * next and prev are bare words, while the group moves have their own strings in
         * customCoreUi, "join_next_group" and "join_prev_group".
         */
        String next = "next";
        String prev = "prev";
        /**
         * Nested inside StdKey, so its members are reached as StdKey.customCoreUi.uiMap; its
         * lower-case name reads like a field at call sites but is a type.
         */
        interface customCoreUi{
            /**
             * The only value ending in an underscore in this group, so text appended to it stays
             * separated from "execute_custom_std".
             */
            String executeCustomStd = "execute_custom_std_";
            /**
             * Same string as input.custom.join_prev_group, and joinNextGroup matches
             * input.custom.join_next_group, so comparing with either constant gives the same
             * result.
             */
            String joinPrevGroup = "join_prev_group";
            String joinNextGroup = "join_next_group";
            String systemSetting = "system_setting";
            String uiGoHome = "ui_go_home";
            String uiAccount = "ui_account";
            String uiSessionList = "ui_session_list";
            String uiGoLauncher = "ui_go_launcher";
            String uiMap = "ui_map";
            String recordPlayback = "record_playback";
            String missCallPlayback = "miss_call_playback";
            String ir_control = "ir_control";
            String switchGroupClick = "switch_group_click";
            String switchGroupNameTts = "switch_group_name_tts";

            String newCallIn = "new_call_in";
            String newCallOut = "new_call_out";
            /**
             * These last three, like ir_control, keep snake_case field names identical to their
             * values, unlike the camelCase fields above them.
             */
            String impact_alarm = "impact_alarm";
            String close_power_source = "close_power_source";
            String away_from_power = "away_from_power";
        }
    }
    //配置文件 key
    interface SLCLIENT_JSON {
        /**
         * Besides section, its three members hold upper-case strings, GROUP_ITER, MEMBER_ITER and
         * NORMAL, not lower snake case like most keys in SLCLIENT_JSON.
         */
        interface coreui{
            String section = "coreui";
            String group = "GROUP_ITER";
            String member = "MEMBER_ITER";
            String normal = "NORMAL";
        }
        /**
         * The section field sits in the middle of this group; field order in an interface has no
         * effect, so it can be moved without changing anything.
         */
        interface cloud{
            String switchGroupType = "switch_group_type";
            String switchGroupTtsType = "switch_group_tts_type";
            String switchGroupStdType = "switch_group_std_type";
            String switchGroupReset = "switch_group_reset";
            String switchGroupDelay = "switch_group_delay";
            /**
             * Several values here add text the field name lacks: switchLoginType is
             * "switch_login_type_enable", volumeTts is "volume_tts_enable", goLaunch is
             * "go_launch_enable" and systemVolume is "watch_system_volume".
             */
            String switchLoginType = "switch_login_type_enable";
            String section = "cloud";
            String upMic = "up_mic_tone";
            String downMic = "down_mic_tone";
            String newMessage = "new_message_tone";
            /**
             * contSpeak holds "not_speak_tone", not a string built from its field name.
             */
            String contSpeak = "not_speak_tone";
            String singleCallCome = "single_call_come_tone";
            String singleCallSend = "single_call_send_tone";
            String sosSendSuccess = "sos_send_success_tone";
            String sosReceiverOther = "sos_receiver_other_tone";
            String sosOperateEnable = "sos_operate_enable";
            String sendLightEnable = "send_light_enable";
            String receiverLightEnable = "receiver_light_enable";
            String ledThemeLoop = "led_theme_loop";
            String switch_group_recycle_mode = "switch_group_recycle_mode";
            String volume_adjust_loop = "volume_adjust_loop";
            String welcomeTts = "welcome_tts";
            String many_ptt_down_time = "many_ptt_down_time";
            String delay_ptt_up_time = "delay_ptt_up_time";
            String confirm_key = "confirm_key";
            String cancel_key = "cancel_key";
            String systemVolume  = "watch_system_volume";
            String timeReminderEnable  = "time_reminder_enable";
            String timeReminderDuration  = "time_reminder_duration";
            String volumeTts  = "volume_tts_enable";

            String show_notification  = "show_notification";
            String show_lock_notification  = "show_lock_notification";

            String wakeup_unlock_screen  = "wakeup_unlock_screen";

            String vibrateEnable  = "vibrate_enable";
            String is_mini_screen  = "is_mini_screen";

            /**
             * settings_user_name and settings_group_name keep name and value identical, so the
             * field name can be searched as the stored key.
             */
            String settings_user_name = "settings_user_name";
            String settings_group_name = "settings_group_name";

            String goLaunch  = "go_launch_enable";
            String bugly_enable  = "bugly_enable";
            String quick_search_enable  = "quick_search_enable";

            String is_default_autoboot = "is_default_autoboot";
            String pushStreamCameraId = "push_stream_camera_id";
        }
        interface audio_priority{
            String section = "audio_priority";
            String generate_single_group_success = "generate_single_group_success";
            String msg_voice = "msg_voice";
            String tts_app_version = "tts_app_version";
            String sos_send = "sos_send";
            String sos_received = "sos_received";
            String received_video_invite = "received_video_invite";
            String received_voice_invite = "received_voice_invite";
            String received_new_message = "received_new_message";
            String send_voice_invite = "send_voice_invite";
            String send_video_invite = "send_video_invite";
            String electronic_fence_alarm = "electronic_fence_alarm";
            String call_invite_reminder = "call_invite_reminder";
        }
        interface rtp{
            String section = "rtp";
            String waterMarkMs = "watermark_ms";
        }
        interface poc{
            /**
             * Most fields keep names equal to their values; whisperWithoutInvite is the camelCase
             * exception, holding "whisper_without_invite".
             */
            String section = "poc";
            String whisper_invite_enabled = "whisper_invite_enabled";
            String autoanswer_enabled = "autoanswer_enabled";
            String dnd_enabled = "dnd_enabled";
            String call_dispatcher_enabled = "call_dispatcher_enabled";
            String watchgroup_enabled = "watchgroup_enabled";
            String default_watchgroup_enabled = "default_watchgroup_enabled";
            String many_ptt_down_enable = "many_ptt_down_enable";
            String high_frequency_ptt_monitor = "high_frequency_ptt_monitor";
            String high_frequency_ptt_interval = "high_frequency_ptt_interval";
            String refuse_invite_when_outgoing_invite = "refuse_invite_when_outgoing_invite";
            String refuse_invite_in_temporary_group = "refuse_invite_in_temporary_group";
            /**
             * Suffix styles differ, "_seconds" here and "_sec" on tempgroup_expired_sec and
             * power.period_sec, so each key must be spelled exactly as written.
             */
            String invite_expired_seconds = "invite_expired_seconds";
            String tempgroup_expired_sec = "tempgroup_expired_sec";
            String multi_incoming_invite = "multi_incoming_invite";
            String call_when_invite_accept = "call_when_invite_accept";
            String auto_join_default_group = "auto_join_default_group";
            String full_duplex_autoanswer_enabled = "full_duplex_autoanswer_enabled";
            String single_call_is_full_duplex = "single_call_is_full_duplex"; //单呼是否为全双工模式
            String speak_snd_priority = "speak_snd_priority";
            String whisperWithoutInvite = "whisper_without_invite";
        }
        interface video{
            String section = "video";
            String enabled = "enabled";
            String decode = "decode";
            String encode = "encode";
            String color_format = "color_format";
            String resolution = "resolution";

            String back_media_camera_rotate = "back_media_camera_rotate";
            String back_media_camera_reverse_width_height = "back_media_camera_reverse_width_height";
            String front_media_camera_rotate = "front_media_camera_rotate";
            String front_media_camera_reverse_width_height = "front_media_camera_reverse_width_height";
            /**
             * The only camelCase value in video, so it does not follow the snake_case pattern of
             * the rotate and reverse keys around it.
             */
            String cutCameraSwapWidthHeight = "cutCameraSwapWidthHeight";
            //前置摄像头翻转
            String front_horizontal_flip = "front_horizontal_flip";
            //摄像头旋转
            String front_preview_offset_rotate = "front_preview_offset_rotate";
            String front_offset_rotate = "front_offset_rotate";
            String back_preview_offset_rotate = "back_preview_offset_rotate";
            String back_offset_rotate = "back_offset_rotate";
            String sensor_flip = "sensor_flip";
        }
        interface sos{
            String section = "sos";
            /**
             * Enable flags come in two spellings: "enabled" in video, sos, lbs, tts, NoSpeakAlarm
             * and report, and "enable" in nettest, recorder, multi_slot, platform,
             * small_leader_group, Mandown, SystemSetting, LocationManualOpen and both Component
             * groups; using the wrong one gives a different key.
             */
            String enabled = "enabled";
            String support_miniserver = "support_miniserver";
            String query_sos_list_enabled = "query_sos_list_enabled";
        }
        interface lbs{
            String section = "lbs";
            String enabled = "enabled";
            String report = "report";
            /**
             * map_type, provider and coor also appear, with the same strings, in
             * platform.List.Map.
             */
            String map_type = "map_type";
            String provider = "provider";
            String coor = "coor";
            String offline_map = "offline_map";
            String ui_setting_enable = "ui_setting_enable";

        }
        /**
         * The play_ and record_ keys mirror each other for agc, denoise and process; only playback
         * has eq keys, five of them from band0 to band4.
         */
        interface dsp{
            String section = "dsp";
            String ui_setting_enable = "ui_setting_enable";
            String provider = "provider";
            String play_agc_enabled = "play_agc_enabled";
            String play_agc_level = "play_agc_level";
            /**
             * The _dB suffix keeps an upper-case B, so these values are not all lower case and
             * must be matched with that casing.
             */
            String play_agc_max_gain_dB = "play_agc_max_gain_dB";
            String play_agc_step_inc_dB = "play_agc_step_inc_dB";
            String play_agc_step_dec_dB = "play_agc_step_dec_dB";
            String play_denoise_enabled = "play_denoise_enabled";
            String play_denoise_dB = "play_denoise_dB";
            String play_eq_enabled = "play_eq_enabled";
            String play_eq_level_band0 = "play_eq_level_band0";
            String play_eq_level_band1 = "play_eq_level_band1";
            String play_eq_level_band2 = "play_eq_level_band2";
            String play_eq_level_band3 = "play_eq_level_band3";
            String play_eq_level_band4 = "play_eq_level_band4";
            String play_process_enabled = "play_process_enabled";
            String record_agc_enabled = "record_agc_enabled";
            String record_agc_level = "record_agc_level";
            String record_agc_max_gain_dB = "record_agc_max_gain_dB";
            String record_agc_step_inc_dB = "record_agc_step_inc_dB";
            String record_agc_step_dec_dB = "record_agc_step_dec_dB";
            String record_process_enabled = "record_process_enabled";
            String record_denoise_enabled = "record_denoise_enabled";
            String record_denoise_dB = "record_denoise_dB";
            String record_stream = "record_stream";
            String play_stream = "play_stream";
            String switch_communication_device_enable = "switch_communication_device_enable";
            String record_rnnoise_enable="record_rnnoise_enable";
            String oem_record_engine="oem_record_engine";
            String oem_record_save_pcm="oem_record_save_pcm";
            String oem_buffer_type="oem_buffer_type";//buffer类型
            String oem_record_delay="oem_record_delay";//延时录音
        }
        interface tts{
            /**
             * The string "provider" is a key in lbs, dsp, tts and device (as key_provider), so it
             * only means something together with its section.
             */
            String section = "tts";
            String enabled = "enabled";
            String provider = "provider";
            String language = "language";
        }
        interface power{
            String section = "power";
            String model = "model";
            String period_sec = "period_sec";
        }
        /**
         * Fields carry a key_ prefix that their values drop, for instance key_model holds "model";
         * xin_auto has no prefix in either.
         */
        interface device{
            String section = "device";

            String key_model = "model";
            String key_manufacturer = "manufacturer";
            String key_brand = "brand";
            String key_name = "name";
            String key_provider = "provider";

            String xin_auto = "xin_auto";

        }
        interface profile{
            String section = "profile";
            /**
             * Most fields use the key_ prefix, which the value drops; group_host and the xin_ keys
             * keep the same text in name and value.
             */
            String key_login_mode = "login_mode";
            String key_serial_slot = "serial_slot";
            String key_sim_slot = "sim_slot";
            String key_upgrade_url = "upgrade_url";
            String group_host = "group_host";
            String key_dns = "dns";
            String key_delay_start = "delay_start";
            String key_media = "media";
            String key_session = "session";
            String key_gps = "gps";
            String key_context = "context";
            String key_nettest = "nettest";
            String key_newpatrol  = "newpatrol";
            String key_sgw = "sgw";
            String key_xintoc = "xintoc";
            String key_video = "video";
            /**
             * key_sos holds "sos", the same string as StdKey.sos and sos.section; the text alone
             * does not say which role a "sos" string plays.
             */
            String key_sos = "sos";
            String xin_gps = "xin_gps";
            String xin_fence = "xin_fence";
            String xin_sos = "xin_sos";
            String xin_audio = "xin_audio";
            String xin_extend = "xin_extend";
        }
        /**
         * Unlike most groups here it has no section field; its first member is named cache and
         * holds "cache".
         */
        interface cache{
            String cache = "cache";
            String lastGroup = "last_group";
        }
        interface sound{
            String section = "sound";
            String tone_enabled = "tone_enabled";
            String app_play_tone = "app_play_tone";
            String volume_system_device = "volume_system_device";
            String volume_adjust_device = "volume_adjust_device";
            String app_d600_volume_or_group = "app_d600_volume_or_group";
            String only_speaker = "only_speaker";
        }
        interface nettest{
            /**
             * The word nettest is also profile.key_nettest, and StdKey.nettestUp builds on it as
             * "nettest_up".
             */
            String section = "nettest";
            String key_enable = "enable";
            String key_timeout = "timeout";
        }
        interface recorder{
            /**
             * key_enable holds "enable"; the other fields also drop key_ in their values, for
             * instance key_video_bps is "video_bps".
             */
            String section = "recorder";
            String key_enable = "enable";
            String key_storage_path_mode = "storage_path_mode";

            String key_night_mode = "night_mode";
            String key_file_length = "file_length";
            String key_video_size = "video_size";
            String key_goto_capture_page = "goto_capture_page";
            String key_photo_size = "photo_size";
            String key_video_bps = "video_bps";
        }
        interface multi_slot{
            String section = "multi_slot";
            String enable = "enable";
            String select_key = "select_key";
            String login_key = "login_key";
        }
        /**
         * List is nested here and Map inside it, so within this interface the simple names List
         * and Map refer to these types and not to java.util.List or java.util.Map; code here that
         * needs the collections has to use the qualified names.
         */
        interface platform{
            String section = "platform";
            String enable = "enable";
            String defaultType = "defaultType";
            interface List{
                String type = "type";
                String upgrade_url = "upgrade_url";
                String dns = "dns";
                String context = "context";
                /**
                 * Holds "launcherModule", the same string as ui.launcherModule.
                 */
                String launcherModule = "launcherModule";
                String map = "map";
                interface Map{
                    String provider = "provider";
                    String map_type = "map_type";
                    String coor = "coor";
                }
            }
            /**
             * The field list and the nested interface List differ only in case and live in
             * separate namespaces, so both compile side by side.
             */
            String list = "list";

        }
        /**
         * key_enable holds the bare "enable" like several other groups, so it is distinct only
         * together with the section "small_leader_group".
         */
        interface small_leader_group{
            String section = "small_leader_group";
            /**
             * 默认组长组
             */
            String key_default_is_leader_group = "default_is_leader_group";
            /**
             * 是否应该自动判断
             */
            String key_enable = "enable";
        }
        interface ui{
            String section = "ui";
            String mainVolumeControlVisible = "main_volume_control_visible";
            String mainVolumeControlShowTop = "main_volume_control_show_top";
            String showCustomPtt = "show_custom_ptt";
            String mainSosLeft = "main_sos_left";
            String serviceDesk = "service_desk";
            String showAccountTime = "show_account_time";
            String showPatrolNfcUid = "show_patrol_nfc_uid";
            String launcherModule = "launcherModule";
            String group_sort = "group_sort";
            String accountAutoAnswer = "account_auto_answer";
            String accountActiveReclock = "account_active_reclock";
            String accountSosRelevant = "account_sos_relevant";
            String accountTimeReminder = "account_time_reminder";
            String accountScreenLight = "account_screen_light";
            String accountSetDisturb = "account_set_disturb";
            String accountWatchGroup = "account_watch_group";
            String accountCache = "account_cache";
        }
        interface Xin{
            String section = "xin";
            String streamChange = "stream_change";
            String project = "project";

        }

        /**
         * The five evdenor keys are distinct strings: the first has no number and the others end
         * in 2 to 5.
         */
        interface Mix{
            String section = "mix";
            String upload_google_store = "upload_google_store";
            String support_accessibility = "support_accessibility";
            String google_remove_background_location = "google_remove_background_location";
            String ptt360_old_version = "ptt360_old_version";
            String main_menu_jump_session = "main_menu_jump_session";
            String save_ptt_record = "save_ptt_record";
            String small_menu_loop = "small_menu_loop";
            String member_page_default = "member_page_default";
            /**
             * Evdenor SDK 加载
             */
            String load_evdenor_sdk = "load_evdenor_sdk";
            String load_evdenor_sdk2 = "load_evdenor_sdk2";
            String load_evdenor_sdk3 = "load_evdenor_sdk3";
            String load_evdenor_sdk4 = "load_evdenor_sdk4";
            String load_evdenor_sdk5 = "load_evdenor_sdk5";
        }

        /**
         * The Extra groups here, in LocationManualOpen and in InstallIntent hold the same four
         * strings, and both Component groups match too, so code reading an extra or component
         * entry finds the same names in each section.
         */
        interface GpsIntent{
            String section = "gps_intent";
            String action = "action";
            String open = "open";
            String close = "close";
            String type = "type";
            String control_type = "control_type";

            interface Extra{
                String section = "extra";
                String type = "type";
                String value = "value";
                String name = "name";
            }

            interface Component{
                String section = "component";
                String pkg = "pkg";
                String cls = "cls";
                String enable = "enable";
            }
        }
        interface LocationManualOpen{
            String section = "location_manual_open";
            String action = "action";
            String open = "open";
            String close = "close";
            String enable = "enable";

            interface Extra{
                String section = "extra";
                String type = "type";
                String value = "value";
                String name = "name";
            }

        }
        interface MainBack{
            /**
             * action is its only key besides section; GpsIntent, LocationManualOpen, InstallIntent
             * and SystemSetting also use "action".
             */
            String section = "main_back";
            String action = "action";

        }
        interface InstallIntent{
            String section = "install_intent";
            String action = "action";
            String data = "data";
            String type = "type";
            /**
             * Its own key, "data_and_type", sits alongside the separate data and type keys, so it
             * never matches either of them.
             */
            String dataAndType = "data_and_type";
            String process = "process";
            String install_type = "install_type";
            String addFlags = "add_flags";


            interface Extra{
                String section = "extra";
                String type = "type";
                String value = "value";
                String name = "name";
            }

            interface Component{
                String section = "component";
                String pkg = "pkg";
                String cls = "cls";
                String enable = "enable";
            }
        }
        /**
         * Component settings here are flat keys, component_pkg and component_cls, instead of a
         * nested Component group with pkg and cls as in GpsIntent and InstallIntent.
         */
        interface SystemSetting{
            String section = "system_setting";
            String flag = "flag";
            String clickable = "clickable";
            String componentPkg = "component_pkg";
            String componentCls = "component_cls";
            String action = "action";
            String category = "category";
            String enable = "enable";
        }
        interface NoSpeakAlarm{
            String section = "no_speak_alarm";
            String enabled = "enabled";
            String repeat = "repeat";
            String period_total_sec = "period_total_sec";
            String period_alarm_sec = "period_alarm_sec";
        }
        interface Mandown{
            String section = "mandown";
            String enable = "enable";
            String highThreshold = "high_threshold";
            /**
             * differentTime and waitTime carry the word millisecond only in their values,
             * "different_time_millisecond" and "wait_time_millisecond".
             */
            String differentTime = "different_time_millisecond";
            String lowThreshold = "low_threshold";
            String waitTime = "wait_time_millisecond";
            String fastMode = "fast_mode";
            String log = "log";
        }
        interface report{
            String section = "report";
            String enabled = "enabled";
        }
    }

    //录音引擎模式，dsp.oem_record_engine 的取值
    interface OEMRecordEngine{
        /**
         * These strings are values, not key names, unlike the groups above; "normal", "delay" and
         * "queue_delay" are all distinct.
         */
        String normal="normal";
        String delay="delay";
        String queue_delay="queue_delay";
    }

    /**
     * 输入框 的默认值
     */
    interface input{
        interface custom{
            String section = "custom";
            String join_prev_group = "join_prev_group";
            String join_next_group = "join_next_group";
        }
    }
}
