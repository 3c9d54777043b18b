package razerdp.basepopup;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;

/**
 * Stand-in for BasePopup's QuickPopupConfig (io.github.razerdp, not served here): the settings of
 * a quick popup (clipping, background colour, gravity and the click listeners of its views).
 */
public class QuickPopupConfig {
    boolean clipChildren = true;
    int backgroundColor = 0;
    int gravity = Gravity.CENTER;
    final SparseArray<View.OnClickListener> clicks = new SparseArray<>();
    final SparseArray<Boolean> dismissOnClick = new SparseArray<>();

    public QuickPopupConfig clipChildren(boolean clipChildren) {
        this.clipChildren = clipChildren;
        return this;
    }

    public QuickPopupConfig backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public QuickPopupConfig gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * The view with this id calls the listener when clicked; the popup closes first when
     * dismissWhenClick is set.
     */
    public QuickPopupConfig withClick(int viewId, View.OnClickListener listener, boolean dismissWhenClick) {
        clicks.put(viewId, listener);
        dismissOnClick.put(viewId, dismissWhenClick);
        return this;
    }

    public boolean isClipChildren() {
        return clipChildren;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getGravity() {
        return gravity;
    }

    public SparseArray<View.OnClickListener> getClicks() {
        return clicks;
    }

    public boolean isDismissWhenClick(int viewId) {
        Boolean dismiss = dismissOnClick.get(viewId);
        return dismiss != null && dismiss;
    }
}
