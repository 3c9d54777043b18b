/*
 * Holds the configuration key names that the class comment says every customized app build shares,
 * as string constants in one final class with no methods or state. Each value is spelled exactly
 * like its field name. Banner comments group the keys as static settings, resources, dynamic
 * settings, policies, test-build options and one LED entry. These are compile-time constant
 * Strings, so the Java compiler copies their text into every class that uses them, and a changed
 * value reaches those classes only when they are recompiled.
 */
package com.ixlanex.configuration.event;

/** 
 * 用于定制appkey，所有定制app统一使用以下key
 * */
public final class EchatCofigurationValue {
	
	/************************************************************静态配置********************************************************************************************/
	public static final String PARAMS_RECORD_AUDIO_ENGINE = "PARAMS_RECORD_AUDIO_ENGINE";

	/**
	 * Playback counterpart of PARAMS_RECORD_AUDIO_ENGINE just above; the two strings differ, so a
	 * setting stored under one key is never read through the other, and recording and playback
	 * engines are chosen independently.
	 */
	public static final String PARAMS_PLAY_AUDIO_ENGINE = "PARAMS_PLAY_AUDIO_ENGINE";

	/**
	 * Only the on/off switch for recording AGC; the level lives under the separate
	 * PARAMS_RECORD_AGC_LEVEL key further down, so turning AGC on and tuning its level are two
	 * distinct entries.
	 */
	public static final String PARAMS_RECORD_AGC_ENABLE = "PARAMS_RECORD_AGC_ENABLE";

	/**
	 * Switch for recording noise suppression, kept apart from PARAMS_RECORD_NOISE_LEVEL, which the
	 * code places in the playback group below even though its prefix and comment say recording.
	 */
	public static final String PARAMS_RECORD_NOISE_ENABLE = "PARAMS_RECORD_NOISE_ENABLE";

	/**
	 * Recording amplification key; PARAMS_PLAY_AMPRATE is its playback twin, and the two follow
	 * the same PARAMS_RECORD_ / PARAMS_PLAY_ prefix pattern as the AGC and noise keys.
	 */
	public static final String PARAMS_RECORD_AMPRATE = "PARAMS_RECORD_AMPRATE";

	/**
	 * Recording quality key, a separate entry from the recording codec, volume and frame-interval
	 * keys grouped under the later recording-parameters comment.
	 */
	public static final String PARAMS_RECORD_QUALITY = "PARAMS_RECORD_QUALITY";

	/**
	 * Switch for playback AGC; the matching strength is the separate PARAMS_PLAY_AGC_LEVEL key,
	 * which its inline comment describes as the limiter factor.
	 */
	public static final String PARAMS_PLAY_AGC_ENABLE = "PARAMS_PLAY_AGC_ENABLE";

	/**
	 * Playback noise-suppression switch, paired with PARAMS_PLAY_NOISE_LEVEL in the playback group
	 * below, which holds the level.
	 */
	public static final String PARAMS_PLAY_NOISE_ENABLE = "PARAMS_PLAY_NOISE_ENABLE";

	/**
	 * Playback amplification key, mirroring PARAMS_RECORD_AMPRATE for the playback path.
	 */
	public static final String PARAMS_PLAY_AMPRATE = "PARAMS_PLAY_AMPRATE";

	/**
	 * Playback watermark key in the static group; the policy group holds a separate
	 * IS_SUPPORT_WATERMARK_SETTING key, and the two are different strings.
	 */
	public static final String PARAMS_PLAY_WATERMARK = "PARAMS_PLAY_WATERMARK";

	/**
	 * Heartbeat setting key, declared among the audio keys in the static block although its name
	 * carries no RECORD or PLAY part.
	 */
	public static final String PARAMS_HEARTBEAT = "PARAMS_HEARTBEAT";

	// 测试版标示
	public static final String PARAMS_RECORD_PROBATION = "PARAMS_RECORD_PROBATION";

	/**
	 * ICCID switch for the account; it keeps the PARAMS_ prefix of the static block, unlike the
	 * LOGIN_ keys that follow it.
	 */
	public static final String PARAMS_ACCOUNT_ICCIDENABLE = "PARAMS_ACCOUNT_ICCIDENABLE";
	
	//用户登录模式
	public static final String LOGIN_MODE = "LOGIN_MODE";
	
	/**登录上下文信息*/
	public static final String LOGIN_CONTEXT = "LOGIN_CONTEXT";
	
	/**登录DNS*/
	public static final String LOGIN_DNS = "LOGIN_DNS";
	
	/**地图功能开关*/
	public static final String IS_SUPPORT_MAP_FUNCTION = "IS_SUPPORT_MAP_FUNCTION";
	
	/**日志写入文件开关*/
	public static final String LOG_WRITE_ENALBE = "LOG_WRITE_ENALBE";
	
	/**日志写入级别*/
	public static final String LOG_WRITE_LEVEL = "LOG_WRITE_LEVEL";
	
	/**录音AGC等级*/
	public static final String PARAMS_RECORD_AGC_LEVEL = "PARAMS_RECORD_AGC_LEVEL";	
	
	/**录音pcm文件保存*/
	public static final String PARAMS_RECORD_PCM_SAVE = "PARAMS_RECORD_PCM_SAVE";
	
	/**播放pcm文件保存*/
	public static final String PARAMS_PLAY_PCM_SAVE = "PARAMS_PLAY_PCM_SAVE";
	
	/**通话记录功能开关*/
	public static final String IS_SUPPORT_CALLHISTORY_FUCTION = "IS_SUPPORT_CALLHISTORY_FUCTION";
	
	/**消息记录功能开关*/
	public static final String IS_SUPPORT_MESSAGEHISTORY_FUCTION = "IS_SUPPORT_MESSAGEHISTORY_FUCTION";
	
	/**自动应答功能开关*/
	public static final String IS_SUPPORT_AUTORESPONSE_FUCTION = "IS_SUPPORT_AUTORESPONSE_FUCTION";
	
	/**单呼应答功能开关*/
	public static final String IS_SUPPORT_SINGLECALLRESPONSE_FUCTION = "IS_SUPPORT_SINGLECALLRESPONSE_FUCTION";
	
	/**登录设置功能开关*/
	public static final String IS_SUPPORT_LOGIN_SET = "IS_SUPPORT_LOGIN_SET";
	
	/**显示语言设置*/
	public static final String LANGUAGE_SHOW_SET = "LANGUAGE_SHOW_SET";
	
	/**语音播报语言设置*/
	public static final String LANGUAGE_TTS_SET = "LANGUAGE_TTS_SET";
	
	/**登录方式设置*/
	public static final String IS_SUPPORT_LOGIN_WAY = "IS_SUPPORT_LOGIN_WAY";
	
	/**切换分组模式*/
	public static final String CHANGGROUP_MODE = "CHANGGROUP_MODE";
	
	/**临时分组解散时间*/
	public static final String TIME_TEMPGROUP_DISSOLVE = "TIME_TEMPGROUP_DISSOLVE";
	
	/**临时分组解散开关*/
	public static final String TIME_TEMPGROUP_DISSOLVE_ENABLE = "TIME_TEMPGROUP_DISSOLVE_ENABLE";
	
	/**临时分组离开时间*/
	public static final String TEMPGROUP_LEAVETIME = "TEMPGROUP_LEAVETIME";
	
	/**媒体服务支持开关*/
	public static final String IS_SUPPORT_MEDIA_SERVER = "IS_SUPPORT_MEDIA_SERVER";
	
	/**进入设置功能开关*/
	public static final String GOSETTING_FUCTION = "GOSETTING_FUCTION";
	
	/**自定义键值文本支持*/
	public static final String KEY_JSON = "KEY_JSON";
	
	/**录音相关参数*/
	public static final String PARAMS_RECORD_CODEC = "PARAMS_RECORD_CODEC"; // 录音编码方式

	/**
	 * Recording volume, declared on its own line next to PARAMS_RECORD_CODEC, which shares the
	 * block comment for recording parameters.
	 */
	public static final String PARAMS_RECORD_VOLUME = "PARAMS_RECORD_VOLUME"; // 录音音量值
	/**
	 * Key for the interval between sent recording frames, per its inline comment; the last of the
	 * three keys under the recording-parameters comment.
	 */
	public static final String PARAMS_RECORD_FOP = "PARAMS_RECORD_FOP"; // 录音帧发送间隔

	// 播放相关参数
	public static final String PARAMS_PLAY_AGC_LEVEL = "PARAMS_PLAY_AGC_LEVEL"; // 播放AGC压限幅因子
	/**
	 * Playback noise-suppression level, paired with the PARAMS_PLAY_NOISE_ENABLE switch declared
	 * earlier in the static block.
	 */
	public static final String PARAMS_PLAY_NOISE_LEVEL = "PARAMS_PLAY_NOISE_LEVEL"; // 播放降噪等级
	/**
	 * Recording noise level, placed in the playback group but named and commented for recording;
	 * it pairs with PARAMS_RECORD_NOISE_ENABLE, not with any PARAMS_PLAY_ key.
	 */
	public static final String PARAMS_RECORD_NOISE_LEVEL = "PARAMS_RECORD_NOISE_LEVEL"; // 录音降噪等级

	/**
	 * First of four PARAMS_TONE_ keys for sound effects; the inline comment calls it the
	 * compression ratio. These are separate from the TONE_*_ENABLE and TONE_*_FILE keys in the
	 * policy block, which switch or replace individual prompt sounds.
	 */
	public static final String PARAMS_TONE_RATE = "PARAMS_TONE_RATE"; // 音效压缩比
	/**
	 * Output volume for the sound effects, per its inline comment; unlike PARAMS_RECORD_VOLUME it
	 * refers to effect output rather than recording.
	 */
	public static final String PARAMS_TONE_VOLUME = "PARAMS_TONE_VOLUME"; // 音效输出音量值
	/**
	 * Threshold value for the sound effects, per its inline comment; it sits alongside the rate
	 * and volume keys of the same PARAMS_TONE_ group.
	 */
	public static final String PARAMS_TONE_LEVEL = "PARAMS_TONE_LEVEL"; // 音效门限值
	/**
	 * Sound-effect mode key, the last of the PARAMS_TONE_ group. Together with the three keys
	 * above, it is the only set in the static block that carries the PARAMS_TONE_ prefix.
	 */
	public static final String PARAMS_TONE_MODE = "PARAMS_TONE_MODE"; // 音效模式
	
	/** 按键按下延时讲话时间 */
	public static final String KEY_DOWN_DELAY_TIME = "KEY_DOWN_DELAY_TIME";
	
	
	/************************************************************资源********************************************************************************************/
	/**APP启动界面LOGO资源*/
	public static final String RESOURCE_APP_LOGO_PIC = "RESOURCE_APP_LOGO_PIC";
	
	/**登录界面起始图资源*/
	public static final String RESOURCE_APP_START_PIC = "RESOURCE_APP_START_PIC";
	
	/**Toolbar颜色变化开关*/
	public static final String TOOLBAR_COLOR_CHANGE_ENABLE = "TOOLBAR_COLOR_CHANGE_ENABLE";
	
	
	/****************************************************动态配置*************************************************************************************/
	/**升级协议提供方式*/
	public static final String UPGRADE_SCHEME_PROVIDER = "UPGRADE_SCHEME_PROVIDER";
	
	/**升级服务地址*/
	public static final String UPGRADE_IP = "UPGRADE_IP";
	
	/**升级包名*/
	public static final String UPGRADE_PACKAGE_NAME = "UPGRADE_PACKAGE_NAME";
	
	/**品牌*/
	public static final String UPGRADE_BRAND = "UPGRADE_BRAND";
	
	/**制造商*/
	public static final String UPGRADE_MANUFACTURER = "UPGRADE_MANUFACTURER";
	
	/**型号*/
	public static final String UPGRADE_MODEL = "UPGRADE_MODEL";
	
	
	/**产品信息*/
	public static final String UPGRADE_PRODUCT_INFO = "UPGRADE_PRODUCT_INFO";
	
	/**日志上传周期*/
	public static final String LOG_UPLOAD_PERIOD = "LOG_UPLOAD_PERIOD";
	
	/**报备信号、电量上报定时器开关*/
	public static final String BATTERY_SINGAL_REPORT_ENABLE = "BATTERY_SINGAL_REPORT_ENABLE";
	
	/**报备信号、电量上报定时器周期*/
	public static final String BATTERY_SINGAL_REPORT_PERIOD = "BATTERY_SINGAL_REPORT_PERIOD";
	
	/**GPS上报定时器开关*/
	public static final String GPS_REPORT_ENABLE = "GPS_REPORT_ENABLE";
	
	/**GPS上报定时器周期*/
	public static final String GPS_REPORT_PERIOD = "GPS_REPORT_PERIOD";
	
	/**GPS定位模式*/
	public static final String GPS_LOCATE_TYPE = "GPS_LOCATE_TYPE";
	
	/**GPS设备开关*/
	public static final String GPS_MACHINE_ENABLE = "GPS_MACHINE_ENABLE";
	
	/******************************************************策略********************************************************************************************************/
	/**是否上电自启动*/
	public static final String BOOT_START_ENABLE = "BOOT_START_ENABLE";
	
	/**是否安装*/
	public static final String INSTALL_FUCTION = "INSTALL_FUCTION";
	
	/**是否后台运行*/
	public static final String BACK_HOMEPAGE_FUCTION = "BACK_HOMEPAGE_FUCTION";
	
	/**是否后台运行*/
	public static final String BACK_HOMEPAGE_ENABLE = "BACK_HOMEPAGE_ENABLE";
	
	/**是否支持视频会话功能*/
	public static final String VIDEO_SERVICE_ENABLE = "VIDEO_SERVICE_ENABLE";
	
	/**是否支持看护模式功能*/
	public static final String WATCH_SERVICE_ENABLE = "WATCH_SERVICE_ENABLE";
	
	/**是否支持分区功能*/
	public static final String IS_SUPPORT_REGION_FUCTION = "IS_SUPPORT_REGION_FUCTION";
	
	/**是否支持看护分组功能*/
	public static final String IS_SUPPORT_WATCHGROUP_FUCTION = "IS_SUPPORT_WATCHGROUP_FUCTION";
	
	/**是否支持旋钮切换分组*/
	public static final String IS_SUPPORT_KNOB_CHANGEGROUP = "IS_SUPPORT_KNOB_CHANGEGROUP";
	
	/**语音播报开关*/
	public static final String TTS_ENABLE = "TTS_ENABLE";
	
	/**自动接听开关*/
	public static final String AUTOANSWER_ENABLE = "AUTOANSWER_ENABLE";
	
	/**APP启动播报内容*/
	public static final String TTS_APP_START_BROADCAST = "TTS_APP_START_BROADCAST";
	
	/**闪光灯开关*/
	public static final String FLASHING_LIGHT_ENABLE = "FLASHING_LIGHT_ENABLE";
	
	/**广播接收服务开关*/
	public static final String BROADCAST_RECEIVE_SERVICE_ENABLE = "BROADCAST_RECEIVE_SERVICE_ENABLE";
	
	/**发送端屏幕显示开关配置*/
	public static final String IS_SUPPORT_SEND_SCREEN_ON = "IS_SUPPORT_SEND_SCREEN_ON";
	
	/**接收端屏幕亮起开关*/
	public static final String IS_SUPPORT_RECEIVER_SCREEN_ON = "IS_SUPPORT_RECEIVER_SCREEN_ON";
	
	/**发送指示灯开关*/
	public static final String SEND_LIGHT_ENABLE = "SEND_LIGHT_ENABLE";
	
	/**接收指示灯开关*/
	public static final String RECEIVER_LIGHT_ENABLE = "RECEIVER_LIGHT_ENABLE";
	
	/**电话呼叫开关*/
	public static final String PHONE_CALL_ENALBE = "PHONE_CALL_ENALBE";
	
	/**SOS应用及相关项*/
	public static final String SOS_ENABLE = "SOS_ENABLE";
	
	/**PTT自定义显示开关*/
	public static final String PTT_CUSTOM_SHOW_ENABLE = "PTT_CUSTOM_SHOW_ENABLE";
	
	/**定制sos资源开关*/
	public static final String SOS_TONE_ENABLE = "SOS_TONE_ENABLE";
	
	/**定制sos提示音——上传成功*/
	public static final String SOS_TONE_SEND_SUCCESS_FILE = "SOS_TONE_SEND_SUCCESS_FILE";
	
	/**定制sos提示音——收到*/
	public static final String SOS_TONE_RECI_FILE = "SOS_TONE_RECI_FILE";
	
	/**调度项开关*/
	public static final String IS_SUPPORT_DISPATCHER_FUNCTION = "IS_SUPPORT_DISPATCHER_FUNCTION";
	
	/**单呼调度开关*/
	public static final String SINGLECALL_DISPATCHER_ENALBE = "SINGLECALL_DISPATCHER_ENALBE";
	
	/**是否支持单呼调度*/
	public static final String IS_SUPPORT_SINGLECALL_DISPATCHER = "IS_SUPPORT_SINGLECALL_DISPATCHER";
	
	/**振动开关*/
	public static final String VIBRATE_ENABLE = "VIBRATE_ENABLE";
	
	/**来电提示音开关*/
	public static final String TONE_INCOMING_ENABLE = "TONE_INCOMING_ENABLE";
	
	/**来话提示音定制*/
	public static final String TONE_INCOMING_FILE = "TONE_INCOMING_FILE";
	
	/**消息提示音开关*/
	public static final String TONE_MSG_ENABLE = "TONE_MSG_ENABLE";
	
	/**消息提示音定制*/
	public static final String TONE_MSG_FILE = "TONE_MSG_FILE";
	
	/**禁止发言提示音开关*/
	public static final String TONE_LOST_MIC_ENABLE = "TONE_LOST_MIC_ENABLE";
	
	/**禁止发言提示音定制*/
	public static final String TONE_LOST_MIC_FILE = "TONE_LOST_MIC_FILE";
	
	/**讲话提示音开关*/
	public static final String TONE_START_SPEAK_ENABLE = "TONE_START_SPEAK_ENABLE";
	
	/**讲话提示音定制*/
	public static final String TONE_START_SPEAK_FILE = "TONE_START_SPEAK_FILE";
	
	/**讲话结束提示音开关*/
	public static final String TONE_STOP_SPEAK_ENABLE = "TONE_STOP_SPEAK_ENABLE";
	
	/**讲话结束提示音定制*/
	public static final String TONE_STOP_SPEAK_FILE = "TONE_STOP_SPEAK_FILE";
	
	/**等待发言提示音开关*/
	public static final String TONE_WAITTING_ENABLE = "TONE_WAITTING_ENABLE";
	
	/**等待发言音定制*/
	public static final String TONE_WAITTING_FILE = "TONE_WAITTING_FILE";
	
	/**个呼对话提示音开关*/
	public static final String TONE_TALK_PROCEED_ENABLE = "TONE_TALK_PROCEED_ENABLE";
	
	/**个呼对话音定制*/
	public static final String TONE_TALK_PROCEED_FILE = "TONE_TALK_PROCEED_FILE";
	
	/**音量增加按键提示音开关*/
	public static final String TONE_UP_ENABLE = "TONE_UP_ENABLE";
	
	/**音量减小按键提示音开关*/
	public static final String TONE_DOWN_ENABLE = "TONE_DOWN_ENABLE";
	
	/**错误提示音开关*/
	public static final String TONE_ERROR_ENABLE = "TONE_ERROR_ENABLE";
	
	/**音频播放模式*/
	public static final String AUDIOMANAGER_PLAY_MODE = "AUDIOMANAGER_PLAY_MODE";
	
	/**密码是否能够修改*/
	public static final String PASSWORD_MODIFY_ENABLE = "PASSWORD_MODIFY_ENABLE";
	
	/**是否支持免打扰模式*/
	public static final String IS_SUPPORT_NODISTURB_FUCTION = "IS_SUPPORT_NODISTURB_FUCTION";
	
	/**记录消息*/
	public static final String IS_SUPPORT_RECORD_MESSAGE_FUCTION = "IS_SUPPORT_RECORD_MESSAGE_FUCTION";
	
	/**添加水印*/
	public static final String IS_SUPPORT_WATERMARK_SETTING = "IS_SUPPORT_WATERMARK_SETTING";
	
	/**亮屏设置*/
	public static final String IS_SUPPORT_SETTING_LIGHTSCREEN = "IS_SUPPORT_SETTING_LIGHTSCREEN";
	
	/**免打扰开关*/
	public static final String NODISTURB_ENABLE = "NODISTURB_ENABLE";
	
	/**摄像头数据上报品质开关*/
	public static final String CAMERA_RECORD_QUALITY_ENABLE = "CAMERA_RECORD_QUALITY_ENABLE";
	
	/**摄像头数据上报分辨率高*/
	public static final String CAMERA_RECORD_DENSITY_HIGH = "CAMERA_RECORD_DENSITY_HIGH";
	
	/**摄像头数据上报分辨率宽*/
	public static final String CAMERA_RECORD_DENSITY_WIDTH = "CAMERA_RECORD_DENSITY_WIDTH";
	
	/**摄像头数据上报分辨率开关*/
	public static final String CAMERA_RECORD_DENSITY_ENABLE = "CAMERA_RECORD_DENSITY_ENABLE";
	
	/**摄像头存在开关*/
	public static final String CAMERA_EXIST_ENABLE = "CAMERA_EXIST_ENABLE";
	
	
	/*********************************以下为测试版配置***********************************/
	/**测试服务信息*/
	public static final String TEST_SERVER_INFO = "TEST_SERVER_INFO";
	
	/**测试版工厂模式*/
	public static final String TEST_FACTORY_MODE_ENABLE = "TEST_FACTORY_MODE_ENABLE";
	
	/**记录登录信息*/
	public static final String TEST_LOGIN_INFO_ENABLE = "TEST_LOGIN_INFO_ENABLE";
	
	/**记录加入分组信息*/
	public static final String TEST_JOINGROUP_INFO_ENABLE = "TEST_JOINGROUP_INFO_ENABLE";
	
	/**记录没有声音丢包*/
	public static final String TEST_NOSOUND_INFO_ENABLE = "TEST_NOSOUND_INFO_ENABLE";
	
	/**记录断网重连*/
	public static final String TEST_RECONNECT_INFO_ENABLE = "TEST_RECONNECT_INFO_ENABLE";
	
	/**记录语音提示音丢失*/
	public static final String TEST_VOICE_LOST_INFO_ENABLE = "TEST_VOICE_LOST_INFO_ENABLE";
	
	
	/*********************************LED配置***********************************/
	public static final String LED_JSON = "LED_JSON";
}
