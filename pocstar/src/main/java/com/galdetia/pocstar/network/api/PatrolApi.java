package com.galdetia.pocstar.network.api;

import android.text.TextUtils;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.lzy.okgo.model.HttpParams;

/**
 * 巡更接口 (newpatrol server)
 */
public class PatrolApi {

    private String baseUrl;
    private volatile static PatrolApi instance;

    private PatrolApi() {
    }

    public static PatrolApi instance(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) LogManger.print(Log.ERROR, "LOG_TAG_HTTP", "error!!!  baseUrl mast be not null !");
        if (instance == null) instance = new PatrolApi();
        instance.baseUrl = "http://" + baseUrl;
        LogManger.print(Log.VERBOSE, "LOG_TAG_HTTP", "PatrolApi baseUrl:" + baseUrl);
        return instance;
    }

    /**
     * 巡更打卡: the member scanned the NFC point nfcCode; jobId names the task when the point
     * belongs to several (empty otherwise).
     */
    public <T> void clockIn(String uid, String jobId, String nfcCode, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("jobId", jobId == null ? "" : jobId);
        params.put("nfcCode", nfcCode);
        HttpWrapper.post(baseUrl + "/patrol/clockIn", params, callback);
    }

    /**
     * The member's patrol tasks (PatrolActivity): the one running now, those still to come and
     * those whose time passed with points left unchecked.
     */
    public <T> void tasks(String uid, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        HttpWrapper.post(baseUrl + "/patrol/tasks", params, callback);
    }

    /**
     * One task's check points with whether and when each was clocked in (PatrolDetailsActivity).
     */
    public <T> void taskDetail(String uid, String jobId, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("jobId", jobId);
        HttpWrapper.post(baseUrl + "/patrol/taskDetail", params, callback);
    }
}
