/*
 * Holds the query parameters for a paged SOS record lookup, filled through chained setters that
 * each return the same instance.
 */
package com.galdetia.pocapi.alarm.bean;

public class RequestSOSRecordBean {
    private long targetUid;
    private String senderName;
    private long cgId;
    private String handlerName;
    private long sendTime;
    private long endTime;
    private int status;
    /**
     * The constructor does not set pageNum or pageSize, so both stay 0 until their setters are
     * called.
     */
    private int pageNum;
    private int pageSize;
    private int sosIsMe;

    public int getSosIsMe() {
        return sosIsMe;
    }

    /**
     * Returns this so calls can be chained; every setter below follows the same pattern.
     */
    public RequestSOSRecordBean setSosIsMe(int sosIsMe) {
        this.sosIsMe = sosIsMe;
        return this;
    }

    public RequestSOSRecordBean setTargetUid(long targetUid) {
        this.targetUid = targetUid;
        return this;
    }

    /**
     * Six numeric filters start at -1, so a field the caller never sets reads -1 rather than 0;
     * senderName and handlerName stay null.
     */
    public RequestSOSRecordBean() {
        this.targetUid = -1;
        this.cgId = -1;
        this.sendTime = -1;
        this.endTime = -1;
        this.status = -1;
        this.sosIsMe = -1;
    }
    public RequestSOSRecordBean setSenderName(String senderName) {
        this.senderName = senderName;
        return this;
    }
    public RequestSOSRecordBean setCgId(long cgId) {
        this.cgId = cgId;
        return this;
    }
    public RequestSOSRecordBean setHandlerName(String handlerName) {
        this.handlerName = handlerName;
        return this;
    }
    public RequestSOSRecordBean setSendTime(long sendTime) {
        this.sendTime = sendTime;
        return this;
    }
    public RequestSOSRecordBean setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }
    public RequestSOSRecordBean setStatus(int status) {
        this.status = status;
        return this;
    }
    public RequestSOSRecordBean setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
    public RequestSOSRecordBean setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
    public long getTargetUid() {
        return targetUid;
    }
    public String getSenderName() {
        return senderName;
    }
    public long getCgId() {
        return cgId;
    }
    public String getHandlerName() {
        return handlerName;
    }
    public long getSendTime() {
        return sendTime;
    }
    public long getEndTime() {
        return endTime;
    }
    public int getStatus() {
        return status;
    }
    public int getPageNum() {
        return pageNum;
    }
    public int getPageSize() {
        return pageSize;
    }
    /**
     * Does the same as the constructor and lets a query be built in one expression; for example,
     * Build().setPageNum(1).setPageSize(20) leaves targetUid, cgId, sendTime, endTime, status and
     * sosIsMe at -1.
     */
    public static RequestSOSRecordBean Build(){
        return new RequestSOSRecordBean();
    }
}
