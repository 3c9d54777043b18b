package com.galdetia.pocstar.common.bean.response;

/**
 * Answer of the video server to a call invite, accept, refuse or hang-up.
 */
public class VideoCallResponseBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String recordId;
        public String roomId;
        public String fromUid;
        public String toUids;
        public String type;
    }
}
