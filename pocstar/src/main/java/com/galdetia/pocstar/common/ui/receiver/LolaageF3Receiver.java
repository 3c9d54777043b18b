/*
 * Rebroadcasts the vendor key-event action as the app's standard key intent. The key action and
 * key code are copied into the "action" and "keyCode" extras, with -1 when either is missing.
 * Other actions are ignored, and exceptions are printed and swallowed.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdetia.pocstar.common.helper.BroadcastHelper;

public class LolaageF3Receiver extends BroadcastReceiver {

    public static final String action = "com.lolaage.keyEvent";
    /**
     * This is the same action string as SystemKeyCodeReceiver.action, so both receivers emit the
     * same intent shape to one set of listeners.
     */
    public static final String stdAction = "android.intent.action.stdIntent";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null) {

                if (intent.getAction() != null && intent.getAction().equals(action)) {
                    int KeyEventAction = intent.getIntExtra("com.lolaage.keyEvent.KeyEventAction", -1);
                    int keyCode = intent.getIntExtra("com.lolaage.keyEvent.keyCode", -1);

                    Intent intentStd = new Intent(stdAction);
                    intentStd.putExtra("action", KeyEventAction);
                    intentStd.putExtra("keyCode", keyCode);
                    BroadcastHelper.sendBroadcast(intentStd);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
