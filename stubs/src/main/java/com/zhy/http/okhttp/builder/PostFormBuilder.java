// Stand-in for okhttputils' PostFormBuilder (com.zhy:okhttputils is not served here).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.OkHttpRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST of the params as a form. */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {

    private final List<String[]> fileNames = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    /** A file sent as a part of a multipart form (the params become its other parts). */
    public PostFormBuilder addFile(String name, String filename, File file) {
        fileNames.add(new String[]{name, filename});
        files.add(file);
        return this;
    }

    @Override
    public RequestCall build() {
        final RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    multipart.addFormDataPart(e.getKey(), e.getValue());
                }
            }
            for (int i = 0; i < files.size(); i++) {
                // Each file part is always sent as application/octet-stream, unlike okhttputils,
                // which guesses the type from the file name and uses that type only when it finds
                // none.
                multipart.addFormDataPart(fileNames.get(i)[0], fileNames.get(i)[1],
                        RequestBody.create(files.get(i), MediaType.parse("application/octet-stream")));
            }
            body = multipart.build();
        }
        return new RequestCall(new OkHttpRequest(url, tag, params, headers, id) {
            @Override
            protected Request buildRequest(Request.Builder builder) {
                return builder.post(body).build();
            }
        });
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        if (this.params == null) params = new LinkedHashMap<>();
        params.put(key, val);
        return this;
    }
}
