/*
 * Read-only holder of one received SOS's details. It has no setters or constructor, so its fields
 * are filled from outside and read through getters. Being Serializable, it can be written whole to
 * an object stream.
 */
package com.galdetia.pocstar.common.bean.entity;

import java.io.Serializable;

/**
 * The sosContent of a received SOS message.
 */
public class SosDetailBean implements Serializable {
    private String msgId;
    /**
     * A boxed Long, so it can be null when no sender id is given, while sosType and sosTime
     * default to 0.
     */
    private Long sosFromId;
    private String sosSenderName;
    private int sosType;
    private long sosTime;
    /**
     * Latitude and longitude are kept as text, so readers must parse them before using them as
     * numbers.
     */
    private String latitude;
    private String longitude;
    private String address;

    public String getMsgId() {
        return msgId;
    }

    public Long getSosFromId() {
        return sosFromId;
    }

    public String getSosSenderName() {
        return sosSenderName;
    }

    public int getSosType() {
        return sosType;
    }

    public long getSosTime() {
        return sosTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
