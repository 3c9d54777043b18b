/*
 * Message send states, each tied to a fixed int from getValue: sending 0, success 1, fail 2.
 */
package com.galdetia.pocapi.common.model;

import java.io.Serializable;

/**
 * 描述:   消息状态
 */
public enum MsgStatusEnum implements Serializable {
    sending(0),
    success(1),
    fail(2);

    private int value;

    MsgStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
