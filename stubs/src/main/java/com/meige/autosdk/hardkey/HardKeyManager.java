package com.meige.autosdk.hardkey;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor hard key SDK com.meige.autosdk.hardkey.HardKeyManager (a device
 * service). There are no hard keys here: listeners are kept and never called.
 */
public class HardKeyManager {

    public interface HardKeyListener {
        void onPTTInputKeyEvent(boolean longPress, boolean down);

        void onAlarmInputKeyEvent(boolean longPress, boolean down);

        void onRecordVideoInputKeyEvent(boolean longPress, boolean down);

        void onRecordAudioInputKeyEvent(boolean longPress, boolean down);

        void onShutterInputKeyEvent(boolean longPress, boolean down);
    }

    private static final HardKeyManager INSTANCE = new HardKeyManager();

    private final List<HardKeyListener> listeners = new ArrayList<>();

    public static HardKeyManager getInstance() {
        return INSTANCE;
    }

    public void registerHardKeyListener(HardKeyListener listener) throws RemoteException {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterHardKeyListener(HardKeyListener listener) throws RemoteException {
        listeners.remove(listener);
    }
}
