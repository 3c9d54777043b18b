package com.galdetia.pocstar.common.bean.response;

import java.util.List;

/**
 * Last known locations of members (gps server); data is null or empty when none is known.
 */
public class MapSosMemberLocationResponseBean {
    public int code;
    public String msg;
    public List<Data> data;

    public static class Data {
        public long uid;
        public String name;
        public double latitude;
        public double longitude;
        public String address;
        public long time;
    }
}
