package com.talladex.interphone.videoSupport.support.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of missed video calls or meetings from the video server (/rtc/record/missed/*): the
 * rows and the total that match.
 */
public class DontRecordsBean {

    private int total;
    private List<DontRecordsRow> rows = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DontRecordsRow> getRows() {
        return rows;
    }

    public void setRows(List<DontRecordsRow> rows) {
        this.rows = rows;
    }

    /**
     * A missed call: who invited, when, and its state (1 incoming, 2 stopped, 3 outgoing, other
     * values a call or meeting not answered).
     */
    public static class DontRecordsRow {
        private String recordId;
        private long fromUid;
        private String fromUserName;
        private long inviteTime;
        private int state;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public long getFromUid() {
            return fromUid;
        }

        public void setFromUid(long fromUid) {
            this.fromUid = fromUid;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public void setFromUserName(String fromUserName) {
            this.fromUserName = fromUserName;
        }

        public long getInviteTime() {
            return inviteTime;
        }

        public void setInviteTime(long inviteTime) {
            this.inviteTime = inviteTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
