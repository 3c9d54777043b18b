/*
 * Holds a fileName string and a value string.
 */
package com.galdetia.pocstar.common.bean.response;

public class SpecFileUpResponseBean {

    public String fileName;
    public String value;
}
