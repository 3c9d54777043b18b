package com.galdetia.pocapi.alarm.bean;

/**
 * Event: the user has crossed (true) or come back inside (false) an electronic fence.
 */
public class OverStupEvent {
    private boolean overStep;

    public OverStupEvent(boolean overStep) {
        this.overStep = overStep;
    }

    public boolean isOverStep() {
        return overStep;
    }
}
