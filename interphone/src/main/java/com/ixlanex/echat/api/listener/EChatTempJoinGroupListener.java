/*
 * Receives the result of a temporary join: a group and users.
 */
package com.ixlanex.echat.api.listener;

import com.ixlanex.echat.model.Group;
import com.ixlanex.echat.model.User;

public interface EChatTempJoinGroupListener {
    void onTempJoinGroupResult(Group group, User[] users);
}
