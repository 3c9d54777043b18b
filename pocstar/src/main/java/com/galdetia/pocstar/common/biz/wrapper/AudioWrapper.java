package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Context;
import android.media.AudioManager;

import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;

/**
 * The volume the talk is heard at: the music stream when the audio plays on the speaker, the
 * voice-call stream on the earpiece or a Bluetooth headset (AudioChannelManager's channel).
 */
public class AudioWrapper {
    private final AudioManager audioManager;

    public AudioWrapper(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private int stream() {
        return AudioChannelManager.getInstance().getAudioPlayChannel() == ExtraConstants.AUDIO_CHANNEL.LOUDSPEAKER ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;
    }

    public int getSystemMaxVolume() {
        return audioManager.getStreamMaxVolume(stream());
    }

    public int getSystemCurrentVolume() {
        return audioManager.getStreamVolume(stream());
    }

    /**
     * Sets the stream's volume (0 to getSystemMaxVolume()).
     */
    public void setVoice(int volume) {
        int value = Math.max(0, Math.min(getSystemMaxVolume(), volume));
        if (value != getSystemCurrentVolume()) {
            audioManager.setStreamVolume(stream(), value, 0);
        }
    }

    /**
     * The current volume in percent of the stream's maximum.
     */
    public int get100CurrentVolume() {
        int max = getSystemMaxVolume();
        return max <= 0 ? 0 : Math.round(getSystemCurrentVolume() * 100f / max);
    }
}
