package com.galdetia.pocstar.common.biz.wrapper.falldown;

/**
 * Man-down (fall) event for the home screens: 0 = show the alarm dialog (cancellable), 1 = a fall
 * was detected: show the dialog and send the man-down SOS, 2 = man-down was switched off by the
 * service.
 */
public class MandownEvent {
    public final int type;

    public MandownEvent(int type) {
        this.type = type;
    }
}
