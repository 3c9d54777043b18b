/*
 * Event that carries one integer reason code for a forced stop.
 */
package com.ixlanex.org.event;

public class NotifyForceStopEvent {

    public int reason;

    public NotifyForceStopEvent(int reason){
        this.reason = reason;
    }
}
