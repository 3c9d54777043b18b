/*
 * Carries the answer to an unhandled-count query: status code and message on the outer bean, the
 * two counts in DataBean.
 */
package com.talladex.interphone.sos.bean;

/**
 * The SOS server's count of the user's unhandled SOS alarms: those received and those sent.
 */
public class SOSUnhandledBean {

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
         * Both counts default to 0 when never set, so a missing field reads the same as no
         * unhandled alarms.
         */
        private int received;
        private int sent;

        public int getReceived() {
            return received;
        }

        public void setReceived(int received) {
            this.received = received;
        }

        public int getSent() {
            return sent;
        }

        public void setSent(int sent) {
            this.sent = sent;
        }

        @Override
        public String toString() {
            // With 2 received and 1 sent this prints DataBean{received=2, sent=1}; the outer bean
            // has no toString of its own.
            return "DataBean{" +
                    "received=" + received +
                    ", sent=" + sent +
                    '}';
        }
    }
}
