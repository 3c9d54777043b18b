package android.os;

import android.content.Context;

/**
 * Stand-in for the vendor system service class android.os.SublcdManager (secondary LCD, system
 * service "sublcd"; not in the public SDK). There is no secondary display here: the manager keeps
 * the last text drawn.
 */
public class SublcdManager {

    private boolean registered;
    private String lastText;

    public void registerEvent(Context context) {
        registered = true;
    }

    public void unregisterEvent(Context context) {
        registered = false;
    }

    public void drawText(Context context, int x, int y, int width, int height, int textSize, String text,
                         int color, int align, int flags) {
        lastText = text;
    }

    public void clearContentArea(Context context, boolean clear) {
        if (clear) {
            lastText = null;
        }
    }
}
