package com.ixlanex.upgrade;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Entry of the upgrade SDK.
 */
public class Api {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * Called once at application start (InterpHone): keeps the application context, from which
     * the requests take this program's package and version, and sets up the HTTP client.
     */
    public static class UpgradeSDKInitializer {

        public static final long TIMEOUT_MILLIS = 15000;

        public static void initialize(Context context) {
            Api.context = context.getApplicationContext();
            OkHttpUtils.initClient(new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .readTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .writeTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .build());
        }
    }
}
