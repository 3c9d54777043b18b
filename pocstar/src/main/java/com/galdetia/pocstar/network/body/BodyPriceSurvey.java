package com.galdetia.pocstar.network.body;

public class BodyPriceSurvey {


    /**
     * 用户id
     */
    public long userId;
    /**
     * 调研员id
     */
    public long collectUser;
    /**
     * 巡查员id
     */
    public long patrolUser;

    /**
     * id
     */
    public String id;

    /**
     * 报告 - 经度
     */
    public String reportLon;
    /**
     * 巡检 - 经度
     */
    public String patrolLon;

    /**
     * 报告 - 纬度
     */
    public String reportLat;
    /**
     * 巡检 - 纬度
     */
    public String patrolLat;
    /**
     * 分页
     */
    public int pageNum;

    /**
     * 分页大小
     */
    public int pageSize;

    /**
     * ids
     */
    public String ids;

    /**
     * 调研id
     */
    public int collectionId;

    /**
     * 产品名称
     */
    public String productName;

    /**
     * 类型
     */
    public int type;

    /**
     * 产品类型
     */
    public String productType;
    /**
     * 产品价格
     */
    public String productPrice;
    /**
     * 上报时间
     */
    public String reportTime;
    /**
     * 图像地址
     */
    public String imageUrl;

    /**
     * 巡查时间
     */
    public String patrolTime;

    /**
     * 备注
     */
    public String remark;

    /**
     * 图像 path
     */
    public String path;
}
