/*
 * Callback contract receiving a typed OkGo Response on success or failure.
 */
package com.galdetia.pocapi.common.listener;

import com.lzy.okgo.model.Response;

/**
 * 描述:okhttp请求回调的基类
 */
public interface BaseHttpListener<T> {
    void onSuccess(Response<T> response);
    void onFailure(Response<T> response);
}
