/*
 * Narrows the base callback to responses whose body is a String, same two methods.
 */
package com.galdetia.pocapi.common.listener;

import com.lzy.okgo.model.Response;

/**
 * 描述:okhttp请求回调的string类型的接口类
 */
public interface StringHttpListener extends BaseHttpListener<String> {
    void onSuccess(Response<String> response);
    void onFailure(Response<String> response);
}
