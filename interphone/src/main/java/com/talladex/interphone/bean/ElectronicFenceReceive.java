/*
 * Models a received message made of a service type, a message name and a nested MsgInfo payload
 * that holds a flag, a user id, WLID and WLName values, a location pair and a time string. Each
 * class here only stores values and prints them in toString; nothing is parsed or checked.
 */
package com.talladex.interphone.bean;

public class ElectronicFenceReceive {
    private String ServType;
    private String MsgName;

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

    /**
     * Declared after its accessors; its toString label is lower-case "info" even though the field
     * is Info.
     */
    private MsgInfo Info;

    @Override
    public String toString() {
        return "ElectronicFenceReceive{" +
                "ServType='" + ServType + '\'' +
                ", MsgName='" + MsgName + '\'' +
                ", info=" + Info +
                '}';
    }

    public static class MsgInfo {
        /**
         * A primitive int, so an unset flag reads as 0 and cannot be told apart from a real 0.
         */
        private int Flag;
        /**
         * Boxed so the ids can be null when not set; unboxing a null into a long throws
         * NullPointerException.
         */
        private Long UID;
        private Long WLID;
        private String WLName;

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

        private LATLNG Location;

        public LATLNG getLocation() {
            return Location;
        }

        public void setLocation(LATLNG location) {
            Location = location;
        }

        /**
         * Kept as raw text; no date parsing or format check happens here.
         */
        private String Time;

        public String getTime() {
            return Time;
        }

        public void setTime(String timeValue) {
            Time = timeValue;
        }

        public static class LATLNG {
            /**
             * Both coordinates are boxed Doubles that stay null until set, and toString prints
             * "null" for them in that case.
             */
            private Double Lon;
            private Double Lat;


            @Override
            public String toString() {
                return "LATLNG{" +
                        "Lon=" + Lon +
                        ", Lat=" + Lat +
                        '}';
            }

            public Double getLon() {
                return Lon;
            }

            public void setLon(Double lonValue) {
                Lon = lonValue;
            }

            public Double getLat() {
                return Lat;
            }

            public void setLat(Double latValue) {
                Lat = latValue;
            }
        }

    }
}
