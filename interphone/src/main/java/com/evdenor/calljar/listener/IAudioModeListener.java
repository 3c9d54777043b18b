/*
 * Callback that HytCallListenerStub invokes with the mode int unchanged.
 */
package com.evdenor.calljar.listener;

/**
 * 音频模式变化
 */
public interface IAudioModeListener {

    void onAudioModeChanged(int mode);
}
