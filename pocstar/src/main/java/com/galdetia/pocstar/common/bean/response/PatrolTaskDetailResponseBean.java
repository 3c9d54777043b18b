package com.galdetia.pocstar.common.bean.response;

import java.util.List;

/**
 * One patrol task's check points (/patrol/taskDetail); a point's checktime is 0 until it is
 * clocked in.
 */
public class PatrolTaskDetailResponseBean {
    public String jobid;
    public String planname;
    public List<Point> points;

    public static class Point {
        public String pointname;
        public String username;
        public long checktime;
    }
}
