/*
 * Receives the result of taking the mic as a user array.
 */
package com.ixlanex.echat.api.listener;

import com.ixlanex.echat.model.User;

public interface EChatTakeMicListener {
    void onTakeMicResult(User[] users);
}
