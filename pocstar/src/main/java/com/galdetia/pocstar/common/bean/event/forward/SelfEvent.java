package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Changes of this account's own information (ids 26 to 29, 32). Posted by SLPocWrapper for the engine's SlEvent.
 */
public class SelfEvent {
    private final SlEvent slEvent;

    public SelfEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
