package com.ixlanex.echat.api;

/**
 * Thrown when the SDK cannot be used yet (e.g. EChatApi.init was not called).
 */
public class EChatConnectionException extends Exception {

    private static final long serialVersionUID = 2718281828459045235L;

    /**
     * 错误码
     */
    public int errorCode = 0;

    public EChatConnectionException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public EChatConnectionException(int errorCode, String message) {
        this(errorCode, message, null);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
