package com.ixlanex.echat.listener;

/**
 * Told in the service when the user's name changed.
 */
public interface EChatChangedListener {
    void onNameChanged();
}
