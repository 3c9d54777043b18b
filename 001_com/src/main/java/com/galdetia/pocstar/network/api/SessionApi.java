package com.galdetia.pocstar.network.api;

import android.text.TextUtils;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.lzy.okgo.model.HttpParams;

/**
 * 会话接口 (session server)
 */
public class SessionApi {

    private String baseUrl;
    private volatile static SessionApi instance;

    private SessionApi() {
    }

    public static SessionApi instance(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) LogManger.print(Log.ERROR, "LOG_TAG_HTTP", "error!!!  baseUrl mast be not null !");
        if (instance == null) instance = new SessionApi();
        instance.baseUrl = "http://" + baseUrl;
        LogManger.print(Log.VERBOSE, "LOG_TAG_HTTP", "SessionApi baseUrl:" + baseUrl);
        return instance;
    }

    /**
     * 创建会话: creator and the member uids (comma separated).
     */
    public <T> void sessionAdd(String creator, String members, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("creator", creator);
        params.put("members", members);
        HttpWrapper.post(baseUrl + "/media/session/add", params, callback);
    }

    /**
     * 会话列表 of the member uid.
     */
    public <T> void sessionList(String uid, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        HttpWrapper.post(baseUrl + "/media/session/list", params, callback);
    }

    public <T> void sessionMemberAdd(String sessionId, String members, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("sessionId", sessionId);
        params.put("members", members);
        HttpWrapper.post(baseUrl + "/media/session/member/add", params, callback);
    }

    public <T> void sessionMemberDel(String sessionId, String members, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("sessionId", sessionId);
        params.put("members", members);
        HttpWrapper.post(baseUrl + "/media/session/member/delete", params, callback);
    }
}
