/*
 * Detects whether the screen is off or the keyguard is showing, and holds a 30-second screen wake
 * lock that wakes the display only in those states. Acquire and release share one static WakeLock
 * under the same monitor, so only one lock is held at a time. Check failures return false, so
 * errors read as "screen on and unlocked". isScreenOffOrLock combines both checks and logs only
 * when the combined state changes.
 */
package com.galdetia.pocstar.common.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * 息屏屏幕常亮工具类
 */
public class ScreenWakeLockUtils {
    private static final String TAG = "ScreenWakeLockUtils";
    /**
     * Set on each successful acquire; cleared only by releaseScreenWakeLock.
     */
    private static PowerManager.WakeLock wakeLock;
    private static final Object lock = new Object();
    private static boolean wasScreenOffOrLocked = false; // 上次屏幕状态，用于日志变化检测

    /**
     * 检查锁屏状态
     */
    public static boolean isLockScreen() {
        // Any failure returns false, so an error is treated as unlocked.
        try {
            Context context = BaseApplication.context();
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager == null) {
                LogUtils.eTag(TAG, "Failed to get KeyguardManager");
                return false;
            }
            return keyguardManager.isKeyguardLocked();
        } catch (Exception e) {
            LogUtils.eTag(TAG, "Failed to check lock screen", e);
            return false;
        }
    }

    /**
     * 检查屏幕状态（息屏）
     */
    public static boolean isScreenOff() {
        try {
            Context context = BaseApplication.context();
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager == null) {
                LogUtils.eTag(TAG, "Failed to get PowerManager");
                return false;
            }
            // A non-interactive device means the screen is off.
            return !powerManager.isInteractive();
        } catch (Exception e) {
            LogUtils.eTag(TAG, "Failed to check screen off", e);
            return false;
        }
    }

    /**
     * 申请 Screen WakeLock，需 WAKE_LOCK 权限
     */
    public static void acquireScreenWakeLock() {
        acquireScreenWakeLock(true);
    }

    /**
     * 申请 Screen WakeLock
     * @param dimPreferred true 优先用 DIM_WAKE_LOCK，false 优先用 SCREEN_BRIGHT_WAKE_LOCK
     */
    public static void acquireScreenWakeLock(boolean dimPreferred) {
        synchronized (lock) {
            // Acquisition happens only when the screen is off or locked; on an unlocked, lit
            // screen this returns without a lock.
            if (!isScreenOff() && !isLockScreen()) {
                LogUtils.dTag(TAG, "Screen is already on and unlocked, skipping WakeLock");
                return; // 亮屏时跳过 WakeLock
            }
            // Stops a second lock while one is held. Once the 30-second timeout expires, isHeld is
            // false and a new lock can be created.
            if (wakeLock != null && wakeLock.isHeld()) {
                LogUtils.dTag(TAG, "Screen WakeLock already held");
                return;
            }
            try {
                Context context = BaseApplication.context();
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (powerManager == null) {
                    LogUtils.eTag(TAG, "Failed to get PowerManager");
                    return;
                }
                // 检查省电模式，优先使用 DIM_WAKE_LOCK
                boolean useDimWakeLock = dimPreferred;
                // Power save mode forces the dim type whatever the caller asked for.
                if (powerManager.isPowerSaveMode()) {
                    LogUtils.wTag(TAG, "Device in power save mode, using dim WakeLock");
                    useDimWakeLock = true;
                }
                int wakeLockType = useDimWakeLock ? PowerManager.SCREEN_DIM_WAKE_LOCK : PowerManager.SCREEN_BRIGHT_WAKE_LOCK;
                // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on.
                wakeLock = powerManager.newWakeLock(
                        wakeLockType | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        TAG + ":Screen"
                );
                // The timeout releases the lock by itself, so a missed release call cannot keep
                // the screen on.
                wakeLock.acquire(30 * 1000L); // 30秒后自动释放
                LogUtils.dTag(TAG, "Screen WakeLock acquired, type=" + (useDimWakeLock ? "DIM" : "BRIGHT"));
            } catch (SecurityException e) {
                LogUtils.eTag(TAG, "Failed to acquire Screen WakeLock: Missing WAKE_LOCK permission", e);
            } catch (Exception e) {
                LogUtils.eTag(TAG, "Failed to acquire Screen WakeLock", e);
            }
        }
    }

    /**
     * 释放 Screen WakeLock
     */
    public static void releaseScreenWakeLock() {
        synchronized (lock) {
            // After the timeout has expired, isHeld is false and this returns early, leaving the
            // reference set.
            if (wakeLock == null || !wakeLock.isHeld()) {
                LogUtils.dTag(TAG, "Screen WakeLock not held or already released");
                return;
            }
            try {
                wakeLock.release();
                LogUtils.dTag(TAG, "Screen WakeLock released");
            } catch (Exception e) {
                LogUtils.eTag(TAG, "Failed to release Screen WakeLock", e);
            } finally {
                // The reference is cleared even when release throws.
                wakeLock = null;
            }
        }
    }

    /**
     * Checks both states fresh on each call, outside the lock.
     */
    public static boolean isScreenOffOrLock() {
        boolean screenOff = isScreenOff();
        boolean screenLock = isLockScreen();
        boolean current = screenOff || screenLock;
        if (current != wasScreenOffOrLocked) {
            LogManger.print(Log.WARN, "LOG_TAG_COMM", "screenOff=" + screenOff + "/screenLock=" + screenLock);
            wasScreenOffOrLocked = current;
        }
        return current;
    }
}
