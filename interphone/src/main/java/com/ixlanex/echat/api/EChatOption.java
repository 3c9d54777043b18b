/*
 * Holds the SDK configuration for the intercom service: role, audio stream type, TTS and tone
 * volumes, audio server lookup, notification appearance, group joining, heartbeat, dispatch
 * reporting and a free-form key/value map. Most setters return this, so calls can be chained. Many
 * fields are static even though their setters are instance methods, so writing them through any
 * EChatOption changes the value every instance and every static getter sees. Instance fields, in
 * contrast, belong to the one object passed around. Values are only stored here; nothing checks
 * their range.
 */
package com.ixlanex.echat.api;

import android.content.Intent;

import com.ixlanex.echat.hal.manager.ToneManager;

import java.util.HashMap;
import java.util.Locale;

/**
 * 配置参数设置类
 */
public class EChatOption {
	// 默认0是对讲模式，1是会议模式
	private int role = 0;
	/**
	 * Static with no initializer, so it reads 0 until setStreamType writes it; getAudioStreamtype
	 * serves it to callers that have no instance.
	 */
	private static int mStreamType;
	// 是否TTS播放，默认false
	static boolean isTtsOn = false;
	// 播放TTS时的音量
	private static String ttsVolume = "0.2";
	// 播放音调的音量
	private static float toneVolume = 0.1f;
	// 播放的语言
	private static Locale locale = Locale.ENGLISH;
	// 是否自定义声音服务器，true是通过某个网址去获取服务器，false是启用sdk内的
	private boolean audioServerCustom = false;
	//音频服务器路径
	private String audioServerContext = "";
	// 自定义声音中，获取声音服务器地址的网址context
	private String audioServerDns = "";
	// 程序后台通知栏显示的图标
	private int appIcon = android.R.drawable.ic_notification_overlay;
	// 程序后台通知栏显示的单位名称
	private int noticeTitleRes = android.R.string.unknownName;
	// 点击通知栏跳转的intent
	private Intent noticeIntent = new Intent();
	/**
	 * Starts at -1 and is only stored and returned; nothing in this class gives it a meaning.
	 */
	private int noticeDefaule = -1;
	// 是否加入默认话组
	private boolean isJoinDefaultGroup = true;
	/**
	 * Defaults to false; unlike most setters, its setter returns void and cannot be chained.
	 */
	private boolean isJoinLastGroup = false;
	// 是否开启高质量
	private boolean isHighQuality = false;
	// 是否使用cpu锁
	private boolean useCPULock = true;
	// 心跳间隔时间
	private int heartbeatTime = 4;
	// 离开临时话组时间
	private static long autoLeaveTempGroupTime = 60 * 1000;
	// 是否显示通知栏alert
	private static boolean isShowNotification = true;
	// 会议模式发言时 是否开启单呼后超过单呼时间就解散的处理
	private static volatile boolean isStartSingleCallDissolve = true;
	// 是否开启进程假死动态唤醒，默认false 不开启，true 开启
	private static boolean isStartDynamicSleep = false;
	// 是否开启分组信息推送
	private static boolean isDispatchInfoEnable = false;
	// 分组信息包上报周期
	private int dispatchInfoTimePeriod = 300;
	// TTS引擎包名
	private String TTSEnginePackage = "";
	// 网络质量评估是否开启,默认false关闭
	private boolean isNetQualityEstimateOpen = false;

	/**
	 * An anonymous subclass that overrides nothing, so it keeps ToneManager's own behaviour until
	 * setToneManager replaces it.
	 */
	private ToneManager mToneManager = new ToneManager() {

	};

	/**
	 * Static accessor for a field declared further down; Java allows this because static fields
	 * are initialized before any call can reach it.
	 */
	public static float getTonePlayRate() {
		return tonePlayRate;
	}

	public static void setTonePlayRate(float tonePlayRate) {
		EChatOption.tonePlayRate = tonePlayRate;
	}

	/**
	 * Defaults to 1.0; being static, one rate is shared by all instances.
	 */
	private static float tonePlayRate = 1.0f;

	/**
	 * Backs put and get for settings without a dedicated field; it is not synchronized.
	 */
	private HashMap<String, Object> data = new HashMap<String, Object>();

	public static Locale getLocale() {
		return locale;
	}

	public static void setLocale(Locale locale) {
		EChatOption.locale = locale;
	}

	public boolean isNetQualityEstimateOpen() {
		return isNetQualityEstimateOpen;
	}

	public void setNetQualityEstimateOpen(boolean isNetQualityEstimateOpen) {
		this.isNetQualityEstimateOpen = isNetQualityEstimateOpen;
	}

	public static boolean isIsShowNotification() {
		return isShowNotification;
	}

	/**
	 * Instance method writing a static field, so the last call on any instance wins for the whole
	 * process.
	 */
	public void setIsShowNotification(boolean isShowNotification) {
		EChatOption.isShowNotification = isShowNotification;
	}

	public static long getAutoLeaveTempGroupTime() {
		return autoLeaveTempGroupTime;
	}

	public void setAutoLeaveTempGroupTime(long autoLeaveTempGroupTime) {
		// The default is 60 * 1000 = 60000; the value is stored unchecked, so zero or negative
		// values are kept as given.
		EChatOption.autoLeaveTempGroupTime = autoLeaveTempGroupTime;
	}

	public static boolean isIsStartSingleCallDissolve() {
		return isStartSingleCallDissolve;
	}

	/**
	 * Only this flag is volatile, so a write here is seen at once by other threads reading
	 * isIsStartSingleCallDissolve.
	 */
	public void setIsStartSingleCallDissolve(boolean isStartSingleCallDissolve) {
		EChatOption.isStartSingleCallDissolve = isStartSingleCallDissolve;
	}

	public static boolean isIsStartDynamicSleep() {
		return isStartDynamicSleep;
	}

	public void setIsStartDynamicSleep(boolean isStartDynamicSleep) {
		EChatOption.isStartDynamicSleep = isStartDynamicSleep;
	}

	public static boolean isDispatchInfoEnable() {
		return isDispatchInfoEnable;
	}

	public void setDispatchInfoEnable(boolean isDispatchInfoEnable) {
		EChatOption.isDispatchInfoEnable = isDispatchInfoEnable;
	}

	public int getDispatchInfoTime() {
		return dispatchInfoTimePeriod;
	}

	public void setDispatchInfoTime(int dispatchInfoTimePeriod) {
		this.dispatchInfoTimePeriod = dispatchInfoTimePeriod;
	}

	public static float getToneVolume() {
		return toneVolume;
	}

	public void setToneVolume(float toneVolume) {
		EChatOption.toneVolume = toneVolume;
	}

	public int getHeartbeatTime() {
		return heartbeatTime;
	}
	/**
	 * 设置心跳时间间隔，默认是4
	 * @param heartbeatTime
	 * @return
	 */
	public EChatOption setHeartbeatTime(int heartbeatTime) {
		// Stored unchecked; the default is 4.
		this.heartbeatTime = heartbeatTime;
		return this;
	}
	
	public static int getAudioStreamtype() {
		return mStreamType;
	}
	/**
	 * 设置音频播放的声音类型
	 * @param streamType
	 * @return
	 */
	public EChatOption setStreamType(int streamType) {
		// Writes the shared static field, so the returned instance is only for chaining.
		mStreamType = streamType;
		return this;
	}
	
	public static String getTtsVolume() {
		return ttsVolume;
	}
	
	/**
	 * Kept as text (default "0.2") and returned unchanged; nothing here parses or bounds it.
	 */
	public EChatOption setTtsVolume(String ttsVolume) {
		EChatOption.ttsVolume = ttsVolume;
		return this;
	}

	/**
	 * Returns false no matter what setUseCPULock stored; the stored flag is read through
	 * useCPULock().
	 */
	public boolean isUseCPULock() {
		return false;
	}

	public EChatOption setUseCPULock(boolean useCPULock) {
		this.useCPULock = useCPULock;
		return this;
	}

	public boolean useCPULock() {
		return useCPULock;
	}

	public String getTTSEnginePackage() {
		return TTSEnginePackage;
	}

	public void setTTSEnginePackage(String packageName) {
		TTSEnginePackage = packageName;
	}

	public ToneManager getToneManager() {
		return mToneManager;
	}

	public EChatOption setToneManager(ToneManager mToneManager) {
		this.mToneManager = mToneManager;
		return this;
	}

	public String getAudioServerContext() {
		return audioServerContext;
	}

	public EChatOption setAudioServerContext(String audioServerContext) {
		this.audioServerContext = audioServerContext;
		return this;
	}

	public int getNoticeTitleRes() {
		return noticeTitleRes;
	}

	public EChatOption setNoticeTitleRes(int noticeTitleRes) {
		this.noticeTitleRes = noticeTitleRes;
		return this;
	}

	public Intent getNoticeIntent() {
		return noticeIntent;
	}

	public EChatOption setNoticeIntent(Intent noticeIntent) {
		this.noticeIntent = noticeIntent;
		return this;
	}

	public int getNoticeDefaule() {
		return noticeDefaule;
	}

	public EChatOption setNoticeDefaule(int noticeDefaule) {
		this.noticeDefaule = noticeDefaule;
		return this;
	}

	public int getAppIcon() {
		return appIcon;
	}

	public EChatOption setAppIcon(int appIcon) {
		this.appIcon = appIcon;
		return this;
	}

	public int getRole() {
		return role;
	}

	public EChatOption setRole(int role) {
		this.role = role;
		return this;
	}

	public String getAudioServerDns() {
		return audioServerDns;
	}

	public EChatOption setAudioServerDns(String audioServerDns) {
		this.audioServerDns = audioServerDns;
		return this;
	}

	public boolean isAudioServerCustom() {
		return audioServerCustom;
	}

	public EChatOption setAudioServerCustom(boolean isCustom) {
		this.audioServerCustom = isCustom;
		return this;
	}

	/**
	 * 添加剩余配置项的接口
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	public EChatOption put(String key, Object value) {
		// First write wins: put("k", 1) then put("k", 2) leaves 1, so to change an entry there is
		// no path through this method.
		if (!data.containsKey(key)) {
			data.put(key, value);
		}
		return this;
	}

	/**
	 * 获取剩余配置项的接口
	 * 
	 * @param key
	 * @return
	 */
	public Object get(String key) {
		// Returns null both for a missing key and for a key stored with a null value, so callers
		// cannot tell the two apart.
		if (data.containsKey(key)) {
			return data.get(key);
		}
		return null;
	}

	public EChatOption setJoinDefaultGroup(boolean isJoinDefaultGroup) {
		this.isJoinDefaultGroup = isJoinDefaultGroup;
		return this;
	}

	/**
	 * 是否加入默认话组
	 * 
	 * @return
	 */
	public boolean isJoinDefaultGroup() {
		return isJoinDefaultGroup;
	}

	public boolean isJoinLastGroup() {
		return isJoinLastGroup;
	}

	public void setJoinLastGroup(boolean isJoinLastGroup) {
		this.isJoinLastGroup = isJoinLastGroup;
	}

	/**
	 * 设置休眠策略
	 * 
	 * @param isHighQuality
	 *            true是高质量模式，false是省电模式，默认false。
	 */
	public EChatOption setSleepStrategy(boolean isHighQuality) {
		// The flag chooses between high-quality and power-saving sleep and is read back through
		// isHighQuality.
		this.isHighQuality = isHighQuality;
		return this;
	}

	public boolean isHighQuality() {
		return isHighQuality;
	}

	public boolean isTtsOn() {
		return isTtsOn;
	}

	/**
	 * Writes the package-visible static flag, so other classes in this package that read isTtsOn
	 * directly see the change.
	 */
	public EChatOption setTtsOn(boolean isTtsOn) {
		EChatOption.isTtsOn = isTtsOn;
		return this;
	}



}
