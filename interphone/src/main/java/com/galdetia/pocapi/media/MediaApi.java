/*
 * Wraps the media and messaging HTTP calls of the interphone client on top of OkGo and OkUpload.
 * Read receipts, the unread-message list and file downloads run as one-shot OkGo requests. Their
 * results go straight to the caller's listener. Normal and dispatch messages are built as
 * multipart POST requests and queued as OkUpload tasks keyed by the caller's tag, so their start,
 * progress, error, finish and remove events reach the caller's MessageUpLoadListener. Each URL
 * comes from HttpUrl joined to a base URL the caller supplies, so the class keeps no server state
 * of its own.
 */
package com.galdetia.pocapi.media;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.upload.UploadListener;
import com.galdetia.pocapi.common.config.HttpUrl;
import com.galdetia.pocapi.common.listener.FileHttpListener;
import com.galdetia.pocapi.common.listener.MessageUpLoadListener;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.galdetia.pocapi.log.RLog;

import java.io.File;

public class MediaApi {

    /**
     * Log tag passed to every RLog.dTag call in this class.
     */
    private static final String TAG = "MediaApi";

    /**
     * 已阅回执
     *
     * @param baseUrl
     * @param userGid
     * @param httpListener
     */
    public void sendReceiptMsg(long userGid, String baseUrl, final StringHttpListener httpListener) {
        String requestUrl = HttpUrl.getMediaReceiptUrl(baseUrl);
        // Tagged with this instance, so the request can be cancelled by the object that issued it
        // rather than by a caller-chosen tag.
        OkGo.<String>get(requestUrl)
                .tag(this)
                .params("user", userGid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // When the response is not successful, neither listener method is called,
                        // so the caller hears nothing from this branch.
                        if (response.isSuccessful()) {
                            if (httpListener != null) {
                                httpListener.onSuccess(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The parent handler runs first, then the caller is told through
                        // onFailure; a null listener silently drops the failure.
                        super.onError(response);
                        if (httpListener != null) {
                            httpListener.onFailure(response);
                        }

                    }
                });
    }

    /**
     * 普通消息
     *
     * @param noAttach
     * @param requestBaseUrl
     * @param tag
     * @param fromId
     * @param fromName
     * @param to
     * @param toName
     * @param msg
     * @param msgType
     * @param msgDescriptor
     * @param url
     * @param msgUploadListener
     * @param <T>
     */
    public <T> void sendNormalMsg(boolean noAttach, String requestBaseUrl, String tag, long fromId, String fromName, long to, String toName, String msg, int msgType, String msgDescriptor, String url, final MessageUpLoadListener<T> msgUploadListener) {
        // Locks on this instance so that two threads sending through the same object build and
        // enqueue their upload tasks one after the other, not interleaved.
        synchronized (this) {
            String SEND_URL = HttpUrl.getSendNormalMsgUrl(requestBaseUrl);
            HttpParams params = new HttpParams();
            params.put("from", fromId);
            params.put("from_name", fromName);
            params.put("to", to);
            params.put("to_name", toName);
            // The source fields repeat the recipient: source takes the same id as to, source_name
            // the same name as to_name, with source_flag fixed at 1.
            params.put("source", to);
            params.put("source_flag", 1);
            params.put("source_name", toName);
            params.put("msg", msg);
            params.put("msg_type", msgType);
            params.put("msg_descriptor", msgDescriptor);

            PostRequest postRequest;

            // Text-only messages still send a file field, but as an empty string, so the form
            // always carries the same set of keys.
            if (noAttach) {
                params.put("file", "");
                postRequest = OkGo.<String>post(SEND_URL)
                        .tag(tag)
                        .params(params)
                        .converter(new StringConvert());

            } else {
                // The url argument is a local file path here, not a network address; the File is
                // attached as the multipart file part.
                params.put("file", new File(url));
                postRequest = OkGo.<String>post(SEND_URL)
                        .tag(tag)
                        .params(params)
                        .converter(new AbsCallback<String>() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                RLog.dTag(TAG, "成功:" + response.getRawResponse().toString());
                            }

                            @Override
                            public String convertResponse(okhttp3.Response response) throws Throwable {
                                return response.body() != null ? response.body().string() : "";
                            }
                        });
            }
            // Reads the params back from the built request so the log shows exactly what will be
            // posted.
            HttpParams httpParams = postRequest.getParams();
            RLog.dTag(TAG, "send_url:" + postRequest.getUrl(), "params:" + httpParams.toString());

            // The caller's tag is the OkUpload task key and also keys the registered listener;
            // priority 100 orders this task among queued uploads, and save() records the task
            // before start() begins it.
            OkUpload.request(tag, postRequest)
                    .priority(100)
                    .save()
                    .register(new UploadListener<String>(tag) {
                        // Each callback forwards the OkUpload event to the caller's listener
                        // unchanged and does nothing when that listener is null.
                        @Override
                        public void onStart(Progress progress) {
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
    }

    /**
     * 调度消息
     *
     * @param noAttach
     * @param requestBaseUrl
     * @param tag
     * @param fromId
     * @param fromName
     * @param msg
     * @param msgType
     * @param msgDescriptor
     * @param url
     * @param msgUploadListener
     * @param <T>
     */
    public <T> void sendDispatchMsg(boolean noAttach, String requestBaseUrl, String tag, long fromId, String fromName, String msg, int msgType, String msgDescriptor, String url, final MessageUpLoadListener<T> msgUploadListener) {
        // Same per-instance lock as sendNormalMsg, so normal and dispatch sends through one object
        // never build or enqueue at the same time.
        synchronized (this) {
            String SEND_URL = HttpUrl.getSendDispatchMsgUrl(requestBaseUrl);
            // A dispatch message carries only the message body and sender; unlike sendNormalMsg,
            // it sets no to, to_name or source fields.
            HttpParams params = new HttpParams();

            params.put("msg", msg);
            params.put("msg_type", msgType);
            params.put("msg_descriptor", msgDescriptor);
            params.put("from", fromId);
            params.put("from_name", fromName);

            PostRequest postRequest;

            if (noAttach) {
                // Empty string stands in for the file part when nothing is attached, as in
                // sendNormalMsg.
                params.put("file", "");
                postRequest = OkGo.<String>post(SEND_URL)
                        .tag(tag)
                        .params(params)
                        .converter(new StringConvert());

            } else {
                // url must be a local file path; it is wrapped in a File and posted as the
                // attachment.
                params.put("file", new File(url));
                postRequest = OkGo.<String>post(SEND_URL)
                        .tag(tag)
                        .params(params)
                        .converter(new AbsCallback<String>() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                RLog.dTag(TAG, "成功:" + response.getRawResponse().toString());
                            }

                            @Override
                            public String convertResponse(okhttp3.Response response) throws Throwable {
                                // Body read as text; a missing body yields an empty string rather
                                // than null.
                                return response.body() != null ? response.body().string() : "";
                            }
                        });
            }
            HttpParams httpParams = postRequest.getParams();
            RLog.dTag(TAG, "send_url:" + postRequest.getUrl(), "params:" + httpParams.toString());

            // Queued as an OkUpload task under the caller's tag with the same priority, save and
            // listener wiring as sendNormalMsg.
            OkUpload.request(tag, postRequest)
                    .priority(100)
                    .save()
                    .register(new UploadListener<String>(tag) {
                        @Override
                        public void onStart(Progress progress) {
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

                        // Forwards the converted server reply and final progress to the caller.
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
    }

    /**
     * 多媒体文件下载
     *
     */
    public void downMediaFile(String requestBaseUrl, String tag, long userGid, String filePath, String destPath, String fileName, String fileSuffix, final FileHttpListener fileHttpListener) {
        String MEDIA_DOWN_URL = HttpUrl.getMediaDownUrl(requestBaseUrl);
        // This full query string is only logged; the request below sends the same four values
        // through HttpParams against the bare download URL.
        String RequestUrl = MEDIA_DOWN_URL + "?user=" + userGid + "&uuid=" + filePath + "&thumbnail_flag=0&token=2";
        RLog.dTag(TAG, "多媒体下载", RequestUrl);
        HttpParams params = new HttpParams();
        params.put("user", userGid);
        // filePath is sent as the uuid of the stored media, not as a local path.
        params.put("uuid", filePath);
        params.put("thumbnail_flag", 0);
        params.put("token", 2);
        OkGo.<File>get(MEDIA_DOWN_URL)
                .tag(tag)
                .params(params)
                .execute(new FileCallback(destPath, fileName + fileSuffix) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // The listener hears of success only when the HTTP response is successful;
                        // the saved File is in response.body().
                        if (response.isSuccessful()) {
                            if (fileHttpListener != null) {
                                fileHttpListener.onSuccess(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Unlike the string requests in this class, the parent onError is not
                        // called before the listener is told.
                        if (fileHttpListener != null) {
                            fileHttpListener.onFailure(response);
                        }
                    }
                });
    }

    /**
     * PTT消息下载
     *
     */
    public void downMediaFile(String requestUrl, String tag, String destPath, String fileName, String fileSuffix, final FileHttpListener fileHttpListener) {
        RLog.dTag(TAG, "ptt下载url", requestUrl);
        // requestUrl is used whole, with no base URL or query parameters added, so the caller must
        // pass the complete download address.
        OkGo.<File>get(requestUrl)
                .tag(tag)
                .execute(new FileCallback(destPath, fileName + fileSuffix) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        if (response.isSuccessful()) {
                            if (fileHttpListener != null) {
                                fileHttpListener.onSuccess(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        if (fileHttpListener != null) {
                            fileHttpListener.onFailure(response);
                        }
                    }
                });
    }

    /**
     * 获取未读消息列表
     *
     * @param requestBaseUrl
     * @param userGid
     * @param stringHttpListener
     */
    public void requestUnreadMsg(String requestBaseUrl, long userGid, final StringHttpListener stringHttpListener) {
        // Same request and callback shape as sendReceiptMsg, but against the unread-message
        // endpoint.
        String requestUrl = HttpUrl.getUnReadMsgUrl(requestBaseUrl);
        OkGo.<String>get(requestUrl)
                .tag(this)
                .params("user", userGid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A non-successful response is dropped here without reaching the listener.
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
}
