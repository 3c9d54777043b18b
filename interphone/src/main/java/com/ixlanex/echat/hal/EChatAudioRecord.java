package com.ixlanex.echat.hal;

/**
 * An outside microphone (e.g. a Bluetooth DSP) that records for the engine. Its data reaches the
 * engine through {@link BTAudioRecord#put(byte[])}.
 */
public interface EChatAudioRecord {

    boolean isEnable();

    void startRecord();

    void stopRecord();
}
