package com.ixlanex.echat.listener;

/**
 * Login state as the service sees it.
 */
public interface EChatLoginListener {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
