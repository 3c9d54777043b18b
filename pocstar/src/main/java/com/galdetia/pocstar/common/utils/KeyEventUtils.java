package com.galdetia.pocstar.common.utils;

import android.app.Instrumentation;
import android.view.KeyEvent;

import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Key helpers of the key-driven screens.
 */
public class KeyEventUtils {

    /**
     * Injects the key event into the focused window. Instrumentation's sync injection may not run
     * on the main thread, so it runs on a new thread; failures are only logged.
     */
    public static void simulateKeyPress(KeyEvent keyEvent) {
        new Thread(() -> {
            try {
                new Instrumentation().sendKeySync(keyEvent);
            } catch (Exception e) {
                LogManger.print("LOG_TAG_COMM", "simulateKeyPress failed: " + e);
            }
        }).start();
    }

    public static boolean isConfirmKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }

    public static boolean isCancelKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_ESCAPE
                || keyCode == KeyEvent.KEYCODE_DEL;
    }

    /**
     * Confirm keys of the group member list; the menu key also confirms there.
     */
    public static boolean checkGroupConfirmKey(int keyCode) {
        return isConfirmKey(keyCode) || keyCode == KeyEvent.KEYCODE_MENU;
    }
}
