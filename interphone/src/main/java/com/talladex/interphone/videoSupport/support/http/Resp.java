/*
 * Generic JSON envelope for every API reply: a status code, payload of type T, message and paging
 * count, plus serverTime and cmd, which the callbacks fill in after parsing.
 */
package com.talladex.interphone.videoSupport.support.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Resp<T> implements Serializable {

    @SerializedName("code")
    public String code;

    @SerializedName("data")
    public T data;

    @SerializedName("message")
    public String message;

    @SerializedName("serverTime")
    public String serverTime;

    @SerializedName("cmd")
    public String cmd;

    @SerializedName("totalSize")
    public int totalSize;
    @SerializedName("lastConsumeTime")
    public String lastConsumeTime;

    /* 响应失败 */
    public static final int RESPONSE_FAIL = 0;
    /* 响应成功 */
    public static final int RESPONSE_SUCCESS = 200;
    /* 异常 */
    public static final int RESPONSE_EXC = -1;


    @Override
    public String toString() {
        return "Resp{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", message='" + message + '\'' +
                ", serverTime='" + serverTime + '\'' +
                ", cmd='" + cmd + '\'' +
                ", totalSize='" + totalSize + '\'' +
                ", lastConsumeTime='" + lastConsumeTime + '\'' +
                '}';
    }
}
