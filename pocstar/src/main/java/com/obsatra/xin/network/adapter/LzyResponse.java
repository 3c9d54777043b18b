package com.obsatra.xin.network.adapter;

import java.io.Serializable;

/**
 * The xin platform's answer: {"code":..,"msg":..,"data":..}; the request succeeded when code is
 * the listener's success code.
 */
public class LzyResponse<T> implements Serializable {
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
}
