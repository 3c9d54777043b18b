/*
 * Links one user (uid and display name) to a session through sessionId, under its own boxed row
 * id.
 */
package com.galdetia.pocstar.db.model;

/**
 * 会话成员 (greenDAO table SESSION_MEMBER_ENTITY).
 */
public class SessionMemberEntity {
    public Long id;
    public long sessionId;
    public long uid;
    public String name;

    public SessionMemberEntity() {
    }

    public SessionMemberEntity(Long id, long sessionId, long uid, String name) {
        this.id = id;
        this.sessionId = sessionId;
        this.uid = uid;
        this.name = name;
    }
}
