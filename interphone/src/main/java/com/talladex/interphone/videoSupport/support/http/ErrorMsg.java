/*
 * Error body model whose JSON keys are capitalized ("Message", "Code"); the callbacks use it as
 * the data type when the expected shape fails to parse.
 */
package com.talladex.interphone.videoSupport.support.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorMsg implements Serializable {
    @SerializedName("Message")
    public String message;
    @SerializedName("Code")
    public int code;

    @Override
    public String toString() {
        return "ErrorMsg{" +
                "message='" + message + '\''+
                ", code=" + code +
                '}';
    }
}
