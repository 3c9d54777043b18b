/*
 * Loads the client's JSON config from assets once per process and answers typed lookups from it.
 * getInstance creates one instance with double-checked locking, and the constructor reads
 * slclient.json, taking it from a model-specific asset directory chosen by getConfigDir when
 * Client.allinone is set. getLongValue and getBooleanValue rewrite the stored text with replace,
 * parse it, walk an optional chain of nested object names and return the key's value. A blank
 * config, a missing key or a parse error gives back the caller's default.
 */
package com.ixlanex.slclient;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.json.JSONObject;

public class SlclientUtils {
    public static final String TAG = "SlclientUtils";
    private String mSlclientConfig;
    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private volatile static SlclientUtils instance;
    /**
     * Caches the last directory choice, keyed by the raw model string passed in and shared by all
     * calls.
     */
    private static volatile String cachedConfigDir = null;
    private static volatile String cachedModel = null;


    /**
     * The context is used only when the instance is first created; a null context then leaves the
     * config empty for the rest of the process.
     */
    public static SlclientUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (SlclientUtils.class) {
                if (instance == null) {
                    instance = new SlclientUtils(context);
                }
            }
        }
        return instance;
    }

    private SlclientUtils(Context context) {
        mSlclientConfig = loadFromAssets(context, "slclient.json");
    }


    private String loadFromAssets(Context context, String filename) {
        if (context == null) {
            return "";
        }
        try {
            // In allinone mode the path gets the model's directory as a prefix, e.g.
            // default/slclient.json.
            if (Client.allinone) {
                String model = Build.MODEL;
                String configDir = getConfigDir(context.getAssets(), model);
                filename = configDir + "/" + filename;
            }
            try (InputStreamReader is = new InputStreamReader(context.getAssets().open(filename));
                 BufferedReader reader = new BufferedReader(is)) {
                String line = "";
                String result = "";
                // Lines are joined without newlines, which JSON parsing tolerates.
                while ((line = reader.readLine()) != null) {
                    result = result + line;
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a missing asset, yields "", which the getters treat as blank and
        // answer with defaults.
        return "";
    }

    /**
     * get assets specific model configuration directory
     * 获取assets特定型号配置目录：
     * 1. 完全匹配规范化后的型号（如 "none"）
     * 2. 回退到 "default"
     *
     * @param assetManager Assets管理器
     * @param manufacturer 设备型号
     * @return 配置目录名称（如 "none" 或 "default"）
     */
    public static synchronized String getConfigDir(AssetManager assetManager, String manufacturer) {
        // Lowercases and maps every character outside a-z, 0-9 and underscore to '_', e.g.
        // "SM-G960F" becomes "sm_g960f"; a null model becomes "unknown".
        String normalizedModel = (manufacturer != null) ? manufacturer.toLowerCase().replaceAll("[^a-z0-9_]", "_") : "unknown";
        Log.d(TAG, "Normalized model: " + normalizedModel);

        // Check if cached configuration directory matches the current manufacturer. If so, return the cached value.
        if (cachedConfigDir != null && cachedModel != null && cachedModel.equals(manufacturer)) {
            Log.d(TAG, "Using cached config directory: " + cachedConfigDir + " for model: " + manufacturer);
            return cachedConfigDir;
        }

        try {
            String[] assetDirs = assetManager.list("");
            Log.d(TAG, "Available asset directories: " + (assetDirs != null ? Arrays.toString(assetDirs) : "null"));

            if (assetDirs != null) {
                // 检查完全匹配
                for (String dir : assetDirs) {
                    // A top-level asset entry matches only if its name equals the normalised model
                    // and listing its slclient subdirectory gives at least one entry; otherwise
                    // the search goes on.
                    if (dir.equals(normalizedModel)) {
                        String[] configFiles = assetManager.list(dir + "/slclient");
                        if (configFiles != null && configFiles.length > 0) {
                            Log.d(TAG, "Matched model directory: " + dir);
                            cachedConfigDir = dir;
                            cachedModel = manufacturer;
                            return dir;
                        }
                        Log.w(TAG, "Model directory " + dir + "/slclient is empty or invalid");
                    }
                }
            }

        } catch (IOException e) {
            Log.e(TAG, "Failed to list asset directories: " + e.getMessage());
            e.printStackTrace();
        }

        // Fallback to default directory
        Log.w(TAG, "No matching directory found for model " + normalizedModel + ", using default");
        // The fallback is cached too, so later calls with the same model skip the asset listing.
        cachedConfigDir = "default";
        cachedModel = manufacturer;
        return "default";
    }


    /**
     * get specific configs
     */

    public long getLongValue(long defaultLongValue, String key, String... objName) {
        long value = defaultLongValue;

        if (isBlank(mSlclientConfig)) {
            return defaultLongValue;
        }

        // The rewritten text replaces the stored config, so every call applies replace again to
        // text it has already rewritten.
        mSlclientConfig = replace(mSlclientConfig);
        try {
            JSONObject jsonObject = new JSONObject(mSlclientConfig);

            // Each name descends one nested object, e.g. ("cloud", "x") reads config.cloud.x[key];
            // a missing level throws, and the default is returned.
            if (isNotEmpty(objName)) {
                for (String name : objName) {
                    jsonObject = jsonObject.getJSONObject(name);
                }
            }

            if (jsonObject.has(key)) {
                value = jsonObject.getLong(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * The argument order differs from getLongValue: here the key comes before the default.
     */
    public boolean getBooleanValue(String key, boolean defaultBoolValue, String... objName) {
        boolean isUseLowTxPower = defaultBoolValue;
        if (isBlank(mSlclientConfig)) {
            return defaultBoolValue;
        }

        mSlclientConfig = replace(mSlclientConfig);
        try {
            JSONObject jsonObject = new JSONObject(mSlclientConfig);

            if (isNotEmpty(objName)) {
                for (String name : objName) {
                    jsonObject = jsonObject.getJSONObject(name);
                }
            }

            if (jsonObject.has(key)) {
                isUseLowTxPower = jsonObject.getBoolean(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isUseLowTxPower;
    }


    public boolean isNotEmpty(CharSequence... cs) {
        // Empty varargs return false, so lookups without names read the top-level object; an empty
        // name also makes the result false.
        if (cs == null || cs.length == 0) {
            return false;
        }
        for (CharSequence c : cs) {
            if (isEmpty(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only space, tab, CR and LF count as blank characters.
     */
    public boolean isBlank(CharSequence cs) {
        if (isEmpty(cs)) {
            return true;
        }
        for (int i = 0; i < cs.length(); i++) {
            char ch = cs.charAt(i);
            if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                return false;
            }
        }
        return true;
    }

    public boolean isEmpty(CharSequence c) {
        return c == null || c.length() == 0;
    }


    /**
     * Unwraps arrays and objects that were stored as quoted JSON strings, e.g. {"a":"{\"b\":1}"}
     * becomes {"a":{"b":1}}.
     */
    private String replace(String configs) {
        configs = configs.replace("\"[", "[");
        configs = configs.replace("]\"", "]");
        configs = configs.replace("\"{", "{");
        configs = configs.replace("}\"", "}");
        configs = configs.replace("\\\"", "\"");
        return configs;
    }

}
