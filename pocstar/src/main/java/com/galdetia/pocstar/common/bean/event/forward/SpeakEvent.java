package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Talk state changes: request, start, stop, denied, lost, listening. Posted by SLPocWrapper for the engine's SlEvent.
 */
public class SpeakEvent {
    private final SlEvent slEvent;

    public SpeakEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
