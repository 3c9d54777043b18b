/*
 * Decides whether text-to-speech may play and keeps that decision in step with talk, sound,
 * broadcast and group events from the chat engine. All four public tts entry points end in the
 * private tts(msg, queueMode, params), which calls Tts.playTts only when the engine is neither
 * listening nor speaking, PocHelper reports ready, ttsEnable is set and no broadcast is playing.
 * The listener callbacks are the main writers of those two flags: speaking and sound playback
 * clear ttsEnable, their stop events restore it, and broadcast start and stop set and clear
 * broadcasting. Parameters travel to the engine in one static map shared by every call.
 */
package com.talladex.interphone.home.help;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.EchatJNI;
import com.ixlanex.echat.api.listener.EChatBroadcastListener;
import com.ixlanex.echat.api.listener.EChatGroupListener;
import com.ixlanex.echat.api.listener.EChatTalkListener;
import com.ixlanex.echat.hal.Tts;
import com.ixlanex.echat.model.NewWorksheet;
import com.talladex.interphone.utils.RLog;

import java.util.HashMap;

public class TTSHelper implements EChatTalkListener, EChatBroadcastListener, EChatGroupListener {
    private final static String TAG = TTSHelper.class.getSimpleName();
    /**
     * Built when the class loads, so the constructor fills params before any caller can reach
     * get().
     */
    private final static TTSHelper instance = new TTSHelper();
    /**
     * params has no initializer, so the map created by the constructor while instance is built is
     * kept; an initializer here would run afterwards and replace it. Keys written by one call stay
     * for later calls: a volume set through the three-argument overload is reused by tts(msg,
     * queueMode) until another volume is put.
     */
    private static HashMap<String, String> params;

    private TTSHelper() {
        params = new HashMap<>();
        params.put("streamType", AudioConfigHelper.getInstance().getPlayStreamType());
    }


    public static TTSHelper get() {
        // Refreshes streamType on every get(), which also overwrites any stream type an earlier
        // four-argument call put into the shared map.
        params.put("streamType", AudioConfigHelper.getInstance().getPlayStreamType());
        return instance;
    }

    /**
     * Cleared by closeTTS, onStartSpeak and onStartPlayingSound. Restored by reSet, onStopSpeak,
     * onStopPlayingSound and by entering a group whose id is non-zero.
     */
    private boolean ttsEnable = true;
    /**
     * True from onStartBroadcast until onStopBroadcast. While it is set, playback is refused and
     * stopTts returns false.
     */
    private boolean broadcasting = false;
    public boolean isBroadcasting = false;

    public void closeTTS() {
        ttsEnable = false;
    }


    /**
     * Clears both gates that this class controls. The engine listening or speaking state and
     * PocHelper readiness are still checked at play time.
     */
    public void reSet() {
        ttsEnable = true;
        broadcasting = false;
    }

    /**
     * Stops the current TTS playback; does nothing while a broadcast is playing.
     * @return true if the TTS was stopped successfully
     */
    public boolean stopTts() {
        LogUtils.iTag(TAG, "停止TTS", broadcasting);
        RLog.i(TAG, "停止TTS " + broadcasting);
        if (broadcasting) {
            return false;
        }
        return Tts.stopTts() == EChatStatusCode.SUCCESS;
    }

    /**
     * Uses queue mode 1, so the text is appended to the queue and does not interrupt speech
     * already playing.
     */
    public boolean tts(String msg) {
        return ttsAdd(msg);
    }

    public boolean tts(String msg, int queueMode, String volume, String streamType) {
        // The utterance id is the message text itself, so two identical messages share one id.
        params.put("utteranceId", msg);
        params.put("volume", volume);
        params.put("streamType",streamType);
        return tts(msg, queueMode, params);
    }

    public boolean tts(String msg, int queueMode, String volume) {
        params.put("utteranceId", msg);
        params.put("volume", volume);
        return tts(msg, queueMode, params);
    }

    public boolean tts(String msg, int queueMode) {
        params.put("utteranceId", msg);
        return tts(msg, queueMode, params);
    }


    // queue mode 0: flush the queue before playing
    public boolean ttsFlush(String msg) {
        return tts(msg, 0);
    }

    // queue mode 1: append to the queue
    public boolean ttsAdd(String msg) {
        return tts(msg, 1);
    }

    private boolean tts(String msg, int queueMode, HashMap<String, String> params) {
        RLog.i(TAG, "tts: msg" + msg, queueMode, params, PocHelper.get().isReady(), ttsEnable, broadcasting, params.get("volume"));
        // The && chain short-circuits, so playTts is called only after every gate passes. For
        // example, between onStartBroadcast and onStopBroadcast it returns false without touching
        // the engine. A false result can mean either a closed gate or a non-SUCCESS engine code.
        return !EchatJNI.isListening() && !EchatJNI.isSpeaking() && PocHelper.get().isReady() && ttsEnable && !broadcasting && Tts.playTts(msg, queueMode, params) == EChatStatusCode.SUCCESS;
    }

    /**
     * Returns the decimal string, except in a non-Chinese locale, where 0 to 9 become words. For
     * example, 7 gives "seven" in English, 12 gives "12", and -3 gives "-3".
     */
    public String numberToEnglish(int i) {

        String toTTS = String.valueOf(i);
        if (!ContextHelper.get().isChinese()) {
            switch (i) {
                case 0:
                    toTTS = "zero";
                    break;
                case 1:
                    toTTS = "one";
                    break;
                case 2:
                    toTTS = "two";
                    break;
                case 3:
                    toTTS = "three";
                    break;
                case 4:
                    toTTS = "four";
                    break;
                case 5:
                    toTTS = "five";
                    break;
                case 6:
                    toTTS = "six";
                    break;
                case 7:
                    toTTS = "seven";
                    break;
                case 8:
                    toTTS = "eight";
                    break;
                case 9:
                    toTTS = "nine";
                    break;
            }
        }
        return toTTS;
    }

    @Override
    public void onStartSpeak() {
        ttsEnable = false;
        // Starting to talk also clears broadcasting. onStopSpeak later re-enables speech but
        // leaves broadcasting false.
        broadcasting = false;
        Log.i(TAG, "onStartSpeak");
    }

    @Override
    public void onStopSpeak() {
        ttsEnable = true;
        Log.i(TAG, "onStopSpeak");
    }


    @Override
    public void onStartPlayingSound(long soundId, String soundName, long sourceId, String sourceName) {
        // Stops speech first while broadcasting still holds its old value. If a broadcast was
        // marked as playing, this stop is refused, and broadcasting is cleared only afterwards.
        stopTts();
        ttsEnable = false;
        broadcasting = false;
    }

    @Override
    public void onStopPlayingSound(long soundId, String soundName, long sourceId, String sourceName) {
        ttsEnable = true;
    }

    @Override
    public void onMemberListChanged(long gid) {

    }

    @Override
    public void onMembersChanged(long gid, long[] addUids, long[] removeUids, long[] joinedUids, long[] leftUids) {

    }

    @Override
    public void onMemberStartSpeak(long uid, String name, long gid, String groupName) {

    }

    @Override
    public void onMemberStopSpeak(long uid, String name, long gid, String groupName) {

    }

    @Override
    public void onNewBroadcast(NewWorksheet newWorksheet) {
        Log.i(TAG, "onNewBroadcast: " + newWorksheet.getCurrentAddress() + " audioLength: " + newWorksheet.getMediaDatalen());
        // Only a broadcast that carries audio data interrupts speech. A length of zero leaves the
        // current speech playing.
        if (newWorksheet.getMediaDatalen() > 0) {
            stopTts();
        }
    }

    @Override
    public void onStartBroadcast(long broadcastId) {
        Log.e(TAG, "开始播放广播");
        broadcasting = true;
    }

    @Override
    public void onStopBroadcast(long broadcastId) {
        Log.e(TAG, "停止播放广播");
        broadcasting = false;
    }

    @Override
    public void onCurrentGroupChanged(long groupId) {
        Log.i(TAG, "onCurrentGroupChanged");
        // A group id of 0 leaves ttsEnable unchanged, so speech stays off if it was disabled.
        if (groupId != 0) {
            ttsEnable = true;
            Log.i(TAG, "进去了新的群组，ttsEnable要打开");
        }
    }
}
