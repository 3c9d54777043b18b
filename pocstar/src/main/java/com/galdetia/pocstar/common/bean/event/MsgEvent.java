package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.db.model.MsgEntity;

/**
 * A message was received or sent (code 1 new message, 2 the server's answer to its sending).
 */
public class MsgEvent {
    public final int code;
    public final MsgEntity data;

    public MsgEvent(int code, MsgEntity data) {
        this.code = code;
        this.data = data;
    }

    public MsgEvent(MsgEntity data) {
        this(ExtraConstants.EventCode.MSG_NEW, data);
    }

    @Override
    public String toString() {
        return "MsgEvent{code=" + code + ", data=" + data + "}";
    }
}
