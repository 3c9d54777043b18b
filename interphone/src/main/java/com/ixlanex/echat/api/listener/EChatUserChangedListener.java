package com.ixlanex.echat.api.listener;

import com.ixlanex.echat.model.User;

/**
 * Users whose data (name, online state, group) changed.
 */
public interface EChatUserChangedListener {
    void onUserChanged(User[] users);
}
