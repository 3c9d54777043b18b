/*
 * Keeps a map of named repeating timers, each on its own daemon thread, which call one shared
 * listener with their tag on every tick. init stores the application context, which start needs
 * before it can take the CPU lock. The lock is taken when a timer starts with no lock held, and
 * stop or stopAll release it once the map is empty. All map and lock changes happen while holding
 * the map's monitor.
 */
package com.ixlanex.echat.utils;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Repeating timers by tag for devices whose alarms drift (see PocAlarm). A CPU lock is held while
 * a timer runs, so the timer keeps time while the screen is off.
 */
public class PocTimer {

    private static final String TAG = "PocTimer";
    private static final PocTimer instance = new PocTimer();

    private Context mContext;
    private PocTimerListener mListener;
    private final Map<String, Timer> timers = new HashMap<>();
    private PowerUtils cpuLock;

    private PocTimer() {
    }

    public static PocTimer instance() {
        return instance;
    }

    public interface PocTimerListener {
        void onTimer(String tag);
    }

    public PocTimer init(Context context) {
        mContext = context.getApplicationContext();
        return this;
    }

    public PocTimer setListener(PocTimerListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Starting a tag that is already running does nothing.
     *
     * @param seconds interval; the first tick comes after one interval
     */
    public void start(final String tag, int seconds) {
        Log.i(TAG, "start tag=" + tag + " seconds=" + seconds);
        synchronized (timers) {
            if (timers.containsKey(tag)) {
                return;
            }
            // Without an earlier init there is no context, so the timer still runs but no CPU lock
            // is taken.
            if (cpuLock == null && mContext != null) {
                cpuLock = PowerUtils.makeCPULock(mContext, TAG).acquire();
            }
            Timer timer = new Timer(TAG + "-" + tag, true);
            // Zero or negative seconds become one second; for example 30 gives a 30000 ms period
            // and 0 gives 1000 ms.
            long period = Math.max(1, seconds) * 1000L;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer's thread, not the main thread, and reads the listener at
                    // each tick, so a later setListener also applies to timers already running.
                    if (mListener != null) {
                        mListener.onTimer(tag);
                    }
                }
            }, period, period);
            timers.put(tag, timer);
        }
    }

    public void stop(String tag) {
        synchronized (timers) {
            Timer timer = timers.remove(tag);
            if (timer != null) {
                timer.cancel();
            }
            // Runs even for an unknown tag, so the lock is checked on every stop.
            releaseLockIfIdle();
        }
    }

    public void stopAll(String code) {
        Log.i(TAG, "stopAll " + code);
        synchronized (timers) {
            for (Timer timer : timers.values()) {
                timer.cancel();
            }
            timers.clear();
            releaseLockIfIdle();
        }
    }

    private void releaseLockIfIdle() {
        if (timers.isEmpty() && cpuLock != null) {
            cpuLock.release();
            cpuLock = null;
        }
    }
}
