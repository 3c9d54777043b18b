package com.pwithe.jysdk.listener;

import android.view.KeyEvent;

/**
 * Stand-in for the vendor hardware SDK's com.pwithe.jysdk.listener.KeyEventCallback.
 */
public interface KeyEventCallback {
    void eventBack(KeyEvent event);
}
