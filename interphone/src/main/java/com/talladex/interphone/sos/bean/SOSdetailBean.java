/*
 * Holds one record's detail as the server sends it: status code and message on the outer bean, the
 * record's fields in DataBean. The position is not parsed here; sosLocationAt stays a raw string
 * that has to be turned into an SOSMarkBean before its coordinates can be read, so malformed JSON
 * only fails at that step.
 */
package com.talladex.interphone.sos.bean;

/**
 * The SOS server's detail of one record; sosLocationAt holds the sender's position as JSON (an
 * {@link SOSMarkBean}), sosStamp the time it was raised.
 */
public class SOSdetailBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The ids are ints and default to 0 when never set, so a 0 cannot be told apart from a
         * missing value.
         */
        private int sosRecordId;
        private int sosMsgId;
        private int sosFromId;
        private String sosSendName;
        /**
         * Null when never set; unlike the numeric fields, it must be parsed before use.
         */
        private String sosLocationAt;
        private long sosStamp;
        private int sosStatus;

        public int getSosRecordId() {
            return sosRecordId;
        }

        public void setSosRecordId(int sosRecordId) {
            this.sosRecordId = sosRecordId;
        }

        public int getSosMsgId() {
            return sosMsgId;
        }

        public void setSosMsgId(int sosMsgId) {
            this.sosMsgId = sosMsgId;
        }

        public int getSosFromId() {
            return sosFromId;
        }

        public void setSosFromId(int sosFromId) {
            this.sosFromId = sosFromId;
        }

        public String getSosSendName() {
            return sosSendName;
        }

        public void setSosSendName(String sosSendName) {
            this.sosSendName = sosSendName;
        }

        public String getSosLocationAt() {
            return sosLocationAt;
        }

        public void setSosLocationAt(String sosLocationAt) {
            this.sosLocationAt = sosLocationAt;
        }

        public long getSosStamp() {
            return sosStamp;
        }

        public void setSosStamp(long sosStamp) {
            this.sosStamp = sosStamp;
        }

        public int getSosStatus() {
            return sosStatus;
        }

        public void setSosStatus(int sosStatus) {
            this.sosStatus = sosStatus;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so a null name prints as 'null' and an
            // empty one as ''; a sosLocationAt holding JSON prints whole inside its quotes.
            return "DataBean{" +
                    "sosRecordId=" + sosRecordId +
                    ", sosMsgId=" + sosMsgId +
                    ", sosFromId=" + sosFromId +
                    ", sosSendName='" + sosSendName + '\'' +
                    ", sosLocationAt='" + sosLocationAt + '\'' +
                    ", sosStamp=" + sosStamp +
                    ", sosStatus=" + sosStatus +
                    '}';
        }
    }
}
