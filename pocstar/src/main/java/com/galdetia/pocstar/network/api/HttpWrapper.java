package com.galdetia.pocstar.network.api;

import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

/**
 * Sends the API requests through OkGo; params may be null. The callback hears of the answer on
 * the main thread.
 */
public class HttpWrapper {

    private HttpWrapper() {
    }

    public static <T> void post(String url, HttpParams params, JsonCallback<T> callback) {
        LogManger.print(Log.DEBUG, "LOG_TAG_HTTP", "post " + url);
        OkGo.<T>post(url).tag(url).params(params).execute(callback);
    }

    public static <T> void get(String url, HttpParams params, JsonCallback<T> callback) {
        LogManger.print(Log.DEBUG, "LOG_TAG_HTTP", "get " + url);
        OkGo.<T>get(url).tag(url).params(params).execute(callback);
    }
}
