/*
 * Wraps the SLPoc client for push-to-talk and for recording and playing voice messages, as a
 * lazily created singleton. startSpeak runs a fixed chain of checks and returns at the first
 * failure, usually with a toast or a tone, before asking the client to start. The key type of a
 * successful start is kept in a static field, so stopSpeak(type) only ends talk begun by the same
 * key, while stopSpeak() ends it unconditionally. stopRecord converts the raw recording into the
 * audio cache under its MD5 name; playRecord and stopPlayFile play and stop such files.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.helper.MediaPlayerHelper;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.helper.DeviceAdapterHelper;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.ixlanex.slclient.SLPoc;
import com.ixlanex.slclient.Types;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class TalkWrapper {

    /**
     * Set true at the top of every startSpeak call, before any check, and false by both stopSpeak
     * methods, so it follows the key press rather than whether the client really began talking.
     */
    private boolean isStartSpeaking = false;

    /**
     * Key type of the last successful startSpeak; it is static and is not cleared by either
     * stopSpeak method.
     */
    private static String lastPttKeyType;


    /**
     * SOURCE retention and no members: the annotation only labels the key-type String parameters
     * and places no limit on the values passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface PttType {

    }

    private volatile static TalkWrapper instance;

    private TalkWrapper() {
    }

    public static TalkWrapper instance() {
        if (instance == null) {
            synchronized (TalkWrapper.class) {
                if (instance == null) {
                    instance = new TalkWrapper();
                }
            }
        }
        return instance;
    }

    public boolean isStartSpeaking() {
        return isStartSpeaking;
    }

    public void setStartSpeaking(boolean startSpeaking) {
        isStartSpeaking = startSpeaking;
    }

    public String speakingMemberName() {
        Types.Member member = speakingMember();
        // Returns the literal text "null" rather than a null reference when nobody is speaking or
        // the speaker has no user.
        return member != null && member.user != null ? member.user.name : "null";
    }

    public Types.Member speakingMember() {
        // Takes the speaker of the first non-null group status flagged as playing; an empty or
        // null list, or no playing group, yields null.
        List<Types.GroupStatus> infos = GroupWrapper.instance().getGroupStatus(0, false);
        if (infos == null || infos.size() == 0) {
            return null;
        }
        for (Types.GroupStatus info : infos) {
            if (info == null) {
                continue;
            }
            if (info.playing) {
                return info.speaker;
            }
        }
        return null;
    }

    public void startSpeak(@PttType final String pttKeyType) {
        LogManger.print(3, "LOG_TAG_CLIENT", "-----------------------调起底层库PTT-------------------------");
        isStartSpeaking = true;

        if (SLPocWrapper.instance().client() == null) {
            LogManger.print(3, "LOG_TAG_CLIENT", "SLPocWrapper.instance().client() is null");
            return;
        }

        if (!NetworkUtils.isConnected()) {
            showToast(R.string.network_err);
            return;
        }

        if (GroupWrapper.instance().getCurrentGroup() == null) {
            showToast(R.string.no_group);
            return;
        }

        Types.User user = AccountWrapper.instance().getMyself();
        if (user == null) {
            showToast(R.string.offline);
            return;
        }

        // A missing user and an offline user get the same offline toast.
        if (!user.online) {
            showToast(R.string.offline);
            return;
        }

        // Audio disabled for this user is the only check that also plays the PTT-limit alarm along
        // with the toast.
        if (!user.audio_enabled) {
            showToast(R.string.speak_failed_audio_disable);
            PlayToneWrapper.playPttLimitAlarm();
            return;
        }

        Types.Member myself = MemberWrapper.instance().getMemberByUserId(user.uid);
        if (myself == null) {
            showToast(R.string.no_group_members);
            return;
        }

        // Already talking is rejected silently, with a log line only.
        if (SpeakingStatusWrapper.instance().meSpeaking()) {
            LogManger.print(3, "LOG_TAG_CLIENT", "自己正在讲话,无法再对讲");
            return;
        }

        // The group mute blocks talking only when the current group is a normal group.
        if (!GroupWrapper.instance().isGroupAudioEnable() && GroupWrapper.instance().isCurrentNormalGroup(false)) {
            showToast(R.string.cannot_speak_as_normal_group_no_permission);
            LogManger.print(3, "LOG_TAG_CLIENT", "固定群组禁言");
            return;
        }

        if (CallManager.getInstance().getCallState() == CallManager.CallState.CONNECTED) {
            showToast(R.string.voice_call_not_allow_ptt);
            return;
        }

        //高频率重复按PTT检测
        if (SpeakingStatusWrapper.instance().isHighFrequencyRepeatedPTT()) {
            PlayToneWrapper.highFrequencyPTT();
            return;
        }

        boolean ret;
        try {
            // lastPttKeyType changes only when the client returns true, so a failed or thrown
            // start keeps the previous key type for the stop check.
            ret = SLPocWrapper.instance().client().startSpeak(false);
            LogManger.print(3, "LOG_TAG_CLIENT", "-----------------------调起底层库PTT结果:ret=" + ret + "-------------------------");
            if (ret) {
                // The local tone plays only when both the PTT tone toggle and the app tone setting
                // are on.
                if (RWWrapper.getPTTToneToggle() && RWWrapper.getAppPlayTone()) {
                    MediaPlayerHelper.getInstance().playWav("tonedown.wav");
                }
                lastPttKeyType = pttKeyType;
                LogManger.print(3, "LOG_TAG_CLIENT", "当前对讲类型: " + lastPttKeyType);
            }

            LogManger.print(2, "LOG_TAG_CLIENT", "startSpeak ret=" + ret);
        } catch (Throwable e) {
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
    }

    public void stopSpeak(@PttType final String type) {

        isStartSpeaking = false;

        if (SLPocWrapper.instance().client() == null) {
            LogManger.print(3, "LOG_TAG_CLIENT", "SLPocWrapper.instance().client() is null");
            return;
        }

        // 只结束由同一类型按键发起的对讲
        if (!type.equals("noLimitSpeak") && !type.equals(lastPttKeyType)) {
            LogManger.print(3, "LOG_TAG_CLIENT", "当前对讲类型: " + lastPttKeyType + " 结束对讲类型: " + type);
            return;
        }


        boolean ret;
        try {
            ret = SLPocWrapper.instance().client().stopSpeak(false);
            LogManger.print(2, "LOG_TAG_CLIENT", "stopSpeak  ret=" + ret);
        } catch (Throwable e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
    }

    /**
     * Same as the typed variant but without the key-type check, so it ends talk begun by any key.
     */
    public void stopSpeak() {

        isStartSpeaking = false;

        if (SLPocWrapper.instance().client() == null) {
            LogManger.print(3, "LOG_TAG_CLIENT", "SLPocWrapper.instance().client() is null");
            return;
        }

        boolean ret;
        try {
            ret = SLPocWrapper.instance().client().stopSpeak(false);
            LogManger.print(2, "LOG_TAG_CLIENT", "stopSpeak  ret=" + ret);
        } catch (Throwable e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
    }

    private void showToast(int resId) {
        // Both small-screen variants use SmallToastUtil; every other screen class gets a short
        // standard toast.
        if (ConfigWrapper.instance().isScreenSmallXin()) {
            SmallToastUtil.showToast(resId);
        } else if (ConfigWrapper.instance().isScreenSmall()) {
            SmallToastUtil.showToast(resId);
        } else {
            ToastUtils.showShort(resId);
        }
    }

    public void startRecord() {
        if (SLPocWrapper.instance().client() == null) {
            return;
        }
        boolean ret;
        try {
            // Device preparation runs before the client starts recording, and the device start
            // hook runs after it; any throw in this sequence is only logged.
            DeviceAdapterHelper.beforeRecord();
            ret = SLPocWrapper.instance().client().startRecord(1, 60, "amrnb", false);
            DeviceAdapterHelper.startRecord();
            LogManger.print("LOG_TAG_TALK", "startRecord  ret=" + ret);
        } catch (Throwable e) {
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
    }

    public Types.MediaFile stopRecord() {
        if (SLPocWrapper.instance().client() == null) {
            return null;
        }
        Types.MediaFile ret;
        try {
            ret = SLPocWrapper.instance().client().stopRecord(false);
            DeviceAdapterHelper.stopRecord();

            // The MD5 of the raw file names the output: a hash H becomes the cache directory plus
            // H plus ".samr" with AES256 on, or ".amr" with it off.
            String md5 = EncryptUtils.encryptMD5File2String(ret.path);
            String path;
            if (AES256Wrapper.INSTANCE.isEnable()) {
                path = CachePathWrapper.getAudioCacheDirectory() + md5 + ".samr";
            } else {
                path = CachePathWrapper.getAudioCacheDirectory() + md5 + ".amr";
            }

            // The conversion writes to the new path, and ret.path is replaced so the caller
            // receives the converted file; any failure in this sequence returns null.
            SLPocWrapper.instance().client().convertRecordFoolish(path, false);
            ret.path = path;

            LogManger.print("LOG_TAG_TALK", "stopRecord  " + ret);
            return ret;
        } catch (Throwable e) {
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
        return null;
    }

    // 播放录制的语音
    public boolean playRecord(String filePath, int msgId) {
        if (SLPocWrapper.instance().client() == null) {
            return false;
        }
        boolean ret = false;
        try {
            // The payload value BizUtil derives from the file is passed to the client as a string
            // play type.
            String PlayType = String.valueOf(BizUtil.getVoicePayload(filePath));
            ret = SLPocWrapper.instance().client().playFoolishFile(PlayToneWrapper.msg_voice, filePath, PlayType, false);
            LogManger.print("LOG_TAG_TALK", "playRecord::priority=" + PlayToneWrapper.msg_voice + " PlayType:" + PlayType + "  filepath=" + filePath + "   /ret=" + ret);
            if (!ret) {
                // A failed play shows a tip only when BizUtil reports an AES256 decode failure;
                // other failures stay silent to the user.
                showFailTip(filePath);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
        return ret;
    }

    private void showFailTip(String filePath) {
        // Unlike showToast, only isScreenSmall selects the small toast here.
        if (BizUtil.isAES256DecodeFail(filePath)) {
            if (ConfigWrapper.instance().isScreenSmall()) {
                SmallToastUtil.showToast(R.string.play_encode_record_fail_tip);
            } else {
                ToastUtils.showShort(R.string.play_encode_record_fail_tip);
            }
        }
    }

    //停止播放
    public void stopPlayFile() {
        if (SLPocWrapper.instance().client() == null) {
            return;
        }
        boolean ret;
        try {
            ret = SLPocWrapper.instance().client().stopPlayFile(false);
            LogManger.print("LOG_TAG_TALK", "stopPlayFile  ret=" + ret);
        } catch (Throwable e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
    }

    // 转换定制的语音
    public String convertRecordFoolish() {
        if (SLPocWrapper.instance().client() == null) {
            return "";
        }
        String path = "";
        try {
            // The cache directory itself is the conversion target, and it is returned even if the
            // conversion throws; a missing client returns an empty string.
            path = "" + CachePathWrapper.getAudioCacheDirectory();
            SLPocWrapper.instance().client().convertRecordFoolish(path, false);
        } catch (Throwable e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
        return path;
    }

    // 播放缓存最后一条语音
    public void playRecordLast() {
        if (SLPocWrapper.instance().client() == null) {
            return;
        }
        try {
            // Plays the last cached recording through the client; errors are only logged and
            // nothing is returned to the caller.
            SLPocWrapper.instance().client().playLastRecord(1, false);
        } catch (Throwable e) {
            e.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", e.getMessage());
        }
    }
}
