/*
 * Stores and reads single values in one private SharedPreferences file, picking the typed call
 * from the runtime type of the value or of the default. The file is fetched again on every call
 * through ContextHelper's context, so that context must be set before first use. apply writes to
 * disk in the background, but the new value is visible to get at once.
 */
package com.galdetia.pocapi.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdetia.pocapi.common.helper.ContextHelper;

/**
 * pocapi's preferences ("pocapi_sp"): put stores a value by its type, get returns the stored value
 * or the default, typed like the default.
 */
public class SPUtils {
    private static final String FILE_NAME = "pocapi_sp";

    private static SharedPreferences sp() {
        return ContextHelper.get().context().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, null and Double included, is stored as its string form: 2.5d becomes
            // "2.5" and null becomes "null".
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or a default of any other type, gives null. Reading a key with a default
        // of another type than the stored one throws ClassCastException; for example, put(k, 5)
        // then get(k, "x") throws.
        return null;
    }
}
