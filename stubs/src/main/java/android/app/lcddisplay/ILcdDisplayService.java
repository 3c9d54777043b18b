package android.app.lcddisplay;

import android.graphics.Rect;
import android.os.RemoteException;

/**
 * Stand-in for the vendor system interface android.app.lcddisplay.ILcdDisplayService (LCD
 * service "lcddisplay"; not in the public SDK). Only the calls the app makes.
 */
public interface ILcdDisplayService {
    void initDisplayMode(int mode, int flags) throws RemoteException;

    void setDisplayString(String text, Rect rect) throws RemoteException;

    void updateLCDDisplay() throws RemoteException;
}
