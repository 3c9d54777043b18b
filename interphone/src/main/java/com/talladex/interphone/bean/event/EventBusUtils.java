/*
 * Wraps the default EventBus so that register and unregister first check isRegistered. A second
 * register is then skipped instead of making EventBus throw, and unregistering an unregistered
 * object does nothing.
 */
package com.talladex.interphone.bean.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus registration that is safe to call twice.
 */
public class EventBusUtils {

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
}
