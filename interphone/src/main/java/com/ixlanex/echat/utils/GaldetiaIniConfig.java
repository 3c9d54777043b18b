package com.ixlanex.echat.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ixlanex.echat.EChat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The provisioning file Ixlanex/galdetia.ini on external storage ("[section]" lines and
 * "key=value" lines). When its MD5 differs from the one last applied, each value is written into
 * the engine's configuration, and the MD5 and the file's [config] version are stored.
 */
public class GaldetiaIniConfig {

    private static final String TAG = "GaldetiaIniConfig";
    private static final String DIR = "Ixlanex";
    private static final String FILE = "galdetia.ini";

    private static GaldetiaIniConfig instance;

    private final Map<String, Map<String, String>> sections = new LinkedHashMap<>();

    private GaldetiaIniConfig() {
    }

    public static synchronized GaldetiaIniConfig getInstance(Context context) {
        if (instance == null) {
            instance = new GaldetiaIniConfig();
        }
        return instance;
    }

    private static String dir() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + DIR;
    }

    /**
     * Reads the file and applies it to the engine when it changed since the last time.
     */
    public synchronized void initIniConfig() {
        File file = new File(dir(), FILE);
        if (!file.isFile()) {
            Log.i(TAG, "no " + file.getAbsolutePath());
            return;
        }
        if (!load(file)) {
            return;
        }
        String md5 = MD5Utils.getFileMd5(dir(), FILE);
        if (md5 == null || md5.equals(PocSDKStore.getStoreLocalConfigMd5())) {
            return;
        }
        for (Map.Entry<String, Map<String, String>> section : sections.entrySet()) {
            for (Map.Entry<String, String> item : section.getValue().entrySet()) {
                EChat.getInstance().writePrivateProfileString(section.getKey(), item.getKey(), item.getValue());
            }
        }
        PocSDKStore.setStoreLocalConfigMd5(md5);
        String version = getValue("config", "version");
        if (!TextUtils.isEmpty(version)) {
            PocSDKStore.setStoreLocalConfigVersion(version);
        }
        Log.i(TAG, "applied " + file.getAbsolutePath() + " md5=" + md5);
    }

    /**
     * @return false when the file could not be read
     */
    private boolean load(File file) {
        sections.clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String section = "";
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = line.substring(1, line.length() - 1).trim();
                    continue;
                }
                int eq = line.indexOf('=');
                if (eq > 0) {
                    Map<String, String> items = sections.get(section);
                    if (items == null) {
                        items = new HashMap<>();
                        sections.put(section, items);
                    }
                    items.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "load: " + e);
            return false;
        }
    }

    /**
     * @return the file's value, or null when it has none (or the file was not read yet)
     */
    public synchronized String getValue(String section, String key) {
        if (sections.isEmpty()) {
            File file = new File(dir(), FILE);
            if (file.isFile()) {
                load(file);
            }
        }
        Map<String, String> items = sections.get(section);
        return items != null ? items.get(key) : null;
    }

    public String getCurrentConfigVersion() {
        return PocSDKStore.getStoreLocalConfigVersion();
    }
}
