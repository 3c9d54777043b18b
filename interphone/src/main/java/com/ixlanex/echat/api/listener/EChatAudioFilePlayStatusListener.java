package com.ixlanex.echat.api.listener;

/**
 * Playback of an audio file started (true) or ended (false).
 */
public interface EChatAudioFilePlayStatusListener {
    void onFilePlayStatusChanged(boolean isPlaying, String playingAudioPath);
}
