/*
 * Narrows the base callback to File responses; both redeclared methods match the inherited ones.
 */
package com.galdetia.pocapi.common.listener;

import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * 描述:okhttp请求回调的file类型的接口类
 */
public interface FileHttpListener extends BaseHttpListener<File> {
    void onSuccess(Response<File> response);
    void onFailure(Response<File> response);
}
