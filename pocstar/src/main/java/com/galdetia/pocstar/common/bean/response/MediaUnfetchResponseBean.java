package com.galdetia.pocstar.common.bean.response;

import java.util.List;

/**
 * The media server's messages not yet fetched by a member (/slmedia/api/v1/media/query/unfetch).
 * source_flag 1 marks a group message (source is the group id), 2 a session's as the platform
 * pushes it (source is the session id); the others come from the dispatcher.
 */
public class MediaUnfetchResponseBean {
    public Response response;

    public static class Response {
        public int code;
        public Items items;
    }

    public static class Items {
        public int total;
        public List<MediaMsg> list;
    }

    public static class MediaMsg {
        public long from;
        public String from_name;
        public String source;
        public int source_flag;
        public String source_name;
        public String uuid;
        public int msg_type;
        public String msg;
        public String msg_descriptor;
        public long file_size;
        public String server;
        public String path;
        public long send_time;
    }
}
