package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Group events: current group changed, left, list or watch list updated. Posted by SLPocWrapper for the engine's SlEvent.
 */
public class GroupEvent {
    private final SlEvent slEvent;

    public GroupEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
