/*
 * Runs named repeating jobs by pairing a dynamically registered BroadcastReceiver with one-shot
 * AlarmManager alarms that the receiver re-arms. startBySet registers the receiver for a tag and
 * fires it at once with a broadcast; each delivery schedules the next RTC_WAKEUP alarm and then
 * reports to the listener. The workers map, also used as the lock, holds one receiver per tag,
 * alarms holds the latest pending alarm per tag, and stopAlarmByTag and stopAll clear both.
 */
package com.ixlanex.echat.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.HashMap;
import java.util.UUID;

public class PocAlarm {
    private Context mContext;
    private AlarmManager mAlarmManager;
    /**
     * A tag present here is what isRunning reports, and only the receiver stored here may re-arm
     * its alarm.
     */
    private HashMap<String, BroadcastReceiver> workers = new HashMap<>();
    /**
     * Holds only the newest PendingIntent per tag, because each delivery replaces the entry.
     */
    private HashMap<String, PendingIntent> alarms = new HashMap<>();
    private static final PocAlarm instance = new PocAlarm();
    private PocAlarmListener mListener;

    private PocAlarm() {

    }

    public static final PocAlarm instance() {
        return instance;
    }

    public PocAlarm setListener(PocAlarmListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface PocAlarmListener {
        void onAlarmTime(String tag);
    }

    public PocAlarm init(Context context) {
        // The application context is kept so the singleton does not hold an Activity; the
        // AlarmManager is fetched only once.
        mContext = context.getApplicationContext();
        if (mAlarmManager == null) {
            mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        }
        return this;
    }

    /**
     * time is the interval in seconds and must stay below 2,147,484 so time * 1000 fits in an int;
     * a tag already running is left alone even if time differs.
     */
    public void startBySet(Context context, String tag, int time) {
        Log.i("SL-WORKER", "tag= " + tag + " time= " + time);
        this.init(context);
        synchronized (workers) {
            BroadcastReceiver broadcastReceiver = workers.get(tag);
            if (broadcastReceiver == null) {
                broadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // The extra is keyed by the action itself; 55 seconds is used when it is
                        // missing.
                        int time = intent.getIntExtra(intent.getAction(), 55);
                        // re-arm the alarm for the next interval
                        PendingIntent pendingIntent = getSetPendingIntent(intent.getAction(), time);
                        synchronized (workers) {
                            // A receiver no longer in the map ends here without re-arming, so a
                            // delivery already under way cannot revive a stopped tag.
                            if (workers.get(tag) != this) {
                                return;
                            }
                            alarms.put(tag, pendingIntent);
                            mAlarmManager.set(AlarmManager.RTC_WAKEUP,
                                    System.currentTimeMillis() + time * 1000, pendingIntent);
                        }
                        Log.i("SL-WORKER", String.format("执行tag[%s]，下次执行时间间隔：%d ", intent.getAction(), time));
                        if (mListener != null) {
                            // The listener gets the action minus its prefix, so tag "beat" with
                            // time 30 reports "beat_30", not the bare tag.
                            mListener.onAlarmTime(intent.getAction().replace("ACTION_", ""));
                        } else {
                            Log.i("SL-WORKER", "mListener null");
                        }
                    }
                };

                String action = "ACTION_" + tag + "_" + time;
                mContext.registerReceiver(broadcastReceiver, new IntentFilter(action));
                // This broadcast makes the first run happen now; later runs come from the alarms
                // each run arms.
                mContext.sendBroadcast(new Intent(action).putExtra(action, time));

                workers.put(tag, broadcastReceiver);
            }
        }
    }

    public void stopAlarmByTag(String tag) {
        synchronized (workers) {
            BroadcastReceiver broadcastReceiver = workers.get(tag);
            if (broadcastReceiver != null) {
                // The pending alarm is cancelled so it cannot reach a later receiver for the tag.
                PendingIntent pendingIntent = alarms.remove(tag);
                if (pendingIntent != null) {
                    mAlarmManager.cancel(pendingIntent);
                }
                mContext.unregisterReceiver(broadcastReceiver);
                workers.remove(tag);
            }
        }
    }

    public boolean isRunning(String tag) {
        synchronized (workers) {
            BroadcastReceiver broadcastReceiver = workers.get(tag);
            return broadcastReceiver != null;
        }
    }

    private PendingIntent getSetPendingIntent(String action, int time) {
        Intent intent = new Intent(action);
        intent.putExtra(action, time);
        // A random request code keeps each PendingIntent distinct, so FLAG_CANCEL_CURRENT normally
        // replaces nothing and cancelling relies on the reference stored in alarms.
        return PendingIntent.getBroadcast(mContext, UUID.randomUUID().hashCode(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public void stopAll(String code) {
        Log.i("PocAlarm", "stopAll");
        // Only acts when code equals this fixed string; any other value, null included, does
        // nothing.
        if ("alarmadmin".equals(code) && workers != null) {
            synchronized (workers) {
                // alarms is cleared only when at least one receiver is registered.
                if (workers.size() > 0) {
                    for (BroadcastReceiver broadcastReceiver : workers.values()) {
                        mContext.unregisterReceiver(broadcastReceiver);
                    }
                    workers.clear();
                    for (PendingIntent pendingIntent : alarms.values()) {
                        mAlarmManager.cancel(pendingIntent);
                    }
                    alarms.clear();
                }
            }
        }
    }
}
