/*
 * Plain mutable holder that pairs an EchatSession with a name string, both set in the constructor
 * and replaceable later through setters, with no checks on either value.
 */
package com.galdetia.pocapi.session.bean;

import com.galdetia.pocapi.common.model.EchatSession;

public class NotificationSession {

    private EchatSession echatSession;
    private String name;

    public NotificationSession(EchatSession echatSession, String name) {
        this.echatSession = echatSession;
        this.name = name;
    }

    public EchatSession getEchatSession() {
        return echatSession;
    }

    public void setEchatSession(EchatSession echatSession) {
        this.echatSession = echatSession;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
