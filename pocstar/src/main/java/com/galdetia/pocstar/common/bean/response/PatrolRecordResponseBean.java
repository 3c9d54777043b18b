/*
 * Models a patrol record result as an integer total alongside a list of Item rows, each row a set
 * of public mutable fields.
 */
package com.galdetia.pocstar.common.bean.response;

import java.util.List;

public class PatrolRecordResponseBean {

    public int total;
    public List<Item> list;

    /**
     * Most values in a row are strings, including times, coordinates and collectUser, while the
     * ids and isActive are ints.
     */
    public static class Item {
        public int id;
        public String patrolTime;
        public int patrolUser;
        public int collectionId;
        public String collectionName;
        public String collectUser;
        public String patrolLon;
        public String patrolLat;
        public String patrolAddress;
        public int isActive;
        public String createUser;
        public String createTime;
        public String updateUser;
        public String updateTime;
        public String remark;
        /**
         * isCheck is the only boolean here and defaults to false when not set.
         */
        public boolean isCheck;
        public String patrolUserName;
        public String collectUserName;
    }

}
