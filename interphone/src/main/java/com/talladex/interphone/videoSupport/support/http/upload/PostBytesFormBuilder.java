/*
 * Builds a multipart/form-data POST for okhttputils from text params and in-memory byte arrays.
 * addByteArray records each file part in two parallel lists. build() adds the params first, then
 * the byte parts in the order they were added, and wraps the finished body in a RequestCall that
 * posts it.
 */
package com.talladex.interphone.videoSupport.support.http.upload;

import com.zhy.http.okhttp.builder.HasParamsable;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.request.OkHttpRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A multipart POST of byte arrays (each under its form key and file name) with the params as the
 * other parts, for okhttputils.
 */
public class PostBytesFormBuilder extends OkHttpRequestBuilder<PostBytesFormBuilder> implements HasParamsable {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * names.get(i) holds {form key, file name} for contents.get(i). addByteArray is the only
     * writer, so the two lists always have the same length.
     */
    private final List<String[]> names = new ArrayList<>();
    private final List<byte[]> contents = new ArrayList<>();

    public PostBytesFormBuilder addByteArray(String key, String fileName, byte[] bytes) {
        names.add(new String[]{key, fileName});
        contents.add(bytes);
        return this;
    }

    @Override
    public RequestCall build() {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // params stays null when neither params() nor addParams() was called, and then only byte
        // parts are sent.
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        for (int i = 0; i < contents.size(); i++) {
            // Every byte part is sent as application/octet-stream, whatever its file name.
            multipart.addFormDataPart(names.get(i)[0], names.get(i)[1], RequestBody.create(contents.get(i), OCTET_STREAM));
        }
        // The body is fixed here, so parts or params added after build() do not change this
        // RequestCall.
        final RequestBody body = multipart.build();
        return new RequestCall(new OkHttpRequest(url, tag, params, headers, id) {
            @Override
            protected Request buildRequest(Request.Builder builder) {
                return builder.post(body).build();
            }
        });
    }

    @Override
    public PostBytesFormBuilder params(Map<String, String> params) {
        // Replaces the whole map, so entries from earlier addParams calls are dropped.
        this.params = params;
        return this;
    }

    @Override
    public PostBytesFormBuilder addParams(String key, String val) {
        // A LinkedHashMap keeps form fields in the order they were added. Adding a duplicate key
        // replaces its value but keeps its first position.
        if (this.params == null) params = new LinkedHashMap<>();
        params.put(key, val);
        return this;
    }
}
