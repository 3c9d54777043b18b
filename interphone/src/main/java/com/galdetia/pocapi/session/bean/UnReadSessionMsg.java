/*
 * Plain mutable holder that pairs an EchatSession with an offline flag, both set in the
 * constructor and changeable later; nothing checks the session, so it may be null.
 */
package com.galdetia.pocapi.session.bean;

import com.galdetia.pocapi.common.model.EchatSession;

public class UnReadSessionMsg {

    private EchatSession echatSession;
    private boolean isOffline;

    public UnReadSessionMsg(EchatSession echatSession, boolean isOffline) {
        this.echatSession = echatSession;
        this.isOffline = isOffline;
    }

    public EchatSession getEchatSession() {
        return echatSession;
    }

    public void setEchatSession(EchatSession echatSession) {
        this.echatSession = echatSession;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }
}
