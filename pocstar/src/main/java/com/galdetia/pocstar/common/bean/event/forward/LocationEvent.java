package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * A location report of the engine. Posted by SLPocWrapper for the engine's SlEvent.
 */
public class LocationEvent {
    private final SlEvent slEvent;

    public LocationEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
