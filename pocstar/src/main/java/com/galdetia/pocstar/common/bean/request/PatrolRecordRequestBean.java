/*
 * Builds a paged BodyPriceSurvey request body holding a user id, page number and page size, each
 * copied without range checks.
 */
package com.galdetia.pocstar.common.bean.request;

import com.galdetia.pocstar.network.body.BodyPriceSurvey;

public class PatrolRecordRequestBean extends BodyPriceSurvey {

    public PatrolRecordRequestBean(long userId, int pageNum, int pageSize) {
        this.userId = userId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

}
