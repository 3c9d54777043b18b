/*
 * Holds the server's reply to sending an SOS: status code and message on the outer bean, and in
 * DataBean the ids of the record and message it created, the mode and the stamp. data stays null
 * when never set, so reading its fields needs a null check.
 */
package com.talladex.interphone.sos.bean;

/**
 * The SOS server's answer to a launched SOS: code (200 when sent) and the record it made, whose
 * sosMode tells how the alarm is sounded (1 leaves the volume as it is).
 */
public class SendSoSBean {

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

    @Override
    public String toString() {
        // Unlike the other SOS answer beans here, this outer class prints code, message and data;
        // message is quoted, so a null message shows as 'null'.
        return "SendSoSBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {
        private int sosRecordId;
        private int sosMsgId;
        private int sosMode;
        private long sosStamp;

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

        public int getSosMode() {
            return sosMode;
        }

        public void setSosMode(int sosMode) {
            this.sosMode = sosMode;
        }

        public long getSosStamp() {
            return sosStamp;
        }

        public void setSosStamp(long sosStamp) {
            this.sosStamp = sosStamp;
        }

        @Override
        public String toString() {
            // With record 7, message 9, mode 1 and stamp 100 this prints DataBean{sosRecordId=7,
            // sosMsgId=9, sosMode=1, sosStamp=100}.
            return "DataBean{" +
                    "sosRecordId=" + sosRecordId +
                    ", sosMsgId=" + sosMsgId +
                    ", sosMode=" + sosMode +
                    ", sosStamp=" + sosStamp +
                    '}';
        }
    }
}
