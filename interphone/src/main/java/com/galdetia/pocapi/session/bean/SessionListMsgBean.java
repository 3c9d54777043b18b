/*
 * Holds a single session message or member-change notice, filled through setters. Every field is
 * independent: the class does not check msgType and does not ensure that optType and memberUids
 * are set only for member changes. Unset numbers read 0, and unset strings and the list read null.
 */
package com.galdetia.pocapi.session.bean;

import java.util.List;

/**
 * One session message as the session server lists or pushes it (msgType as MsgTypeEnum's values; the file
 * is at server/path). In a member-change notice optType and memberUids tell what changed.
 */
public class SessionListMsgBean {
    /**
     * An int, like SessionListBean.DataBean.sessionId, so the two can be matched directly.
     */
    private int sessionId;
    private String sessionName;
    /**
     * The sender's id as a long, the same type as Members.uid in SessionListBean.
     */
    private long userId;
    private String userName;
    /**
     * A plain int; nothing limits it to MsgTypeEnum's values.
     */
    private int msgType;
    private String msg;
    /**
     * server and path are kept apart, and nothing here joins them into one address.
     */
    private String server;
    private String path;
    /**
     * A long, so large files fit; it reads 0 when never set.
     */
    private long fileSize;
    /**
     * A long whose unit this class does not fix.
     */
    private long createTime;
    /**
     * Reads 0 when never set; this class interprets none of its values.
     */
    private int optType;
    /**
     * Boxed Longs, so entries may be null; the list itself is null until set.
     */
    private List<Long> memberUids;

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public List<Long> getMemberUids() {
        return memberUids;
    }

    public void setMemberUids(List<Long> memberUids) {
        this.memberUids = memberUids;
    }

    @Override
    public String toString() {
        return "SessionListMsgBean{" +
                "sessionId=" + sessionId +
                ", sessionName=" + sessionName +
                ", userId=" + userId +
                ", userName=" + userName +
                ", msgType=" + msgType +
                ", msg=" + msg +
                ", server=" + server +
                ", path=" + path +
                ", fileSize=" + fileSize +
                ", createTime=" + createTime +
                ", optType=" + optType +
                ", memberUids=" + memberUids +
                '}';
    }
}
