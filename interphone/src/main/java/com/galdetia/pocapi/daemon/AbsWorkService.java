package com.galdetia.pocapi.daemon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

/**
 * A work service kept alive: each start asks shouldStopService and then stops the work, or starts
 * it unless isWorkRunning. While it runs, a repeating alarm (DaemonEnv's interval) starts the
 * service again, so work that was killed comes back; cancelJobAlarmSub cancels that alarm.
 */
public abstract class AbsWorkService extends Service {
    private static final int REQUEST_CODE = 1;

    /**
     * Whether the service must stop its work now (null: leave it as it is).
     */
    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);

    /**
     * Whether the work is running (null: not known).
     */
    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    /**
     * The service is going away (removed from the recent tasks, or destroyed).
     */
    public abstract void onServiceKilled(Intent rootIntent);

    protected int onStart(Intent intent, int flags, int startId) {
        Boolean shouldStopService = shouldStopService(intent, flags, startId);
        if (shouldStopService != null) {
            if (shouldStopService) {
                stopService(intent, flags, startId);
            } else {
                startService(intent, flags, startId);
            }
        }
        return START_STICKY;
    }

    void startService(Intent intent, int flags, int startId) {
        Boolean workRunning = isWorkRunning(intent, flags, startId);
        if (workRunning != null && workRunning) {
            return;
        }
        startWork(intent, flags, startId);
        scheduleWatchDog(this);
    }

    void stopService(Intent intent, int flags, int startId) {
        stopWork(intent, flags, startId);
        cancelJobAlarmSub();
    }

    private static PendingIntent watchDogIntent(Context context, int flags) {
        Intent intent = new Intent(context, DaemonEnv.sServiceClass);
        return PendingIntent.getService(context, REQUEST_CODE, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    private static void scheduleWatchDog(Context context) {
        if (!DaemonEnv.sInitialized || DaemonEnv.sServiceClass == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        int interval = DaemonEnv.getWakeUpInterval();
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, interval,
                watchDogIntent(context, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Cancels the alarm that brings the work service back.
     */
    public static void cancelJobAlarmSub() {
        if (!DaemonEnv.sInitialized || DaemonEnv.sServiceClass == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) DaemonEnv.sApp.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = watchDogIntent(DaemonEnv.sApp, PendingIntent.FLAG_NO_CREATE);
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return onStart(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        onStart(intent, 0, 0);
        return onBind(intent, null);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onServiceKilled(rootIntent);
    }

    @Override
    public void onDestroy() {
        onServiceKilled(null);
    }
}
