/*
 * Reports, as one boolean, whether broadcast recording is running.
 */
package com.ixlanex.echat.api.listener;

public interface EChatBroadcastRecordStatusListener {
    void onRecordStatusChanged(boolean isRecording);
}
