/*
 * Holds three strings, a speaker name, a stream URL and a source type, as a mutable value object
 * filled by constructors or setters, with toString printing all three, each quoted, for logging.
 */
package com.talladex.interphone.videoSupport.support.bean;

public class EventMessage {
    private String pocSpeakName;
    private String rtmpUrl;

    private String fromType;

    public EventMessage() {
    }

    public EventMessage(String pocSpeakName, String rtmpUrl) {
        this.pocSpeakName = pocSpeakName;
        this.rtmpUrl = rtmpUrl;
    }

    /**
     * The two-argument constructor leaves fromType null; this one sets all three fields.
     */
    public EventMessage(String pocSpeakName, String rtmpUrl, String fromType) {
        this.pocSpeakName = pocSpeakName;
        this.rtmpUrl = rtmpUrl;
        this.fromType = fromType;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public String getPocSpeakName() {
        return pocSpeakName;
    }

    public void setPocSpeakName(String pocSpeakName) {
        this.pocSpeakName = pocSpeakName;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    /**
     * Null fields print as the word null inside the quotes, for example pocSpeakName='null'.
     */
    @Override
    public String toString() {
        return "EventMessage{" +
                "pocSpeakName='" + pocSpeakName + '\'' +
                ", rtmpUrl='" + rtmpUrl + '\'' +
                ", fromType='" + fromType + '\'' +
                '}';
    }
}
