package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * A camera key input (name recorder_capture_video/audio/image).
 */
public class InputJsonCameraEvent {
    public final SlEvent event;

    public InputJsonCameraEvent(SlEvent event) {
        this.event = event;
    }
}
