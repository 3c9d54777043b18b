package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Single-call and invitation events (ids 43, 63 to 67). Posted by SLPocWrapper for the engine's SlEvent.
 */
public class CallEvent {
    private final SlEvent slEvent;

    public CallEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
