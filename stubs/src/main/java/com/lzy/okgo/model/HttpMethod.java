// Stand-in for OkGo 3's HttpMethod (com.lzy.net:okgo is not served here).
package com.lzy.okgo.model;

public enum HttpMethod {
    GET("GET"), DELETE("DELETE"), HEAD("HEAD"), PATCH("PATCH"), POST("POST"), PUT("PUT"), OPTIONS("OPTIONS"), TRACE("TRACE");

    private final String value;

    HttpMethod(String value) {
        this.value = value;
    }

    public boolean hasBody() {
        switch (this) {
            case POST:
            case PUT:
            case PATCH:
            case DELETE:
            case OPTIONS:
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
