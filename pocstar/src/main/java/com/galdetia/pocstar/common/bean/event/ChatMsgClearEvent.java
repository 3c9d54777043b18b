/*
 * An event carrying the message types that were cleared; receivers test it against the types they
 * show.
 */
package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;

/**
 * The messages of the given types were cleared.
 */
public class ChatMsgClearEvent {
    public final MsgTypeEnum[] types;

    public ChatMsgClearEvent(MsgTypeEnum... types) {
        this.types = types;
    }

    /**
     * Compares constants by identity in two nested loops; a null array on either side, or no
     * wanted types at all, gives false.
     */
    public boolean typesContainsAnyOne(MsgTypeEnum... wanted) {
        if (types == null || wanted == null) {
            return false;
        }
        for (MsgTypeEnum type : types) {
            for (MsgTypeEnum one : wanted) {
                if (type == one) {
                    return true;
                }
            }
        }
        return false;
    }
}
