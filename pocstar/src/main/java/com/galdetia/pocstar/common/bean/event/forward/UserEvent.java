package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * User state changes (27) and this account's information (32). Posted by SLPocWrapper for the engine's SlEvent.
 */
public class UserEvent {
    private final SlEvent slEvent;

    public UserEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
