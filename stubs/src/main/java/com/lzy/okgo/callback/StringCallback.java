// Stand-in for OkGo 3's StringCallback (com.lzy.net:okgo is not served here).
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.StringConvert;

/** Gives the body as a string. */
public abstract class StringCallback extends AbsCallback<String> {

    private final StringConvert convert = new StringConvert();

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        String s = convert.convertResponse(response);
        response.close();
        return s;
    }
}
