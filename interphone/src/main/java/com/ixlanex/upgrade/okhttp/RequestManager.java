/*
 * Posts form requests to the upgrade server and turns the JSON answer into a model object. Each
 * request normalises the address with toHttpUrl and appends a fixed path. It then sends the
 * request through HttpUtil with a JsonCallback, which parses the body with the shared Gson and
 * calls the matching listener method, or passes the exception's message on failure. The version
 * request reads this program's package and version through Api's context, so
 * UpgradeSDKInitializer.initialize has to run first.
 */
package com.ixlanex.upgrade.okhttp;

import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.ixlanex.upgrade.Api;
import com.ixlanex.upgrade.model.ConfigVersionInfo;
import com.ixlanex.upgrade.model.VersionUpgradeInfo;
import com.ixlanex.upgrade.utils.HttpUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Asks the upgrade server whether a newer program version or configuration package is
 * published. The address is the upgrade server's host[:port][/path], without a scheme. Listeners
 * hear of the answer on the main thread.
 */
public class RequestManager {

    public static final String VERSION_UPGRADE_PATH = "/upgrade/version";
    public static final String CONFIG_UPGRADE_PATH = "/upgrade/config";

    private static final RequestManager instance = new RequestManager();

    private final Gson gson = new Gson();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return instance;
    }

    /**
     * Sends the device's upgrade identity with this program's package and version.
     */
    public void requestVersionUpdate(String url, String account, String productInfo, String module, String solution,
                                     String manufacturer, String brand, final OnVersionUpgradeListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("productInfo", productInfo);
        params.put("module", module);
        params.put("solution", solution);
        params.put("manufacturer", manufacturer);
        params.put("brand", brand);
        // Api.getContext() is null until the initializer has run, and then this line throws.
        params.put("packageName", Api.getContext().getPackageName());
        params.put("versionName", getVersionName());
        HttpUtil.postForm(toHttpUrl(url) + VERSION_UPGRADE_PATH, params, new JsonCallback<VersionUpgradeInfo>(VersionUpgradeInfo.class) {
            @Override
            public void onResponse(VersionUpgradeInfo response, int id) {
                listener.onVersionRequestSuccess(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The message passed on can be null for an exception created without one.
                listener.onVersionRequestFail(e.getMessage());
            }
        });
    }

    /**
     * Unlike the version request, the package name and version come from the caller, so any
     * package and version can be checked.
     */
    public void requestConfigUpgrade(String url, String packageName, String curVersion, String account,
                                     final onConfigVersionListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("packageName", packageName);
        params.put("versionName", curVersion);
        params.put("account", account);
        HttpUtil.postForm(toHttpUrl(url) + CONFIG_UPGRADE_PATH, params, new JsonCallback<ConfigVersionInfo>(ConfigVersionInfo.class) {
            @Override
            public void onResponse(ConfigVersionInfo response, int id) {
                listener.onConfigVersionSuccess(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onConfigVersionFail(e.getMessage());
            }
        });
    }

    /**
     * This program's version name, "" when the package manager does not know it.
     */
    private static String getVersionName() {
        try {
            String versionName = Api.getContext().getPackageManager()
                    .getPackageInfo(Api.getContext().getPackageName(), 0).versionName;
            // Flag 0 asks for no extra package data; only versionName is read.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static String toHttpUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return "http://" + url;
    }

    /**
     * An inner class rather than a static one, so it can use the singleton's Gson. The Class token
     * is needed because the generic type is erased at run time.
     */
    private abstract class JsonCallback<T> extends Callback<T> {
        private final Class<T> type;

        JsonCallback(Class<T> type) {
            this.type = type;
        }

        @Override
        public T parseNetworkResponse(Response response, int id) throws Exception {
            // Gson fills only the fields named in the JSON, so a body without them gives code 0
            // with null msg and data.
            T result = gson.fromJson(response.body().string(), type);
            if (result == null) {
                // An empty body makes Gson return null, and throwing here keeps that null from
                // reaching onResponse.
                throw new IllegalStateException("empty answer");
            }
            return result;
        }
    }

    public interface OnVersionUpgradeListener {
        void onVersionRequestSuccess(VersionUpgradeInfo versionUpgradeInfo);

        void onVersionRequestFail(String errorMessage);
    }

    public interface onConfigVersionListener {
        void onConfigVersionSuccess(ConfigVersionInfo configVersionInfo);

        void onConfigVersionFail(String errorMessage);
    }
}
