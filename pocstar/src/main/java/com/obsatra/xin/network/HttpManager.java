/*
 * Sends HTTP requests through OkGo and delivers their unwrapped results to a page through RxJava.
 * The public POST helpers all go through request, which picks the OkGo builder by method, attaches
 * a body or form params, tags the request and sets an XinJsonConvert for the response type. The
 * request becomes an Observable that runs on the io scheduler and is observed on the Android main
 * thread. There the LzyResponse code is checked against the listener, and only its data reaches a
 * SimpleObserver bound to the page and URL.
 */
package com.obsatra.xin.network;

import com.blankj.utilcode.util.GsonUtils;
import com.obsatra.xin.base.XinIView;
import com.obsatra.xin.network.adapter.LzyResponse;
import com.obsatra.xin.network.adapter.SimpleObserver;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.obsatra.xin.network.util.XinJsonConvert;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import okhttp3.MediaType;

import org.json.JSONObject;

public class HttpManager {
    //使用volatile关键字保其可见性
    private volatile static HttpManager instance = null;

    /**
     * One tag object per manager; every request built here carries it, so they all share a single
     * tag.
     */
    private final Object tag;

    private HttpManager() {
        tag = new Object();
    }

    /**
     * 双检锁单例模式
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                // The second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public <T, V extends XinIView> void requestPost(String url, Type type, HttpParams params, V iPage, HttpStateListener<T> listener) {
        request(HttpMethod.POST, url, type, params, false, false, null, iPage, listener);
    }

    public <T, V extends XinIView> void requestPostVoid(String url, HttpParams params, V iPage, HttpStateListener<T> listener) {
        request(HttpMethod.POST, url, getVoidType(), params, false, false, null, iPage, listener);
    }

    public <T, V extends XinIView> void requestPostJson(String url, Type type, JSONObject jsonObject, V iPage, HttpStateListener<T> listener) {
        // The JSON text becomes the request body; form params are passed as null and not used for
        // JSON posts.
        request(HttpMethod.POST, url, type, null, false, true, jsonObject.toString(), iPage, listener);
    }

    public <V extends XinIView> void requestPostJsonVoid(String url, JSONObject jsonObject, V iPage, HttpStateListener<String> listener) {
        requestPostJson(url, getVoidType(), jsonObject, iPage, listener);
    }

    private static Type getVoidType() {
        // An anonymous TypeToken subclass keeps the generic argument, so Gson parses the envelope
        // with its data typed as Void instead of an erased type.
        return new TypeToken<LzyResponse<Void>>() {
        }.getType();
    }

    public static Type getStringType() {
        return new TypeToken<LzyResponse<String>>() {
        }.getType();
    }

    private <T, V extends XinIView> void request(HttpMethod method, String absoluteUrl, Type type, HttpParams params, boolean isMY, boolean isJson, String jsonString, V iPage, HttpStateListener<T> listener) {
        Request request;
        if (method == HttpMethod.GET) {
            request = OkGo.get(absoluteUrl);
        } else if (method == HttpMethod.POST) {
            PostRequest postRequest = OkGo.post(absoluteUrl);
            request = postRequest;
            // isMY uploads jsonString as a form-urlencoded string body and isJson as a JSON body;
            // isMY wins when both are set. Every caller here passes false for isMY.
            if (isMY)
                postRequest.upString(jsonString, MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"));
            else if (isJson)
                postRequest.upJson(jsonString);
        } else if (method == HttpMethod.PUT) {
            request = OkGo.put(absoluteUrl);
        } else if (method == HttpMethod.DELETE) {
            request = OkGo.delete(absoluteUrl);
        } else if (method == HttpMethod.HEAD) {
            request = OkGo.head(absoluteUrl);
        } else if (method == HttpMethod.PATCH) {
            request = OkGo.patch(absoluteUrl);
        } else if (method == HttpMethod.OPTIONS) {
            request = OkGo.options(absoluteUrl);
        } else if (method == HttpMethod.TRACE) {
            request = OkGo.trace(absoluteUrl);
        } else {
            // Any method not matched above falls back to GET.
            request = OkGo.get(absoluteUrl);
        }
        // Form params are added only when no string body was set, so a POST with a body ignores
        // params.
        if (!isMY && !isJson)
            request.params(params);
        request.tag(tag);
        // With a null type the converter is built without a target type.
        if (type != null) {
            request.converter(new XinJsonConvert<T>(type));
        } else {
            request.converter(new XinJsonConvert());
        }
        Observable request1 = (Observable) request.adapt(new ObservableBody());
        Observable observable = request1.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (listener != null) {
            // onStart gets the URL when the stream is subscribed, before any result arrives.
            observable = observable.doOnSubscribe((Consumer<Disposable>) disposable -> listener.onStart(absoluteUrl));
        }
        observable.map((Function<LzyResponse<T>, T>) response -> {
                    if (listener != null) {
                        // Example: a success code of 200 and a response code of 500 set msg to
                        // "error success [500]" and throw with the whole response serialised to
                        // JSON as the message; RxJava routes that throw to the observer's onError.
                        // With no listener the code is not checked and the data passes straight
                        // through.
                        if (response.getCode() != listener.getSuccessCode()) {
                            response.setMsg("error success [" +  response.getCode() + "]");
                            throw new IllegalStateException(GsonUtils.toJson(response));
                        }
                    }
                    return response.getData();
                }).subscribe(new SimpleObserver<T, V>(iPage, absoluteUrl, listener) {
                });
    }
}
