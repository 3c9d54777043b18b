/*
 * Plays the app's WAV prompt tones through the SLPoc client from SLPocWrapper, resolving each file
 * name from the Wav constants against the directory from CachePathWrapper.getWavCacheDirectory().
 * Each public tone method first calls initTonePriority, which reads a per-tone priority from
 * RWWrapper once and caches it in static fields, then passes that priority, a duration in
 * milliseconds and a loop flag to playWav. Some tones are gated by CloudControlWrapper switches,
 * an SPStaticUtils preference or an RWWrapper setting, and stopPlay ends playback. Nothing is
 * instantiated; all state is static.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.otaliastudios.cameraview.CameraView;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.AssetUtils;
import com.galdetia.pocstar.common.utils.WavUtils;

import java.io.File;
import java.lang.reflect.Method;

public class PlayToneWrapper {

    /**
     * Runs once per process: after isInitTonePriority is set, later changes in RWWrapper are not
     * reread. Each priority comes back as a long and is cast to int.
     */
    public static void initTonePriority() {

        if(isInitTonePriority)return;
        speak_send = (int) RWWrapper.getSpeakSndPriority();
        electronic_fence_alarm = (int) RWWrapper.getElectronicFenceAlarmPriority();
        received_new_message = (int) RWWrapper.getReceivedNewMessagePriority();
        received_voice_invite = (int) RWWrapper.getReceivedVoiceInvitePriority();
        received_video_invite = (int) RWWrapper.getReceivedVideoInvitePriority();
        send_voice_invite = (int) RWWrapper.getSendVoiceInvitePriority();
        send_video_invite = (int) RWWrapper.getSendVideoInvitePriority();
        generate_single_group_success = (int) RWWrapper.getGenerateSingleGroupSuccessPriority();
        sos_received = (int) RWWrapper.getSosReceivedPriority();
        msg_voice = (int) RWWrapper.getMsgVoicePriority();
        tts_app_version = (int) RWWrapper.getTtsAppVersionPriority();
        sos_send = (int) RWWrapper.getSosSendPriority();
        call_invite_reminder = (int) RWWrapper.getCallInviteReminderPriority();
        // The flag is set only after every priority has been read.
        isInitTonePriority =true;
    }

    /**
     * Guards initTonePriority; never reset in this class.
     */
    private static boolean isInitTonePriority=false;

    //摘麦音播放时长，-1 表示尚未获取
    private static int ptt_up_duration_millis=-1;
    /**
     * 高频PTT被激发时播放摘麦音
     */
    public static void highFrequencyPTT() {
        initTonePriority();
        // The pickup tone length is measured from the cached WAV file once and then reused.
        if(ptt_up_duration_millis==-1) {
            long duration = WavUtils.getWavDuration(getWAVPath(Wav.ptt_up));
            // Only a duration that fits in an int is stored; otherwise the field keeps its
            // previous value.
            if(duration <= Integer.MAX_VALUE &&  duration >= Integer.MIN_VALUE) {
                ptt_up_duration_millis = (int) duration;
            }
            // Short tones get 50 ms extra, for example 80 ms becomes 130 ms, while a 250 ms tone
            // stays at 250.
            if (ptt_up_duration_millis < 100) {
                ptt_up_duration_millis += 50;
            }
            //wav获取失败
            if(ptt_up_duration_millis==-1) {
                ptt_up_duration_millis=0;
            }
        }
        LogManger.debug("高频PTT:超频PTT被激发，播放摘麦音");
        // A positive length plays for that many milliseconds; otherwise the three-argument
        // overload passes duration 0.
        if(ptt_up_duration_millis>0)
        {
            playWav(speak_send, Wav.ptt_up, ptt_up_duration_millis, true);
            LogManger.debug("高频PTT:超频PTT摘麦音播放执行时间间隔");
        }else {
            playWav(speak_send, Wav.ptt_up, true);
        }
    }

    /**
     * 电子围栏报警音
     */
    public static void electronicFenceAlarm() {
        initTonePriority();
        // Loops for 30 seconds.
        playWav(electronic_fence_alarm, Wav.electronic_fence_alarm, 30 * 1000, true);
    }

    /**
     * 收到新消息通知声音（消息播放提示）
     */
    public static void receivedNewMessage() {
        //消息播放提示开关(NewMessageEnable = “消息提示音”)
        if (CloudControlWrapper.getNewMessageEnable()) {
            initTonePriority();
            playWav(received_new_message, Wav.received_new_message, true);
        }
    }

    /**
     * 收到语音呼叫的呼叫提示音
     */
    public static void receivedVoiceInvite() {
        //单呼接收提示播放开关(SingeCallComeEnable = “单呼被邀音”)
        if (CloudControlWrapper.getSingeCallComeEnable()) {
            initTonePriority();
            int duration = Integer.MAX_VALUE;
            // The initial Integer.MAX_VALUE is always replaced: 60 s in full duplex, 30 s
            // otherwise.
            if (RWWrapper.isFullDuplex()) {
                duration = 60 * 1000;
            } else {
                duration = 30 * 1000;
            }
            playWav(received_voice_invite, Wav.received_voice_invite, duration, true);
        }
    }

    public static void receivedVoiceInviteReminder() {
        initTonePriority();
        // Unlike the incoming-call tone, no finite duration is set here; Integer.MAX_VALUE is
        // passed.
        int duration = Integer.MAX_VALUE;
        playWav(call_invite_reminder, Wav.call_invite_reminder, duration, true);
    }
    /**
     * 收到视频呼叫的呼叫提示音
     */
    public static void receivedVideoInvite() {
        initTonePriority();
        // Uses the same file as the voice invite but its own priority and a fixed 30 s.
        playWav(received_video_invite, Wav.received_video_invite, 30 * 1000, true);
    }

    /**
     * 主动呼叫语音提示音(发送语音呼叫的呼叫提示音)
     */
    public static void sendVoiceInvite() {
        //单呼拨号提示播放开关(SingeCallSendEnable = “单呼回铃音”)
        if (CloudControlWrapper.getSingeCallSendEnable()) {
            initTonePriority();
            int duration = Integer.MAX_VALUE;
            if (RWWrapper.isFullDuplex()) {
                duration = 60 * 1000;
            } else {
                duration = 30 * 1000;
            }
            // Outgoing ring tone is played with loop false, while the incoming tone loops.
            playWav(send_voice_invite, Wav.send_voice_invite, duration, false);
        }
    }

    /**
     * 主动呼叫视频提示音
     */
    public static void sendVideoInvite() {
        initTonePriority();
        playWav(send_video_invite, Wav.send_video_invite, 30 * 1000, false);
    }

    /**
     * 进入临时组时的提示音
     */
    public static void enterTempGroupTone() {
        initTonePriority();
        playWav(generate_single_group_success, Wav.generate_single_group_success, false);
    }

    /**
     * 收到求救消息后语音提示音
     */
    public static void sosReceived() {
        //播放sos呼叫警报声(sos_alarm_tone_toggle = “sos呼叫报警”)
        if (SPStaticUtils.getBoolean("SOS_ALARM_TONE_TOGGLE", true)) {
            initTonePriority();
            playWav(sos_received, Wav.sos_received, Integer.MAX_VALUE, true);
        }
    }

    /**
     * 收到火情通知的提示音, 循环到确认(stopPlay)或30秒
     */
    public static void receivedFireNotify() {
        initTonePriority();
        // Reuses both the SOS-received priority and the SOS-received file.
        playWav(sos_received, Wav.sos_received, 30 * 1000, true);
    }

    /**
     * 收到巡检提醒的提示音, 循环到确认(stopPlay)或30秒
     */
    public static void receivedPatrolNotify() {
        initTonePriority();
        // Reuses the new-message priority and file.
        playWav(received_new_message, Wav.received_new_message, 30 * 1000, true);
    }

    public static void mandownSend() {
        initTonePriority();
        // Plays the SOS-received file at the sos_send priority.
        playWav(sos_send, Wav.sos_received, Integer.MAX_VALUE, true);
    }

    /**
     * 发送求救消息后成功的语音提示音
     */
    public static void sosSend() {
        //求救消息发送成功后的提示音(SosSendSuccessEnable = “sos发送提示音”)
        if (CloudControlWrapper.getSosSendSuccessEnable()) {
            initTonePriority();
            // Plays once with duration 0 through the three-argument overload.
            playWav(sos_send, Wav.send_sos_success, false);
        }
    }


    /**
     * Convenience overload that passes duration 0.
     */
    private static void playWav(int priority, String WAV, boolean loop) {
        playWav(priority, WAV, 0, loop);
    }

    /**
     * Uses a fixed priority of 0, the lowest, so initTonePriority is not needed.
     */
    public static void playPttLimitAlarm() {
        //说话限时停止提示播放开关(NotSpeakToneEnable = “停发提示声”)
        if (CloudControlWrapper.getNotSpeakToneEnable())
            playWav(0, Wav.ptt_limit_tone, false);
    }

    public static void playNoSpeakAlarm() {
        // Gated by an RWWrapper setting rather than a cloud control switch.
        if (RWWrapper.getEnabledNoSpeak()) {
            playWav(0, Wav.no_speak_reminder, false);
        }
    }
    /**
     * @param priority 音优先级 0 最低 整数值大为优先
     * @param WAV      音频文件名
     * @param during   单位 毫秒 播放时长
     * @param loop     是否循环播放
     */
    public static void playWav(int priority, String WAV, int during, boolean loop) {

        try {
            // Any exception, including a null client, is caught and printed; the return code is
            // only logged, so callers get no signal of failure.
            int ret = SLPocWrapper.instance().client().playWav(priority, CachePathWrapper.getWavCacheDirectory() + File.separator + WAV, during, loop);
            LogManger.print(3, "LOG_TAG_CLIENT", " /playWav ret =" + ret + "/priority=" + priority + "/fileName=" + WAV);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void stopPlay() {
        try {
            // Stops the current file playback; the result is only logged and any exception is
            // swallowed.
            boolean ret = SLPocWrapper.instance().client().stopPlayFile(false);
            LogManger.print(3, "LOG_TAG_CLIENT", " /stopPlay ret =" + ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * File names inside the WAV cache directory; both invite pairs point to the same file each.
     */
    interface Wav {
        String ptt_up = "toneup.wav";
        String ptt_down = "tonedown.wav";
        String ptt_limit_tone = "alert.wav";
        String electronic_fence_alarm = "voice_fence.wav";
        String received_new_message = "new_message.wav";
        String received_voice_invite = "callin.wav";
        String received_video_invite = "callin.wav";
        String send_voice_invite = "call_wait_tone.wav";
        String send_video_invite = "call_wait_tone.wav";
        String generate_single_group_success = "call_success.wav";
        String sos_received = "sos_received.wav";
        String send_sos_success = "send_sos_success.wav";
        String no_speak_reminder = "no_speak_reminder.wav";
        String call_invite_reminder = "call_invite_reminder.wav";
    }

    /**
     * Public priorities stay 0 until initTonePriority runs.
     */
    public static int speak_send;                          // 发言音
    public static int electronic_fence_alarm;              //电子围栏报警
    public static int received_new_message;                // 新消息
    public static int received_voice_invite;               // 语音呼叫接收提示
    public static int received_video_invite;               // 视频呼叫接收提示
    public static int send_voice_invite;                   // 语音呼叫发送提示
    public static int send_video_invite;                   // 视频呼叫发送提示
    public static int generate_single_group_success;       // 创建临时组成功
    /**
     * Loaded by initTonePriority like the others.
     */
    private static int tts_app_version;                     // TTS播放版本
    public static int msg_voice;                           // 消息播放
    public static int sos_received;                        // 收到sos
    private static int sos_send;                            // sos发送
    private static int call_invite_reminder;                 // 单呼未接提示


    /**
     * Builds the same path that playWav hands to the client, so the measured tone is the played
     * tone.
     */
    private static String getWAVPath(String fileName){
        return CachePathWrapper.getWavCacheDirectory() + File.separator + fileName;
    }

    /**
     * 拷贝音频文件至wav缓存目录
     */
    public static void copyAssertWavToSdcard() {
        // Hands the assets' "wav" folder to AssetUtils for copying.
        AssetUtils.copyAssetChildDirectory("wav");
    }


    /**
     * 使用视频录制的滴滴声（避免录频视频出现在滴滴后）
     */
    public static void playCameraViewTone(CameraView cameraView) {
        //通过反射调用 CameraView 的 playSound 播放
        try {
            // getDeclaredMethod looks only at the runtime class itself, so a subclass of
            // CameraView fails here with an exception that is caught below.
            Method playSound = cameraView.getClass().getDeclaredMethod("playSound", int.class);
            // Needed in case playSound is not public.
            playSound.setAccessible(true);
            playSound.invoke(cameraView,0/*SHUTTER_CLICK*/);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
