/*
 * Wraps each session-server call in an OkGo request and sends it down one of two paths. The plain
 * calls build HttpParams, POST or GET to an address from HttpUrl, tag the request with this
 * instance, and run it through execute, which maps OkGo's callbacks onto the listener.
 * sendNormalMsg instead builds a POST and wraps it in an OkUpload task named by the caller's tag.
 * It then saves the task, registers a forwarding listener and starts it. The class keeps no state
 * of its own.
 */
package com.galdetia.pocapi.session;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.upload.UploadListener;
import com.galdetia.pocapi.common.config.HttpUrl;
import com.galdetia.pocapi.common.listener.MessageUpLoadListener;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.galdetia.pocapi.log.RLog;

import java.io.File;

/**
 * The session server's endpoints (ad-hoc conversations: create, list, members, rename, delete,
 * messages). The server address (host:port) comes with every call. As in MediaApi, a listener hears
 * onSuccess only for a successful response and onFailure for an error; messages are sent as OkUpload
 * tasks keyed by the caller's tag.
 */
public class SessionApi {
    /**
     * Used only as the log tag in sendNormalMsg.
     */
    private static final String TAG = "SessionApi";

    /**
     * memberIds is passed on as one string with no splitting or checking, so it must already be in
     * the form the server expects.
     */
    public void addSession(String server, long userId, String memberIds, StringHttpListener listener) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("memberIds", memberIds);
        // Tagging with this lets all plain requests of this instance be cancelled together through
        // OkGo's cancel-by-tag.
        execute(OkGo.<String>post(HttpUrl.getAddSessionUrl(server)).tag(this).params(params), listener);
    }

    /**
     * sessionId is an int here and in updateSession but a long in deleteSession and
     * deleteSessionMember; HttpParams writes both as the same digits, so the server sees no
     * difference.
     */
    public void addSessionMember(String server, long userId, int sessionId, String memberIds, StringHttpListener listener) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        params.put("memberIds", memberIds);
        execute(OkGo.<String>post(HttpUrl.getAddSessionMemberUrl(server)).tag(this).params(params), listener);
    }

    /**
     * The sessions of user uid.
     */
    public void sessionList(String server, long uid, StringHttpListener listener) {
        // HttpUrl builds the uid into the address, so this call sends no params.
        execute(OkGo.<String>get(HttpUrl.getSessionListUrl(server, uid)).tag(this), listener);
    }

    public void deleteSession(String server, long userId, long sessionId, StringHttpListener listener) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        execute(OkGo.<String>post(HttpUrl.getDeleteSessionUrl(server)).tag(this).params(params), listener);
    }

    public void deleteSessionMember(String server, long userId, long sessionId, String memberIds, StringHttpListener listener) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        params.put("memberIds", memberIds);
        execute(OkGo.<String>post(HttpUrl.getDeleteSessionMemberUrl(server)).tag(this).params(params), listener);
    }

    public void updateSession(String server, long userId, int sessionId, String name, StringHttpListener listener) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        params.put("name", name);
        execute(OkGo.<String>post(HttpUrl.getUpdateSessionUrl(server)).tag(this).params(params), listener);
    }

    /**
     * One page (from 1) of the messages of a session, newest first.
     */
    public void sessionMsgList(String server, long uid, int sessionId, int page, int pageSize, StringHttpListener listener) {
        // The key is "userId" even though the argument is named uid, and the page number is sent
        // as "pageNum".
        HttpParams params = new HttpParams();
        params.put("userId", uid);
        params.put("sessionId", sessionId);
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        execute(OkGo.<String>get(HttpUrl.getSessionMsgListUrl(server)).tag(this).params(params), listener);
    }

    /**
     * Sends a session message: text and location (noAttach) to the text endpoint, the others with
     * their file to the file endpoint. content is the text, description, voice length or location
     * JSON.
     */
    public <T> void sendNormalMsg(boolean noAttach, String server, String tag, long userId, String userName, int sessionId,
                                  int msgType, String content, String filePath, final MessageUpLoadListener<T> msgUploadListener) {
        // Both endpoints get all five values under the same keys; only the file part and the
        // address differ.
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("userName", userName);
        params.put("sessionId", sessionId);
        params.put("msgType", msgType);
        params.put("msg", content);
        PostRequest<String> postRequest;
        // When noAttach is true, filePath is never read, so it may be null; when it is false,
        // filePath must not be null, since new File(null) throws a NullPointerException.
        if (noAttach) {
            postRequest = OkGo.<String>post(HttpUrl.getSendSessionMsgTxtUrl(server)).tag(tag).params(params);
        } else {
            params.put("file", new File(filePath));
            postRequest = OkGo.<String>post(HttpUrl.getSendSessionMsgFileUrl(server)).tag(tag).params(params);
        }
        // StringConvert turns the answer body into the String that onFinish receives.
        postRequest.converter(new StringConvert());
        RLog.dTag(TAG, "send_url:" + postRequest.getUrl(), "params:" + params);
        // The same tag names the OkGo request, the upload task and the listener, so the task and
        // its listener can be found again by that tag; save() stores the task record before
        // start() begins the upload.
        OkUpload.request(tag, postRequest)
                .save()
                .register(new UploadListener<String>(tag) {
                    @Override
                    public void onStart(Progress progress) {
                        // Each callback is forwarded only when a listener was given, so passing
                        // null runs the upload with no feedback.
                        if (msgUploadListener != null) {
                            msgUploadListener.onStart(progress);
                        }
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        if (msgUploadListener != null) {
                            msgUploadListener.onProgress(progress);
                        }
                    }

                    @Override
                    public void onError(Progress progress) {
                        if (msgUploadListener != null) {
                            msgUploadListener.onError(progress);
                        }
                    }

                    @Override
                    public void onFinish(String s, Progress progress) {
                        if (msgUploadListener != null) {
                            msgUploadListener.onFinish(s, progress);
                        }
                    }

                    @Override
                    public void onRemove(Progress progress) {
                        if (msgUploadListener != null) {
                            msgUploadListener.onRemove(progress);
                        }
                    }
                })
                .start();
    }

    /**
     * Shared by all plain calls; each call gets a fresh StringCallback bound to its own listener.
     */
    private void execute(Request<String, ?> request, final StringHttpListener listener) {
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A response that reaches onSuccess but does not report success is dropped, and
                // the listener hears neither callback for it.
                if (response.isSuccessful() && listener != null) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The base class's handling runs first, then the listener hears the failure; a
                // null listener just skips that second step.
                super.onError(response);
                if (listener != null) {
                    listener.onFailure(response);
                }
            }
        });
    }
}
