/*
 * Holds one handled-SOS push as it arrives: the envelope fields serviceType, msgName and targetId,
 * and the nested SosContentBean with who handled the SOS and when. Only the nested bean identifies
 * the SOS itself, so a push whose sosContent is missing leaves nothing to match against a marker.
 */
package com.talladex.interphone.sos.bean;

/**
 * The push (msgName "sosTransparentMsgEx") that tells an SOS raised by someone else has been
 * handled; sosContent's msgId names the SOS message whose marker is taken off the map.
 */
public class SosProcessedBean {

    private String serviceType;
    private String msgName;
    /**
     * An int that defaults to 0 when never set, like every numeric field in this file.
     */
    private int targetId;
    /**
     * Null until set, so reading msgId through it needs a null check first.
     */
    private SosContentBean sosContent;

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

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public SosContentBean getSosContent() {
        return sosContent;
    }

    public void setSosContent(SosContentBean sosContent) {
        this.sosContent = sosContent;
    }

    @Override
    public String toString() {
        // Nests the SosContentBean text, so one log line shows both the envelope and who handled
        // the SOS.
        return "SosProcessedBean{" +
                "serviceType='" + serviceType + '\'' +
                ", msgName='" + msgName + '\'' +
                ", targetId=" + targetId +
                ", sosContent=" + sosContent +
                '}';
    }

    public static class SosContentBean {
        private int msgId;
        private String msgType;
        /**
         * processorId and processorName describe the handler separately; nothing here checks that
         * they agree.
         */
        private int processorId;
        private String processorName;
        private long processTime;

        public int getMsgId() {
            return msgId;
        }

        public void setMsgId(int msgId) {
            this.msgId = msgId;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public int getProcessorId() {
            return processorId;
        }

        public void setProcessorId(int processorId) {
            this.processorId = processorId;
        }

        public String getProcessorName() {
            return processorName;
        }

        public void setProcessorName(String processorName) {
            this.processorName = processorName;
        }

        public long getProcessTime() {
            return processTime;
        }

        public void setProcessTime(long processTime) {
            this.processTime = processTime;
        }

        @Override
        public String toString() {
            // msgType and processorName are quoted, so msgId 5, type "a", processor 3 named "b"
            // and time 10 print as SosContentBean{msgId=5, msgType='a', processorId=3,
            // processorName='b', processTime=10}.
            return "SosContentBean{" +
                    "msgId=" + msgId +
                    ", msgType='" + msgType + '\'' +
                    ", processorId=" + processorId +
                    ", processorName='" + processorName + '\'' +
                    ", processTime=" + processTime +
                    '}';
        }
    }
}
