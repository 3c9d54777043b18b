/*
 * Lazily created singleton that loads configuration.properties from the unzip properties path into
 * a Properties object and a plain string map. It can also write edited properties back to the same
 * file. init must run before readString, writeString, commit, clear or open, because those methods
 * use the Properties object that init creates. readValue is a separate static reader for any
 * properties file path.
 */
package com.ixlanex.configuration.utils;

import android.content.Context;
import android.util.Log;

import com.ixlanex.configuration.api.handler.ConfigurationHandler;
import com.ixlanex.configuration.core.Api;
import com.ixlanex.configuration.core.ConfigStatusCode;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * PropertiesUtil 配置文件解析类
 */

public class PropertiesUtil {

    private static final String TAG = PropertiesUtil.class.getName();

    private static PropertiesUtil configpropertiespUtil = null;

    private Properties configproperties;

    private Map<String, String> configMap = new HashMap<>();

    private Context mContext;
    private String mFile;
    private String mPath;

    private PropertiesUtil() {
        // Construction reads the context from ContextHelper, so ContextHelper.init must have run
        // before the first get().
        mContext = ContextHelper.get().context().getApplicationContext();
        this.mPath = Api.configUnZipPropertiesPath;
        this.mFile = "configuration.properties";
    }

    public static PropertiesUtil get() {

        if (configpropertiespUtil == null) {
            configpropertiespUtil = new PropertiesUtil();
        }
        return configpropertiespUtil;
    }

    public PropertiesUtil init() {
        // Clearing first means keys removed from the file do not linger from an earlier load.
        if (configMap.size() > 0) {
            configMap.clear();
        }
        try {
            File file = new File(mPath);
            // A missing directory and file are created, so a first run loads an empty set instead
            // of failing.
            if (!file.exists()) {
                file.mkdirs();
            }
            File file1 = new File(file, mFile);
            if (!file1.exists()) {
                file1.createNewFile();
            }
            InputStream fin = new FileInputStream(file1);
            configproperties = new Properties();
            configproperties.load(fin);
            fin.close();
            Enumeration<?> en = configproperties.propertyNames();
            while (en.hasMoreElements()) {
                String key = (String) en.nextElement();
                // configMap is the same object that getConfigMap hands out, so callers holding it
                // see later reloads.
                configMap.put(key, configproperties.getProperty(key));
            }
        } catch (Exception e) {
            Log.e(TAG, "exception= " + e.toString());
            // On failure the error is reported with CONFIG_INIT_PROPERTIES_FAIL, and init still
            // returns this so calls can chain. configMap may then be empty or only partly filled.
            ConfigurationHandler.get().handleConfigInitProgress(ConfigStatusCode.CONFIG_INIT_PROPERTIES_FAIL);
            e.printStackTrace();
            return this;

        }
        return this;
    }

    public Map<String, String> getConfigMap() {
        return configMap;
    }

    /**
     * 提交修改后的Properties
     */
    public void commit() {
        try {
            File folder = new File(this.mPath + "/" + this.mFile);
            FileOutputStream fos = new FileOutputStream(folder);
            // Overwrites the whole file with the current properties under a blank header comment.
            configproperties.store(fos, "");
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The in-memory properties are cleared even when writing failed. readString then returns
        // defaults until open or init reloads the file.
        configproperties.clear();
    }

    /**
     * 清除props缓存
     */
    public void clear() {
        configproperties.clear();
    }

    /**
     * 从文件打开
     */
    public void open() {

        // If the file cannot be read afterwards, the cleared object stays in place, and reads fall
        // back to their defaults.
        configproperties.clear();
        try {

            File folder = new File(this.mPath + "/" + this.mFile);
            InputStream fin = new FileInputStream(folder);
            configproperties = new Properties();
            configproperties.load(fin);
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 写一个String属性
     */
    public void writeString(String strId, String defaultValue) {
        configproperties.setProperty(strId, defaultValue);
    }

    /**
     * 读一个string值
     */
    public String readString(String strId, String defaultValue) {


        return configproperties.getProperty(strId, defaultValue);
    }


    /**
     * 根据key读取value
     *
     * @param filePath 文件路径
     * @param key
     * @return
     */
    public static String readValue(String filePath, String key) {
        Properties props = new Properties();
        try {
            InputStream in = new BufferedInputStream(new FileInputStream(filePath));
            props.load(in);
            String value = props.getProperty(key);
            in.close();
            // A key present with an empty value returns null. A missing key leaves value null, so
            // equals throws and the catch also returns null.
            if (value.equals("")) {
                return null;
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
