package com.talladex.interphone.bean;

import java.util.List;

/**
 * Push of the dispatch gateway (serviceType "region", type "3"): the list of area groups of the
 * user, each with its status (0 = the user is inside the area).
 */
public class RequstAreaBean {
    private String type;
    private List<DataBean> data;

    public String getType() {
        return type;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private long groupId;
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
        return "RequstAreaBean{type='" + type + "', data=" + data + '}';
    }
}
