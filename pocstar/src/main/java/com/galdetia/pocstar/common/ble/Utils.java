/*
 * Reads text from app assets and looks up device configs by name in the list stored in
 * "ble/dict.json".
 */
package com.galdetia.pocstar.common.ble;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;

public class Utils {
    public static String getFromAssets(Context context, String fileName) {
        try (InputStream assetsInputStream = context.getResources().getAssets().open(fileName)) {
            // The buffer is sized by available(), filled with one read call and decoded with the
            // default charset; any failure, such as a missing asset, returns an empty string.
            int size = assetsInputStream.available();
            byte[] buffer = new byte[size];
            assetsInputStream.read(buffer);
            return new String(buffer, Charset.defaultCharset());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static List<ConfigEntity> loadDictionary() {
        String json = getFromAssets(BaseApplication.context(), "ble/dict.json");
        Type type = new TypeToken<List<ConfigEntity>>() {
        }.getType();
        return GsonUtils.fromJson(json, type);
    }

    public static ConfigEntity isConfigExists(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // The dictionary is read from assets and parsed again on every lookup.
        List<ConfigEntity> list = loadDictionary();
        for (ConfigEntity item : list) {
            LogManger.debug("LOG_TAG_MEDIA", "startSppReceiver connectedName: " + name + "   itemName: " + item.name);
            // Substring test: an entry named "ABC" matches a device named "ABC-123"; the first
            // such entry in file order is returned.
            if (name.contains(item.name)) {
                return item;
            }
        }
        return null;
    }
}
