package com.galdetia.pocstar.network.callback;

import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Callback for the servers' JSON answers {"code":..,"msg":..,"data":..}: code 200 gives
 * onSuccess with data turned into T (the type argument of the subclass; a String T gets the raw
 * data text), any other code, an HTTP failure or an unreadable answer gives onFailure.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    public static final int CODE_SUCCESS = 200;
    /**
     * onFailure code of a failure without a server code (no connection, unreadable answer).
     */
    public static final int CODE_ERROR = -1;

    private static final Gson GSON = new Gson();

    public abstract void onSuccess(T data);

    public void onFailure(int code, String message) {
        LogManger.print(Log.WARN, "LOG_TAG_HTTP", "request failed, code:" + code + ", message:" + message);
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new ServerException(CODE_ERROR, "empty response");
        }
        String json = body.string();
        response.close();
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        int code = root.has("code") && !root.get("code").isJsonNull() ? root.get("code").getAsInt() : CODE_ERROR;
        String msg = root.has("msg") && !root.get("msg").isJsonNull() ? root.get("msg").getAsString() : null;
        if (code != CODE_SUCCESS) {
            throw new ServerException(code, msg);
        }
        JsonElement data = root.get("data");
        if (data == null || data.isJsonNull()) {
            return null;
        }
        Type type = dataType();
        if (type == String.class) {
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        return GSON.fromJson(data, type);
    }

    @Override
    public void onSuccess(Response<T> response) {
        onSuccess(response.body());
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        Throwable e = response.getException();
        if (e instanceof ServerException) {
            onFailure(((ServerException) e).code, e.getMessage());
        } else if (e instanceof HttpException) {
            onFailure(response.code(), e.getMessage());
        } else {
            onFailure(CODE_ERROR, e == null ? null : e.getMessage());
        }
    }

    /**
     * T as the subclass names it; Object when it cannot be read (a subclass that is itself
     * generic).
     */
    private Type dataType() {
        Type superclass = getClass().getGenericSuperclass();
        while (superclass instanceof Class && superclass != JsonCallback.class) {
            superclass = ((Class<?>) superclass).getGenericSuperclass();
        }
        if (superclass instanceof ParameterizedType) {
            Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            if (type instanceof Class || type instanceof ParameterizedType) {
                return type;
            }
        }
        return Object.class;
    }

    /**
     * A server answer with a code other than 200.
     */
    public static class ServerException extends Exception {
        public final int code;

        public ServerException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
