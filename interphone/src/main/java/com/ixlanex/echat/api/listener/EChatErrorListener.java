package com.ixlanex.echat.api.listener;

/**
 * Errors the engine reports.
 */
public interface EChatErrorListener {
    void onError(int errorCode, String errorMsg);
}
