// Stand-in for OkGo 3's StringConvert (com.lzy.net:okgo is not served here).
package com.lzy.okgo.convert;

import okhttp3.ResponseBody;

/** The body as a string; null when there is no body. */
public class StringConvert implements Converter<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        return body.string();
    }
}
