/*
 * Turns an OkHttpUtils response into a RespFile<T> with Gson, using the subclass's type argument,
 * and hands its res payload to onDataSuccess. The library calls parseNetworkResponse first, then
 * onResponse with its result, or onError if the call failed. Errors from any of these paths go
 * through onExceptionError, which maps the exception type to a message and calls onDataError. The
 * class reads the shared ApiConfig.cmd only for logging. decodeDesJson and responseToString are
 * standalone helpers that do not take part in this flow.
 */
package com.talladex.interphone.videoSupport.support.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;
import com.talladex.interphone.videoSupport.support.log.Logger;
import com.zhy.http.okhttp.callback.Callback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * T 业务数据类型
 */

public abstract class ReqCallback<T> extends Callback<RespFile<T>> {

    public int mTotalSize;
    /**
     * Default Gson settings, with one instance per callback object.
     */
    private Gson gson = new GsonBuilder()
            .create();

    /**
     * The body can be read only once, and it is consumed here.
     */
    @Override
    public RespFile<T> parseNetworkResponse(Response response, int id) throws Exception {
        ResponseBody body = response.body();
        String serverTime = null;
        if (response.headers() != null) {
            serverTime = response.header("Date");
        }
        String jsonString = body.string();
        Logger.d("response:" + response.networkResponse());
        // The prefix is the last cmd that getStringBuffer stored in ApiConfig, which may belong to
        // a different request.
        Logger.d(ApiConfig.cmd + "-jsonString:" + jsonString);
        RespFile<T> resp;
        try {
            // Any parse failure yields null instead of throwing. The null then reaches onResponse,
            // where the failing toString call is caught and reported as an error.
            resp = gson.fromJson(jsonString, getType());
        }  catch (Exception e) {
            e.printStackTrace();
            resp = null;
        } finally {
            // The body is closed whether parsing succeeded or not.
            body.close();
        }
        return resp;
    }


    @Override
    public void onResponse(RespFile<T> response, int id) {
        try {
            Logger.d(response.toString() + "     llll");
            // Only the res payload is handed to the subclass.
            onDataSuccess(response.res);
        } catch (Exception e) {
            onExceptionError(e);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
        // Cancelled calls end silently, with no onDataError.
        if (call.isCanceled()) {
            return;
        }
        onExceptionError(e);
    }


    /**
     * 处理异常
     */
    public void onExceptionError(Exception e) {
        e.printStackTrace();
        // Every branch reports error code -1. Only the message text differs.
        if (e instanceof UnknownHostException || e instanceof SocketException) {
            onDataError(-1, "网络异常,请稍后重试" + e.getMessage());
        } else if (e instanceof JsonSyntaxException) {
            onDataError(-1, "json解析语法出错" + e.getMessage());
        } else if (e instanceof RuntimeException) {
            onDataError(-1, "网络异常,请稍后重试" + e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            onDataError(-1, "网络异常,请稍后重试" + e.getMessage());
        } else if (e instanceof NullPointerException) {
            onDataError(-1, "网络异常,请稍后重试" + e.getMessage());
        } else {
            onDataError(-1, e.getMessage());
        }
    }

    /**
     * Needs a direct subclass with a concrete argument, such as new ReqCallback<Foo>(){}, which
     * yields RespFile<Foo>. A raw subclass throws.
     */
    private Type getType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        // Index 0 is the single type argument T, which is then wrapped as RespFile<T>.
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types
                .newParameterizedTypeWithOwner(null, RespFile.class, $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]));
    }

    /**
     * 解密
     */
    public String decodeDesJson(String jsonString, String key, String iv) {
        // Null or empty input is returned unchanged, and so is the input after any decryption
        // failure.
        if (TextUtils.isEmpty(jsonString)) {
            return jsonString;
        }
        try {
            DesSecurity securty = new DesSecurity(key, iv);
            byte[] decrypt64 = securty.decrypt64(jsonString);
            // The decrypted bytes are read as UTF-8.
            return new String(decrypt64, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * An unknown length (-1) falls back to a buffer of 1048576 chars.
     */
    public String responseToString(Response response) throws Exception {
        // The long length goes through a String into an Integer, so a length above the int range
        // throws NumberFormatException.
        Integer num = Integer.valueOf(Long.valueOf(response.body().contentLength()).toString());
        if (num < 0) {
            num = 1048576;
        }
        // A declared length of 0 still gets a one-char buffer, so read can advance and reach end
        // of stream.
        char[] des = new char[Math.max(num, 1)];
        BufferedReader br = new BufferedReader(new InputStreamReader(response.body().byteStream()));
        StringBuilder sb = new StringBuilder();
        try {
            int size;
            // Reads until -1 (end of stream), appending only the chars filled on each pass.
            while ((size = br.read(des)) != -1) {
                sb.append(des, 0, size);
            }
        } finally {
            // The reader and the body are both closed even if reading throws.
            br.close();
            response.body().close();
        }
        return sb.toString();
    }

    /**
     * Receives only RespFile.res, never the wrapper.
     */
    public abstract void onDataSuccess(T t);

    /**
     * This class always passes -1 as errorCode.
     */
    public abstract void onDataError(int errorCode, String errorMessage);


    /**
     * 得到总条数
     */
    public int getGetTotalSize() {
        return mTotalSize;
    }
}
