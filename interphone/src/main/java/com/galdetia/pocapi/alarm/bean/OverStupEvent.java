package com.galdetia.pocapi.alarm.bean;

/**
 * Event: the user has crossed (true) or come back inside (false) an electronic fence.
 */
public class OverStupEvent {
    private boolean aBoolean;

    public OverStupEvent(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }
}
