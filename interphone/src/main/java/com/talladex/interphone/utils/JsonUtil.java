/*
 * Converts between JSON text and Java objects with one shared Gson instance, and reads single
 * string values out of nested JSON through org.json. The methods do not call each other, except
 * that getStringValue first passes its input through replace so that arrays and objects stored as
 * quoted strings become real nesting. isJson, fromJson and getStringValue log parse failures and
 * return a fallback value, while the list and map helpers let Gson's exceptions reach the caller.
 */
package com.talladex.interphone.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JsonUtil {

    private static final Gson gson = new Gson();

    /**
     * Returns true for any text the parser accepts. Only JsonParseException is caught; it is
     * logged and the method returns false.
     */
    public static boolean isJson(String json) {
        try {
            new JsonParser().parse(json);
            return true;
        } catch (JsonParseException e) {
            LogUtil.e("json格式错误\n"+ json);
        }
        return false;
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Blank input returns null without parsing, and any conversion failure is logged as a warning
     * and also returns null.
     */
    public static <T> T fromJson(String json, Class<T> clz) {
        if (StringUtil.isBlank(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clz);
        } catch (Exception e) {
            LogUtil.w("json转化错误\n"+ json);
        }
        return null;
    }

    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        // Generic types are erased at runtime, so the List<clazz> type is built explicitly for
        // Gson; malformed text throws here.
        Type type = TypeToken.getParameterized(List.class, clazz).getType();
        return gson.fromJson(json, type);
    }

    public static <T> List<T> fromJsonList(String jsonString, Class<T> cls) {
        List<T> mList = new ArrayList<>();
        // Throws if the top-level value is not an array. Each element is converted one by one with
        // a new local Gson rather than the shared field.
        JsonArray array = new JsonParser().parse(jsonString).getAsJsonArray();
        Gson gson = new Gson();
        for (JsonElement elem : array) {
            mList.add(gson.fromJson(elem, cls));
        }
        return mList;
    }

    public static <T> List<Map<String, T>> toListMap(String json, Class<T> clazz) {
        // Builds List<Map<String, clazz>> at runtime, the same way as jsonToList.
        Type type = TypeToken.getParameterized(List.class,
                TypeToken.getParameterized(Map.class, String.class, clazz).getType()).getType();
        return gson.fromJson(json, type);
    }

    public static <T> Map<String, T> toMap(String json, Class<T> clazz) {
        Type type = TypeToken.getParameterized(Map.class, String.class, clazz).getType();
        return gson.fromJson(json, type);
    }

    /**
     * @param jsonStr {"msgs":[1,2],"locations":{"2356":[{"aid":"2356","imei":"8888","addr":"china001"}]}}
     */
    public static String getStringValue(String jsonStr, String key , String... keys){
        // Blank input gives null, but any parse or lookup failure gives an empty string, so
        // callers can tell the two apart.
        if (StringUtil.isBlank(jsonStr)) {
            return null;
        }

        jsonStr = replace(jsonStr);

        JSONObject object;
        try {
            object = new JSONObject(jsonStr);
            if (StringUtil.isNotEmpty(keys)) {
                for (String k : keys) {
                    // Each entry in keys descends one nested object in order, and key is then read
                    // from the innermost one; for example {"a":{"b":"x"}} with key "b" and keys
                    // "a" returns "x".
                    object = object.getJSONObject(k);
                }
            }
            return object.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(StringUtil.nullIfEmpty(jsonStr) + "\n" + e.getMessage());
            return "";
        }
    }

    private static String replace(String jsonStr) {
        // Unwraps stringified JSON by removing the quotes around embedded brackets and unescaping
        // quotes, and this applies to every occurrence in the text; for example
        // {"d":"{\"k\":\"v\"}"} becomes {"d":{\"k\":\"v\"}}, and then {"d":{"k":"v"}}.
        return jsonStr
                .replace("\"[", "[")
                .replace("]\"", "]")
                .replace("\"{", "{")
                .replace("}\"", "}")
                .replace("\\\"", "\"");
    }
}
