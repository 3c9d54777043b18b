/*
 * Maps a side-key press, plus power and volume actions, onto the system service that the
 * constructor fetches under the name "flyscale". clickPowerUp ignores presses that come within 500
 * ms of the last one and looks at the focused top activity. On the main or login views it toggles
 * between sleep and wake; on any other screen it wakes a dark screen or sends a back key press.
 * The single instance is created on the first getInstance call through a holder class.
 * adjustStreamVolume sweeps the volume up and down by sending broadcast intents.
 */
package com.galdetia.pocstar.common.biz.manager;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.flyscale.FlyscaleManager;
import android.view.KeyEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.contract.LoginContract;
import com.galdetia.pocstar.common.contract.MainContract;
import com.galdetia.pocstar.common.helper.BroadcastHelper;
import com.galdetia.pocstar.common.utils.DoubleClickUtils;

public class FlyDeviceManager {

    /**
     * Fetched once in the constructor and shared by every power, screen and volume method.
     */
    FlyscaleManager mFlyscaleManager;
    /**
     * Keeps its value between calls, so adjustStreamVolume keeps moving in one direction until it
     * reaches an end.
     */
    private boolean volumeUp = true;

    private FlyDeviceManager() {
        mFlyscaleManager = (FlyscaleManager) BaseApplication.context().getSystemService("flyscale");
    }

    /**
     * The JVM initializes this holder class once, under its class-initialization lock, the first
     * time getInstance reads INSTANCE.
     */
    private static class SingletonHolder {
        private static final FlyDeviceManager INSTANCE = new FlyDeviceManager();
    }

    public static FlyDeviceManager getInstance() {
        return FlyDeviceManager.SingletonHolder.INSTANCE;
    }

    /**
     * 点击侧开关逻辑
     */
    public void clickPowerUp() {
        // 防止快速双击
        if (DoubleClickUtils.isFastDoubleClick(500L)) {
            return;
        }
        // 获取到栈顶的Activity
        Activity currentActivity = ActivityUtils.getTopActivity();
        // 无栈顶Activity或其没有焦点时不处理
        if (currentActivity == null || currentActivity.hasWindowFocus() == false) {
            return;
        }
        // 当前在主页面或登入页 点击侧开关休眠或唤醒
        if (currentActivity != null
                && (currentActivity instanceof MainContract.View || currentActivity instanceof LoginContract.View)) {
            if (isScreenOn()) {
                // 休眠
                gotoSleep();
            } else {
                // 唤醒
                wakeUp();
            }
        } else {
            // 不在主页面 休眠时点击唤醒、亮屏时返回
            if (!isScreenOn()) {
                // 唤醒
                wakeUp();
            } else {
                // 返回 模拟按下与抬起的事件
                simulatedBackKeyEvent(KeyEvent.ACTION_DOWN);
                simulatedBackKeyEvent(KeyEvent.ACTION_UP);
            }
        }
    }

    public void gotoSleep() {
        mFlyscaleManager.goToSleep();
    }

    public void wakeUp() {
        mFlyscaleManager.wakeUp();
    }

    /**
     * 模拟back键操作
     */
    private void simulatedBackKeyEvent(int action) {
        // The event is sent from a new thread because Instrumentation.sendKeySync may not be
        // called on the main thread. Any failure is only printed.
        new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    KeyEvent keyEvent = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                    inst.sendKeySync(keyEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void clickPowerDown() {

    }

    public boolean isScreenOn() {
        boolean isScreenOn = false;
        // Any exception from the service counts as screen off, so clickPowerUp then calls wakeUp.
        try {
            isScreenOn = mFlyscaleManager.isScreenOn();
        } catch (Exception e) {
            isScreenOn = false;
        }
        return isScreenOn;
    }

    // 关机
    public void shutdown() {
        mFlyscaleManager.shutdown();
    }

    // 重启
    public void reboot(String reason) {
        mFlyscaleManager.reboot(reason);
    }

    // 调节音量，到最大时改为调小，到0时改为调大
    public void adjustStreamVolume() {
        AudioChannelManager manager = AudioChannelManager.getInstance();
        int currentVolume = manager.getMusicVolume();
        int maxVolume = manager.getMusicMaxVolume();
        // The direction flips only at the ends. With a maximum of 15, a call at 15 turns downward
        // and a call at 0 turns upward; values in between keep the current direction.
        if (currentVolume == maxVolume) {
            volumeUp = false;
        } else if (currentVolume == 0) {
            volumeUp = true;
        }
        // Each call sends exactly one up or down broadcast. The size of the step is decided by
        // whatever receives it.
        BroadcastHelper.sendBroadcast(volumeUp ? new Intent("flyscale.action.volume.up")
                : new Intent("flyscale.action.volume.down"));
    }

    public int getVolumeLevel() {
        return mFlyscaleManager.getVolumeLevel();
    }
}
