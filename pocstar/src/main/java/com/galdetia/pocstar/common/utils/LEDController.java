/*
 * Shows one of two LED colours by posting a single notification under a fixed id, so each showLed
 * call replaces the previous light. showLed cancels the old notification and maps the mode through
 * ledColor. It posts a new notification only for a visible colour. On Android 8 and newer it first
 * creates one channel per mode that carries that colour.
 */
package com.galdetia.pocstar.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Drives the notification LED through one notification.
 * mode 0 = off, 1 = red (own speech), 2 = green (receiving, or idle blink with ledOffMS > 0).
 */
public class LEDController {

    public static final int MODE_OFF = 0;
    public static final int MODE_RED = 1;
    public static final int MODE_GREEN = 2;

    private static final int LED_NOTIFICATION_ID = 933063;
    private static final String CHANNEL_ID = "led";

    /**
     * Cancels the previous LED notification, then posts the new colour with its on/off times
     * (times of 0 mean steady on). Mode 0 only cancels.
     */
    public static void showLed(Context context, int mode, int ledOnMS, int ledOffMS) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Cancelling first means mode 0, and any unknown mode, still turns off whatever light was
        // showing.
        manager.cancel(LED_NOTIFICATION_ID);
        int color = ledColor(mode);
        if (color == Color.TRANSPARENT) {
            return;
        }
        // One channel per mode, e.g. "led_1" for red and "led_2" for green, because a channel's
        // light colour is fixed when the channel is created.
        String channelId = CHANNEL_ID + "_" + mode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "LED", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.setLightColor(color);
            manager.createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_more)
                .setContentTitle("LED Notify")
                .build();
        notification.ledARGB = color;
        // Values are clamped: showLed(ctx, 2, 0, -5) posts green with on 1 ms and off 0 ms.
        notification.ledOnMS = ledOnMS > 0 ? ledOnMS : 1;
        notification.ledOffMS = Math.max(ledOffMS, 0);
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        manager.notify(LED_NOTIFICATION_ID, notification);
    }

    /**
     * Only 1 and 2 give a colour; every other mode gives TRANSPARENT, which showLed treats as off.
     */
    static int ledColor(int mode) {
        switch (mode) {
            case MODE_RED:
                return Color.RED;
            case MODE_GREEN:
                return Color.GREEN;
            default:
                return Color.TRANSPARENT;
        }
    }
}
