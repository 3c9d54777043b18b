/*
 * Holds the application-wide broadcast receivers and a NetworkUtils network listener, all bound to
 * the application context. registerReceiver creates and registers each of the nine receivers and
 * the listener only when its field is null, so repeated calls do not register twice, and
 * unRegisterReceiver unregisters each one and nulls its field so a later registerReceiver can
 * register it again. The network listener updates SignalStrengthWrapper, posts a
 * NetworkConnectedStateEvent on the default EventBus, keeps the screen awake on disconnect and
 * asks TransmitWrapper for missed audio on reconnect.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Context;
import android.content.IntentFilter;

import com.blankj.utilcode.util.NetworkUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.bean.event.forward.NetworkConnectedStateEvent;
import com.galdetia.pocstar.common.constants.StandardBroadcastEnum;
import com.galdetia.pocstar.common.helper.BroadcastHelper;
import com.galdetia.pocstar.common.ui.receiver.BluetoothDKReceiver;
import com.galdetia.pocstar.common.ui.receiver.GpsToggleReceiver;
import com.galdetia.pocstar.common.ui.receiver.LolaageF3Receiver;
import com.galdetia.pocstar.common.ui.receiver.NotifyCustomLedReceiver;
import com.galdetia.pocstar.common.ui.receiver.NotifyLedReceiver;
import com.galdetia.pocstar.common.ui.receiver.StandardBroadcastReceiver;
import com.galdetia.pocstar.common.ui.receiver.SwitchGroupReceiver;
import com.galdetia.pocstar.common.ui.receiver.SystemKeyCodeReceiver;
import com.galdetia.pocstar.common.ui.receiver.UsbStateReceiver;
import com.galdetia.pocstar.common.utils.ScreenWakeLockUtils;

import org.greenrobot.eventbus.EventBus;

public class ReceiverWrapper {

    /**
     * Volatile so the double-checked locking in instance() publishes a fully built object.
     */
    private volatile static ReceiverWrapper instance;

    /**
     * The receivers of the whole app, over the application context.
     */
    public static ReceiverWrapper instance() {
        // Lazily creates the shared instance from BaseApplication.context(), locking only on the
        // first call.
        if (instance == null) {
            synchronized (ReceiverWrapper.class) {
                if (instance == null) {
                    instance = new ReceiverWrapper(BaseApplication.context());
                }
            }
        }
        return instance;
    }

    private final Context context;

    /**
     * Public, so other instances can exist; it keeps only the application context, so a passed
     * Activity is not retained.
     */
    public ReceiverWrapper(Context context) {
        this.context = context.getApplicationContext();
    }


    /**
     * 动态注册
     */
    public void registerReceiver() {
        // Each block below follows the same rule: build the filter and receiver only while the
        // field is null, so calling this twice is harmless.
        if (bluetoothDKReceiver == null) {
            IntentFilter filter = new IntentFilter();
            bluetoothDKReceiver = new BluetoothDKReceiver();
            // Matches a vendor-specific headset event action together with a category, so only
            // broadcasts carrying both reach this receiver.
            filter.addAction("android.bluetooth.headset.action.VENDOR_SPECIFIC_HEADSET_EVENT");
            filter.addCategory("android.bluetooth.headset.intent.category.companyid.85");
            BroadcastHelper.registerReceiver(context, bluetoothDKReceiver, filter);
        }
        if (listener == null) {
            // One listener handles both directions; it is kept in a field so unRegisterReceiver
            // can remove that same object.
            listener = new NetworkUtils.OnNetworkStatusChangedListener() {
                @Override
                public void onDisconnected() {
                    //断网广播 网络层面数据中断
                    SignalStrengthWrapper.setNetworkInfoByReceiver(false);
                    // SignalStrengthWrapper is updated before the event is posted.
                    sendEvent(false);
                    //保持屏幕不锁屏
                    ScreenWakeLockUtils.acquireScreenWakeLock();
                }

                @Override
                public void onConnected(NetworkUtils.NetworkType networkType) {
                    //联网广播 网络层面数据正常
                    SignalStrengthWrapper.setNetworkInfoByReceiver(true);
                    //网络恢复，需要请求丢包的音频数组
                    TransmitWrapper.instance().requestMissAudio((int) GroupWrapper.instance().getCurrentGroupGid(true));
                    // Posted after the missed-audio request has been made.
                    sendEvent(true);
                }
            };
            NetworkUtils.registerNetworkStatusChangedListener(listener);
        }
        if (systemKeyCodeReceiver == null) {
            //硬按键响应
            IntentFilter filter = new IntentFilter();
            // Several key actions from different devices all feed one SystemKeyCodeReceiver.
            filter.addAction("android.intent.action.GLOBAL_BUTTON");
            filter.addAction("android.intent.action.KEY_EVENT");
            filter.addAction("com.pwithe.app.key.event.Action");
            filter.addAction("android.intent.action.PTT_BUTTON");
            filter.addAction("android.intent.action.FUNC_BUTTON");
            filter.addAction("com.cyrus.intent.action.PTT_BUTTON");
            filter.addAction("com.symbol.button.L2");
            systemKeyCodeReceiver = new SystemKeyCodeReceiver();
            BroadcastHelper.registerReceiver(context, systemKeyCodeReceiver, filter);
        }

        if (standardBroadcastReceiver == null) {
            // the app's own standard key broadcasts (PTT, SOS, group keys)
            IntentFilter filter = new IntentFilter();
            // The filter takes every StandardBroadcastEnum constant, so a new constant is picked
            // up here without editing this method.
            for (StandardBroadcastEnum value : StandardBroadcastEnum.values()) {
                filter.addAction(value.getAction());
            }
            standardBroadcastReceiver = new StandardBroadcastReceiver();
            BroadcastHelper.registerReceiver(context, standardBroadcastReceiver, filter);
        }

        if (lolaageF3Receiver == null) {
            //动态设置广播过滤
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.lolaage.keyEvent");
            lolaageF3Receiver = new LolaageF3Receiver();
            BroadcastHelper.registerReceiver(context, lolaageF3Receiver, filter);
        }
        if (switchGroupReceiver == null) {
            //旋钮切换组广播注册
            IntentFilter filter = new IntentFilter();
            // Channel knob actions from different devices all go to SwitchGroupReceiver.
            filter.addAction("com.ruggear.intent.action.PTT.CHANNEL");
            filter.addAction("android.intent.action.PTT.CHANNEL");
            filter.addAction("com.dfl.knob");
            filter.addAction("com.android.knobkey.channel");
            switchGroupReceiver = new SwitchGroupReceiver();
            BroadcastHelper.registerReceiver(context, switchGroupReceiver, filter);
        }
        if (ledReceiver == null) {
            //LED 灯
            IntentFilter intentFilter = new IntentFilter();
            // Plain LED notify action.
            intentFilter.addAction("android.action.led.notify");
            ledReceiver = new NotifyLedReceiver();
            BroadcastHelper.registerReceiver(context, ledReceiver, intentFilter);
        }
        if (ledReceiver2 == null) {
            //LED 灯 Action
            ledReceiver2 = new NotifyCustomLedReceiver();
            IntentFilter intentFilter = new IntentFilter();
            // The second LED receiver listens to a separate PTT light control action.
            intentFilter.addAction("com.android.action.PTT_LIGHT_CONTROL_ACTION");
            BroadcastHelper.registerReceiver(context, ledReceiver2, intentFilter);
        }

        if (gpsToggleReceiver == null) {
            //GPS 开关
            IntentFilter filter = new IntentFilter();
            // GPS toggle requests arrive on this action.
            filter.addAction("android.intent.action.toggleGPS");
            gpsToggleReceiver = new GpsToggleReceiver();
            BroadcastHelper.registerReceiver(context, gpsToggleReceiver, filter);
        }

        if (usbStateReceiver == null) {
            //USB 接入
            IntentFilter filter = new IntentFilter();
            // USB state changes from the system.
            filter.addAction("android.hardware.usb.action.USB_STATE");
            usbStateReceiver = new UsbStateReceiver();
            BroadcastHelper.registerReceiver(context, usbStateReceiver, filter);
        }
    }

    /**
     * 销毁广播
     */
    public void unRegisterReceiver() {
        // Each block unregisters only what was registered and resets the field, which is what
        // allows registerReceiver to run again.
        if (bluetoothDKReceiver != null) {
            BroadcastHelper.unregisterReceiver(context, bluetoothDKReceiver);
            bluetoothDKReceiver = null;
        }
        if (listener != null) {
            // Removes the same listener object that registerReceiver added.
            NetworkUtils.unregisterNetworkStatusChangedListener(listener);
            listener = null;
        }
        if (systemKeyCodeReceiver != null) {
            BroadcastHelper.unregisterReceiver(context, systemKeyCodeReceiver);
            systemKeyCodeReceiver = null;
        }

        if (standardBroadcastReceiver != null) {
            BroadcastHelper.unregisterReceiver(context, standardBroadcastReceiver);
            standardBroadcastReceiver = null;
        }

        if (lolaageF3Receiver != null) {
            BroadcastHelper.unregisterReceiver(context, lolaageF3Receiver);
            lolaageF3Receiver = null;
        }
        if (switchGroupReceiver != null) {
            BroadcastHelper.unregisterReceiver(context, switchGroupReceiver);
            switchGroupReceiver = null;
        }
        if (ledReceiver != null) {
            BroadcastHelper.unregisterReceiver(context, ledReceiver);
            ledReceiver = null;
        }
        if (ledReceiver2 != null) {
            BroadcastHelper.unregisterReceiver(context, ledReceiver2);
            ledReceiver2 = null;
        }
        if (gpsToggleReceiver != null) {
            BroadcastHelper.unregisterReceiver(context, gpsToggleReceiver);
            gpsToggleReceiver = null;
        }
        if (usbStateReceiver != null) {
            BroadcastHelper.unregisterReceiver(context, usbStateReceiver);
            usbStateReceiver = null;
        }
    }


    /**
     * 蓝牙耳机按键
     */
    private BluetoothDKReceiver bluetoothDKReceiver;


    /**
     * 《广播监听网络变化》
     */
    private NetworkUtils.OnNetworkStatusChangedListener listener;

    /**
     * Posts on the default EventBus; true for connected, false for disconnected.
     */
    private void sendEvent(boolean isOnline) {
        EventBus.getDefault().post(new NetworkConnectedStateEvent(isOnline));
    }

    /**
     * Each receiver field is null whenever its receiver is not registered.
     */
    private SystemKeyCodeReceiver systemKeyCodeReceiver;

    private StandardBroadcastReceiver standardBroadcastReceiver;
    private LolaageF3Receiver lolaageF3Receiver;
    private SwitchGroupReceiver switchGroupReceiver;
    private NotifyLedReceiver ledReceiver;
    private NotifyCustomLedReceiver ledReceiver2;
    private GpsToggleReceiver gpsToggleReceiver;
    private UsbStateReceiver usbStateReceiver;
}
