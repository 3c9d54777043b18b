package com.galdetia.pocstar.common.bean.response;

import java.util.List;

/**
 * A chat session as the session server returns it (/media/session/add, /media/session/list).
 */
public class SessionResponse {
    public Long sessionId;
    public String name;
    public long createUid;
    /**
     * Messages of the session this member has not read (session list only).
     */
    public int unRead;
    public long createTime;
    public long updateTime;
    public List<Member> members;

    public static class Member {
        public long uid;
        public String name;
    }
}
