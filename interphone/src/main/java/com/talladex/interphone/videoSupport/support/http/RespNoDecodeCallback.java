/*
 * Callback base that parses a JSON reply into a Resp<T> and dispatches it to onDataSuccess or
 * onDataError, following the same parse, dispatch and error path as RespCallback.
 * parseNetworkResponse derives the target type from the subclass's type argument, falls back to a
 * Resp<ErrorMsg> with code -1 when parsing fails, and stamps serverTime and cmd. onResponse and
 * onError then route the envelope or failure, with onExceptionError turning exceptions into code
 * -1 reports.
 */
package com.talladex.interphone.videoSupport.support.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;
import com.talladex.interphone.videoSupport.support.log.Logger;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class RespNoDecodeCallback<T>  extends Callback<Resp<T>> {

        /**
         * Set from totalSize in each onResponse before dispatch.
         */
        public int mTotalSize;
        private Gson gson = new GsonBuilder()
                .create();

        /**
         * Closes the body in finally; on success it also records ApiConfig.cmd in the envelope, so
         * both paths carry the cmd.
         */
        @Override
        public Resp<T> parseNetworkResponse(Response response, int id) throws Exception {
            ResponseBody body = response.body();
            String serverTime = null;
            if(response.headers()!=null){
                serverTime = response.header("Date");
            }
            String jsonString = body.string();
            Logger.d("response:"+response.networkResponse());
            Logger.d(ApiConfig.cmd+"-jsonString:"+jsonString);
            Resp<T> resp;
            try {
                resp = gson.fromJson(jsonString, getType());
                resp.serverTime = serverTime;
                resp.cmd =ApiConfig.cmd;
            }catch (Exception e){
                // With the code forced to -1, this envelope always goes to onDataError, and its
                // message is the raw JSON text.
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
         * Exceptions from the hooks themselves are caught here as well and go to onExceptionError.
         */
        @Override
        public void onResponse(Resp<T> response, int id) {
            try {
                String errorCode = response.code;
                mTotalSize = response.totalSize;
                Logger.d(response.toString());
                // A null or non-numeric code throws and goes to onExceptionError. Codes other than
                // 200, 0 and -1 are reported through onDataError.
                switch (Integer.parseInt(errorCode)) {
                    case Resp.RESPONSE_SUCCESS:
                        onDataSuccess(response.data);
                        break;
                    case Resp.RESPONSE_FAIL:
                        onDataError(Integer.parseInt(response.code),response.message);
                        break;
                    case Resp.RESPONSE_EXC:
                    default:
                        onDataError(Integer.parseInt(response.code),response.message);
                        break;
                }
            }catch (Exception e){
                onExceptionError(e);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            // A cancelled call only prints its stack trace, and neither hook runs.
            if(call.isCanceled()){
                return;
            }
            onExceptionError(e);
        }


        /**
         * 处理异常
         *
         */
        public void onExceptionError(Exception e) {
            e.printStackTrace();
            // All branches report code -1; the first instanceof test that matches decides the
            // message prefix.
            if (e instanceof UnknownHostException||e instanceof SocketException){
                onDataError(Resp.RESPONSE_EXC,"网络异常,请稍后重试"+e.getMessage());
            }else if (e instanceof JsonSyntaxException){
                onDataError(Resp.RESPONSE_EXC,"json解析语法出错"+e.getMessage());
            }else if (e instanceof RuntimeException){
                onDataError(Resp.RESPONSE_EXC,"网络异常,请稍后重试"+e.getMessage());
            }else if (e instanceof SocketTimeoutException){
                onDataError(Resp.RESPONSE_EXC,"网络异常,请稍后重试"+e.getMessage());
            }else if (e instanceof NullPointerException){
                onDataError(Resp.RESPONSE_EXC,"网络异常,请稍后重试"+e.getMessage());
            }else{
                onDataError(Resp.RESPONSE_EXC,e.getMessage());
            }
        }

        /**
         * A subclass written as new RespNoDecodeCallback<Foo>() {...} yields Resp<Foo>; a raw
         * subclass throws.
         */
        private Type getType() {
            Type superclass = getClass().getGenericSuperclass();
            if (superclass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            }
            ParameterizedType parameterized = (ParameterizedType) superclass;
            return $Gson$Types.newParameterizedTypeWithOwner(null, Resp.class, $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]));
        }

    /**
     * Called only when code parses to 200.
     */
    public abstract void onDataSuccess(T t);

    /**
     * Receives the parsed code for server failures, or -1 for parse and transport errors.
     */
    public abstract void onDataError(int errorCode, String errorMessage);


}
