/*
 * Turns an okhttputils response into its body text and sends failures to a single hook.
 * parseNetworkResponse reads and closes the body, then passes the text through decodeDesJson,
 * which returns it unchanged, and logs it. onError drops cancelled calls and hands every other
 * exception to onExceptionError. That method maps the exception to onDataError, which subclasses
 * must supply.
 */
package com.talladex.interphone.videoSupport.support.http;

import android.text.TextUtils;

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

public abstract class StringCallback extends Callback<String> {

    public int mTotalSize;

    @Override
    public String parseNetworkResponse(Response response, int id)
            throws Exception {
        // The body can be read only once. body.string() consumes it, and the finally block closes
        // it whether decoding succeeds or throws.
        ResponseBody body = response.body();
        if (response.headers() != null) {
            response.header("Date");
        }
        String jsonString = null;
        try {
            String ret = body.string();
            Logger.d("response:" + response.networkResponse());
            // The key and IV from ApiConfig are passed in, but decodeDesJson returns retStr as is
            // in both branches, so the logged and returned text is the raw body.
            String decodeRet = decodeDesJson(ret, ApiConfig.des_key, ApiConfig.des_iv);
            jsonString = decodeRet;
        } catch (Exception e) {
            throw e;
        } finally {
            body.close();
        }
        Logger.d(ApiConfig.cmd + "-jsonString:" + jsonString);
        return jsonString;
    }

    public String decodeDesJson(String retStr, String des_key, String des_iv) {
        if (TextUtils.isEmpty(retStr))
            return retStr;
        return retStr;
    }

    public String responseToString(Response response) throws Exception {
        // A content length of -1 (unknown) gets a 1,048,576-char buffer. A known length of 2048
        // gets a buffer of exactly 2048 chars, and reads repeat until read returns 0 or less.
        String contentLength = Long.valueOf(response.body().contentLength()).toString();
        int length = Integer.valueOf(contentLength);
        if (length < 0) {
            length = 1024 * 1024;
        }
        char[] temp = new char[length];
        InputStreamReader reader = null;
        reader = new InputStreamReader(response.body().byteStream());
        BufferedReader buffer = new BufferedReader(reader);
        StringBuilder sb = new StringBuilder();
        try {
            int len;
            while ((len = buffer.read(temp)) > 0) {
                sb.append(temp, 0, len);
            }
        } finally {
            // Both the reader and the body are closed even if a read throws.
            buffer.close();
            response.body().close();
        }
        return sb.toString();
    }

    public int getGetTotalSize() {
        return mTotalSize;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();

        // A cancelled call only has its stack trace printed. onDataError is not called.
        if (call.isCanceled()) {
            return;
        }
        onExceptionError(e);
    }

    public void onExceptionError(Exception e) {
        e.printStackTrace();
        // The branches are tested in order and the first match chooses the message. Every case
        // reports code -1. "" + e.getMessage() turns a null message into the text "null", while
        // the last branch passes null through unchanged. The JSON branch prepends a fixed prefix.
        if (e instanceof UnknownHostException || e instanceof SocketException) {
            onDataError(-1, "" + e.getMessage());
        } else if (e instanceof JsonSyntaxException) {
            onDataError(-1, "json解析语法出错" + e.getMessage());
        } else if (e instanceof RuntimeException) {
            onDataError(-1, "" + e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            onDataError(-1, "" + e.getMessage());
        } else if (e instanceof NullPointerException) {
            onDataError(-1, "" + e.getMessage());
        } else {
            onDataError(-1, e.getMessage());
        }
    }

    public abstract void onDataError(int errorCode, String errorMsg);

    private Type getType() {
        Type genType = getClass().getGenericSuperclass();
        if (genType instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        // 返回表示此类型实际类型参数的 Type 对象的数组。
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        Type type = params[0];
        return $Gson$Types.newParameterizedTypeWithOwner(null, Resp.class, $Gson$Types.canonicalize(type));
    }

}
