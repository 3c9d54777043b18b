/*
 * Posts and cancels one configured notification by id, and checks do-not-disturb access. The
 * constructor fixes the icon, texts, channel and tap intent. showNotification creates the channel
 * on Android 8 and newer, then posts under the caller's id; cancelNotification removes that id.
 * isNeedDoNotDisturbPermission is static and needs no instance, since it uses the application
 * context from BaseApplication.
 */
package com.galdetia.pocstar.common.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.galdetia.pocstar.base.base.BaseApplication;

/**
 * One notification (icon, title, text, channel, tap intent) shown and cancelled by id, and the
 * do-not-disturb access check that volume changes on the notification stream need.
 */
public class NotificationUtil {

    private final Context context;
    private final int icon;
    private final String title;
    private final String content;
    private final String channelId;
    private final String channelName;
    private final Intent intent;

    public NotificationUtil(Context context, int icon, String title, String content, String channelId, String channelName, Intent intent) {
        // The application context is kept so the instance can outlive the activity or service that
        // built it.
        this.context = context.getApplicationContext();
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.channelId = channelId;
        this.channelName = channelName;
        this.intent = intent;
    }

    public void showNotification(int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not change its importance, so repeat
            // calls keep whatever the user set for it.
            manager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        if (intent != null) {
            // The notification id doubles as the request code, so different ids get distinct
            // PendingIntents. FLAG_UPDATE_CURRENT lets a repeat post with the same id carry the
            // intent's current extras.
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
    }

    public void cancelNotification(int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }

    /**
     * True when changing the ringer mode needs do-not-disturb access that the app lacks (Android
     * 7 and newer). With request set, the settings page that grants it is opened.
     */
    public static boolean isNeedDoNotDisturbPermission(boolean request) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        Context context = BaseApplication.context();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || manager.isNotificationPolicyAccessGranted()) {
            return false;
        }
        if (request) {
            Intent settings = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(settings);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // True is returned whether the settings page opened or failed to open, since access is
        // still missing at this point.
        return true;
    }
}
