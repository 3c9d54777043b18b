/*
 * Holds a session push as given. Nothing checks serviceType or type, so the one data field carries
 * either a message or a member change, and the reader must look at type to tell which.
 */
package com.galdetia.pocapi.session.bean;

/**
 * A session push (serviceType "media_new"): type "1" a new message, "2" a member change.
 */
public class SessionNotifyBean {
    private String serviceType;
    /**
     * A String, so it is compared as text ("1", "2"), not as a number.
     */
    private String type;
    /**
     * Both types use the same SessionListMsgBean shape; optType and memberUids matter only for a
     * member change.
     */
    private SessionListMsgBean data;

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

    public SessionListMsgBean getData() {
        return data;
    }

    public void setData(SessionListMsgBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SessionNotifyBean{" +
                "serviceType=" + serviceType +
                ", type=" + type +
                ", data=" + data +
                '}';
    }
}
