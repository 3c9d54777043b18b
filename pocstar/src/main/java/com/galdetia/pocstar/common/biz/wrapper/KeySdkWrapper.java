/*
 * Routes hardware key presses from several device SDKs into the app's talk, SOS, camera-capture
 * and channel actions. register() reads the RWWrapper flags and attaches one listener for each SDK
 * that is enabled, and more than one can be active at once; unregister() reads the same flags to
 * decide what to detach. sideKeyListener and hardKeyListener share the time field and sosTask: an
 * SOS press records the time and schedules sosTask after sosResponseTime seconds, and an earlier
 * release cancels it. Every listener maps its SDK's key codes or boolean pairs onto the same
 * TalkWrapper, SOSWrapper and EventBus camera calls.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.RemoteException;
import android.view.KeyEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dream.api.infc.CallManagerListener;
import com.dream.api.infc.SideKeyListener;
import com.dream.api.manager.SDKManager;
import com.meige.autosdk.hardkey.HardKeyManager;
import com.pwithe.jysdk.listener.KeyEventCallback;
import com.pwithe.jysdk.sdk.JyHardware;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.entity.MsgSingCall;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonCameraEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.helper.BroadcastHelper;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.DoubleClickUtils;
import com.galdetia.pocstar.common.utils.NetworkUtil;
import com.galdetia.pocstar.common.utils.ScreenWakeLockUtils;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.EventBus;

public class KeySdkWrapper {

    /**
     * Makes a second register() before unregister() do nothing; unregister() clears it.
     */
    private boolean isRegister = false;

    /**
     * Fetched lazily on load and set to null on unload, so the next load calls getInstance()
     * again.
     */
    private com.dream.autosdk.hardkey.HardKeyManager m580HardKeyManager;

    /**
     * The holder class is initialised once, on the first call of instance(), so the singleton is
     * created lazily and needs no lock.
     */
    private static class SingletonHolder {
        private static final KeySdkWrapper instance = new KeySdkWrapper();
    }

    public static KeySdkWrapper instance() {
        return SingletonHolder.instance;
    }

    /**
     * Follows the same fetch-on-load, null-on-unload cycle as m580HardKeyManager.
     */
    private HardKeyManager mHardKeyManager;

    private KeySdkWrapper() {
    }

    /**
     * The flags are logged before the guard, so skipped calls still show in the log.
     */
    public void register() {
        LogManger.print("LOG_TAG_COMM", "KeySdkWrapper > isLoadEvdenorSdk=" + RWWrapper.isLoadEvdenorSdk() + " isLoadEvdenorSdk2=" + RWWrapper.isLoadEvdenorSdk2() + " isLoadEvdenorSdk3=" + RWWrapper.isLoadEvdenorSdk3());

        if (isRegister) {
            return;
        }

        if (RWWrapper.isLoadEvdenorSdk()) {
            loadEvdenorPNC560_Jar_Interface();
        }

        if (RWWrapper.isLoadEvdenorSdk2()) {
            loadEvdenorH7_Jar_Interface();
        }

        if (RWWrapper.isLoadEvdenorSdk3()) {
            loadEvdenor580_Jar_Interface();
        }
        if (RWWrapper.isLoadEvdenorSdk5()) {
            loadEvdenorX6_Jar_Interface();
        }

        isRegister = true;
    }

    /**
     * The flags are read again here rather than recorded at register(), so what is detached
     * depends on their values at this call.
     */
    public void unregister() {
        if (RWWrapper.isLoadEvdenorSdk()) {
            unLoadEvdenorPNC560_Jar_Interface();
        }

        if (RWWrapper.isLoadEvdenorSdk2()) {
            unLoadEvdenorH7_Jar_Interface();
        }

        if (RWWrapper.isLoadEvdenorSdk3()) {
            unLoadEvdenor580_Jar_Interface();
        }
        if (RWWrapper.isLoadEvdenorSdk5()) {
            unloadEvdenorX6_Jar_Interface();
        }

        isRegister = false;
    }

    /**
     * SOS press time in milliseconds: written on press and compared on release.
     */
    private long time = 0;

    /**
     * One fixed Runnable is needed because removeCallbacks only cancels the same instance that was
     * posted; a fresh lambda on each press could not be cancelled.
     */
    private final Runnable sosTask = () -> SOSWrapper.instance().sendSOS();

    /**
     * Broadcast for side key 1006: operation 6 sends CHANNELUP and operation 5 sends CHANNELDOWN.
     */
    private static String CHANNELUP = "android.intent.action.CHANNELUP";
    private static String CHANNELDOWN = "android.intent.action.CHANNELDOWN";

    /**
     * Keeps callManagerListener from being added twice over repeated register cycles. It is never
     * reset because unloading detaches only the side-key listener.
     */
    private boolean isCallManagerListenerAdded = false;

    /**
     * Last connection state reported by callManagerListener. It lets a later load attach the
     * side-key listener at once instead of waiting for a connect callback that has already
     * happened.
     */
    private boolean isPocApiConnected = false;

    /**
     * The side-key listener is attached only once the call API reports that it is connected, never
     * directly on the first load.
     */
    private final CallManagerListener callManagerListener = new CallManagerListener() {
        @Override
        public void onApiConnected(boolean b) {
            // Runs on every connect callback, before the flag is updated, whether b is true or
            // false.
            SDKManager.getCallManager().notifyPocConnected();
            isPocApiConnected = b;

            if (b) {
                attachSideKeyListener();
            }
        }

        @Override
        public void onApiDisconnected() {
            isPocApiConnected = false;
        }
    };

    /** Adds the side-key listener once, replacing an earlier registration of it. */
    private void attachSideKeyListener() {
        SDKManager.getCommonManager().getSideKeyManager().removeSideKeyListener(sideKeyListener);
        SDKManager.getCommonManager().getSideKeyManager().addSideKeyListener(sideKeyListener);
    }

    /**
     * init runs on every load. On the first load only the call manager listener is added, and
     * attachment waits for onApiConnected(true). On later loads the side-key listener is attached
     * at once if the API is already connected; otherwise the pending connect callback attaches it.
     */
    private void loadEvdenorPNC560_Jar_Interface() {
        SDKManager.init(BaseApplication.context());
        if (!isCallManagerListenerAdded) {
            SDKManager.getCallManager().addCallManagerListener(callManagerListener);
            isCallManagerListenerAdded = true;
        } else if (isPocApiConnected) {
            attachSideKeyListener();
        }
    }

    /**
     * Leaves callManagerListener registered, so a later onApiConnected(true) attaches the side-key
     * listener again.
     */
    private void unLoadEvdenorPNC560_Jar_Interface() {
        SDKManager.getCommonManager().getSideKeyManager().removeSideKeyListener(sideKeyListener);
    }

    /**
     * keyCode selects the key. For PTT and SOS, operation 0 is press and 1 is release. The camera
     * key acts only on operation 2 and the channel key only on operations 5 and 6. Any other value
     * is ignored.
     */
    private final SideKeyListener sideKeyListener = (keyCode, operation) -> {
        LogManger.print("LOG_TAG_COMM", "sideKeyListener > keyCode=" + keyCode + ",operation=" + operation);
        if (keyCode == 1001) {//PTT
            if (operation == 0) {
                // A press that isFastDoubleClick(100) reports as a repeat is dropped before
                // talking starts. The release still calls stopSpeak.
                if (DoubleClickUtils.isFastDoubleClick(100)) {
                    return;
                }
                //对讲机上的PTT按键 按下
                if (DeviceUtils.HYT50Pro()) {
                    // On this device type a MsgSingCall event is posted before talking starts.
                    EventBus.getDefault().post(new MsgSingCall());
                }
                TalkWrapper.instance().startSpeak("pttSpeak");
            } else if (operation == 1) {
                //对讲机上的PTT按键 弹起
                TalkWrapper.instance().stopSpeak("pttSpeak");
            }
        } else if (keyCode == 1002) {//SOS
            if (operation == 0) {
                //对讲机上的SOS按键 按下
                time = System.currentTimeMillis();
                // Worked example with sosResponseTime 3: sosTask is posted for 3000 ms. A release
                // at 1200 ms gives 1200 < 3000, so a toast shows and the task is removed with no
                // SOS sent. A release at 3500 ms finds the task already run and does nothing. The
                // 1000L factor keeps the product in long arithmetic.
                ThreadUtils.runOnUiThreadDelayed(sosTask, SOSWrapper.instance().sosResponseTime * 1000L);
            } else if (operation == 1) {
                //对讲机上的SOS按键 弹起
                if (System.currentTimeMillis() - time < SOSWrapper.instance().sosResponseTime * 1000L) {
                    ToastUtils.showShort(BaseApplication.context().getString(R.string.sending_failed_press_x_seconds, SOSWrapper.instance().sosResponseTime));
                    ThreadUtils.getMainHandler().removeCallbacks(sosTask);
                }
            }
        } else if (keyCode == 1003) {//CAMERA
            if (operation == 2) {
                // The checks run in a fixed order: screen off or app in background, own member
                // offline, no network, then a forced video pull in progress. Each one returns
                // silently, except the pull check, which shows a toast.
                if (ScreenWakeLockUtils.isScreenOffOrLock() || AppUtils.isAppBackground()) {
                    return;
                }

                if (!MemberWrapper.instance().isMeOnline(false)) {
                    return;
                }
                if (!NetworkUtil.isNetConnected(BaseApplication.context())) {
                    return;
                }

                //正在被视频强拉时不能开启回传视频
                if (VideoWrapper.instance().isVideoStateProgress(4)) {
                    LogManger.print(4, "LOG_TAG_VIDEO_CHAT", "正在被视频强拉");
                    ToastUtils.showShort(R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
                    return;
                }

                // Navigation needs video enabled, at least one camera and a large or middle
                // screen. NEW_TASK is set because the route is started outside any activity.
                if (VideoWrapper.instance().isVideoEnable() && CommUtils.cameraNumbers() > 0) {
                    //对讲机上的CAMERA按键 单击
                    if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
                        //请求视频回传
                        ARouter.getInstance().build(ConfigWrapper.instance().videoARouterUrl()).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withString("type", "video_pass_back").navigation();
                    }
                }
            }
        } else if (keyCode == 1006) {//ChannelUp/ChannelDown
            if (operation == 6) {
                BroadcastHelper.sendBroadcast(new Intent(CHANNELUP));
            } else if (operation == 5) {
                BroadcastHelper.sendBroadcast(new Intent(CHANNELDOWN));
            }
        }
    };

    /**
     * Each callback receives two booleans. PTT and alarm start when b is false and b1 is true, and
     * end whenever b1 is false. For example, (true, true) does nothing and (true, false) stops.
     */
    private final HardKeyManager.HardKeyListener hardKeyListener = new HardKeyManager.HardKeyListener() {
        @Override
        public void onPTTInputKeyEvent(boolean b, boolean b1) {
            //对讲机上的PTT按键
            if (!b && b1) {
                TalkWrapper.instance().startSpeak("pttSpeak");
            } else if (!b1) {
                TalkWrapper.instance().stopSpeak("pttSpeak");
            }
        }

        @Override
        public void onAlarmInputKeyEvent(boolean b, boolean b1) {
            //对讲机上的SOS按键
            if (!b && b1) {
                // Uses the same press-time and sosTask timing as the side-key SOS, sharing time
                // and sosTask with it.
                time = System.currentTimeMillis();
                ThreadUtils.runOnUiThreadDelayed(sosTask, SOSWrapper.instance().sosResponseTime * 1000L);
            } else if (!b1) {
                if (System.currentTimeMillis() - time < SOSWrapper.instance().sosResponseTime * 1000L) {
                    ToastUtils.showShort(BaseApplication.context().getString(R.string.sending_failed_press_x_seconds, SOSWrapper.instance().sosResponseTime));
                    ThreadUtils.getMainHandler().removeCallbacks(sosTask);
                }
            }
        }

        @Override
        public void onRecordVideoInputKeyEvent(boolean b, boolean b1) {
            //CAMERA-对讲机上的录像按键
            SlEvent slEvent = new SlEvent(10);
            // Both booleans are ignored, so every callback for this key posts an event. The three
            // camera keys differ only in the SlEvent name.
            slEvent.setName("recorder_capture_video");
            EventBusUtil.post(new InputJsonCameraEvent(slEvent));
        }

        @Override
        public void onRecordAudioInputKeyEvent(boolean b, boolean b1) {
            //CAMERA-对讲机上的录音按键
            SlEvent slEvent = new SlEvent(10);
            slEvent.setName("recorder_capture_audio");
            EventBusUtil.post(new InputJsonCameraEvent(slEvent));
        }

        @Override
        public void onShutterInputKeyEvent(boolean b, boolean b1) {
            //CAMERA-对讲机上的拍照按键
            SlEvent slEvent = new SlEvent(10);
            slEvent.setName("recorder_capture_image");
            EventBusUtil.post(new InputJsonCameraEvent(slEvent));
        }
    };

    /**
     * A RemoteException on registration is only printed. mHardKeyManager stays set even though no
     * listener was registered.
     */
    private void loadEvdenorH7_Jar_Interface() {

        if (mHardKeyManager == null) {
            mHardKeyManager = HardKeyManager.getInstance();
        }

        try {
            mHardKeyManager.registerHardKeyListener(hardKeyListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void unLoadEvdenorH7_Jar_Interface() {

        // The field is cleared only if unregistering returns normally. After a RemoteException the
        // old manager is kept for the next load.
        if (mHardKeyManager != null) {
            try {
                mHardKeyManager.unRegisterHardKeyListener(hardKeyListener);
                mHardKeyManager = null;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * PTT follows the same b/b1 rule as hardKeyListener. The alarm key sends SOS as soon as b is
     * true, with no hold timer. The video key ignores repeats within 1000 ms.
     */
    private final com.dream.autosdk.hardkey.HardKeyManager.HardKeyListener hardKeyListener580 = new com.dream.autosdk.hardkey.HardKeyManager.HardKeyListener() {
        @Override
        public void onPTTInputKeyEvent(boolean b, boolean b1) {
            if (!b && b1) {
                TalkWrapper.instance().startSpeak("pttSpeak");
            } else if (!b1) {
                TalkWrapper.instance().stopSpeak("pttSpeak");
            }
        }

        @Override
        public void onAlarmInputKeyEvent(boolean b, boolean b1) {
            if (b) {
                SOSWrapper.instance().sendSOS();
            }
        }

        @Override
        public void onRecordVideoInputKeyEvent(boolean b, boolean b1) {
            if (DoubleClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            SlEvent slEvent = new SlEvent(10);
            slEvent.setName("recorder_capture_video");
            EventBusUtil.post(new InputJsonCameraEvent(slEvent));
        }

        @Override
        public void onRecordAudioInputKeyEvent(boolean b, boolean b1) {
            SlEvent slEvent = new SlEvent(10);
            slEvent.setName("recorder_capture_audio");
            EventBusUtil.post(new InputJsonCameraEvent(slEvent));
        }

        @Override
        public void onShutterInputKeyEvent(boolean b, boolean b1) {
            SlEvent slEvent = new SlEvent(10);
            slEvent.setName("recorder_capture_image");
            EventBusUtil.post(new InputJsonCameraEvent(slEvent));
        }

        @Override
        public void onRadioKeyEvent(int i) {
            LogManger.print("LOG_TAG_COMM", "onRadioKeyEvent i=" + i);
        }

        @Override
        public void onHighLightsKeyEvent(boolean b, boolean b1) {
            LogManger.print("LOG_TAG_COMM", "onHighLightsKeyEvent b=" + b + " b1=" + b1);
            // Acts only when both flags are false.
            if (!b && !b1) {
                // 模拟返回键
                new Thread(() -> {
                    try {
                        Instrumentation inst = new Instrumentation();
                        inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                    } catch (Exception e) {
                        LogManger.print("LOG_TAG_COMM", "onHighLightsKeyEvent_creash");
                    }
                }).start();
            }
        }
    };

    private void loadEvdenor580_Jar_Interface() {
        if (m580HardKeyManager == null) {
            m580HardKeyManager = com.dream.autosdk.hardkey.HardKeyManager.getInstance();
        }
        // Unlike the H7 path, registration here has no exception handling.
        m580HardKeyManager.registerHardKeyListener(hardKeyListener580);
    }

    private void unLoadEvdenor580_Jar_Interface() {
        if (m580HardKeyManager != null) {
            m580HardKeyManager.unregisterHardKeyListener(hardKeyListener580);
            m580HardKeyManager = null;
        }
    }

    /**
     * PTT keys 131 and 132 start talking on ACTION_DOWN, with repeats ignored within 100 ms. Every
     * other key acts only on ACTION_UP: 136 sends SOS, 130 posts video capture with a 1000 ms
     * repeat guard, 134 posts image capture and 133 posts audio capture.
     */
    private KeyEventCallback iKeyEventCallback = new KeyEventCallback() {
        @Override
        public void eventBack(KeyEvent event) {
            //事件回调
            if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == 131 ||
                    event.getKeyCode() == 132)) {//PTT
                //对讲机上的PTT按键 按下
                if (DoubleClickUtils.isFastDoubleClick(100)) {
                    return;
                }
                TalkWrapper.instance().startSpeak("pttSpeak");
            }

            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (event.getKeyCode() == 131 ||
                        event.getKeyCode() == 132) {
                    //对讲机上的PTT按键 弹起
                    TalkWrapper.instance().stopSpeak("pttSpeak");
                } else if (event.getKeyCode() == 136) {//sos
                    SOSWrapper.instance().sendSOS();
                } else if (event.getKeyCode() == 130) {//录像
                    if (DoubleClickUtils.isFastDoubleClick(1000)) {
                        return;
                    }
                    SlEvent slEvent = new SlEvent(10);
                    slEvent.setName("recorder_capture_video");
                    EventBusUtil.post(new InputJsonCameraEvent(slEvent));
                } else if (event.getKeyCode() == 134) {
                    SlEvent slEvent = new SlEvent(10);
                    slEvent.setName("recorder_capture_image");
                    EventBusUtil.post(new InputJsonCameraEvent(slEvent));
                } else if (event.getKeyCode() == 133) {
                    SlEvent slEvent = new SlEvent(10);
                    slEvent.setName("recorder_capture_audio");
                    EventBusUtil.post(new InputJsonCameraEvent(slEvent));
                }

                // Checked outside the else-if chain. Since 135 matches none of the chain's codes,
                // only keyBack() runs for it.
                if (event.getKeyCode() == 135) {
                    JyHardware.keyBack();
                }
            }
        }
    };

    private void loadEvdenorX6_Jar_Interface() {
        // The key callback is set only when init reports status 0. Any other status leaves no
        // callback and is not logged.
        JyHardware.init(BaseApplication.context(), status -> {
            if (status == 0) {
                JyHardware.setKeyEventCallback(iKeyEventCallback);
            }
        });
    }

    private void unloadEvdenorX6_Jar_Interface() {
        // The callback is not cleared separately; only unInit is called.
        JyHardware.unInit(BaseApplication.context());//释放资源
    }

}
