/*
 * Callback that a client implements to get the PTT key's status as an int code.
 */
package com.evdenor.calljar.listener;

/**
 * 物理按键状态变化
 */
public interface IPttStatusListener {

    void onPttStatusChanged(int status);
}
