/*
 * Shares one Gson, created when the class loads, through getInstance and its fromJson and toJson
 * wrappers.
 */
package com.galdetia.pocapi.common.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for pocapi and the app.
 */
public class GsonUtil {
    private static final GsonUtil instance = new GsonUtil();
    /**
     * Gson instances are thread-safe, so every caller can use this one at the same time.
     */
    private final Gson gson = new Gson();

    private GsonUtil() {
    }

    public static GsonUtil getInstance() {
        return instance;
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
