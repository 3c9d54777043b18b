/*
 * Immutable event object carrying one integer SIM status, fixed at construction.
 */
package com.obsatra.ptt.event;

public class XinSimEvent {
    private final int simStatus;

    public XinSimEvent(int simStatus) {
        this.simStatus = simStatus;
    }

    public int getSimStatus() {
        return simStatus;
    }


}
