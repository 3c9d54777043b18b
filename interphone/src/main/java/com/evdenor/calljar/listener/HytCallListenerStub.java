/*
 * Keeps seven listener lists, one for each callback kind, which clients change through paired add
 * and remove methods while service callbacks walk them. Each on-method iterates a snapshot of its
 * list, so a listener added or removed during dispatch takes effect from the next event. A
 * listener that throws stops delivery to the listeners after it in that list for that event.
 */
package com.evdenor.calljar.listener;

import com.evdenor.calljar.bean.EmgAlarm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one callback that HytCallApi registers with the call service. It keeps the client's
 * listeners per kind and hands each event from the service to every listener of that kind, on
 * the thread the event arrives on.
 */
public class HytCallListenerStub extends IHytCallListener.Stub {

    /**
     * CopyOnWriteArrayList lets binder threads iterate while other threads add or remove. Each
     * change copies the backing array, and each loop sees the array as it stood when the loop
     * began.
     */
    private final List<IPttEventListener> pttEventListeners = new CopyOnWriteArrayList<>();
    private final List<IPttStatusListener> pttStatusListeners = new CopyOnWriteArrayList<>();
    private final List<IAudioModeListener> audioModeListeners = new CopyOnWriteArrayList<>();
    private final List<ICallListListener> callListListeners = new CopyOnWriteArrayList<>();
    private final List<IUiModeListener> uiModeListeners = new CopyOnWriteArrayList<>();
    private final List<IEmgAlarmListener> emgAlarmListeners = new CopyOnWriteArrayList<>();
    private final List<IDmrCListener> dmrCListeners = new CopyOnWriteArrayList<>();

    /**
     * Ignores null and any listener already in the list, compared by equals. Registering the same
     * listener twice therefore still yields one callback per event.
     */
    private static <T> void add(List<T> list, T listener) {
        if (listener != null && !list.contains(listener)) {
            list.add(listener);
        }
    }

    public void addPttEventListener(IPttEventListener listener) {
        add(pttEventListeners, listener);
    }

    public void removePttEventListener(IPttEventListener listener) {
        // Removing null, or a listener that was never added, leaves the list unchanged.
        pttEventListeners.remove(listener);
    }

    public void addPttStatusListener(IPttStatusListener listener) {
        add(pttStatusListeners, listener);
    }

    public void removePttStatusListener(IPttStatusListener listener) {
        pttStatusListeners.remove(listener);
    }

    public void addAudioModeListener(IAudioModeListener listener) {
        add(audioModeListeners, listener);
    }

    public void removeAudioModeListener(IAudioModeListener listener) {
        audioModeListeners.remove(listener);
    }

    public void addCallListListener(ICallListListener listener) {
        add(callListListeners, listener);
    }

    public void removeCallListListener(ICallListListener listener) {
        callListListeners.remove(listener);
    }

    public void addUiModeListener(IUiModeListener listener) {
        add(uiModeListeners, listener);
    }

    public void removeUiModeListener(IUiModeListener listener) {
        uiModeListeners.remove(listener);
    }

    public void addEmgAlarmListener(IEmgAlarmListener listener) {
        add(emgAlarmListeners, listener);
    }

    public void removeEmgAlarmListener(IEmgAlarmListener listener) {
        emgAlarmListeners.remove(listener);
    }

    public void addDmrCListener(IDmrCListener listener) {
        add(dmrCListeners, listener);
    }

    public void removeDmrCListener(IDmrCListener listener) {
        dmrCListeners.remove(listener);
    }

    @Override
    public void onPttEvent(boolean isDown) {
        // Listeners run synchronously, one after another, on the thread that delivered the event,
        // so a slow listener delays the ones after it.
        for (IPttEventListener listener : pttEventListeners) {
            listener.onPttEvent(isDown);
        }
    }

    @Override
    public void onPttStatusChanged(int status) {
        for (IPttStatusListener listener : pttStatusListeners) {
            listener.onPttStatusChanged(status);
        }
    }

    @Override
    public void onAudioModeChanged(int mode) {
        for (IAudioModeListener listener : audioModeListeners) {
            listener.onAudioModeChanged(mode);
        }
    }

    @Override
    public void onCallListChanged() {
        for (ICallListListener listener : callListListeners) {
            listener.onCallListChanged();
        }
    }

    @Override
    public void onUiModeChanged(int mode) {
        for (IUiModeListener listener : uiModeListeners) {
            listener.onUiModeChanged(mode);
        }
    }

    @Override
    public void onEmgAlarm(EmgAlarm emgAlarm) {
        // Every listener receives the same EmgAlarm instance.
        for (IEmgAlarmListener listener : emgAlarmListeners) {
            listener.onEmgAlarm(emgAlarm);
        }
    }

    @Override
    public void onDmrCStatusChanged(int status) {
        for (IDmrCListener listener : dmrCListeners) {
            listener.onDmrCStatusChanged(status);
        }
    }
}
