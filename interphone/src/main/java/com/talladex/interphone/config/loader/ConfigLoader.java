/*
 * Resolves each setting of the intercom client from up to three sources and returns one value per
 * call. Most getters read a key through the inherited getConfigProperties and treat a null or
 * empty result as unset. The audio and server-address settings first check a manual override held
 * by LocalConfigHelper or AppStore, then the config key, then the per-device defaults reached
 * through DeviceManager. Boolean switches compare the stored string with ON, and most setters
 * write ON or OFF under the same key their getter reads. Most branches log which source won, and
 * callers reach the class through the shared instance returned by get().
 */
package com.talladex.interphone.config.loader;

import android.text.TextUtils;

import com.galdetia.pocapi.location.util.LocationUtil;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.home.help.DeviceManager;
import com.talladex.interphone.home.help.LocalConfigHelper;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.SPUtils;

/**
 * 设备参数配置项
 */
public class ConfigLoader extends BaseLoader {
    /**
     * ON, "1", is the only string the boolean getters accept as true; any other non-empty value,
     * such as "true", " 1" or "0", reads as false.
     */
    public static final String ON = "1";
    /**
     * OFF is written by the setters for a false switch; no getter compares against it, they only
     * test for ON.
     */
    public static final String OFF = "0";

    /**
     * Shared by nearly all log calls here so the chosen source of each setting can be followed
     * under one filter; getGpsLocateType logs under its own tag instead.
     */
    private static final String TAG = "ENV_CONFIG_TAG";

    /**
     * Created once when the class is first loaded; this class declares no instance fields, so the
     * values it returns live in the stores it reads.
     */
    private static ConfigLoader configLoader = new ConfigLoader();

    /**
     * Returns the same instance on every call; no lazy creation or locking is needed because the
     * static initializer already built it.
     */
    public static ConfigLoader get() {
        return configLoader;
    }

    /**
     * 获取当前登录方式
     *
     * @return 0：终端类型登录     1：终端手机卡登录
     */
    public String getLoginMode() {
        // A non-empty config value is returned as is and unvalidated, so a value other than "0" or
        // "1" passes straight to the caller.
        String loginMode = getConfigProperties("LOGIN_MODE");
        if (!TextUtils.isEmpty(loginMode)) {
            RLog.d(TAG, "登录方式", "配置", loginMode);
            return loginMode;
        } else {
            RLog.d(TAG, "登录方式app");
            // With no config value the device profile decides: IMEI login maps to ON ("1") and
            // anything else to OFF ("0"), matching the codes in the doc comment.
            return DeviceManager.get().getDevice().isImeiLogin() ? ON : OFF;
        }
    }

    /**
     * 设置当前登录方式
     *
     * @param isImeiLogin 0：终端类型登录     1：终端手机卡登录
     */
    public void setLoginMode(String isImeiLogin) {
        RLog.d(TAG, "写入登录方式", isImeiLogin);
        // The string is stored unchecked under the key getLoginMode reads; if it reads back null
        // or empty, getLoginMode falls back to the device profile, because TextUtils.isEmpty
        // treats both as unset.
        writeConfigProperties("LOGIN_MODE", isImeiLogin);
    }

    /**
     * 获取登录context：app手动修改 > 配置文件 > app内置
     *
     * @return
     */
    public String getLoginContext() {
        // Priority is the manual app override, then the config key, then the hard-coded default;
        // the first non-empty value ends the search and later sources are not read.
        String loginContext = AppStore.getServerContext();
        if (!TextUtils.isEmpty(loginContext)) {
            RLog.d(TAG, "context", "使用app手动修改", loginContext);
            return loginContext;
        }

        loginContext = getConfigProperties("LOGIN_CONTEXT");
        if (!TextUtils.isEmpty(loginContext)) {
            RLog.d(TAG, "context", "使用配置文件", loginContext);
            return loginContext;
        } else {
            // Hard-coded last resort, used only when both the app override and the config key are
            // null or empty.
            loginContext = "show";
            RLog.d(TAG, "context", "使用app内置", loginContext);
            return loginContext;
        }
    }

    /**
     * Same three-step order as getLoginContext, applied to the server address in host:port form;
     * an empty AppStore value and an empty LOGIN_DNS key together give the built-in address below.
     */
    public String getLoginDns() {
        String loginDns = AppStore.getServerDNS();
        if (!TextUtils.isEmpty(loginDns)) {
            RLog.d(TAG, "dns", "使用app手动修改", loginDns);
            return loginDns;
        }

        loginDns = getConfigProperties("LOGIN_DNS");
        if (!TextUtils.isEmpty(loginDns)) {
            RLog.d(TAG, "dns", "使用配置文件", loginDns);
            return loginDns;
        } else {
            // Built-in host:port fallback, returned only when neither the override nor the config
            // supplies an address.
            loginDns = "203.0.113.10:10200";
            RLog.d(TAG, "dns", "使用app内置", loginDns);
            return loginDns;
        }
    }

    /**
     * 编码方式
     *
     * @return
     */
    public String getParamsRecordCodec() {
        // The manual value from LocalConfigHelper is checked first, so a local change overrides
        // the config file; only a null or empty manual value lets the config key, and after it the
        // device profile, decide.
        String recordCodec = LocalConfigHelper.getRecordCodec();
        if (!TextUtils.isEmpty(recordCodec)) {
            RLog.d(TAG, "编码方式RecordCodec", "手动配置", recordCodec);
            return recordCodec;
        } else {
            recordCodec = getConfigProperties("PARAMS_RECORD_CODEC");
            if (!TextUtils.isEmpty(recordCodec)) {
                RLog.d(TAG, "编码方式RecordCodec", "配置文件", recordCodec);
                return recordCodec;
            } else {
                // The device profile value is returned unchecked, so it may itself be null or
                // empty; no further default applies.
                recordCodec = DeviceManager.get().getDevice().getRecordCodec();
                RLog.d(TAG, "编码方式RecordCodec", "app内置", recordCodec);
                return recordCodec;
            }
        }

    }

    /**
     * 包帧数
     *
     * @return
     */
    public String getParamsRecordFop() {
        // Frames per packet, resolved in the same manual, config, device order; the value stays a
        // string and the caller parses it.
        String fop = LocalConfigHelper.getRecordFop();
        if (!TextUtils.isEmpty(fop)) {
            RLog.d(TAG, "包帧数fop", "手动配置", fop);
            return fop;
        } else {
            fop = getConfigProperties("PARAMS_RECORD_FOP");
            if (!TextUtils.isEmpty(fop)) {
                RLog.d(TAG, "包帧数fop", "配置文件", fop);
                return fop;
            } else {
                fop = DeviceManager.get().getDevice().getRecordFop();
                RLog.d(TAG, "包帧数fop", "app内置", fop);
                return fop;
            }
        }

    }

    /**
     * 是否震动
     *
     * @return
     */
    public boolean getVibrateEnable() {
        // Vibration defaults to on: a missing key gives true, while "0" or any value other than
        // exactly ON gives false.
        String vibrate = getConfigProperties("VIBRATE_ENABLE");
        if (!TextUtils.isEmpty(vibrate)) {
            RLog.d(TAG, "震动", "配置", vibrate);
            return vibrate.equals(ON);
        } else {
            RLog.d(TAG, "震动", "默认", true);
            return true;
        }

    }

    public void setVibrateEnable(boolean isvibrate) {
        RLog.d(TAG, "设置是否震动", isvibrate);
        // Writes ON or OFF so the value round-trips through getVibrateEnable: true is stored as
        // "1" and reads back as true.
        writeConfigProperties("VIBRATE_ENABLE", isvibrate ? ON : OFF);
    }

    /**
     * 播放模式
     *
     * @return
     */
    public String getAudiomanagerPlayMode() {
        // Play mode uses the same three-source order; with a manual "" and a config "2", "2" is
        // returned and the device profile is never asked.
        String mode = LocalConfigHelper.getPlayMode();
        if (!TextUtils.isEmpty(mode)) {
            RLog.d(TAG, "播放模式PlayMode", "手动配置", mode);
            return mode;
        } else {
            mode = getConfigProperties("AUDIOMANAGER_PLAY_MODE");
            if (!TextUtils.isEmpty(mode)) {
                RLog.d(TAG, "播放模式PlayMode", "配置文件", mode);
                return mode;
            } else {
                mode = DeviceManager.get().getDevice().getPlayMode();
                RLog.d(TAG, "播放模式PlayMode", "app内置", mode);
                return mode;
            }
        }

    }

    /**
     * 电话时是否可对讲
     *
     * @return
     */
    public boolean getPhoneCallEnalbe() {
        // Unlike most switches here this one defaults to false, so it stays off unless the key
        // holds exactly ON.
        String phoneCallEnalbe = getConfigProperties("PHONE_CALL_ENALBE");
        if (!TextUtils.isEmpty(phoneCallEnalbe)) {
            RLog.d(TAG, "电话时是否可对讲", "配置", phoneCallEnalbe);
            return phoneCallEnalbe.equals(ON);
        } else {
            RLog.d(TAG, "电话时是否可对讲", "默认", false);
            return false;
        }
    }


    /**
     * 录制方式
     *
     * @return
     */
    public String getParamsRecordAudioEngine() {
        // Record engine: manual override, then PARAMS_RECORD_AUDIO_ENGINE, then the device
        // profile; the first non-empty string wins.
        String audioEngine = LocalConfigHelper.getRecordAudioEngine();
        if (!TextUtils.isEmpty(audioEngine)) {
            RLog.d(TAG, "录制方式AudioEngine", "手动配置", audioEngine);
            return audioEngine;
        } else {
            audioEngine = getConfigProperties("PARAMS_RECORD_AUDIO_ENGINE");
            if (!TextUtils.isEmpty(audioEngine)) {
                RLog.d(TAG, "录制方式AudioEngine", "配置文件", audioEngine);
                return audioEngine;
            } else {
                audioEngine = DeviceManager.get().getDevice().getRecordAudioEngine();
                RLog.d(TAG, "录制方式AudioEngine", "app内置", audioEngine);
                return audioEngine;
            }
        }

    }


    /**
     * 播放方式
     *
     * @return
     */
    public String getParamsPlayAudioEngine() {
        // Mirrors the record engine lookup but uses separate keys and profile getters, so record
        // and play engines can resolve to different values.
        String audioEngine = LocalConfigHelper.getPlayAudioEngine();
        if (!TextUtils.isEmpty(audioEngine)) {
            RLog.d(TAG, "播放方式AudioEngine", "手动配置", audioEngine);
            return audioEngine;
        } else {
            audioEngine = getConfigProperties("PARAMS_PLAY_AUDIO_ENGINE");
            if (!TextUtils.isEmpty(audioEngine)) {
                RLog.d(TAG, "播放方式AudioEngine", "配置文件", audioEngine);
                return audioEngine;
            } else {
                audioEngine = DeviceManager.get().getDevice().getPlayAudioEngine();
                RLog.d(TAG, "播放方式AudioEngine", "app内置", audioEngine);
                return audioEngine;
            }

        }

    }

    /**
     * 录音质量
     * @return
     */
    public String getParamsRecordQuality() {
        // Read from the config key only, with no manual or device fallback, so a missing key
        // reaches the caller as whatever getConfigProperties returns for it.
        String quality = getConfigProperties("PARAMS_RECORD_QUALITY");
        RLog.d(TAG,"录音质量",quality);
        return quality;
    }


    /**
     * 音频通道
     *
     * @return
     */
    public String getParamsRecordVolume() {
        // Resolved from LocalConfigHelper.getStremType, then the PARAMS_RECORD_VOLUME key, then
        // the device's getStremType, in that order.
        String volume = LocalConfigHelper.getStremType();
        if (!TextUtils.isEmpty(volume)) {
            RLog.d(TAG, "音频通道", "手动配置", volume);
            return volume;
        } else {
            volume = getConfigProperties("PARAMS_RECORD_VOLUME");
            if (!TextUtils.isEmpty(volume)) {
                RLog.d(TAG, "音频通道", "配置文件", volume);
                return volume;
            } else {
                volume = DeviceManager.get().getDevice().getStremType();
                RLog.d(TAG, "音频通道", "app内置", volume);
                return volume;
            }
        }
    }


    /**
     * 录制agc是否可用
     *
     * @return
     */
    public String getParamsRecordAgcEnable() {
        // Config only, with no fallback; the raw string is returned so the caller decides how to
        // read an absent or non-ON value.
        String recordAgcEnable = getConfigProperties("PARAMS_RECORD_AGC_ENABLE");
        RLog.d(TAG, "录制agc是否可用", recordAgcEnable);
        return recordAgcEnable;
    }

    /**
     * 播放agc是否可用
     *
     * @return
     */
    public String getParamsPlayAgcEnable() {
        // Unlike the record AGC switch, the play AGC switch also consults the manual override and
        // the device profile, so only the play side can be changed locally.
        String playAgcEnable = LocalConfigHelper.getPlayAgcEnable();
        if (!TextUtils.isEmpty(playAgcEnable)) {
            RLog.d(TAG, "播放agc是否可用", "手动配置", playAgcEnable);
            return playAgcEnable;
        } else {
            playAgcEnable = getConfigProperties("PARAMS_PLAY_AGC_ENABLE");
            if (!TextUtils.isEmpty(playAgcEnable)) {
                RLog.d(TAG, "播放agc是否可用", "配置文件", playAgcEnable);
                return playAgcEnable;
            } else {
                playAgcEnable = DeviceManager.get().getDevice().getPlayAgcenable();
                RLog.d(TAG, "播放agc是否可用", "app内置", playAgcEnable);
                return playAgcEnable;
            }
        }

    }

    /**
     * 录制agc等级
     *
     * @return
     */
    public String getParamsRecordAgcLevel() {
        // Config only, like the record AGC switch; no manual or device default applies.
        String recordAGCLevel = getConfigProperties("PARAMS_RECORD_AGC_LEVEL");
        RLog.d(TAG, "录制agc等级", recordAGCLevel);
        return recordAGCLevel;
    }

    /**
     * 播放agc等级
     *
     * @return
     */
    public String getParamsPlayAgcLevel() {
        // Play AGC level: manual override first, then PARAMS_PLAY_AGC_LEVEL, then the device
        // profile.
        String playAgcLevel = LocalConfigHelper.getPlayAgcLevel();
        if (!TextUtils.isEmpty(playAgcLevel)) {
            RLog.d(TAG, "播放agc等级", "手动配置", playAgcLevel);
            return playAgcLevel;
        } else {
            playAgcLevel = getConfigProperties("PARAMS_PLAY_AGC_LEVEL");
            if (!TextUtils.isEmpty(playAgcLevel)) {
                RLog.d(TAG, "播放agc等级", "配置文件", playAgcLevel);
                return playAgcLevel;
            } else {
                playAgcLevel = DeviceManager.get().getDevice().getPlayAgcLevel();
                RLog.d(TAG, "播放agc等级", "app内置", playAgcLevel);
                return playAgcLevel;
            }
        }

    }

    /**
     * 录制amprate
     *
     * @return
     */
    public String getParamsRecordAmprate() {
        // Config only; compare getParamsPlayAmprate, which has all three sources.
        String recordAmprate = getConfigProperties("PARAMS_RECORD_AMPRATE");
        RLog.d(TAG, "录制amprate", recordAmprate);
        return recordAmprate;
    }

    /**
     * 播放amprate
     *
     * @return
     */
    public String getParamsPlayAmprate() {
        // Play amprate: manual override, then the config key, then the device's getPlayAmpRate
        // value.
        String playAmprate = LocalConfigHelper.getPlayAmprate();
        if (!TextUtils.isEmpty(playAmprate)) {
            RLog.d(TAG, "播放amprate", "手动配置", playAmprate);
            return playAmprate;
        } else {
            playAmprate = getConfigProperties("PARAMS_PLAY_AMPRATE");
            if (!TextUtils.isEmpty(playAmprate)) {
                RLog.d(TAG, "播放amprate", "配置文件", playAmprate);
                return playAmprate;
            } else {
                playAmprate = DeviceManager.get().getDevice().getPlayAmpRate();
                RLog.d(TAG, "播放amprate", "app内置", playAmprate);
                return playAmprate;
            }
        }

    }

    /**
     * 录制降噪开关
     *
     * @return
     */
    public String getParamsRecordNoiseEnable() {
        // Config only; the raw string is returned and is not compared with ON here.
        String recordNoiseEnable = getConfigProperties("PARAMS_RECORD_NOISE_ENABLE");
        RLog.d(TAG, "录制降噪开关", recordNoiseEnable);
        return recordNoiseEnable;
    }

    /**
     * 播放降噪开关
     *
     * @return
     */
    public String getParamsPlayNoiseEnable() {
        // Config only, with the same raw-string contract as the record noise switch.
        String playNoiseEnable = getConfigProperties("PARAMS_PLAY_NOISE_ENABLE");
        RLog.d(TAG, "播放降噪开关", playNoiseEnable);
        return playNoiseEnable;
    }

    /**
     * 录制降噪等级
     *
     * @return
     */
    public String getParamsRecordNoiseLevel() {
        // The record noise level comes from the record NS policy getters in LocalConfigHelper and
        // the device profile, with the config key PARAMS_RECORD_NOISE_LEVEL between them.
        String recordNSPolicy = LocalConfigHelper.getRecordNSPolicy();
        if (!TextUtils.isEmpty(recordNSPolicy)) {
            RLog.d(TAG, "录制降噪等级", "手动配置", recordNSPolicy);
            return recordNSPolicy;
        } else {
            recordNSPolicy = getConfigProperties("PARAMS_RECORD_NOISE_LEVEL");
            if (!TextUtils.isEmpty(recordNSPolicy)) {
                RLog.d(TAG, "录制降噪等级", "配置文件", recordNSPolicy);
                return recordNSPolicy;
            } else {
                recordNSPolicy = DeviceManager.get().getDevice().getRecordNSPolicy();
                RLog.d(TAG, "录制降噪等级", "app内置", recordNSPolicy);
                return recordNSPolicy;
            }
        }

    }

    /**
     * 播放降噪等级
     *
     * @return
     */
    public String getParamsPlayNoiseLevel() {
        // Same three-source order as the record noise level, using the play NS policy getters and
        // the PARAMS_PLAY_NOISE_LEVEL key.
        String playNSPolicy = LocalConfigHelper.getPlayNSPolicy();
        if (!TextUtils.isEmpty(playNSPolicy)) {
            RLog.d(TAG, "播放降噪等级", "手动配置", playNSPolicy);
            return playNSPolicy;
        } else {
            playNSPolicy = getConfigProperties("PARAMS_PLAY_NOISE_LEVEL");
            if (!TextUtils.isEmpty(playNSPolicy)) {
                RLog.d(TAG, "播放降噪等级", "配置文件", playNSPolicy);
                return playNSPolicy;
            } else {
                playNSPolicy = DeviceManager.get().getDevice().getPlayNSPolicy();
                RLog.d(TAG, "播放降噪等级", "app内置", playNSPolicy);
                return playNSPolicy;
            }
        }

    }

    /**
     * 播放缓存
     *
     * @return
     */
    public String getParamsPlayWatermark() {
        // Config only; the play buffer value is returned as a raw string for the caller to parse.
        String playWatermark = getConfigProperties("PARAMS_PLAY_WATERMARK");
        RLog.d(TAG, "播放缓存", playWatermark);
        return playWatermark;
    }

    /**
     * 保存原始录音文件
     *
     * @return
     */
    public String getParamsRecordPcmSave() {
        // Config only; the caller decides what the raw value means for saving recorded PCM.
        String recodePCMSave = getConfigProperties("PARAMS_RECORD_PCM_SAVE");
        RLog.d(TAG, "保存原始录音文件", recodePCMSave);
        return recodePCMSave;
    }

    /**
     * 保存原始播放文件
     *
     * @return
     */
    public String getParamsPlayPcmSave() {
        // Config only, matching the record PCM save switch.
        String playPCMSave = getConfigProperties("PARAMS_PLAY_PCM_SAVE");
        RLog.d(TAG, "保存原始播放文件", playPCMSave);
        return playPCMSave;
    }


    /**
     * 录制丢帧数
     *
     * @return
     */
    public String getParamsRecordProbation() {
        // Frames to drop on record: manual value, then the config key, then the device profile.
        String probation = LocalConfigHelper.getProbation();
        if (!TextUtils.isEmpty(probation)) {
            RLog.d(TAG, "录制丢帧数", "手动配置", probation);
            return probation;
        } else {
            probation = getConfigProperties("PARAMS_RECORD_PROBATION");
            if (!TextUtils.isEmpty(probation)) {
                RLog.d(TAG, "录制丢帧数", "配置文件", probation);
                return probation;
            } else {
                probation = DeviceManager.get().getDevice().getProbation();
                RLog.d(TAG, "录制丢帧数", "app内置", probation);
                return probation;
            }
        }

    }


    /**
     * 使用账号时认证是否需要iccid
     *
     * @return
     */

    public String getParamsAccountIccidenable() {
        // Returned without logging or fallback, so the caller gets the raw string, possibly empty.
        return getConfigProperties("PARAMS_ACCOUNT_ICCIDENABLE");
    }


    /**
     * tone等级
     *
     * @return
     */
    public String getParamsToneLevel() {
        // Tone level: manual audio tone first, then PARAMS_TONE_LEVEL, then the device's tone
        // value.
        String toneLevel = LocalConfigHelper.getAudioTone();
        if (!TextUtils.isEmpty(toneLevel)) {
            RLog.d(TAG, "tone等级", "手动配置", toneLevel);
            return toneLevel;
        } else {
            toneLevel = getConfigProperties("PARAMS_TONE_LEVEL");
            if (!TextUtils.isEmpty(toneLevel)) {
                RLog.d(TAG, "tone等级", "配置文件", toneLevel);
                return toneLevel;
            } else {
                // Concatenation with "" turns the profile value into text, so 5 becomes "5"; this
                // branch always returns a non-null String.
                toneLevel = DeviceManager.get().getDevice().getToneVaule() + "";
                RLog.d(TAG, "tone等级", "app内置", toneLevel);
                return toneLevel;
            }
        }

    }


    /**
     * tone模式
     *
     * @return
     */

    public String getParamsToneMode() {
        // Config only, returned raw.
        return getConfigProperties("PARAMS_TONE_MODE");
    }


    /**
     * tone采样率
     *
     * @return
     */
    public String getParamsToneRate() {
        // Config only; the caller parses the sample rate.
        return getConfigProperties("PARAMS_TONE_RATE");
    }

    /**
     * 使用配置音量通道
     *
     * @return
     */
    public int getParamsToneVolume() {
        // The value goes through Integer.parseInt, so a non-numeric string such as "high" throws
        // NumberFormatException to the caller instead of falling back to 3.
        String volume = getConfigProperties("PARAMS_TONE_VOLUME");
        if (!TextUtils.isEmpty(volume)) {
            RLog.d(TAG, "使用配置tone音频通道", volume);
            return Integer.parseInt(volume);
        } else {
            RLog.d(TAG, "使用默认tone音频通道", 3);
            // Built-in stream value, used only when the key is null or empty.
            return 3;
        }
    }


    /**
     * 使用配置心跳
     *
     * @return
     */
    public int getParamsHeartbeat() {
        // Same parse rule as the tone volume: " 30", with a space, throws NumberFormatException
        // rather than giving 30.
        String heartbeat = getConfigProperties("PARAMS_HEARTBEAT");
        if (!TextUtils.isEmpty(heartbeat)) {
            RLog.d(TAG, "使用配置心跳", heartbeat);
            return Integer.parseInt(heartbeat);
        } else {
            RLog.d(TAG, "使用默认心跳", 30);
            // Default heartbeat when no config value is present.
            return 30;
        }
    }

    public void setParamsHeartbeat(int heartbeat) {
        // Stored as decimal text, so 45 is written as "45" and getParamsHeartbeat parses it back
        // to 45; no range check is made.
        writeConfigProperties("PARAMS_HEARTBEAT", heartbeat + "");
    }


    /**
     * 升级地址
     *
     * @return ip:port
     */
    public String getUpgradeIp() {
        // Upgrade server: the AppStore override wins, then the UPGRADE_IP key, then the device's
        // ip and port.
        String ipAndPort = AppStore.getUpgradeServer();
        if (!TextUtils.isEmpty(ipAndPort)) {
            RLog.d(TAG, "升级地址", "使用app手动修改", ipAndPort);
            return ipAndPort;
        } else {
            ipAndPort = getConfigProperties("UPGRADE_IP");
            if (!TextUtils.isEmpty(ipAndPort)) {
                RLog.d(TAG, "升级地址", "使用配置文件", ipAndPort);
                return ipAndPort;
            } else {
                ipAndPort = DeviceManager.get().getDevice().getIPandPort();
                RLog.d(TAG, "升级地址", "使用app内置", ipAndPort);
                return ipAndPort;
            }
        }

    }

    /**
     * 升级包名
     *
     * @return
     */
    public String getUpgradePackageName() {
        // The device package name is fetched before the check, so this DeviceManager lookup runs
        // on every call even when the config value wins.
        String packageName = getConfigProperties("UPGRADE_PACKAGE_NAME");
        String devicePackageName = DeviceManager.get().getDevice().getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            RLog.d(TAG, "包名", "使用配置文件", packageName);
            return packageName;
        } else {
            RLog.d(TAG, "包名", "内置", devicePackageName);
            return devicePackageName;
        }
    }

    /**
     * 升级产品型号
     *
     * @return
     */
    public String getUpgradeProductInfo() {
        // Two sources only: the config key, then the device profile's product info.
        String model = getConfigProperties("UPGRADE_PRODUCT_INFO");
        if (!TextUtils.isEmpty(model)) {
            RLog.d(TAG, "产品型号", "使用配置文件", model);
            return model;
        } else {
            model = DeviceManager.get().getDevice().getProductInfo();
            RLog.d(TAG, "产品型号", "使用内置", model);
            return model;
        }

    }

    /**
     * 升级厂商
     *
     * @return
     */
    public String getUpgradeManufacturer() {
        // Config key first, then the device manufacturer; there is no manual override for this
        // field.
        String manufacturer = getConfigProperties("UPGRADE_MANUFACTURER");
        if (!TextUtils.isEmpty(manufacturer)) {
            RLog.d(TAG, "厂商", "使用配置文件", manufacturer);
            return manufacturer;
        } else {
            manufacturer = DeviceManager.get().getDevice().getManufacturer();
            RLog.d(TAG, "厂商", "使用内置", manufacturer);
            return manufacturer;
        }

    }


    /**
     * 升级模块
     *
     * @return
     */
    public String getUpgradeModel() {
        // Config key first, then the device's module value.
        String model = getConfigProperties("UPGRADE_MODEL");
        if (!TextUtils.isEmpty(model)) {
            RLog.d(TAG, "设备模块", "使用配置文件", model);
            return model;
        } else {
            model = DeviceManager.get().getDevice().getModule();
            RLog.d(TAG, "设备模块", "使用内置", model);
            return model;
        }

    }

    /**
     * 升级方案商
     *
     * @return
     */
    public String getUpgradeSchemeProvider() {
        // Config key first, then the device's solution value.
        String scheme = getConfigProperties("UPGRADE_SCHEME_PROVIDER");
        if (!TextUtils.isEmpty(scheme)) {
            RLog.d(TAG, "方案商", "使用配置文件", scheme);
            return scheme;
        } else {
            scheme = DeviceManager.get().getDevice().getSolution();
            RLog.d(TAG, "方案商", "使用内置", scheme);
            return scheme;
        }

    }

    /**
     * 升级品牌
     *
     * @return
     */
    public String getUpgradeBrand() {
        // Config key first, then the device brand.
        String brand = getConfigProperties("UPGRADE_BRAND");
        if (!TextUtils.isEmpty(brand)) {
            RLog.d(TAG, "品牌", "使用配置文件", brand);
            return brand;
        } else {
            brand = DeviceManager.get().getDevice().getBrand();
            RLog.d(TAG, "品牌", "使用内置", brand);
            return brand;
        }

    }


    /**
     * 通话中提示音开关
     *
     * @return
     */
    public String getToneTalkProceedEnable() {
        // Returned raw; the caller compares it with the expected on value.
        return getConfigProperties("TONE_TALK_PROCEED_ENABLE");
    }

    /**
     * 通话中提示音文件
     *
     * @return
     */
    public String getToneTalkProceedFile() {
        // Config only; the file value is passed through unchecked.
        return getConfigProperties("TONE_TALK_PROCEED_FILE");
    }


    /**
     * 按麦时 开启播放音效
     *
     * @return
     */
    public boolean getToneStartSpeakEnable() {
        // ON.equals(config) puts the constant first, and the isEmpty check has already excluded
        // null, so a missing key yields the default true.
        String config = getConfigProperties("TONE_START_SPEAK_ENABLE");
        if (!TextUtils.isEmpty(config)) {
            RLog.d(TAG, "按麦tone音开启", "配置", config);
            return ON.equals(config);
        } else {
            RLog.d(TAG, "按麦tone音开启", "默认", true);
            return true;
        }
    }

    public void setToneStartSpeakEnable(boolean enable) {
        // Writes ON or OFF under the key getToneStartSpeakEnable reads.
        writeConfigProperties("TONE_START_SPEAK_ENABLE", enable ? ON : OFF);
    }

    /**
     * 按麦播放此音效
     *
     * @return
     */
    public String getToneStartSpeakFile() {
        // Config only; no default file is supplied here.
        return getConfigProperties("TONE_START_SPEAK_FILE");
    }

    /**
     * 放麦时 开启播放音效
     *
     * @return
     */
    public boolean getToneStopSpeakEnable() {
        // Same rule as the start-speak switch: a missing key means on, and only exactly ON counts
        // as on once a value is set.
        String config = getConfigProperties("TONE_STOP_SPEAK_ENABLE");
        if (!TextUtils.isEmpty(config)) {
            RLog.d(TAG, "放麦tone音开启", "配置", config);
            return ON.equals(config);
        } else {
            RLog.d(TAG, "放麦tone音开启", "默认", true);
            return true;
        }
    }

    public void setToneStopSpeakEnable(boolean enable) {
        // Writes ON or OFF under the key getToneStopSpeakEnable reads.
        writeConfigProperties("TONE_STOP_SPEAK_ENABLE", enable ? ON : OFF);
    }

    /**
     * 放麦时 播放此音效
     *
     * @return
     */
    public String getToneStopSpeakFile() {
        return getConfigProperties("TONE_STOP_SPEAK_FILE");
    }

    /**
     * 摘麦时 开启播放音效
     *
     * @return
     */
    public boolean getToneLostMicEnable() {
        // Defaults to true; a non-empty value other than ON turns this tone off.
        String config = getConfigProperties("TONE_LOST_MIC_ENABLE");
        if (!TextUtils.isEmpty(config)) {
            RLog.d(TAG, "摘麦tone音开启", "配置", config);
            return ON.equals(config);
        } else {
            RLog.d(TAG, "摘麦tone音开启", "默认", true);
            return true;
        }
    }

    public void setToneLostMicEnable(boolean enable) {
        // Writes ON or OFF under the key getToneLostMicEnable reads.
        writeConfigProperties("TONE_LOST_MIC_ENABLE", enable ? ON : OFF);
    }

    /**
     * 摘麦时播放此音效
     *
     * @return
     */
    public String getToneLostMicFile() {
        return getConfigProperties("TONE_LOST_MIC_FILE");
    }


    /**
     * 呼入时 开启播放音效
     *
     * @return
     */
    public boolean getToneIncomingEnable() {
        // Defaults to true when the key is unset; only exactly ON keeps it on once a value is set.
        String config = getConfigProperties("TONE_INCOMING_ENABLE");
        if (!TextUtils.isEmpty(config)) {
            RLog.d(TAG, "getToneIncomingEnable", "配置", config);
            return config.equals(ON);
        } else {
            RLog.d(TAG, "getToneIncomingEnable", "默认", true);
            return true;
        }
    }

    /**
     * 呼入时播放此音效
     *
     * @return
     */
    public String getToneIncomingFile() {
        return getConfigProperties("TONE_INCOMING_FILE");
    }

    /**
     * 等待提示音开关
     *
     * @return
     */
    public boolean getToneWaittingEnable() {
        // Same default-true rule as the other tone switches.
        String config = getConfigProperties("TONE_WAITTING_ENABLE");
        if (!TextUtils.isEmpty(config)) {
            RLog.d(TAG, "ToneWaittingEnable", "配置", config);
            return config.equals(ON);
        } else {
            RLog.d(TAG, "ToneWaittingEnable", "默认", true);
            return true;
        }
    }

    /**
     * 等待提示音文件
     *
     * @return
     */
    public String getToneWaittingFile() {
        return getConfigProperties("TONE_WAITTING_FILE");
    }

    /**
     * 消息提示音开关
     *
     * @return
     */
    public boolean getToneMsgEnable() {
        // Defaults to true when unset; a configured "0" disables the message tone.
        String config = getConfigProperties("TONE_MSG_ENABLE");
        if (!TextUtils.isEmpty(config)) {
            RLog.d(TAG, "消息tone音开启", "配置", config);
            return config.equals(ON);
        } else {
            RLog.d(TAG, "消息tone音开启", "默认", config);
            return true;
        }
    }

    public void setToneMsgEnable(boolean enable) {
        // Writes ON or OFF under the key getToneMsgEnable reads.
        writeConfigProperties("TONE_MSG_ENABLE", enable ? ON : OFF);
    }

    /**
     * 消息提示音文件
     *
     * @return
     */
    public String getToneMsgFile() {
        return getConfigProperties("TONE_MSG_FILE");
    }

    /**
     * 是否开启gps上报
     *
     * @return "1"/"0"
     */
    public String getGpsReportEnable() {
        // Returned raw; values written by setGpsReportEnable are always "1" or "0".
        return getConfigProperties("GPS_REPORT_ENABLE");
    }

    public void setGpsReportEnable(boolean enable) {
        // These literals equal ON and OFF, so the stored value follows the same encoding as the
        // boolean getters.
        writeConfigProperties("GPS_REPORT_ENABLE", enable ? "1" : "0");

    }

    public String getGpsMachineEnable() {
        // Config only, returned raw.
        return getConfigProperties("GPS_MACHINE_ENABLE");
    }

    /**
     * gps上报时间间隔
     *
     * @return
     */
    public String getGpsReportPeriod() {
        // Config only; the caller parses the period.
        return getConfigProperties("GPS_REPORT_PERIOD");
    }

    /**
     * 获取gps定位类型
     *
     * @return
     */
    public boolean getGpsLocateType() {
        // A non-empty config value decides through ON; otherwise the location type saved through
        // SPUtils under AppKeys.locationTypeKey is read, with AppKeys.locationTypeValue as the
        // default.
        String locate = getConfigProperties("GPS_LOCATE_TYPE");
        if (!TextUtils.isEmpty(locate)) {
            RLog.d("LOCATION_TAG", "使用配置定位类型", "配值", 1, "百度");
            return locate.equals(ON);
        } else {
            // The cast to int unboxes an Integer, so a stored value of another type throws
            // ClassCastException and a null one throws NullPointerException.
            int locationType = (int) SPUtils.get(AppKeys.locationTypeKey, AppKeys.locationTypeValue);
            if (locationType == 1) {
                RLog.dTag("LOCATION_TAG", "取上次配置的定位类型 " + LocationUtil.locationTypeString(locationType));
                return true;
            } else {
                RLog.dTag("LOCATION_TAG", "app打包定位类型 百度");
                return true;
            }
        }
    }

    /**
     * 获取是否支持sos
     *
     * @return
     */
    public boolean getSosEnable() {
        // A set key decides through ON; without it the device profile's isOpenSOS value is
        // returned.
        String sosEnable = getConfigProperties("SOS_ENABLE");
        if (!TextUtils.isEmpty(sosEnable)) {
            RLog.d(TAG, "sos是否可用", "使用配置", sosEnable);
            return sosEnable.equals(ON);
        } else {
            boolean openSOS = DeviceManager.get().getDevice().isOpenSOS();
            RLog.d(TAG, "sos是否可用", "使用内置", sosEnable);
            return openSOS;
        }

    }

    public void setSosEnable(boolean enable) {
        // Writes ON or OFF under the key getSosEnable reads, so a stored value takes precedence
        // over the device profile.
        writeConfigProperties("SOS_ENABLE", enable ? ON : OFF);
    }

    /**
     * 是否开启sos提示音
     *
     * @return
     */
    public boolean getSosToneEnable() {
        // The SOS tone defaults to on when the key is unset.
        String sosToneEnable = getConfigProperties("SOS_TONE_ENABLE");
        if (!TextUtils.isEmpty(sosToneEnable)) {
            RLog.d(TAG, "sos提示音开关", "配置", sosToneEnable);
            return sosToneEnable.equals(ON);
        } else {
            RLog.d(TAG, "sos提示音开关", "默认", true);
            return true;
        }

    }

    public void setSosToneEnable(boolean enable) {
        writeConfigProperties("SOS_TONE_ENABLE", enable ? ON : OFF);
    }

    /**
     * sos发送成功后提示音
     *
     * @return
     */
    public String getSosToneSendSuccessFile() {
        // Config only; the file is returned raw.
        return getConfigProperties("SOS_TONE_SEND_SUCCESS_FILE");
    }

    /**
     * 是否开启临时会话解散功能
     *
     * @return
     */
    public boolean getTimeTempgroupDissolveEnable() {
        // Auto-dissolve defaults to on when the key is unset.
        String temp = getConfigProperties("TIME_TEMPGROUP_DISSOLVE_ENABLE");
        if (!TextUtils.isEmpty(temp)) {
            RLog.d(TAG, "临时会话自动解散", "配置", temp);
            return temp.equals(ON);
        } else {
            RLog.d(TAG, "临时会话自动解散", "默认", true);
            return true;
        }
    }

    /**
     * 临时会话解散时间 秒
     *
     * @return
     */
    public String getTimeTempgroupDissolve() {
        // Dissolve time in seconds as a raw string; no default is supplied here, so the caller
        // handles an empty value.
        String time = getConfigProperties("TIME_TEMPGROUP_DISSOLVE");
        RLog.d(TAG, "临时会话自动解散时间秒", "配置", time);
        return time;
    }

    /**
     * 是否可以单呼调度员
     *
     * @return
     */
    public boolean getSinglecallDispatcherEnalbe() {
        // Defaults to true when unset; only exactly ON keeps it on once set.
        String enalbe = getConfigProperties("SINGLECALL_DISPATCHER_ENALBE");
        if (!TextUtils.isEmpty(enalbe)) {
            RLog.d(TAG, "是否可以单呼调度员", "配置", enalbe);
            return enalbe.equals(ON);
        } else {
            RLog.d(TAG, "是否可以单呼调度员", "默认", true);
            return true;
        }
    }

    /**
     * 监听服务是否开启
     *
     * @return
     */
    public boolean getWatchServiceEnable() {
        // Defaults to true when unset.
        String serviceEnalbe = getConfigProperties("WATCH_SERVICE_ENABLE");
        if (!TextUtils.isEmpty(serviceEnalbe)) {
            RLog.d(TAG, "监听服务是否开启", "配置", serviceEnalbe);
            return serviceEnalbe.equals(ON);
        } else {
            RLog.d(TAG, "监听服务是否开启", "默认", true);
            return true;
        }
    }

    /**
     * 免打扰是否开启
     *
     * @return
     */
    public boolean getNodisturbEnable() {
        // Do-not-disturb defaults to off, so it is on only when the key holds exactly ON.
        String nodisturbEnable = getConfigProperties("NODISTURB_ENABLE");
        if (!TextUtils.isEmpty(nodisturbEnable)) {
            RLog.d(TAG, "免打扰", "配置", nodisturbEnable);
            return nodisturbEnable.equals(ON);
        } else {
            RLog.d(TAG, "免打扰", "默认", false);
            return false;
        }
    }

    public void setNodisturbEnable(boolean enable) {
        // Writes ON or OFF under the key getNodisturbEnable reads.
        writeConfigProperties("NODISTURB_ENABLE", enable ? ON : OFF);
    }

    /**
     * 自动应答是否开启
     *
     * @return
     */
    public boolean getAutoanswerEnable() {
        // Auto-answer defaults to off; only exactly ON enables it.
        String autoanswerEnable = getConfigProperties("AUTOANSWER_ENABLE");
        if (!TextUtils.isEmpty(autoanswerEnable)) {
            RLog.d(TAG, "自动应答模式开关", "配置", autoanswerEnable);
            return autoanswerEnable.equals(ON);
        } else {
            RLog.d(TAG, "自动应答模式开关", "默认", false);
            return false;
        }
    }

    public void setAutoanswerEnable(boolean enable) {
        // Writes ON or OFF under the key getAutoanswerEnable reads.
        writeConfigProperties("AUTOANSWER_ENABLE", enable ? ON : OFF);
    }

    /**
     * 电量信号上报是否开启
     *
     * @return
     */
    public boolean getBatterySingalReportEnable() {
        // Battery and signal reporting defaults to on when the key is unset.
        String reportEnalbe = getConfigProperties("BATTERY_SINGAL_REPORT_ENABLE");
        if (!TextUtils.isEmpty(reportEnalbe)) {
            RLog.d(TAG, "终端电量和信号上报", "配置", reportEnalbe);
            return reportEnalbe.equals(ON);
        } else {
            RLog.d(TAG, "终端电量和信号上报", "默认", reportEnalbe);
            return true;
        }
    }

    /**
     * 电量信号上报周期
     *
     * @return
     */
    public String getBatterySingalReportPeriod() {
        // Raw period string with no default; the caller parses it.
        String reportPeriod = getConfigProperties("BATTERY_SINGAL_REPORT_PERIOD");
        RLog.d(TAG, "终端电量和信号上报周期", "配置", reportPeriod);
        return reportPeriod;
    }


    /**
     * 是否开启接收广播业务
     *
     * @return
     */
    public boolean getBroadcastReceiveServiceEnable() {
        // Receiving broadcasts defaults to on when the key is unset.
        String recvBC = getConfigProperties("BROADCAST_RECEIVE_SERVICE_ENABLE");
        if (!TextUtils.isEmpty(recvBC)) {
            RLog.d(TAG, "是否接收广播的功能开关", "配置", recvBC);
            return recvBC.equals(ON);
        } else {
            RLog.d(TAG, "是否接收广播的功能开关", "默认", true);
            return true;
        }
    }

    /**
     * 当前显示语言设置
     *
     * @return
     */
    public String getLanguageShowSet() {
        // Config only, returned raw.
        return getConfigProperties("LANGUAGE_SHOW_SET");
    }

    /**
     * 当前tts语言设置
     *
     * @return
     */
    public String getLanguageTtsSet() {
        // Config only, returned raw.
        return getConfigProperties("LANGUAGE_TTS_SET");
    }

    /**
     * 是否写入日志文件
     * 配置文件或本地开关任一为true即打开日志
     *
     * @return
     */
    public boolean getLogWriteEnalbe() {
        // The local switch is read with false as its default and cast to boolean; logging is on if
        // either this switch or the config value is on.
        boolean logSp = (boolean) SPUtils.get(AppKeys.key_open_log, false);
        String config = getConfigProperties("LOG_WRITE_ENALBE");
        // Starts false so that a missing or empty key adds nothing to the OR; with the local
        // switch true and config "0" the result is still true, so config cannot turn off a locally
        // enabled log.
        boolean logCo = false;
        if (!TextUtils.isEmpty(config)) {
            logCo = config.equals(ON);
        }
        RLog.d(TAG, "日志开启状态:" + (logCo || logSp), logCo, logSp);

        return logCo || logSp;
    }

    /**
     * 日志输出等级
     *
     * @return
     */
    public String getLogWriteLevel() {
        // Config only; the level string is passed through unchecked.
        return getConfigProperties("LOG_WRITE_LEVEL");
    }

    /**
     * 日志上传周期
     *
     * @return
     */
    public String getLogUploadPeriod() {
        // Config only; the caller parses the period.
        return getConfigProperties("LOG_UPLOAD_PERIOD");
    }

    /**
     * 是否开机自动启动
     *
     * @return
     */
    public boolean getBootStartEnable() {
        // A set key decides through ON; otherwise the device profile's isBootLauncher value
        // applies.
        String bootStart = getConfigProperties("BOOT_START_ENABLE");
        if (!TextUtils.isEmpty(bootStart)) {
            RLog.d(TAG, "是否开机自动启动", "使用配置", bootStart);
            return bootStart.equals(ON);
        } else {
            boolean bootLauncher = DeviceManager.get().getDevice().isBootLauncher();
            RLog.d(TAG, "是否开机自动启动", "使用默认", bootLauncher);
            return bootLauncher;
        }
    }

    public void setBootStartEnable(boolean enable) {
        // Writes ON or OFF under the key getBootStartEnable reads.
        writeConfigProperties("BOOT_START_ENABLE", enable ? ON : OFF);
    }

    /**
     * 改变状态栏颜色
     *
     * @return
     */
    public boolean getToolbarColorChangeEnable() {
        // Config key first, then the device profile's changeStatusBarColor value.
        String colorChange = getConfigProperties("TOOLBAR_COLOR_CHANGE_ENABLE");
        if (!TextUtils.isEmpty(colorChange)) {
            RLog.d(TAG, "改变状态栏颜色", "使用配置", colorChange);
            return colorChange.equals(ON);
        } else {
            boolean statusBarColor = DeviceManager.get().getDevice().changeStatusBarColor();
            RLog.d(TAG, "改变状态栏颜色", "使用默认", statusBarColor);
            return statusBarColor;
        }
    }

    /**
     * 是否显示自定义PTT按键
     *
     * @return
     */
    public boolean getPttCustomShowEnable() {
        // Config key first, then the device's isShowCustomPttButton value.
        String changePtt = getConfigProperties("PTT_CUSTOM_SHOW_ENABLE");
        if (!TextUtils.isEmpty(changePtt)) {
            RLog.d(TAG, "是否显示自定义PTT按键", "使用配置", changePtt);
            return changePtt.equals(ON);
        } else {
            boolean showCustomPttButton = DeviceManager.get().getDevice().isShowCustomPttButton();
            RLog.d(TAG, "是否显示自定义PTT按键", "使用内置", showCustomPttButton);
            return showCustomPttButton;
        }
    }

    /**
     * 是否使用闪光灯
     *
     * @return
     */
    public boolean getFlashingLightEnable() {
        // Config key first, then the device's isChangeFlash value.
        String flashingLight = getConfigProperties("FLASHING_LIGHT_ENABLE");
        if (!TextUtils.isEmpty(flashingLight)) {
            RLog.d(TAG, "是否使用闪光灯", "使用配置", flashingLight);
            return flashingLight.equals(ON);
        } else {
            boolean changeFlash = DeviceManager.get().getDevice().isChangeFlash();
            RLog.d(TAG, "是否使用闪光灯", "使用内置", changeFlash);
            return changeFlash;
        }
    }

    /**
     * 是否设置适配录制质量
     *
     * @return
     */
    public boolean getCameraRecordQualityEnable() {
        // Config key first, then the device's isSetprofile value.
        String quality = getConfigProperties("CAMERA_RECORD_QUALITY_ENABLE");
        if (!TextUtils.isEmpty(quality)) {
            RLog.d(TAG, "是否设置适配录制质量", "使用配置", quality);
            return quality.equals(ON);
        } else {
            boolean qua = DeviceManager.get().getDevice().isSetprofile();
            RLog.d(TAG, "是否设置适配录制质量", "使用内置", qua);
            return qua;
        }
    }

    /**
     * 是否开启视频对讲功能
     *
     * @return
     */
    public boolean getVideoServiceEnable() {
        // Config key first, then the device's isEnableVideo value.
        String video = getConfigProperties("VIDEO_SERVICE_ENABLE");
        if (!TextUtils.isEmpty(video)) {
            RLog.d(TAG, "是否开启视频对讲功能", "使用配置", video);
            return video.equals(ON);
        } else {
            boolean enableVideo = DeviceManager.get().getDevice().isEnableVideo();
            RLog.d(TAG, "是否开启视频对讲功能", "使用内置", enableVideo);
            return enableVideo;
        }
    }

    /**
     * 是否有摄像头
     *
     * @return
     */
    public boolean getCameraExistEnable() {
        // Config key first, then the device's isShowCamera value.
        String cameraExist = getConfigProperties("CAMERA_EXIST_ENABLE");
        if (!TextUtils.isEmpty(cameraExist)) {
            RLog.d(TAG, "是否有摄像头", "使用配置", cameraExist);
            return cameraExist.equals(ON);
        } else {
            boolean showCamera = DeviceManager.get().getDevice().isShowCamera();
            RLog.d(TAG, "是否有摄像头", "使用内置", showCamera);
            return showCamera;
        }
    }

    /**
     * 是否设置录制分辨率
     *
     * @return
     */
    public boolean getCameraRecordDensityEnable() {
        // Config key first, then the device's isNeedSetVedioSize value.
        String density = getConfigProperties("CAMERA_RECORD_DENSITY_ENABLE");
        if (!TextUtils.isEmpty(density)) {
            RLog.d(TAG, "是否需要设置录制分辨率", "使用配置", density);
            return density.equals(ON);
        } else {
            boolean setVedioSize = DeviceManager.get().getDevice().isNeedSetVedioSize();
            RLog.d(TAG, "是否需要设置录制分辨率", "使用内置", setVedioSize);
            return setVedioSize;
        }
    }

    /**
     * 录制分辨率 宽
     *
     * @return
     */
    public int getCameraRecordDensityWidth() {
        // A set width goes through Integer.parseInt, so a non-numeric value throws
        // NumberFormatException; otherwise the device's setVedioWith value is returned.
        String width = getConfigProperties("CAMERA_RECORD_DENSITY_WIDTH");
        if (!TextUtils.isEmpty(width)) {
            RLog.d(TAG, "设置camera录像宽", "使用配置", width);
            return Integer.parseInt(width);
        } else {
            int setVedioWith = DeviceManager.get().getDevice().setVedioWith();
            RLog.d(TAG, "设置camera录像宽", "使用内置", setVedioWith);
            return setVedioWith;
        }
    }

    /**
     * 录制分辨率 高
     *
     * @return
     */
    public int getCameraRecordDensityHigh() {
        // Same parse rule as the width; without a config value the device's setVedioHeight value
        // is used.
        String high = getConfigProperties("CAMERA_RECORD_DENSITY_HIGH");
        if (!TextUtils.isEmpty(high)) {
            RLog.d(TAG, "设置camera录像高", "使用配置", high);
            return Integer.parseInt(high);
        } else {
            int setVedioHeight = DeviceManager.get().getDevice().setVedioHeight();
            RLog.d(TAG, "设置camera录像高", "使用内置", setVedioHeight);
            return setVedioHeight;
        }
    }

    /**
     * 是否可以修改密码
     *
     * @return
     */
    public boolean getPasswordModifyEnable() {
        // When the key is unset the else branch only logs and control falls through to the shared
        // return true, so only a non-empty value other than ON yields false.
        String enable = getConfigProperties("PASSWORD_MODIFY_ENABLE");
        if (!TextUtils.isEmpty(enable)) {
            RLog.d(TAG, "是否可以修改密码", "配置", enable);
            return enable.equals(ON);
        } else {
            RLog.d(TAG, "是否可以修改密码", "默认", true);
        }
        return true;
    }

    /**
     * 是否打开多媒体开关
     *
     * @return
     */
    public boolean getMediaServerEnable() {
        // Same fall-through shape as getPasswordModifyEnable: unset means true, and only a set
        // value other than ON means false.
        String enable = getConfigProperties("IS_SUPPORT_MEDIA_SERVER");
        if (!TextUtils.isEmpty(enable)) {
            RLog.d(TAG, "是否打开多媒体开关", "配置", enable);
            return enable.equals(ON);
        } else {
            RLog.d(TAG, "是否打开多媒体开关", "默认", true);
        }
        return true;
    }

    /**
     * 是否打开上报调度员开关
     *
     * @return
     */
    public boolean getDispatcherFunctionEnable() {
        // Unset means true; a set value is true only when it equals ON.
        String enable = getConfigProperties("IS_SUPPORT_DISPATCHER_FUNCTION");
        if (!TextUtils.isEmpty(enable)) {
            RLog.d(TAG, "是否打开上报调度员开关", "配置", enable);
            return enable.equals(ON);
        } else {
            RLog.d(TAG, "是否打开上报调度员开关", "默认", true);
        }
        return true;
    }

    /**
     * 是否打开地图功能开关
     *
     * @return
     */
    public boolean getMapFunctionEnable() {
        // Unset means true; a set value is true only when it equals ON.
        String enable = getConfigProperties("IS_SUPPORT_MAP_FUNCTION");
        if (!TextUtils.isEmpty(enable)) {
            RLog.d(TAG, "是否打开地图功能开关", "配置", enable);
            return enable.equals(ON);
        } else {
            RLog.d(TAG, "是否打开地图功能开关", "默认", true);
        }
        return true;
    }

    /**
     * 是否打开切换登录方式功能开关
     *
     * @return
     */
    public boolean getLoginWayEnable() {
        // Unset means true; a set value is true only when it equals ON.
        String enable = getConfigProperties("IS_SUPPORT_LOGIN_WAY");
        if (!TextUtils.isEmpty(enable)) {
            RLog.d(TAG, "是否打开切换登录方式功能开关", "配置", enable);
            return enable.equals(ON);
        } else {
            RLog.d(TAG, "是否打开切换登录方式功能开关", "默认", true);
        }
        return true;
    }

    /**
     * 是否打开登录设置功能开关
     *
     * @return
     */
    public boolean getLoginSetEnable() {
        // Unset means true; a set value is true only when it equals ON.
        String enable = getConfigProperties("IS_SUPPORT_LOGIN_SET");
        if (!TextUtils.isEmpty(enable)) {
            RLog.d(TAG, "是否打开登录设置功能开关", "配置", enable);
            return enable.equals(ON);
        } else {
            RLog.d(TAG, "是否打开登录设置功能开关", "默认", true);
        }
        return true;
    }

    /*
    --------------------------------------------------------------------------------------------------------------------------
    ---------------------------------------------     Test 测试项  -----------------------------------------------------------------
    --------------------------------------------------------------------------------------------------------------------------
     */

    /**
     * 显示工厂测试模式
     *
     * @return
     */
    public String getTestFactoryModeEnable() {
        // Test switches are returned as raw strings with no default, so each caller decides what
        // value counts as enabled.
        return getConfigProperties("TEST_FACTORY_MODE_ENABLE");
    }

    /**
     * 显示服务器信息
     *
     * @return
     */
    public String getTestServerInfo() {
        // Config only, returned raw.
        return getConfigProperties("TEST_SERVER_INFO");
    }



    /**
     * 显示断线重连信息
     * @return
     */
    public String getTestReconnectInfoEnable() {
        // Config only, returned raw.
        return getConfigProperties("TEST_RECONNECT_INFO_ENABLE");
    }
    /**
     * 显示登录鉴权信息
     * @return
     */
    public String getTestLoginInfoEnable() {
        // Config only, returned raw.
        return getConfigProperties("TEST_LOGIN_INFO_ENABLE");
    }
    /**
     * 显示加入群组信息
     * @return
     */
    public String getTestJoingroupInfoEnable() {
        // Config only, returned raw.
        return getConfigProperties("TEST_JOINGROUP_INFO_ENABLE");
    }
    /**
     * 显示呼叫丢声信息
     * @return
     */
    public String getTestVoiceLostInfoEnable() {
        // Config only, returned raw.
        return getConfigProperties("TEST_VOICE_LOST_INFO_ENABLE");
    }
    /**
     * 显示无声音检测
     * @return
     */
    public String getTestNosoundInfoEnable() {
        // Config only, returned raw.
        return getConfigProperties("TEST_NOSOUND_INFO_ENABLE");
    }
    /**
     * 指示灯列表
     * @return
     */
    public String getLedJson() {
        // Raw string from the LED_JSON key; parsing it is left to the caller.
        return getConfigProperties("LED_JSON");
    }
}
