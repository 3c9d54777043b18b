/*
 * Normalizes PTT and key broadcasts. A dedicated PTT-button action toggles speaking directly and
 * returns. Other intents supply a KeyEvent from either the standard key extra or a "keyevent"
 * extra, and non-repeated events are rebroadcast as the standard key intent with "action" and
 * "keyCode" extras.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.helper.BroadcastHelper;

import java.util.Objects;

/**
 * 不同定制ptt键值处理
 */

public class SystemKeyCodeReceiver extends BroadcastReceiver {
    public static final String action = "android.intent.action.stdIntent";
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (Objects.equals(intent.getAction(), "com.cyrus.intent.action.PTT_BUTTON")) {
                // The toggle reads SpeakingStatusWrapper to see whether this user is speaking,
                // then calls the opposite TalkWrapper method with the "pttSpeak" tag.
                if (SpeakingStatusWrapper.instance().meSpeaking()) {
                    TalkWrapper.instance().stopSpeak("pttSpeak");
                } else {
                    TalkWrapper.instance().startSpeak("pttSpeak");
                }
                return;
            }
            KeyEvent keyEvent1 = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            KeyEvent keyEvent2 = intent.getParcelableExtra("keyevent");
            KeyEvent event = null;
            // keyEvent1可能为空，进行判断
            if (keyEvent1 == null) {
                if (keyEvent2 != null) {
                    event = keyEvent2;
                }
            } else {
                event = keyEvent1;
            }

            // A repeat count of 0 passes the first down and the up, and drops the auto-repeat
            // downs sent while a key is held. Listeners therefore see one down and one up per
            // press.
            if (event != null && event.getRepeatCount() == 0) {
                int keyAction = event.getAction();
                int keyCode = event.getKeyCode();
                LogManger.debug("SystemKeyCodeReceiver 收到广播：" +  intent.getAction() + "/ keyAction:" + keyAction
                        + "/ keyCode:" + keyCode);
                Intent intentAction = new Intent(action); // new 一个系统action
                intentAction.putExtra("action", keyAction); // keyAction 键的动作
                intentAction.putExtra("keyCode", keyCode); // keyCode 键的值
                BroadcastHelper.sendBroadcast(intentAction);
            }
        } catch (Exception e) {
            // Any exception is printed and dropped, so no standard intent goes out for that
            // broadcast.
            e.printStackTrace();
        }
    }
}
