package com.dream.api.manager;

import com.dream.api.infc.CallManagerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor key SDK's call manager (com.dream.api). No device service answers here:
 * listeners are kept, and none is ever told of a connection.
 */
public class CallManager {

    private final List<CallManagerListener> listeners = new ArrayList<>();
    private boolean pocConnected;

    public void addCallManagerListener(CallManagerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyPocConnected() {
        pocConnected = true;
    }
}
