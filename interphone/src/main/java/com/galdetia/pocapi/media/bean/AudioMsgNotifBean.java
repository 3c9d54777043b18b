/*
 * Same shape as the missed-voice notice, except that data holds a single MediaMsgBean instead of a
 * list; nothing here checks that type matches that shape.
 */
package com.galdetia.pocapi.media.bean;

/**
 * A recorder notice of type "2": one talk voice the server has just kept.
 */
public class AudioMsgNotifBean {
    private String serviceType;
    private String type;
    /**
     * Null until setData is called; the setter stores the reference it gets.
     */
    private MediaMsgBean data;

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MediaMsgBean getData() {
        return data;
    }

    public void setData(MediaMsgBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AudioMsgNotifBean{" +
                "serviceType=" + serviceType +
                ", type=" + type +
                ", data=" + data +
                '}';
    }
}
