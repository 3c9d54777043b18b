package com.galdetia.pocstar.base.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.List;

/**
 * String helpers and readers for the JSON configuration (slclient.json and the like). The JSON
 * readers walk the sections given as path in order before reading key, e.g.
 * getStringValue(json, "launcherModule", "ui") reads {"ui":{"launcherModule":...}}; a missing
 * section, key or unreadable JSON gives the default.
 */
public class StringUtil {

    /**
     * Joins the parts; a null part adds nothing.
     */
    public static String contact(String... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    builder.append(part);
                }
            }
        }
        return builder.toString();
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * True when every text given is non-empty; no text at all is false.
     */
    public static boolean isNotEmpty(CharSequence... texts) {
        if (texts == null || texts.length == 0) {
            return false;
        }
        for (CharSequence s : texts) {
            if (isEmpty(s)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null, empty or only whitespace.
     */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    /**
     * Empty becomes null.
     */
    public static String nullIfEmpty(String s) {
        return isEmpty(s) ? null : s;
    }

    /**
     * Empty becomes defaultValue.
     */
    public static String nullIfEmpty(String s, String defaultValue) {
        return isEmpty(s) ? defaultValue : s;
    }

    public static boolean isIn(long value, long... set) {
        if (set != null) {
            for (long one : set) {
                if (one == value) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Digits only; empty is not numeric.
     */
    public static boolean isNumeric(String s) {
        if (isEmpty(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null list joins to "".
     */
    public static String join(List<?> list, String separator) {
        if (list == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; null counts as "".
     */
    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((s == null ? "" : s).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static float parse2Float(String s, float defaultValue) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int parse2Int(String s, int defaultValue) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Unparsable text gives 0.
     */
    public static long parse2Long(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The first end characters, or the whole text when it is shorter.
     */
    public static String subString(String s, int end) {
        if (s == null) {
            return "";
        }
        return s.length() <= end ? s : s.substring(0, end);
    }

    public static String getStringValue(String json, String key, String... path) {
        try {
            JSONObject section = section(json, path);
            if (section == null || !section.has(key) || section.isNull(key)) {
                return "";
            }
            return section.get(key).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean getBooleanValue(String json, String key, String... path) {
        return getBooleanValue(json, key, false, path);
    }

    public static boolean getBooleanValue(String json, String key, boolean defaultValue, String... path) {
        try {
            JSONObject section = section(json, path);
            if (section == null || !section.has(key)) {
                return defaultValue;
            }
            return section.getBoolean(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static Long getLongValue(Long defaultValue, String json, String key, String... path) {
        try {
            JSONObject section = section(json, path);
            if (section == null || !section.has(key)) {
                return defaultValue;
            }
            return section.getLong(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * The elements of a JSON array joined with ",", e.g. {"dns":["a","b"]} gives "a,b". A value
     * that is not an array is returned as it is.
     */
    public static String getStringArrayValue(String json, String key, String... path) {
        try {
            JSONObject section = section(json, path);
            if (section == null || !section.has(key)) {
                return "";
            }
            Object value = section.get(key);
            if (!(value instanceof JSONArray)) {
                return value.toString();
            }
            JSONArray array = (JSONArray) value;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < array.length(); i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(array.get(i).toString());
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static JSONObject section(String json, String... path) throws Exception {
        if (isBlank(json)) {
            return null;
        }
        JSONObject section = new JSONObject(json);
        if (path != null) {
            for (String name : path) {
                section = section.optJSONObject(name);
                if (section == null) {
                    return null;
                }
            }
        }
        return section;
    }
}
