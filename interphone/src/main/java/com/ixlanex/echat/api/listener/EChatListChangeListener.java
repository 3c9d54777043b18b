package com.ixlanex.echat.api.listener;

/**
 * A list (the group list) changed.
 */
public interface EChatListChangeListener {
    void onChanged();
}
