/*
 * Maps attachment upload states to integer codes and back, so a status can be stored or sent as a
 * number.
 */
package com.galdetia.pocapi.common.model;

import java.io.Serializable;

/**
 * 描述:   附件 上传 状态
 */
public enum  AttachStatusEnum implements Serializable {

    def(0),
    transferring(1),  //上传中
    transferred(2), //上传完成
    fail(3); //上传失败

    private int value;

    AttachStatusEnum(int value) {
        this.value = value;
    }

    /**
     * Linear search over values; an unmatched code such as 7 falls back to def rather than null or
     * an exception.
     */
    public static AttachStatusEnum statusOfValue(int value) {
        for (AttachStatusEnum p : AttachStatusEnum.values()) {
            if (p.getValue() == value) {
                return p;
            }
        }
        return def;
    }

    public int getValue() {
        return value;
    }


    @Override
    public String toString() {
        return "AttachStatusEnum{" +
                "value=" + value +
                 '}';
    }
}
