/*
 * One shared instance keeps registered listeners, skipping duplicates, and never calls them, so no
 * key event ever arrives.
 */
package com.dream.autosdk.hardkey;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor hard key SDK com.dream.autosdk.hardkey.HardKeyManager (a device
 * service). There are no hard keys here: listeners are kept and never called.
 */
public class HardKeyManager {

    public interface HardKeyListener {
        void onPTTInputKeyEvent(boolean longPress, boolean down);

        void onAlarmInputKeyEvent(boolean longPress, boolean down);

        void onRecordVideoInputKeyEvent(boolean longPress, boolean down);

        void onRecordAudioInputKeyEvent(boolean longPress, boolean down);

        void onShutterInputKeyEvent(boolean longPress, boolean down);

        void onRadioKeyEvent(int value);

        void onHighLightsKeyEvent(boolean longPress, boolean down);
    }

    private static final HardKeyManager INSTANCE = new HardKeyManager();

    private final List<HardKeyListener> listeners = new ArrayList<>();

    public static HardKeyManager getInstance() {
        return INSTANCE;
    }

    public void registerHardKeyListener(HardKeyListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterHardKeyListener(HardKeyListener listener) {
        listeners.remove(listener);
    }
}
