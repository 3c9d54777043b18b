/*
 * A plain field holder for one patrol point's detail. Ids and user numbers are ints, while
 * coordinates and times stay as server text.
 */
package com.galdetia.pocstar.common.bean.response;

/**
 * 巡查点详情 (/app/patrol/detail).
 */
public class PatrolDetailResponseBean {
    public int id;
    public String patrolTime;
    public int patrolUser;
    public String patrolUserName;
    public int collectionId;
    public String collectionName;
    public String collectUser;
    public String collectUserName;
    /**
     * Coordinates are strings, so they must be parsed before use on a map.
     */
    public String patrolLon;
    public String patrolLat;
    public String patrolAddress;
    public String remark;
    public String createTime;
    public String updateTime;
}
