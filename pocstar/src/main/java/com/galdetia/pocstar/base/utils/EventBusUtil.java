package com.galdetia.pocstar.base.utils;

import com.blankj.utilcode.util.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one way onto EventBus's default bus.
 */
public class EventBusUtil {

    /**
     * Registering twice is ignored, so screens and presenters may call this freely.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Posts from the main thread, so posting-thread subscribers run there too.
     */
    public static void postMainThread(Object event) {
        ThreadUtils.runOnUiThread(() -> EventBus.getDefault().post(event));
    }

    /**
     * Sticky: a subscriber registered later still receives the last event of this type.
     */
    public static void postStickyMainThread(Object event) {
        ThreadUtils.runOnUiThread(() -> EventBus.getDefault().postSticky(event));
    }
}
