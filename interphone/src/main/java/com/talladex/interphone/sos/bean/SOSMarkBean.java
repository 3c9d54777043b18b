/*
 * Holds one SOS position as plain fields with getters and setters. The nested LocationBean carries
 * a latitude and longitude pair, and each of the three coordinate fields holds its own
 * LocationBean, so a system with no data is simply null. toString nests the LocationBean texts, so
 * the whole mark prints on one line.
 */
package com.talladex.interphone.sos.bean;

/**
 * Where an SOS was raised (the JSON of a record's sosLocationAt): the sender, speed, altitude and
 * the position in the three coordinate systems (WGS84, GCJ-02, Baidu).
 */
public class SOSMarkBean {

    private long uid;
    private double speed;
    private double altitude;
    /**
     * Each of these three stays null until set, and toString then prints "null" in its place.
     */
    private LocationBean wgs84;
    private LocationBean gcj;
    private LocationBean baidu;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public LocationBean getWgs84() {
        return wgs84;
    }

    public void setWgs84(LocationBean wgs84) {
        this.wgs84 = wgs84;
    }

    public LocationBean getGcj() {
        return gcj;
    }

    public void setGcj(LocationBean gcj) {
        this.gcj = gcj;
    }

    public LocationBean getBaidu() {
        return baidu;
    }

    public void setBaidu(LocationBean baidu) {
        this.baidu = baidu;
    }

    @Override
    public String toString() {
        return "SOSMarkBean{" +
                "uid=" + uid +
                ", speed=" + speed +
                ", altitude=" + altitude +
                ", wgs84=" + wgs84 +
                ", gcj=" + gcj +
                ", baidu=" + baidu +
                '}';
    }

    /**
     * Static nested, so it can be built without an SOSMarkBean; both values default to 0.0 when
     * never set.
     */
    public static class LocationBean {
        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        @Override
        public String toString() {
            // With lat 1.5 and lon 2.25 this gives LocationBean{lat=1.5, lon=2.25}.
            return "LocationBean{" +
                    "lat=" + lat +
                    ", lon=" + lon +
                    '}';
        }
    }
}
