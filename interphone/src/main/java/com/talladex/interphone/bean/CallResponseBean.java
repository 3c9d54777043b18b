/*
 * Carries a reply to an invitation: whether the video was accepted, and the numeric id of the
 * invitation being answered, both set by the constructor though setters allow later changes.
 */
package com.talladex.interphone.bean;

public class CallResponseBean {
    private boolean accept;//是否同意视频
    private long invite_id;

    public boolean isAccept() {
        return accept;
    }

    public void setAccept(boolean accept) {
        this.accept = accept;
    }

    public long getInvite_id() {
        return invite_id;
    }

    public void setInvite_id(long invite_id) {
        this.invite_id = invite_id;
    }

    public CallResponseBean(boolean accept, long invite_id) {

        this.accept = accept;
        this.invite_id = invite_id;
    }

    @Override
    public String toString() {
        return "CallResponseBean{" +
                "accept=" + accept +
                ", invite_id=" + invite_id +
                '}';
    }
}
