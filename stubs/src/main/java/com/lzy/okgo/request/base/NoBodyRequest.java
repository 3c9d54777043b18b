// Stand-in for OkGo 3's NoBodyRequest (com.lzy.net:okgo is not served here).
package com.lzy.okgo.request.base;

import com.lzy.okgo.utils.HttpUtils;

import okhttp3.RequestBody;

/** A request without a body: the params go into the url's query. */
public abstract class NoBodyRequest<T, R extends NoBodyRequest> extends Request<T, R> {

    public NoBodyRequest(String url) {
        super(url);
    }

    @Override
    public RequestBody generateRequestBody() {
        return null;
    }

    protected okhttp3.Request.Builder generateRequestBuilder(RequestBody requestBody) {
        url = params.urlParamsMap.isEmpty() ? baseUrl : HttpUtils.createUrlFromParams(baseUrl, params.urlParamsMap);
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        return requestBuilder.headers(HttpUtils.appendHeaders(headers).build());
    }
}
