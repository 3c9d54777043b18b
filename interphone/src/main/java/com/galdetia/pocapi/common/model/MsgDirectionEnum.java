package com.galdetia.pocapi.common.model;

import java.io.Serializable;

/**
 * 描述:   消息方向: Out sent by this user, In received.
 */
public enum MsgDirectionEnum implements Serializable {
    Out(0),
    In(1);

    private int value;

    MsgDirectionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
