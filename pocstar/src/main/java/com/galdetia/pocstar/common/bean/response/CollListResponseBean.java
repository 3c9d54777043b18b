/*
 * Holds one key-value pair: an integer key and a string value.
 */
package com.galdetia.pocstar.common.bean.response;

public class CollListResponseBean {

    public int key;
    public String value;

}
