/*
 * A sticky event holding the missed-call messages in the list it was handed, not a copy.
 */
package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.db.model.MsgEntity;

import java.util.List;

/**
 * The missed calls (sticky).
 */
public class MsgMiscallEvent {
    public final List<MsgEntity> entities;

    public MsgMiscallEvent(List<MsgEntity> entities) {
        this.entities = entities;
    }
}
