/*
 * Debug screen that shows service, device, audio, location and platform diagnostics, and lets a
 * tester change SDK and app settings and run one-off test actions. initView first fills the info
 * text, then reads each setting from RWWrapper, DspConfigWrapper, ConfigManager or config.json to
 * set each widget's starting state, and attaches listeners that write every change straight back.
 * It then calls initMap, initAudio, initVideo and initEqualizer in that order. EventBus
 * subscribers, registered in initView and released in onDestroy, refresh the platform, signal,
 * location and battery text on the main thread. The public methods that take a View serve as
 * button callbacks for recording, playback, download, LED notifications, crash and delay tests,
 * file copies, log upload and stream playback.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.ServiceAvailableChangedEvent;
import com.galdetia.pocstar.common.bean.event.forward.BatteryEvent;
import com.galdetia.pocstar.common.bean.event.forward.LocationEvent;
import com.galdetia.pocstar.common.bean.event.forward.SignalStrengthEvent;
import com.galdetia.pocstar.common.bean.request.MediaRequestFactory;
import com.galdetia.pocstar.common.biz.listener.TextChangeListener;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.widget.OnSeekBarChangeAdapter;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.DspConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.EqualizerWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.OEMEngineWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.biz.wrapper.UploadLogWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.contract.DebugContract;
import com.galdetia.pocstar.common.presenter.DebugPresenter;
import com.galdetia.pocstar.common.ui.service.UploadLogService;
import com.galdetia.pocstar.common.ui.window.DebugVideoWindow;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.AssetUtils;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityDebugBinding;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.callback.FileCallback;
import com.ixlanex.config.VideoConfig;
import com.ixlanex.core.ConfigManager;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DebugActivity extends PocBaseActivity<DebugPresenter, LargeActivityDebugBinding> implements DebugContract.View {

    /**
     * Set only by voiceStop, from the value that stopRecord returns.
     */
    Types.MediaFile mediaFile;

    /**
     * Output path for voiceConvert and input path for voicePlayFile. The millisecond timestamp is
     * taken once, when the activity object is built, so both buttons use the same name for the
     * whole life of this instance.
     */
    String desFile = "/sdcard/Android/data/com.talladex.interphone/files/cache/audio" + System.currentTimeMillis() + ".amr";
    /**
     * Codec name strings. Of these, only amrnb is used, as the play type in voicePlayOldFile.
     */
    String amrnb = "amrnb";
    String evrc8k = "evrc8k";
    String opus = "opus";
    String amr = "amr";
    /**
     * Resolved in initView. It locates config.json both when the screen loads and when the voice
     * quality save button rewrites the file.
     */
    String packageName;

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * Supplies the generated binding that every init method and subscriber reads through
     * viewBinding.
     */
    @Override
    public LargeActivityDebugBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityDebugBinding.inflate(inflater);
    }

    /**
     * Intentionally empty. All reading of settings happens in initView and its helpers.
     */
    @Override
    public void initData() {

    }

    /**
     * The presenter receives this activity as its DebugContract.View.
     */
    @Override
    public DebugPresenter createPresenter() {
        return new DebugPresenter(this);
    }

    @Override
    public void initView() {
        // Keeps the soft keyboard hidden when the screen opens, even though the layout holds many
        // EditText fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.app_name);
        // Enables the four @Subscribe handlers. Registering here rather than earlier means no
        // event arrives before the binding is filled.
        EventBusUtil.register(this);

        // The info blocks are appended in this order and appear in it. The get-state button later
        // replaces the whole text.
        viewBinding.tvUserInfo.append(BizUtil.debugServiceInfo());
        viewBinding.tvUserInfo.append(BizUtil.debugServiceNodeInfo());
        viewBinding.tvUserInfo.append(BizUtil.debugUpgradeInfo());
        viewBinding.tvUserInfo.append(BizUtil.debugPhoneInfo());
        viewBinding.tvUserInfo.append(BizUtil.debugAudioConfigInfo());
        viewBinding.tvUserInfo.append(BizUtil.debugLocationInfo());
        viewBinding.tvUserInfo.append(BizUtil.debugUserInfo());
        viewBinding.tvOperationPlatform.setText(BizUtil.debugOperationPlatform());
        viewBinding.tvPlatform.setText(BizUtil.debugPlatformInfo());

        // The checkbox reflects and toggles LogManger's SDK event printing. That switch is
        // separate from the SDK log config key read just below.
        viewBinding.cbSOLog.setChecked(LogManger.isPrintSDKEvent());
        viewBinding.cbSOLog.setOnCheckedChangeListener((buttonView, isChecked) -> LogManger.enablePrintSDKEvent(isChecked));

        //日志开关
        viewBinding.cbSdkLog.setChecked(RWWrapper.getConfigBool("log", "enabled", false, true, false));
        // The default is false when the key is absent. The duration field is shown and filled only
        // while app logging is on, so it never shows a stale value while logging is off.
        boolean appLogEnable = RWWrapper.getConfigBool("log", "app_log_enable", false, true, false);
        viewBinding.cbAppLog.setChecked(appLogEnable);
        if (appLogEnable) {
            viewBinding.etAppLogDuration.setVisibility(View.VISIBLE);
            viewBinding.etAppLogDuration.setText(String.valueOf(RWWrapper.getAppLogUploadDurationMinute()));
        } else {
            viewBinding.etAppLogDuration.setVisibility(View.INVISIBLE);
        }
        // Writes only the SDK config key. Unlike the app log switch, it does not start or stop a
        // service.
        viewBinding.cbSdkLog.setOnCheckedChangeListener((buttonView, isChecked) -> {
            RWWrapper.setConfigBoolean("log", "enabled", isChecked, false, false);
        });

        // Each toggle updates five things: the config key, two shared-preference entries (an int 1
        // or 0 and a boolean), LogManger, and UploadLogService, which is started on check and
        // stopped on uncheck. INVISIBLE rather than GONE keeps the row from shifting when the
        // field hides.
        viewBinding.cbAppLog.setOnCheckedChangeListener((buttonView, isChecked) -> {
            RWWrapper.setConfigBoolean("log", "app_log_enable", isChecked, false, false);
            SPStaticUtils.put("logEnable", isChecked ? 1 : 0);
            SPStaticUtils.put("uploadEnable", isChecked);

            viewBinding.etAppLogDuration.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            LogManger.toggle(isChecked);
            if (isChecked) {
                UploadLogService.start();
            } else {
                UploadLogService.stop();
            }
        });

        // Runs on every keystroke, so partial input is saved too. For example, typing 15 stores 1
        // and then 15. Whatever parse2Long returns for empty or non-numeric text is written both
        // to the running upload wrapper and to the config.
        viewBinding.etAppLogDuration.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                long time = StringUtil.parse2Long(s.toString());
                UploadLogWrapper.instance().defaultUploadPeriodMinute = time;
                RWWrapper.setAppLogUploadDurationMinute(time);
            }
        });

        //视频自动增益控制
        boolean videoAgcEnable = RWWrapper.getVideoAgcEnable();
        // Same show-and-fill pattern as app logging. The level field is visible only while video
        // AGC is on.
        viewBinding.cbVideoAgcEnable.setChecked(videoAgcEnable);
        if (videoAgcEnable) {
            viewBinding.etVideoAgcLevel.setVisibility(View.VISIBLE);
            viewBinding.etVideoAgcLevel.setText(String.valueOf(RWWrapper.getVideoAgcLevel(false)));
        } else {
            viewBinding.etVideoAgcLevel.setVisibility(View.INVISIBLE);
        }
        // On re-enable, the field is refilled from the stored level rather than keeping what was
        // last typed. Valid typed values were already stored, so the two normally match.
        viewBinding.cbVideoAgcEnable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            RWWrapper.setVideoAgcEnable(isChecked);
            if (isChecked) {
                viewBinding.etVideoAgcLevel.setVisibility(View.VISIBLE);
                viewBinding.etVideoAgcLevel.setText(String.valueOf(RWWrapper.getVideoAgcLevel(false)));
            } else {
                viewBinding.etVideoAgcLevel.setVisibility(View.INVISIBLE);
            }
        });
        viewBinding.etVideoAgcLevel.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Accepts 0 to 65536 inclusive. An out-of-range value only shows a toast and
                // leaves the stored level as it was. For example, typing 70000 toasts, but 700,
                // typed on the way, was already saved.
                long num = StringUtil.parse2Long(s.toString());
                if (0 <= num && num <= 65536) {
                    RWWrapper.setVideoAgcLevel(num);
                } else {
                    ToastUtils.showShort("错误的值, 取值范围[0, 65536]");
                }
            }
        });

        //读取必要配置
        packageName = AppUtils.getPackageName(BaseApplication.context());
        // The three voice call switches default to false. Each writes its own poc key the moment
        // it changes.
        boolean dndEnable = RWWrapper.getConfigBool("poc", "dnd_enabled", false, true, false);
        boolean wisperEnable = RWWrapper.getConfigBool("poc", "whisper_invite_enabled", false, true, false);
        boolean autoanswerEnable = RWWrapper.getConfigBool("poc", "autoanswer_enabled", false, true, false);
        viewBinding.dndEnabled.setChecked(dndEnable);
        viewBinding.whisperInviteEnabled.setChecked(wisperEnable);
        viewBinding.autoanswerEnabled.setChecked(autoanswerEnable);

        viewBinding.dndEnabled.setOnCheckedChangeListener((buttonView, isChecked) -> RWWrapper.setConfigBoolean("poc", "dnd_enabled", isChecked, true, false));
        viewBinding.whisperInviteEnabled.setOnCheckedChangeListener((buttonView, isChecked) -> RWWrapper.setConfigBoolean("poc", "whisper_invite_enabled", isChecked, true, false));
        viewBinding.autoanswerEnabled.setOnCheckedChangeListener((buttonView, isChecked) -> RWWrapper.setConfigBoolean("poc", "autoanswer_enabled", isChecked, true, false));
        // Rereads the three poc keys and the current group name at click time, then overwrites
        // tvUserInfo with them. This discards the diagnostic text appended at startup.
        viewBinding.getState.setOnClickListener(v -> {
            boolean dndState = RWWrapper.getConfigBool("poc", "dnd_enabled", false, true, false);
            boolean wisperState = RWWrapper.getConfigBool("poc", "whisper_invite_enabled", false, true, false);
            boolean autoanswerState = RWWrapper.getConfigBool("poc", "autoanswer_enabled", false, true, false);
            String group = GroupWrapper.instance().getCurrentGroupName(false);

            viewBinding.tvUserInfo.setText("\n\n===语音呼叫参数===========" +
                    "\ndnd_enabled\t\"" + dndState + "\"" +
                    "\nwhisper_invite_enabled\t\"" + wisperState + "\"" +
                    "\nautoanswer_enabled\t\"" + autoanswerState + "\"" +
                    "\ncurrent group\t\"" + group + "\"");
        });

        // On the two named models, one of the whisper call switches is hidden. On any other model
        // both stay visible.
        if (android.os.Build.MODEL.equalsIgnoreCase("M5")) {
            viewBinding.callQ3.setVisibility(View.GONE);
        } else if (android.os.Build.MODEL.equalsIgnoreCase("PNC550")) {
            viewBinding.callQ4.setVisibility(View.GONE);
        }

        // Checking starts a whisper call to a fixed id. Unchecking calls hangUp with no target,
        // which is the same call the other switch makes.
        viewBinding.callQ3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                VoiceCallWrapper.instance().whisperCall(45195);
            } else {
                VoiceCallWrapper.instance().hangUp();
            }
        });

        viewBinding.callQ4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                VoiceCallWrapper.instance().whisperCall(45194);
            } else {
                VoiceCallWrapper.instance().hangUp();
            }
        });

        // Logs the SDK's current watermark values next to the package name, for comparison with
        // the config.json values read below.
        LogManger.debug("read SDK watermark_ms: " + RWWrapper.getConfigNumber("rtp", "watermark_ms", 0, true, false) + " watermark_pkg: " + RWWrapper.getConfigNumber("rtp", "watermark_pkg", 0, true, false) + " packageName: " + packageName);

        ((TextView) (findViewById(R.id.llPacketFrames).findViewById(R.id.tvLeft))).setText("packet_frames");
        ((TextView) (findViewById(R.id.llWatermarkMs).findViewById(R.id.tvLeft))).setText("watermark_ms");
        ((TextView) (findViewById(R.id.llWatermarkPkg).findViewById(R.id.tvLeft))).setText("watermark_pkg");
        ((TextView) (findViewById(R.id.llLatencyFactor).findViewById(R.id.tvLeft))).setText("latency_factor");
        ((TextView) (findViewById(R.id.llJbMaxLateRate).findViewById(R.id.tvLeft))).setText("jb_max_late_rate");
        // Reads this package's config.json and pulls each key from its rtp section as a string. A
        // null or empty result is replaced by a default below.
        String config = AssetUtils.readConfigJson("config.json", packageName);
        String packet_frames = StringUtil.getStringValue(config, "packet_frames", "rtp");
        String watermark_ms = StringUtil.getStringValue(config, "watermark_ms", "rtp");
        String watermark_pkg = StringUtil.getStringValue(config, "watermark_pkg", "rtp");
        String latency_factor = StringUtil.getStringValue(config, "latency_factor", "rtp");
        String jb_max_late_rate = StringUtil.getStringValue(config, "jb_max_late_rate", "rtp");
        boolean jb_continuous = StringUtil.getBooleanValue(config, "jb_continuous", new String[]{"rtp"});
        LogManger.debug("readConfigJson packet_frames: " + packet_frames + " watermark_ms: " + watermark_ms + " watermark_pkg: " + watermark_pkg + " latency_factor: " + latency_factor + " jb_max_late_rate: " + jb_max_late_rate + " jb_continuous: " + jb_continuous);

        // Defaults used when config.json has no value: 5 packet frames, 200 watermark ms, 2
        // watermark packets, latency factor 1.0 and late rate 0.01.
        packet_frames = TextUtils.isEmpty(packet_frames) ? "5" : packet_frames;
        watermark_ms = TextUtils.isEmpty(watermark_ms) ? "200" : watermark_ms;
        watermark_pkg = TextUtils.isEmpty(watermark_pkg) ? "2" : watermark_pkg;
        latency_factor = TextUtils.isEmpty(latency_factor) ? "1.0" : latency_factor;
        jb_max_late_rate = TextUtils.isEmpty(jb_max_late_rate) ? "0.01" : jb_max_late_rate;
        // jb_continuous is read again as a string, because the boolean from getBooleanValue cannot
        // tell an absent key from false. An absent or empty key means the box starts checked.
        jb_continuous = TextUtils.isEmpty(StringUtil.getStringValue(config, "jb_continuous", "rtp")) ? true : jb_continuous;

        ((EditText) (findViewById(R.id.llPacketFrames).findViewById(R.id.etRight))).setText(packet_frames);
        ((EditText) (findViewById(R.id.llWatermarkMs).findViewById(R.id.etRight))).setText(watermark_ms);
        ((EditText) (findViewById(R.id.llWatermarkPkg).findViewById(R.id.etRight))).setText(watermark_pkg);
        ((EditText) (findViewById(R.id.llLatencyFactor).findViewById(R.id.etRight))).setText(latency_factor);
        ((EditText) (findViewById(R.id.llJbMaxLateRate).findViewById(R.id.etRight))).setText(jb_max_late_rate);
        viewBinding.cbJbContinuous.setChecked(jb_continuous);

        // Rereads config.json at click time instead of reusing the startup copy. It then passes
        // that content and the current field values to appendRTPConfig and writes the result back.
        // The three counts go through parse2Long, while the latency factor and late rate stay
        // strings.
        viewBinding.btnSaveVoiceQuality.setOnClickListener(v -> {
            String packetFrames = ((EditText) (findViewById(R.id.llPacketFrames).findViewById(R.id.etRight))).getText().toString().trim();

            String watermarkMs = ((EditText) (findViewById(R.id.llWatermarkMs).findViewById(R.id.etRight))).getText().toString().trim();

            String watermarkPkg = ((EditText) (findViewById(R.id.llWatermarkPkg).findViewById(R.id.etRight))).getText().toString().trim();

            String latencyFactor = ((EditText) (findViewById(R.id.llLatencyFactor).findViewById(R.id.etRight))).getText().toString().trim();

            String jbMaxLateRate = ((EditText) (findViewById(R.id.llJbMaxLateRate).findViewById(R.id.etRight))).getText().toString().trim();

            boolean jbContinuous = viewBinding.cbJbContinuous.isChecked();

            String oldContent = AssetUtils.readConfigJson("config.json", packageName);
            String newContent = AssetUtils.appendRTPConfig(oldContent, StringUtil.parse2Long(packetFrames), StringUtil.parse2Long(watermarkMs), StringUtil.parse2Long(watermarkPkg), latencyFactor, jbMaxLateRate, jbContinuous);
            AssetUtils.writeConfigFile(newContent, packageName, "config.json");
        });

        // Attached in code, so anrApp runs from this button as well as from any layout callback.
        viewBinding.btnAnrApp.setOnClickListener(this::anrApp);

        // Shows only whether an accelerometer exists. getDefaultSensor returns null when the
        // device has none.
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        viewBinding.tvSensor.setText("加速度传感器是否可用：" + (defaultSensor != null));

        // These run after all the general settings above. initVideo may return early, but that
        // only skips its own section, because each helper is a separate call.
        initMap();
        initAudio();
        initVideo();
        initEqualizer();
    }

    private void initVideo() {

        // When video is off, the whole video section is hidden and none of its listeners are
        // attached.
        boolean videoEnable = RWWrapper.getVideoEnable();
        if (!videoEnable) {
            viewBinding.llVideo.setVisibility(View.GONE);
            return;
        }

        viewBinding.btDebugVideoWindow.setOnClickListener(v -> {
            // Creates the debug video window through its singleton.
            DebugVideoWindow.INSTANCE.create();
        });

//测试用
        final int frontPreviewOffsetRotate = ConfigManager.front_preview_offset_rotate;
        // Reads the four rotation offsets from ConfigManager's static fields before any listener
        // can change them. A value of -1, or any value other than 0, 90, 180 or 270, leaves its
        // group with no button checked.
        final int backPreviewOffsetRotate = ConfigManager.back_preview_offset_rotate;

        final int frontOffsetRotate = ConfigManager.front_offset_rotate;
        final int backOffsetRotate = ConfigManager.back_offset_rotate;

        if (frontPreviewOffsetRotate != -1) {
            switch (frontPreviewOffsetRotate) {
                case 0:
                    viewBinding.rbPreviewFrontAngle0.setChecked(true);
                    break;
                case 90:
                    viewBinding.rbPreviewFrontAngle90.setChecked(true);
                    break;
                case 180:
                    viewBinding.rbPreviewFrontAngle180.setChecked(true);
                    break;
                case 270:
                    viewBinding.rbPreviewFrontAngle270.setChecked(true);
                    break;
            }
        }

        // Maps the checked button to degrees and writes both the static field and the RWWrapper
        // setting. An unknown id gives 0.
        viewBinding.rgPreviewFrontAngle.setOnCheckedChangeListener((group, checkedId) -> {
            int rotate = 0;
            if (checkedId == R.id.rbPreviewFrontAngle0) {
                rotate = 0;
            } else if (checkedId == R.id.rbPreviewFrontAngle90) {
                rotate = 90;
            } else if (checkedId == R.id.rbPreviewFrontAngle180) {
                rotate = 180;
            } else if (checkedId == R.id.rbPreviewFrontAngle270) {
                rotate = 270;
            }
            ConfigManager.front_preview_offset_rotate = rotate;
            RWWrapper.setFrontPreviewOffsetRotate(rotate);
        });

        // Back preview uses the same starting check as the front preview group.
        if (backPreviewOffsetRotate != -1) {
            switch (backPreviewOffsetRotate) {
                case 0:
                    viewBinding.rbPreviewBackAngle0.setChecked(true);
                    break;
                case 90:
                    viewBinding.rbPreviewBackAngle90.setChecked(true);
                    break;
                case 180:
                    viewBinding.rbPreviewBackAngle180.setChecked(true);
                    break;
                case 270:
                    viewBinding.rbPreviewBackAngle270.setChecked(true);
                    break;
            }
        }
        // Same id-to-degrees mapping, applied to the back preview static field and setting.
        viewBinding.rgPreviewBackAngle.setOnCheckedChangeListener((group, checkedId) -> {
            int rotate = 0;
            if (checkedId == R.id.rbPreviewBackAngle0) {
                rotate = 0;
            } else if (checkedId == R.id.rbPreviewBackAngle90) {
                rotate = 90;
            } else if (checkedId == R.id.rbPreviewBackAngle180) {
                rotate = 180;
            } else if (checkedId == R.id.rbPreviewBackAngle270) {
                rotate = 270;
            }
            ConfigManager.back_preview_offset_rotate = rotate;
            RWWrapper.setBackPreviewOffsetRotate(rotate);
        });

        // Front capture offset uses the same 0/90/180/270 starting check.
        if (frontOffsetRotate != -1) {
            switch (frontOffsetRotate) {
                case 0:
                    viewBinding.rbFrontAngle0.setChecked(true);
                    break;
                case 90:
                    viewBinding.rbFrontAngle90.setChecked(true);
                    break;
                case 180:
                    viewBinding.rbFrontAngle180.setChecked(true);
                    break;
                case 270:
                    viewBinding.rbFrontAngle270.setChecked(true);
                    break;
            }
        }
        // Maps the front capture choice to degrees. As with the other groups, an unknown id gives
        // 0.
        viewBinding.rgFrontAngle.setOnCheckedChangeListener((group, checkedId) -> {
            int rotate = 0;
            if (checkedId == R.id.rbFrontAngle0) {
                rotate = 0;
            } else if (checkedId == R.id.rbFrontAngle90) {
                rotate = 90;
            } else if (checkedId == R.id.rbFrontAngle180) {
                rotate = 180;
                RWWrapper.setFrontOffsetRotate(180);
            } else if (checkedId == R.id.rbFrontAngle270) {
                rotate = 270;
            }
            ConfigManager.front_offset_rotate = rotate;
            RWWrapper.setFrontOffsetRotate(rotate);
        });

        // Back capture offset uses the same starting check.
        if (backOffsetRotate != -1) {
            switch (backOffsetRotate) {
                case 0:
                    viewBinding.rbBackAngle0.setChecked(true);
                    break;
                case 90:
                    viewBinding.rbBackAngle90.setChecked(true);
                    break;
                case 180:
                    viewBinding.rbBackAngle180.setChecked(true);
                    break;
                case 270:
                    viewBinding.rbBackAngle270.setChecked(true);
                    break;
            }
        }
        // Writes the back capture offset to both the static field and the setting.
        viewBinding.rgBackAngle.setOnCheckedChangeListener((group, checkedId) -> {
            int rotate = 0;
            if (checkedId == R.id.rbBackAngle0) {
                rotate = 0;
            } else if (checkedId == R.id.rbBackAngle90) {
                rotate = 90;
            } else if (checkedId == R.id.rbBackAngle180) {
                rotate = 180;
            } else if (checkedId == R.id.rbBackAngle270) {
                rotate = 270;
            }
            ConfigManager.back_offset_rotate = rotate;
            RWWrapper.setBackOffsetRotate(rotate);
        });

        // The encoder and decoder groups offer only code 0 (soft) and code 3 (hard). Any other
        // stored code leaves the group unchecked.
        final VideoConfig videoConfig = ConfigManager.getInstance().getVideoConfig();
        int videoEncHwType = videoConfig.getVideoEncHwType();
        switch (videoEncHwType) {
            case 0:
                viewBinding.rbEncodeHwSoft.setChecked(true);
                break;
            case 3:
                viewBinding.rbEncodeHwHard.setChecked(true);
                break;
        }
        // Any checked id other than the soft button means 3, so a new button added to this group
        // would also map to 3. Each change updates the shared VideoConfig, then RWWrapper, then
        // saves ConfigManager to file.
        viewBinding.rgVideoEncode.setOnCheckedChangeListener((group, checkedId) -> {
            int type = 0;
            if (checkedId == R.id.rbEncodeHwSoft) {
                type = 0;
            } else {
                type = 3;
            }
            videoConfig.setVideoEncHwType(type);
            RWWrapper.setVideoEncode(type);
            ConfigManager.getInstance().writeToFile();
        });

        // Same 0 or 3 starting check for the decoder type.
        int videoDecHwType = videoConfig.getVideoDecHwType();
        switch (videoDecHwType) {
            case 0:
                viewBinding.rbDecodeHwSoft.setChecked(true);
                break;
            case 3:
                viewBinding.rbDecodeHwHard.setChecked(true);
                break;
        }
        // Mirrors the encoder listener: anything other than soft means 3, and the change is saved
        // to file.
        viewBinding.rgVideoDecode.setOnCheckedChangeListener((group, checkedId) -> {
            int type = 0;
            if (checkedId == R.id.rbDecodeHwSoft) {
                type = 0;
            } else {
                type = 3;
            }
            videoConfig.setVideoDecHwType(type);
            RWWrapper.setVideoDecode(type);
            ConfigManager.getInstance().writeToFile();
        });

        // Colour format codes 0 to 7 follow the button order: YUY2, I420, YV12, NV12, NV21, RGB,
        // ARGB, BGRA. Only the encoder format picks the starting button.
        int videoEncoderFormat = videoConfig.getVideoEncoderFormat();
        switch (videoEncoderFormat) {
            case 0:
                viewBinding.rbYuy2.setChecked(true);
                break;
            case 1:
                viewBinding.rbI420.setChecked(true);
                break;
            case 2:
                viewBinding.rbYv12.setChecked(true);
                break;
            case 3:
                viewBinding.rbNv12.setChecked(true);
                break;
            case 4:
                viewBinding.rbNv21.setChecked(true);
                break;
            case 5:
                viewBinding.rbRgb.setChecked(true);
                break;
            case 6:
                viewBinding.rbArgb.setChecked(true);
                break;
            case 7:
                viewBinding.rbBgra.setChecked(true);
                break;
        }
        // A single choice sets both the encoder and decoder formats. After any change they match,
        // even if they differed at load. An unknown id gives 0.
        viewBinding.rgVideoColour.setOnCheckedChangeListener((group, checkedId) -> {
            int type = 0;
            if (checkedId == R.id.rbYuy2) {
                type = 0;
            } else if (checkedId == R.id.rbI420) {
                type = 1;
            } else if (checkedId == R.id.rbYv12) {
                type = 2;
            } else if (checkedId == R.id.rbNv12) {
                type = 3;
            } else if (checkedId == R.id.rbNv21) {
                type = 4;
            } else if (checkedId == R.id.rbRgb) {
                type = 5;
            } else if (checkedId == R.id.rbArgb) {
                type = 6;
            } else if (checkedId == R.id.rbBgra) {
                type = 7;
            }
            videoConfig.setVideoEncoderFormat(type);
            videoConfig.setVideoDecoderFormat(type);
            RWWrapper.setVideoColorFormat(type);
            ConfigManager.getInstance().writeToFile();
        });
    }

    private void initEqualizer() {
        // The switch shows RWWrapper's stored flag but writes through EqualizerWrapper.
        viewBinding.cbEQOnOff.setChecked(RWWrapper.getEqualizerEnable());
        viewBinding.cbEQOnOff.setOnCheckedChangeListener((buttonView, isChecked) -> EqualizerWrapper.INSTANCE.setAudioEqualizerEnable(isChecked));

        // Reads bands 0 to 4 and uses each value for both its seek bar and its label.
        int band0 = RWWrapper.getEqualizerLevelBand0();
        int band1 = RWWrapper.getEqualizerLevelBand1();
        int band2 = RWWrapper.getEqualizerLevelBand2();
        int band3 = RWWrapper.getEqualizerLevelBand3();
        int band4 = RWWrapper.getEqualizerLevelBand4();

        // Progress is set before the listeners below are attached, so loading the screen does not
        // push the stored levels back into the equalizer.
        viewBinding.sbEQ0.setProgress(band0);
        viewBinding.sbEQ1.setProgress(band1);
        viewBinding.sbEQ2.setProgress(band2);
        viewBinding.sbEQ3.setProgress(band3);
        viewBinding.sbEQ4.setProgress(band4);

        viewBinding.tvBand0.setText("band0: " + band0);
        viewBinding.tvBand1.setText("band1: " + band1);
        viewBinding.tvBand2.setText("band2: " + band2);
        viewBinding.tvBand3.setText("band3: " + band3);
        viewBinding.tvBand4.setText("band4: " + band4);

        // Each bar sends its band index and raw progress to EqualizerWrapper on every change,
        // including changes made in code, because fromUser is not checked. It then updates its own
        // label.
        viewBinding.sbEQ0.setOnSeekBarChangeListener(new OnSeekBarChangeAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                super.onProgressChanged(seekBar, progress, fromUser);
                EqualizerWrapper.INSTANCE.setAudioEqLevel(0, progress);
                viewBinding.tvBand0.setText("band0: " + progress);
            }
        });
        viewBinding.sbEQ1.setOnSeekBarChangeListener(new OnSeekBarChangeAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                super.onProgressChanged(seekBar, progress, fromUser);
                EqualizerWrapper.INSTANCE.setAudioEqLevel(1, progress);
                viewBinding.tvBand1.setText("band1: " + progress);
            }
        });
        viewBinding.sbEQ2.setOnSeekBarChangeListener(new OnSeekBarChangeAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                super.onProgressChanged(seekBar, progress, fromUser);
                EqualizerWrapper.INSTANCE.setAudioEqLevel(2, progress);
                viewBinding.tvBand2.setText("band2: " + progress);
            }
        });
        viewBinding.sbEQ3.setOnSeekBarChangeListener(new OnSeekBarChangeAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                super.onProgressChanged(seekBar, progress, fromUser);
                EqualizerWrapper.INSTANCE.setAudioEqLevel(3, progress);
                viewBinding.tvBand3.setText("band3: " + progress);
            }
        });
        viewBinding.sbEQ4.setOnSeekBarChangeListener(new OnSeekBarChangeAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                super.onProgressChanged(seekBar, progress, fromUser);
                EqualizerWrapper.INSTANCE.setAudioEqLevel(4, progress);
                viewBinding.tvBand4.setText("band4: " + progress);
            }
        });

    }

    private void initMap() {
        // Checks the button that matches the stored location type. A type outside the four
        // constants leaves none checked.
        int locationType = RWWrapper.getLocationType();
        switch (locationType) {
            case ExtraConstants.LOCATION_TYPE.BAIDU:
                viewBinding.rbBaidu.setChecked(true);
                break;
            case ExtraConstants.LOCATION_TYPE.GOOGLE:
                viewBinding.rbGoogle.setChecked(true);
                break;
            case ExtraConstants.LOCATION_TYPE.GPS:
                viewBinding.rbGps.setChecked(true);
                break;
            case ExtraConstants.LOCATION_TYPE.BAIDU_ABROAD:
                viewBinding.rbBaidu2.setChecked(true);
                break;
        }
        // An unrecognised id falls back to the same type as rb_baidu. The chosen type is saved,
        // and a toast confirms it.
        viewBinding.rgLocationType.setOnCheckedChangeListener((group, checkedId) -> {
            final long type;
            if (checkedId == R.id.rb_google) {
                type = ExtraConstants.LOCATION_TYPE.GOOGLE;
            } else if (checkedId == R.id.rb_gps) {
                type = ExtraConstants.LOCATION_TYPE.GPS;
            } else if (checkedId == R.id.rb_baidu) {
                type = ExtraConstants.LOCATION_TYPE.BAIDU;
            } else if (checkedId == R.id.rb_baidu2) {
                type = ExtraConstants.LOCATION_TYPE.BAIDU_ABROAD;
            } else {
                type = ExtraConstants.LOCATION_TYPE.BAIDU;
            }
            RWWrapper.setLocationType(type);
            ToastUtils.showShort("修改定位和地图成功");
        });
    }

    private void initAudio() {
        // Reads three numeric codes from DspConfigWrapper and two strings from RWWrapper. The code
        // maps in the comments below hold for both loading and saving.
        int audioEngine = DspConfigWrapper.INSTANCE.getAudioSys();
        int audioStreamPlay = DspConfigWrapper.INSTANCE.getPlayStream();
        int audioStreamRecord = DspConfigWrapper.INSTANCE.getRecordStream();
        final String dspOemRecordEngine = RWWrapper.getDSPOEMRecordEngine();
        final String dspOemBufferType = RWWrapper.getDSPOEMBufferType();

        // 音频系统: 1 默认, 2 SLES, 3 OEM
        if (audioEngine == 1) {
            viewBinding.rbAudioEngineDefault.setChecked(true);
        } else if (audioEngine == 2) {
            viewBinding.rbAudioEngineSles.setChecked(true);
        } else if (audioEngine == 3) {
            viewBinding.rbAudioEngineOem.setChecked(true);
        }

        // 播放通道: 1 voice, 2 music
        if (audioStreamPlay == 1) {
            viewBinding.rbAudioPlayStreamVoice.setChecked(true);
        } else if (audioStreamPlay == 2) {
            viewBinding.rbAudioPlayStreamMusic.setChecked(true);
        }

        // 录制通道: 1 mic, 2 voice, 3 communication, 4 recognition
        if (audioStreamRecord == 1) {
            viewBinding.rbAudioRecordStreamMic.setChecked(true);
        } else if (audioStreamRecord == 2) {
            viewBinding.rbAudioRecordStreamVoice.setChecked(true);
        } else if (audioStreamRecord == 3) {
            viewBinding.rbAudioRecordStreamCommunication.setChecked(true);
        } else if (audioStreamRecord == 4) {
            viewBinding.rbAudioRecordStreamRecognition.setChecked(true);
        }

        // An unrecognised record engine string leaves its group unchecked. The buffer type below
        // instead falls back to stable.
        if ("normal".equals(dspOemRecordEngine)) {
            viewBinding.rbOemRecordEngineNormal.setChecked(true);
        } else if ("delay".equals(dspOemRecordEngine)) {
            viewBinding.rbOemRecordEngineDelay.setChecked(true);
        } else if ("queue_delay".equals(dspOemRecordEngine)) {
            viewBinding.rbOemRecordEngineQueueDelay.setChecked(true);
        }

        if (StringUtil.equals(dspOemBufferType, "stable")) {
            viewBinding.rbOEMBufferTypeStable.setChecked(true);
        } else if (StringUtil.equals(dspOemBufferType, "auto")) {
            viewBinding.rbOEMBufferTypeAuto.setChecked(true);
        } else {
            viewBinding.rbOEMBufferTypeStable.setChecked(true);
        }

        // An unknown id writes 0, a code the loader matches to no button, so the group would start
        // with nothing checked on the next visit.
        viewBinding.rgAudioEngine.setOnCheckedChangeListener((group, checkedId) -> {
            int engine = 0;
            if (checkedId == R.id.rb_audio_engine_default) {
                engine = 1;
            } else if (checkedId == R.id.rb_audio_engine_sles) {
                engine = 2;
            } else if (checkedId == R.id.rb_audio_engine_oem) {
                engine = 3;
            } else {
                engine = 0;
            }
            DspConfigWrapper.INSTANCE.setAudioSys(engine, true);
            ToastUtils.showShort("修改音频系统成功");
        });
        // Same fallback to 0 for unknown ids as the audio engine group. A toast confirms each
        // change.
        viewBinding.rgAudioPlayStream.setOnCheckedChangeListener((group, checkedId) -> {
            int stream = 0;
            if (checkedId == R.id.rb_audio_play_stream_voice) {
                stream = 1;
            } else if (checkedId == R.id.rb_audio_play_stream_music) {
                stream = 2;
            }
            DspConfigWrapper.INSTANCE.setPlayStream(stream, true);
            ToastUtils.showShort("修改播放通道成功");
        });
        // Record stream codes 1 to 4 match the loader's order, and an unknown id writes 0.
        viewBinding.rgAudioRecordStream.setOnCheckedChangeListener((group, checkedId) -> {
            int stream = 0;
            if (checkedId == R.id.rb_audio_record_stream_mic) {
                stream = 1;
            } else if (checkedId == R.id.rb_audio_record_stream_voice) {
                stream = 2;
            } else if (checkedId == R.id.rb_audio_record_stream_communication) {
                stream = 3;
            } else if (checkedId == R.id.rb_audio_record_stream_recognition) {
                stream = 4;
            }
            DspConfigWrapper.INSTANCE.setRecordStream(stream, true);
            ToastUtils.showShort("修改录制通道成功");
        });
        // The two OEM choices are saved through OEMEngineWrapper, although they were read from
        // RWWrapper. No toast is shown for them.
        viewBinding.rgOemRecordEngine.setOnCheckedChangeListener((group, checkedId) -> {
            String engine = "normal";
            if (checkedId == R.id.rb_oem_record_engine_normal) {
                engine = "normal";
            } else if (checkedId == R.id.rb_oem_record_engine_delay) {
                engine = "delay";
            } else if (checkedId == R.id.rb_oem_record_engine_queue_delay) {
                engine = "queue_delay";
            }
            OEMEngineWrapper.INSTANCE.setOEMRecordEngine(engine);
        });
        // The default is stable, which matches how the loader treats any value other than auto.
        viewBinding.rgOEMBufferType.setOnCheckedChangeListener((group, checkedId) -> {
            String type = "stable";
            if (checkedId == R.id.rbOEMBufferTypeStable) {
                type = "stable";
            } else  if (checkedId == R.id.rbOEMBufferTypeAuto) {
                type = "auto";
            }

            OEMEngineWrapper.INSTANCE.setOEMBufferType(type);
        });
    }


    /**
     * Starts a recording. voiceStop ends it, keeps the returned file and plays the latest
     * recording at once.
     */
    public void voiceStar(View view) {
        TalkWrapper.instance().startRecord();
    }

    public void voiceStop(View view) {
        mediaFile = TalkWrapper.instance().stopRecord();
        TalkWrapper.instance().playRecordLast();
    }

    /**
     * Converts a recording to desFile. The client call can throw RemoteException, which is only
     * printed.
     */
    public void voiceConvert(View view) {
        File file = new File(desFile);
        try {
            SLPocWrapper.instance().client().convertRecordFoolish(file.getAbsolutePath(), false);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void voicePlay(View view) {
        TalkWrapper.instance().playRecordLast();
    }

    /**
     * desFile keeps one name for this instance, so this plays what voiceConvert wrote during the
     * same visit to the screen.
     */
    public void voicePlayFile(View view) {
        TalkWrapper.instance().playRecord(desFile, 0);
    }

    /**
     * Plays a fixed file with the amrnb type and prints the boolean result. The leading 1 is
     * passed through unchanged.
     */
    public void voicePlayOldFile(View view) {
        try {
            String type = amrnb;
            boolean b = SLPocWrapper.instance().client().playFoolishFile(1, "/sdcard/1aaaaa/9eea223f0ee24e54a6d02672bcb6b18b.amr", type, false);
            System.out.println("AAAAAAA  voicePlayOldFile b=" + b + "  playType=" + type + "  " + "/sdcard/1aaaaa/9eea223f0ee24e54a6d02672bcb6b18b.amr");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads a fixed media id into a fixed folder as test.amr. It prints success, error and
     * each progress percent, and the error and progress overrides call super first.
     */
    public void testDownload(View view) {
        HttpSdk.instance().mediaApi().downloadMediaFile(MediaRequestFactory.downloadFile("10698034580029577"), new FileCallback("/sdcard/1aaaaa/", "test.amr") {
            @Override
            public void onSuccess(File file) {
                System.out.println("AAAAA  onSuccess");
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                System.out.println("AAAAA  onError");
            }

            @Override
            public void onProgress(int percent) {
                super.onProgress(percent);
                System.out.println("AAAAA  progress+" + percent);
            }
        });


    }

    /**
     * 服务配置发生变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void serviceAvailableChangedEvent(ServiceAvailableChangedEvent event) {
        // Rebuilds the platform text whenever service availability changes.
        LogManger.print(Log.DEBUG, "LOG_TAG_TRANSMIT_MSG", "服务设置的开关 ");
        viewBinding.tvOperationPlatform.setText(BizUtil.debugOperationPlatform());
    }

    /**
     * 信号
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signalStrengthEvent(SignalStrengthEvent event) {
        SlEvent slEvent = event.slEvent();
        // Shows only events with id 11. The text is replaced rather than appended, so only the
        // latest reading is visible.
        if (slEvent.id() == 11) {
            viewBinding.tvSignal.setText(String.format("===========信号参数 ===========\r\n%s", slEvent.toJSON()));
        }
    }

    /**
     * 定位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationEvent(LocationEvent event) {
        SlEvent slEvent = event.slEvent();
        // Shows only events with id 15. It puts the arrival time beside the raw content instead of
        // JSON.
        if (slEvent.id() == 15) {
            viewBinding.tvLocation.setText(String.format("定位上报信息：%s\n%s", TimeUtils.getNowString(), slEvent.content()));
        }
    }

    /**
     * 电量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void batteryLevelEvent(BatteryEvent event) {
        SlEvent slEvent = event.slEvent();
        // Shows only events with id 12, replaced on each event like the signal text.
        if (slEvent.id() == 12) {
            viewBinding.tvBattery.setText(String.format("===========电量 ===========\r\n%s", slEvent.toJSON()));
        }
    }

    public void testThrow(View view) {
        // Throws an unchecked exception on the calling thread. From a click callback, that is the
        // main thread.
        throw new RuntimeException();
    }

    public void testThrowRun(View view) {
        try {
            // Blocks the calling thread for 10 000 ms. When it runs as a click callback, the UI
            // stops responding for that time.
            Thread.sleep(10 * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    public void ledRed(View view) {
        // Each LED button posts through toNotify under the same id, so each press replaces the
        // last one.
        toNotify(Color.RED);
    }

    public void ledGreen(View view) {
        toNotify(Color.GREEN);
    }

    public void ledClose(View view) {
        toNotify(Color.TRANSPARENT);
    }

    /**
     * Builds a bare Notification, lights only, with no content, under a fixed id. That id is what
     * lets red, green and close replace one another.
     */
    private void toNotify(int ledARGB) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notify = new Notification();
        notify.ledARGB = ledARGB;
        // An on time of 1 ms with an off time of 0 ms asks for a steady light rather than
        // blinking.
        notify.ledOnMS = 1;
        notify.ledOffMS = 0;
        notify.flags = Notification.FLAG_SHOW_LIGHTS;
        manager.notify(20160322, notify);
    }

    public void copyDBToSDCard(View view) {
        // Hands off to CommUtils, which copies the database out. This screen does not check the
        // result.
        CommUtils.copyDBToSDCard();
    }

    public void copySlClientToSDCard(View view) {
        CommUtils.copySlConfigToSdcard();
    }

    public void anrApp(View view) {
        String string = null;
        string.toCharArray();
    }

    public void reportTest(View view) {
        // Starts an immediate upload through the same wrapper whose period the duration field
        // sets.
        UploadLogWrapper.instance().uploadLogFile();
    }

    public void startVideoStreaming(View view) {
        // Passes a fixed stream address under the key data and opens the route that ConfigWrapper
        // names for received video streams. FLAG_ACTIVITY_NEW_TASK is set on the navigation.
        Bundle bundle = new Bundle();
        bundle.putString("data", "rtmp://203.0.113.10:1933/rtp/34020000001110000001_34020000001320000001");
        ARouter.getInstance().build(ConfigWrapper.instance().videoSteamingReceivedARouterUrl())
				.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.with(bundle)
				.navigation();
    }
}
