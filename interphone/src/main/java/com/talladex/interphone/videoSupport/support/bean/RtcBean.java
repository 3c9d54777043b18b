/*
 * Mutable data holder for one message: seven string fields, a list of string-keyed maps and a
 * nested extra record. Values go in through the full constructor or the setters and come back out
 * through getters. Nothing is validated or converted, so every field, including the list and the
 * extra record, may be null. toString nests the extra record's and the list's own string forms, so
 * the whole message prints as one line.
 */
package com.talladex.interphone.videoSupport.support.bean;

import java.util.List;
import java.util.Map;

public class RtcBean {

    private String serviceType;
    private String msgName;
    private String rtcType;
    private String rtcFrom;
    private String rtcTo;
    /**
     * Kept as a String, not a number; nothing here parses it or checks it against the length of
     * rtcData.
     */
    private String rtcMsgLen;
    private String rtcData;
    /**
     * Each element maps string keys to string values; the constructor and setter store the list
     * reference as given, without copying it.
     */
    private List<Map<String, String>> rtcArrayData;
    private RtcExtra rtcExtra;

    public RtcBean() {
    }

    /**
     * Note that rtcExtra comes before rtcArrayData in this parameter list, unlike the field order
     * above.
     */
    public RtcBean(String serviceType, String msgName, String rtcType, String rtcFrom, String rtcTo, String rtcMsgLen, String rtcData, RtcExtra rtcExtra, List<Map<String, String>> rtcArrayData) {
        this.serviceType = serviceType;
        this.msgName = msgName;
        this.rtcType = rtcType;
        this.rtcFrom = rtcFrom;
        this.rtcTo = rtcTo;
        this.rtcMsgLen = rtcMsgLen;
        this.rtcData = rtcData;
        this.rtcExtra = rtcExtra;
        this.rtcArrayData = rtcArrayData;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getMsgName() {
        return msgName;
    }

    public void setMsgName(String msgName) {
        this.msgName = msgName;
    }

    public String getRtcType() {
        return rtcType;
    }

    public void setRtcType(String rtcType) {
        this.rtcType = rtcType;
    }

    public String getRtcFrom() {
        return rtcFrom;
    }

    public void setRtcFrom(String rtcFrom) {
        this.rtcFrom = rtcFrom;
    }

    public String getRtcTo() {
        return rtcTo;
    }

    public void setRtcTo(String rtcTo) {
        this.rtcTo = rtcTo;
    }

    public String getRtcMsgLen() {
        return rtcMsgLen;
    }

    public void setRtcMsgLen(String rtcMsgLen) {
        this.rtcMsgLen = rtcMsgLen;
    }

    public RtcExtra getRtcExtra() {
        return rtcExtra;
    }

    public void setRtcExtra(RtcExtra rtcExtra) {
        this.rtcExtra = rtcExtra;
    }

    public String getRtcData() {
        return rtcData;
    }

    public void setRtcData(String rtcData) {
        this.rtcData = rtcData;
    }

    public List<Map<String, String>> getRtcArrayData() {
        return rtcArrayData;
    }

    public void setRtcArrayData(List<Map<String, String>> rtcArrayData) {
        this.rtcArrayData = rtcArrayData;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing RtcBean instance (outer.new
     * RtcExtra()); it has only the implicit no-argument constructor.
     */
    public class RtcExtra {
        private String fromUserAccount;
        private String fromUserName;
        private String channelId;
        private String recordId;
        /**
         * A primitive long, so it reads 0 when never set, while the String fields read null.
         */
        private long inviteTime;

        public String getFromUserAccount() {
            return fromUserAccount;
        }

        public void setFromUserAccount(String fromUserAccount) {
            this.fromUserAccount = fromUserAccount;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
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

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        @Override
        public String toString() {
            return "RtcExtra{" +
                    "fromUserAccount='" + fromUserAccount + '\'' +
                    ", fromUserName='" + fromUserName + '\'' +
                    ", channelId='" + channelId + '\'' +
                    ", recordId='" + recordId + '\'' +
                    ", inviteTime=" + inviteTime +
                    '}';
        }
    }

    /**
     * rtcExtra and rtcArrayData are appended through their own toString, so a null value prints as
     * null and a list prints in bracketed form such as [{k=v}].
     */
    @Override
    public String toString() {
        return "RtcBean{" +
                "serviceType='" + serviceType + '\'' +
                ", msgName='" + msgName + '\'' +
                ", rtcType='" + rtcType + '\'' +
                ", rtcFrom='" + rtcFrom + '\'' +
                ", rtcTo='" + rtcTo + '\'' +
                ", rtcMsgLen='" + rtcMsgLen + '\'' +
                ", rtcData='" + rtcData + '\'' +
                ", rtcExtra=" + rtcExtra +
                ", rtcArrayData=" + rtcArrayData +
                '}';
    }
}
