/*
 * Runs the app's launch screen. It picks a splash theme from the screen configuration before the
 * window is built. It starts the watchdog service and closes early if the app is already running.
 * It then requests the necessary permissions, and once they finish and a platform is chosen, it
 * creates the client SDK. Setup finishes in a one-time client callback that configures the audio
 * and video engine and opens the login route after a configured delay. State is shared through the
 * SLPocWrapper client singleton and the SPStaticUtils preferences.
 */
package com.galdetia.pocstar;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.AidlManager;
import com.galdetia.pocstar.base.audio.SLAudioUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.base.PocBaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.SwiftPlatformManager;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.DspConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.KeySdkWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.OEMEngineWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TtsWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VariableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.helper.DeviceAdapterHelper;
import com.galdetia.pocstar.common.ui.service.WatchDogService;
import com.galdetia.pocstar.common.utils.AssetUtils;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.SLPermissionUtils;
import com.galdetia.pocstar.common.utils.ScreenUtil;
import com.ixlanex.core.ConfigManager;

public class SplashActivity extends AppCompatActivity {
    // 监听结果码
    public static final int REQUEST_CODE_ALARM_PERMISSION = 0x102;
    /**
     * These request codes are passed to the permission helper and matched again in
     * onActivityResult to decide which permission to check again.
     */
    public static final int REQUEST_CODE_GPS_PERMISSION = 0x103;
    public static final int REQUEST_CODE_DRAW_OVERLAYS_PERMISSION = 0x104;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate, so the window is built with the
        // chosen splash style.
        setTheme();
        super.onCreate(savedInstanceState);
        LogManger.print("启动APP:启动Splash.onCreate");
        PocBaseApplication.APP_STATUS = PocBaseApplication.APP_STATUS_NORMAL;
        try {
            // Starting the service can throw. On the small Xin and Xin display screen setups, that
            // failure exits the app instead of continuing the launch.
            BaseApplication.context().startService(new Intent(BaseApplication.context(), WatchDogService.class));
        } catch (Exception e) {
            LogManger.print(6, "LOG_TAG_COMM", e);
            if (ConfigWrapper.instance().isScreenSmallXin()
                    || ConfigWrapper.instance().isScreenXinDis()) {
                CommUtils.exitApp();
                return;
            }
        }

        // When the launcher brings an existing task to the front and the client already exists,
        // this duplicate splash closes without repeating the permission or SDK setup.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            if (SLPocWrapper.instance().client() != null) {
                LogManger.print("SplashActivity onCreate直接finish");
                finish();
                return;
            }
        }
        // Order matters: the request codes are registered, then the finish callback is set, then
        // the requests start. gotoMain runs only when autoChoosePlatform returns true.
        SLPermissionUtils.initNecessaryPermission(REQUEST_CODE_ALARM_PERMISSION, REQUEST_CODE_GPS_PERMISSION, REQUEST_CODE_DRAW_OVERLAYS_PERMISSION);
        SLPermissionUtils.setNecessaryFinishCallback(() -> {
            if (SwiftPlatformManager.instance().autoChoosePlatform(SplashActivity.this)) {
                gotoMain();
            }
        });
        SLPermissionUtils.requestNecessaryPermission(SplashActivity.this);
    }

    /**
     * The Xin display keeps its current theme. The small hybrid screen also sets a custom density
     * and, when platform selection is off, stores the default platform type under PLATFORM_TYPE.
     * The small Xin platform check comes before the other screen types.
     */
    private void setTheme() {
        if (ConfigWrapper.instance().isScreenXinDis()) {
            return;
        }
        if (ConfigWrapper.instance().isScreenSmallHybrid()) {
            ScreenUtil.setCustomDensity(SplashActivity.this, getApplication());
            if (!ConfigWrapper.isPlatformEnable()) {
                SPStaticUtils.put("PLATFORM_TYPE", ConfigWrapper.getDefaultPlatformType());
            }
        }
        if (SwiftPlatformManager.instance().isSmallXinPlatform()) {
            this.setTheme(R.style.Splash_Small_Xin);
            LogManger.print("Splash_Small_Xin");
        } else if (ConfigWrapper.instance().isScreenNone() || ConfigWrapper.instance().isScreenSmall()) {
            this.setTheme(R.style.Splash_Small);
            LogManger.print("Splash_Small");
        } else if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
            this.setTheme(R.style.Splash);
            LogManger.print("Splash_Black");
        } else {
            this.setTheme(R.style.Splash_Black);
            LogManger.print("Splash_Black");
        }
    }


    /**
     * If the client already exists, it goes straight to the login UI. Otherwise, config is copied
     * and variables are reset on a single background thread, the SDK is created on the main thread
     * in onSuccess, and the rest of the setup waits for the client callback.
     */
    private void gotoMain() {
        try {
            if (null != SLPocWrapper.instance().client()) {
                LogManger.print("启动时，底层库已处于启动状态，直接进入登录UI");
                startMainActivity();
                return;
            }
            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Object>() {
                @Override
                public Object doInBackground() throws Throwable {
                    SLPocWrapper.copyConfig(BaseApplication.context(), false);
                    VariableWrapper.resetVariables();
                    return null;
                }

                @Override
                public void onSuccess(Object result) {
                    SLPocWrapper.initClientSdk(SplashActivity.this);
                }
            });
            // This runs when the new client is reported. It removes itself first so that later
            // client events do not repeat this setup.
            SLPocWrapper.setClientCallback(newClient -> {
                // 移除监听
                SLPocWrapper.removeClientCallback();
                // 设置登录方式
                if (ConfigWrapper.instance().isScreenSmallHybrid()) {
                    resetLoginType();
                }
                // 默认开启TTS
                if (!SPStaticUtils.contains("ENABLE_TTS")) {
                    String content = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
                    SPStaticUtils.put("ENABLE_TTS", StringUtil.getBooleanValue(content, "enabled", new String[]{"tts"}));
                }
                // 配置底层
                ConfigManager.getInstance().init(SLAudioUtils.convertRecordAudioSource(RWWrapper.getDspRecordStream()),
                        SLAudioUtils.convertTrackStreamType(RWWrapper.getDspPlayStream()), RWWrapper.getVideoColorFormat(),
                        RWWrapper.getVideoEncode(), RWWrapper.getVideoDecode(),
                        RWWrapper.getVideoResolution(),
                        RWWrapper.getFrontHorizontalFlip(),
                        RWWrapper.getCutCameraSwapWidthHeight()
                );
                // 相机角度配置
                ConfigManager.getInstance().setCameraRotate(RWWrapper.getFrontOffsetRotate(),
                        RWWrapper.getBackOffsetRotate(), RWWrapper.getFrontPreviewOffsetRotate(), RWWrapper.getBackPreviewOffsetRotate());
                // 视频初始化分辨率
                VideoWrapper.instance().initResolution(RWWrapper.getVideoResolution());
                OEMEngineWrapper.INSTANCE.init();
                // tts调用 resume
                TtsWrapper.instance().resetTtsState();
                // 激活注册
                KeySdkWrapper.instance().register();
                // 底层DSP配置更新检查
                DspConfigWrapper.INSTANCE.checkUpdateConfig();

                AidlManager.getInstance().bindIEMMService();
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // On models whose name contains N50A, the TTS volume is set to the current music
                // stream volume.
                if (!TextUtils.isEmpty(Build.MODEL) && Build.MODEL.contains("N50A")) {
                    int nCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    TtsWrapper.instance().setTtsVolume(nCurrentVolume);
                }
                DeviceAdapterHelper.startApp();

                // The welcome speech plays only when TTS is enabled and the screen is large or
                // middle.
                if (RWWrapper.getEnabledTts() && (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle())) {
                    TtsManager.playNormalTts(CloudControlWrapper.getWelcomeTts(), true);
                }

                BizUtil.adapterDevice();

                // Navigation waits this many milliseconds on the UI thread; for example, 1500
                // opens the login UI 1.5 seconds after this setup.
                long defstartDelay = RWWrapper.getDelayStart();
                ThreadUtils.runOnUiThreadDelayed(this::startMainActivity, defstartDelay);

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the login route chosen by the config, passing along the launch intent's extras, then
     * finishes the splash activity.
     */
    private void startMainActivity() {
        LogManger.print("startMainActivity底层库初始化并且绑定成功,开始进入登录UI");
        ARouter.getInstance().build(ConfigWrapper.instance().loginARouterUrl()).with(getBundle()).navigation();
        ActivityUtils.finishActivity(SplashActivity.class, true);
    }

    /**
     * Returns the launch intent's extras, or null when there is no intent.
     */
    private Bundle getBundle() {
        Intent intent = getIntent();
        if (null != intent) {
            return intent.getExtras();
        }
        return null;
    }

    /**
     * 重置 登录方式
     */
    private void resetLoginType() {
        // A saved loginModePocstars value wins. When it is empty, the configured login mode is
        // used and saved for later launches.
        String loginType = SPStaticUtils.getString("loginModePocstars");
        if (TextUtils.isEmpty(loginType)) {
            loginType = ConfigWrapper.instance().getLoginMode();
            SPStaticUtils.put("loginModePocstars", loginType);
        }
        // Small screens pass the mode to LoginWrapper. Small Xin forces account mode whatever
        // value was saved.
        if (ConfigWrapper.instance().isScreenSmall()) {
            // 设置登录方式
            LoginWrapper.instance().setLoginMode(loginType);
        } else if (ConfigWrapper.instance().isScreenSmallXin()) {
            loginType = "account";
        }
        // profile login_mode is written only when the mode differs from the last applied
        // loginMode, so repeat launches skip it. Account mode calls setAutoLogin(false) and any
        // other mode calls clearAutoLogin(false). Exceptions are swallowed, so if setConfigString
        // throws, loginMode stays unchanged.
        if (ObjectUtils.isNotEmpty(loginType) && !ObjectUtils.equals(loginType, SPStaticUtils.getString("loginMode", ""))) {
            try {
                RWWrapper.setConfigString("profile", "login_mode", loginType, true, false);
                SPStaticUtils.put("loginMode", loginType);
                boolean autoLogin = ObjectUtils.equals(loginType, "account");
                if (autoLogin) {
                    SLPocWrapper.instance().client().setAutoLogin(false);
                } else {
                    SLPocWrapper.instance().client().clearAutoLogin(false);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result returned from a settings screen checks the permission that matches its request
        // code again. Other codes are ignored.
        if (requestCode == REQUEST_CODE_GPS_PERMISSION) {
            SLPermissionUtils.verifyLocationPermission(this);
        } else if (requestCode == REQUEST_CODE_ALARM_PERMISSION) {
            SLPermissionUtils.verifyAlarmPermission(this);
        } else if (requestCode == REQUEST_CODE_DRAW_OVERLAYS_PERMISSION) {
            SLPermissionUtils.verifyDrawOverlaysPermission(SplashActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        // The client callback is removed so that it cannot run after this activity is gone, and
        // then the permission helper is released.
        SLPocWrapper.removeClientCallback();
        SLPermissionUtils.release();
        super.onDestroy();
    }
}
