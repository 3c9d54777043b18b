package com.galdetia.pocstar.common.bean.entity;

/**
 * 地图配置: map_type (地图), provider (定位提供者) and coor (坐标系, e.g. bd09ll, wgs84).
 */
public class MapConfigEntity {
    public String map_type;
    public String provider;
    public String coor;

    public MapConfigEntity(String mapType, String provider, String coor) {
        this.map_type = mapType;
        this.provider = provider;
        this.coor = coor;
    }

    @Override
    public String toString() {
        return "MapConfigEntity{map_type=" + map_type + ", provider=" + provider + ", coor=" + coor + "}";
    }
}
