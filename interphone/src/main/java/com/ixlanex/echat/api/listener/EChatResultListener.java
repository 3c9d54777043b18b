package com.ixlanex.echat.api.listener;

/**
 * Result of a change request (name, password).
 */
public interface EChatResultListener {
    void onResult(boolean result);
}
