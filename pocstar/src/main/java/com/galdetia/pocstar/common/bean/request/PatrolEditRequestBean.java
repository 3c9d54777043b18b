/*
 * Fills a BodyPriceSurvey request body from eight arguments copied unchanged into same-named
 * inherited fields, including the string id that PatrolAddRequestBean leaves unset.
 */
package com.galdetia.pocstar.common.bean.request;

import com.galdetia.pocstar.network.body.BodyPriceSurvey;

public class PatrolEditRequestBean extends BodyPriceSurvey {

    public PatrolEditRequestBean(String id, int collectionId,
                                 long collectUser, int patrolUser,
                                 String patrolTime, String patrolLon, String patrolLat,
                                 String remark) {
        this.id = id;
        this.collectionId = collectionId;
        this.collectUser = collectUser;
        // patrolUser is taken as an int here, while PatrolAddRequestBean passes a long, so values
        // outside the int range cannot be sent through this constructor.
        this.patrolUser = patrolUser;
        this.patrolTime = patrolTime;
        this.patrolLon = patrolLon;
        this.patrolLat = patrolLat;
        this.remark = remark;
    }
}
