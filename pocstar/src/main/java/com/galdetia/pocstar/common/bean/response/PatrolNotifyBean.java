/*
 * A read-only holder of one patrol reminder, filled from outside and read through getters: the job
 * id, plan name, start and end times, and a countdown.
 */
package com.galdetia.pocstar.common.bean.response;

/**
 * A patrol plan reminder pushed by the patrol server.
 */
public class PatrolNotifyBean {
    private String jobid;
    private String planname;
    private long starttime;
    private long endtime;
    /**
     * A plain int with no unit conversion here.
     */
    private int countdownminutes;

    public String getJobid() {
        return jobid;
    }

    public String getPlanname() {
        return planname;
    }

    public long getStarttime() {
        return starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public int getCountdownminutes() {
        return countdownminutes;
    }
}
