// Stand-in for OkGo 3's HttpException (com.lzy.net:okgo is not served here).
package com.lzy.okgo.exception;

/** An HTTP answer that OkGo treats as a failure (404 or a server error). */
public class HttpException extends RuntimeException {
    private final int code;
    private final String message;

    public HttpException(String message) {
        super(message);
        this.code = 0;
        this.message = message;
    }

    public HttpException(okhttp3.Response response) {
        super("HTTP " + response.code() + " " + response.message());
        this.code = response.code();
        this.message = response.message();
    }

    public static HttpException NET_ERROR() {
        return new HttpException("network error! http response code is 404 or 5xx!");
    }

    public static HttpException COMMON(String message) {
        return new HttpException(message);
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
