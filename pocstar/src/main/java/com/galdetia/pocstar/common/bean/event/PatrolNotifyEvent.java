package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.common.bean.response.PatrolNotifyBean;

/**
 * A patrol notice from the platform; type 0 a new patrol.
 */
public class PatrolNotifyEvent {
    public final int type;
    public final PatrolNotifyBean patrol;

    public PatrolNotifyEvent(int type, PatrolNotifyBean patrol) {
        this.type = type;
        this.patrol = patrol;
    }
}
