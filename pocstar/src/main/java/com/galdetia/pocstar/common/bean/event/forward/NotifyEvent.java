package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Session notifications: login success (22), session errors (6), kick out (7). Posted by SLPocWrapper for the engine's SlEvent.
 */
public class NotifyEvent {
    private final SlEvent slEvent;

    public NotifyEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
