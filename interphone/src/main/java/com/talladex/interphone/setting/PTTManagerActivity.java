/*
 * Settings screen for PTT, sound, alarms, message retention, the floating button and location
 * type. onCreate binds the views, sets their localised labels, loads each control's current value
 * from AudioHelper, ConfigLoader, SPUtils, AppStore, PocApi and LocationUtil1, and only then
 * attaches listeners. Each listener writes its setting back at once. Rows for the hot key and the
 * two message-retention periods open PTTSettingActivity or a MsgTimeDialog. onResume refreshes the
 * hot key label after returning from its screen.
 */
package com.talladex.interphone.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.location.util.LocationUtil;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.AudioHelper;
import com.talladex.interphone.service.flybtn.FlyPocBtnService;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.LocationUtil1;
import com.talladex.interphone.utils.SPUtils;
import com.talladex.interphone.widget.dialog.MsgTimeDialog;

/**
 * PTT and alarm settings: the PTT hot key (PTTSettingActivity), call volume, talk tones, sound
 * channel, SOS tone, do-not-disturb, automatic answer, vibration, message tone, how long video and
 * other messages are kept, the floating PTT button and the location type. Each switch is written
 * where the code that acts on it reads it (ConfigLoader, AppStore, SPUtils).
 */
public class PTTManagerActivity extends BaseActivity {

    private static final String TAG = PTTManagerActivity.class.getSimpleName();

    /**
     * These package-visible fields are filled by ButterKnife.bind in onCreate and cleared by
     * unbind in onDestroy.
     */
    CheckBox cbPower;
    TextView title_about_us;
    TextView tv_ptt;
    TextView tv_tone;
    TextView tvVolume;
    SeekBar seekbarVolume;
    CheckBox cbToneSound;
    CheckBox cbTtsSpeed;
    TextView tv_setting_ppt;
    TextView tv_channel;
    TextView tv_sos_tip;
    TextView tv_no_disturb_mode;
    TextView tv_automatic_response_mode;
    TextView tv_vibration_tip;
    TextView tv_prompt_tip;
    TextView tv_suspension;
    RelativeLayout rl_setting_ppt;
    RelativeLayout rl_vibration_alarm;
    RelativeLayout rl_tone_alarm;
    LinearLayout rl_sound_channel;
    RelativeLayout rl_sos_alarm;
    RadioGroup rg_speaker;
    RadioButton rb_ear;
    RadioButton rb_loud;
    RadioButton rb_lanya;
    CheckBox cbSosAlarm;
    CheckBox cb_automatic_response_mode;
    CheckBox cb_no_disturb_mode;
    CheckBox cb_vibration_alarm;
    CheckBox cb_tone_alarm;
    TextView tvVedioMsgTime;
    TextView tvOtherMsgTime;
    TextView tv_vedio_msg_time_tip;
    TextView tv_other_msg_time_tip;
    CheckBox cb_suspension;
    TextView tv_location_type;
    RadioGroup rg_location_type;
    RadioButton rb_google;
    RadioButton rb_baidu;
    RadioButton rb_gps;

    /**
     * Kept so onDestroy can release the view references.
     */
    private Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptt_manager);
        // Binding must come first because the three init steps use the view fields. initData also
        // runs before initListener, so the setChecked and setProgress calls that load current
        // values don't fire listeners that would write settings back, start or stop
        // FlyPocBtnService, or switch the audio channel.
        bind = ButterKnife.bind(this);
        initText();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The hot key is chosen on PTTSettingActivity, so its label is refreshed on each return.
        tv_setting_ppt.setText(hotKeyText(AppStore.getAutoVolumeType()));
    }

    private void initText() {
        StringLoader.get().setTextViewString(title_about_us, R.string.ptt_manager_title, "ptt_manager_title");
        StringLoader.get().setTextViewString(tv_ptt, R.string.ptt_manager_hot_key, "ptt_manager_hot_key");
        StringLoader.get().setTextViewString(tv_tone, R.string.ptt_manager_talk_tone, "ptt_manager_talk_tone");
        StringLoader.get().setTextViewString(tv_channel, R.string.ptt_manager_channel, "ptt_manager_channel");
        StringLoader.get().setTextViewString(tv_sos_tip, R.string.ptt_manager_sos_tone, "ptt_manager_sos_tone");
        StringLoader.get().setTextViewString(tv_no_disturb_mode, R.string.ptt_manager_no_disturb, "ptt_manager_no_disturb");
        StringLoader.get().setTextViewString(tv_automatic_response_mode, R.string.ptt_manager_auto_answer, "ptt_manager_auto_answer");
        StringLoader.get().setTextViewString(tv_vibration_tip, R.string.ptt_manager_vibration, "ptt_manager_vibration");
        StringLoader.get().setTextViewString(tv_prompt_tip, R.string.ptt_manager_msg_tone, "ptt_manager_msg_tone");
        StringLoader.get().setTextViewString(tv_suspension, R.string.ptt_manager_suspension, "ptt_manager_suspension");
        StringLoader.get().setTextViewString(tv_vedio_msg_time_tip, R.string.ptt_manager_vedio_msg_time, "ptt_manager_vedio_msg_time");
        StringLoader.get().setTextViewString(tv_other_msg_time_tip, R.string.ptt_manager_other_msg_time, "ptt_manager_other_msg_time");
        StringLoader.get().setTextViewString(tv_location_type, R.string.ptt_manager_location_type, "ptt_manager_location_type");
        StringLoader.get().setRadioButtonString(rb_ear, R.string.ear, "ear");
        StringLoader.get().setRadioButtonString(rb_loud, R.string.loud, "loud");
        StringLoader.get().setRadioButtonString(rb_lanya, R.string.bluetooth_space, "bluetooth_space");
    }

    private void initData() {
        AudioHelper audio = AudioHelper.getInstance();
        // The maximum is set before the progress because SeekBar clamps progress to the current
        // maximum.
        seekbarVolume.setMax(audio.getSystemMaxVolume());
        seekbarVolume.setProgress(audio.getCurrenVolume());
        tvVolume.setText(String.valueOf(audio.getCurrenVolume()));

        ConfigLoader config = ConfigLoader.get();
        // One box stands for two settings and is checked only when both are on. Example: start
        // tone on and stop tone off shows unchecked, and checking it turns both on.
        cbToneSound.setChecked(config.getToneStartSpeakEnable() && config.getToneStopSpeakEnable());
        cbSosAlarm.setChecked(config.getSosToneEnable());
        cb_no_disturb_mode.setChecked(config.getNodisturbEnable());
        cb_automatic_response_mode.setChecked(config.getAutoanswerEnable());
        cb_vibration_alarm.setChecked(config.getVibrateEnable());
        cb_tone_alarm.setChecked(config.getToneMsgEnable());
        // With no stored preference the floating button counts as enabled.
        cb_suspension.setChecked((boolean) SPUtils.get("suspension", true));

        // Without a Bluetooth headset the channel is earpiece or speaker (the Bluetooth choice
        // only exists on SelectAudioChannelActivitiy while a headset is connected).
        rb_lanya.setVisibility(View.GONE);
        // Any channel other than "earpiece", including null, shows the loudspeaker choice.
        if ("earpiece".equals(PocApi.getPocAudioManager().getCustomPlayChannel())) {
            rb_ear.setChecked(true);
        } else {
            rb_loud.setChecked(true);
        }

        tvVedioMsgTime.setText(daysText(AppStore.getVedioMsgTime()));
        tvOtherMsgTime.setText(daysText(AppStore.getOtherMsgTime()));

        // Any location type other than Google or GPS shows Baidu as selected.
        switch (LocationUtil1.defaultLocationType()) {
            case LocationUtil.LOCATION_TYPE.GOOGLE:
                rb_google.setChecked(true);
                break;
            case LocationUtil.LOCATION_TYPE.GPS:
                rb_gps.setChecked(true);
                break;
            default:
                rb_baidu.setChecked(true);
                break;
        }
    }

    private void initListener() {
        seekbarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the stream volume; the label follows every progress
                // change.
                if (fromUser) {
                    AudioHelper.getInstance().setStreamVolume(progress);
                }
                tvVolume.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        cbToneSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both tones are written together, keeping the pair equal as initData expects.
                ConfigLoader.get().setToneStartSpeakEnable(isChecked);
                ConfigLoader.get().setToneStopSpeakEnable(isChecked);
            }
        });
        cbSosAlarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ConfigLoader.get().setSosToneEnable(isChecked);
            }
        });
        cb_no_disturb_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ConfigLoader.get().setNodisturbEnable(isChecked);
            }
        });
        cb_automatic_response_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ConfigLoader.get().setAutoanswerEnable(isChecked);
            }
        });
        cb_vibration_alarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ConfigLoader.get().setVibrateEnable(isChecked);
            }
        });
        cb_tone_alarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ConfigLoader.get().setToneMsgEnable(isChecked);
            }
        });
        cb_suspension.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The same preference MainActivity reads to start the floating PTT button.
                SPUtils.put("suspension", isChecked);
                // The service is started or stopped right away as well as stored, so the change
                // doesn't wait for the next launch.
                if (isChecked) {
                    FlyPocBtnService.start(PTTManagerActivity.this);
                } else {
                    FlyPocBtnService.stop(PTTManagerActivity.this);
                }
            }
        });
        rg_speaker.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_lanya is hidden and never checked here, and any other id changes nothing.
                if (checkedId == R.id.rb_ear) {
                    AudioHelper.getInstance().setCostumChannelEarWithoutConnect();
                } else if (checkedId == R.id.rb_loud) {
                    AudioHelper.getInstance().setCostumChannelLoudWithoutConnect();
                }
            }
        });
        rg_location_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_google) {
                    LocationUtil1.changeLocationType(LocationUtil.LOCATION_TYPE.GOOGLE);
                } else if (checkedId == R.id.rb_baidu) {
                    LocationUtil1.changeLocationType(LocationUtil.LOCATION_TYPE.BAIDU);
                } else if (checkedId == R.id.rb_gps) {
                    LocationUtil1.changeLocationType(LocationUtil.LOCATION_TYPE.GPS);
                }
            }
        });
    }

    /** "1" is the volume-down key, "0" volume-up (as PTTSettingActivity stores them), "" none. */
    private String hotKeyText(String type) {
        // Example: "1" gives the volume-down label. An empty or null value gives the none label,
        // and every other value, not only "0", gives volume-up.
        if (TextUtils.isEmpty(type)) {
            return StringLoader.get().getString(R.string.ptt_manager_hot_key_none, "ptt_manager_hot_key_none");
        }
        if ("1".equals(type)) {
            return StringLoader.get().getString(R.string.ptt_manager_volume_down, "ptt_manager_volume_down");
        }
        return StringLoader.get().getString(R.string.ptt_manager_volume_up, "ptt_manager_volume_up");
    }

    private String daysText(int days) {
        // Example: 7 becomes "7" followed by the localised days suffix, with no space added here.
        return days + StringLoader.get().getString(R.string.ptt_manager_days, "ptt_manager_days");
    }

    /**
     * Handles clicks on the back arrow, the hot key row and the two retention rows; other ids are
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.rl_setting_ppt:
                // The hot key is chosen on PTTSettingActivity, and onResume refreshes its label
                // when this screen returns.
                startActivity(new Intent(this, PTTSettingActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.rl_vedio_msg_time:
                // The dialog's close callback passes the chosen number of days, which only updates
                // the label here.
                MsgTimeDialog.build(this, MsgTimeDialog.msgType_vedio).closeAction(new MsgTimeDialog.CloseAction() {
                    @Override
                    public void close(int day) {
                        tvVedioMsgTime.setText(daysText(day));
                    }
                });
                break;
            case R.id.rl_other_msg_time:
                MsgTimeDialog.build(this, MsgTimeDialog.msgType_other).closeAction(new MsgTimeDialog.CloseAction() {
                    @Override
                    public void close(int day) {
                        tvOtherMsgTime.setText(daysText(day));
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds before the base teardown so the view fields are released while the activity is
        // still intact.
        bind.unbind();
        super.onDestroy();
    }
}
