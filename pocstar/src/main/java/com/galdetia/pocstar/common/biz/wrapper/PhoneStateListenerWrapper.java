/*
 * Keeps a static list of OnCallStateChanged callbacks and one shared PhoneStateListener that is
 * attached to the TelephonyManager only while the list is non-empty. registerListener adds a
 * callback and attaches the platform listener on the first one. unregisterListener detaches it
 * when the last callback leaves. dispatch turns each platform state into idle, ringing or off_hook
 * on every callback. Registration is synchronized, while dispatch reads the copy-on-write list
 * without a lock.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the video screens about phone calls: the phone's call state (idle, ringing, off hook) goes
 * to every registered listener. The platform listener is attached while anyone listens.
 */
public class PhoneStateListenerWrapper {

    /**
     * Copy-on-write lets dispatch loop without a lock on the telephony callback thread; a callback
     * that unregisters itself mid-loop causes no ConcurrentModificationException, and the loop
     * still finishes over the list as it was when it started.
     */
    private static final List<OnCallStateChanged> listeners = new CopyOnWriteArrayList<>();
    private static PhoneStateListener phoneStateListener;

    public static synchronized void registerListener(OnCallStateChanged listener) {
        // Duplicates are ignored, so each callback hears a state once and a single unregister is
        // enough to remove it.
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        // Null means nothing is attached; only the first registration after an empty list creates
        // and attaches a listener.
        if (phoneStateListener == null) {
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String phoneNumber) {
                    dispatch(state);
                }
            };
            listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public static synchronized void unregisterListener(OnCallStateChanged listener) {
        listeners.remove(listener);
        // Detaches only when the last callback leaves; clearing the field lets the next
        // registration attach a fresh listener.
        if (listeners.isEmpty() && phoneStateListener != null) {
            listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
    }

    static void dispatch(int state) {
        LogManger.print("LOG_TAG_VIDEO_CHAT", "phone call state " + state);
        // States other than the three call states fall to default and reach no callback.
        for (OnCallStateChanged listener : listeners) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    listener.idle();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    listener.ringing();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    listener.off_hook();
                    break;
                default:
                    break;
            }
        }
    }

    private static void listen(PhoneStateListener listener, int events) {
        TelephonyManager manager = (TelephonyManager) BaseApplication.context().getSystemService(Context.TELEPHONY_SERVICE);
        // Without a TelephonyManager nothing is attached, but the callback stays registered and
        // simply hears nothing.
        if (manager == null) {
            return;
        }
        try {
            manager.listen(listener, events);
        } catch (SecurityException e) {
            // without the phone state permission the video screens just hear no calls
            LogManger.print("LOG_TAG_VIDEO_CHAT", "phone state: " + e.getMessage());
        }
    }

    /** The phone's call state; each screen overrides what it needs. */
    public abstract static class OnCallStateChanged {
        public void idle() {
        }

        public void ringing() {
        }

        public void off_hook() {
        }
    }
}
