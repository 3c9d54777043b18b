/*
 * Wraps one inflated instance of the large_activity_debug layout and exposes each required child
 * widget as a typed, non-null public field, so callers never look views up by id themselves.
 * Control enters through either inflate overload, which inflates the layout and hands its top view
 * to bind, or directly through bind when the view tree already exists. bind searches the tree for
 * each id in a fixed order and stops at the first id that yields no view, throwing a
 * NullPointerException that names that id's resource. Only when every lookup succeeds does bind
 * call the private constructor. Five nested rows are stored as LargeItemDebugBinding objects built
 * from their found views rather than as plain widgets.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

/**
 * Instances exist only through bind because the constructor is private, so each field is assigned
 * exactly once and stays non-null for the binding's lifetime. The class adds no listeners, text or
 * state to any widget. It only finds them and hands them out.
 */
public final class LargeActivityDebugBinding implements ViewBinding {
    /**
     * Top of the bound tree: the same view that was passed to bind, cast to LinearLayout. It is
     * kept private and exposed only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under id autoanswer_enabled. Where an id uses underscores, the field carries its
     * camel-case form, so renaming the id in the layout also requires updating the matching lookup
     * in bind.
     */
    @NonNull
    public final CheckBox autoanswerEnabled;

    /**
     * Button looked up by the identically named id btDebugVideoWindow. Like every field, it is
     * assigned only after its lookup has proved non-null.
     */
    @NonNull
    public final Button btDebugVideoWindow;

    /**
     * Button bound from id btnAnrApp. This class attaches no click handling, so whoever holds the
     * binding must register any listener.
     */
    @NonNull
    public final Button btnAnrApp;

    /**
     * Button bound from id btnSaveVoiceQuality. It is looked up after btnAnrApp, so it is reported
     * missing only if that earlier button was found.
     */
    @NonNull
    public final Button btnSaveVoiceQuality;

    /**
     * CheckBox from id callQ3. If the layout lacks it, bind throws before any binding object is
     * created, so no half-filled binding can exist.
     */
    @NonNull
    public final CheckBox callQ3;

    /**
     * CheckBox from id callQ4, looked up immediately after callQ3 in bind.
     */
    @NonNull
    public final CheckBox callQ4;

    /**
     * The cb-prefixed CheckBoxes from here down to cbVideoAgcEnable each use an id identical to
     * the field name, so these lookups need no name mapping.
     */
    @NonNull
    public final CheckBox cbAppLog;

    @NonNull
    public final CheckBox cbEQOnOff;

    @NonNull
    public final CheckBox cbJbContinuous;

    /**
     * CheckBox from id cbSOLog. It precedes cbSdkLog in the lookup order even though both are
     * CheckBoxes bound the same way.
     */
    @NonNull
    public final CheckBox cbSOLog;

    @NonNull
    public final CheckBox cbSdkLog;

    @NonNull
    public final CheckBox cbVideoAgcEnable;

    /**
     * CheckBox from id dnd_enabled, another case where the snake-case id differs from the field
     * name.
     */
    @NonNull
    public final CheckBox dndEnabled;

    /**
     * EditText from id etAppLogDuration. The lookup's generic result is cast to EditText on
     * assignment, so a view of another type under this id throws ClassCastException in bind rather
     * than taking the missing-view path.
     */
    @NonNull
    public final EditText etAppLogDuration;

    /**
     * EditText from id etVideoAgcLevel. This class reads no text from it; callers parse any value
     * themselves.
     */
    @NonNull
    public final EditText etVideoAgcLevel;

    /**
     * A Button field despite its getter-like name: it is found under id getState and has no
     * accessor method.
     */
    @NonNull
    public final Button getState;

    /**
     * Container LinearLayout from id ll_audio_engine. Bound separately from the RadioGroup and
     * RadioButtons it may hold, since bind links no views to one another.
     */
    @NonNull
    public final LinearLayout llAudioEngine;

    /**
     * LinearLayout from id ll_audio_play_stream. It is stored as a plain layout with no nested
     * binding.
     */
    @NonNull
    public final LinearLayout llAudioPlayStream;

    /**
     * LinearLayout from id ll_audio_record_stream, looked up right after the play-stream
     * container.
     */
    @NonNull
    public final LinearLayout llAudioRecordStream;

    /**
     * LinearLayout from id llJbContinuous. Unlike llJbMaxLateRate below, it is kept as a raw view
     * and not wrapped in LargeItemDebugBinding.
     */
    @NonNull
    public final LinearLayout llJbContinuous;

    /**
     * Not a widget but a nested binding, produced by LargeItemDebugBinding.bind from the view
     * found under id llJbMaxLateRate. The found View itself is not kept here, only the object that
     * bind returns.
     */
    @NonNull
    public final LargeItemDebugBinding llJbMaxLateRate;

    /**
     * Nested LargeItemDebugBinding for the view under id llLatencyFactor, built the same way as
     * llJbMaxLateRate.
     */
    @NonNull
    public final LargeItemDebugBinding llLatencyFactor;

    /**
     * LinearLayout from id ll_oem_bufer_type. The field keeps the id's spelling, so code referring
     * to it must use llOemBuferType exactly.
     */
    @NonNull
    public final LinearLayout llOemBuferType;

    /**
     * LinearLayout from id ll_oem_engine, a plain container field.
     */
    @NonNull
    public final LinearLayout llOemEngine;

    /**
     * Nested LargeItemDebugBinding wrapping the view under id llPacketFrames.
     */
    @NonNull
    public final LargeItemDebugBinding llPacketFrames;

    /**
     * LinearLayout from id llVideo, kept as a raw container.
     */
    @NonNull
    public final LinearLayout llVideo;

    /**
     * Nested LargeItemDebugBinding wrapping the view under id llWatermarkMs.
     */
    @NonNull
    public final LargeItemDebugBinding llWatermarkMs;

    /**
     * Nested LargeItemDebugBinding wrapping the view under id llWatermarkPkg, the last of the five
     * nested bindings in lookup order.
     */
    @NonNull
    public final LargeItemDebugBinding llWatermarkPkg;

    /**
     * RadioButton from id rbArgb. The rb-prefixed fields are all RadioButtons, each found
     * independently; bind never attaches them to any RadioGroup field.
     */
    @NonNull
    public final RadioButton rbArgb;

    /**
     * First of three RadioButtons with ids beginning rb_audio_engine_, looked up in the order
     * default, oem, sles.
     */
    @NonNull
    public final RadioButton rbAudioEngineDefault;

    @NonNull
    public final RadioButton rbAudioEngineOem;

    @NonNull
    public final RadioButton rbAudioEngineSles;

    /**
     * RadioButtons from rb_audio_play_stream_music and rb_audio_play_stream_voice. Each is looked
     * up on its own, with music first.
     */
    @NonNull
    public final RadioButton rbAudioPlayStreamMusic;

    @NonNull
    public final RadioButton rbAudioPlayStreamVoice;

    /**
     * Four RadioButtons with ids beginning rb_audio_record_stream_, looked up in alphabetical
     * order: communication, mic, recognition, voice.
     */
    @NonNull
    public final RadioButton rbAudioRecordStreamCommunication;

    @NonNull
    public final RadioButton rbAudioRecordStreamMic;

    @NonNull
    public final RadioButton rbAudioRecordStreamRecognition;

    @NonNull
    public final RadioButton rbAudioRecordStreamVoice;

    /**
     * The four back-angle buttons are looked up in the order 0, 180, 270, 90, not numeric order.
     * For example, if both rbBackAngle90 and rbBackAngle180 are missing, the error names
     * rbBackAngle180.
     */
    @NonNull
    public final RadioButton rbBackAngle0;

    @NonNull
    public final RadioButton rbBackAngle180;

    @NonNull
    public final RadioButton rbBackAngle270;

    @NonNull
    public final RadioButton rbBackAngle90;

    /**
     * RadioButton from id rb_baidu. It is paired in the lookup sequence with rbBaidu2 from id
     * rb_baidu2.
     */
    @NonNull
    public final RadioButton rbBaidu;

    @NonNull
    public final RadioButton rbBaidu2;

    /**
     * RadioButton from id rbBgra, bound like the other colour-format buttons rbArgb, rbI420,
     * rbNv12, rbNv21, rbRgb, rbYuy2 and rbYv12.
     */
    @NonNull
    public final RadioButton rbBgra;

    /**
     * Hard and soft decode RadioButtons from ids rbDecodeHwHard and rbDecodeHwSoft, looked up hard
     * first.
     */
    @NonNull
    public final RadioButton rbDecodeHwHard;

    @NonNull
    public final RadioButton rbDecodeHwSoft;

    /**
     * Hard and soft encode RadioButtons from ids rbEncodeHwHard and rbEncodeHwSoft, mirroring the
     * decode pair.
     */
    @NonNull
    public final RadioButton rbEncodeHwHard;

    @NonNull
    public final RadioButton rbEncodeHwSoft;

    /**
     * Front-angle buttons follow the same 0, 180, 270, 90 lookup order as the back-angle buttons.
     */
    @NonNull
    public final RadioButton rbFrontAngle0;

    @NonNull
    public final RadioButton rbFrontAngle180;

    @NonNull
    public final RadioButton rbFrontAngle270;

    @NonNull
    public final RadioButton rbFrontAngle90;

    /**
     * RadioButton from id rb_google, looked up directly before rb_gps.
     */
    @NonNull
    public final RadioButton rbGoogle;

    @NonNull
    public final RadioButton rbGps;

    /**
     * RadioButton from id rbI420. Its lookup sits between rb_gps and rbNv12, so the order is by
     * field name and not by any grouping.
     */
    @NonNull
    public final RadioButton rbI420;

    @NonNull
    public final RadioButton rbNv12;

    @NonNull
    public final RadioButton rbNv21;

    /**
     * RadioButtons from ids rbOEMBufferTypeAuto and rbOEMBufferTypeStable. Their upper-case OEM
     * differs from the Oem spelling used by neighbouring fields, so both spellings must be matched
     * exactly.
     */
    @NonNull
    public final RadioButton rbOEMBufferTypeAuto;

    @NonNull
    public final RadioButton rbOEMBufferTypeStable;

    /**
     * Three RadioButtons with ids beginning rb_oem_record_engine_, looked up as delay, normal,
     * then queue_delay.
     */
    @NonNull
    public final RadioButton rbOemRecordEngineDelay;

    @NonNull
    public final RadioButton rbOemRecordEngineNormal;

    @NonNull
    public final RadioButton rbOemRecordEngineQueueDelay;

    /**
     * Preview back-angle buttons, again looked up in the order 0, 180, 270, 90.
     */
    @NonNull
    public final RadioButton rbPreviewBackAngle0;

    @NonNull
    public final RadioButton rbPreviewBackAngle180;

    @NonNull
    public final RadioButton rbPreviewBackAngle270;

    @NonNull
    public final RadioButton rbPreviewBackAngle90;

    /**
     * Preview front-angle buttons, in the same 0, 180, 270, 90 order as the other angle sets.
     */
    @NonNull
    public final RadioButton rbPreviewFrontAngle0;

    @NonNull
    public final RadioButton rbPreviewFrontAngle180;

    @NonNull
    public final RadioButton rbPreviewFrontAngle270;

    @NonNull
    public final RadioButton rbPreviewFrontAngle90;

    /**
     * RadioButtons rbRgb, rbYuy2 and rbYv12 close the RadioButton lookups before the RadioGroups
     * begin.
     */
    @NonNull
    public final RadioButton rbRgb;

    @NonNull
    public final RadioButton rbYuy2;

    @NonNull
    public final RadioButton rbYv12;

    /**
     * RadioGroup from id rg_audio_engine. The rg fields are found after every RadioButton, so a
     * missing button is reported ahead of a missing group.
     */
    @NonNull
    public final RadioGroup rgAudioEngine;

    @NonNull
    public final RadioGroup rgAudioPlayStream;

    @NonNull
    public final RadioGroup rgAudioRecordStream;

    /**
     * RadioGroups from ids rgBackAngle and rgFrontAngle. They are separate fields from the
     * preview-angle groups below.
     */
    @NonNull
    public final RadioGroup rgBackAngle;

    @NonNull
    public final RadioGroup rgFrontAngle;

    /**
     * RadioGroup from id rg_location_type.
     */
    @NonNull
    public final RadioGroup rgLocationType;

    /**
     * RadioGroups from ids rgOEMBufferType and rg_oem_record_engine. These are looked up one after
     * the other despite their different id styles.
     */
    @NonNull
    public final RadioGroup rgOEMBufferType;

    @NonNull
    public final RadioGroup rgOemRecordEngine;

    @NonNull
    public final RadioGroup rgPreviewBackAngle;

    @NonNull
    public final RadioGroup rgPreviewFrontAngle;

    /**
     * Video RadioGroups from ids rgVideoColour, rgVideoDecode and rgVideoEncode, the last groups
     * in the lookup order.
     */
    @NonNull
    public final RadioGroup rgVideoColour;

    @NonNull
    public final RadioGroup rgVideoDecode;

    @NonNull
    public final RadioGroup rgVideoEncode;

    /**
     * Typed and looked up as a LinearLayout from id rl_location_type despite its name. Changing
     * the view's type in the layout needs this field, the constructor parameter and the lookup
     * changed together.
     */
    @NonNull
    public final LinearLayout rlLocationType;

    /**
     * The only RelativeLayout in the binding, found under id rlTitle.
     */
    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * SeekBars sbEQ0 to sbEQ4 are five separate fields, not an array, so code that walks all bands
     * must name each one.
     */
    @NonNull
    public final SeekBar sbEQ0;

    @NonNull
    public final SeekBar sbEQ1;

    @NonNull
    public final SeekBar sbEQ2;

    @NonNull
    public final SeekBar sbEQ3;

    @NonNull
    public final SeekBar sbEQ4;

    /**
     * Buttons from ids startPatrol and testDownload, looked up after the SeekBars and before the
     * TextViews.
     */
    @NonNull
    public final Button startPatrol;

    @NonNull
    public final Button testDownload;

    /**
     * TextViews from ids tv_audio_engine, tv_audio_play_stream and tv_audio_record_stream. This
     * class sets no text on them.
     */
    @NonNull
    public final TextView tvAudioEngine;

    @NonNull
    public final TextView tvAudioPlayStream;

    @NonNull
    public final TextView tvAudioRecordStream;

    /**
     * TextViews tvBand0 to tvBand4 are found in index order, directly after the audio labels.
     */
    @NonNull
    public final TextView tvBand0;

    @NonNull
    public final TextView tvBand1;

    @NonNull
    public final TextView tvBand2;

    @NonNull
    public final TextView tvBand3;

    @NonNull
    public final TextView tvBand4;

    /**
     * TextView from id tvBattery. For example, if both tvBattery and voiceStop are missing, id is
     * left at tvBattery's value and only tvBattery is reported.
     */
    @NonNull
    public final TextView tvBattery;

    /**
     * TextViews from ids tvLocation and tv_location_type, looked up consecutively.
     */
    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvLocationType;

    /**
     * TextViews from ids tv_oem_bufer_type and tv_oem_record_engine. The first keeps the bufer
     * spelling of its id.
     */
    @NonNull
    public final TextView tvOemBuferType;

    @NonNull
    public final TextView tvOemRecordEngine;

    /**
     * TextViews from ids tvOperationPlatform, tvPlatform, tvSensor, tvSignal and tvUserInfo,
     * looked up in that order.
     */
    @NonNull
    public final TextView tvOperationPlatform;

    @NonNull
    public final TextView tvPlatform;

    @NonNull
    public final TextView tvSensor;

    @NonNull
    public final TextView tvSignal;

    @NonNull
    public final TextView tvUserInfo;

    /**
     * Buttons from ids voiceConvert, voicePlay, voicePlayFile, voiceStar and voiceStop, looked up
     * in that order.
     */
    @NonNull
    public final Button voiceConvert;

    @NonNull
    public final Button voicePlay;

    @NonNull
    public final Button voicePlayFile;

    @NonNull
    public final Button voiceStar;

    @NonNull
    public final Button voiceStop;

    /**
     * CheckBox from id whisper_invite_enabled. It is the final lookup in bind, so reaching it
     * means every earlier id resolved.
     */
    @NonNull
    public final CheckBox whisperInviteEnabled;

    /**
     * Stores each looked-up view unchanged and performs no checks of its own, which is why it
     * stays private and is reachable only from bind after every lookup has succeeded. Parameter
     * order must match the argument list in bind exactly, because many parameters share a type and
     * a swap would still compile.
     */
    private LargeActivityDebugBinding(@NonNull LinearLayout rootView, @NonNull CheckBox autoanswerEnabled,
            @NonNull Button btDebugVideoWindow, @NonNull Button btnAnrApp,
            @NonNull Button btnSaveVoiceQuality, @NonNull CheckBox callQ3, @NonNull CheckBox callQ4,
            @NonNull CheckBox cbAppLog, @NonNull CheckBox cbEQOnOff, @NonNull CheckBox cbJbContinuous,
            @NonNull CheckBox cbSOLog, @NonNull CheckBox cbSdkLog, @NonNull CheckBox cbVideoAgcEnable,
            @NonNull CheckBox dndEnabled, @NonNull EditText etAppLogDuration,
            @NonNull EditText etVideoAgcLevel, @NonNull Button getState,
            @NonNull LinearLayout llAudioEngine, @NonNull LinearLayout llAudioPlayStream,
            @NonNull LinearLayout llAudioRecordStream, @NonNull LinearLayout llJbContinuous,
            @NonNull LargeItemDebugBinding llJbMaxLateRate,
            @NonNull LargeItemDebugBinding llLatencyFactor, @NonNull LinearLayout llOemBuferType,
            @NonNull LinearLayout llOemEngine, @NonNull LargeItemDebugBinding llPacketFrames,
            @NonNull LinearLayout llVideo, @NonNull LargeItemDebugBinding llWatermarkMs,
            @NonNull LargeItemDebugBinding llWatermarkPkg, @NonNull RadioButton rbArgb,
            @NonNull RadioButton rbAudioEngineDefault, @NonNull RadioButton rbAudioEngineOem,
            @NonNull RadioButton rbAudioEngineSles, @NonNull RadioButton rbAudioPlayStreamMusic,
            @NonNull RadioButton rbAudioPlayStreamVoice,
            @NonNull RadioButton rbAudioRecordStreamCommunication,
            @NonNull RadioButton rbAudioRecordStreamMic,
            @NonNull RadioButton rbAudioRecordStreamRecognition,
            @NonNull RadioButton rbAudioRecordStreamVoice, @NonNull RadioButton rbBackAngle0,
            @NonNull RadioButton rbBackAngle180, @NonNull RadioButton rbBackAngle270,
            @NonNull RadioButton rbBackAngle90, @NonNull RadioButton rbBaidu,
            @NonNull RadioButton rbBaidu2, @NonNull RadioButton rbBgra,
            @NonNull RadioButton rbDecodeHwHard, @NonNull RadioButton rbDecodeHwSoft,
            @NonNull RadioButton rbEncodeHwHard, @NonNull RadioButton rbEncodeHwSoft,
            @NonNull RadioButton rbFrontAngle0, @NonNull RadioButton rbFrontAngle180,
            @NonNull RadioButton rbFrontAngle270, @NonNull RadioButton rbFrontAngle90,
            @NonNull RadioButton rbGoogle, @NonNull RadioButton rbGps, @NonNull RadioButton rbI420,
            @NonNull RadioButton rbNv12, @NonNull RadioButton rbNv21,
            @NonNull RadioButton rbOEMBufferTypeAuto, @NonNull RadioButton rbOEMBufferTypeStable,
            @NonNull RadioButton rbOemRecordEngineDelay, @NonNull RadioButton rbOemRecordEngineNormal,
            @NonNull RadioButton rbOemRecordEngineQueueDelay,
            @NonNull RadioButton rbPreviewBackAngle0, @NonNull RadioButton rbPreviewBackAngle180,
            @NonNull RadioButton rbPreviewBackAngle270, @NonNull RadioButton rbPreviewBackAngle90,
            @NonNull RadioButton rbPreviewFrontAngle0, @NonNull RadioButton rbPreviewFrontAngle180,
            @NonNull RadioButton rbPreviewFrontAngle270, @NonNull RadioButton rbPreviewFrontAngle90,
            @NonNull RadioButton rbRgb, @NonNull RadioButton rbYuy2, @NonNull RadioButton rbYv12,
            @NonNull RadioGroup rgAudioEngine, @NonNull RadioGroup rgAudioPlayStream,
            @NonNull RadioGroup rgAudioRecordStream, @NonNull RadioGroup rgBackAngle,
            @NonNull RadioGroup rgFrontAngle, @NonNull RadioGroup rgLocationType,
            @NonNull RadioGroup rgOEMBufferType, @NonNull RadioGroup rgOemRecordEngine,
            @NonNull RadioGroup rgPreviewBackAngle, @NonNull RadioGroup rgPreviewFrontAngle,
            @NonNull RadioGroup rgVideoColour, @NonNull RadioGroup rgVideoDecode,
            @NonNull RadioGroup rgVideoEncode, @NonNull LinearLayout rlLocationType,
            @NonNull RelativeLayout rlTitle, @NonNull SeekBar sbEQ0, @NonNull SeekBar sbEQ1,
            @NonNull SeekBar sbEQ2, @NonNull SeekBar sbEQ3, @NonNull SeekBar sbEQ4,
            @NonNull Button startPatrol, @NonNull Button testDownload, @NonNull TextView tvAudioEngine,
            @NonNull TextView tvAudioPlayStream, @NonNull TextView tvAudioRecordStream,
            @NonNull TextView tvBand0, @NonNull TextView tvBand1, @NonNull TextView tvBand2,
            @NonNull TextView tvBand3, @NonNull TextView tvBand4, @NonNull TextView tvBattery,
            @NonNull TextView tvLocation, @NonNull TextView tvLocationType,
            @NonNull TextView tvOemBuferType, @NonNull TextView tvOemRecordEngine,
            @NonNull TextView tvOperationPlatform, @NonNull TextView tvPlatform,
            @NonNull TextView tvSensor, @NonNull TextView tvSignal,
            @NonNull TextView tvUserInfo, @NonNull Button voiceConvert,
            @NonNull Button voicePlay, @NonNull Button voicePlayFile, @NonNull Button voiceStar,
            @NonNull Button voiceStop, @NonNull CheckBox whisperInviteEnabled) {
        // rootView arrives already cast to LinearLayout by bind, so getRoot returns it without a
        // further cast.
        this.rootView = rootView;
        this.autoanswerEnabled = autoanswerEnabled;
        this.btDebugVideoWindow = btDebugVideoWindow;
        this.btnAnrApp = btnAnrApp;
        this.btnSaveVoiceQuality = btnSaveVoiceQuality;
        this.callQ3 = callQ3;
        this.callQ4 = callQ4;
        this.cbAppLog = cbAppLog;
        this.cbEQOnOff = cbEQOnOff;
        this.cbJbContinuous = cbJbContinuous;
        this.cbSOLog = cbSOLog;
        this.cbSdkLog = cbSdkLog;
        this.cbVideoAgcEnable = cbVideoAgcEnable;
        this.dndEnabled = dndEnabled;
        this.etAppLogDuration = etAppLogDuration;
        this.etVideoAgcLevel = etVideoAgcLevel;
        this.getState = getState;
        this.llAudioEngine = llAudioEngine;
        this.llAudioPlayStream = llAudioPlayStream;
        this.llAudioRecordStream = llAudioRecordStream;
        this.llJbContinuous = llJbContinuous;
        // For the five LargeItemDebugBinding parameters, the nested binding object is stored
        // rather than the raw found view.
        this.llJbMaxLateRate = llJbMaxLateRate;
        this.llLatencyFactor = llLatencyFactor;
        this.llOemBuferType = llOemBuferType;
        this.llOemEngine = llOemEngine;
        this.llPacketFrames = llPacketFrames;
        this.llVideo = llVideo;
        this.llWatermarkMs = llWatermarkMs;
        this.llWatermarkPkg = llWatermarkPkg;
        this.rbArgb = rbArgb;
        this.rbAudioEngineDefault = rbAudioEngineDefault;
        this.rbAudioEngineOem = rbAudioEngineOem;
        this.rbAudioEngineSles = rbAudioEngineSles;
        this.rbAudioPlayStreamMusic = rbAudioPlayStreamMusic;
        this.rbAudioPlayStreamVoice = rbAudioPlayStreamVoice;
        this.rbAudioRecordStreamCommunication = rbAudioRecordStreamCommunication;
        this.rbAudioRecordStreamMic = rbAudioRecordStreamMic;
        this.rbAudioRecordStreamRecognition = rbAudioRecordStreamRecognition;
        this.rbAudioRecordStreamVoice = rbAudioRecordStreamVoice;
        this.rbBackAngle0 = rbBackAngle0;
        this.rbBackAngle180 = rbBackAngle180;
        this.rbBackAngle270 = rbBackAngle270;
        this.rbBackAngle90 = rbBackAngle90;
        this.rbBaidu = rbBaidu;
        this.rbBaidu2 = rbBaidu2;
        this.rbBgra = rbBgra;
        this.rbDecodeHwHard = rbDecodeHwHard;
        this.rbDecodeHwSoft = rbDecodeHwSoft;
        this.rbEncodeHwHard = rbEncodeHwHard;
        this.rbEncodeHwSoft = rbEncodeHwSoft;
        this.rbFrontAngle0 = rbFrontAngle0;
        this.rbFrontAngle180 = rbFrontAngle180;
        this.rbFrontAngle270 = rbFrontAngle270;
        this.rbFrontAngle90 = rbFrontAngle90;
        this.rbGoogle = rbGoogle;
        this.rbGps = rbGps;
        this.rbI420 = rbI420;
        this.rbNv12 = rbNv12;
        this.rbNv21 = rbNv21;
        this.rbOEMBufferTypeAuto = rbOEMBufferTypeAuto;
        this.rbOEMBufferTypeStable = rbOEMBufferTypeStable;
        this.rbOemRecordEngineDelay = rbOemRecordEngineDelay;
        this.rbOemRecordEngineNormal = rbOemRecordEngineNormal;
        this.rbOemRecordEngineQueueDelay = rbOemRecordEngineQueueDelay;
        this.rbPreviewBackAngle0 = rbPreviewBackAngle0;
        this.rbPreviewBackAngle180 = rbPreviewBackAngle180;
        this.rbPreviewBackAngle270 = rbPreviewBackAngle270;
        this.rbPreviewBackAngle90 = rbPreviewBackAngle90;
        this.rbPreviewFrontAngle0 = rbPreviewFrontAngle0;
        this.rbPreviewFrontAngle180 = rbPreviewFrontAngle180;
        this.rbPreviewFrontAngle270 = rbPreviewFrontAngle270;
        this.rbPreviewFrontAngle90 = rbPreviewFrontAngle90;
        this.rbRgb = rbRgb;
        this.rbYuy2 = rbYuy2;
        this.rbYv12 = rbYv12;
        this.rgAudioEngine = rgAudioEngine;
        this.rgAudioPlayStream = rgAudioPlayStream;
        this.rgAudioRecordStream = rgAudioRecordStream;
        this.rgBackAngle = rgBackAngle;
        this.rgFrontAngle = rgFrontAngle;
        this.rgLocationType = rgLocationType;
        this.rgOEMBufferType = rgOEMBufferType;
        this.rgOemRecordEngine = rgOemRecordEngine;
        this.rgPreviewBackAngle = rgPreviewBackAngle;
        this.rgPreviewFrontAngle = rgPreviewFrontAngle;
        this.rgVideoColour = rgVideoColour;
        this.rgVideoDecode = rgVideoDecode;
        this.rgVideoEncode = rgVideoEncode;
        this.rlLocationType = rlLocationType;
        this.rlTitle = rlTitle;
        this.sbEQ0 = sbEQ0;
        this.sbEQ1 = sbEQ1;
        this.sbEQ2 = sbEQ2;
        this.sbEQ3 = sbEQ3;
        this.sbEQ4 = sbEQ4;
        this.startPatrol = startPatrol;
        this.testDownload = testDownload;
        this.tvAudioEngine = tvAudioEngine;
        this.tvAudioPlayStream = tvAudioPlayStream;
        this.tvAudioRecordStream = tvAudioRecordStream;
        this.tvBand0 = tvBand0;
        this.tvBand1 = tvBand1;
        this.tvBand2 = tvBand2;
        this.tvBand3 = tvBand3;
        this.tvBand4 = tvBand4;
        this.tvBattery = tvBattery;
        this.tvLocation = tvLocation;
        this.tvLocationType = tvLocationType;
        this.tvOemBuferType = tvOemBuferType;
        this.tvOemRecordEngine = tvOemRecordEngine;
        this.tvOperationPlatform = tvOperationPlatform;
        this.tvPlatform = tvPlatform;
        this.tvSensor = tvSensor;
        this.tvSignal = tvSignal;
        this.tvUserInfo = tvUserInfo;
        this.voiceConvert = voiceConvert;
        this.voicePlay = voicePlay;
        this.voicePlayFile = voicePlayFile;
        this.voiceStar = voiceStar;
        this.voiceStop = voiceStop;
        // Last assignment. After construction no field is ever reassigned, because all are final.
        this.whisperInviteEnabled = whisperInviteEnabled;
    }

    /**
     * Returns the LinearLayout that was passed to bind. On the inflate paths this is the layout's
     * own top view, never the parent ViewGroup, even when attachToParent was true.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams.
     * Use the three-argument form when the root is going into a known ViewGroup.
     */
    @NonNull
    public static LargeActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the addView branch never runs
        // on this path.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true and a null parent, the
     * addView call throws NullPointerException.
     */
    @NonNull
    public static LargeActivityDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false for attaching, so inflate returns the layout's own root rather than
        // parent. parent is still given so that the root's layout params are created for that
        // parent type.
        View root = inflater.inflate(R.layout.large_activity_debug, parent, false);
        // Attaching by hand keeps root pointing at the layout's top view, which bind needs because
        // it casts its argument to LinearLayout and searches beneath it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView. If an id is missing, the exception comes only
        // after root has been added, leaving the view in parent with no binding returned.
        return bind(root);
    }

    /**
     * Accepts an existing tree, such as one inflated elsewhere. rootView must be a LinearLayout
     * containing every required id; otherwise either the missing-view exception or, after all
     * lookups pass, a ClassCastException from the final cast is thrown.
     */
    @NonNull
    public static LargeActivityDebugBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup. It is declared outside the labeled block so that,
        // after a break, it still holds the id whose lookup failed.
        int id;
        // Labeled block used as a forward jump: any break missingId skips past the return straight
        // to the error path. The label lives in a separate namespace from the local String
        // missingId declared later, so the two do not clash.
        missingId: {
            // Assigning id before each lookup is what lets the error path report the right
            // resource. A lookup added without this step would, on failure, report the previous id
            // instead.
            id = R.id.autoanswer_enabled;
            // ViewBindings.findChildViewById searches the descendants of rootView and returns null
            // when nothing matches. Its generic result is cast to the declared type on assignment,
            // so a wrong type throws ClassCastException here.
            CheckBox autoanswerEnabled = ViewBindings.findChildViewById(rootView, id);
            // Lookups run in the order written and each null check breaks at once, so when several
            // ids are absent, only the first in this sequence is reported.
            if (autoanswerEnabled == null) {
                break missingId;
            }

            id = R.id.btDebugVideoWindow;
            Button btDebugVideoWindow = ViewBindings.findChildViewById(rootView, id);
            if (btDebugVideoWindow == null) {
                break missingId;
            }

            id = R.id.btnAnrApp;
            Button btnAnrApp = ViewBindings.findChildViewById(rootView, id);
            if (btnAnrApp == null) {
                break missingId;
            }

            id = R.id.btnSaveVoiceQuality;
            Button btnSaveVoiceQuality = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveVoiceQuality == null) {
                break missingId;
            }

            id = R.id.callQ3;
            CheckBox callQ3 = ViewBindings.findChildViewById(rootView, id);
            if (callQ3 == null) {
                break missingId;
            }

            id = R.id.callQ4;
            CheckBox callQ4 = ViewBindings.findChildViewById(rootView, id);
            if (callQ4 == null) {
                break missingId;
            }

            id = R.id.cbAppLog;
            CheckBox cbAppLog = ViewBindings.findChildViewById(rootView, id);
            if (cbAppLog == null) {
                break missingId;
            }

            id = R.id.cbEQOnOff;
            CheckBox cbEQOnOff = ViewBindings.findChildViewById(rootView, id);
            if (cbEQOnOff == null) {
                break missingId;
            }

            id = R.id.cbJbContinuous;
            CheckBox cbJbContinuous = ViewBindings.findChildViewById(rootView, id);
            if (cbJbContinuous == null) {
                break missingId;
            }

            id = R.id.cbSOLog;
            CheckBox cbSOLog = ViewBindings.findChildViewById(rootView, id);
            if (cbSOLog == null) {
                break missingId;
            }

            id = R.id.cbSdkLog;
            CheckBox cbSdkLog = ViewBindings.findChildViewById(rootView, id);
            if (cbSdkLog == null) {
                break missingId;
            }

            id = R.id.cbVideoAgcEnable;
            CheckBox cbVideoAgcEnable = ViewBindings.findChildViewById(rootView, id);
            if (cbVideoAgcEnable == null) {
                break missingId;
            }

            id = R.id.dnd_enabled;
            CheckBox dndEnabled = ViewBindings.findChildViewById(rootView, id);
            if (dndEnabled == null) {
                break missingId;
            }

            id = R.id.etAppLogDuration;
            EditText etAppLogDuration = ViewBindings.findChildViewById(rootView, id);
            if (etAppLogDuration == null) {
                break missingId;
            }

            id = R.id.etVideoAgcLevel;
            EditText etVideoAgcLevel = ViewBindings.findChildViewById(rootView, id);
            if (etVideoAgcLevel == null) {
                break missingId;
            }

            id = R.id.getState;
            Button getState = ViewBindings.findChildViewById(rootView, id);
            if (getState == null) {
                break missingId;
            }

            id = R.id.ll_audio_engine;
            LinearLayout llAudioEngine = ViewBindings.findChildViewById(rootView, id);
            if (llAudioEngine == null) {
                break missingId;
            }

            id = R.id.ll_audio_play_stream;
            LinearLayout llAudioPlayStream = ViewBindings.findChildViewById(rootView, id);
            if (llAudioPlayStream == null) {
                break missingId;
            }

            id = R.id.ll_audio_record_stream;
            LinearLayout llAudioRecordStream = ViewBindings.findChildViewById(rootView, id);
            if (llAudioRecordStream == null) {
                break missingId;
            }

            id = R.id.llJbContinuous;
            LinearLayout llJbContinuous = ViewBindings.findChildViewById(rootView, id);
            if (llJbContinuous == null) {
                break missingId;
            }

            id = R.id.llJbMaxLateRate;
            // Found as a plain View because it is handed to LargeItemDebugBinding.bind instead of
            // being stored, so no widget type is checked by this lookup.
            View llJbMaxLateRate = ViewBindings.findChildViewById(rootView, id);
            if (llJbMaxLateRate == null) {
                break missingId;
            }
            // The nested binding is built at once and named with a binding_ prefix so that it and
            // the raw View local can coexist. The constructor receives only the nested binding.
            LargeItemDebugBinding binding_llJbMaxLateRate = LargeItemDebugBinding.bind(llJbMaxLateRate);

            id = R.id.llLatencyFactor;
            // Same pattern as llJbMaxLateRate: a plain View lookup, a null check, then wrapping.
            View llLatencyFactor = ViewBindings.findChildViewById(rootView, id);
            if (llLatencyFactor == null) {
                break missingId;
            }
            LargeItemDebugBinding binding_llLatencyFactor = LargeItemDebugBinding.bind(llLatencyFactor);

            id = R.id.ll_oem_bufer_type;
            LinearLayout llOemBuferType = ViewBindings.findChildViewById(rootView, id);
            if (llOemBuferType == null) {
                break missingId;
            }

            id = R.id.ll_oem_engine;
            LinearLayout llOemEngine = ViewBindings.findChildViewById(rootView, id);
            if (llOemEngine == null) {
                break missingId;
            }

            id = R.id.llPacketFrames;
            // Third nested row; its wrapping happens between the ll_oem_engine and llVideo
            // lookups.
            View llPacketFrames = ViewBindings.findChildViewById(rootView, id);
            if (llPacketFrames == null) {
                break missingId;
            }
            LargeItemDebugBinding binding_llPacketFrames = LargeItemDebugBinding.bind(llPacketFrames);

            id = R.id.llVideo;
            LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
            if (llVideo == null) {
                break missingId;
            }

            id = R.id.llWatermarkMs;
            // Fourth nested row, wrapped right after its null check like the others.
            View llWatermarkMs = ViewBindings.findChildViewById(rootView, id);
            if (llWatermarkMs == null) {
                break missingId;
            }
            LargeItemDebugBinding binding_llWatermarkMs = LargeItemDebugBinding.bind(llWatermarkMs);

            id = R.id.llWatermarkPkg;
            // Fifth and last nested row; after this, only direct widget lookups remain.
            View llWatermarkPkg = ViewBindings.findChildViewById(rootView, id);
            if (llWatermarkPkg == null) {
                break missingId;
            }
            LargeItemDebugBinding binding_llWatermarkPkg = LargeItemDebugBinding.bind(llWatermarkPkg);

            // Direct RadioButton lookups start here. Each is assigned straight to a typed local,
            // with no wrapping.
            id = R.id.rbArgb;
            RadioButton rbArgb = ViewBindings.findChildViewById(rootView, id);
            if (rbArgb == null) {
                break missingId;
            }

            id = R.id.rb_audio_engine_default;
            RadioButton rbAudioEngineDefault = ViewBindings.findChildViewById(rootView, id);
            if (rbAudioEngineDefault == null) {
                break missingId;
            }

            id = R.id.rb_audio_engine_oem;
            RadioButton rbAudioEngineOem = ViewBindings.findChildViewById(rootView, id);
            if (rbAudioEngineOem == null) {
                break missingId;
            }

            id = R.id.rb_audio_engine_sles;
            RadioButton rbAudioEngineSles = ViewBindings.findChildViewById(rootView, id);
            if (rbAudioEngineSles == null) {
                break missingId;
            }

            id = R.id.rb_audio_play_stream_music;
            RadioButton rbAudioPlayStreamMusic = ViewBindings.findChildViewById(rootView, id);
            if (rbAudioPlayStreamMusic == null) {
                break missingId;
            }

            id = R.id.rb_audio_play_stream_voice;
            RadioButton rbAudioPlayStreamVoice = ViewBindings.findChildViewById(rootView, id);
            if (rbAudioPlayStreamVoice == null) {
                break missingId;
            }

            id = R.id.rb_audio_record_stream_communication;
            RadioButton rbAudioRecordStreamCommunication = ViewBindings.findChildViewById(rootView, id);
            if (rbAudioRecordStreamCommunication == null) {
                break missingId;
            }

            id = R.id.rb_audio_record_stream_mic;
            RadioButton rbAudioRecordStreamMic = ViewBindings.findChildViewById(rootView, id);
            if (rbAudioRecordStreamMic == null) {
                break missingId;
            }

            id = R.id.rb_audio_record_stream_recognition;
            RadioButton rbAudioRecordStreamRecognition = ViewBindings.findChildViewById(rootView, id);
            if (rbAudioRecordStreamRecognition == null) {
                break missingId;
            }

            id = R.id.rb_audio_record_stream_voice;
            RadioButton rbAudioRecordStreamVoice = ViewBindings.findChildViewById(rootView, id);
            if (rbAudioRecordStreamVoice == null) {
                break missingId;
            }

            // The back-angle buttons are checked in the order 0, 180, 270, 90, which decides which
            // one an error names when more than one is missing.
            id = R.id.rbBackAngle0;
            RadioButton rbBackAngle0 = ViewBindings.findChildViewById(rootView, id);
            if (rbBackAngle0 == null) {
                break missingId;
            }

            id = R.id.rbBackAngle180;
            RadioButton rbBackAngle180 = ViewBindings.findChildViewById(rootView, id);
            if (rbBackAngle180 == null) {
                break missingId;
            }

            id = R.id.rbBackAngle270;
            RadioButton rbBackAngle270 = ViewBindings.findChildViewById(rootView, id);
            if (rbBackAngle270 == null) {
                break missingId;
            }

            id = R.id.rbBackAngle90;
            RadioButton rbBackAngle90 = ViewBindings.findChildViewById(rootView, id);
            if (rbBackAngle90 == null) {
                break missingId;
            }

            id = R.id.rb_baidu;
            RadioButton rbBaidu = ViewBindings.findChildViewById(rootView, id);
            if (rbBaidu == null) {
                break missingId;
            }

            id = R.id.rb_baidu2;
            RadioButton rbBaidu2 = ViewBindings.findChildViewById(rootView, id);
            if (rbBaidu2 == null) {
                break missingId;
            }

            id = R.id.rbBgra;
            RadioButton rbBgra = ViewBindings.findChildViewById(rootView, id);
            if (rbBgra == null) {
                break missingId;
            }

            id = R.id.rbDecodeHwHard;
            RadioButton rbDecodeHwHard = ViewBindings.findChildViewById(rootView, id);
            if (rbDecodeHwHard == null) {
                break missingId;
            }

            id = R.id.rbDecodeHwSoft;
            RadioButton rbDecodeHwSoft = ViewBindings.findChildViewById(rootView, id);
            if (rbDecodeHwSoft == null) {
                break missingId;
            }

            id = R.id.rbEncodeHwHard;
            RadioButton rbEncodeHwHard = ViewBindings.findChildViewById(rootView, id);
            if (rbEncodeHwHard == null) {
                break missingId;
            }

            id = R.id.rbEncodeHwSoft;
            RadioButton rbEncodeHwSoft = ViewBindings.findChildViewById(rootView, id);
            if (rbEncodeHwSoft == null) {
                break missingId;
            }

            id = R.id.rbFrontAngle0;
            RadioButton rbFrontAngle0 = ViewBindings.findChildViewById(rootView, id);
            if (rbFrontAngle0 == null) {
                break missingId;
            }

            id = R.id.rbFrontAngle180;
            RadioButton rbFrontAngle180 = ViewBindings.findChildViewById(rootView, id);
            if (rbFrontAngle180 == null) {
                break missingId;
            }

            id = R.id.rbFrontAngle270;
            RadioButton rbFrontAngle270 = ViewBindings.findChildViewById(rootView, id);
            if (rbFrontAngle270 == null) {
                break missingId;
            }

            id = R.id.rbFrontAngle90;
            RadioButton rbFrontAngle90 = ViewBindings.findChildViewById(rootView, id);
            if (rbFrontAngle90 == null) {
                break missingId;
            }

            id = R.id.rb_google;
            RadioButton rbGoogle = ViewBindings.findChildViewById(rootView, id);
            if (rbGoogle == null) {
                break missingId;
            }

            id = R.id.rb_gps;
            RadioButton rbGps = ViewBindings.findChildViewById(rootView, id);
            if (rbGps == null) {
                break missingId;
            }

            id = R.id.rbI420;
            RadioButton rbI420 = ViewBindings.findChildViewById(rootView, id);
            if (rbI420 == null) {
                break missingId;
            }

            id = R.id.rbNv12;
            RadioButton rbNv12 = ViewBindings.findChildViewById(rootView, id);
            if (rbNv12 == null) {
                break missingId;
            }

            id = R.id.rbNv21;
            RadioButton rbNv21 = ViewBindings.findChildViewById(rootView, id);
            if (rbNv21 == null) {
                break missingId;
            }

            id = R.id.rbOEMBufferTypeAuto;
            RadioButton rbOEMBufferTypeAuto = ViewBindings.findChildViewById(rootView, id);
            if (rbOEMBufferTypeAuto == null) {
                break missingId;
            }

            id = R.id.rbOEMBufferTypeStable;
            RadioButton rbOEMBufferTypeStable = ViewBindings.findChildViewById(rootView, id);
            if (rbOEMBufferTypeStable == null) {
                break missingId;
            }

            id = R.id.rb_oem_record_engine_delay;
            RadioButton rbOemRecordEngineDelay = ViewBindings.findChildViewById(rootView, id);
            if (rbOemRecordEngineDelay == null) {
                break missingId;
            }

            id = R.id.rb_oem_record_engine_normal;
            RadioButton rbOemRecordEngineNormal = ViewBindings.findChildViewById(rootView, id);
            if (rbOemRecordEngineNormal == null) {
                break missingId;
            }

            id = R.id.rb_oem_record_engine_queue_delay;
            RadioButton rbOemRecordEngineQueueDelay = ViewBindings.findChildViewById(rootView, id);
            if (rbOemRecordEngineQueueDelay == null) {
                break missingId;
            }

            id = R.id.rbPreviewBackAngle0;
            RadioButton rbPreviewBackAngle0 = ViewBindings.findChildViewById(rootView, id);
            if (rbPreviewBackAngle0 == null) {
                break missingId;
            }

            id = R.id.rbPreviewBackAngle180;
            RadioButton rbPreviewBackAngle180 = ViewBindings.findChildViewById(rootView, id);
            if (rbPreviewBackAngle180 == null) {
                break missingId;
            }

            id = R.id.rbPreviewBackAngle270;
            RadioButton rbPreviewBackAngle270 = ViewBindings.findChildViewById(rootView, id);
            if (rbPreviewBackAngle270 == null) {
                break missingId;
            }

            id = R.id.rbPreviewBackAngle90;
            RadioButton rbPreviewBackAngle90 = ViewBindings.findChildViewById(rootView, id);
            if (rbPreviewBackAngle90 == null) {
                break missingId;
            }

            id = R.id.rbPreviewFrontAngle0;
            RadioButton rbPreviewFrontAngle0 = ViewBindings.findChildViewById(rootView, id);
            if (rbPreviewFrontAngle0 == null) {
                break missingId;
            }

            id = R.id.rbPreviewFrontAngle180;
            RadioButton rbPreviewFrontAngle180 = ViewBindings.findChildViewById(rootView, id);
            if (rbPreviewFrontAngle180 == null) {
                break missingId;
            }

            id = R.id.rbPreviewFrontAngle270;
            RadioButton rbPreviewFrontAngle270 = ViewBindings.findChildViewById(rootView, id);
            if (rbPreviewFrontAngle270 == null) {
                break missingId;
            }

            id = R.id.rbPreviewFrontAngle90;
            RadioButton rbPreviewFrontAngle90 = ViewBindings.findChildViewById(rootView, id);
            if (rbPreviewFrontAngle90 == null) {
                break missingId;
            }

            id = R.id.rbRgb;
            RadioButton rbRgb = ViewBindings.findChildViewById(rootView, id);
            if (rbRgb == null) {
                break missingId;
            }

            id = R.id.rbYuy2;
            RadioButton rbYuy2 = ViewBindings.findChildViewById(rootView, id);
            if (rbYuy2 == null) {
                break missingId;
            }

            id = R.id.rbYv12;
            RadioButton rbYv12 = ViewBindings.findChildViewById(rootView, id);
            if (rbYv12 == null) {
                break missingId;
            }

            // RadioGroups are looked up only after every RadioButton has been found.
            id = R.id.rg_audio_engine;
            RadioGroup rgAudioEngine = ViewBindings.findChildViewById(rootView, id);
            if (rgAudioEngine == null) {
                break missingId;
            }

            id = R.id.rg_audio_play_stream;
            RadioGroup rgAudioPlayStream = ViewBindings.findChildViewById(rootView, id);
            if (rgAudioPlayStream == null) {
                break missingId;
            }

            id = R.id.rg_audio_record_stream;
            RadioGroup rgAudioRecordStream = ViewBindings.findChildViewById(rootView, id);
            if (rgAudioRecordStream == null) {
                break missingId;
            }

            id = R.id.rgBackAngle;
            RadioGroup rgBackAngle = ViewBindings.findChildViewById(rootView, id);
            if (rgBackAngle == null) {
                break missingId;
            }

            id = R.id.rgFrontAngle;
            RadioGroup rgFrontAngle = ViewBindings.findChildViewById(rootView, id);
            if (rgFrontAngle == null) {
                break missingId;
            }

            id = R.id.rg_location_type;
            RadioGroup rgLocationType = ViewBindings.findChildViewById(rootView, id);
            if (rgLocationType == null) {
                break missingId;
            }

            id = R.id.rgOEMBufferType;
            RadioGroup rgOEMBufferType = ViewBindings.findChildViewById(rootView, id);
            if (rgOEMBufferType == null) {
                break missingId;
            }

            id = R.id.rg_oem_record_engine;
            RadioGroup rgOemRecordEngine = ViewBindings.findChildViewById(rootView, id);
            if (rgOemRecordEngine == null) {
                break missingId;
            }

            id = R.id.rgPreviewBackAngle;
            RadioGroup rgPreviewBackAngle = ViewBindings.findChildViewById(rootView, id);
            if (rgPreviewBackAngle == null) {
                break missingId;
            }

            id = R.id.rgPreviewFrontAngle;
            RadioGroup rgPreviewFrontAngle = ViewBindings.findChildViewById(rootView, id);
            if (rgPreviewFrontAngle == null) {
                break missingId;
            }

            id = R.id.rgVideoColour;
            RadioGroup rgVideoColour = ViewBindings.findChildViewById(rootView, id);
            if (rgVideoColour == null) {
                break missingId;
            }

            id = R.id.rgVideoDecode;
            RadioGroup rgVideoDecode = ViewBindings.findChildViewById(rootView, id);
            if (rgVideoDecode == null) {
                break missingId;
            }

            id = R.id.rgVideoEncode;
            RadioGroup rgVideoEncode = ViewBindings.findChildViewById(rootView, id);
            if (rgVideoEncode == null) {
                break missingId;
            }

            // Looked up as a LinearLayout even though the rl prefix matches rlTitle, which is a
            // RelativeLayout. The declared type here must match the view in the layout.
            id = R.id.rl_location_type;
            LinearLayout rlLocationType = ViewBindings.findChildViewById(rootView, id);
            if (rlLocationType == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            // SeekBars are looked up in index order, so a missing sbEQ2 is reported only if sbEQ0
            // and sbEQ1 were found.
            id = R.id.sbEQ0;
            SeekBar sbEQ0 = ViewBindings.findChildViewById(rootView, id);
            if (sbEQ0 == null) {
                break missingId;
            }

            id = R.id.sbEQ1;
            SeekBar sbEQ1 = ViewBindings.findChildViewById(rootView, id);
            if (sbEQ1 == null) {
                break missingId;
            }

            id = R.id.sbEQ2;
            SeekBar sbEQ2 = ViewBindings.findChildViewById(rootView, id);
            if (sbEQ2 == null) {
                break missingId;
            }

            id = R.id.sbEQ3;
            SeekBar sbEQ3 = ViewBindings.findChildViewById(rootView, id);
            if (sbEQ3 == null) {
                break missingId;
            }

            id = R.id.sbEQ4;
            SeekBar sbEQ4 = ViewBindings.findChildViewById(rootView, id);
            if (sbEQ4 == null) {
                break missingId;
            }

            id = R.id.startPatrol;
            Button startPatrol = ViewBindings.findChildViewById(rootView, id);
            if (startPatrol == null) {
                break missingId;
            }

            id = R.id.testDownload;
            Button testDownload = ViewBindings.findChildViewById(rootView, id);
            if (testDownload == null) {
                break missingId;
            }

            id = R.id.tv_audio_engine;
            TextView tvAudioEngine = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioEngine == null) {
                break missingId;
            }

            id = R.id.tv_audio_play_stream;
            TextView tvAudioPlayStream = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioPlayStream == null) {
                break missingId;
            }

            id = R.id.tv_audio_record_stream;
            TextView tvAudioRecordStream = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioRecordStream == null) {
                break missingId;
            }

            // The band TextViews follow the same index order as the SeekBars.
            id = R.id.tvBand0;
            TextView tvBand0 = ViewBindings.findChildViewById(rootView, id);
            if (tvBand0 == null) {
                break missingId;
            }

            id = R.id.tvBand1;
            TextView tvBand1 = ViewBindings.findChildViewById(rootView, id);
            if (tvBand1 == null) {
                break missingId;
            }

            id = R.id.tvBand2;
            TextView tvBand2 = ViewBindings.findChildViewById(rootView, id);
            if (tvBand2 == null) {
                break missingId;
            }

            id = R.id.tvBand3;
            TextView tvBand3 = ViewBindings.findChildViewById(rootView, id);
            if (tvBand3 == null) {
                break missingId;
            }

            id = R.id.tvBand4;
            TextView tvBand4 = ViewBindings.findChildViewById(rootView, id);
            if (tvBand4 == null) {
                break missingId;
            }

            id = R.id.tvBattery;
            TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
            if (tvBattery == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_location_type;
            TextView tvLocationType = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationType == null) {
                break missingId;
            }

            id = R.id.tv_oem_bufer_type;
            TextView tvOemBuferType = ViewBindings.findChildViewById(rootView, id);
            if (tvOemBuferType == null) {
                break missingId;
            }

            id = R.id.tv_oem_record_engine;
            TextView tvOemRecordEngine = ViewBindings.findChildViewById(rootView, id);
            if (tvOemRecordEngine == null) {
                break missingId;
            }

            id = R.id.tvOperationPlatform;
            TextView tvOperationPlatform = ViewBindings.findChildViewById(rootView, id);
            if (tvOperationPlatform == null) {
                break missingId;
            }

            id = R.id.tvPlatform;
            TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
            if (tvPlatform == null) {
                break missingId;
            }

            id = R.id.tvSensor;
            TextView tvSensor = ViewBindings.findChildViewById(rootView, id);
            if (tvSensor == null) {
                break missingId;
            }

            id = R.id.tvSignal;
            TextView tvSignal = ViewBindings.findChildViewById(rootView, id);
            if (tvSignal == null) {
                break missingId;
            }

            id = R.id.tvUserInfo;
            TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvUserInfo == null) {
                break missingId;
            }

            id = R.id.voiceConvert;
            Button voiceConvert = ViewBindings.findChildViewById(rootView, id);
            if (voiceConvert == null) {
                break missingId;
            }

            id = R.id.voicePlay;
            Button voicePlay = ViewBindings.findChildViewById(rootView, id);
            if (voicePlay == null) {
                break missingId;
            }

            id = R.id.voicePlayFile;
            Button voicePlayFile = ViewBindings.findChildViewById(rootView, id);
            if (voicePlayFile == null) {
                break missingId;
            }

            id = R.id.voiceStar;
            Button voiceStar = ViewBindings.findChildViewById(rootView, id);
            if (voiceStar == null) {
                break missingId;
            }

            id = R.id.voiceStop;
            Button voiceStop = ViewBindings.findChildViewById(rootView, id);
            if (voiceStop == null) {
                break missingId;
            }

            // Last lookup. Falling through its check means every required id resolved and the
            // return below runs.
            id = R.id.whisper_invite_enabled;
            CheckBox whisperInviteEnabled = ViewBindings.findChildViewById(rootView, id);
            if (whisperInviteEnabled == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only here, after every lookup, so a root of another
            // type throws ClassCastException rather than the missing-view error. The argument
            // order mirrors the constructor parameters one for one.
            return new LargeActivityDebugBinding((LinearLayout) rootView, autoanswerEnabled,
                    btDebugVideoWindow, btnAnrApp, btnSaveVoiceQuality, callQ3, callQ4, cbAppLog,
                    cbEQOnOff, cbJbContinuous, cbSOLog, cbSdkLog, cbVideoAgcEnable, dndEnabled,
                    etAppLogDuration, etVideoAgcLevel, getState, llAudioEngine, llAudioPlayStream,
                    llAudioRecordStream, llJbContinuous, binding_llJbMaxLateRate,
                    binding_llLatencyFactor, llOemBuferType, llOemEngine, binding_llPacketFrames,
                    llVideo, binding_llWatermarkMs, binding_llWatermarkPkg, rbArgb,
                    rbAudioEngineDefault, rbAudioEngineOem, rbAudioEngineSles,
                    rbAudioPlayStreamMusic, rbAudioPlayStreamVoice, rbAudioRecordStreamCommunication,
                    rbAudioRecordStreamMic, rbAudioRecordStreamRecognition, rbAudioRecordStreamVoice,
                    rbBackAngle0, rbBackAngle180, rbBackAngle270, rbBackAngle90, rbBaidu, rbBaidu2,
                    rbBgra, rbDecodeHwHard, rbDecodeHwSoft, rbEncodeHwHard, rbEncodeHwSoft,
                    rbFrontAngle0, rbFrontAngle180, rbFrontAngle270, rbFrontAngle90, rbGoogle, rbGps,
                    rbI420, rbNv12, rbNv21, rbOEMBufferTypeAuto, rbOEMBufferTypeStable,
                    rbOemRecordEngineDelay, rbOemRecordEngineNormal, rbOemRecordEngineQueueDelay,
                    rbPreviewBackAngle0, rbPreviewBackAngle180, rbPreviewBackAngle270,
                    rbPreviewBackAngle90, rbPreviewFrontAngle0, rbPreviewFrontAngle180,
                    rbPreviewFrontAngle270, rbPreviewFrontAngle90, rbRgb, rbYuy2, rbYv12,
                    rgAudioEngine, rgAudioPlayStream, rgAudioRecordStream, rgBackAngle,
                    rgFrontAngle, rgLocationType, rgOEMBufferType, rgOemRecordEngine,
                    rgPreviewBackAngle, rgPreviewFrontAngle, rgVideoColour, rgVideoDecode,
                    rgVideoEncode, rlLocationType, rlTitle, sbEQ0, sbEQ1, sbEQ2, sbEQ3, sbEQ4,
                    startPatrol, testDownload, tvAudioEngine, tvAudioPlayStream, tvAudioRecordStream,
                    tvBand0, tvBand1, tvBand2, tvBand3, tvBand4, tvBattery, tvLocation, tvLocationType,
                    tvOemBuferType, tvOemRecordEngine, tvOperationPlatform, tvPlatform, tvSensor,
                    tvSignal, tvUserInfo, voiceConvert, voicePlay, voicePlayFile, voiceStar,
                    voiceStop, whisperInviteEnabled);
        }
        // Reached only through a break, with id still holding the failed lookup's value.
        // getResourceName turns it into package:type/entry form, so a missing tvBand2 yields a
        // name ending in id/tvBand2.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, keeping bind's non-null return contract. Callers that
        // must survive a mismatched layout have to catch this around bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
