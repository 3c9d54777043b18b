/*
 * A holder with no logic: three fields set through setters and printed by toString, with sessionId
 * at 0 and the strings null until set.
 */
package com.galdetia.pocapi.session.bean;

/**
 * data of the answer to adding a session: its id, name and member uids (comma-separated).
 */
public class AddSessionMemberBean {
    /**
     * An int, matching SessionListBean and SessionListMsgBean, while SessionApi's delete calls
     * take the id as a long.
     */
    private int sessionId;
    private String name;
    /**
     * Kept as one string; nothing here splits it, and null means it was never set.
     */
    private String memberIds;

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemberIds() {
        return memberIds;
    }

    public void setMemberIds(String memberIds) {
        this.memberIds = memberIds;
    }

    @Override
    public String toString() {
        return "AddSessionMemberBean{" +
                "sessionId=" + sessionId +
                ", name=" + name +
                ", memberIds=" + memberIds +
                '}';
    }
}
