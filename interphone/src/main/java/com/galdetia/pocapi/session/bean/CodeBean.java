/*
 * A generic wrapper whose data type the caller chooses through T. The class holds the three values
 * as set and checks none of them, so a code other than 200 and a null data are both passed on
 * unchanged.
 */
package com.galdetia.pocapi.session.bean;

/**
 * The session and RTC servers' answer: code (200 = done), message and data.
 */
public class CodeBean<T> {
    /**
     * An int, so a missing code reads 0.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CodeBean{" +
                "code=" + code +
                ", msg=" + msg +
                ", data=" + data +
                '}';
    }
}
