/*
 * Builds a BodyPriceSurvey request body holding only the inherited string id.
 */
package com.galdetia.pocstar.common.bean.request;

import com.galdetia.pocstar.network.body.BodyPriceSurvey;

public class PatrolDetailRequestBean extends BodyPriceSurvey {
    public PatrolDetailRequestBean(String id) {
        this.id = id;
    }
}
