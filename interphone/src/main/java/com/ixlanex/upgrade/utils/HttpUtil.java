/*
 * Sends a form-encoded POST with OkHttpUtils: postForm builds the request for url, adds params
 * through setParams, tags it and runs it with the given callback, which receives the outcome.
 */
package com.ixlanex.upgrade.utils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.HasParamsable;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class HttpUtil {

    public static void postForm(String url, Map<String, String> params, Callback callback) {
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        setParams(builder, params);
        // Using url as the tag lets requests to the same url be found or cancelled by that tag
        // through OkHttpUtils.
        builder.tag(url).build().execute(callback);
    }


    private static void setParams(PostFormBuilder builder, Map<String, String> params) {
        if (builder instanceof HasParamsable) {
            builder.params(params);
        }
    }
}
