package com.obsatra.xin.network.bean;

import com.google.gson.reflect.TypeToken;
import com.obsatra.xin.network.adapter.LzyResponse;

import java.lang.reflect.Type;

/**
 * The account login answer of the xin display platform (/intercom/login).
 */
public class XinDisLoginInfo {
    private String uId;
    private String token;

    public String getUId() {
        return uId;
    }

    public String getToken() {
        return token;
    }

    /**
     * The answer's type as the request reads it.
     */
    public static Type getType() {
        return new TypeToken<LzyResponse<XinDisLoginInfo>>() {
        }.getType();
    }
}
