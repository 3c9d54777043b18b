/*
 * Stand-in for the vendor's call-control service on the PNC550 radio (package com.evdenor.call,
 * action com.evdenor.service.EVDENOR_CALL_SERVICE), a system service of that device that is not
 * available here. It answers the IHytCallSrvApi binder calls that com.evdenor.calljar makes, on
 * the wire (interface token and transaction codes in the order of IHytCallSrvApi.aidl), and calls
 * registered IHytCallListener binders back for PTT key and audio mode events.
 */
package com.evdenor.call;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallService extends Service {

    public static final String ACTION = "com.evdenor.service.EVDENOR_CALL_SERVICE";

    static final String DESCRIPTOR = "com.evdenor.calljar.callapi.IHytCallSrvApi";
    static final String LISTENER_DESCRIPTOR = "com.evdenor.calljar.listener.IHytCallListener";

    static final int SETUP_CALL = IBinder.FIRST_CALL_TRANSACTION;
    static final int ADD_LISTENER = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int REMOVE_LISTENER = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int REMOVE_EMG_ALARM = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int DISABLE_NB_PTT = IBinder.FIRST_CALL_TRANSACTION + 4;
    static final int ENABLE_NB_PTT = IBinder.FIRST_CALL_TRANSACTION + 5;
    static final int GET_CURRENT_AUDIO_MODE = IBinder.FIRST_CALL_TRANSACTION + 6;
    static final int GET_AVAILABLE_AUDIO_MODES = IBinder.FIRST_CALL_TRANSACTION + 7;
    static final int SET_AUDIO_MODE = IBinder.FIRST_CALL_TRANSACTION + 8;
    static final int IS_ALLOWED_HANDLE_INCOMING_CALL = IBinder.FIRST_CALL_TRANSACTION + 9;
    static final int IS_ALLOWED_SETUP_CALL = IBinder.FIRST_CALL_TRANSACTION + 10;
    static final int NOTIFY_POC_CALL_STATUS = IBinder.FIRST_CALL_TRANSACTION + 11;
    static final int NOTIFY_POC_ACTIVITY_STATUS = IBinder.FIRST_CALL_TRANSACTION + 12;
    static final int PTT = IBinder.FIRST_CALL_TRANSACTION + 13;

    static final int ON_PTT_EVENT = IBinder.FIRST_CALL_TRANSACTION;
    static final int ON_AUDIO_MODE_CHANGED = IBinder.FIRST_CALL_TRANSACTION + 2;

    private final CallBinder binder = new CallBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The service's binder; also usable on its own, without a bound Service. */
    public static class CallBinder extends Binder {
        private final List<IBinder> listeners = new CopyOnWriteArrayList<>();
        private final int[] availableAudioModes = {0, 1};
        private int audioMode = 0;
        /** priority of the active non-normal call mode; 0 while none is active */
        private int nbPttPriority;
        private String pocCallFlag;
        private boolean pocInForeground;

        public CallBinder() {
            attachInterface(null, DESCRIPTOR);
        }

        public String getPocCallFlag() {
            return pocCallFlag;
        }

        public boolean isPocInForeground() {
            return pocInForeground;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < SETUP_CALL || code > PTT) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case SETUP_CALL:
                    if (data.readInt() != 0) {
                        data.readString();
                        data.readInt();
                    }
                    reply.writeNoException();
                    reply.writeInt(nbPttPriority == 0 ? 1 : 0);
                    break;
                case ADD_LISTENER: {
                    IBinder listener = data.readStrongBinder();
                    data.readString();
                    if (listener != null && !listeners.contains(listener)) {
                        listeners.add(listener);
                    }
                    reply.writeNoException();
                    break;
                }
                case REMOVE_LISTENER:
                    listeners.remove(data.readStrongBinder());
                    reply.writeNoException();
                    break;
                case REMOVE_EMG_ALARM:
                    if (data.readInt() != 0) {
                        data.readString();
                        data.readLong();
                    }
                    reply.writeNoException();
                    break;
                case DISABLE_NB_PTT:
                    nbPttPriority = data.readInt();
                    data.readString();
                    reply.writeNoException();
                    reply.writeInt(1);
                    break;
                case ENABLE_NB_PTT:
                    data.readInt();
                    data.readString();
                    nbPttPriority = 0;
                    reply.writeNoException();
                    reply.writeInt(1);
                    break;
                case GET_CURRENT_AUDIO_MODE:
                    reply.writeNoException();
                    reply.writeInt(audioMode);
                    break;
                case GET_AVAILABLE_AUDIO_MODES:
                    reply.writeNoException();
                    reply.writeIntArray(availableAudioModes);
                    break;
                case SET_AUDIO_MODE:
                    audioMode = data.readInt();
                    reply.writeNoException();
                    callListeners(ON_AUDIO_MODE_CHANGED, audioMode);
                    break;
                case IS_ALLOWED_HANDLE_INCOMING_CALL:
                case IS_ALLOWED_SETUP_CALL:
                    data.readInt();
                    data.readInt();
                    reply.writeNoException();
                    reply.writeInt(nbPttPriority == 0 ? 1 : 0);
                    break;
                case NOTIFY_POC_CALL_STATUS: {
                    String callFlag = data.readString();
                    data.readInt();
                    boolean isEnd = data.readInt() != 0;
                    pocCallFlag = isEnd ? null : callFlag;
                    reply.writeNoException();
                    break;
                }
                case NOTIFY_POC_ACTIVITY_STATUS:
                    pocInForeground = data.readInt() != 0;
                    reply.writeNoException();
                    break;
                case PTT: {
                    int isDown = data.readInt();
                    reply.writeNoException();
                    callListeners(ON_PTT_EVENT, isDown);
                    break;
                }
            }
            return true;
        }

        private void callListeners(int code, int value) {
            for (IBinder listener : listeners) {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(LISTENER_DESCRIPTOR);
                    data.writeInt(value);
                    listener.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException e) {
                    listeners.remove(listener);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
