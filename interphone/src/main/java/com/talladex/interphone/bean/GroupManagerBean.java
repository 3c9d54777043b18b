/*
 * Adds a read-message flag, false by default, to the group data it inherits.
 */
package com.talladex.interphone.bean;

public class GroupManagerBean extends GroupBean{
    private boolean isReadMsg;

    public boolean getIsReadMsg() {
        return isReadMsg;
    }

    public void setIsReadMsg(boolean isReadMsg) {
        this.isReadMsg = isReadMsg;
    }
}
