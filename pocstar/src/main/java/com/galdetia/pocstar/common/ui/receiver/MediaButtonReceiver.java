/*
 * Handles headset media-button broadcasts, but only when Switcher.isSupportMediaButton is set. On
 * key down, previous and next post backward and forward group-switch events, and play-pause or
 * hook toggle push-to-talk. Broadcasts that carry no KeyEvent advance a shared static counter,
 * which cycles speaking on and off.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.bean.event.forward.SwitchGroupEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;

/**
 * Description: 耳机多次点击输出一个STATE
 */

public class MediaButtonReceiver extends BroadcastReceiver {
    /**
     * Static, so the count survives across receiver instances; only the path without a KeyEvent
     * reads or writes it.
     */
    private static int triggerTimes = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Switcher.isSupportMediaButton) {
            return;
        }

        final String intentAction = intent.getAction();
        KeyEvent parcelableEx = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        LogManger.print(2, "LOG_TAG_COMM", "MediaButtonReceiver:MEDIA_BUTTON11  " + intentAction);
        if (parcelableEx == null) {
            LogManger.print(2, "LOG_TAG_COMM", "MediaButtonReceiver:parcelableEx null");
        }

        if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            if (parcelableEx == null) {
                // 三次点击触发
                LogManger.print(2, "LOG_TAG_COMM", "MediaButtonReceiver:ACTION_MEDIA_BUTTON parcelableEx null" + " triggerTimes" + triggerTimes);
                // Trace: the first broadcast starts speaking, the second does nothing, the third
                // stops, and the fourth resets the counter to 0 without acting. The cycle
                // therefore spans four broadcasts, and the fifth starts speaking again.
                triggerTimes++;
                if (triggerTimes == 1) {
                    TalkWrapper.instance().startSpeak("hotKeySpeak");
                } else if (triggerTimes == 3) {
                    TalkWrapper.instance().stopSpeak("hotKeySpeak");
                } else if (triggerTimes > 3) { // 多点击了一次
                    triggerTimes = 0;
                }
                return;
            }

            int keyCode = parcelableEx.getKeyCode();
            int keyAction = parcelableEx.getAction();

            // Only ACTION_DOWN is handled, so the matching ACTION_UP of the same press does not
            // toggle or switch a second time.
            if (keyAction == KeyEvent.ACTION_DOWN) {
                LogManger.print(2, "LOG_TAG_COMM", "MediaButtonReceiver:MEDIA_BUTTON22 keyCode" + keyCode + " keyAction=" + keyAction);
                if (KeyEvent.KEYCODE_MEDIA_PREVIOUS == keyCode) {
                    // false asks for the previous group and true for the next.
                    EventBusUtil.post(new SwitchGroupEvent(false));
                } else if (KeyEvent.KEYCODE_MEDIA_NEXT == keyCode) {
                    EventBusUtil.post(new SwitchGroupEvent(true));
                } else if (KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE == keyCode || KeyEvent.KEYCODE_HEADSETHOOK == keyCode) {
                    // 只处理一次事件
                    LogManger.print(2, "LOG_TAG_COMM", "MediaButtonReceiver:KEYCODE_MEDIA_PLAY_PAUSE" );
                    dealMediaPlayPausePttKey();
                }
            }
        }
    }


    private void dealMediaPlayPausePttKey() {
        LogManger.info("LOG_TAG_COMM", "dealMediaPlayPausePttKey");
        // Toggles from TalkWrapper's current speaking state, independent of triggerTimes; both
        // branches use the "hotKeySpeak" tag.
        if (TalkWrapper.instance().isStartSpeaking()) {
            LogManger.info("LOG_TAG_COMM", "dealMediaPlayPausePttKey stop");
            TalkWrapper.instance().stopSpeak("hotKeySpeak");
        } else {
            LogManger.info("LOG_TAG_COMM", "dealMediaPlayPausePttKey start");
            TalkWrapper.instance().startSpeak("hotKeySpeak");
        }
    }
}
