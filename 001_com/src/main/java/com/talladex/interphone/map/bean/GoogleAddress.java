package com.talladex.interphone.map.bean;

import java.util.List;

/**
 * The answer of the Google geocode URL (read with Gson): status and results, each with its
 * formatted address and point. Descri is one point's description as handed to the map screens'
 * handlers.
 */
public class GoogleAddress {
    private String status;
    private List<Result> results;

    public String getStatus() {
        return status;
    }

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        private String formatted_address;
        private Geometry geometry;

        public String getFormatted_address() {
            return formatted_address;
        }

        public Geometry getGeometry() {
            return geometry;
        }
    }

    public static class Geometry {
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    public static class Descri {
        private final String address;
        private final double lat;
        private final double lng;

        public Descri(String address, double lat, double lng) {
            this.address = address;
            this.lat = lat;
            this.lng = lng;
        }

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
