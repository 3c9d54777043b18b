package com.galdetia.pocstar.common.utils;

import android.text.TextUtils;

import com.galdetia.pocstar.base.base.BaseApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Reads the standard key mapping of asset slclient/input.json: an entry names a standard input
 * (std_up, ptt_down, switch_platform, ...) together with its key code and, optionally, the repeat
 * count that triggers it.
 */
public class AssetsInputUtils {

    private static final String INPUT_JSON = "slclient/input.json";
    private static final String[] NAME_KEYS = {"std", "name", "event", "action"};
    private static final String[] CODE_KEYS = {"keycode", "keyCode", "key_code", "code"};
    private static final String[] REPEAT_KEYS = {"repeat", "repeatCount", "repeat_count"};

    /**
     * Key code mapped to the standard input, or null when none is configured.
     */
    public static Integer getStdKeyCode(String std) {
        return readInt(findEntry(std), CODE_KEYS);
    }

    /**
     * Repeat count of the standard input's key, or null when none is configured.
     */
    public static Integer getStdKeyRepeat(String std) {
        return readInt(findEntry(std), REPEAT_KEYS);
    }

    private static JSONObject findEntry(String std) {
        if (TextUtils.isEmpty(std)) {
            return null;
        }
        try {
            String raw = AssetUtils.loadFromAssets(BaseApplication.context(), INPUT_JSON);
            if (TextUtils.isEmpty(raw)) {
                return null;
            }
            Object root = raw.trim().startsWith("[") ? new JSONArray(raw) : new JSONObject(raw);
            return search(root, std);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Depth-first search for the object that names the standard input, either in one of
     * NAME_KEYS or as the key of an object holding the key code.
     */
    private static JSONObject search(Object node, String std) {
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            for (String nameKey : NAME_KEYS) {
                if (std.equals(object.optString(nameKey)) && readInt(object, CODE_KEYS) != null) {
                    return object;
                }
            }
            JSONObject named = object.optJSONObject(std);
            if (named != null && readInt(named, CODE_KEYS) != null) {
                return named;
            }
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                JSONObject found = search(object.opt(keys.next()), std);
                if (found != null) {
                    return found;
                }
            }
        } else if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++) {
                JSONObject found = search(array.opt(i), std);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Integer readInt(JSONObject object, String[] keys) {
        if (object == null) {
            return null;
        }
        for (String key : keys) {
            if (object.has(key)) {
                try {
                    return object.getInt(key);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }
}
