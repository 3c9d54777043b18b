package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * The online/total member counts of the current group may have changed. Posted by SLPocWrapper for the engine's SlEvent.
 */
public class MemberUpdateCountEvent {
    private final SlEvent slEvent;

    public MemberUpdateCountEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
