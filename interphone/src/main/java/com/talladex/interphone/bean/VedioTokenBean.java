/*
 * Data holder for a token answer: an int code and a message, plus a DataBean holding the token
 * string. Only data and the token have setters.
 */
package com.talladex.interphone.bean;

/**
 * Answer of the video server's token request (/rtc/auth/token).
 */
public class VedioTokenBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
