package com.galdetia.pocapi.common.utils;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * String helpers for requests and logs.
 */
public class StringUtils {

    /**
     * null for an empty string, else the string.
     */
    public static String nullIfEmpty(String s) {
        return TextUtils.isEmpty(s) ? null : s;
    }

    /**
     * The bundle's keys and values as "{key=value, ...}" ("null" for no bundle).
     */
    public static String bundle2string(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            if (sb.length() > 1) sb.append(", ");
            sb.append(key).append('=').append(bundle.get(key));
        }
        return sb.append('}').toString();
    }

    /**
     * A JSON object from key, value, key, value, ... (a last key without a value is left out).
     */
    public static String strings2Json(String... keyValuePairs) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
                object.put(keyValuePairs[i], keyValuePairs[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
