/*
 * Plays notification sounds for incoming messages, SOS, call waiting, incoming calls and sent
 * calls, each gated by its own configuration switch except the single-call sound. Short effects go
 * through SoundUtils with a bundled raw resource and a tone file path from ResourcesLoader. The
 * SOS, waiting and incoming sounds go through MediaPlayerUtils, which stopReceiverSOSSound stops.
 */
package com.talladex.interphone.home.help;

import com.ixlanex.echat.EChat;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.SoundUtils;

public class SoundManager {

    /**
     * The throttle check runs first and updates lastTime even when the sound is then skipped for
     * an active talk or a disabled setting.
     */
    static void playReceiverMsgSound(String message) {
        if (isDouble()) return;
        if (EChat.getInstance().isSpeaking() || EChat.getInstance().isListening()) return;
        RLog.d("AppUtils", message);
        if (!ConfigLoader.get().getToneMsgEnable()) return;//是否开启新消息通知
        SoundUtils.playSound(R.raw.new_message, ResourcesLoader.get().getToneResourcePath("new_message.wav"), false);
    }

    //判断是否是连续接收消息
    private static long limit = 1000;
    private static long lastTime;

    /**
     * Returns true for a call within limit ms of the last unthrottled one and leaves lastTime
     * unchanged in that case. Calls at 5000, 5600 and 6100 ms give false, true and false, because
     * 6100 is measured from 5000.
     */
    private static boolean isDouble() {
        if ((System.currentTimeMillis() - lastTime) < limit) {
            return true;
        }
        lastTime = System.currentTimeMillis();
        return false;

    }

    //接收SOS声音
    public static void playReceiverSOSSound() {
        if (ConfigLoader.get().getSosToneEnable()) {
            MediaPlayerUtils.play(ContextHelper.get().context(), R.raw.sos_received, "sos_received.wav");
        }
    }

    public static void playCallWaitTone() {
        if (ConfigLoader.get().getToneWaittingEnable()) {
            MediaPlayerUtils.play(ContextHelper.get().context(), R.raw.call_wait_tone, "call_wait_tone.wav");
        }
    }

    public static void playCalling() {
        if (ConfigLoader.get().getToneIncomingEnable()) {
            MediaPlayerUtils.play(ContextHelper.get().context(), R.raw.callin, "callin.wav");
        }
    }

    public static void stopReceiverSOSSound() {
        MediaPlayerUtils.stop();
    }


    //置换组的声音
    public static void playSwitchGroup() {
    }

    //发送单呼
    public static void playSendSingleCall() {
        // Plays without any configuration check, unlike the other sounds here.
        SoundUtils.playSound(R.raw.call_cuccess, ResourcesLoader.get().getToneResourcePath("call_cuccess.wav"), false);
    }

    public static void playSendSOSSound() {

        if (ConfigLoader.get().getSosToneEnable()) {
            SoundUtils.playSound(R.raw.send_sos_success, ResourcesLoader.get().getToneResourcePath("send_sos_success.wav"), false);
        }

    }

}
