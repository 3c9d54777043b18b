package com.galdetia.pocstar.common.bean.response;

/**
 * One patrol task that a scanned NFC point belongs to (clock-in result 7 lists several).
 */
public class PatrolBean {
    private String jobid;
    private String planname;
    private String pointname;
    private long starttime;
    private long endtime;

    public String getJobid() {
        return jobid;
    }

    public String getPlanname() {
        return planname;
    }

    public String getPointname() {
        return pointname;
    }

    public long getStarttime() {
        return starttime;
    }

    public long getEndtime() {
        return endtime;
    }
}
