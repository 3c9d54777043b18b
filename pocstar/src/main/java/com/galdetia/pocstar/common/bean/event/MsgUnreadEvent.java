package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.db.enumerate.MsgModeEnum;

/**
 * The unread count of one message mode changed.
 */
public class MsgUnreadEvent {
    public final MsgModeEnum msgMode;
    public final int count;

    public MsgUnreadEvent(MsgModeEnum msgMode, int count) {
        this.msgMode = msgMode;
        this.count = count;
    }
}
