/*
 * Generic holder for one value of type T in the field res.
 */
package com.talladex.interphone.videoSupport.support.http;

public class RespFile <T> {

    public T res;

}
