/*
 * Builds a BodyPriceSurvey request body holding only the type value given.
 */
package com.galdetia.pocstar.common.bean.request;

import com.galdetia.pocstar.network.body.BodyPriceSurvey;

public class SpecDictListRequestBean extends BodyPriceSurvey {
    public SpecDictListRequestBean(int type) {
        this.type = type;
    }
}
