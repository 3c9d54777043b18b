/*
 * Callback that a client implements to learn of PTT key presses and releases.
 */
package com.evdenor.calljar.listener;

/**
 * 物理按键事件：PTT键按下(true)或抬起(false)
 */
public interface IPttEventListener {

    void onPttEvent(boolean isDown);
}
