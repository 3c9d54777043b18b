/*
 * An event naming the one changed message session by its id.
 */
package com.galdetia.pocstar.common.bean.event;

/**
 * A message session changed.
 */
public class MsgSessionEvent {
    public final long sessionId;

    public MsgSessionEvent(long sessionId) {
        this.sessionId = sessionId;
    }
}
