package com.baidu.mapapi.map.offline;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's offline package record (not served here).
 */
public class MKOLUpdateElement {
    public int cityID;
    public String cityName;
    public int ratio;
    public int level;
    public LatLng geoPt;
}
