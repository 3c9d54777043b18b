/*
 * Keeps a persisted over-boundary flag and fetches the status of one electronic fence over HTTP.
 * Requests are tagged with this instance, so cancelTag can abort whatever this object still has in
 * flight.
 */
package com.galdetia.pocapi.alarm;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.config.HttpUrl;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.galdetia.pocapi.common.utils.SPUtils;

public class EleFenceApi {

    private static final String TAG = SOSApi.class.getSimpleName();

    /**
     * Reads the value saved by setOverStep under the key isOverStep; it is false until that key
     * has been written.
     */
    public boolean isOverStep() {
        return (Boolean) SPUtils.get("isOverStep", false);
    }

    public void setOverStep(boolean overStep) {
        SPUtils.put("isOverStep", overStep);
    }

    public void getElectronicFenceStatus(String fenceId, String uid, final StringHttpListener httpListener) {
        // The fence id is appended after a slash, so a base of B and a fenceId of 7 give the URL
        // B/7.
        String url = HttpUrl.getEleFenceState(uid) + "/" + fenceId;
        GetRequest<String> requestRoot = OkGo.<String>get(url).tag(this);
        requestRoot.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A response that is not successful reaches no callback here, so the listener
                // hears nothing in that case.
                if (response.isSuccessful()) {
                    if (httpListener != null) {
                        httpListener.onSuccess(response);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (httpListener != null) {
                    httpListener.onFailure(response);
                }
            }
        });
    }

    public void cancelTag() {
        OkGo.cancelTag(PocApi.getokHttpClient(), this);
    }
}
