package com.galdetia.pocstar.network.api;

import android.text.TextUtils;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

/**
 * 位置接口 (gps server)
 */
public class LocationApi {

    private String baseUrl;
    private volatile static LocationApi instance;

    private LocationApi() {
    }

    public static LocationApi instance(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) LogManger.print(Log.ERROR, "LOG_TAG_HTTP", "error!!!  baseUrl mast be not null !");
        if (instance == null) instance = new LocationApi();
        instance.baseUrl = "http://" + baseUrl;
        LogManger.print(Log.VERBOSE, "LOG_TAG_HTTP", "LocationApi baseUrl:" + baseUrl);
        return instance;
    }

    /**
     * Last known locations of the members ids (comma separated) in the coordinate system coord;
     * the callback gets the raw JSON.
     */
    public void getMemberLocation(String ids, String coord, StringCallback callback) {
        String url = baseUrl + "/GaldetiaAPI/galdetia/gps/api/locations/LastLocation";
        OkGo.<String>get(url).tag(url).params("uids", ids).params("coord", coord == null ? "" : coord).execute(callback);
    }
}
