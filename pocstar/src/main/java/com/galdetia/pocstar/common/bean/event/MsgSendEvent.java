package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.db.model.MsgEntity;

/**
 * A message is to be sent.
 */
public class MsgSendEvent {
    public final MsgEntity data;

    public MsgSendEvent(MsgEntity data) {
        this.data = data;
    }
}
