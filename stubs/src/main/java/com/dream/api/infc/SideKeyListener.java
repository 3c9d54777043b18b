package com.dream.api.infc;

/**
 * Stand-in for the vendor key SDK's com.dream.api.infc.SideKeyListener (side key callbacks:
 * key code and operation).
 */
public interface SideKeyListener {
    void onSideKeyEvent(int keyCode, int operation);
}
