/*
 * Builds a request body that sets only the inherited userId field of BodyPriceSurvey.
 */
package com.galdetia.pocstar.common.bean.request;

import com.galdetia.pocstar.network.body.BodyPriceSurvey;

public class CollUserListRequestBean extends BodyPriceSurvey {
    public CollUserListRequestBean(long userId) {
        this.userId = userId;
    }
}
