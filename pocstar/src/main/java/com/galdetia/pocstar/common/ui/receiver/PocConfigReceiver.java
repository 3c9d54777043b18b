/*
 * Receives configuration and test broadcasts, mostly sent from adb, and routes each action to a
 * handler. The handlers change the app's stored preferences, the SDK config file, audio
 * processing, the login account and servers, the APN, camera rotation offsets or the LCD text.
 * registerConfig must run to register a receiver for the actions it lists; an action missing from
 * that filter never reaches onReceive. Many handlers end by restarting the app: immediately for
 * audio and launcher changes, later for config file overrides and account changes, so that the new
 * values are read on start.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.DenoiseWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.ble.SppWrapper;
import com.galdetia.pocstar.common.helper.BroadcastHelper;
import com.galdetia.pocstar.common.sdk.e350.LcdDisplayHelper;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.AssetUtils;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.network.ServerOption;
import com.ixlanex.core.ConfigManager;

import java.io.File;

public class PocConfigReceiver extends BroadcastReceiver {

    public PocConfigReceiver() {

    }
    /**
     * Treated exactly like ACTION_ACCOUNT; both run configAccount.
     */
    private static final String ACTION_CONFIG = "com.echat.config";

    private static final String ACTION_POC_SETTING_ENABLE = "ixlanex.poc_setting.enable";
    private static final String ACTION_POC_START = "ixlanex.poc_setting.poc_start";
    private static final String ACTION_POC_STOP = "ixlanex.poc_setting.poc_stop";
    private static final String ACTION_POC_TEST = "ixlanex.test";


    private static final String ACTION_OTHERS = "ixlanex.config.others";


    private static final String ACTION_APP_EQUALIZER = "ixlanex.config.equalizer";

    // app
    private static final String ACTION_LAUNCHER_MODULE = "ixlanex.config.app.launcher_module";

    private static final String ACTION_APP_DB = "ixlanex.config.app.db";
    private static final String ACTION_APP_CONFIG = "ixlanex.config.app.sl_config";

    // audio
    private static final String ACTION_PLAY_DENOISE = "ixlanex.config.play_denoise";

    private static final String ACTION_RECORD_DENOISE = "ixlanex.config.record_denoise";

    private static final String ACTION_RECORD_AGC = "ixlanex.config.record_agc";

    private static final String ACTION_PLAY_AGC = "ixlanex.config.play_agc";

    private static final String ACTION_ZTE_LCD = "ixlanex.config.zte.lcd";

    /**
     * Rewrites the local config from the bundled assets. It acts when packageName is absent or
     * names this app.
     */
    private static final String ACTION_ADB_ASSETS_OVERRIDE_APP_CONFIG = "ixlanex.adb_override.config.assets";

    /**
     * Copies a file pushed to the device over a local config file. Here packageName is required
     * and must equal this app's package.
     */
    private static final String ACTION_ADB_OVERRIDE_APP_CONFIG_SLCLIENT_JSON_FROM_PC = "ixlanex.adb_override.config.files.from_pc";

    private static final String ACTION_CONFIG_CAMERA = "ixlanex.config.camera";

    private static final String ACTION_ACCOUNT = "ixlanex.config.account";

    private static final String ACTION_SDK_LOG = "ixlanex.config.sdk.log";
    private static final String ACTION_SDK_EVENT_LOG = "ixlanex.config.sdk.event.log";
    private static final String ACTION_APP_LOG = "ixlanex.config.app.log";

    /**
     * 注册广播接收器
     */
    public static void registerConfig() {
        // Every action handled in onReceive has to be added to this filter; switch cases for
        // actions left out here are never reached.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ACCOUNT);
        filter.addAction(ACTION_OTHERS);
        //网络配置
        filter.addAction(ACTION_CONFIG);
        //SDK日志开关设置
        filter.addAction(ACTION_SDK_LOG);
        //SDK事件日志开关设置
        filter.addAction(ACTION_SDK_EVENT_LOG);
        //APP日志开关设置
        filter.addAction(ACTION_APP_LOG);
        //拷贝数据库
        filter.addAction(ACTION_APP_DB);
        //拷贝配置文件
        filter.addAction(ACTION_APP_CONFIG);
        // adb 强制用Assets资源覆写本机的所有的Config，包含slclient.json等
        filter.addAction(ACTION_ADB_ASSETS_OVERRIDE_APP_CONFIG);
        // adb 强制用PC的slclient.json资源覆写本机的slclient.json
        filter.addAction(ACTION_ADB_OVERRIDE_APP_CONFIG_SLCLIENT_JSON_FROM_PC);
        // POC操作相关
        filter.addAction(ACTION_POC_SETTING_ENABLE);

        // 接口配置 相机
        filter.addAction(ACTION_CONFIG_CAMERA);

        // 对讲开始/停止
        filter.addAction(ACTION_POC_START);
        filter.addAction(ACTION_POC_STOP);

        // 接口配置 测试
        filter.addAction(ACTION_POC_TEST);

        // 接口配置 均衡器
        filter.addAction(ACTION_APP_EQUALIZER);

        // 降噪及AGC
        filter.addAction(ACTION_PLAY_DENOISE);
        filter.addAction(ACTION_RECORD_DENOISE);
        filter.addAction(ACTION_RECORD_AGC);
        filter.addAction(ACTION_PLAY_AGC);

        // 启动模块
        filter.addAction(ACTION_LAUNCHER_MODULE);

        // 中兴LCD设置
        filter.addAction(ACTION_ZTE_LCD);

        // Registration goes through BroadcastHelper with a newly created receiver; this class
        // keeps no reference to it.
        BroadcastHelper.registerReceiver(new PocConfigReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // A broadcast without an action cannot be routed, and switching on a null String would
        // throw a NullPointerException, so it is dropped here.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        LogManger.print(Log.DEBUG, "LOG_TAG_CONFIG", "onReceive Intent:" + intent.toString());

        switch (intent.getAction()) {

            // Only flips the POC setting on through RWWrapper and confirms with a toast; no
            // restart follows.
            case ACTION_POC_SETTING_ENABLE:
                // adb shell am broadcast -a ixlanex.poc_setting.enable
                RWWrapper.enablePOCSetting();
                ToastUtils.showShort("已打开POC设置");
                break;
            case ACTION_APP_CONFIG:
                // adb shell am broadcast -a ixlanex.config.app.sl_config
                copySlConfigToSdcard();
                break;
            case ACTION_APP_EQUALIZER:
                // adb shell am broadcast -a ixlanex.config.equalizer --ei band0 -15
                configEqualizer(intent);
                break;
            case ACTION_APP_DB:
                // adb shell am broadcast -a ixlanex.config.app.db
                copyDBToSDCard();
                break;
            // Both actions share one handler, which sets account, login mode, servers and APN, and
            // may schedule a restart, all from the same intent.
            case ACTION_CONFIG:
            case ACTION_ACCOUNT:
                // 配置账号网络信息
                //---es "autologin"(1:自动登入，其他：不自动登入)
                configAccount(intent);

                break;
            // Only the extras that are present overwrite ConfigManager's static offsets; no
            // restart follows.
            case ACTION_CONFIG_CAMERA:
                configCameraRotate(intent);

                break;
            case ACTION_ADB_ASSETS_OVERRIDE_APP_CONFIG:
                // adb shell am broadcast -a ixlanex.adb_override.config.assets
                overrideConfigFromAssets(context, intent);
                break;
            case ACTION_ADB_OVERRIDE_APP_CONFIG_SLCLIENT_JSON_FROM_PC:
                // adb shell am broadcast -a ixlanex.adb_override.config.files.from_pc --es tempPath /sdcard/Download/slclient.json --es packageName com.example.poc
                overrideConfigSLClientFromPC(intent);
                break;
            case ACTION_OTHERS:
                // adb shell am broadcast -a ixlanex.config.others --es "section" "slogin" --es "key" "valid_roles" --es "type" "2" --es "value" "255"
                configOthers(intent);
                break;
            case ACTION_SDK_LOG:
                //adb shell am broadcast -a ixlanex.config.sdk.log --es "sdk_log" "1"
                configSDKLog(intent);
                break;
            case ACTION_SDK_EVENT_LOG:
                //adb shell am broadcast -a ixlanex.config.sdk.event.log --ez "enable" true
                configSDKEventLog(intent);
                break;
            case ACTION_APP_LOG:
                // adb shell am broadcast -a ixlanex.config.app.log --es "save_log" "1"
                configAppLog(intent);
                break;
            // The test action only starts the SPP receiver.
            case ACTION_POC_TEST:
                //adb shell am broadcast -a ixlanex.test
                startTest();
                break;
            // Start and stop use the same speak type as the floating PTT button, so one broadcast
            // pair brackets one talk.
            case ACTION_POC_START:
                //adb shell am broadcast -a ixlanex.poc_setting.poc_start
                startPoc();
                break;
            case ACTION_POC_STOP:
                //adb shell am broadcast -a ixlanex.poc_setting.poc_stop
                stopPoc();
                break;
            case ACTION_PLAY_DENOISE:
                // adb shell am broadcast -a ixlanex.config.play_denoise --ez enable false/true --ei level 0
                configPlayDenoise(intent);
                break;
            case ACTION_RECORD_DENOISE:
                // adb shell am broadcast -a ixlanex.config.record_denoise --ez enable false/true --ei level 0
                configRecordDenoise(intent);
                break;
            case ACTION_RECORD_AGC:
                // adb shell am broadcast -a ixlanex.config.record_agc --ez enable false/true --ei level 0
                configRecordAgc(intent);
                break;
            case ACTION_PLAY_AGC:
                // adb shell am broadcast -a ixlanex.config.play_agc --ez enable false/true --ei level 0
                configPlayAgc(intent);
                break;
            case ACTION_LAUNCHER_MODULE:
                configLauncherModule(intent);
                break;
            // The LCD text is sent only from the main process; a copy of this receiver running in
            // another process of the app ignores the action.
            case ACTION_ZTE_LCD:
                if (ProcessUtils.isMainProcess()) {
                    sendTextToLcd(intent);
                }
                break;
            // Every action in registerConfig's filter has a case above, so this branch only logs
            // intents that arrive through some other registration.
            default:
                LogManger.print(Log.DEBUG, "LOG_TAG_CONFIG", "Intent:" + intent.toString());
                break;
        }
    }

    private void sendTextToLcd(Intent intent) {
        // A missing "text" extra passes null to setTopText.
        String text = intent.getStringExtra("text");
        LcdDisplayHelper.get().setTopText(text);
    }

    /** Whether level indexes a DenoiseWrapper.LevelEnum. */
    private static boolean isKnownLevel(int level) {
        // Guards the values()[level] lookups. With three levels, for example, 0 to 2 pass and 3 or
        // -1 are rejected before they could throw ArrayIndexOutOfBoundsException.
        return level >= 0 && level < DenoiseWrapper.LevelEnum.values().length;
    }

    private void configPlayDenoise(Intent intent) {
        boolean enable = intent.getBooleanExtra("enable", false);
        int level = intent.getIntExtra("level", 0);
        // An out-of-range level with enable=true returns before anything changes or the app
        // restarts. Disabling ignores the level, so "--ez enable false" alone is enough.
        if (enable && !isKnownLevel(level)) {
            return;
        }
        if (enable) {
            DenoiseWrapper.INSTANCE.enablePlayDenoise(DenoiseWrapper.LevelEnum.values()[level]);
        } else {
            DenoiseWrapper.INSTANCE.disablePlayDenoise();
        }

        // The app restarts right away in both cases, including when the feature is turned off.
        ToastUtils.showShort("开启Play降噪重启中");
        AppUtils.rebootAPPForNow();
    }

    private void configRecordDenoise(Intent intent) {
        boolean enable = intent.getBooleanExtra("enable", false);
        int level = intent.getIntExtra("level", 0);
        // Same level check, enable/disable split and immediate restart as configPlayDenoise,
        // applied to recording.
        if (enable && !isKnownLevel(level)) {
            return;
        }
        if (enable) {
            DenoiseWrapper.INSTANCE.enableRecordDenoise(DenoiseWrapper.LevelEnum.values()[level]);
        } else {
            DenoiseWrapper.INSTANCE.disableRecordDenoise();
        }

        ToastUtils.showShort("开启Record降噪重启中");
        AppUtils.rebootAPPForNow();
    }

    private void configPlayAgc(Intent intent) {
        boolean enable = intent.getBooleanExtra("enable", false);
        int level = intent.getIntExtra("level", 0);
        // Same level check and immediate restart as the denoise handlers, applied to playback AGC.
        if (enable && !isKnownLevel(level)) {
            return;
        }
        if (enable) {
            DenoiseWrapper.INSTANCE.enablePlayAGC(DenoiseWrapper.LevelEnum.values()[level]);
        } else {
            DenoiseWrapper.INSTANCE.disablePlayAGC();
        }

        ToastUtils.showShort("开启Play降噪重启中");
        AppUtils.rebootAPPForNow();
    }

    private void configRecordAgc(Intent intent) {
        boolean enable = intent.getBooleanExtra("enable", false);
        int level = intent.getIntExtra("level", 0);
        // Same level check and immediate restart, applied to recording AGC.
        if (enable && !isKnownLevel(level)) {
            return;
        }
        if (enable) {
            DenoiseWrapper.INSTANCE.enableRecordAGC(DenoiseWrapper.LevelEnum.values()[level]);
        } else {
            DenoiseWrapper.INSTANCE.disableRecordAGC();
        }

        ToastUtils.showShort("开启Record降噪重启中");
        AppUtils.rebootAPPForNow();
    }

    private void configEqualizer(Intent intent) {
        // Each setting is written only when its extra is present. The defaults passed to
        // getIntExtra apply only when the extra has another type: "--es band0 5" is a string, so
        // band0 gets -15.
        if (intent.hasExtra("enable")) {
            RWWrapper.setEqualizerEnable(intent.getBooleanExtra("enable",false));
        }
        if (intent.hasExtra("band0")) {
            RWWrapper.setEqualizerLevelBand0(intent.getIntExtra("band0",-15));
        }
        if (intent.hasExtra("band1")) {
            RWWrapper.setEqualizerLevelBand1(intent.getIntExtra("band1",-15));
        }
        if (intent.hasExtra("band2")) {
            RWWrapper.setEqualizerLevelBand2(intent.getIntExtra("band2",10));
        }
        if (intent.hasExtra("band3")) {
            RWWrapper.setEqualizerLevelBand3(intent.getIntExtra("band3",15));
        }
        if (intent.hasExtra("band4")) {
            RWWrapper.setEqualizerLevelBand4(intent.getIntExtra("band4",-15));
        }

        // The restart happens even when no recognised extra was given.
        ToastUtils.showShort("开启均衡器降噪重启中");
        AppUtils.rebootAPPForNow();
    }

    private void startTest() {
        SppWrapper.startSppReceiver();
    }

    private void startPoc() {
        TalkWrapper.instance().startSpeak("appSpeak");
    }

    private void stopPoc() {
        TalkWrapper.instance().stopSpeak("appSpeak");
    }

    private void configLauncherModule(Intent intent) {
        // Stored as a global ui/launcherModule string; a missing extra passes null through, and
        // the app restarts either way.
        RWWrapper.setConfigString("ui", "launcherModule", intent.getStringExtra("launcher_module"), true, false);
        ToastUtils.showShort("切换版本成功，正在重启");
        AppUtils.rebootAPPForNow();
    }

    /**
     * 配置登入账号或登入模式
     *
     * @param intent intent
     */
    private void configAccount(Intent intent) {
        //clear_Account
        if (intent.hasExtra("clear_Account")) {
            //清空账号信息
            LoginWrapper.instance().cleanAccount(true);
            //登录方式回退
            String loginBack = SPStaticUtils.getString("LAST_LOGIN_MODE");
            // LAST_LOGIN_MODE holds the mode that was in use before an account was written (see
            // the account branch below), so clearing the account returns to it. With none
            // recorded, the current mode stays.
            if (!TextUtils.isEmpty(loginBack)) {
                LoginWrapper.instance().setLoginMode(loginBack);
                SPStaticUtils.put("loginMode", loginBack);
                SPStaticUtils.put("loginModePocstars", loginBack);
            }
            LogManger.print("LOG_TAG_CONFIG", "清空帐号,并恢复登录方式" + loginBack);
            //播报
            if (!ConfigWrapper.instance().isScreenSmall() && !ConfigWrapper.instance().isScreenNone()) {
                // Devices whose config says the screen is small or absent get the message spoken
                // by TTS instead of a toast.
                ToastUtils.showLong(R.string.tts_account_clean);
            } else {
                TtsManager.playNormalTts(R.string.tts_account_clean, false);
            }
        }

        //设置登录环境
        if (intent.hasExtra("model")) {
            String mode = intent.getStringExtra("model");
            // Only account, serial and iccid are accepted. Anything else is logged and leaves both
            // the mode and auto-login untouched, since autologin is read only inside this branch.
            if (!StringUtil.isEmpty(mode) && ("account".equals(mode) || "serial".equals(mode) || "iccid".equals(mode))) {
                LoginWrapper.instance().setLoginMode(mode);
                SPStaticUtils.put("loginMode", mode);
                //设置自动登录
                if(intent.hasExtra("autologin")){
                    // Any autologin value other than the string "1" turns auto-login off. This
                    // includes "true" and an int extra, which getStringExtra reads as null.
                    boolean autoLogin = "1".equals(intent.getStringExtra("autologin"));
                    SPStaticUtils.put("autoLogin", autoLogin);
                    LoginWrapper.instance().setAutoLogin(autoLogin);
                }

                LogManger.print(Log.DEBUG, "LOG_TAG_CONFIG", "登录环境:" + mode);
            } else {
                LogManger.print(Log.ERROR, "LOG_TAG_CONFIG", "无效的登录方式，设置失败");
            }
        }

        //account  pwd
        if (intent.hasExtra("account") && intent.hasExtra("pwd")) {
            //写入账号
            //清空账号信息
            LoginWrapper.instance().cleanAccount(true);
            //登录方式回退
            String loginBack = SPStaticUtils.getString("LAST_LOGIN_MODE");
            if (!TextUtils.isEmpty(loginBack)) {
                LoginWrapper.instance().setLoginMode(loginBack);
                SPStaticUtils.put("loginMode", loginBack);
            }

            // The old account was already cleared above; if account or pwd is empty, it stays
            // cleared and no new one is written.
            String account = intent.getStringExtra("account");
            String pwd = intent.getStringExtra("pwd");
            if (ObjectUtils.isNotEmpty(account) && ObjectUtils.isNotEmpty(pwd)) {
                // The current mode is saved to LAST_LOGIN_MODE before it is switched to account,
                // so a later clear_Account can restore it.
                LoginWrapper.instance().setAccount(account, pwd);
                //记录账号登陆方式
                SPStaticUtils.put("LAST_LOGIN_MODE", LoginWrapper.instance().getLoginMode());
                //修改当前登陆方式为account
                LoginWrapper.instance().setLoginMode("account");
                SPStaticUtils.put("loginMode", "account");
                //播报
                if (!ConfigWrapper.instance().isScreenNone() && !ConfigWrapper.instance().isScreenSmall()) {
                    ToastUtils.showLong(R.string.tts_account_new);
                } else {
                    TtsManager.playNormalTts(R.string.tts_account_new, false);
                }
                LogManger.print("LOG_TAG_CONFIG", "写入新账号:" + account);
            }


        }

        // Fields that no extra sets keep ServerOption's own defaults when the option is passed on.
        ServerOption option = new ServerOption();
        //恢复默认
        if (intent.hasExtra("clear_IP") && ObjectUtils.equals(intent.getStringExtra("clear_IP"), "0")) {
            String defaultConfig = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
            option.brand = StringUtil.getStringValue(defaultConfig, "context", "profile");
            option.dns = StringUtil.getStringArrayValue(defaultConfig, "dns", "profile");
            option.upgrade = StringUtil.getStringValue(defaultConfig, "upgrade_url", "profile");
            option.media = StringUtil.getStringValue(defaultConfig, "media", "profile");
            option.sos = StringUtil.getStringValue(defaultConfig, "sos", "profile");
            option.gps = StringUtil.getStringValue(defaultConfig, "gps", "profile");
            option.nettest = StringUtil.getStringValue(defaultConfig, "nettest", "profile");
            option.xintoc = StringUtil.getStringValue(defaultConfig, "xintoc", "profile");
            LogManger.print("LOG_TAG_CONFIG", "恢复默认环境");
        }


        //context:部署域名
        if (intent.hasExtra("context")) {
            option.brand = intent.getStringExtra("context");
            LogManger.print("LOG_TAG_CONFIG", "设置 Context:" + option.brand);
        }

        //dns:控制服IP
        if (intent.hasExtra("dns")) {
            option.dns = intent.getStringExtra("dns");
            LogManger.print("LOG_TAG_CONFIG", "设置 Dns:" + option.dns);
        }


        //升级服IP
        if (intent.hasExtra("Upgrade_IP")) {
            option.upgrade = intent.getStringExtra("Upgrade_IP");
            LogManger.print("LOG_TAG_CONFIG", "设置 Upgrade:" + option.upgrade);
        }

        //媒体服IP
        if (intent.hasExtra("Media_IP")) {
            option.media = intent.getStringExtra("Media_IP");
            LogManger.print("LOG_TAG_CONFIG", "设置 Media:" + option.media);
        }

        //告警服IP
        if (intent.hasExtra("SOS_IP")) {
            option.sos = intent.getStringExtra("SOS_IP");
            LogManger.print("LOG_TAG_CONFIG", "设置 SOS:" + option.sos);
        }
        //GPS服IP
        if (intent.hasExtra("GPS_IP")) {
            option.gps = intent.getStringExtra("GPS_IP");
            LogManger.print("LOG_TAG_CONFIG", "设置 GPS:" + option.gps);
        }
        //media Nettest_IP
        if (intent.hasExtra("NET_TEST_IP")) {
            option.nettest = intent.getStringExtra("NET_TEST_IP");
            LogManger.print("LOG_TAG_CONFIG", "设置 NET TEST:" + option.nettest);
        }
        //media  XINTOC_IP
        if (intent.hasExtra("XINTOC_IP")) {
            option.xintoc = intent.getStringExtra("XINTOC_IP");
            LogManger.print("LOG_TAG_CONFIG", "设置 XINTOC:" + option.xintoc);
        }


        // Runs for every account or config broadcast, even one with no server extra at all.
        RWWrapper.updateServiceConfigOption(option);

        // The APN is set only when apn, name, mcc and mnc are all present; its boolean result is
        // not used here.
        configAPN(intent);

        // The restart is scheduled only when restart_app is given; the rules are in restartApp.
        restartApp(intent);
    }

    private void restartApp(Intent intent) {
        // The toast shows whenever restart_app is present, but the delayed restart runs only when
        // its boolean is true. A string extra such as "--es restart_app 0" is not a boolean, so it
        // reads as the default true and restarts.
        if (intent.hasExtra("restart_app")) {
            boolean restart_app = intent.getBooleanExtra("restart_app", true);
            ToastUtils.showShort("修改配置重启中");
            if (restart_app) {
                AppUtils.rebootAPPForLate();
            }
        }

    }

    /**
     * 配置其他项，可配置slclient.json下某个section的某个key，可通过{global}标记是否为全局配置
     *
     * @param intent intent
     */
    private void configOthers(Intent intent) {
        String section = intent.getStringExtra("section");
        String key = intent.getStringExtra("key");
        String type = intent.getStringExtra("type");
        boolean globals = intent.getBooleanExtra("global", false);
        // Without a section and a key there is nothing to address in slclient.json, so the
        // broadcast is ignored.
        if (TextUtils.isEmpty(section) || TextUtils.isEmpty(key)) {
            return;
        }
        // A missing type means string (type 1).
        if (StringUtils.isEmpty(type)) {
            type = "1";
        }
        String value = intent.getStringExtra("value");
        String valueLog;
        // An empty value is rejected for every type, so a key cannot be set to an empty string
        // this way.
        if (StringUtils.isEmpty(value)) {
            return;
        }
        if (StringUtils.equalsIgnoreCase("1", type)) {
            RWWrapper.setConfigString(section, key, value, globals, false);
            valueLog = "string";
        } else if (StringUtils.equalsIgnoreCase("2", type)) {
            long tmp = 0L;
            try {
                // Type 2 needs a decimal long: "255" stores 255, while "0xFF" or "1.5" throws and
                // returns without writing anything.
                tmp = Long.parseLong(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
            RWWrapper.setConfigNumber(section, key, tmp, globals, false);
            valueLog = "long";
        } else if (StringUtils.equalsIgnoreCase("3", type)) {
            boolean tmp = false;
            try {
                // Type 3 stores true only for "true" in any letter case; any other text, such as
                // "1", stores false.
                tmp = Boolean.parseBoolean(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RWWrapper.setConfigBoolean(section, key, tmp, globals, false);
            valueLog = "boolean";
        } else {
            // Types other than 1, 2 and 3 write nothing and are not logged.
            return;
        }
        LogManger.print("LOG_TAG_CONFIG", "设置 " + valueLog + " -- slclient.json:\nsection:" + section + "\nkey:" + key + "\nvalue:" + value + "\ntype:" + type);
    }

    /**
     * 配置APPlog开关，并重启APP即可生效
     * adb shell am broadcast -a ixlanex.config.app.log --es "save_log" "1"
     *
     * @param intent
     */
    private void configAppLog(Intent intent) {
        String intent_log = intent.getStringExtra("save_log");

        LogManger.print(Log.DEBUG, "LOG_TAG_CONFIG", "configAppLog intent: " + intent_log);
        // Only "1" and "0" change the two preferences and the app_log_enable key. Any other value,
        // or a missing extra, keeps them, but restartApp still runs.
        if ("1".equals(intent_log)) {
            SPStaticUtils.put("uploadEnable", true);
            SPStaticUtils.put("logEnable", 1);
            RWWrapper.setConfigBoolean("log", "app_log_enable", true, false, false);
        } else if ("0".equals(intent_log)) {
            SPStaticUtils.put("uploadEnable", false);
            SPStaticUtils.put("logEnable", 0);
            RWWrapper.setConfigBoolean("log", "app_log_enable", false, false, false);
        }

        restartApp(intent);
    }

    private void configSDKEventLog(Intent intent) {
        // Skipped when packageName names another app; without packageName, the broadcast is taken
        // as meant for this app.
        if (!isAssignCurrentPackage(intent)) {
            return;
        }
        // Without an enable extra, SDK event printing is switched on.
        boolean enablePrintSDKEvent = intent.getBooleanExtra("enable", true);
        LogManger.enablePrintSDKEvent(enablePrintSDKEvent);
    }

    private void configSDKLog(Intent intent) {
        String intent_log = intent.getStringExtra("sdk_log");
        LogManger.print(Log.DEBUG, "LOG_TAG_CONFIG", "configSDKLog intent: " + intent_log);
        // Values other than "1" and "0" leave log/enabled unchanged. Unlike configAppLog, this
        // handler triggers no restart.
        if ("1".equals(intent_log)) {
            //启动SDK日志
            RWWrapper.setConfigBoolean("log", "enabled", true, false, false);
        } else if ("0".equals(intent_log)) {
            //关闭SDK日志
            RWWrapper.setConfigBoolean("log", "enabled", false, false, false);
        }
    }


    public void copyDBToSDCard() {
        CommUtils.copyDBToSDCard();
    }

    public void copySlConfigToSdcard() {
        CommUtils.copySlConfigToSdcard();
    }

    public void overrideConfigFromAssets(Context context, Intent intent) {
        LogManger.print("LOG_TAG_CONFIG", "通过ADB强制拿Assets资源覆写本机的所有的Config，包含slclient.json等");
        // packageName is optional here: when it is absent the override runs, and when it is
        // present it must equal this app's package.
        if (intent.hasExtra("packageName")) {
            String packageName = intent.getStringExtra("packageName");
            if (!StringUtils.equals(packageName, context.getPackageName())) {
                return;
            }
        }
        SLPocWrapper.copyConfig(BaseApplication.context(), true);
        ToastUtils.showShort("修改配置重启中");
        AppUtils.rebootAPPForLate();
    }

    /**
     * Returns false only when packageName is present and differs from this app's package. A
     * present extra whose value is null also counts as different.
     */
    private boolean isAssignCurrentPackage(Intent intent) {
        if (intent.hasExtra("packageName")) {
            String packageName = intent.getStringExtra("packageName");
            if (!StringUtils.equals(packageName, BaseApplication.context().getPackageName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 用PC推送的文件覆写本机配置，文件名为slclient.json时覆写slclient.json，否则按普通配置文件拷贝
     *
     * @param intent
     */
    public void overrideConfigSLClientFromPC(Intent intent) {
        LogManger.print("LOG_TAG_CONFIG", "通过ADB强制拿PC的slclient.json资源覆写本机的slclient.json");

        // Unlike the assets override, packageName is mandatory: a missing extra reads as null,
        // never equals the package name, and the broadcast is ignored.
        String packageName = intent.getStringExtra("packageName");
        if (!StringUtils.equals(packageName, BaseApplication.context().getPackageName())) {
            return;
        }
        String tempPath = intent.getStringExtra("tempPath");
        if (StringUtils.isEmpty(tempPath)) {
            return;
        }

        File tmpFile = new File(tempPath);
        boolean success = false;
        // Only the file name picks the copy: /sdcard/Download/slclient.json goes through
        // copySLClient, and any other name, such as extra.json, goes through copyToSLFile.
        if (tmpFile.getName().equals("slclient.json")) {
            success = SLPocWrapper.copySLClient(BaseApplication.context(), tmpFile);
        } else {
            success = SLPocWrapper.copyToSLFile(BaseApplication.context(), tmpFile);
        }
        // The delayed restart runs only after a successful copy; a failure only shows a toast.
        if (success) {
            ToastUtils.showShort("修改配置重启中");
            AppUtils.rebootAPPForLate();
        } else {
            ToastUtils.showShort("修改配置失败");
        }

    }

    /**
     * 判断intent目标应用是否为系统应用
     *
     * @param intent
     */
    public static boolean isSystemApp(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        ComponentName cn = intent.getComponent();
        String packageName = null;
        // The package comes from the intent's explicit component or, when there is none, from the
        // activity the intent resolves to. An intent that resolves to nothing yields false.
        if (cn == null) {
            ResolveInfo info = pm.resolveActivity(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            if ((info != null) && (info.activityInfo != null)) {
                packageName = info.activityInfo.packageName;
            }
        } else {
            packageName = cn.getPackageName();
        }
        if (packageName != null) {
            try {
                PackageInfo info = pm.getPackageInfo(packageName, 0);
                if ((info != null) && (info.applicationInfo != null)) {
                    // FLAG_UPDATED_SYSTEM_APP covers a system app that has since been updated,
                    // which still counts as a system app here.
                    if (((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) ||
                            (info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                        return true;
                    }
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {

            }
        }
        return false;
    }

    /**
     * 判断APN是否设置成功
     *
     * @param uri
     * @param expectedApn the apn that was set
     * @return
     */
    public boolean checkAPN(Uri uri, String expectedApn) {

        Cursor cursor = BaseApplication.context().getContentResolver().query(uri, null, null, null, null);
        boolean isSet = false;
        // Scans the rows of the carriers table and stops at the first whose apn column equals the
        // expected name. Any existing entry with that name therefore counts, not only the one just
        // inserted.
        while (cursor != null && cursor.moveToNext()) {
            String apn = cursor.getString(cursor.getColumnIndex("apn"));
            if (StringUtils.equals(apn, expectedApn)) {
                isSet = true;
                break;
            }
        }
        // The cursor is closed after the loop, whether a match ended it early or the rows ran out.
        if (cursor != null) {
            cursor.close();
        }
        return isSet;
    }

    /**
     * 添加APN配置
     * //adb shell am broadcast -a com.echat.config --es "apn" "dlums.ln" --es "name" "example" --es mcc "460" --es mnc "00"
     *
     * @param intent
     */
    private boolean configAPN(Intent intent) {

        // All four extras must be present; otherwise the method returns false without touching the
        // carriers table.
        if (intent.hasExtra("apn") && intent.hasExtra("name") && intent.hasExtra("mcc") && intent.hasExtra("mnc")) {
            String apn = intent.getStringExtra("apn");
            String name = intent.getStringExtra("name");
            String numeric = intent.getStringExtra("mcc");
            String mnc = intent.getStringExtra("mnc");
            LogManger.print("LOG_TAG_CONFIG", "设置apn=" + apn + ", name=" + name + ", mcc=" + numeric + "mnc=" + mnc);
            // The system-app check only logs; the insert below is attempted either way.
            if (!isSystemApp(BaseApplication.context(), intent)) {
                LogManger.print("LOG_TAG_CONFIG", "设置apn 需要系统权限");
            }
            TelephonyManager telephonyManager = (TelephonyManager) BaseApplication.context().getSystemService(Context.TELEPHONY_SERVICE);

            String simOperator = telephonyManager.getSimOperator();
            // A null operator is taken as "no SIM card". The method still returns true because the
            // APN extras were given.
            if (simOperator == null) {
                LogManger.print("LOG_TAG_CONFIG", "设置apn 无SIM卡");
                return true;
            }
            Uri uriAPN = Uri.parse("content://telephony/carriers");
            ContentResolver resolver = BaseApplication.context().getContentResolver();
            if (resolver != null) {
                ContentValues values = new ContentValues();
                values.put("name", name);
                values.put("apn", apn);
                values.put("mcc", numeric);
                values.put("mnc", mnc);

                // Stays -1 when insert returns no uri or the query gives no cursor, and is then
                // logged as a failure.
                short id = -1;
                Uri uri = resolver.insert(uriAPN, values);
                if (uri != null) {
                    Cursor cursor = resolver.query(uri, null, null, null, null);

                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex("_id");
                        cursor.moveToFirst();
                        id = cursor.getShort(columnIndex);
                        cursor.close();
                    }
                }

                LogManger.print("LOG_TAG_CONFIG", "设置apn id：" + id + (id >= 0 ? " 成功" : " 失败"));
                //设置apn后一定要判断一下是否成功
                if (!checkAPN(uriAPN, apn)) {
                    LogManger.print("LOG_TAG_CONFIG", "设置apn checkAPN 失败");
                }

            } else {
                LogManger.print("LOG_TAG_CONFIG", "设置apn 不可用");
            }
            return true;
        }
        return false;
    }

    public void configCameraRotate(Intent intent) {

        // Each offset changes only when its extra is present, so one broadcast can set a single
        // offset and leave the others as they are. The log below shows all four.
        if (intent.hasExtra("front_offset_rotate"))
            ConfigManager.front_offset_rotate = intent.getIntExtra("front_offset_rotate", 0);
        if (intent.hasExtra("back_offset_rotate"))
            ConfigManager.back_offset_rotate = intent.getIntExtra("back_offset_rotate", 0);
        if (intent.hasExtra("front_preview_offset_rotate"))
            ConfigManager.front_preview_offset_rotate = intent.getIntExtra("front_preview_offset_rotate", 0);
        if (intent.hasExtra("back_preview_offset_rotate"))
            ConfigManager.back_preview_offset_rotate = intent.getIntExtra("back_preview_offset_rotate", 0);

        LogManger.print(Log.DEBUG, "LOG_TAG_CONFIG",
                "frontRotate：" + ConfigManager.front_offset_rotate + "   " +
                        "backRotate：" + ConfigManager.back_offset_rotate +
                        "frontPreviewRotate：" + ConfigManager.front_preview_offset_rotate + "   " +
                        "backPreviewRotate：" + ConfigManager.back_preview_offset_rotate);

    }

}
