package com.galdetia.pocstar.common.bean.event.forward;

/**
 * A tuning knob turn (input name next/prev) seen while the member pages show the given page.
 */
public class InputJsonTuningKnobEvent {
    public final String name;
    public final int currentItem;

    public InputJsonTuningKnobEvent(String name, int currentItem) {
        this.name = name;
        this.currentItem = currentItem;
    }
}
