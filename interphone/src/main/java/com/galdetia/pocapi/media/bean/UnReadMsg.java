package com.galdetia.pocapi.media.bean;

import com.galdetia.pocapi.common.model.EchatMessage;

/**
 * A message the user has not seen yet, and whether it came while offline.
 */
public class UnReadMsg {
    private EchatMessage echatMessage;
    private boolean isOffline;

    public UnReadMsg(EchatMessage echatMessage, boolean isOffline) {
        this.echatMessage = echatMessage;
        this.isOffline = isOffline;
    }

    public EchatMessage getEchatMessage() {
        return echatMessage;
    }

    public boolean isOffline() {
        return isOffline;
    }
}
