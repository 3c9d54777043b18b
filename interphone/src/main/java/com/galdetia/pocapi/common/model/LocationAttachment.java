/*
 * Serializable value for a shared location, built either field by field or by fromJson from a
 * message's location JSON. fromJson never sets id, so the result's id stays null until a caller
 * sets it.
 */
package com.galdetia.pocapi.common.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;

/**
 * 描述:   位置附件, read from the message's location JSON {"add":..,"lat":..,"lon":..}.
 */
public class LocationAttachment implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private double latitude;
    private double longitude;
    private String address;

    public LocationAttachment() {
    }

    public LocationAttachment(Long id, double latitude, double longitude, String address) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    /**
     * The attachment described by the JSON, or null when it is not such an object.
     */
    public static LocationAttachment fromJson(String json) {
        try {
            // parseString throws on malformed text, and getAsJsonObject throws when the text is an
            // array or a primitive; both are caught below and end in a null result.
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            LocationAttachment attachment = new LocationAttachment();
            // A missing or JSON null "add" gives an empty address rather than null, while a
            // non-string value such as an object throws and makes the whole result null.
            attachment.setAddress(object.has("add") && !object.get("add").isJsonNull() ? object.get("add").getAsString() : "");
            // A missing coordinate becomes 0, but a present JSON null or non-numeric value throws,
            // so {"lat":null} yields null rather than a zero latitude.
            attachment.setLatitude(object.has("lat") ? object.get("lat").getAsDouble() : 0);
            attachment.setLongitude(object.has("lon") ? object.get("lon").getAsDouble() : 0);
            return attachment;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return "LocationAttachment{" +
                "id=" + id +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", address='" + address + '\'' +
                '}';
    }
}
