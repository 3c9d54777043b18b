/*
 * Carries a single SOS time int, fixed when the event is created.
 */
package com.galdetia.pocstar.common.event;

public class SosTimeUpdateEvent {
    private final int sosTime;

    public SosTimeUpdateEvent(int sosTime) {
        this.sosTime = sosTime;
    }

    public int getSosTime() {
        return sosTime;
    }
}
