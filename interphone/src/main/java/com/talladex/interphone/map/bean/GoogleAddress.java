package com.talladex.interphone.map.bean;

import java.util.List;

/**
 * The answer of the Google geocode URL (read with Gson): status and results, each with its
 * formatted address and point. Descri is one point's description as handed to the map screens'
 * handlers (QUERY_LATLNG_ADDRESS messages).
 */
public class GoogleAddress {
    private String status;
    private List<Result> results;

    public static class Result {
        private String formatted_address;
        private Geometry geometry;
    }

    public static class Geometry {
        private Location location;
    }

    public static class Location {
        private double lat;
        private double lng;
    }

    public static class Descri {
        private String address;
        private double lat;
        private double lng;
    }
}
