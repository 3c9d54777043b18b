/*
 * Mutable value object carrying an int uid, a room name, a record id and a sender name, filled by
 * one of two constructors and read through getters, with toString printing all four.
 */
package com.talladex.interphone.videoSupport.support.bean;

public class VideoUidBean {
    private int toUid;
    private String roomName;
    private String recordId;
    private String fromUserName;

    public VideoUidBean(int toUid, String roomName, String recordId, String fromUserName) {
        this.toUid = toUid;
        this.roomName = roomName;
        this.recordId = recordId;
        this.fromUserName = fromUserName;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    /**
     * Sets only roomName; toUid stays 0, the other strings stay null, and there is no no-argument
     * constructor.
     */
    public VideoUidBean(String roomName) {
        this.roomName = roomName;
    }

    @Override
    public String toString() {
        return "VideoUidBean{" +
                "toUid=" + toUid +
                ", roomName='" + roomName + '\'' +
                ", recordId='" + recordId + '\'' +
                ", fromUserName='" + fromUserName + '\'' +
                '}';
    }
}
