/*
 * Builds a BodyPriceSurvey request body holding a user id and an ids string passed through
 * unchanged.
 */
package com.galdetia.pocstar.common.bean.request;

import com.galdetia.pocstar.network.body.BodyPriceSurvey;

public class PatrolRemoveRequestBean extends BodyPriceSurvey {
    public PatrolRemoveRequestBean(long userId, String ids) {
        this.userId = userId;
        this.ids = ids;
    }
}
