/*
 * Callback that HytCallListenerStub invokes with the status int unchanged.
 */
package com.evdenor.calljar.listener;

/**
 * DMRC主控制台状态变化
 */
public interface IDmrCListener {

    void onDmrCStatusChanged(int status);
}
