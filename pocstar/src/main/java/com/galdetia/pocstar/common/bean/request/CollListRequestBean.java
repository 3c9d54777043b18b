/*
 * Builds a request body that sets only the inherited userId field of BodyPriceSurvey.
 */
package com.galdetia.pocstar.common.bean.request;

import com.galdetia.pocstar.network.body.BodyPriceSurvey;

public class CollListRequestBean extends BodyPriceSurvey {

    public CollListRequestBean(long userId) {
        this.userId = userId;
    }

}
