/*
 * Carries a traffic string, a speed string and an integer code; the constructor sets all three
 * once and getters read them back.
 */
package com.galdetia.pocstar.common.bean.event;

public class TrafficEvent {
    private String traffic;
    private String speed;
    private int code;

    public TrafficEvent(String traffic, String speed, int code) {
        this.traffic = traffic;
        this.speed = speed;
        this.code = code;
    }

    public String getTraffic() {
        return traffic;
    }

    public String getSpeed() {
        return speed;
    }

    public int getCode() {
        return code;
    }
}
