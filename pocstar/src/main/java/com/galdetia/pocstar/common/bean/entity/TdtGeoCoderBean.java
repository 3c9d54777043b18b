package com.galdetia.pocstar.common.bean.entity;

/**
 * Answer of the Tianditu reverse geocoder: status 0 is success, result holds the address.
 */
public class TdtGeoCoderBean {
    private int status;
    private String msg;
    private Result result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }
    }
}
