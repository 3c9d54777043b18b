/*
 * An event listing the message modes whose unread messages were read. Receivers test it with three
 * membership checks, and both vararg checks are built on the single-mode check.
 */
package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.db.enumerate.MsgModeEnum;

/**
 * The unread messages of the given modes were read.
 */
public class MsgUnreadClearEvent {
    public final MsgModeEnum[] modes;

    public MsgUnreadClearEvent(MsgModeEnum... modes) {
        this.modes = modes;
    }

    /**
     * Compares by identity; a null modes array matches nothing and gives false.
     */
    public boolean modesContains(MsgModeEnum mode) {
        if (modes != null) {
            for (MsgModeEnum one : modes) {
                if (one == mode) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when every given mode is among the cleared ones. */
    public boolean modesContains(MsgModeEnum... wanted) {
        // All-of check: an empty wanted list gives true, and a null wanted array throws
        // NullPointerException here.
        for (MsgModeEnum mode : wanted) {
            if (!modesContains(mode)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any-of check that stops at the first cleared mode; an empty wanted list gives false, the
     * opposite of the all-of check.
     */
    public boolean modesContainsAnyOne(MsgModeEnum... wanted) {
        for (MsgModeEnum mode : wanted) {
            if (modesContains(mode)) {
                return true;
            }
        }
        return false;
    }
}
