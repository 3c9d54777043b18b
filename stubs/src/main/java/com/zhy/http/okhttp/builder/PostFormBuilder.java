// Stand-in for okhttputils' PostFormBuilder (com.zhy:okhttputils is not served here).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.OkHttpRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST of the params as a form. */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {

    @Override
    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
        }
        final RequestBody body = form.build();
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
