package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * This terminal reported an SOS (id 96, uuid). Posted by SLPocWrapper for the engine's SlEvent.
 */
public class ReportSosEvent {
    private final SlEvent slEvent;

    public ReportSosEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
