/*
 * Turns hardware key press and release pairs into short-press or long-press actions and forwards
 * them to a KeyListener. Each xDown method records the time and posts a delayed Handler message.
 * If the matching xUp arrives before the delay ends, it removes that message and runs the
 * short-press action. Otherwise the message fires and runs the long-press action. slide1 and
 * slide3 share downTime2 and upTime2, so their down and up calls must come in pairs. onReceive is
 * empty here; subclasses decode intents and call these methods.
 */
package com.galdetia.deviceconfig.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galdetia.deviceconfig.ConfigType;
import com.galdetia.deviceconfig.listener.KeyListener;

public class BaseBroadcast extends BroadcastReceiver {
    private static final String TAG = BaseBroadcast.class.getSimpleName();
    private long downTime2;
    private long upTime2;
    /**
     * Used as the long-press threshold for slide1 and slide2.
     */
    public static final long delaytime = 600;//长按事件的延迟时间(毫秒)
    /**
     * Used as the long-press threshold for sosDown and slide3.
     */
    public static final long sostTime = 3000;// SOS长按时间(毫秒)
    /**
     * Each long-press action has its own message code, so removeMessages cancels only the pending
     * action of the key being handled.
     */
    public static final int gomedia = 1;
    public static final int gomember = 2;
    public static final int sos = 3;
    public static final int broadcastPower = 4;
    private long downTime;
    private long upTime;
    private long sosUpTime;
    private long sosDownTime;
    private KeyListener keyListener;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case gomedia:
                    goMedeiaActivity();
                    break;
                case gomember:
                    goMemberActivity();
                    break;
                case sos:
                    sendSOS(true);
                    break;
                case broadcastPower:
                    ttsName();
                    break;
            }
        }
    };

    /**
     * Width in ms of the isDouble window.
     */
    private static long limit = 1000;

    /**
     * Removing any earlier gomember message first means a repeated down without an up still leaves
     * only one long-press action pending.
     */
    public void slide1Down() {
        handler.removeMessages(gomember);
        downTime2 = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(gomember, delaytime);

    }

    /**
     * Example: a down at t=1000 and an up at t=1400 gives 400 < 600, so the member page is
     * cancelled and the group is spoken. An up at t=1700 does nothing, because the message already
     * fired at t=1600.
     */
    public void slide1Up() {
        upTime2 = System.currentTimeMillis();
        if (upTime2 - downTime2 < delaytime) {
            // 在延迟时间内抬起时，去掉长按事件，并响应短按事件
            handler.removeMessages(gomember);
            Log.d(TAG, "播报群组");
            ttsCurrentGroup();
        }
    }

    /**
     * After 3000 ms the broadcastPower message runs ttsName.
     */
    public void slide3Down() {
        handler.removeMessages(broadcastPower);
        downTime2 = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(broadcastPower, sostTime);

    }

    /**
     * A short press speaks the group name and then opens the group page. A press of 3000 ms or
     * more leaves the speaking of the name to the handler.
     */
    public void slide3Up() {
        upTime2 = System.currentTimeMillis();
        if (upTime2 - downTime2 < sostTime) {
            // 在延迟时间内抬起时，去掉长按事件，并响应短按事件
            handler.removeMessages(broadcastPower);
            Log.d(TAG, "播报群组");
            //播报组名
            ttsCurrentGroup();
            //进入群组页面
            goGroupActivity();
        }
    }

    /**
     * A press of 3000 ms or more sends SOS as a long press through the handler.
     */
    public void sosDown() {
        Log.d(TAG, "ptt sos ACTION_Down");
        handler.removeMessages(sos);
        sosDownTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(sos, sostTime); // 3s后，发送长按事件
    }

    /**
     * On a short release SOS is sent with false. On the "MytetraV968SDevice" type the member page
     * is also opened.
     */
    public void sosUp() {
        Log.d(TAG, "ptt sos ACTION_up");
        sosUpTime = System.currentTimeMillis();
        if (sosUpTime - sosDownTime < sostTime) {
            // 在长按时间内抬起时，去掉长按事件，并响应短按事件
            sendSOS(false);

            if ("MytetraV968SDevice".equals(ConfigType.getType())) {
                goMemberActivity();
            }
            handler.removeMessages(sos);
        }

    }

    //短按播报电量，长按进入媒体页面
    public void slide2Down() {
        handler.removeMessages(gomedia);
        downTime = System.currentTimeMillis();
        handler.sendEmptyMessageDelayed(gomedia, delaytime);
    }

    public void slide2Up() {
        upTime = System.currentTimeMillis();
        if (upTime - downTime < delaytime) {
            // 在延迟时间内抬起时，去掉长按事件，并响应短按事件
            handler.removeMessages(gomedia);
            Log.d(TAG, "播报电量");
            ttsBattery();
        }
    }

    /**
     * This and the other forwarding methods below do nothing while no listener is set.
     */
    public void ttsBattery() {
        if (keyListener != null) {
            keyListener.ttsBattery();
        }
    }

    public void ttsCurrentGroup() {
        if (keyListener != null) {
            keyListener.ttsCurrentGroup();
        }
    }

    public void lastGroup() {
        if (keyListener != null) {
            keyListener.lastGroup();
        }
    }

    public void nextGroup() {
        if (keyListener != null) {
            keyListener.nextGroup();
        }
    }

    public void sendSOS(boolean isLongPress) {
        if (keyListener != null) {
            keyListener.sendSOS(isLongPress);
        }
    }

    public void goMedeiaActivity() {
        if (keyListener != null) {
            keyListener.goMedeiaActivity();
        }
    }

    public void goMemberActivity() {
        if (keyListener != null) {
            keyListener.goMemberActivity();
        }
    }

    public void goGroupActivity() {
        if (keyListener != null) {
            keyListener.goGroupActivity();
        }
    }

    //防止频繁事件响应
    public static boolean isDouble() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastTime < limit) {
            return true;
        }
        lastTime = nowTime;
        return false;
    }

    /**
     * Starts at 0, so the first call is always accepted.
     */
    private static long lastTime;

    /**
     * Empty so the base class can be registered; KeyFunctionBroadcast overrides it to decode the
     * actions.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /**
     * Replaces any earlier listener. Passing null stops all forwarding.
     */
    public void setReceiverListener(KeyListener listener) {
        this.keyListener = listener;
    }

    public void stopTalk() {
        if (keyListener != null) {
            keyListener.stopTalk();
        }
    }

    public void startTalk() {
        if (keyListener != null) {
            keyListener.startTalk();
        }
    }

    public void ttsName() {
        if (keyListener != null) {
            keyListener.ttsName();
        }
    }
}
