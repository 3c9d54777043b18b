/*
 * Base callback that turns an HTTP body into a Resp<T> and reports the outcome through the two
 * abstract hooks. The library calls parseNetworkResponse, which parses JSON with Gson into the
 * type built by getType and falls back to a Resp<ErrorMsg> marked -1; the result goes to
 * onResponse, which parses the code and calls onDataSuccess or onDataError. Transport failures
 * arrive in onError, and exceptions during handling go to onExceptionError, which reports code -1
 * with a message chosen by the exception type. decodeDesJson and responseToString are standalone
 * helpers for subclasses.
 */
package com.talladex.interphone.videoSupport.support.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;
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
public abstract class RespCallback<T> extends Callback<Resp<T>> {

    /**
     * Holds totalSize from the last response, updated in onResponse before either hook runs.
     */
    public int mTotalSize;
    private Gson gson = new GsonBuilder()
            .create();

    /**
     * Reads the whole body as one string and copies the HTTP Date header into serverTime; the
     * finally block closes the body on both paths.
     */
    @Override
    public Resp<T> parseNetworkResponse(Response response, int id) throws Exception {
        ResponseBody body = response.body();
        String serverTime = null;
        if (response.headers() != null) {
            serverTime = response.header("Date");
        }
        String jsonString = body.string();
        Logger.d("response:" + response.networkResponse());
        Logger.d(ApiConfig.cmd + "-jsonString:" + jsonString);
        Resp<T> resp;
        try {
            resp = gson.fromJson(jsonString, getType());
            resp.serverTime = serverTime;
        }catch (Exception e){
            // Fallback envelope: because code is forced to -1, onResponse sends it to onDataError,
            // so the ErrorMsg-typed data never reaches onDataSuccess; message holds the raw JSON
            // for inspection.
            resp = gson.fromJson(jsonString, new TypeToken<Resp<ErrorMsg>>(){}.getType());
            resp.code = String.valueOf(Resp.RESPONSE_EXC);
            resp.message = jsonString;
            resp.serverTime = serverTime;
            resp.cmd = ApiConfig.cmd;
        }finally {
            body.close();
        }
        return resp;
    }



    /**
     * Exceptions thrown inside onDataSuccess or onDataError are also caught here and passed to
     * onExceptionError.
     */
    @Override
    public void onResponse(Resp<T> response, int id) {
        try {
            String errorCode = response.code;
            mTotalSize = response.totalSize;
            Logger.d(response.toString());
            // A null or non-numeric code throws and is routed to onExceptionError. Codes other
            // than 200, 0 and -1 are reported through onDataError.
            switch (Integer.parseInt(errorCode)) {
                case Resp.RESPONSE_SUCCESS:
                    onDataSuccess(response.data);
                    break;
                case Resp.RESPONSE_FAIL:
                    onDataError(Integer.parseInt(response.code), response.message);
                    break;
                case Resp.RESPONSE_EXC:
                default:
                    onDataError(Integer.parseInt(response.code), response.message);
                    break;
            }
        } catch (Exception e) {
            onExceptionError(e);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
        // Cancelled calls, for example through ApiClient.cancel, are dropped quietly, so neither
        // hook runs for them.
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
        // Every branch reports Resp.RESPONSE_EXC; the branches differ only in the message prefix,
        // and the first matching instanceof test in this order wins.
        if (e instanceof UnknownHostException || e instanceof SocketException) {
            onDataError(Resp.RESPONSE_EXC, "网络异常,请稍后重试" + e.getMessage());
        } else if (e instanceof JsonSyntaxException) {
            onDataError(Resp.RESPONSE_EXC, "json解析语法出错" + e.getMessage());
        } else if (e instanceof RuntimeException) {
            onDataError(Resp.RESPONSE_EXC, "网络异常,请稍后重试" + e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            onDataError(Resp.RESPONSE_EXC, "网络异常,请稍后重试" + e.getMessage());
        } else if (e instanceof NullPointerException) {
            onDataError(Resp.RESPONSE_EXC, "网络异常,请稍后重试" + e.getMessage());
        } else {
            onDataError(Resp.RESPONSE_EXC, e.getMessage());
        }
    }

    /**
     * Reads T from the concrete subclass's generic superclass. For new RespCallback<List<User>>()
     * {...} it yields Resp<List<User>>. A raw subclass has a plain Class as superclass and throws.
     */
    private Type getType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types
                .newParameterizedTypeWithOwner(null, Resp.class, $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]));
    }

    /**
     * 解密
     */
    public String decodeDesJson(String jsonString, String key, String iv) {
        // Returns the input unchanged when it is empty or when decryption fails, so callers cannot
        // tell a failure apart from plain text.
        if (TextUtils.isEmpty(jsonString)) {
            return jsonString;
        }
        try {
            DesSecurity securty = new DesSecurity(key, iv);
            byte[] decrypt64 = securty.decrypt64(jsonString);
            return new String(decrypt64, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    public String responseToString(Response response) throws Exception {
        // The buffer size comes from contentLength: 2048 gives a 2048-char buffer, and an unknown
        // length (-1) gives 1048576 chars. Reading repeats until read returns 0 or less.
        Integer num = Integer.valueOf(Long.valueOf(response.body().contentLength()).toString());
        if (num < 0) {
            num = 1048576;
        }
        char[] des = new char[num];
        BufferedReader br = new BufferedReader(new InputStreamReader(response.body().byteStream()));
        try {
            StringBuilder sb = new StringBuilder();
            int size;
            while ((size = br.read(des)) > 0) {
                sb.append(des, 0, size);
            }
            return sb.toString();
        } finally {
            // Closes both the reader and the body even if reading throws.
            br.close();
            response.body().close();
        }
    }

    /**
     * Receives data only when code parses to 200.
     */
    public abstract void onDataSuccess(T t);

    public abstract void onDataError(int errorCode, String errorMessage);


    /**
     * 得到总条数
     */
    public int getGetTotalSize() {
        // Returns the value stored by the last onResponse, or 0 before any response.
        return mTotalSize;
    }
}
