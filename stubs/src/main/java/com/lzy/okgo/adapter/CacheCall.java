// Stand-in for OkGo 3's CacheCall (com.lzy.net:okgo is not served here); no cache: every run goes
// to the network.
package com.lzy.okgo.adapter;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Runs the request. A 404 or 5xx answer is an error; any other answer goes through the converter
 * and is a success unless the converter throws. A timed-out call is retried up to the request's
 * retry count; a cancelled call reports nothing.
 */
public class CacheCall<T> implements Call<T> {

    private final Request<T, ? extends Request> request;
    private volatile boolean canceled;
    private volatile int currentRetryCount = 0;
    private boolean executed;
    private okhttp3.Call rawCall;
    private Callback<T> mCallback;

    public CacheCall(Request<T, ? extends Request> request) {
        this.request = request;
    }

    @Override
    public Response<T> execute() throws Exception {
        synchronized (this) {
            if (executed) throw HttpException.COMMON("Already executed!");
            executed = true;
        }
        while (true) {
            // Cache mode is never consulted, so every pass goes to the network and onCacheSuccess
            // is never called, unlike the library's cache policies. Each pass builds a fresh
            // okhttp call because an okhttp3 Call can run only once.
            rawCall = request.getRawCall();
            if (canceled) rawCall.cancel();
            okhttp3.Response response;
            try {
                response = rawCall.execute();
            } catch (SocketTimeoutException e) {
                if (currentRetryCount < request.getRetryCount()) {
                    currentRetryCount++;
                    continue;
                }
                return Response.error(false, rawCall, null, e);
            } catch (Throwable e) {
                return Response.error(false, rawCall, null, e);
            }
            return convert(rawCall, response);
        }
    }

    private Response<T> convert(okhttp3.Call call, okhttp3.Response response) {
        int responseCode = response.code();
        if (responseCode == 404 || responseCode >= 500) {
            return Response.error(false, call, response, HttpException.NET_ERROR());
        }
        try {
            return Response.success(false, request.getConverter().convertResponse(response), call, response);
        } catch (Throwable throwable) {
            return Response.error(false, call, response, throwable);
        }
    }

    @Override
    public void execute(Callback<T> callback) {
        synchronized (this) {
            if (executed) throw HttpException.COMMON("Already executed!");
            executed = true;
        }
        mCallback = callback;
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCallback.onStart(request);
                try {
                    rawCall = request.getRawCall();
                    if (canceled) rawCall.cancel();
                } catch (Throwable e) {
                    post(Response.<T>error(false, rawCall, null, e));
                    return;
                }
                requestNetworkAsync();
            }
        });
    }

    private void requestNetworkAsync() {
        rawCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (e instanceof SocketTimeoutException && currentRetryCount < request.getRetryCount()) {
                    currentRetryCount++;
                    rawCall = request.getRawCall();
                    if (canceled) {
                        rawCall.cancel();
                    } else {
                        requestNetworkAsync();
                    }
                } else if (!call.isCanceled()) {
                    post(Response.<T>error(false, call, null, e));
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                post(convert(call, response));
            }
        });
    }

    private void post(final Response<T> response) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    mCallback.onSuccess(response);
                } else {
                    mCallback.onError(response);
                }
                mCallback.onFinish();
            }
        });
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
        if (rawCall != null) rawCall.cancel();
    }

    @Override
    public boolean isCanceled() {
        if (canceled) return true;
        synchronized (this) {
            return rawCall != null && rawCall.isCanceled();
        }
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public Call<T> clone() {
        return new CacheCall<>(request);
    }

    @Override
    public Request getRequest() {
        return request;
    }
}
