package com.galdetia.pocstar.network.api;

import android.text.TextUtils;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

/**
 * 会话接口 (session server)
 */
public class SessionApi {

    /**
     * Prefix of every request URL. It is rewritten on each instance(...) call, so all holders of
     * the shared instance follow the latest address.
     */
    private String baseUrl;
    private volatile static SessionApi instance;

    private SessionApi() {
    }

    /**
     * An empty or null address is only logged; the instance is still returned with a URL built
     * from it.
     */
    public static SessionApi instance(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) LogManger.print(Log.ERROR, "LOG_TAG_HTTP", "error!!!  baseUrl mast be not null !");
        if (instance == null) instance = new SessionApi();
        instance.baseUrl = "http://" + baseUrl;
        LogManger.print(Log.VERBOSE, "LOG_TAG_HTTP", "SessionApi baseUrl:" + baseUrl);
        return instance;
    }

    /**
     * 创建会话 of the user userId and the members memberIds (uids, comma separated).
     */
    public <T> void sessionAdd(String userId, String memberIds, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("memberIds", memberIds);
        HttpWrapper.post(baseUrl + "/media/session/add", params, callback);
    }

    /**
     * 会话列表 of the user userId.
     */
    public <T> void sessionList(String userId, JsonCallback<T> callback) {
        // The user id goes in the path rather than as a parameter, so no params are passed.
        HttpWrapper.get(baseUrl + "/media/session/list/" + userId, null, callback);
    }

    /**
     * Adds the comma separated uids in memberIds to the session sessionId, on behalf of userId.
     */
    public <T> void sessionMemberAdd(String userId, String sessionId, String memberIds, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        params.put("memberIds", memberIds);
        HttpWrapper.post(baseUrl + "/media/session/member/add", params, callback);
    }

    /**
     * Removes the comma separated uids in memberIds from the session, with the same fields as the
     * add call.
     */
    public <T> void sessionMemberDel(String userId, String sessionId, String memberIds, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        params.put("memberIds", memberIds);
        HttpWrapper.post(baseUrl + "/media/session/member/delete", params, callback);
    }

    /**
     * 会话消息 of the session, page pageNum (from 1) of pageSize messages, newest first.
     */
    public <T> void sessionMsgList(String userId, long sessionId, int pageNum, int pageSize, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // A GET, so OkGo sends these values as query parameters; for example, pageNum 2 and
        // pageSize 20 ask for messages 21 to 40.
        HttpWrapper.get(baseUrl + "/media/session/message/list", params, callback);
    }

    /**
     * 发送会话消息: the text (a location's descriptor, a voice message's length) as msg; a message
     * with a file goes to sendfile with it.
     */
    public <T> void sendMsg(String userId, String userName, long sessionId, int msgType, String msg, String filePath, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("sessionId", sessionId);
        params.put("msgType", msgType);
        params.put("msg", msg == null ? "" : msg);
        // The endpoint depends on the attachment. With no file path, the fields go to
        // message/send. With one, the file is added and the same fields go to message/sendfile
        // instead.
        if (TextUtils.isEmpty(filePath)) {
            HttpWrapper.post(baseUrl + "/media/session/message/send", params, callback);
        } else {
            params.put("file", new File(filePath));
            HttpWrapper.post(baseUrl + "/media/session/message/sendfile", params, callback);
        }
    }
}
