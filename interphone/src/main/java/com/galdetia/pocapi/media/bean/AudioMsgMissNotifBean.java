/*
 * Carries a recorder notice whose payload is a list of MediaMsgBean entries. It keeps serviceType,
 * type and data as given and checks none of them, so a reader must compare type itself and allow
 * for any field still being null.
 */
package com.galdetia.pocapi.media.bean;

import java.util.ArrayList;

/**
 * A recorder notice of type "1": the talk voices missed while offline.
 */
public class AudioMsgMissNotifBean {
    private String serviceType;
    private String type;
    /**
     * The setter keeps the very list it is handed, not a copy, so later changes the caller makes
     * to that list show here too.
     */
    private ArrayList<MediaMsgBean> data;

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

    public ArrayList<MediaMsgBean> getData() {
        return data;
    }

    public void setData(ArrayList<MediaMsgBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AudioMsgMissNotifBean{" +
                "serviceType=" + serviceType +
                ", type=" + type +
                ", data=" + data +
                '}';
    }
}
