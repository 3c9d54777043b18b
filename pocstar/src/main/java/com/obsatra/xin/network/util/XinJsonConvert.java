package com.obsatra.xin.network.util;

import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.convert.Converter;
import com.obsatra.xin.network.adapter.LzyResponse;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Reads the response body as JSON into the given type; without a type, into a LzyResponse.
 */
public class XinJsonConvert<T> implements Converter<T> {
    private final Type type;

    public XinJsonConvert() {
        this(LzyResponse.class);
    }

    public XinJsonConvert(Type type) {
        this.type = type;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        String json = body.string();
        response.close();
        return GsonUtils.fromJson(json, type);
    }
}
