/*
 * Receives the audio-enable flag together with an array of users.
 */
package com.ixlanex.echat.api.listener;

import com.ixlanex.echat.model.User;

public interface EChatSetAudioEnableListener {
    void onSetAudioEnableResult(boolean audioEnable, User[] users);
}
