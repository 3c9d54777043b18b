/*
 * Turns push-to-talk broadcasts from many handset models into calls to the inherited talk and
 * emergency hooks. onReceive switches on the intent action. Some actions mean a press or a release
 * by themselves, others carry the state in a boolean or int extra, and a few carry a KeyEvent that
 * one of the private handlers unpacks. Every path ends in startTalk, stopTalk, sosDown or sosUp,
 * and an action not listed is only logged.
 */
package com.galdetia.deviceconfig.receiver;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.galdetia.deviceconfig.device.NanFoneDevice;
import com.galdetia.deviceconfig.device.UniStrong;
import com.galdetia.deviceconfig.utils.LogUtil;

/**
 * The talk and emergency hooks it calls are not declared here, so they come from BaseBroadcast or
 * its superclasses.
 */
public class PTTReceiver extends BaseBroadcast {

    private static final String TAG = PTTReceiver.class.getName();

    public static final String PTT_EVDENOR = "com.evdenor.action.EVDENOR_PTT_EVENT";
    public static final String PTT_EVDENOR_END_ALL_CALL = "com.evdenor.action.END_ALL_POC_CALL";

    public static final String PTT_DOWN = "android.intent.action.PTT.down";
    public static final String PTT_UP = "android.intent.action.PTT.up";
    public static final String PTT_UP2 = "com.android.intent.ptt.up";
    public static final String PTT_DOWN2 = "com.android.intent.ptt.down";
    public static final String PTT_MEINENG_ACTION = "android.intent.action.PTT";
    public static final String PTT_DOWN_K1 = "com.runbo.ptt.key.down";
    public static final String PTT_UP_K1 = "com.runbo.ptt.key.up";
    public static final String PTT_HYTERAPTT_EVDENOR = "com.meigsmart.meigkeyaccessibility.onkeyevent";
    public static final String PTT_DOWN_AGOLD = "com.agold.hy.ptt.down";
    public static final String PTT_UP_AGOLD = "com.agold.hy.ptt";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.i(TAG, "Receive_action : " + action);
        // A switch on a null String throws NullPointerException, so a broadcast without an action
        // stops here after being logged.
        if (action == null) {
            return;
        }
        switch (action) {
            // These actions name the press itself, so each one starts talking whatever extras it
            // carries.
            case PTT_DOWN:
            case PTT_DOWN2:
            case PTT_DOWN_K1:
            case PTT_DOWN_AGOLD:
            case "com.sdream.ls.PTT.down":
            case "com.runbo.poc.key.down":
            case "unipro.hotkey.ptt.down":
            case "com.corget.ptt.down":
            case "com.talkpod.ptt.down":
            case "android.intent.action.side_key.keydown.PTT":
            case "com.dfl.a9.camdown":
                startTalk();
                break;
            case "com.cyrus.intent.action.PTT_BUTTON":
                handeCyrus(intent);
                break;
            case "android.intent.action.GLOBAL_BUTTON":
                handleNanfoneKey(intent);
                break;
            case "android.intent.action.KEY_EVENT":
                handleUniStrong(intent);
                break;
            case "cn.ruggear.customkey.MyAction":
                handleRugGear(intent);
                break;
            // These are the matching release actions, and each one stops talking.
            case PTT_UP:
            case PTT_UP2:
            case PTT_UP_K1:
            case PTT_UP_AGOLD:
            case "com.sdream.ls.PTT.up":
            case "com.runbo.poc.key.up":
            case "unipro.hotkey.ptt.up":
            case "com.corget.ptt.up":
            case "com.talkpod.ptt.up":
            case "android.intent.action.side_key.keyup.PTT":
            case "com.dfl.a9.camup":
                stopTalk();
                break;
            case PTT_MEINENG_ACTION:
                // Only keycode 1 starts and only 3 stops; a missing extra reads as 0 and, like any
                // other value, does nothing.
                int key = intent.getIntExtra("keycode", 0);
                if (key == 1) {
                    startTalk();
                }
                if (key == 3) {
                    stopTalk();
                }
                break;
            case "com.ztegota.action.gotakey203":
                // A missing KeyAction extra defaults to false, so the broadcast is treated as a
                // release.
                boolean ztegota_ptt_key = intent.getBooleanExtra("KeyAction", false);
                if (ztegota_ptt_key) {
                    startTalk();
                } else {
                    stopTalk();
                }
                break;
            case "android.intent.action.ptyt.key":
                // The same rule holds for isDown: when the extra is absent, the broadcast counts
                // as a release.
                boolean pty_ptt_key = intent.getBooleanExtra("isDown", false);
                if (pty_ptt_key) {
                    startTalk();
                } else {
                    stopTalk();
                }
                break;
            case "com.android.PTT_KEY_DOWN":
                startTalk();
                break;
            case "com.android.PTT_KEY_UP":
                stopTalk();
                break;
            case PTT_HYTERAPTT_EVDENOR:
                // Missing extras read as -1, so an absent action counts as a release and an absent
                // keycode matches neither branch below.
                int action1 = intent.getIntExtra("action", -1);
                int keycode = intent.getIntExtra("keycode", -1);
                // Keycode 132 drives the emergency hooks and 142 drives talking. Action 0, the
                // value of KeyEvent.ACTION_DOWN, is the press and any other value is the release;
                // other keycodes are ignored.
                if (keycode == 132) {
                    if (action1 == 0) {
                        sosDown();
                    } else {
                        sosUp();
                    }
                } else if (keycode == 142) {
                    if (action1 == 0) {
                        startTalk();
                    } else {
                        stopTalk();
                    }
                }
                break;
        }
    }

    /**
     * Reads the standard key-event extra and ignores the intent if it is absent. ACTION_DOWN
     * starts talking, and every other action, including ACTION_MULTIPLE, stops it.
     */
    private void handeCyrus(Intent intent) {
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (keyEvent == null) {
            return;
        }
        boolean down = keyEvent.getAction() == KeyEvent.ACTION_DOWN;
        if (down) {
            startTalk();
        } else {
            stopTalk();
        }
    }

    /**
     * The state comes only from a boolean extra that defaults to false, so an intent without it
     * stops talking.
     */
    private void handleRugGear(Intent intent) {
        boolean isDown = intent.getBooleanExtra("CUSTOMKEYE_KEYCODE_IS_Down", false);
        if (isDown) {
            startTalk();
        } else {
            stopTalk();
        }
    }

    /**
     * Acts only on the device-specific PTT key code. The test is the reverse of the one above:
     * only ACTION_UP stops, and any other action starts talking.
     */
    private void handleUniStrong(Intent intent) {
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (keyEvent == null) {
            return;
        }
        if (keyEvent.getKeyCode() == UniStrong.KEYCODE_PTT_UNISTRONG) {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                stopTalk();
            } else {
                startTalk();
            }
        }
    }

    /**
     * Accepts either of the two device key codes and, like the handler above, treats only
     * ACTION_UP as the release.
     */
    private void handleNanfoneKey(Intent intent) {
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (keyEvent == null) {
            return;
        }
        int keyCode = keyEvent.getKeyCode();
        if (keyCode == NanFoneDevice.KEYCODE_PTT || keyCode == NanFoneDevice.KEYCODE_HS_PTT) {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                stopTalk();
            } else {
                startTalk();
            }
        }
    }
}
