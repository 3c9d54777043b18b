package com.talladex.interphone.videoSupport.support.bean;

/**
 * The video server's answer to an RTC message (/rtc/msg/send): the stream URLs, comma-separated
 * ("push,pull" for a call, the push URL for a pass-back), and the record the call is kept under.
 */
public class RtcMessageBean {

    private String urls;
    private String recordId;

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public String toString() {
        return "RtcMessageBean{" +
                "urls='" + urls + '\'' +
                ", recordId='" + recordId + '\'' +
                '}';
    }
}
