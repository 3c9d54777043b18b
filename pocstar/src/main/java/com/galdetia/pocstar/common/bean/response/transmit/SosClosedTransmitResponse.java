package com.galdetia.pocstar.common.bean.response.transmit;

/**
 * Transmit message telling that an SOS was handled.
 */
public class SosClosedTransmitResponse {
    public int type;
    public SosContent sosContent;

    public static class SosContent {
        public String msgId;
        public String sosSenderName;
    }
}
