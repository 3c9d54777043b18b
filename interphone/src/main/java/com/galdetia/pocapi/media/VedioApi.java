/*
 * Sends the video-call (RTC) requests to the server: starting a call, fetching a call token, and
 * paging through missed one-to-one calls and missed meetings. Each method builds HttpParams, sends
 * one OkGo request tagged with this instance, and passes a successful response or an error to the
 * caller's StringHttpListener. Because every request carries the same tag, cancelTag can cancel
 * all of this object's in-flight calls at once. The shorter overloads only fill in a default and
 * delegate to the full method.
 */
package com.galdetia.pocapi.media;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.config.HttpUrl;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.galdetia.pocapi.common.utils.StringUtils;

public class VedioApi {

    /**
     * @param requestBaseUrl
     * @param fromUid
     * @param toUids
     * @param type
     * @param recordId
     */
    public void rtcSend(String requestBaseUrl, String fromUid, String toUids, String type, String recordId, final StringHttpListener stringHttpListener) {
        // Defaults the resolution to "480" and delegates to the full overload.
        rtcSend(requestBaseUrl, fromUid, toUids, type, recordId, "480", stringHttpListener);
    }

    /**
     * @param requestBaseUrl
     * @param fromUid
     * @param toUids
     * @param type
     * @param recordId
     */
    public void rtcSend(String requestBaseUrl, String fromUid, String toUids, String type, String recordId, String resolution, final StringHttpListener stringHttpListener) {
        // Posts the call request as form parameters to the RTC send endpoint built from the base
        // URL.
        String url = HttpUrl.getRTCSend(requestBaseUrl);
        HttpParams params = new HttpParams();
        params.put("fromUid", fromUid);
        // toUids and recordId are left out entirely when null or empty, so the server sees no key
        // rather than a blank value.
        if (!TextUtils.isEmpty(toUids)) {
            params.put("toUids", toUids);
        }
        if (!TextUtils.isEmpty(recordId)) {
            params.put("recordId", recordId);
        }
        params.put("type", type);
        // resolution is always sent, even if the caller passes null or empty.
        params.put("resolution", resolution);
        OkGo.<String>post(url)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a successful response reaches the listener; any other result in
                        // onSuccess is ignored.
                        if (response.isSuccessful()) {
                            if (stringHttpListener != null) {
                                stringHttpListener.onSuccess(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Parent handler first, then onFailure when a listener was given.
                        super.onError(response);
                        if (stringHttpListener != null) {
                            stringHttpListener.onFailure(response);
                        }
                    }
                });
    }

    /**
     * 分页查询某个用户的漏接点对点视频通话
     *
     * @param page
     * @param limit
     * @param uid
     * @param stringHttpListener
     */
    public void recordMissPd(String requestBaseUrl, int page, int limit, String uid, final StringHttpListener stringHttpListener) {
        // Delegates with no fromName filter.
        recordMissPd(requestBaseUrl, page, limit, uid, null, stringHttpListener);
    }


    /**
     * 分页查询某个用户的漏接点对点视频通话
     *
     * @param page
     * @param limit
     * @param uid
     * @param stringHttpListener
     */
    public void recordMissPd(String requestBaseUrl, int page, int limit, String uid, String fromName, final StringHttpListener stringHttpListener) {
        String url = HttpUrl.getRtcRecordMissedPd(requestBaseUrl);
        HttpParams params = new HttpParams();
        // Page number and size are sent as strings; for example page 2 and limit 20 become pageNum
        // "2" and pageSize "20".
        params.put("pageNum", "" + page);
        params.put("pageSize", "" + limit);
        params.put("uid", uid);
        // fromName goes through StringUtils.nullIfEmpty before being added to the query.
        params.put("fromName", StringUtils.nullIfEmpty(fromName));
        OkGo.<String>get(url)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            if (stringHttpListener != null) {
                                stringHttpListener.onSuccess(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (stringHttpListener != null) {
                            stringHttpListener.onFailure(response);
                        }
                    }
                });
    }

    /**
     * @param uid
     * @param time
     * @param stringHttpListener
     */
    public void recordToken(String requestBaseUrl, long uid, long time, String ukey, final StringHttpListener stringHttpListener) {
        String url = HttpUrl.getRTCToken(requestBaseUrl);
        HttpParams params = new HttpParams();
        // uid and time are turned into decimal strings before posting; ukey is sent as given.
        params.put("uid", "" + uid);
        params.put("time", "" + time);
        params.put("ukey", ukey);
        OkGo.<String>post(url)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            if (stringHttpListener != null) {
                                stringHttpListener.onSuccess(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (stringHttpListener != null) {
                            stringHttpListener.onFailure(response);
                        }
                    }
                });
    }

    /**
     * 分页查询某个用户的漏接会议
     *
     * @param page
     * @param limit
     * @param uid
     * @param stringHttpListener
     */
    public void recordMissMeet(String requestBaseUrl, int page, int limit, String uid, final StringHttpListener stringHttpListener) {
        String url = HttpUrl.getRtcRecordMissedMetting(requestBaseUrl);
        HttpParams params = new HttpParams();
        // Same paging parameters as recordMissPd, but with no fromName filter and against the
        // missed-meeting endpoint.
        params.put("pageNum", "" + page);
        params.put("pageSize", "" + limit);
        params.put("uid", uid);
        OkGo.<String>get(url)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            if (stringHttpListener != null) {
                                stringHttpListener.onSuccess(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (stringHttpListener != null) {
                            stringHttpListener.onFailure(response);
                        }
                    }
                });
    }

    /**
     * Cancels calls on the client from PocApi.getokHttpClient() whose tag is this instance; every
     * request in this class is tagged with this, so all four kinds are covered.
     */
    public void cancelTag() {
        OkGo.cancelTag(PocApi.getokHttpClient(), this);
    }


}
