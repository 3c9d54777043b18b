/*
 * Android service that hosts the EChat engine and ties its lifecycle to the service's lifecycle.
 * onStartCommand creates and registers the login, change, config, upgrade, config-query, battery
 * and SIM receivers, initializes the native layer, tones and HAL, and logs in automatically when
 * the intent carries account extras. The login listener callbacks (onSuccess, onError, onProgress)
 * keep a foreground notification in step with the login state. A successful login also loads the
 * INI config and registers the PTT receiver. onDestroy unregisters the receivers, resets the
 * engine through the binder and broadcasts the stopped status.
 */
package com.ixlanex.echat.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.ixlanex.echat.EChat;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.EchatJNI;
import com.ixlanex.echat.api.EChatOption;
import com.ixlanex.echat.core.impl.ServiceBinder;
import com.ixlanex.echat.hal.EChatHal;
import com.ixlanex.echat.hal.Tone;
import com.ixlanex.echat.listener.EChatChangedListener;
import com.ixlanex.echat.listener.EChatLoginListener;
import com.ixlanex.echat.receiver.BatteryReceiver;
import com.ixlanex.echat.receiver.ConfigQueryReceiver;
import com.ixlanex.echat.receiver.ConfigReceiver;
import com.ixlanex.echat.receiver.EChatChangedReceiver;
import com.ixlanex.echat.receiver.EChatLoginReceiver;
import com.ixlanex.echat.receiver.PTTReceiver;
import com.ixlanex.echat.receiver.SimStateReceiver;
import com.ixlanex.echat.receiver.UpgradeSDKReceiver;
import com.ixlanex.echat.utils.MyLog;
import com.ixlanex.echat.utils.PocSDKStore;
import com.ixlanex.echat.utils.GaldetiaIniConfig;

public class EChatService extends Service implements EChatLoginListener, EChatChangedListener {

    /**
     * Every startForeground call uses this one ID, so each new notification replaces the previous
     * one instead of adding another.
     */
    public static final int RUNNING_NOTIFICATION_ID = 3188;
    private static final String TAG = "EChatService";
    /**
     * Static, so it can be read without a service instance. It is true only once setup in
     * onStartCommand has finished, and false during setup and after onDestroy.
     */
    public static boolean imRunning;
    private BatteryReceiver batteryReceiver;
    private ConfigQueryReceiver configQueryReceiver;
    private ConfigReceiver configReceiver;
    private EChatChangedReceiver mChangedReceiver;
    private Context mContext;
    private EChatLoginReceiver mLoginHandler;
    private PTTReceiver pttReceiver;
    private SimStateReceiver simStateReceiver;
    private UpgradeSDKReceiver upgradeSDKReceiver;
    /**
     * Created in onCreate, handed to EChatHal and returned from onBind. It stays null if
     * construction throws, and is set to null again in onDestroy.
     */
    private IEChatService.Stub mBinder = null;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // An exception here is only logged, so mBinder can stay null.
            mBinder = new ServiceBinder();
            mContext = this;
            Log.i(TAG, "onCreate");
        } catch (Exception e) {
            Log.e(TAG, "oncreate e=" + e.toString());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs on every startService call. The null checks create and register each
        // receiver only once, while the initialize calls below run again on every start.
        if (mLoginHandler == null) {
            mLoginHandler = new EChatLoginReceiver(this).registerPttCallBack(this);
        }
        if (mChangedReceiver == null) {
            mChangedReceiver = new EChatChangedReceiver(this).registerPttCallBack(this);
        }
        // EChatHal receives mBinder, so it depends on onCreate having built the binder first.
        EchatJNI.initialize(this);
        Tone.initialize(this);
        EChatHal.initialize(this, mBinder);
        if (configReceiver == null) {
            configReceiver = new ConfigReceiver().registerReceiver(this);
        }
        // The flag is cleared while setup runs and set again only after PocSDKStore.init. A
        // repeated start therefore reports "not running" for a short time.
        imRunning = false;
        if (upgradeSDKReceiver == null) {
            upgradeSDKReceiver = new UpgradeSDKReceiver(this).register();
        }
        if (configQueryReceiver == null) {
            configQueryReceiver = new ConfigQueryReceiver(this).register();
        }
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryReceiver(this).register();
        }
        if (simStateReceiver == null) {
            simStateReceiver = new SimStateReceiver(this).register();
        }
        PocSDKStore.init(this);
        imRunning = true;
        logi("onStartCommand>START SERVICE");
        // 启动参数中带有账号信息时自动登录
        if (intent != null && intent.hasExtra("account") && intent.hasExtra("password") && intent.hasExtra("role")) {
            String account = intent.getStringExtra("account");
            logi("onStartCommand>START SERVICE>login:\n account:" + account);
            try {
                // 3 表示已在线，无需再次登录
                if (mBinder.getOnlineStatus() != EChatStatusCode.ONLINE_STATUS_ONLINE) {
                    mBinder.login(account, intent.getStringExtra("password"), intent.getIntExtra("role", EChatStatusCode.ROLE_NORMAL));
                    logi("start登录了：" + account);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        EChatServiceStatus.senderNtice(this, EChatServiceStatus.STATUS_STARTED);
        // If the system kills the process, the service is not recreated until something starts it
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestory");
        // Each receiver field is copied to a local, unregistered if it is set, and then cleared.
        ConfigReceiver configReceiver = this.configReceiver;
        if (configReceiver != null) {
            configReceiver.unregisterReceiver(this);
        }
        EChatLoginReceiver mLoginHandler = this.mLoginHandler;
        if (mLoginHandler != null) {
            mLoginHandler.unRegisterCallBack();
            this.mLoginHandler = null;
        }
        EChatChangedReceiver mChangedReceiver = this.mChangedReceiver;
        if (mChangedReceiver != null) {
            mChangedReceiver.unRegisterCallBack();
            this.mChangedReceiver = null;
        }
        UpgradeSDKReceiver upgradeSDKReceiver = this.upgradeSDKReceiver;
        if (upgradeSDKReceiver != null) {
            upgradeSDKReceiver.unRegister();
            this.upgradeSDKReceiver = null;
        }
        ConfigQueryReceiver configQueryReceiver = this.configQueryReceiver;
        if (configQueryReceiver != null) {
            configQueryReceiver.unRegister();
            this.configQueryReceiver = null;
        }
        // The PTT receiver is only created after a successful login, so it can still be null here.
        PTTReceiver pttReceiver = this.pttReceiver;
        if (pttReceiver != null) {
            pttReceiver.unRegister();
            this.pttReceiver = null;
        }
        BatteryReceiver batteryReceiver = this.batteryReceiver;
        if (batteryReceiver != null) {
            batteryReceiver.unRegister();
            this.batteryReceiver = null;
        }
        SimStateReceiver simStateReceiver = this.simStateReceiver;
        if (simStateReceiver != null) {
            simStateReceiver.unRegister();
            this.simStateReceiver = null;
        }
        try {
            // The engine is reset only after the receivers are unregistered. A RemoteException is
            // printed and the rest of the teardown still runs.
            mBinder.echatReset();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        mBinder = null;
        imRunning = false;
        EChatServiceStatus.senderNtice(this, EChatServiceStatus.STATUS_STOPPED);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        logi("onBind>START SERVICE");
        // Every client gets this same binder instance. It is null if onCreate failed.
        return mBinder;
    }

    @Override
    public void onSuccess() {
        // The text starts as a single space and becomes the name plus a space. For example, name
        // "Tom" and online text "Online" give "Tom Online". If getName fails, the text is just "
        // Online".
        String text = " ";
        try {
            text = mBinder.getName() + " ";
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The status string resources are optional. Without them, the notification shows only the
        // name.
        if (EChat.getInstance().getOnlineStatusStringRes() != null) {
            text = text + getString(EChat.getInstance().getOnlineStatusStringRes().getONLINE());
        }
        // When notifications are turned off, the service never enters the foreground here.
        if (EChatOption.isIsShowNotification()) {
            startForeground(RUNNING_NOTIFICATION_ID, getNotification(text));
        }
        logi("本地文件识别时间戳： " + System.currentTimeMillis());
        // The config reload and PTT receiver registration wait for a successful login. The null
        // check means a rerun through onNameChanged keeps the existing PTT receiver.
        GaldetiaIniConfig.getInstance(this).initIniConfig();
        if (pttReceiver == null) {
            pttReceiver = new PTTReceiver(this).register();
        }
    }

    @Override
    public void onError(int code, String message) {
        // When notifications are on, the offline text is shown if status resources exist, and
        // otherwise the foreground notification is removed. When notifications are off, nothing
        // changes.
        if (EChatOption.isIsShowNotification()) {
            if (EChat.getInstance().getOnlineStatusStringRes() != null) {
                startForeground(RUNNING_NOTIFICATION_ID,
                        getNotification(getString(EChat.getInstance().getOnlineStatusStringRes().getOFFLINE())));
            } else {
                stopForeground(true);
            }
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        logi("onProgress progress= " + progress + " status= " + status);
        // The progress value is only logged. The notification shows the fixed "logining" text.
        if (EChatOption.isIsShowNotification() && EChat.getInstance().getOnlineStatusStringRes() != null) {
            startForeground(RUNNING_NOTIFICATION_ID,
                    getNotification(getString(EChat.getInstance().getOnlineStatusStringRes().getLOGINING())));
        }
    }

    /**
     * 构建前台服务通知
     */
    private Notification getNotification(String text) {
        // From Android O onward a notification needs a channel. Channel "10001" is registered
        // again on each call, using the current text as its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("10001", text, NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            // On O and later, no content title is set. The channel ID links the notification to
            // the channel created above.
            return new NotificationCompat.Builder(this)
                    .setContentIntent(PendingIntent.getActivity(this, 0, EChat.getInstance().getNoticIntent(), 0))
                    .setSmallIcon(EChat.getInstance().getNoticIcon()).setChannelId("10001").setContentText(text).build();
        }
        // Before O there is no channel, and the title comes from the getNoticTitle resource
        // instead.
        return new NotificationCompat.Builder(this)
                .setContentIntent(PendingIntent.getActivity(this, 0, EChat.getInstance().getNoticIntent(), 0))
                .setSmallIcon(EChat.getInstance().getNoticIcon())
                .setContentTitle(getString(EChat.getInstance().getNoticTitle())).setContentText(text).build();
    }

    @Override
    public void onNameChanged() {
        // A name change rebuilds the notification by rerunning onSuccess. That also reloads the
        // INI config and keeps the existing PTTReceiver.
        onSuccess();
    }

    /**
     * Each message goes to both the MyLog output and logcat.
     */
    private void logi(String msg) {
        MyLog.i(TAG, msg);
        Log.i(TAG, msg);
    }

    private void loge(String msg) {
        MyLog.e(TAG, msg);
        Log.e(TAG, msg);
    }
}
