/*
 * Pairs a string resource id with a time value. getString looks the id up as a string resource on
 * every call instead of caching the text.
 */
package com.obsatra.ptt.bean;

import com.blankj.utilcode.util.StringUtils;

public class XinStatus {

    private int stringId;
    private  int time;


    public XinStatus(int stringId,int time) {
        this.stringId = stringId;
        this.time = time;
    }

    public int getStringId() {
        return stringId;
    }

    public int getTime() {
        return time;
    }

    public String getString() {
        return StringUtils.getString(stringId);
    }
}
