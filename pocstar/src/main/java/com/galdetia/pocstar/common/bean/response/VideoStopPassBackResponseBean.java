package com.galdetia.pocstar.common.bean.response;

/**
 * Answer of the video server when a pass-back stops.
 */
public class VideoStopPassBackResponseBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String recordId;
    }
}
