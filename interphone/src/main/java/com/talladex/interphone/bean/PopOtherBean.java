/*
 * Describes one popup entry: an icon resource id, a label, an Intent to go with it and an unread
 * flag that drives an unread mark.
 */
package com.talladex.interphone.bean;

import android.content.Intent;

public class PopOtherBean {
    /**
     * Stays 0 until setResId is called.
     */
    private int ResId;
    private String name;
    private boolean isUnreadMsg;//根据未读消息显示未读标记

    public boolean isUnreadMsg() {
        return isUnreadMsg;
    }

    public void setUnreadMsg(boolean unreadMsg) {
        isUnreadMsg = unreadMsg;
    }

    private Intent intent;

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }


    public int getResId() {
        return ResId;
    }

    public void setResId(int resId) {
        ResId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
