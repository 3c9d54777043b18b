/*
 * Broadcast receiver that answers diagnostic queries by printing results to standard output.
 * register listens for QUERY_ACTION on the stored Context. Each broadcast carries a "session"
 * extra used as an INI section and a "name" extra used as a key. The four names in queryParams get
 * special reports: heartbeat settings, the config version, and the MD5 of two files on external
 * storage. Any other name prints the GaldetiaIniConfig value next to the value from
 * EChat.getPrivateProfileString.
 */
package com.ixlanex.echat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ixlanex.echat.EChat;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.utils.MD5Utils;
import com.ixlanex.echat.utils.GaldetiaIniConfig;

import java.util.Arrays;
import java.util.List;

/**
 * 配置查询
 */
public class ConfigQueryReceiver extends BroadcastReceiver {

    private final static String TAG = ConfigQueryReceiver.class.getName();
    private Context mContext;
    final private static String QUERY_ACTION = "com.ixlanex.ptt.query";
    private GaldetiaIniConfig iniConfig;
    /**
     * A name's position in this list picks the case in handleOtherParams: heart 0, config_version
     * 1, config_md5 2, apk_md5 3. Reordering the list changes which report runs.
     */
    private List<String> queryParams = Arrays.asList("heart","config_version","config_md5","apk_md5");

    public ConfigQueryReceiver(Context context){
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent.getAction() && null != intent) {
            String section = intent.getStringExtra("session");
            String iterm = intent.getStringExtra("name");
            // Both extras must be non-empty; otherwise the broadcast is ignored and nothing is
            // printed.
            if (!TextUtils.isEmpty(section) && !TextUtils.isEmpty(iterm)) {
                handleQueryResullt(section,iterm);
            }
        }
    }

    private void handleQueryResullt(String section,String iterm){
        System.out.println("---pz---handleQueryResullt--- ");
        // This is assigned before the branch because handleOtherParams also reads iniConfig and
        // does no lookup of its own.
        iniConfig = GaldetiaIniConfig.getInstance(mContext);
        StringBuffer buffer = null;
        int position = queryParams.indexOf(iterm);
        Log.i(TAG,"queryParams= "+queryParams.toString() +" position= "+position+" name= "+iterm);
         // For example, the name "config_version" gives position 1 and goes to handleOtherParams,
         // while "server" gives -1 and falls through to the generic lookup below.
         if (position != -1) {
            handleOtherParams(position,section,iterm);
             return;
        }
        buffer = new StringBuffer("QueryResult: ");
        String soValue = EChat.getInstance().getPrivateProfileString(section,iterm);
        buffer.append(section).append("_").append(iterm).append(" :");
        buffer.append(iniConfig.getValue(section,iterm));
        // A null or empty EChat value prints as "null"; the ini value is appended exactly as
        // returned.
        buffer.append(" So: ").append(TextUtils.isEmpty(soValue)?"null":soValue);
        System.out.println(buffer.toString());
    }

    private void  handleOtherParams(int position,String section,String iterm){
        StringBuffer buffer = new StringBuffer("QueryResult: ");
        switch (position){
            case 0:
                // This reads the fixed section "account", whatever section the broadcast sent.
                String heart_23G = iniConfig.getValue("account","heartbeat_23G");
                String heart_4G = iniConfig.getValue("account","heartbeat_4G");
                buffer.append("config heartbeat_23G=");
                buffer.append(heart_23G);
                buffer.append(" heartbeat_4G=");
                buffer.append(heart_4G);
                buffer.append(" so: ");
                // Appends the heartbeat time the current connection reports, for comparison with
                // the two configured values.
                buffer.append(EChatSessionManager.getConnection().getHeartbeatTime());
                break;
            case 1:
                String configVersion = iniConfig.getCurrentConfigVersion();
                buffer.append("config version=");
                buffer.append(TextUtils.isEmpty(configVersion)?"null":configVersion);
                break;
            case 2:
                // MD5 of Ixlanex.zip in the root of external storage, computed by MD5Utils.
                String configMd5 = MD5Utils.getFileMd5(Environment.getExternalStorageDirectory().getPath(), "Ixlanex.zip");
                buffer.append("config md5=");
                buffer.append(configMd5);
                break;
            case 3:
                String apkMd5 = MD5Utils.getFileMd5(Environment.getExternalStorageDirectory().getPath(), "galdetia.apk");
                buffer.append("Apk_Md5: ");
                buffer.append(apkMd5);
                break;
        }
         System.out.println(buffer.toString());
    }

    /**
     * 开始监听广播
     */
    public ConfigQueryReceiver register() {
        if (mContext != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(QUERY_ACTION);
            // Registers only when a Context was given; unRegister uses the same Context.
            mContext.registerReceiver(this, filter);
        }
        return this;
    }

    /**
     * 取消监听广播
     */
    public void unRegister() {
        if (mContext != null)
            mContext.unregisterReceiver(this);
    }
}
