/*
 * Builds a BodyPriceSurvey request body holding only the inherited path string.
 */
package com.galdetia.pocstar.common.bean.request;

import com.galdetia.pocstar.network.body.BodyPriceSurvey;

public class SpecFileUpRequestBean extends BodyPriceSurvey {
    public SpecFileUpRequestBean(String path) {
        this.path = path;
    }
}
