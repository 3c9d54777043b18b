/*
 * A page of session messages. total is reported by the server alongside the rows, and rows holds
 * only this page's entries.
 */
package com.galdetia.pocstar.common.bean.response;

import java.util.List;

/**
 * A page of a session's messages (/media/session/message/list), newest first.
 */
public class SessionMsgResponse {
    public int total;
    public List<Row> rows;

    public static class Row {
        public long sessionId;
        public String sessionName;
        public long userId;
        public String userName;
        /**
         * Kept as the server's raw int and not mapped to MsgTypeEnum here.
         */
        public int msgType;
        public String msg;
        public String server;
        public String path;
        public long fileSize;
        public long createTime;
    }
}
