/*
 * Reads the KEY_JSON and LED_JSON configuration properties through BaseLoader and turns them into
 * KeyBean and LEDBean objects with Gson. Both getters follow the same pattern: an empty property
 * or malformed JSON yields null, so each caller has to handle a null result.
 */
package com.talladex.interphone.config.loader;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talladex.interphone.config.bean.KeyBean;
import com.talladex.interphone.config.bean.LEDBean;
import com.talladex.interphone.utils.RLog;

public class KeyLoader extends BaseLoader {

    private static final String TAG = "KeyLoader";

    /**
     * Eager instance returned by get. The class has an implicit public constructor, so other
     * instances can still be created.
     */
    private static KeyLoader keyLoader = new KeyLoader();

    public static KeyLoader get() {
        return keyLoader;
    }

    public KeyBean getKeyData() {
        String keyJson = getConfigProperties("KEY_JSON");
        RLog.d(TAG, "keyJson",
                keyJson);
        // A missing property arrives as an empty string from getConfigProperties and reaches the
        // null return below without any parse attempt.
        if (!TextUtils.isEmpty(keyJson)) {
            try {
                Gson gson = new Gson();
                // Gson also returns null for the JSON text null, so a null result can occur even
                // without a syntax error.
                return gson.fromJson(keyJson,KeyBean.class);
            } catch (JsonSyntaxException e) {
                RLog.e(TAG, "keyJson解析出错",
                        e.getMessage());
                e.printStackTrace();
            }
        }
        return null;
    }

    public LEDBean getLEDData() {
        String ledJson = getConfigProperties("LED_JSON");
        RLog.d(TAG, "ledJson",
                ledJson);
        if (!TextUtils.isEmpty(ledJson)) {
            try {
                Gson gson = new Gson();
                // Same parse as getKeyData. Only JsonSyntaxException is caught, and a syntax error
                // is logged and turned into null.
                return gson.fromJson(ledJson,LEDBean.class);
            } catch (JsonSyntaxException e) {
                RLog.e(TAG, "ledJson解析出错",
                        e.getMessage());
                e.printStackTrace();
            }
        }

        return null;
    }
}
