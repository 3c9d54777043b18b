/*
 * Asks the server for its gateway service list over HTTP through OkGo and hands the response to a
 * caller-supplied listener. getIpDispatch builds the URL with HttpUrl, sends id as the name query
 * parameter, and reports back asynchronously through OkGo's callback.
 */
package com.galdetia.pocapi.common;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.galdetia.pocapi.common.config.HttpUrl;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.galdetia.pocapi.log.RLog;

public class CommonApi {

    private static final String TAG = "CommonApi";

    /**
     * 获取网关信息地址
     */
    public void getIpDispatch(final String id, String userName, final StringHttpListener httpListener) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("name", id);
        // Tagging with this instance lets OkGo cancel the request by that tag. userName becomes
        // the host part of the URL.
        GetRequest<String> request = OkGo.<String>get(HttpUrl.getIpdispatchUrl(userName)).tag(this);
        request.params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // If the response is not successful, the listener gets neither onSuccess nor
                // onFailure, so the caller hears nothing.
                if (response.isSuccessful()) {
                    RLog.d(TAG, "getIpDispatch:onSuccess", response.body());
                    // A null listener is allowed; the result is then only logged.
                    if (httpListener != null) {
                        httpListener.onSuccess(response);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                RLog.d(TAG, "getIpDispatch:onError", response.getException());
                if (httpListener != null) {
                    httpListener.onFailure(response);
                }
            }
        });

    }


    public String apiVersion() {
        return "1.1.09-SNAPSHOT";
    }

}
