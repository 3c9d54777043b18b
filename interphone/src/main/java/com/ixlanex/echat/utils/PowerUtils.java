/*
 * Wraps one Android wake lock per instance, made by factories for a CPU (partial) or screen (full)
 * lock, with chainable acquire and release. When ENABLE is false each acquire only logs. Without a
 * PowerManager the lock is null and calls other than setReferenceCounted do nothing.
 */
package com.ixlanex.echat.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * <b>电源锁</b>
 * <p>
 * 提供唤醒设备锁和屏幕唤醒锁等电源锁
 **/
public class PowerUtils {

    /**
     * Shared by all instances and read at each acquire, so changing it affects existing locks.
     */
    public static boolean ENABLE = true;
    private PowerManager.WakeLock wakeLock;
    private String tag;
    private Context context;
    private long createTime;
    private PowerManager powerManager;

    /**
     * The context is stored as given, not as an application context.
     */
    private PowerUtils(Context context, String tag, int flag) {
        this.context = context;
        this.createTime = System.currentTimeMillis();
        this.tag = tag;
        if (powerManager == null && this.context != null) {
            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        }
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(flag, tag);
        }
    }

    /**
     * 功能简述:创建设备CPU唤醒锁
     */
    public static final PowerUtils makeCPULock(Context context, String tag) {
        return new PowerUtils(context, tag, PowerManager.PARTIAL_WAKE_LOCK);
    }

    /**
     * 功能简述:创建屏幕亮屏锁
     */
    public static final PowerUtils makeScreenLock(Context context, String tag) {
        return new PowerUtils(context, tag, PowerManager.FULL_WAKE_LOCK);
    }

    public final PowerUtils acquire() {
        if (ENABLE) {
            if (wakeLock != null) {
                // Wake locks count references by default, so each untimed acquire needs a matching
                // release.
                wakeLock.acquire();
            }
        } else {
            MyLog.i("SL-POWER", "NO P LOCK");
        }
        return this;
    }

    public final PowerUtils release() {
        // The isHeld check turns an extra release into a no-op.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        return this;
    }

    public final boolean isHeld() {
        return wakeLock != null ? wakeLock.isHeld() : false;
    }

    public final PowerUtils acquire(long timeOut) {
        if (ENABLE) {
            if (wakeLock != null) {
                // The lock is released by the system after timeOut milliseconds.
                wakeLock.acquire(timeOut);
            }
        } else {
            MyLog.i("SL-POWER", "NO P LOCK " + timeOut);
        }
        return this;
    }

    public final PowerUtils setReferenceCounted(boolean isCount) {
        // wakeLock is not null-checked here, so this needs an instance built with a usable
        // context.
        wakeLock.setReferenceCounted(isCount);
        return this;
    }

    public String getTag() {
        return tag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Context getContext() {
        return context;
    }

}
