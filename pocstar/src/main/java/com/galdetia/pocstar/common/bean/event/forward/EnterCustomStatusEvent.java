package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * The engine entered a custom (device defined) status. Posted by SLPocWrapper for the engine's SlEvent.
 */
public class EnterCustomStatusEvent {
    private final SlEvent slEvent;

    public EnterCustomStatusEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
