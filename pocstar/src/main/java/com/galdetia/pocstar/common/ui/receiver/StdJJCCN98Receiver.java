/*
 * Relays the key event carried in a received broadcast as a new "android.intent.action.stdIntent"
 * broadcast, with the key action and key code as plain int extras. Broadcasts with no KeyEvent
 * extra are only logged, and any exception is printed instead of being thrown.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * <p>接收按键广播，并以 stdIntent 广播转发按键动作和键码</p>
 */
public class StdJJCCN98Receiver extends BroadcastReceiver {
    public final static String action = "android.intent.action.stdIntent";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            LogManger.debug("StdJJCCN98Receiver 收到广播：" + intent.getAction());
            // The incoming intent's action is not checked, so any broadcast routed to this
            // receiver is handled if it holds EXTRA_KEY_EVENT.
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (keyEvent != null) {
                int keyAction = keyEvent.getAction();
                int keyCode = keyEvent.getKeyCode();
                LogManger.debug("StdJJCCN98Receiver 收到广播：" + intent.getAction()
                        + "/ keyAction:" + keyAction + "/ keyCode:" + keyCode);
                // For a press of key code 24, the extras are action 0 (ACTION_DOWN) and keyCode
                // 24.
                Intent rIntent = new Intent(action);
                rIntent.putExtra("action", keyAction);
                rIntent.putExtra("keyCode", keyCode);
                context.sendBroadcast(rIntent);
                LogManger.debug("StdJJCCN98Receiver 发送广播：" + action
                        + "/ keyAction:" + keyAction + "/ keyCode:" + keyCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
