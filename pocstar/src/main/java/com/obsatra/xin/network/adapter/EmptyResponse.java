package com.obsatra.xin.network.adapter;

import java.io.Serializable;

/**
 * An answer without data: the code and message of a failed request (SimpleObserver reads them
 * from the error text, which HttpManager writes as this JSON).
 */
public class EmptyResponse implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
