/*
 * Plain holder for one location point: user id, speed, direction, latitude and longitude, two time
 * strings and a long timestamp. RequestLocationBean carries a list of these, and MarkBean and
 * OverlayBean each pair one with a map marker. No field is checked or converted; each setter
 * stores its value as given.
 */
package com.talladex.interphone.sos.bean;

public class MakePoint {
    private long Uid;

    private double Speed;

    private double Lng;

    private String Rtime;

    private String Stime;

    private double Direction;

    private double Lat;

    /**
     * Kept apart from the Rtime string; nothing here derives one from the other, so the two can
     * disagree.
     */
    private long Rtimestamp;

    public long getUid() {
        return Uid;
    }

    public void setUid(long Uid) {
        this.Uid = Uid;
    }

    public double getSpeed() {
        return Speed;
    }

    public void setSpeed(double Speed) {
        this.Speed = Speed;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double Lng) {
        this.Lng = Lng;
    }

    public String getRtime() {
        return Rtime;
    }

    public void setRtime(String Rtime) {
        this.Rtime = Rtime;
    }

    public String getStime() {
        return Stime;
    }

    public void setStime(String Stime) {
        this.Stime = Stime;
    }

    public double getDirection() {
        return Direction;
    }

    public void setDirection(double Direction) {
        this.Direction = Direction;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double Lat) {
        this.Lat = Lat;
    }

    public long getRtimestamp() {
        return Rtimestamp;
    }

    public void setRtimestamp(long Rtimestamp) {
        this.Rtimestamp = Rtimestamp;
    }

    /**
     * Prints every field, quoting the two time strings.
     */
    @Override
    public String toString() {
        return "MakePoint{" +
                "Uid=" + Uid +
                ", Speed=" + Speed +
                ", Lng=" + Lng +
                ", Rtime='" + Rtime + '\'' +
                ", Stime='" + Stime + '\'' +
                ", Direction=" + Direction +
                ", Lat=" + Lat +
                ", Rtimestamp=" + Rtimestamp +
                '}';
    }
}
