package com.ixlanex.echat.hal;

/**
 * An outside tone player.
 *
 * @return whether the tone was played
 */
public interface EChatAudioTone {
    boolean playTone(int tone, int sampleRate, int frequency, int durationMs);
}
