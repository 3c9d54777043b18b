/*
 * Immutable event object carrying a single boolean flag fixed at construction.
 */
package com.obsatra.ptt.event;

public class XinNetEvent {

    private final boolean enable;

    public XinNetEvent(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
