/*
 * Event object asking for a group switch, either to the next or previous group, or to a group
 * chosen by number.
 */
package com.galdetia.pocstar.common.bean.event.forward;

public class SwitchGroupEvent {
    public boolean next;
    /**
     * Set to -1 when the boolean constructor is used, which marks "no number given"; the boolean
     * next then stays false in the numeric case.
     */
    public int num = -1;

    public SwitchGroupEvent(boolean next) {
        this.next = next;
    }

    public SwitchGroupEvent(int num) {
        this.num = num;
    }
}
