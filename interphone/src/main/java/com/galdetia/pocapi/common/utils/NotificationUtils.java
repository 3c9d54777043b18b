/*
 * Builds notifications for one low-importance channel with lights, vibration and sound turned off.
 * Each construction registers that channel through the cached NotificationManager before any
 * builder is handed out. A builder from getAndroidChannelNotification therefore always names a
 * channel that has already been registered.
 */
package com.galdetia.pocapi.common.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import com.galdetia.pocapi.PocApi;

/**
 * Notifications of pocapi's services on API 26 and later, in a quiet channel of their own.
 */
@TargetApi(Build.VERSION_CODES.O)
public class NotificationUtils extends ContextWrapper {
    public static final String ANDROID_CHANNEL_ID = "com.galdetia.pocapi.location";
    public static final String ANDROID_CHANNEL_NAME = "Location";

    /**
     * Looked up by getManager on first use and reused after that.
     */
    private NotificationManager mManager;

    public NotificationUtils(Context base) {
        super(base);
        createChannels();
    }

    private void createChannels() {
        NotificationChannel channel = new NotificationChannel(ANDROID_CHANNEL_ID, ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        channel.enableLights(false);
        channel.enableVibration(false);
        // A null sound makes this channel's notifications silent.
        channel.setSound(null, null);
        getManager().createNotificationChannel(channel);
    }

    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    public Notification.Builder getAndroidChannelNotification(String title, String body) {
        // Auto-cancel removes the notification when the user taps it. The caller still has to
        // build and post it.
        return new Notification.Builder(getApplicationContext(), ANDROID_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(PocApi.getApiOption().getNotifyIcon())
                .setAutoCancel(true);
    }
}
