// Stand-in for okhttputils' OkHttpRequest (com.zhy:okhttputils is not served here).
package com.zhy.http.okhttp.request;

import java.util.Map;

import okhttp3.Request;

/** Builds the okhttp request from url, tag and headers; subclasses add method and body. */
public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        if (url == null) throw new IllegalArgumentException("url can not be null.");
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    protected abstract Request buildRequest(Request.Builder builder);

    public Request generateRequest() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.addHeader(e.getKey(), e.getValue());
            }
        }
        return buildRequest(builder);
    }

    public int getId() {
        return id;
    }
}
