package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Signal strength reported by the engine. Posted by SLPocWrapper for the engine's SlEvent.
 */
public class SignalStrengthEvent {
    private final SlEvent slEvent;

    public SignalStrengthEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
