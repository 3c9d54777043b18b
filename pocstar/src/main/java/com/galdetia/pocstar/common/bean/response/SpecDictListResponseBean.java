/*
 * Holds one dictionary entry with an id, a pId, a name and a value.
 */
package com.galdetia.pocstar.common.bean.response;

public class SpecDictListResponseBean {

    public int id;
    public int pId;
    public String name;
    public String value;
}
