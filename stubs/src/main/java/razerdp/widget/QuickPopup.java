/*
 * Wraps a platform PopupWindow around the inflated layout, focusable and closed by an outside
 * touch, with each configured click listener set on its view, dismissing first when so configured;
 * ids not found are skipped, and showing does nothing without an anchor attached to a window.
 */
package razerdp.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import razerdp.basepopup.QuickPopupConfig;

/**
 * Stand-in for BasePopup's QuickPopup (io.github.razerdp, not served here), over the platform's
 * PopupWindow: the inflated layout shown over or at its anchor view, with the configured click
 * listeners on its views.
 */
public class QuickPopup {
    private final PopupWindow window;
    private final View contentView;
    private final QuickPopupConfig config;

    public QuickPopup(Context context, int layoutId, QuickPopupConfig config) {
        this.config = config;
        FrameLayout parent = new FrameLayout(context);
        contentView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setClippingEnabled(config.isClipChildren());
        window.setBackgroundDrawable(new ColorDrawable(config.getBackgroundColor()));
        SparseArray<View.OnClickListener> clicks = config.getClicks();
        for (int i = 0; i < clicks.size(); i++) {
            final int id = clicks.keyAt(i);
            final View.OnClickListener listener = clicks.valueAt(i);
            View view = contentView.findViewById(id);
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (QuickPopup.this.config.isDismissWhenClick(id)) {
                        dismiss();
                    }
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Shows the popup against the anchor: above it for a TOP gravity, else below it.
     */
    public void showPopupWindow(View anchor) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        int gravity = config.getGravity();
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            window.showAsDropDown(anchor, 0, -anchor.getHeight() - contentView.getMeasuredHeight(),
                    gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        } else {
            window.showAsDropDown(anchor, 0, 0, gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }
}
