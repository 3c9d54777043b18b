package com.galdetia.pocstar.network.api;

import android.text.TextUtils;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.network.callback.FileCallback;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

/**
 * 多媒体消息接口 (media server)
 */
public class MediaApi {

    /**
     * Prefix of every request URL. It is rewritten on each instance(...) call, so every holder of
     * the shared instance follows the most recent address.
     */
    private String baseUrl;
    private volatile static MediaApi instance;

    private MediaApi() {
    }

    /**
     * An empty or null address is only logged, not refused: the base URL is still built from it
     * and returned.
     */
    public static MediaApi instance(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) LogManger.print(Log.ERROR, "LOG_TAG_HTTP", "error!!!  baseUrl mast be not null !");
        if (instance == null) instance = new MediaApi();
        instance.baseUrl = "http://" + baseUrl;
        LogManger.print(Log.VERBOSE, "LOG_TAG_HTTP", "MediaApi baseUrl:" + baseUrl);
        return instance;
    }

    /**
     * 未拉取的离线消息 of the member user; the callback gets the server's JSON.
     */
    public void queryUnfetch(String user, StringCallback callback) {
        String url = baseUrl + "/slmedia/api/v1/media/query/unfetch";
        OkGo.<String>get(url).tag(url).params("user", user).execute(callback);
    }

    /**
     * 发送消息 to the group to (toName its name); a dispatcher message (report) goes to the
     * dispatcher instead and names no receiver. file is the attachment's path, or empty.
     */
    public <T> void sendMsg(boolean report, long from, String fromName, long to, String toName, int msgType,
                            String msg, String msgDescriptor, String file, JsonCallback<T> callback) {
        HttpParams params = new HttpParams();
        params.put("from", from);
        params.put("from_name", fromName);
        // A report goes to the dispatcher endpoint, so it carries no receiver or source fields.
        // Otherwise the group is sent as both receiver and source (source_flag 1), and a null name
        // is sent as an empty string.
        if (!report) {
            params.put("to", to);
            params.put("to_name", toName == null ? "" : toName);
            params.put("source", to);
            params.put("source_flag", 1);
            params.put("source_name", toName == null ? "" : toName);
        }
        params.put("msg", msg == null ? "" : msg);
        params.put("msg_type", msgType);
        params.put("msg_descriptor", msgDescriptor == null ? "" : msgDescriptor);
        // Without an attachment, file is sent as an empty text field. With one, a File value is
        // put, which OkGo adds to the request as an upload part.
        if (TextUtils.isEmpty(file)) {
            params.put("file", "");
        } else {
            params.put("file", new File(file));
        }
        // The report flag picks the endpoint: send/report for the dispatcher, send otherwise.
        HttpWrapper.post(baseUrl + (report ? "/slmedia/api/v1/media/send/report" : "/slmedia/api/v1/media/send"), params, callback);
    }

    /**
     * 下载多媒体文件 (params from MediaRequestFactory.downloadFile).
     */
    public void downloadMediaFile(HttpParams params, FileCallback callback) {
        // The download tag is the URL, the same pattern the other plain OkGo calls here use.
        String url = baseUrl + "/slmedia/api/v1/media/download";
        OkGo.<File>get(url).tag(url).params(params).execute(callback);
    }
}
