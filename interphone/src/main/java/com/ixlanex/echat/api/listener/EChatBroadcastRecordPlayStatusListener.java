/*
 * Reports, as one boolean, whether recorded broadcast playback is running.
 */
package com.ixlanex.echat.api.listener;

public interface EChatBroadcastRecordPlayStatusListener {
    void onRecordPlayStatusChanged(boolean isPlaying);
}
