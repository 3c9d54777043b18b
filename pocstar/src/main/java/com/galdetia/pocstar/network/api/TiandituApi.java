/*
 * Looks up the address of a longitude and latitude through Tianditu's geocoder. The instance is
 * created lazily and shared. The server and key are read from the lbs settings on every call, so a
 * changed setting takes effect on the next lookup.
 */
package com.galdetia.pocstar.network.api;

import android.text.TextUtils;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

/**
 * Tianditu's reverse geocoder (the Tianditu map page): a point to an address. The service and its
 * key come from the lbs settings (tianditu_server, tianditu_key); the answer is Tianditu's JSON
 * (TdtGeoCoderBean).
 */
public class TiandituApi {
    private static final String DEFAULT_SERVER = "api.tianditu.gov.cn";
    private volatile static TiandituApi instance;

    private TiandituApi() {
    }

    /**
     * Double-checked locking. The field is volatile, so a second thread cannot see a half-built
     * instance.
     */
    public static TiandituApi instance() {
        if (instance == null) {
            synchronized (TiandituApi.class) {
                if (instance == null) {
                    instance = new TiandituApi();
                }
            }
        }
        return instance;
    }

    public void getLocationGeoCoder(double lon, double lat, StringCallback callback) {
        String server = RWWrapper.getConfigString("lbs", "tianditu_server", false, true);
        String key = RWWrapper.getConfigString("lbs", "tianditu_key", false, true);
        // The query is the JSON-like text the geocoder takes. For example, lon 116.4 and lat 39.9
        // give {'lon':116.4,'lat':39.9,'ver':1}.
        String postStr = "{'lon':" + lon + ",'lat':" + lat + ",'ver':1}";
        // An empty or missing tianditu_server setting falls back to the public host.
        String url = "http://" + (TextUtils.isEmpty(server) ? DEFAULT_SERVER : server) + "/geocoder";
        LogManger.print(Log.VERBOSE, "LOG_TAG_HTTP", "tianditu geocoder " + url + " " + postStr);
        OkGo.<String>get(url)
                .params("postStr", postStr)
                .params("type", "geocode")
                .params("tk", key == null ? "" : key)
                .execute(callback);
    }
}
