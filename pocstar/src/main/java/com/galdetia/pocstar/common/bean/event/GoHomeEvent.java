package com.galdetia.pocstar.common.bean.event;

/**
 * value true: every screen but the main one closes.
 */
public class GoHomeEvent {
    private final boolean value;

    public GoHomeEvent(boolean value) {
        this.value = value;
    }

    public boolean isValue() {
        return value;
    }
}
