package com.galdetia.pocapi.location.event;

/**
 * Event: the location services are to stop (isStop).
 */
public class LocationServiceBean {
    private boolean isStop;

    public LocationServiceBean(boolean isStop) {
        this.isStop = isStop;
    }

    public boolean isStop() {
        return isStop;
    }
}
