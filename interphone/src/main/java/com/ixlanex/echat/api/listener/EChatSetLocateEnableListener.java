/*
 * Receives the locate-enable flag together with an array of users.
 */
package com.ixlanex.echat.api.listener;

import com.ixlanex.echat.model.User;

public interface EChatSetLocateEnableListener {
    void onSetLocateEnableResult(boolean locateEnable, User[] users);
}
