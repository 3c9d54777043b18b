/*
 * Drives the intercom's status LED in one of two ways, fixed at construction: through the light
 * fields of one notification that is replaced on every call, or through broadcasts described by
 * the loaded LED configuration. showLED turns a status into a mode, showLEDMode turns the mode
 * into red, green, flash or off calls, and each of those goes to noticeLED or LEDBroadcast
 * depending on nativeLED. The 3-second modes post a delayed message to the shared handler, and any
 * later mode removes it, so the last request wins. A single eagerly built instance holds the
 * context, the configuration and the handler.
 */
package com.talladex.interphone.home.help;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.galdetia.deviceconfig.utils.ContextHelper;
import com.talladex.interphone.R;
import com.talladex.interphone.config.bean.LEDBean;
import com.talladex.interphone.config.bean.LEDBean.LedDataBean;
import com.talladex.interphone.config.loader.KeyLoader;
import com.talladex.interphone.utils.RLog;

import java.util.List;

/**
 * LED灯助手类
 */
public final class LEDHelper {
    private static final String TAG = LEDHelper.class.getSimpleName();
    /**
     * Type codes for LEDBroadcast: 0 selects the entries whose switch is "0", 1 the red entries
     * and 2 the green entries.
     */
    private final static int showRed = 1;
    private final static int showGreen = 2;
    private final static int close = 0;
    /**
     * Sentinel colours for noticeLED: 0 selects a fixed blue 2000 ms on / 4000 ms off pattern, and
     * -1 only cancels the notification.
     */
    private static final int COLOR_BREATHING = 0;
    private static final int COLOR_OFF = -1;
    /**
     * True drives the notification light. The constructor clears it only when a loaded LEDBean has
     * a type other than "1".
     */
    private boolean nativeLED = true;
    /**
     * The what code of the delayed message that restores the default light after a 3-second red or
     * green.
     */
    private static final int close_led = 100;

    /**
     * Built when the class loads, so the constructor and the Handler field initialiser run on
     * whichever thread first touches LEDHelper.
     */
    private final static LEDHelper instance = new LEDHelper();
    private Context context;
    private final LEDBean ledBean;

    private LEDHelper() {
        context = ContextHelper.get().context();
        ledBean = KeyLoader.get().getLEDData();
        if (ledBean != null){
            // Any ledType other than "1" switches to broadcast mode. A missing bean keeps the
            // notification light.
            nativeLED = "1".equals(ledBean.getLedType());
        }
    }

    public static LEDHelper get() {
        return instance;
    }

    /**
     * @param status 当前显示LED灯的状态
     */
    public void showLED(LEDStatus status) {
        // SENDING and receiverSOS both give steady red. sendSOSFail and sendSOSSuccess show their
        // colour for 3 seconds and then fall back to the default flash. A null status throws
        // NullPointerException at this switch.
        switch (status) {
            case CLOSE:
                Log.d(TAG, "关灯");
                showLEDMode(LEDMODE.close);
                break;
            case SENDING:
                Log.d(TAG, "亮发射灯");
                showLEDMode(LEDMODE.keep_red);
                break;
            case RECEIVING:
                Log.d(TAG, "showLED: 亮接受灯");
                showLEDMode(LEDMODE.keep_green);
                break;
            case NORMAL:
                Log.d(TAG, "亮NORMAL灯");
                showLEDMode(LEDMODE.green_flash);
                break;
            case receiverSOS://收到SOS
                Log.d(TAG, "收到sos");
                showLEDMode(LEDMODE.keep_red);
                break;
            case sendSOSFail://发送sos失败
                Log.d(TAG, "发送sos失败");
                showLEDMode(LEDMODE.keep_red_3s);
                break;
            case sendSOSSuccess://发送sos成功
                Log.d(TAG, "发送sos成功");
                showLEDMode(LEDMODE.keep_green_3s);
                break;
        }
    }

    /**
     * @param ledMode 要显示的LED模式
     */
    private void showLEDMode(LEDMODE ledMode) {
        // The steady modes remove any pending close_led first, so a timer left by an earlier
        // 3-second mode cannot overwrite them later. The 3-second modes reset that timer
        // themselves.
        switch (ledMode) {
            case keep_red:
                handler.removeMessages(close_led);
                showRedLed();
                break;
            case keep_red_3s:
                showRedLed3s();
                break;
            case keep_green:
                handler.removeMessages(close_led);
                showGreenLed();
                break;
            case keep_green_3s:
                showGreenLed3s();
                break;
            case green_flash:
                handler.removeMessages(close_led);
                showFlash();
                break;
            // Cancel any pending 3s restore, or it would later turn green flashing back on.
            case close:
                handler.removeMessages(close_led);
                closeLed();
                break;
        }
    }

    /**
     * 完全关灯LED模式
     */
    private void closeLed() {
        // In native mode this only cancels the notification, because noticeLED returns early for
        // COLOR_OFF. In broadcast mode it sends every entry whose switch is "0".
        if (nativeLED){
            noticeLED(COLOR_OFF, 1, 0);
        }else {
            LEDBroadcast(close);
        }
    }

    /**
     * 常亮与红灯LED模式
     */
    private void showRedLed() {
        // Switching off first ends any running flash. For broadcast LEDs it also turns the green
        // lamp off before red is sent.
        closeLed();
        if (nativeLED){
            noticeLED(Color.RED, 1, 0);
        }else {
            LEDBroadcast(showRed);
        }
    }

    /**
     * 常亮与绿灯LED模式
     */
    private void showGreenLed() {
        // Uses the same off-then-on order as showRedLed, with green.
        closeLed();
        if (nativeLED){
            noticeLED(Color.GREEN, 1, 0);
        }else {
            LEDBroadcast(showGreen);
        }
    }

    /**
     * 亮红灯三秒后自动恢复默认LED
     */
    private void showRedLed3s() {
        // Example: sendSOSFail at 0 ms shows red and schedules the restore for 3000 ms. A second
        // call at 2000 ms removes that message and reschedules it for 5000 ms, so only one restore
        // fires.
        handler.removeMessages(close_led);
        showRedLed();
        handler.sendEmptyMessageDelayed(close_led,3000);
    }

    /**
     * 亮绿灯三秒后自动恢复默认LED
     */
    private void showGreenLed3s() {
        handler.removeMessages(close_led);
        showGreenLed();
        handler.sendEmptyMessageDelayed(close_led,3000);
    }

    /**
     * Handles messages on the looper of the thread that built the singleton. On close_led it
     * switches off and re-enters the default flash, which on broadcast LEDs leaves the light off.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == close_led){
                RLog.d(TAG, "3s后关灯");
                closeLed();
                showFlash();
            }
        }
    };

    /**
     * 闪烁绿灯LED模式
     */
    private void showFlash() {
        // Native LEDs blink green, 1000 ms on and 4000 ms off. Broadcast LEDs have no blink entry,
        // so they are only switched off.
        closeLed();
        if (nativeLED){
            noticeLED(Color.GREEN, 1000, 4000);
        }else {
            closeLed();
        }

    }

    private void ledNative(LEDStatus status) {
        switch (status) {
            case RECEIVING:
                noticeLED(Color.GREEN, 1, 0);
                break;
            case SENDING:
                noticeLED(Color.RED, 1, 0);
                break;
            case NORMAL:
                noticeLED(COLOR_OFF, 1, 0);
                break;
            case CLOSE:
                noticeLED(Color.GREEN, 1000, 5000);
                break;
        }
    }

    /**
     * Drives the LED through the light fields of notification 933062. Every call replaces that one
     * notification. From Android 8 channel "101" gives the light instead, in the device's default
     * colour and timings, and those fields are ignored.
     */
    private void noticeLED(int colorARGB, int ledOnMS, int ledOffMS) {
        // Every call cancels and then reposts the same id 933062, so only one LED notification
        // exists at a time.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (manager != null) {
            //先清除上一个通知，否则灯光不闪
            manager.cancel(933062);
        }
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel shows lights only when they are enabled on it and its importance is DEFAULT
            // or above; its sound is dropped so the notice stays silent.
            NotificationChannel channel = new NotificationChannel("101", "LED", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setSound(null, null);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
            builder = new NotificationCompat.Builder(context, "101");
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        // The notification is built silent, with a title and icon. The LED fields are written
        // below, directly on the built object.
        Notification notify = builder.setSmallIcon(R.mipmap.inform)
                .setAutoCancel(true)
                .setAutoCancel(true)
                .setContentTitle("LED NOTIFY")
                .setSound(null).build();
        // An off request ends here, after the cancel above. The zeroed fields are never posted.
        if (colorARGB == COLOR_OFF) {
            notify.ledARGB = Color.argb(0, 0, 0, 0);
            notify.ledOnMS = 0;
            notify.ledOffMS = 0;
            // 关灯时只清除通知，不再发送
            return;
        }
        // A value of 0 is shown as blue, 2000 ms on and 4000 ms off, and the caller's timings are
        // ignored.
        if (colorARGB == COLOR_BREATHING) {
            notify.ledARGB = Color.argb(0xff, 0, 0, 0xff);
            notify.ledOnMS = 2000;
            notify.ledOffMS = 4000;
        } else if (colorARGB == Color.RED) {
            notify.ledARGB = Color.argb(0xff, 0xff, 0, 0);
            notify.ledOnMS = ledOnMS;
            notify.ledOffMS = ledOffMS;
        } else if (colorARGB == Color.GREEN) {
            notify.ledARGB = Color.argb(0xff, 0, 0xff, 0);
            notify.ledOnMS = ledOnMS;
            notify.ledOffMS = ledOffMS;
        } else if (colorARGB == Color.BLUE) {
            notify.ledARGB = Color.argb(0xff, 0, 0, 0xff);
            notify.ledOnMS = ledOnMS;
            notify.ledOffMS = ledOffMS;
        } else {
            // Any other colour is used as given, together with the caller's on/off timings.
            notify.ledARGB = colorARGB;
            notify.ledOnMS = ledOnMS;
            notify.ledOffMS = ledOffMS;
        }
        // This assignment replaces every flag the builder set, so FLAG_SHOW_LIGHTS is the only
        // flag posted.
        notify.flags = Notification.FLAG_SHOW_LIGHTS;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Priority matters only on the path without a channel. From Android 8 the channel
            // importance decides instead.
            notify.priority = Notification.PRIORITY_HIGH;
        }

        if (manager != null) {
            manager.notify(933062, notify);
        }
    }

    /**
     * Internal light modes that showLEDMode turns into concrete LED calls. The int given to each
     * constant is not stored.
     */
    private enum LEDMODE {

        keep_red(1), keep_green(2), keep_red_3s(3), keep_green_3s(4), red_flash_3s(5),
        green_flash_3s(6), green_flash(7), close(8);


        LEDMODE(int index) {

        }

        private static LEDMODE valueOf(int index) {
            LEDMODE ledMode;
            switch (index) {
                case 1:
                    ledMode = keep_red;
                    break;
                case 2:
                    ledMode = keep_green;
                    break;
                case 3:
                    ledMode = keep_red_3s;
                    break;
                case 4:
                    ledMode = keep_green_3s;
                    break;
                case 5:
                    ledMode = red_flash_3s;
                    break;
                case 6:
                    ledMode = green_flash_3s;
                    break;
                case 7:
                    ledMode = green_flash;
                    break;
                case 8:
                    ledMode = close;
                    break;
                default:
                    ledMode = green_flash;
                    break;
            }
            return ledMode;
        }
    }

    /**
     * The states callers pass to showLED. Each state carries a code from 1 to 7, so a stored
     * number can be turned back into a state.
     */
    public enum LEDStatus {
        CLOSE(1), SENDING(2), RECEIVING(3), NORMAL(4),receiverSOS(5),sendSOSFail(6),sendSOSSuccess(7);
        private int _index;

        LEDStatus(int index) {
            this._index = index;
        }

        /**
         * Maps 1-7 to the matching state and any other number to CLOSE. It overloads the enum's
         * built-in valueOf(String) rather than replacing it.
         */
        public static LEDStatus valueOf(int index) {
            LEDStatus status;
            switch (index) {
                case 1:
                    status = CLOSE;
                    break;
                case 2:
                    status = SENDING;
                    break;
                case 3:
                    status = RECEIVING;
                    break;
                case 4:
                    status = NORMAL;
                    break;
                case 5:
                    status = receiverSOS;
                    break;
                case 6:
                    status = sendSOSFail;
                    break;
                case 7:
                    status = sendSOSSuccess;
                    break;
                default:
                    status = CLOSE;
            }
            return status;
        }


    }

    /**
     * 自定LED的通知广播
     * @param type 0 全部关灯 | 1 亮红灯 | 2 亮绿灯
     */
    private void LEDBroadcast(int type) {
        // Nothing is sent when no bean was loaded or the entry list is null or empty.
        if (ledBean == null)
            return;
        List<LedDataBean> ledData = ledBean.getLedData();
        if (ledData == null || ledData.size() <= 0){
            return;
        }

        // Every matching entry is sent, so several lamps can react to one colour. Example: entries
        // with switch/colour 0/-, 1/red and 1/green, called with type 1, send only the second
        // entry. The switch and colour strings must be non-null.
        for (LedDataBean ledDatum : ledData) {
            String swtich = ledDatum.getSwtich();
            if (type == 0) {
                if (swtich.equals("0")) {
                    sendaction(ledDatum);
                }
            } else if (type == 1) {
                if (swtich.equals("1") && ledDatum.getColor().equals("red")){
                    sendaction(ledDatum);
                }
            }else if (type == 2){
                if (swtich.equals("1") && ledDatum.getColor().equals("green")){
                    sendaction(ledDatum);
                }
            }
        }
    }

    /**
     * Builds one intent whose action is the entry's broadcast name and fills it from the key-value
     * list. Type "2" is added as int, "1" as boolean, "3" as string, and "0" or any other type
     * adds nothing.
     */
    private void sendaction(LedDataBean ledDatum) {
        String boradcastName = ledDatum.getBoradcastName();
        String value = "";
        Intent intent = new Intent();
        List<LedDataBean.KeyValueBean> keyValue = ledDatum.getKeyValue();
        for (LedDataBean.KeyValueBean keyValueBean : keyValue) {
            value = keyValueBean.getValue();
            String keyName = keyValueBean.getKeyName();
            // A pair with an empty key or value adds no extra. A type "2" value must parse as an
            // int, or parseInt throws.
            if (!TextUtils.isEmpty(keyName) && !TextUtils.isEmpty(value)) {
                switch (keyValueBean.getType()) {
                    case "2":
                        intent.putExtra(keyName, Integer.parseInt(value));
                        break;
                    case "1":
                        // Boolean.valueOf gives true only for "true" in any letter case. Any other
                        // text becomes false.
                        intent.putExtra(keyName, Boolean.valueOf(value));
                        break;
                    case "3":
                        intent.putExtra(keyName, value);
                        break;
                    case "0":
                        break;
                }
            }
            // The send sits inside the loop, so one broadcast goes out per key-value pair, each
            // carrying all extras added so far. An empty list sends nothing.
            intent.setAction(boradcastName);

            ContextHelper.get().context().sendBroadcast(intent);

        }
    }


}
