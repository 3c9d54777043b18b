/*
 * Data holder of a message with a string type and one DataBean carrying a group id and an int
 * status. type has no setter in this class, while data can be replaced with setData.
 */
package com.talladex.interphone.bean;

/**
 * Push of the dispatch gateway (serviceType "region", type "4"): the status of one area group
 * changed (0 = the user is inside the area).
 */
public class RequstAreaStatusBean {
    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private long groupId;
        /**
         * status defaults to 0 when never set, which is the value the class comment gives for
         * inside the area, so a missing status reads as inside.
         */
        private int status;

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "DataBean{groupId=" + groupId + ", status=" + status + '}';
        }
    }

    @Override
    public String toString() {
        return "RequstAreaStatusBean{type='" + type + "', data=" + data + '}';
    }
}
