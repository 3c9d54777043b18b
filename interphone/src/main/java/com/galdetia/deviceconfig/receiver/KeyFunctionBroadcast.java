/*
 * Maps key broadcasts from several device families onto the press handlers of BaseBroadcast.
 * Channel actions step through groups and are throttled by the shared isDouble window. Button and
 * SOS actions are routed to slide or SOS press timing. Some actions choose a handler by
 * ConfigType.getType(), so the same action behaves differently on different devices. A down and
 * its matching up must take the same branch for the short/long timing to work.
 */
package com.galdetia.deviceconfig.receiver;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.galdetia.deviceconfig.ConfigType;
import com.galdetia.deviceconfig.device.NanFoneDevice;
import com.galdetia.deviceconfig.utils.LogUtil;

public class KeyFunctionBroadcast extends BaseBroadcast {
    private static final String TAG = KeyFunctionBroadcast.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.d(TAG, "action:" + action);
        // Returns early because a switch on a null String throws NullPointerException.
        if (action == null) {
            return;
        }
        switch (action) {
            // These four actions all step to the previous group. isDouble uses one static window
            // for both directions, so a next-group action within 1000 ms of an accepted
            // previous-group action is dropped too.
            case "com.talkpod.channel.left":
            case "com.ruggear.intent.action.PTT.CHANNEL.next":
            case "android.intent.action.CHANNELUP":
            case "android.intent.action.CHANNELUP.down":
                if (!isDouble()) {
                    lastGroup();
                }
                break;
            case "com.talkpod.channel.right":
            case "com.ruggear.intent.action.PTT.CHANNEL.prev":
            case "android.intent.action.CHANNELDOWN":
            case "android.intent.action.CHANNELDOWN.down":
                if (!isDouble()) {
                    nextGroup();
                }
                break;
            case "com.ruggear.intent.action.PTT.CHANNEL":
                int id = intent.getIntExtra("id", -1);
                break;
            // extKey one uses slide3 timing: 3000 ms or more speaks the name, and a shorter press
            // speaks the group and opens the group page.
            case "com.android.extKey.one.down":
                slide3Down();
                break;
            case "com.android.extKey.one.up":
                slide3Up();
                break;
            // extKey two uses the 3000 ms SOS timing.
            case "com.android.extKey.two.down":
                sosDown();
                break;
            case "com.android.extKey.two.up":
                sosUp();
                break;
            // zrk button1 uses the 600 ms slide1 timing.
            case "android.intent.zrk.button1.down":
                slide1Down();
                break;
            case "android.intent.zrk.button1.up":
                slide1Up();
                break;
            // Down and up test the same type strings, so a press that starts as SOS also ends as
            // SOS.
            case "android.intent.zrk.button2.down":
                if (ConfigType.getType().equals("Inrico_T298S") || ConfigType.getType().equals("Inrico_T298S_3G")) {
                    sosDown();
                } else {
                    slide2Down();
                }
                break;
            case "android.intent.zrk.button2.up":
                // On the two Inrico T298S types the up ends the SOS press. On other types it ends
                // the slide2 press.
                if (ConfigType.getType().equals("Inrico_T298S") || ConfigType.getType().equals("Inrico_T298S_3G")) {
                    sosUp();
                } else {
                    slide2Up();
                }
                break;
            // InricoT320 uses slide2 timing. The three TE types send a long-press SOS at once on
            // down without any timing, and all other types use the timed SOS press.
            case "android.intent.action.SOS.down":
                if (ConfigType.getType().equals("InricoT320")) {
                    slide2Down();
                } else if (ConfigType.getType().equals("TE580") || ConfigType.getType().equals("TE590_China") || ConfigType.getType().equals("TE590")) {
                    sendSOS(true);
                } else {
                    sosDown();
                }
                break;
            case "android.intent.action.SOS.up":
                // On the TE types the up does nothing, because the down already sent SOS.
                if (ConfigType.getType().equals("TE580") || ConfigType.getType().equals("TE590_China") || ConfigType.getType().equals("TE590")) {
                } else if (ConfigType.getType().equals("InricoT320")) {
                    slide2Up();
                } else {
                    sosUp();
                }
                break;
            // No timing: the action itself counts as a long-press SOS.
            case "android.intent.action.SOS_BUTTON":
                sendSOS(true);
                break;
            // Key events wrapped in this action are decoded by handleNanfoneKey.
            case "android.intent.action.GLOBAL_BUTTON":
                handleNanfoneKey(intent);
                break;
            // Only logs press or release from the KeyAction extra; nothing is forwarded.
            case "com.ztegota.action.gotakey202":
                boolean extra = intent.getBooleanExtra("KeyAction", false);
                LogUtil.d(TAG, extra ? "sos_dowm" : "sos_up");
                break;
            case "com.ruggear.intent.action.SOS":
                sendSOS(true);
                break;
            // A timed SOS press. The log text is fixed and is the same on every device type.
            case "com.android.intent.sos.down":
                LogUtil.d(TAG, "XHWF100Device" + ":sos按下");
                sosDown();
                break;
            case "com.android.intent.sos.up":
                LogUtil.d(TAG, "XHWF100Device" + ":sos弹起");
                sosUp();
                break;
        }
    }

    /**
     * Reads the KeyEvent from EXTRA_KEY_EVENT. NanFoneDevice's DPAD up code drives slide1 and its
     * DPAD down code drives slide2. Any action other than ACTION_UP counts as a down, and other
     * key codes are ignored.
     */
    private void handleNanfoneKey(Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        switch (event.getKeyCode()) {
            case NanFoneDevice.KEYCODE_DPAD_UP:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    slide1Up();
                } else {
                    slide1Down();
                }
                break;
            case NanFoneDevice.KEYCODE_DPAD_DOWN:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    slide2Up();
                } else {
                    slide2Down();
                }
                break;
        }
    }

}
