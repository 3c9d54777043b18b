/*
 * Data holder of a message with a string type and one DataBean that pairs a group id with a user
 * id. The outer toString embeds the nested one, so a log line shows both levels.
 */
package com.talladex.interphone.bean;

/**
 * Push of the dispatch gateway (serviceType "region", type "1"/"2"): a user entered or left an area
 * group.
 */
public class AreaGroupBean {
    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both ids are primitive longs, so an object whose fields were never set reports groupId 0
         * and uid 0 rather than null.
         */
        private long groupId;
        private long uid;

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            return "DataBean{groupId=" + groupId + ", uid=" + uid + '}';
        }
    }

    @Override
    public String toString() {
        return "AreaGroupBean{type='" + type + "', data=" + data + '}';
    }
}
