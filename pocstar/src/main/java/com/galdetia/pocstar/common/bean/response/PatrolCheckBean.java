package com.galdetia.pocstar.common.bean.response;

import java.util.List;

/**
 * Answer to a patrol clock-in: result 1 is success (with the job id), 7 means the point belongs to
 * several tasks (listed), other values are failures.
 */
public class PatrolCheckBean {
    private int result;
    private String jobId;
    private List<PatrolBean> list;

    public int getResult() {
        return result;
    }

    public String getJobId() {
        return jobId;
    }

    public List<PatrolBean> getList() {
        return list;
    }
}
