package com.galdetia.pocstar.common.bean.event;

/**
 * Updates the lock screen notification; type 0 clears the speaking notice.
 */
public class LockScreenNotificationEvent {
    public final int type;

    public LockScreenNotificationEvent(int type) {
        this.type = type;
    }
}
