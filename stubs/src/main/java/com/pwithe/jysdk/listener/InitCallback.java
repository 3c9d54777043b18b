package com.pwithe.jysdk.listener;

/**
 * Stand-in for the vendor hardware SDK's init result callback (status 0 = ready).
 */
public interface InitCallback {
    void onInit(int status);
}
