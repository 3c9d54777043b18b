/*
 * Plain data holder for an electronic fence alarm message: a service type and a message name wrap
 * a MsgInfo, which in turn nests the reported LATLNG position. All three classes only store values
 * through getters and setters and print them in toString; they hold no other logic.
 */
package com.galdetia.pocapi.alarm.bean;

/**
 * 电子围栏告警本返回Bean
 */
public class ElectronicFenceReceive {

    /**
     * Field names begin with capitals, so any mapper that binds by field name needs keys spelled
     * exactly this way.
     */
    private String ServType;
    private String MsgName;
    /**
     * This may be null; toString then prints info=null.
     */
    private MsgInfo Info;

    public String getServType() {
        return ServType;
    }

    public void setServType(String servType) {
        ServType = servType;
    }

    public String getMsgName() {
        return MsgName;
    }

    public void setMsgName(String msgName) {
        MsgName = msgName;
    }

    public MsgInfo getInfo() {
        return Info;
    }

    public void setInfo(MsgInfo info) {
        Info = info;
    }

    @Override
    public String toString() {
        return "ElectronicFenceReceive{" +
                "ServType='" + ServType + '\'' +
                ", MsgName='" + MsgName + '\'' +
                ", info=" + Info +
                '}';
    }

    /**
     * Holds the alarm detail. UID and WLID are boxed Long, so an absent value stays null, while
     * Flag is a primitive and reads 0 when it was never set.
     */
    public static class MsgInfo {
        private int Flag;
        private Long UID;
        private Long WLID;
        private String WLName;
        /**
         * Holds the coordinates of the alarm, nested one level deeper as LATLNG.
         */
        private LATLNG Location;
        /**
         * Kept as the raw string; no parsing or format check happens here.
         */
        private String Time;

        public int getFlag() {
            return Flag;
        }

        public void setFlag(int flag) {
            Flag = flag;
        }

        public Long getUID() {
            return UID;
        }

        public void setUID(Long UID) {
            this.UID = UID;
        }

        public Long getWLID() {
            return WLID;
        }

        public void setWLID(Long WLID) {
            this.WLID = WLID;
        }

        public String getWLName() {
            return WLName;
        }

        public void setWLName(String WLName) {
            this.WLName = WLName;
        }

        public LATLNG getLocation() {
            return Location;
        }

        public void setLocation(LATLNG location) {
            Location = location;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String time) {
            Time = time;
        }

        @Override
        public String toString() {
            return "MsgInfo{" +
                    "Flag=" + Flag +
                    ", UID=" + UID +
                    ", WLID=" + WLID +
                    ", WLName='" + WLName + '\'' +
                    ", Location=" + Location +
                    ", Time='" + Time + '\'' +
                    '}';
        }

        /**
         * Longitude and latitude are boxed Double, so either can be null and is then printed as
         * null.
         */
        public static class LATLNG {
            private Double Lon;
            private Double Lat;

            public Double getLon() {
                return Lon;
            }

            public void setLon(Double lon) {
                Lon = lon;
            }

            public Double getLat() {
                return Lat;
            }

            public void setLat(Double lat) {
                Lat = lat;
            }

            @Override
            public String toString() {
                return "LATLNG{" +
                        "Lon=" + Lon +
                        ", Lat=" + Lat +
                        '}';
            }
        }
    }

}
