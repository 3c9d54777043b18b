package com.ixlanex.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class SlclientConfigUtils {
    /**
     * Lines are concatenated without separators. A null context or any read error returns "".
     */
    public static String loadFromAssets(Context context, String path) {
        if (context == null) {
            return "";
        }
        try (InputStreamReader inputReader = new InputStreamReader(context.getAssets().open(path));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line;
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * chains is walked in order before reading key, e.g. ("resolution", "video") reads
     * {"video":{"resolution":...}}. A blank config, a missing level or an unreadable value returns
     * defaultValue.
     */
    public static Long getLongValue(long defaultValue, String config, String key, String... chains) {
        if (isBlank(config)) {
            return defaultValue;
        }
        config = replace(config);
        try {
            JSONObject jsonObject = new JSONObject(config);
            // If any chain entry is empty, the whole chain is skipped and key is read from the top
            // level.
            if (isNotEmpty(chains)) {
                for (String key2 : chains) {
                    jsonObject = jsonObject.getJSONObject(key2);
                }
            }
            return jsonObject.getLong(key);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static boolean getBooleanValue(String config, String key, boolean defaultValue, String... chains) {
        if (isBlank(config)) {
            return defaultValue;
        }
        config = replace(config);
        try {
            JSONObject jsonObject = new JSONObject(config);
            if (isNotEmpty(chains)) {
                for (String key2 : chains) {
                    jsonObject = jsonObject.getJSONObject(key2);
                }
            }
            return jsonObject.getBoolean(key);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Returns {@code true} if none of the {@linkplain CharSequence char sequences} are empty
     * ({@code ""}) or null.
     *
     * <p>See {@link #isEmpty(CharSequence)} for the definition of empty.
     */
    public static boolean isNotEmpty(final CharSequence... css) {
        // Calling this with no arguments returns false.
        if (css == null || css.length == 0) {
            return false;
        }
        for (final CharSequence cs : css) {
            if (isEmpty(cs)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns {@code true} if the {@link CharSequence} is null, empty ({@code ""}), or
     * contains only spaces, tabs, carriage returns and line feeds.
     *
     * <pre>{@code
     * isBlank(null)        = true
     * isBlank("")          = true
     * isBlank(" ")         = true
     * isBlank("ab")        = false
     * isBlank(" ab")       = false
     * isBlank("ab ")       = false
     * isBlank(" ab ")      = false
     * }</pre>
     */
    public static boolean isBlank(final CharSequence cs) {
        if (isEmpty(cs)) {
            return true;
        }
        for (int i = 0; i < cs.length(); ++i) {
            char c = cs.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns {@code true} if the {@link CharSequence} is null or empty ({@code ""}).
     *
     * <pre>{@code
     * isEmpty(null)      = true
     * isEmpty("")        = true
     * isEmpty(" ")       = false
     * isEmpty("ab")      = false
     * isEmpty("ab cd")   = false
     * isEmpty(" ab ")    = false
     * isEmpty("   ")     = false
     * }</pre>
     */
    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * Unwraps objects and arrays stored as quoted strings. Quotes are stripped first, then \" is
     * unescaped. Example: {"a":"{\"b\":1}"} becomes {"a":{"b":1}}. Any string value starting with
     * [ or { is rewritten the same way.
     */
    private static String replace(String req) {
        req = req.replace("\"[", "[");
        req = req.replace("]\"", "]");
        req = req.replace("\"{", "{");
        req = req.replace("}\"", "}");
        req = req.replace("\\\"", "\"");
        return req;
    }

}
