/*
 * Turns a provisioned configuration zip into stored settings. initIniConfig compares the zip's MD5
 * with the one saved in ConfigSDKStore, then unpacks the zip, saves every properties entry to the
 * database through DaoUtils and stores the parsed language map as JSON. Progress is reported only
 * through ConfigurationHandler's init callbacks, so a ConfigInitStatusListener must be registered
 * there to observe it. The new MD5 is saved before unpacking, so a second call with the same zip
 * skips all the work even if the first run reported failures. The remaining methods read and write
 * the stored version string and delete the zip, the unpacked folder and custom.ini.
 */
package com.ixlanex.configuration.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ixlanex.configuration.api.handler.ConfigurationHandler;
import com.ixlanex.configuration.database.genHelper.DaoUtils;
import com.ixlanex.configuration.database.model.ConfigProperties;
import com.ixlanex.configuration.utils.ConfigSDKStore;
import com.ixlanex.configuration.utils.ContextHelper;
import com.ixlanex.configuration.utils.MD5Utils;
import com.ixlanex.configuration.utils.PropertiesUtil;
import com.ixlanex.configuration.utils.PullXmlUtils;
import com.ixlanex.configuration.utils.ZipUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Lazily created singleton. It unpacks Ixlanex.zip in Api.downLoadFilePath, stores its
 * properties and language XML, and reports each step to ConfigurationHandler.
 */
public class GaldetiaConfiguration {
    private static final String TAG = GaldetiaConfiguration.class.getName();
    /**
     * volatile makes the double-checked creation in get() publish a fully constructed object to
     * other threads.
     */
    private static volatile GaldetiaConfiguration instance;
    private Properties properties;

    private Context mContext;

    protected HashMap<String, Properties> sections = new HashMap<String, Properties>();

    /**
     * Holds the last MD5 read from ConfigSDKStore and is refreshed on every isExistNewZipFile
     * call.
     */
    private String preConfigFileMD5 = "";

    public boolean isExistIniConfig = false;
    private String section;

    private GaldetiaConfiguration() {
        // The application context lives as long as the process, so holding it in a singleton does
        // not keep any single screen alive.
        mContext = ContextHelper.get().context().getApplicationContext();
    }

    public static GaldetiaConfiguration get() {
        if (instance == null) {
            synchronized (GaldetiaConfiguration.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new GaldetiaConfiguration();
                }
            }
        }
        return instance;
    }

    /**
     * Without a provisioned Ixlanex.zip the program's own package is used. Runs only when the
     * zip's MD5 differs from the stored one; otherwise only onInitStop is sent.
     * A failed step reports its FAIL code and the next step still runs, so one run can report 1,
     * -1, 3, 4, 5, 6.
     */
    public void initIniConfig() {
        Log.i(TAG, "initIniConfig");
        Api.provideShippedConfigPackage(mContext);
        // isExistNewZipFile also records the new MD5, so this check has a side effect.
        if (!isExistNewZipFile()) {
            Log.i(TAG, "没有新压缩包");
            ConfigurationHandler.get().handleConfigInitStop();
            return;
        }
        //开始初始化
        ConfigurationHandler.get().handleConfigInitStart();
        //压缩包初始化开始
        ConfigurationHandler.get().handleConfigInitProgress(ConfigStatusCode.CONFIG_INIT_ZIP_START);
        // The return value is ignored; the step counts as a success only if the Ixlanex folder
        // exists afterwards.
        unZipConfigFile("Ixlanex.zip");
        // Success here means only that the folder exists; its contents are not checked.
        File unZipFile = new File(Api.downLoadFilePath, "Ixlanex");
        if (unZipFile.exists()) {
            ConfigurationHandler.get().handleConfigInitProgress(ConfigStatusCode.CONFIG_INIT_ZIP_SUCCESS );
        } else {
            //初始化失败
            ConfigurationHandler.get().handleConfigInitProgress(ConfigStatusCode.CONFIG_INTI_ZIP_FAIL);
        }
        //属性文件初始化开始
        ConfigurationHandler.get().handleConfigInitProgress(ConfigStatusCode.CONFIG_INIT_PROPERTIES_START);
        PropertiesUtil.get().init();
        // An empty map counts as a failure, and nothing is saved to the database.
        if (PropertiesUtil.get().getConfigMap().size() > 0) {
            for (Map.Entry<String, String> entry: PropertiesUtil.get().getConfigMap().entrySet()) {
                String key =  entry.getKey();
                String value =  entry.getValue();
                DaoUtils.getConfigPropertiesInstance().saveConfigProperties(new ConfigProperties(key,value,false,""));
            }

            //属性文件初始化成功
            ConfigurationHandler.get().handleConfigInitProgress(ConfigStatusCode.CONFIG_INIT_PROPERTIES_SUCCESS);

        } else {
            //属性初始化失败
            ConfigurationHandler.get().handleConfigInitProgress(ConfigStatusCode.CONFIG_INIT_PROPERTIES_FAIL);
        }
        //xml文件初始化开始
        ConfigurationHandler.get().handleConfigInitProgress(ConfigStatusCode.CONFIG_INIT_LANGUAGE_XML_START);
        PullXmlUtils.get().initLanguageXml();
        if (PullXmlUtils.get().getLanguageMap().size() > 0) {
            // Gson serialises the whole map into one JSON string, so ConfigSDKStore keeps a single
            // value.
            ConfigSDKStore.setStoreLanguageMap(new Gson().toJson(PullXmlUtils.get().getLanguageMap()));
            //xml文件初始化成功
            ConfigurationHandler.get().handleConfigInitProgress(ConfigStatusCode.CONFIG_INIT_LANGUAGE_XML_SUCCESS);
        } else {
            //xml文件失败
            ConfigurationHandler.get().handleConfigInitProgress(ConfigStatusCode.CONFIG_INIT_LANGUAGE_XML_FAIL);
        }
        // Stop is sent after every run that gets past the MD5 check, whatever the step results
        // were.
        ConfigurationHandler.get().handleConfigInitStop();
    }

    public boolean isExistIniFile() {
        return isExistIniConfig;
    }

    //是否有新版本文件
    private boolean isExistNewZipFile() {
        boolean isNew = false;
        preConfigFileMD5 = ConfigSDKStore.getStoreLocalConfigMd5();
        String fileConfigMD5 = MD5Utils.getFileMd5(Api.downLoadFilePath,"Ixlanex.zip");
        Log.i(TAG,"preConfigFileMD5= " + preConfigFileMD5 + " fileConfigMD5= " + fileConfigMD5);
        // An empty MD5 from MD5Utils means no update and leaves the stored value as it was.
        if (!TextUtils.isEmpty(fileConfigMD5)) {
            //当前配置文件与之前的配置文件不相同，升级
            if (!preConfigFileMD5.equals(fileConfigMD5)) {
                isNew = true;
                Log.i(TAG,"preConfigFileMD5= " + preConfigFileMD5 + " fileConfigMD5= " + fileConfigMD5);
                // Saved at once, before initIniConfig unpacks anything. For example, a stored abc
                // and a file MD5 of def give true and store def, and the next call with the same
                // file returns false.
                ConfigSDKStore.setStoreLocalConfigMd5(fileConfigMD5);
            }
        }
        return isNew;
    }

    /**
     * 获取本地版本号
     *
     * @return
     */
    public String getCurrentConfigVersion() {
        return ConfigSDKStore.getStoreLocalConfigVersion();
    }

    /**
     * 保存版本号
     *
     * @param versionNum
     */
    public void setCurrentConfigVersion(String versionNum) {
        Log.i(TAG, "setCurrentConfigVersion: " +versionNum);
        ConfigSDKStore.setStoreLocalConfigVersion(versionNum);
    }

    /**
     * 解压新配置
     *
     * @param versionNum
     * @return
     */
    public boolean unZipConfigFile(String versionNum) {
        // versionNum is used as the zip's file name under downLoadFilePath; initIniConfig passes
        // Ixlanex.zip.
        File zipFile = new File(Api.downLoadFilePath, versionNum);
        File unZipFolder = new File(Api.downLoadFilePath, "Ixlanex");
        if (unZipFolder.exists()) {
            // Earlier unpacked output is cleared first, so files absent from the new zip do not
            // remain.
            deleteDir(Api.configUnZipFolderPath);
        }
        if (!zipFile.exists()) {
            Log.i(TAG, "解压前的压缩包不存在");
            // Returns false without unpacking, after any earlier unpacked folder has already been
            // deleted.
            return false;
        }
        try {
            ZipUtils.UnZipFolder(Api.downLoadFilePath + File.separator + versionNum, Api.downLoadFilePath);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed extraction removes whatever was partly written before returning false.
            deleteDir(unZipFolder.getAbsolutePath());
            return false;
        }
        // The result depends on configUnZipFolderPath existing after extraction, not only on
        // ZipUtils returning normally.
        File unZipFile = new File(Api.configUnZipFolderPath);
        if (!unZipFile.exists()) {
            Log.i(TAG, "解压后的文件夹不存在");
            return false;
        } else {
            Log.i(TAG, "下载解压完成，versionNum= " + versionNum);
            return true;
        }
    }

    /**
     * Deletes a file, or a directory after recursively deleting its children, since File.delete
     * removes only empty directories. A null listing, as for a missing path, leads straight to a
     * delete attempt, and failures are silent.
     */
    public void deleteDir(String filePath) {
        File file = new File(filePath);
        if (file.isFile()) {
            file.delete();
        } else {
            File files[] = file.listFiles();
            if (files == null) {
                file.delete();
            } else {
                for (int i = 0; i < files.length; i++) {
                    deleteDir(files[i].getAbsolutePath());
                }
                file.delete();
            }
        }
    }

    /**
     * Removes the zip, the unpacked Ixlanex folder and custom.ini in the app's files directory.
     * Each one is touched only if it exists.
     */
    public void cacheAndFileDelete() {
        File zipFile = new File(Api.downLoadFilePath, "Ixlanex.zip");
        if (zipFile.exists()) {
            zipFile.delete();
            Log.i(TAG, "删除压缩包");
        }
        File unZipFolder = new File(Api.downLoadFilePath, "Ixlanex");
        if (unZipFolder.exists()) {
            // Passing true also removes the Ixlanex folder itself once its contents are gone.
            deleteFolderFile(unZipFolder.getAbsolutePath(), true);
            Log.i(TAG, "删除配置文件");
        }
        //删除公版库配置文件
        File customConfigFile = new File(ContextHelper.get().context().getFilesDir().toString(),"custom.ini");
        if (customConfigFile.exists()) {
            customConfigFile.delete();
            Log.i(TAG, "删除公版库配置文件");
        }
    }

    /**
     * Recursively empties filePath. The path itself is deleted only when deleteThisPath is true
     * and, for a directory, only if it is empty afterwards. An empty path does nothing, and any
     * exception is printed and swallowed.
     */
    public void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteFolderFile(files[i].getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else {
                        // A directory that still holds a child that could not be deleted is left
                        // in place instead of raising an error.
                        if (file.listFiles().length == 0) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
