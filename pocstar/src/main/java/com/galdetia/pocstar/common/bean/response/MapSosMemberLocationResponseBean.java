package com.galdetia.pocstar.common.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Last known locations of members, as the gps server names them ({"Status","Message","Data":[{"Uid",
 * "Lat","Lng","Rtimestamp"}]}); data is null or empty when none is known. The server gives no
 * name: SOSWrapper fills it in from the members asked for.
 */
public class MapSosMemberLocationResponseBean {
    @SerializedName("Status")
    public int code;
    @SerializedName("Message")
    public String msg;
    @SerializedName("Data")
    public List<Data> data;

    public static class Data {
        @SerializedName("Uid")
        public long uid;
        public String name;
        @SerializedName("Lat")
        public double latitude;
        @SerializedName("Lng")
        public double longitude;
        public String address;
        @SerializedName("Rtimestamp")
        public long time;
    }
}
