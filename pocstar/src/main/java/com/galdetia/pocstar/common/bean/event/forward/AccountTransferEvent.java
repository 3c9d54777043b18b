package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * The account was taken over by another terminal. Posted by SLPocWrapper for the engine's SlEvent.
 */
public class AccountTransferEvent {
    private final SlEvent slEvent;

    public AccountTransferEvent(SlEvent slEvent) {
        this.slEvent = slEvent;
    }

    public SlEvent slEvent() {
        return slEvent;
    }
}
