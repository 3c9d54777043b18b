package com.galdetia.pocstar.common.bean.event;

/**
 * A broadcast text from the dispatcher, to be read out.
 */
public class BroadcastMsgEvent {
    private final String broadcastText;

    public BroadcastMsgEvent(String broadcastText) {
        this.broadcastText = broadcastText;
    }

    public String getBroadcastText() {
        return broadcastText;
    }
}
