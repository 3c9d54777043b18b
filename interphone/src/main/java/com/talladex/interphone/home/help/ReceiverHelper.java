/*
 * Registers and unregisters the app's broadcast receivers on the context held by ContextHelper,
 * through one shared instance. Each receiver is kept in a field and registered only while that
 * field is null, so repeated registerReceiver calls add no duplicate registrations. Unregistering
 * sets the field back to null, so a later register creates a fresh receiver. registerReceiver
 * covers network state, multimedia push messages, hardware PTT key and end-call actions, external
 * service messages, phone state, a Bluetooth headset vendor event and configuration changes, then
 * ConfigKeyReceiver; unRegisterReceiver undoes these and also stops the video upload server.
 */
package com.talladex.interphone.home.help;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.talladex.interphone.config.receiver.ConfigKeyReceiver;
import com.talladex.interphone.home.receiver.BluetoothDKPTTReceiver;
import com.talladex.interphone.home.receiver.ElectronicFenceReceiver;
import com.talladex.interphone.home.receiver.NetWorkStateReceiver;
import com.talladex.interphone.home.receiver.PocConfigReceiver;
import com.talladex.interphone.home.receiver.PttOther;
import com.talladex.interphone.media.receiver.PushJsonReceiver;
import com.talladex.interphone.videoSupport.support.receiver.PhoneStateReceiver;
import com.talladex.interphone.videoSupport.support.receiver.VideoUploadServer;

public class ReceiverHelper {
    private static ReceiverHelper receiverHelper = new ReceiverHelper();

    /**
     * Unlike the other receivers this is an instance field, but with the single shared instance it
     * behaves the same way.
     */
    private PttOther pttOther;
    private static NetWorkStateReceiver netWorkStateReceiver;
    private static ElectronicFenceReceiver electronicFenceReceiver;
    private static PushJsonReceiver pushJsonReceiver;
    private static PhoneStateReceiver phoneStateReceiver;
    private static BluetoothDKPTTReceiver bluetoothDKPTTReceiver;//蓝牙接收
    private static PocConfigReceiver pocConfigReceiver;//参数配置接收

    public static ReceiverHelper get() {
        return receiverHelper;
    }

    /**
     * 注册所需要的事件
     */
    public void registerReceiver() {
        // Goes through registerNetWorkBoard so the network receiver shares its null guard with the
        // standalone register and unregister methods.
        registerNetWorkBoard();

        if (pushJsonReceiver == null) {
            IntentFilter pushIntentFilter = new IntentFilter();
            pushIntentFilter.addAction("com.ixlanex.poc.multimediamessage");
            pushJsonReceiver = new PushJsonReceiver();
            ContextHelper.get().context().registerReceiver(pushJsonReceiver, pushIntentFilter);
        }
        // All three actions are delivered to the same PttOther instance.
        if (pttOther == null) {
            IntentFilter key_pttIntentFilter = new IntentFilter();
            key_pttIntentFilter.addAction("com.evdenor.action.EVDENOR_PTT_EVENT");//广播pttKey
            key_pttIntentFilter.addAction("com.evdenor.action.END_ALL_POC_CALL");//结束呼叫
            key_pttIntentFilter.addAction("com.meigsmart.meigkeyaccessibility.onkeyevent");
            pttOther = new PttOther();
            ContextHelper.get().context().registerReceiver(pttOther, key_pttIntentFilter);

        }
        if (electronicFenceReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ixlanex.poc.externalservmsg");
            // Adding CATEGORY_DEFAULT does not exclude broadcasts sent without a category, since
            // Android only requires an intent's categories to be a subset of the filter's.
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
            electronicFenceReceiver = new ElectronicFenceReceiver();
            ContextHelper.get().context().registerReceiver(electronicFenceReceiver, intentFilter);
        }

        // 补充监听系统电话
        if (phoneStateReceiver == null) {
            IntentFilter pushIntentFilter = new IntentFilter();
            // Android delivers the outgoing-call and phone-state broadcasts only when the app
            // holds the matching phone permissions.
            pushIntentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
            pushIntentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            phoneStateReceiver = new PhoneStateReceiver();
            ContextHelper.get().context().registerReceiver(phoneStateReceiver, pushIntentFilter);
        }

        // DK蓝牙接收广播
        if (bluetoothDKPTTReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            bluetoothDKPTTReceiver = new BluetoothDKPTTReceiver();
            intentFilter.addAction("android.bluetooth.headset.action.VENDOR_SPECIFIC_HEADSET_EVENT");
            // Headset vendor events carrying a different company-id category do not match this
            // filter.
            intentFilter.addCategory("android.bluetooth.headset.intent.category.companyid.85");
            com.galdetia.deviceconfig.utils.ContextHelper.get().context().registerReceiver(
                    bluetoothDKPTTReceiver,
                    intentFilter
            );
        }
        // 参数改变通知请求接收的广播
        if (pocConfigReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            pocConfigReceiver = new PocConfigReceiver();
            intentFilter.addAction("com.echat.config");
            ContextHelper.get().context().registerReceiver(
                    pocConfigReceiver,
                    intentFilter
            );
        }

        // 注册特定按键模式接收器
        ConfigKeyReceiver.register();
    }

    /**
     * 注册网络状态广播
     */
    public void registerNetWorkBoard() {
        // Registers at most once; a second call while the receiver exists does nothing.
        if (netWorkStateReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
            netWorkStateReceiver = new NetWorkStateReceiver();
            ContextHelper.get().context().registerReceiver(netWorkStateReceiver, intentFilter);
        }
    }

    /**
     * 注销网络状态广播
     */
    public void unRegisterNetWorkBoard() {
        // Does nothing when the receiver was never registered or was already removed, so repeated
        // calls do not reach unregisterReceiver.
        if (netWorkStateReceiver != null) {
            ContextHelper.get().context().unregisterReceiver(netWorkStateReceiver);
            netWorkStateReceiver = null;
        }
    }

    /**
     * ConfigKeyReceiver is released first here, though it is registered last. Each later block
     * checks and clears its field, so calling this twice or before registerReceiver only touches
     * ConfigKeyReceiver and the video upload server.
     */
    public void unRegisterReceiver() {
        // 解除特定按键模式接收器
        ConfigKeyReceiver.unRegister();

        unRegisterNetWorkBoard();

        // The video upload server is stopped here although registerReceiver does not start it.
        VideoUploadServer.stopVideoUploadServer();

        if (pushJsonReceiver != null) {
            ContextHelper.get().context().unregisterReceiver(pushJsonReceiver);
            pushJsonReceiver = null;
        }

        if (pttOther != null) {
            ContextHelper.get().context().unregisterReceiver(pttOther);
            pttOther = null;
        }

        if (netWorkStateReceiver != null) {
            ContextHelper.get().context().unregisterReceiver(netWorkStateReceiver);
            netWorkStateReceiver = null;
        }

        if (electronicFenceReceiver != null) {
            ContextHelper.get().context().unregisterReceiver(electronicFenceReceiver);
            electronicFenceReceiver = null;
        }

        // 补充监听系统电话
        if (phoneStateReceiver != null) {
            ContextHelper.get().context().unregisterReceiver(phoneStateReceiver);
            phoneStateReceiver = null;
        }

        // DK蓝牙接收广播
        if (bluetoothDKPTTReceiver != null) {
            ContextHelper.get().context().unregisterReceiver(bluetoothDKPTTReceiver);
            bluetoothDKPTTReceiver = null;
        }

        // echat 参数设置
        if (pocConfigReceiver != null) {
            ContextHelper.get().context().unregisterReceiver(pocConfigReceiver);
            pocConfigReceiver = null;
        }
    }
}
