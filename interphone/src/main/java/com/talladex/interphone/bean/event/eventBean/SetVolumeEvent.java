/*
 * Wraps a single String, stream_type. It is supplied at construction with no checking, so it may
 * be null or empty.
 */
package com.talladex.interphone.bean.event.eventBean;

public class SetVolumeEvent {

    private String stream_type;

    public SetVolumeEvent(String stream_type) {
        this.stream_type = stream_type;
    }

    public String getStream_type() {
        return stream_type;
    }

    public void setStream_type(String stream_type) {
        this.stream_type = stream_type;
    }
}
