/*
 * Checked exception that carries an int errorCode with a message and an optional cause;
 * ConfigSessionManager.start throws it with ConfigStatusCode.UNINIT when ConfigurationApi.init has
 * not run.
 */
package com.ixlanex.configuration.api;

public class ConfigConnectionException extends Exception {

    private static final long serialVersionUID = 4430170545438361888L;
    public static final int CODE_UNINIT = -1;

    /**
     * 错误码
     */
    public int errorCode = 0;


    public ConfigConnectionException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public ConfigConnectionException(int eCode, String eMsg) {
        this(eCode, eMsg, null);
    }

}
