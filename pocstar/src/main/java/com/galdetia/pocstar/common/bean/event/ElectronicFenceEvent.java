package com.galdetia.pocstar.common.bean.event;

/**
 * This terminal crossed its electronic fence (overStep) or came back inside.
 */
public class ElectronicFenceEvent {
    private final boolean overStep;

    public ElectronicFenceEvent(boolean overStep) {
        this.overStep = overStep;
    }

    public boolean isOverStep() {
        return overStep;
    }
}
