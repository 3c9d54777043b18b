package com.galdetia.pocapi.common.bean;

/**
 * The EventBus event pocapi posts: a code from PocApiCode and the object it is about (none for
 * some codes).
 */
public class PocApiMessage<T> {
    private int code;
    private T data;

    public PocApiMessage(int code) {
        this.code = code;
    }

    public PocApiMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PocApiMessage{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
