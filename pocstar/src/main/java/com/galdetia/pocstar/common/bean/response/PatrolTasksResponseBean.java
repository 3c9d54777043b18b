package com.galdetia.pocstar.common.bean.response;

import java.util.List;

/**
 * The member's patrol tasks (/patrol/tasks): running now, still to come, and past with points
 * left unchecked.
 */
public class PatrolTasksResponseBean {
    public List<PatrolBean> current;
    public List<PatrolBean> todo;
    public List<PatrolBean> unfinished;
}
