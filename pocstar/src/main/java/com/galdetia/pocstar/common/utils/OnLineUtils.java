/*
 * Stores the current time in shared preferences under "onlineTime", through a lazily created
 * singleton that owns its own background handler thread. Each save cancels any pending run of the
 * handler task and schedules it one second later.
 */
package com.galdetia.pocstar.common.utils;

import android.os.Handler;
import android.os.HandlerThread;

import com.blankj.utilcode.util.SPStaticUtils;

/**
 * 在线时间记录
 */
public class OnLineUtils {

    private OnLineUtils() {
        HandlerThread onlineThread = new HandlerThread("OnlineUtils");
        onlineThread.start();
        onLineHan = new Handler(onlineThread.getLooper());
    }

    private Handler onLineHan;

    private Runnable onlineRun = new Runnable() {
        @Override
        public void run() {
        }
    };

    private static volatile OnLineUtils singleton;

    /**
     * The volatile field and double-checked lock mean concurrent first calls create a single
     * instance and a single thread.
     */
    public static OnLineUtils getInstance() {
        if (singleton == null) {
            synchronized (OnLineUtils.class) {
                if (singleton == null) {
                    singleton = new OnLineUtils();
                }
            }
        }
        return singleton;
    }


    /**
     * 保存当前在线时间
     */
    public void saveOnlineInfo() {
        SPStaticUtils.put("onlineTime",System.currentTimeMillis());
        onLineHan.removeCallbacks(onlineRun);
        onLineHan.postDelayed(onlineRun, 1000);
    }

}
