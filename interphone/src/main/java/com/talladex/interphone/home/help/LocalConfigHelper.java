/*
 * Keeps temporary audio and device settings as strings through SPUtils, one key per setting. Each
 * getter reads its key with an empty-string default, so an unset value comes back as "" rather
 * than null, and each setter overwrites the key. clear() removes all fifteen keys declared here,
 * after which every getter returns its default again.
 */
package com.talladex.interphone.home.help;

import android.content.Context;

import com.talladex.interphone.utils.SPUtils;

/**
 * mos端临时配置信息
 */
public class LocalConfigHelper {
    /**
     * Each constant is both the stored key and the name clear() removes, so a new setting needs a
     * constant, accessors and a line in clear().
     */
    public static final String audio_fakegetmic = "audio_fakegetmic";//设置降噪mic
    public static final String audio_playmode = "audio_playmode";//设置播放模式
    public static final String audio_stremtype = "audio_stremtype";//设置音频流类型
    public static final String audio_recordaudioengine = "audio_recordaudioengine";
    public static final String audio_recordcodec = "audio_recordcodec";
    public static final String audio_recordfop = "audio_recordfop";
    public static final String audio_tone = "audio_tone";
    public static final String audio_playaudioengine = "audio_playaudioengine";
    public static final String audio_playagcenable = "audio_playagcenable";//配置播放AGC 开关
    public static final String audio_playagclevel = "audio_playagclevel";//配置播放AGC级别
    public static final String audio_playamprate = "audio_playamprate";//配置播放增益
    public static final String audio_utc = "audio_utc";//配置时间
    public static final String audio_probation = "audio_probation";//设置为试用机
    public static final String audio_record_ns_policy = "audio_record_ns_policy";//设置NS等级

    public static final String audio_play_ns_policy = "audio_play_ns_policy";//设置NS等级

    /**
     * The cast expects the stored value to be a String. The empty-string default covers a key that
     * was never written.
     */
    public static String getFakeGetMic() {
        return (String) SPUtils.get(audio_fakegetmic, "");
    }

    public static void setFakeGetMic(String fakeGetMic) {
        SPUtils.put(audio_fakegetmic, fakeGetMic);
    }

    public static String getRecordAudioEngine() {
        return (String) SPUtils.get(audio_recordaudioengine, "");
    }

    public static void setRecordAudioEngine(String getMic) {
        SPUtils.put(audio_recordaudioengine, getMic);
    }

    public static String getPlayAudioEngine() {
        return (String) SPUtils.get(audio_playaudioengine, "");
    }

    public static void setPlayAudioEngine(String getMic) {
        SPUtils.put(audio_playaudioengine, getMic);
    }

    public static String getRecordCodec() {
        return (String) SPUtils.get(audio_recordcodec, "");
    }

    public static void setRecordCodec(String getMic) {
        SPUtils.put(audio_recordcodec, getMic);
    }

    public static String getRecordFop() {
        return (String) SPUtils.get(audio_recordfop, "");
    }

    public static void setRecordFop(String getMic) {
        SPUtils.put(audio_recordfop, getMic);
    }

    public static String getAudioTone() {
        return (String) SPUtils.get(audio_tone, "");
    }

    /**
     * Reads the same audio_playmode key as getPalyMode.
     */
    public static String getPlayMode() {
        return (String) SPUtils.get(audio_playmode, "");
    }

    public static String getStremType() {
        return (String) SPUtils.get(audio_stremtype, "");
    }

    public static void setStremType(String stremtype) {
        SPUtils.put(audio_stremtype, stremtype);
    }

    public static String getPlayAgcEnable() {
        return (String) SPUtils.get(audio_playagcenable, "");
    }

    public static void setPlayAgcEnable(String playAgcEnable) {
        SPUtils.put(audio_playagcenable, playAgcEnable);
    }

    public static String getPlayAgcLevel() {
        return (String) SPUtils.get(audio_playagclevel, "");
    }

    public static void setPlayAgcLevel(String playAgcLevel) {
        SPUtils.put(audio_playagclevel, playAgcLevel);
    }

    public static String getPlayAmprate() {
        return (String) SPUtils.get(audio_playamprate, "");
    }

    public static void setPlayAmprate(String playAmprate) {
        SPUtils.put(audio_playamprate, playAmprate);
    }

    public static String getUtc() {
        return (String)SPUtils.get(audio_utc,"");
    }

    public static void setUtc(String utc) {
        SPUtils.put(audio_utc,utc);
    }

    public static String getProbation() {
        return (String)SPUtils.get(audio_probation,"");
    }

    public static void setProbation(String probation) {
        SPUtils.put(audio_probation,probation);
    }

    /**
     * Shares the audio_playmode key with getPlayMode. setPalyMode is the only writer of that key
     * in this class.
     */
    public static String getPalyMode() {return (String) SPUtils.get(audio_playmode, "");}

    public static void setPalyMode(String playmode) {SPUtils.put(audio_playmode, playmode);}

    /**
     * Record and play NS policies use separate keys, so each side can be set on its own.
     */
    public static String getRecordNSPolicy() {return (String) SPUtils.get(audio_record_ns_policy, "");}
    public static void setRecordNSPolicy(String policy) {SPUtils.put(audio_record_ns_policy, policy);}

    public static String getPlayNSPolicy() {return (String) SPUtils.get(audio_play_ns_policy, "");}
    public static void setPlayNSPolicy(String policy) {SPUtils.put(audio_play_ns_policy, policy);}

    /**
     * 清除临时配置参数
     */
    public static void clear() {
        // The context comes from ContextHelper, so callers can clear the settings without passing
        // one in.
        Context context = ContextHelper.get().context();
        // The removals below cover every key declared above, including audio_tone and
        // audio_playmode, so each getter falls back to "" afterwards.
        SPUtils.remove(context, audio_fakegetmic);
        SPUtils.remove(context, audio_playagcenable);
        SPUtils.remove(context, audio_playagclevel);
        SPUtils.remove(context, audio_playamprate);
        SPUtils.remove(context, audio_playaudioengine);
        SPUtils.remove(context, audio_recordaudioengine);
        SPUtils.remove(context, audio_recordcodec);
        SPUtils.remove(context, audio_recordfop);
        SPUtils.remove(context, audio_stremtype);
        SPUtils.remove(context, audio_utc);
        SPUtils.remove(context, audio_probation);
        SPUtils.remove(context, audio_tone);
        SPUtils.remove(context, audio_playmode);
        SPUtils.remove(context, audio_record_ns_policy);
        SPUtils.remove(context, audio_play_ns_policy);
    }
}
