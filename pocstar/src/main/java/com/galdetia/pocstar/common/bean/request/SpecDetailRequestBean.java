/*
 * Builds a BodyPriceSurvey request body holding only the inherited string id.
 */
package com.galdetia.pocstar.common.bean.request;

import com.galdetia.pocstar.network.body.BodyPriceSurvey;

public class SpecDetailRequestBean extends BodyPriceSurvey {
    public SpecDetailRequestBean(String id) {
        this.id = id;
    }
}
