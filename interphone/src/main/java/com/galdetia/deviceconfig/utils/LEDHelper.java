/*
 * Drives the notification LED by cancelling and then posting a notification under one fixed id.
 * showLed maps an LEDStatus to a color and a blink timing and hands them to noticeLED, which
 * builds the notification with those light settings; showLED only logs. The singleton reads its
 * Context from ContextHelper when the class is first loaded, so ContextHelper.init must already
 * have run.
 */
package com.galdetia.deviceconfig.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.galdetia.deviceconfig.DevcieConfig;

public final class LEDHelper {

    /**
     * Marker colors that noticeLED checks before any ordinary color: -1 switches the light off and
     * 0 picks a fixed blue blink of 2 s on and 4 s off.
     */
    public static final int COLOR_OFF = -1;
    public static final int COLOR_BREATHING = 0;

    private static final String TAG = LEDHelper.class.getSimpleName();
    /**
     * This is read once, when the singleton is built, so a later call to ContextHelper.init does
     * not change it.
     */
    private Context context = ContextHelper.get().context();
    private static final LEDHelper instance = new LEDHelper();

    public static LEDHelper get() {
        return instance;
    }

    /**
     * A logging-only counterpart of showLed that returns this for chaining and never touches the
     * LED.
     */
    public LEDHelper showLED(LEDStatus status) {
        switch (status) {
            case RECEIVING:
                Log.d(TAG, "showLED: 亮接受灯");
                break;
            case SENDING:
                Log.d(TAG, "亮发射灯");
                break;
            case CLOSE:
                Log.d(TAG, "亮NORMAL灯");
                break;
        }
        return this;
    }


    /**
     * CLOSE blinks green 1 s on and 4 s off. SENDING and RECEIVING pass 1 ms on and 0 ms off,
     * which keeps red or green lit steadily. NORMAL switches the light off.
     */
    public void showLed(LEDStatus ledStatus) {
        switch (ledStatus) {
            case CLOSE:
                noticeLED(context, Color.GREEN, 1000, 4000);
                break;
            case SENDING:
                noticeLED(context, Color.RED, 1, 0);
                break;
            case RECEIVING:
                noticeLED(context, Color.GREEN, 1, 0);
                break;
            case NORMAL:
                noticeLED(context, COLOR_OFF, 1, 0);
                break;
            default:
                break;
        }
    }

    public void noticeLED(Context context, int color, int ledOnMS, int ledOffMS) {
        NotificationCompat.Builder builder;
        Notification notification;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling the fixed id first makes each call replace the previous light instead of
        // stacking notifications.
        if (manager != null)
            manager.cancel(933062);
        // From Android O the light color belongs to the channel, so the color is also set on
        // channel "101" before the builder is tied to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("101", "LED", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(color);
            if (manager != null)
                manager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(context, "101");
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        notification = builder.
                //设置小图标
                        setSmallIcon(DevcieConfig.getNotfiyId())
                //设置点击后从通知栏清除
                .setAutoCancel(true)
                .setContentTitle("LED Notify")
                .setContentText("led").build();
        if (color == COLOR_OFF) {
            // LED off: the previous notification is cancelled and nothing new is posted
            notification.ledARGB = Color.argb(0, 0, 0, 0);
            notification.ledOnMS = 0;
            notification.ledOffMS = 0;
            return;
        } else if (color == COLOR_BREATHING) {
            notification.ledARGB = Color.argb(0xff, 0, 0, 0xff);
            notification.ledOnMS = 2000;
            notification.ledOffMS = 4000;
        } else {
            // Red, green and blue are written as explicit full-alpha ARGB values, and any other
            // color is used as passed; every branch keeps the caller's timing.
            if (color == Color.RED) {
                notification.ledARGB = Color.argb(0xff, 0xff, 0, 0);
                notification.ledOnMS = ledOnMS;
                notification.ledOffMS = ledOffMS;
            } else if (color == Color.GREEN) {
                notification.ledARGB = Color.argb(0xff, 0, 0xff, 0);
                notification.ledOnMS = ledOnMS;
                notification.ledOffMS = ledOffMS;

            } else if (color == Color.BLUE) {
                notification.ledARGB = Color.argb(0xff, 0, 0, 0xff);
                notification.ledOnMS = ledOnMS;
                notification.ledOffMS = ledOffMS;
            } else {
                notification.ledARGB = color;
                notification.ledOnMS = ledOnMS;
                notification.ledOffMS = ledOffMS;
            }
        }
        // FLAG_SHOW_LIGHTS asks the system to use ledARGB and the timings. The id is the one
        // cancelled above, so the next call removes this notification.
        notification.flags = Notification.FLAG_SHOW_LIGHTS;
        if (Build.VERSION.SDK_INT >= 16) notification.priority = Notification.PRIORITY_HIGH;
        if (manager != null) manager.notify(933062, notification);
    }

    public enum LEDStatus {

        CLOSE(1), SENDING(2), RECEIVING(3), NORMAL(4);
        private int index = 0;

        private LEDStatus(int index) {
            this.index = index;
        }

        /**
         * Maps the numbers 1 to 4 back to constants; any other number, e.g. 0, falls back to CLOSE
         * instead of throwing.
         */
        public static LEDStatus valueOf(int index) {
            switch (index) {
                case 1:
                    return CLOSE;
                case 2:
                    return SENDING;
                case 3:
                    return RECEIVING;
                case 4:
                    return NORMAL;
                default:
                    return CLOSE;
            }
        }
    }
}
