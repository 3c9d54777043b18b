package com.galdetia.pocstar.common.bean.response;

/**
 * Answer of the video server when a pass-back (video upload) starts: the stream address to push
 * to.
 */
public class VideoStartPassBackResponseBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String urls;
        public String recordId;
    }
}
