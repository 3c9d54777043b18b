package com.galdetia.pocstar.common.ble;

/**
 * Posted when an accessory config was applied (type 0) or cleared (type 1).
 */
public class UseConfigEvent {
    public final int type;

    public UseConfigEvent() {
        this(0);
    }

    public UseConfigEvent(int type) {
        this.type = type;
    }
}
