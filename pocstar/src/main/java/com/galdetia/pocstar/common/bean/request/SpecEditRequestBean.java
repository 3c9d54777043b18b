/*
 * Fills a BodyPriceSurvey request body from ten arguments copied unchanged into same-named
 * inherited fields; it takes the same values as SpecAddRequestBean plus a leading string id.
 */
package com.galdetia.pocstar.common.bean.request;

import com.galdetia.pocstar.network.body.BodyPriceSurvey;

public class SpecEditRequestBean extends BodyPriceSurvey {

    public SpecEditRequestBean(String id, String productType, String productName,
                               String productPrice, int collectionId,
                               long collectUser, String reportTime,
                               String reportLon, String reportLat,
                               String imageUrl) {
        // id is the one field that SpecAddRequestBean leaves unset, so it is the only difference
        // between the two bodies when both are built from the same other values.
        this.id = id;
        this.productType = productType;
        this.productName = productName;
        this.productPrice = productPrice;
        this.collectionId = collectionId;
        this.collectUser = collectUser;
        this.reportTime = reportTime;
        this.reportLon = reportLon;
        this.reportLat = reportLat;
        this.imageUrl = imageUrl;
    }
}
