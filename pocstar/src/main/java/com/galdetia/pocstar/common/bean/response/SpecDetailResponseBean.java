/*
 * Holds one detail record as public fields; price, times and coordinates stay strings, while id,
 * collectionId, isActive and examine are ints.
 */
package com.galdetia.pocstar.common.bean.response;

public class SpecDetailResponseBean {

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
    /**
     * examine is an int that stays 0 when not set.
     */
    public int examine;
    public String reportAddress;

}
