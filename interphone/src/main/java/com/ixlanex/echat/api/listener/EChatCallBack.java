package com.ixlanex.echat.api.listener;

/**
 * Result of a login: progress while logging in, then success or an error code.
 */
public interface EChatCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int code, String message);
}
