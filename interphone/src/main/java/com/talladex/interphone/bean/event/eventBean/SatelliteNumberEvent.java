package com.talladex.interphone.bean.event.eventBean;

/**
 * Satellites in use and in view, shown on the home screen.
 */
public class SatelliteNumberEvent {
    private int connectNum;
    private int total;

    public SatelliteNumberEvent(int connectNum, int total) {
        this.connectNum = connectNum;
        this.total = total;
    }

    public int getConnectNum() {
        return connectNum;
    }

    public int getTotal() {
        return total;
    }
}
