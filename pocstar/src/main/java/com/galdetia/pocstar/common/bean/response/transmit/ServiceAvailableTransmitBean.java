/*
 * Gson-mapped message that lists available services. Its top-level fields describe the message:
 * id, type and service type. The data list holds one DataBean per service with its switch state
 * and timing settings.
 */
package com.galdetia.pocstar.common.bean.response.transmit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceAvailableTransmitBean {

    /**
     * Each SerializedName key matches its field name, so renaming a field in Java does not change
     * the JSON key it reads.
     */
    @SerializedName("msgId")
    public String msgId;
    @SerializedName("type")
    public String type;
    @SerializedName("serviceType")
    public String serviceType;
    @SerializedName("data")
    public List<DataBean> data;

    /**
     * One service entry. switchStatus tells whether it is on; the remaining ints are duration and
     * timeout settings whose units the JSON defines.
     */
    public static class DataBean {

        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("type")
        public int type;
        @SerializedName("switchStatus")
        public boolean switchStatus;
        @SerializedName("sosResponseTime")
        public int sosResponseTime;
        @SerializedName("waitTime")
        public int waitTime;
        @SerializedName("tgCallDuration")
        public int tgCallDuration;
        @SerializedName("tgDissolveDuration")
        public int tgDissolveDuration;
    }
}
