/*
 * Watches every key event that reaches this accessibility service and turns the PTT shortcut key
 * into starting and stopping speech through TalkWrapper. Keys that PttKeycodeUtils rejects are
 * passed on by returning false. The first press and the release of a shortcut are consumed, while
 * auto-repeated presses fall through to the default handling.
 */
package com.galdetia.pocstar.common.ui.service;

import android.accessibilityservice.AccessibilityService;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.utils.PttKeycodeUtils;

/**
 * <p>
 * 无障碍服务：拦截 PTT 快捷键，按下时开始讲话，抬起时停止讲话
 * </p>
 */
public class KeycodeMonitorService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        LogManger.info("LOG_TAG_COMM","KeycodeMonitorService:onKeyEvent==>"+event.toString());
        if (!PttKeycodeUtils.isPttShortcut(event.getKeyCode())) {
            LogManger.info("LOG_TAG_COMM","isPttShortcut:false");
            return false;
        }

        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                // Only the initial down starts speaking. While the key is held, repeats with
                // counts 1, 2 and so on break out to super.onKeyEvent, so speaking is not started
                // again.
                if (event.getRepeatCount() == 0) {
                    TalkWrapper.instance().startSpeak("hotKeySpeak");
                    return true;
                }
                break;
            case KeyEvent.ACTION_UP:
                // Stop is called with the same "hotKeySpeak" tag as start.
                if (event.getRepeatCount() == 0) {
                    TalkWrapper.instance().stopSpeak("hotKeySpeak");
                    return true;
                }
                break;
        }

        return super.onKeyEvent(event);
    }
}
