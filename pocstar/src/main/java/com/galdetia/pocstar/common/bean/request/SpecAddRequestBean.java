/*
 * Fills a BodyPriceSurvey request body from nine arguments, each copied unchanged into the
 * inherited field of the same name; the id field is not set.
 */
package com.galdetia.pocstar.common.bean.request;

import com.galdetia.pocstar.network.body.BodyPriceSurvey;

public class SpecAddRequestBean extends BodyPriceSurvey {

    public SpecAddRequestBean(String productType, String productName,
                              String productPrice, int collectionId, long collectUser,
                              String reportTime, String reportLon, String reportLat,
                              String imageUrl) {
        this.productType = productType;
        this.productName = productName;
        // The price stays a string, so no numeric parsing or rounding happens here.
        this.productPrice = productPrice;
        this.collectionId = collectionId;
        this.collectUser = collectUser;
        // reportTime, reportLon and reportLat are likewise stored as the caller's strings without
        // any format checks.
        this.reportTime = reportTime;
        this.reportLon = reportLon;
        this.reportLat = reportLat;
        this.imageUrl = imageUrl;
    }
}
