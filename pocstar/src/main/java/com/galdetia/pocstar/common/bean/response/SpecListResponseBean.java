/*
 * Models a paged result as an integer total plus a list of Item rows; each Item repeats every
 * field of SpecDetailResponseBean and adds three more.
 */
package com.galdetia.pocstar.common.bean.response;

import java.util.List;

public class SpecListResponseBean {

    public int total;
    public List<Item> list;

    public static class Item {
        public int id;
        public String productType;
        public String productName;
        public String productPrice;
        public int collectionId;
        public String collectUser;
        public String reportTime;
        public String reportLon;
        public String reportLat;
        public int isActive;
        public String createUser;
        public String createTime;
        public String updateUser;
        public String updateTime;
        public String imageUrl;
        public String provinceCode;
        public String cityCode;
        public String areaCode;
        public String productTypeName;
        public int examine;
        public String reportAddress;
        /**
         * isCheck defaults to false and has no counterpart in SpecDetailResponseBean.
         */
        public boolean isCheck;

        /**
         * collectionName and regionName are the other two extra fields, carried as strings beside
         * the collectionId and region codes.
         */
        public String collectionName;
        public String regionName;
    }

}
