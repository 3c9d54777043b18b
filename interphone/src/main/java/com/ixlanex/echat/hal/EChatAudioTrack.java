package com.ixlanex.echat.hal;

/**
 * An outside speaker that plays the engine's voice data.
 */
public interface EChatAudioTrack {

    boolean isEnable();

    void startPlay();

    void stopPlay();

    void play(byte[] data);
}
