package com.galdetia.pocstar.common.bean.response;

import java.util.List;

/**
 * A page of video call records; state is the record's outcome (see VideoCallRecordAdapter).
 */
public class VideoCallRecordResponseBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int total;
        public List<RowsBean> rows;

        public static class RowsBean {
            public String fromId;
            public String fromNameX;
            public String toId;
            public String toName;
            public int state;
            public long creationTime;
        }
    }
}
