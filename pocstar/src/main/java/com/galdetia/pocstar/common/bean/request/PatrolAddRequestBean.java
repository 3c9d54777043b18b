/*
 * Fills a BodyPriceSurvey request body from seven constructor arguments, each copied unchanged
 * into the inherited field of the same name; the id field is not set.
 */
package com.galdetia.pocstar.common.bean.request;

import com.galdetia.pocstar.network.body.BodyPriceSurvey;

public class PatrolAddRequestBean extends BodyPriceSurvey {


    public PatrolAddRequestBean(int collectionId, long collectUser, long patrolUser,
                                String patrolTime, String patrolLon, String patrolLat,
                                String remark) {
        this.collectionId = collectionId;
        this.collectUser = collectUser;
        this.patrolUser = patrolUser;
        // Time, longitude and latitude pass through as strings with no parsing or format check.
        this.patrolTime = patrolTime;
        this.patrolLon = patrolLon;
        this.patrolLat = patrolLat;
        this.remark = remark;
    }
}
