/*
 * Lets the user view and edit fifteen audio settings. On creation, each EditText is filled from
 * LocalConfigHelper, keeping its layout text when the stored value is empty. The save button
 * writes each non-empty field, trimmed, to SPUtils under a fixed key and then reapplies audio
 * parameters through AudioConfigHelper. The clear button wipes the local config through
 * LocalConfigHelper.clear and reapplies the parameters. Both buttons close the screen afterwards.
 */
package com.talladex.interphone.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talladex.interphone.R;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.AudioConfigHelper;
import com.talladex.interphone.home.help.LocalConfigHelper;
import com.talladex.interphone.utils.SPUtils;
import com.talladex.interphone.utils.ToastUtils;

public class AdjustActivity extends BaseActivity {

    @BindView(R.id.et_tone)
    EditText etTone;
    @BindView(R.id.et_stream)
    EditText etStream;
    @BindView(R.id.et_agc)
    EditText etAgc;
    @BindView(R.id.et_agc_level)
    EditText etAgcLevel;
    @BindView(R.id.et_amp)
    EditText etAmp;
    @BindView(R.id.et_recordaudioengine)
    EditText etRecordaudioengine;
    @BindView(R.id.et_playaudioengine)
    EditText etPlayaudioengine;
    @BindView(R.id.et_fop)
    EditText etFop;
    @BindView(R.id.et_fakegetmic)
    EditText etFakegetmic;
    @BindView(R.id.et_record)
    EditText etRecord;
    @BindView(R.id.et_utc)
    EditText etUtc;
    @BindView(R.id.et_probation)
    EditText etProbation;
    @BindView(R.id.et_playmode)
    EditText etPlayMode;
    @BindView(R.id.et_play_nc)
    EditText  et_play_nc;
    @BindView(R.id.et_record_nc)
    EditText et_record_nc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Each getter here pairs with one field and with one key in the save branch of onViewClicked,
     * so adding a setting means touching all three places.
     */
    private void initView() {
        String fakeGetMic = LocalConfigHelper.getFakeGetMic();
        String playAgcEnable = LocalConfigHelper.getPlayAgcEnable();
        String playAgcLevel = LocalConfigHelper.getPlayAgcLevel();
        String playAmprate = LocalConfigHelper.getPlayAmprate();
        String playAudioEngine = LocalConfigHelper.getPlayAudioEngine();
        String recordAudioEngine = LocalConfigHelper.getRecordAudioEngine();
        String recordCodec = LocalConfigHelper.getRecordCodec();
        String recordFop = LocalConfigHelper.getRecordFop();
        String stremType = LocalConfigHelper.getStremType();
        String utc = LocalConfigHelper.getUtc();
        String probation = LocalConfigHelper.getProbation();
        String audioTone = LocalConfigHelper.getAudioTone();
        String palyMode = LocalConfigHelper.getPalyMode();
        String playNSPolicy = LocalConfigHelper.getPlayNSPolicy();
        String recordNSPolicy = LocalConfigHelper.getRecordNSPolicy();
        setText(etFakegetmic,fakeGetMic);
        setText(etAgc,playAgcEnable);
        setText(etAgcLevel,playAgcLevel);
        setText(etAmp,playAmprate);
        setText(etPlayaudioengine,playAudioEngine);
        setText(etRecordaudioengine,recordAudioEngine);
        setText(etRecord,recordCodec);
        setText(etFop,recordFop);
        setText(etStream,stremType);
        setText(etUtc,utc);
        setText(etProbation,probation);
        setText(etTone,audioTone);
        setText(etPlayMode,palyMode);
        setText(et_play_nc,playNSPolicy);
        setText(et_record_nc,recordNSPolicy);
    }

    /**
     * An empty or null value leaves whatever text the field already has, so missing settings do
     * not blank the layout's defaults.
     */
    private void setText(EditText et ,String value){
        if(!TextUtils.isEmpty(value)){
            et.setText(value);
        }
    }

    /**
     * A field with no text is skipped, so emptying a field keeps the earlier stored value rather
     * than removing it. The check runs before trimming: " 5 " is stored as "5", but a field of
     * only spaces passes the check and is stored as an empty string.
     */
    private void saveConfig(EditText et ,String key){
        Editable editable = et.getText();
        if(!TextUtils.isEmpty(editable)){
            SPUtils.put(key,editable.toString().trim());
        }
    }

    @OnClick({R.id.id_clear, R.id.id_commom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_clear:
                // The clear comes first, so setAudioParam is only called after the stored config
                // has changed.
                LocalConfigHelper.clear();
                AudioConfigHelper.getInstance().setAudioParam();
                ToastUtils.showShort("已清除本地配置");
                finish();
                break;
            case R.id.id_commom:
                // All fifteen writes finish before setAudioParam, so the parameters are reapplied
                // once, after every field has been saved.
                saveConfig(etFakegetmic,"audio_fakegetmic");
                saveConfig(etAgc,"audio_playagcenable");
                saveConfig(etAgcLevel,"audio_playagclevel");
                saveConfig(etAmp,"audio_playamprate");
                saveConfig(etPlayaudioengine,"audio_playaudioengine");
                saveConfig(etRecordaudioengine,"audio_recordaudioengine");
                saveConfig(etRecord,"audio_recordcodec");
                saveConfig(etFop,"audio_recordfop");
                saveConfig(etStream,"audio_stremtype");
                saveConfig(etUtc,"audio_utc");
                saveConfig(etProbation,"audio_probation");
                saveConfig(etTone,"audio_tone");
                saveConfig(etPlayMode,"audio_playmode");
                saveConfig(et_play_nc,"audio_play_ns_policy");
                saveConfig(et_record_nc,"audio_record_ns_policy");
                // The success toast is shown even when every field was empty and nothing was
                // written.
                ToastUtils.showShort("配置成功");
                AudioConfigHelper.getInstance().setAudioParam();
                finish();
                break;
        }
    }
}
