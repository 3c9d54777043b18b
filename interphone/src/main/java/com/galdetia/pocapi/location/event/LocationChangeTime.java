package com.galdetia.pocapi.location.event;

/**
 * Event: the location report period is now time seconds.
 */
public class LocationChangeTime {
    private int time;

    public LocationChangeTime(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
