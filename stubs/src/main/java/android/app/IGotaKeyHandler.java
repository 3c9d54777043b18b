package android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the vendor system interface android.app.IGotaKeyHandler (hardware key callbacks
 * of the vendor's handsets; not in the public SDK). Stub is a local binder, as an AIDL stub is.
 */
public interface IGotaKeyHandler extends IInterface {
    void onPTTKeyDown() throws RemoteException;

    void onPTTKeyUp() throws RemoteException;

    void onSOSKeyDown() throws RemoteException;

    void onSOSKeyUp() throws RemoteException;

    void onSOSKeyLong() throws RemoteException;

    void onKeyDown(int keyCode) throws RemoteException;

    void onKeyUp(int keyCode) throws RemoteException;

    void onKeyLong(int keyCode) throws RemoteException;

    abstract class Stub extends Binder implements IGotaKeyHandler {
        private static final String DESCRIPTOR = "android.app.IGotaKeyHandler";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
