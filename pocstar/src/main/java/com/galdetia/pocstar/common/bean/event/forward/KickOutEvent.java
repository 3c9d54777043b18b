package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * The engine logged this terminal out (id 7). Posted by SLPocWrapper for the engine's SlEvent.
 */
public class KickOutEvent {
    private final SlEvent slEvent;

    public KickOutEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
