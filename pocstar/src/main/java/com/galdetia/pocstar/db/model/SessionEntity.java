/*
 * A chat session row keyed by sessionId, with its name, creator uid and creation and update times.
 */
package com.galdetia.pocstar.db.model;

import java.io.Serializable;

/**
 * 会话 (greenDAO table SESSION_ENTITY, key sessionId).
 */
public class SessionEntity implements Serializable {
    /**
     * Primitive long, so it always has a value; 0 when built with the no-argument constructor.
     */
    public long sessionId;
    public String name;
    public long creator;
    public long createTime;
    public long updateTime;

    public SessionEntity() {
    }

    public SessionEntity(long sessionId, String name, long creator, long createTime, long updateTime) {
        this.sessionId = sessionId;
        this.name = name;
        this.creator = creator;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "SessionEntity{sessionId=" + sessionId + ", name=" + name + ", creator=" + creator
                + ", createTime=" + createTime + ", updateTime=" + updateTime + "}";
    }
}
