/*
 * Static helpers that send GET, form POST, file and byte-array upload requests through the shared
 * OkHttpUtils client, which the static block sets up once with the ApiConfig timeouts. Each public
 * method creates a library builder, attaches params through setParams, tags the request and runs
 * it, either blocking or with a Callback such as RespCallback. Requests are tagged with their URL
 * (postByteArray takes a tag from the caller), so cancel with that same value aborts them.
 * getStringBuffer builds a sorted query string and stores the cmd value in ApiConfig.cmd, which
 * the callbacks read for logging.
 */
package com.talladex.interphone.videoSupport.support.http;

import com.talladex.interphone.videoSupport.support.http.upload.PostBytesFormBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.HasParamsable;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ApiClient {

    static{
        // Runs once when the class is first used, so every request made through OkHttpUtils shares
        // this client and its 15-second connect, read and write timeouts.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(ApiConfig.CONN_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(ApiConfig.READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(ApiConfig.WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                .build());
    }


    /**
     * Mutates the caller's map by putting "action" and "cmd", which overwrites any values already
     * under those keys; a null map is replaced by a fresh one so those two keys are always sent.
     * When fromPasswordGet is true the work goes to the two-argument overload, which makes the
     * same HasParamsable check.
     */
    private static void setParams(String action, String cmd, OkHttpRequestBuilder builder, Map<String, String> params, boolean fromPasswordGet) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("action", action);
        params.put("cmd", cmd);
        if (fromPasswordGet) {
            setParams(builder, params);
        } else {
            if (builder instanceof HasParamsable) {
                ((HasParamsable) builder).params(params);
            }
        }

    }

    /**
     * Params reach the request only when the builder implements HasParamsable; for any other
     * builder they are dropped without an error.
     */
    private static void setParams(OkHttpRequestBuilder builder, Map<String, String> params) {
        if (builder instanceof HasParamsable) {
            ((HasParamsable) builder).params(params);
        }
    }

    /**
     * Blocks the calling thread until the response arrives, so it must not run on the main thread;
     * the caller gets the raw Response and owns its body.
     */
    public static Response getSync(String url, Map<String, String> params) throws IOException {
        GetBuilder get = OkHttpUtils.get().url(url);
        setParams(get, params);
        // Tagging with the URL lets cancel(url) abort every pending request to that address at
        // once.
        RequestCall build = get.tag(url).build();
        return build.execute();
    }

    public static void getAsync(String url, Map<String, String> params, Callback callback) {
        GetBuilder get = OkHttpUtils.get().url(url);
        setParams(get, params);
        RequestCall build = get.tag(url).build();
        build.execute(callback);
    }

    public static void getAsync(String url, Callback callback) {
        getAsync(url, null, callback);
    }


    public static void postForm(String url, Map<String, String> params, Callback callback) {
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        setParams(builder, params);
        RequestCall build = builder.tag(url).build();
        // The per-call timeouts equal the client defaults from the static block, so this call
        // behaves the same as one without them.
        build.connTimeOut(ApiConfig.CONN_TIMEOUT).readTimeOut(ApiConfig.READ_TIMEOUT).writeTimeOut(ApiConfig.WRITE_TIMEOUT).execute(callback);
    }
    public static void getUrl(String url, Map<String, String> params, Callback callback) {
        GetBuilder builder = OkHttpUtils.get().url(url);
        // Params are attached only when non-empty, so a null or empty map gives a bare URL with no
        // query string.
        if (params != null && !params.isEmpty()) {
            if (builder instanceof HasParamsable) {
                builder.params(params);
            }
        }
        RequestCall build = builder.tag(url).build();
        build.connTimeOut(ApiConfig.CONN_TIMEOUT).readTimeOut(ApiConfig.READ_TIMEOUT).writeTimeOut(ApiConfig.WRITE_TIMEOUT).execute(callback);
    }

    /**
     * Adds action and cmd to the params and runs with the client's default timeouts.
     */
    public static void postForm(String url, String action, String cmd, Map<String, String> params, Callback callback, boolean fromPasswordGet) {
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        setParams(action, cmd, builder, params, fromPasswordGet);
        RequestCall build = builder.tag(url).build();
        build.execute(callback);
    }

    public static void postForm(String url, Callback callback) {
        postForm(url, null, callback);
    }


    public static void postFile(String url, File file, HashMap<String, String> params, Callback callback) {
        OkHttpRequestBuilder builder = OkHttpUtils.postFile().url(url).file(file);
        setParams(builder, params);
        RequestCall build = builder.tag(url).build();
        build.execute(callback);
    }

    public static void postFormFile(String url, File file, String key, String fileName, HashMap<String, String> params, Callback callback) {
        PostFormBuilder builder = OkHttpUtils.post().url(url).addFile(key, fileName, file);
        setParams(builder, params);
        RequestCall build = builder.tag(url).build();
        build.execute(callback);
    }

    public static void postByteArray(String fileUrl, String tag, HashMap<String, String> params, String fileKey, String fileName, byte[] byteArray, Callback callback ) {
        OkHttpRequestBuilder builder = new PostBytesFormBuilder()
                .addByteArray(fileKey, fileName, byteArray)
                .url(fileUrl)
                .tag(tag);
        setParams(builder, params);
        // Uses twice the usual limits (30,000 ms each with the 15,000 ms defaults) so larger byte
        // uploads have more time; the request is tagged with the caller's tag, not the URL.
        RequestCall call = builder.build().connTimeOut(ApiConfig.CONN_TIMEOUT*2).readTimeOut(ApiConfig.READ_TIMEOUT*2).writeTimeOut(ApiConfig.WRITE_TIMEOUT*2);
        call.execute(callback);
    }

    /**
     * 取消请求
     */
    public static void cancel(Object tag) {
        // Cancels both queued and running calls whose tag equals the given object.
        OkHttpUtils.getInstance().cancelTag(tag);
    }


    /**
     * 得到StringBuffer
     */
    protected static StringBuffer getStringBuffer(Map<String, String> map) {
        // Sorts entries by key with String.compareTo, which is case-sensitive with uppercase
        // first, then joins them as key=value pairs with "&" and no URL encoding. Example:
        // {cmd=login, action=get} gives "action=get&cmd=login". An empty map gives an empty
        // buffer.
        List<Map.Entry<String, String>> infoIds =
                new ArrayList<Map.Entry<String, String>>(map.entrySet());
        //排序
        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return (o1.getKey()).toString().compareTo(o2.getKey());
            }
        });

        StringBuffer buf = new StringBuffer();
        //排序后将键值key与value结合
        for (Map.Entry<String, String> id : infoIds) {
            if (id.getKey().equals("cmd")) {
                // Side effect: the cmd value becomes the global ApiConfig.cmd that both callback
                // classes use in their log lines and error envelopes.
                ApiConfig.cmd = id.getValue();
            }
            if (buf.length() == 0) {
                buf.append(id.getKey() + "=" + id.getValue());
            } else {
                buf.append("&" + id.getKey() + "=" + id.getValue());
            }
        }
        return buf;
    }

}
