/*
 * Builds a paged BodyPriceSurvey request body with a user id, a product name, a page number and a
 * page size, all copied without checks.
 */
package com.galdetia.pocstar.common.bean.request;

import com.galdetia.pocstar.network.body.BodyPriceSurvey;

public class SpecListRequestBean extends BodyPriceSurvey {

    public SpecListRequestBean(long userId, String productName,
                               int pageNum, int pageSize) {
        this.userId = userId;
        this.productName = productName;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
