package com.dream.api.manager;

import com.dream.api.infc.SideKeyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor key SDK's side key manager (com.dream.api). There are no side keys
 * here: listeners are kept and never called.
 */
public class SideKeyManager {

    private final List<SideKeyListener> listeners = new ArrayList<>();

    public void addSideKeyListener(SideKeyListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSideKeyListener(SideKeyListener listener) {
        listeners.remove(listener);
    }
}
