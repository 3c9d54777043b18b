/*
 * Classifies key codes for push-to-talk. It names a key for display, tells whether a key is a
 * volume key handled by the app, and matches a key against the custom PTT key code saved through
 * SPStaticUtils. All three methods treat a non-positive key code as no key.
 */
package com.galdetia.pocstar.common.utils;

import static android.view.KeyEvent.KEYCODE_MEDIA_CLOSE;
import static android.view.KeyEvent.KEYCODE_MEDIA_EJECT;
import static android.view.KeyEvent.KEYCODE_MEDIA_FAST_FORWARD;
import static android.view.KeyEvent.KEYCODE_MEDIA_NEXT;
import static android.view.KeyEvent.KEYCODE_MEDIA_PAUSE;
import static android.view.KeyEvent.KEYCODE_MEDIA_PLAY;
import static android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
import static android.view.KeyEvent.KEYCODE_MEDIA_PREVIOUS;
import static android.view.KeyEvent.KEYCODE_MEDIA_RECORD;
import static android.view.KeyEvent.KEYCODE_MEDIA_REWIND;
import static android.view.KeyEvent.KEYCODE_MEDIA_STOP;
import static android.view.KeyEvent.KEYCODE_VOLUME_DOWN;
import static android.view.KeyEvent.KEYCODE_VOLUME_UP;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;

import java.util.HashMap;
import java.util.Map;

public class PttKeycodeUtils {

    //可作为ptt的音量/媒体键及其显示名称
    private static final Map<Integer, Integer> keycodeMap = new HashMap<Integer, Integer>() {{
        // All 13 entries map to the same media label, so membership in the map, not the stored
        // value, is what selects that label.
        put(KEYCODE_VOLUME_DOWN, R.string.ptt_button_media);
        put(KEYCODE_VOLUME_UP, R.string.ptt_button_media);
        put(KEYCODE_MEDIA_PLAY, R.string.ptt_button_media);
        put(KEYCODE_MEDIA_STOP, R.string.ptt_button_media);
        put(KEYCODE_MEDIA_PAUSE, R.string.ptt_button_media);
        put(KEYCODE_MEDIA_PLAY_PAUSE, R.string.ptt_button_media);
        put(KEYCODE_MEDIA_FAST_FORWARD, R.string.ptt_button_media);
        put(KEYCODE_MEDIA_REWIND, R.string.ptt_button_media);
        put(KEYCODE_MEDIA_NEXT, R.string.ptt_button_media);
        put(KEYCODE_MEDIA_PREVIOUS, R.string.ptt_button_media);
        put(KEYCODE_MEDIA_CLOSE, R.string.ptt_button_media);
        put(KEYCODE_MEDIA_EJECT, R.string.ptt_button_media);
        put(KEYCODE_MEDIA_RECORD, R.string.ptt_button_media);
    }};

    public static String getPttKeycodeShowName(int keyCode) {
        // Non-positive codes yield an empty name; any positive code absent from the map, such as a
        // camera key, gets the hardware-button label.
        if (keyCode <= 0) {
            return "";
        }
        if (keycodeMap.containsKey(keyCode)) {
            return StringUtils.getString(keycodeMap.get(keyCode));
        }
        return StringUtils.getString(R.string.ptt_button_hardware);
    }

    public static boolean isVolumeKeycode(int keyCode) {
        if (keyCode <= 0) {
            return false;
        }
        // When RWWrapper reports volume keys as a system device, volume codes are not claimed here
        // and the method returns false.
        if (RWWrapper.getVolumeSystemDevice()) {
            return false;
        }
        return keyCode == KEYCODE_VOLUME_DOWN || keyCode == KEYCODE_VOLUME_UP;
    }

    public static boolean isPttShortcut(int keyCode) {
        if (keyCode <= 0) {
            return false;
        }
        // The stored value is compared directly; the guard above keeps a non-positive stored
        // default from ever matching.
        return SPStaticUtils.getInt("CUSTOM_PTT_KEYCODE") == keyCode;
    }
}
