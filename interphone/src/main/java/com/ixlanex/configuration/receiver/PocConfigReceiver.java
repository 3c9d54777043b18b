package com.ixlanex.configuration.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ixlanex.configuration.api.ConfigConnectionException;
import com.ixlanex.configuration.api.ConfigSessionManager;
import com.ixlanex.configuration.api.handler.ConfigurationHandler;
import com.ixlanex.configuration.core.GaldetiaConfiguration;
import com.ixlanex.configuration.database.genHelper.DaoUtils;
import com.ixlanex.configuration.database.model.ConfigProperties;
import com.ixlanex.configuration.utils.AppUtils;
import com.ixlanex.configuration.utils.ContextHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PocConfigReceiver extends BaseReceiver {

    public static final String TAG = PocConfigReceiver.class.getName();

    public static final String ACTION_ACCOUNT = "com.echat.config";
    public static final String ACTION_OTHERS = "echat.config.others";

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        switch (action) {
            case ACTION_OTHERS: {
            }
            break;
            case ACTION_ACCOUNT: {
                configAccount(context, intent);
            }
            break;
            default: {

            }
            break;
        }

    }

    /**
     * config account
     * <p>
     * 写账号密码adb命令
     * adb -d shell am broadcast -a com.echat.config --es account 123456  --es  pwd 123456
     * <p>
     * 清理context、ip命令
     * adb -d shell am broadcast -a com.echat.config --es clear_IP 1
     * <p>
     * 写context、ip命令
     * adb -d shell am broadcast -a com.echat.config --es context IMS --es Media_IP 203.0.113.10:80 --es Upgrade_IP 203.0.113.11:80 --es GPS_IP 203.0.113.11:80 --es SOS_IP 203.0.113.12:80
     * <p>
     * 读参数
     * adb -d shell am broadcast -a com.echat.config --es readAccount 1
     * <p>
     * 清理account
     * adb -d shell am broadcast -a com.echat.config --es clear_Account 1
     * <p>
     * 清理全部
     * adb -d shell am broadcast -a com.echat.config --es clear_All 1
     * <p>
     * 读取配置文件的Md5值
     * adb -d shell am broadcast -a com.echat.config --es model 1 --es md5 1
     *
     * @param context
     * @param intent
     * @return
     */
    private boolean configAccount(Context context, Intent intent) {
        //写账号密码的命令
        if (intent.hasExtra("account")) {
            handleAccountWrite(intent);
        }
        //读取账号密码的命令
        else if (intent.hasExtra("readAccount")) {
            handleAccountRead();
        }
        //清理账号密码的命令
        else if (intent.hasExtra("clear_Account")) {
            handleAccountClean();
        }
        //写context，ip命令
        else if (intent.hasExtra("context")) {
            handleContextDNS(intent);
        }

        //清理context，ip值得命令
        else if (intent.hasExtra("clear_IP")) {
            handleContextDNSClean();
        }
        //同步配置文件
        else if (intent.hasExtra("model")) {
            handleConfiguration(intent);
        }
        //清理全部命令
        else if (intent.hasExtra("clear_All")) {
            handleAccountCleanALL();
        }
        return true;
    }


    /**
     * 清理第三方App的account账号密码
     */
    private void handleAccountCleanALL() {
        try {
            ConfigSessionManager.start().getConfigAccountManager().cacheDelete();
        } catch (ConfigConnectionException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理第三方App的context与ip值
     */
    private void handleContextDNSClean() {
        ConfigurationHandler.get().handleContextDNSClear();
    }

    /**
     * 通过命令写Context，IP值
     * <p>
     * 命令格式：adb -d shell am broadcast -a com.echat.config --es context IMS --es Media_IP 203.0.113.10:80 --es Upgrade_IP 203.0.113.11:80 --es GPS_IP 203.0.113.11:80 --es SOS_IP 203.0.113.12:80
     *
     * @param intent
     */
    private void handleContextDNS(Intent intent) {
        String context = intent.getStringExtra("context");
        String ipDNS = intent.getStringExtra("dns");
        String mediaIP = intent.getStringExtra("Media_IP");
        String upgradeIP = intent.getStringExtra("Upgrade_IP");
        String gpsIP = intent.getStringExtra("GPS_IP");
        String softLampIp = intent.getStringExtra("SOS_IP");

        ConfigurationHandler.get().handldContextDNSIP(context, ipDNS, upgradeIP, mediaIP, softLampIp, gpsIP);
    }


    /**
     * 清理第三方App的账号密码
     */
    private void handleAccountClean() {
        ConfigurationHandler.get().handleAccountClear();
    }


    /**
     * 读取第三方App的版本号,设备信息
     */
    private void handleAccountRead() {
        //写文件，通过获取sdcard根目录，定义待保存的文件名,写入相关数据
        boolean flag = false;
        try {
            JSONObject jsonObject = new JSONObject();
            String model = "";
            ConfigProperties configPropretiesById = DaoUtils.getConfigPropertiesInstance().getConfigPropretiesById("UPGRADE_MODEL");
            if (configPropretiesById != null) {
                model = configPropretiesById.getValue();
            }
            if (TextUtils.isEmpty(model))
                model = Build.MODEL;
            jsonObject.put("model", model);
            jsonObject.put("applicationId", "" + AppUtils.getPackageName(ContextHelper.get().context()));
            jsonObject.put("appVersion", AppUtils.getVersionName(ContextHelper.get().context()));
            jsonObject.put("iccid", "" + getICCID(ContextHelper.get().context()));
            jsonObject.put("imei", "" + getIMEI(ContextHelper.get().context()));
            //定义待保存的文件名
            File file1 = new File("/sdcard/shanlipoc/");
            if (!file1.exists()) {
                file1.mkdirs();
            }
            File file = new File("/sdcard/shanlipoc/tmp");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            //写入相关数据
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                String text = jsonObject.toString();
                Log.i("构建写号文件: ", text);
                outputStream.write(text.getBytes());
            } finally {
                outputStream.close();
            }
            flag = true;
        } catch (JSONException e) {
            e.printStackTrace();
            flag = false;
        } catch (IOException e) {
            e.printStackTrace();
            flag = false;
        }
        Log.i(TAG, "result=" + flag);

    }

    /**
     * 写第三方App的账号密码
     * <p>
     * 命令示例： adb -d shell am broadcast -a com.echat.config --es account 123456  --es  pwd 123456
     *
     * @param intent
     */
    private void handleAccountWrite(Intent intent) {
        String account = intent.getStringExtra("account");
        String pwd = intent.getStringExtra("pwd");
        ConfigurationHandler.get().handleAccountWrite(account, pwd);
    }


    /**
     * config第三方App的配置文件.
     *
     * @param intent
     */
    private void handleConfiguration(Intent intent) {
        intent.getStringExtra("md5");
        GaldetiaConfiguration.get().initIniConfig();
    }


}
