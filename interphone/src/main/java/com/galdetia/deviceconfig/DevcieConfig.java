/*
 * Static helper for the device configuration. It stores the app context and a notification id,
 * picks the device configuration, and registers or unregisters the broadcast receivers for
 * hardware keys. Because isLoctionInitSuccess returns false, only the fallback paths run:
 * DeviceFactory.create supplies the device, ConfigType supplies the type, and PTTReceiver and
 * KeyFunctionBroadcast listen for the ConfigKey actions alongside GH880PTT. Call init first so
 * ContextHelper holds a context, then registerReceiver, then setKeyListener, since the listener
 * only reaches receivers that already exist. unRegisterReceiver tears everything down and clears
 * the fields so a later registerReceiver can rebuild them.
 */
package com.galdetia.deviceconfig;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galdetia.deviceconfig.common.BaseConfig;
import com.galdetia.deviceconfig.config.ConfigKey;
import com.galdetia.deviceconfig.config.DeviceFactory;
import com.galdetia.deviceconfig.congfig2.ConfigDevice;
import com.galdetia.deviceconfig.congfig2.KeyReceiver;
import com.galdetia.deviceconfig.listener.KeyListener;
import com.galdetia.deviceconfig.receiver.GH880PTT;
import com.galdetia.deviceconfig.receiver.KeyFunctionBroadcast;
import com.galdetia.deviceconfig.receiver.PTTReceiver;
import com.galdetia.deviceconfig.utils.ContextHelper;
import com.galdetia.deviceconfig.utils.LogUtil;
import com.galdetia.deviceconfig.utils.PathConfig;
import com.galdetia.deviceconfig.utils.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * @描述 设备配置公用类（SDK帮助类），用于初始化设备配置信息以及实现设备注册监听和销毁监听
 */
public class DevcieConfig {
    private static final String TAG = "DevcieConfig";
    /**
     * Each receiver field is null while that receiver is not registered. registerReceiver and
     * unRegisterReceiver use these null checks so that repeated calls neither register a receiver
     * twice nor unregister one that is gone.
     */
    private static PTTReceiver pttReceiver;
    private static KeyReceiver keyReceiver;
    private static KeyFunctionBroadcast keyFunctionBroadcast;
    private static GH880PTT gh880PTT;

    /**
     * Built once by DeviceFactory.create on the first getDevice call, then reused.
     */
    private static BaseConfig device;
    /**
     * Returned by getConfigType only when the local config check succeeds.
     */
    public static String configType = "configDevice";

    /**
     * Stores the context in ContextHelper, which registerReceiver and unRegisterReceiver later use
     * to reach the context. It also records the notification id.
     */
    public static void init(Context context, int id, String version) {
        LogUtil.d(TAG, "init:");
        ContextHelper.get().init(context);
        DevcieConfig.setNotfiyId(id);
    }
    /**
     * Storage permissions, checked on API 23 and above before Device.ini is read.
     */
    private static final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE

    };

    /**
     * Parsed from Device.ini by initLocationConfig. Only the local-config branches of getDevice
     * and registerReceiver read it.
     */
    private static ConfigDevice configDevice;
    /**
     * 读取本地config文件配置
     */
    private static boolean initLocationConfig(Context context, String spiltVersion) {
        if (Build.VERSION.SDK_INT>=23&&!PermissionUtils.checkPermissions(context, BASIC_PERMISSIONS)) {
            Log.e(TAG, "initLocationConfig: init_need_permission");
            return false;
        }
        String filePath = PathConfig.getFilePath() + File.separator + "Device.ini";
        Log.e(TAG, "initLocationConfig: filePath:" + filePath);
        String decice1 = getDeciceConfigString(filePath);
        if (!TextUtils.isEmpty(decice1)) {
            try {
                configDevice = new Gson().fromJson(decice1, ConfigDevice.class);
                Log.e(TAG, "initLocationConfig: init_success" + configDevice);
                if (configDevice != null && spiltVersion.equals(configDevice.getVersion())) {
                    return true;
                }
            } catch (JsonSyntaxException e) {
                LogUtil.e(TAG, "init error: " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "initLocationConfig: init_fail");
        }
        return false;
    }
    /**
     * Returns an empty string when the file does not exist. Each byte read becomes one char, so a
     * multi-byte UTF-8 character comes out as several chars. If an exception is thrown, the text
     * read up to that point is returned.
     */
    private static  String getDeciceConfigString(String filePath){
        String decice="";
        File configFile=new File(filePath);
        if(configFile.exists()){
            StringBuilder stringBuilder=new StringBuilder();
            try {
                FileInputStream fileInputStream=new FileInputStream(configFile);
                int  read=0;
                while ((read=fileInputStream.read())!=-1){
                    stringBuilder.append((char)read);
                }
                fileInputStream.close();
            } catch (Exception e) {
                Log.e(TAG, "getDeciceConfigString: Exception:" + e.getMessage());
                e.printStackTrace();
            }
            decice=stringBuilder.toString();
        }
        return decice;
    }

    /**
     * Returns configDevice when local config succeeded. Otherwise it lazily creates the factory
     * device and caches it in device.
     */
    public static BaseConfig getDevice() {
        if(isLoctionInitSuccess()){
            return configDevice;
        }
        if (device == null) {
            device = DeviceFactory.create();
        }
        return device;
    }
   //本地配置加载未启用，始终返回false
    private static boolean isLoctionInitSuccess() {
        return false;
    }
    /**
     * Public read-only view of the private check.
     */
    public static boolean getLoctionInitSuccess(){
        return  isLoctionInitSuccess();
    }
    /**
     * Returns configType on the local path, otherwise ConfigType.getType(), which is "common".
     */
    public static String getConfigType() {
        if(isLoctionInitSuccess()){
            return configType;
        }
        return ConfigType.getType();
    }

    /**
     * Attaches the listener only to receivers already registered for the active path, plus
     * GH880PTT. Calling this before registerReceiver leaves those receivers without it.
     */
    public static void setKeyListener(KeyListener listener) {
        if(isLoctionInitSuccess() ){
            if(keyReceiver!=null) {
                keyReceiver.setReceiverListener(listener);
            }
        }else {
            if (keyFunctionBroadcast != null) {
                keyFunctionBroadcast.setReceiverListener(listener);
            }
            if (pttReceiver != null) {
                pttReceiver.setReceiverListener(listener);
            }
        }
        if (gh880PTT != null) {
            gh880PTT.setReceiverListener(listener);
        }
    }

    /**
     * Unregisters the receivers of the active path and nulls them, so the next registerReceiver
     * creates fresh ones. GH880PTT is stopped and dropped on both paths.
     */
    public static void unRegisterReceiver() {
        LogUtil.e(TAG, "unRegisterReceiver:");
        if(isLoctionInitSuccess()){
            if(keyReceiver!=null){
                ContextHelper.get().context().unregisterReceiver(keyReceiver);
                keyReceiver=null;
            }
        }else {
            if (pttReceiver != null) {
                ContextHelper.get().context().unregisterReceiver(pttReceiver);
                pttReceiver = null;
            }

            if (keyFunctionBroadcast != null) {
                ContextHelper.get().context().unregisterReceiver(keyFunctionBroadcast);
                keyFunctionBroadcast = null;
            }
        }
        if (gh880PTT != null) {
            gh880PTT.stopWork();
            gh880PTT = null;
        }
    }
    /**
     * Creates and registers each receiver only if its field is null. gh880PTT.startWork is called
     * on every invocation, even when the object already existed.
     */
    public static void registerReceiver() {
        LogUtil.d(TAG, "registerReceiver:");
        if(isLoctionInitSuccess()){
            if(keyReceiver==null){
                IntentFilter keyFilter=new IntentFilter();
                List<ConfigDevice.KeyDataBean> data = configDevice.getData();
                // Null key data leaves the filter without actions, but the receiver is still
                // registered.
                if(data!=null){
                    for(ConfigDevice.KeyDataBean bean:data){
                        keyFilter.addAction(bean.getBoradcastName());
                    }
                }
                keyReceiver=new KeyReceiver();
                ContextHelper.get().context().registerReceiver(keyReceiver,keyFilter);
            }

        }else {

            if (pttReceiver == null) {
                IntentFilter pttFilter = new IntentFilter();
                // One filter collects every PTT action from ConfigKey.pttAction, so a single
                // PTTReceiver handles them all.
                for (int i = 0; i < ConfigKey.pttAction.length; i++) {
                    pttFilter.addAction(ConfigKey.pttAction[i]);
                }
                pttReceiver = new PTTReceiver();
                ContextHelper.get().context().registerReceiver(pttReceiver, pttFilter);
            }
            if (keyFunctionBroadcast == null) {
                IntentFilter otherFilter = new IntentFilter();
                for (int i = 0; i < ConfigKey.keyOther.length; i++) {
                    otherFilter.addAction(ConfigKey.keyOther[i]);
                }
                keyFunctionBroadcast = new KeyFunctionBroadcast();
                ContextHelper.get().context().registerReceiver(keyFunctionBroadcast, otherFilter);
            }
        }

        if (gh880PTT == null) {
            gh880PTT = new GH880PTT();
        }
        gh880PTT.startWork();
    }

    /**
     * Set through init and exposed through getNotfiyId. It stays 0 until init runs.
     */
    private static int notfiyId;

    public static int getNotfiyId() {
        return notfiyId;
    }

    private static void setNotfiyId(int id) {
        notfiyId = id;
    }
}
