package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Battery level reported by the engine (valueint). Posted by SLPocWrapper for the engine's SlEvent.
 */
public class BatteryEvent {
    private final SlEvent slEvent;

    public BatteryEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
