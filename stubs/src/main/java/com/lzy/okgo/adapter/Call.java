// Stand-in for OkGo 3's Call (com.lzy.net:okgo is not served here).
package com.lzy.okgo.adapter;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/** One run of a request, synchronous or with a callback. */
public interface Call<T> {
    Response<T> execute() throws Exception;

    void execute(Callback<T> callback);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();

    Call<T> clone();

    Request getRequest();
}
