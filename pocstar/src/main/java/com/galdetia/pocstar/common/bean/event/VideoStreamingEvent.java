package com.galdetia.pocstar.common.bean.event;

/**
 * Video streaming state: 1 a stream was received, 2 the stream was stopped.
 */
public class VideoStreamingEvent {
    public final int type;

    public VideoStreamingEvent(int type) {
        this.type = type;
    }
}
