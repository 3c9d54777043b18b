/*
 * Callback that a client implements to learn which screen the client shows, as an int.
 */
package com.evdenor.calljar.listener;

/**
 * 客户端所处界面变化
 */
public interface IUiModeListener {

    void onUiModeChanged(int mode);
}
