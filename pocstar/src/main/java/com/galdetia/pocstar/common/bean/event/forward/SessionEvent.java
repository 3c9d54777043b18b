package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Session established (22) or closed (24). Posted by SLPocWrapper for the engine's SlEvent.
 */
public class SessionEvent {
    private final SlEvent slEvent;

    public SessionEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
