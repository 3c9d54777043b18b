package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/**
 * A key or knob input of the engine (id 10, name such as ptt_down/ptt_up).
 */
public class InputJsonEvent {
    public final SlEvent event;

    public InputJsonEvent(SlEvent event) {
        this.event = event;
    }
}
