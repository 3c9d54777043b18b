/*
 * Holds one location fix sent over the event bus: altitude, longitude, latitude, speed, two int
 * codes, an enabled flag and a timestamp. BaseDaemonLocationService.notityLocationsInfo builds it
 * with the full constructor, putting the coordinate system code into type and its locationType
 * argument into locationType, with the flag set to true.
 */
package com.galdetia.pocapi.location.event;

public class ConfigLocation {
    private double altitude; // 海拔

    private double Longitude;

    private double Latitude;

    private double Speed;

    private int type;

    private int locationType;

    private boolean isEnable;

    private long timeStamp;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Argument order is altitude, longitude, latitude, speed, so two adjacent doubles can be
     * swapped without any compile error.
     */
    public ConfigLocation(double altitude, double longitude, double latitude, double speed, int type, int locationType, boolean isEnable, long timeStamp) {
        this.altitude = altitude;
        Longitude = longitude;
        Latitude = latitude;
        Speed = speed;
        this.type = type;
        this.locationType = locationType;
        this.isEnable = isEnable;
        this.timeStamp = timeStamp;
    }

    /**
     * Only the flag is set; coordinates, speed, both codes and the timestamp stay at 0.
     */
    public ConfigLocation(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getSpeed() {
        return Speed;
    }

    public void setSpeed(double speed) {
        Speed = speed;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    /**
     * The text covers position, speed and the two codes but leaves out the enabled flag and the
     * timestamp.
     */
    @Override
    public String toString() {
        return "ConfigLocation{" +
                "altitude=" + altitude +
                ", Longitude=" + Longitude +
                ", Latitude=" + Latitude +
                ", Speed=" + Speed +
                ", type=" + type +
                ", locationType=" + locationType +
                '}';
    }
}
