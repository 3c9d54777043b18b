package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.text.TextUtils;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.SLPoc;

/**
 * Text to speech through the SDK engine, by priority; tts.enabled switches it off, tts.volume
 * sets its volume.
 */
public class TtsWrapper {

    private volatile static TtsWrapper instance;

    private boolean playing = false;

    private TtsWrapper() {
    }

    public static TtsWrapper instance() {
        if (instance == null) {
            synchronized (TtsWrapper.class) {
                if (instance == null) {
                    instance = new TtsWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Speaks the text unless TTS is off; false when nothing is spoken.
     */
    public boolean playTts(int priority, String content, boolean autoStart) {
        SLPoc client = SLPocWrapper.instance().client();
        if (client == null || TextUtils.isEmpty(content) || !RWWrapper.getEnabledTts()) {
            return false;
        }
        try {
            playing = client.playTts(priority, content, autoStart);
            return playing;
        } catch (RemoteException e) {
            LogManger.print("LOG_TAG_TTS", e.getMessage());
        }
        return false;
    }

    public void stopTts(boolean autoStart) {
        SLPoc client = SLPocWrapper.instance().client();
        playing = false;
        if (client == null) {
            return;
        }
        try {
            client.stopTts(autoStart);
        } catch (RemoteException e) {
            LogManger.print("LOG_TAG_TTS", e.getMessage());
        }
    }

    /**
     * After a (re)start: a speech the engine may still hold from before is dropped.
     */
    public void resetTtsState() {
        if (playing) {
            stopTts(false);
        }
        playing = false;
    }

    public void setTtsVolume(int volume) {
        RWWrapper.setConfigNumber("tts", "volume", volume, true, false);
    }
}
