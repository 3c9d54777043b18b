package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * Member list or member state changes (ids 32, 36, talk ids). Posted by SLPocWrapper for the engine's SlEvent.
 */
public class MemberEvent {
    private final SlEvent slEvent;

    public MemberEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
