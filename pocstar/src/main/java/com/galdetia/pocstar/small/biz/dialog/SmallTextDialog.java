/*
 * Builds in code the layout shared by the small screens' dialogs: a vertical white panel holding a
 * centred message and a button below it. Subclasses fill these with their own text and click
 * action after calling this constructor. A context that is not an Activity gets an overlay window
 * type, so the dialog can appear without a screen of this app in front.
 */
package com.galdetia.pocstar.small.biz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The small screens' pop-ups: a message and one button, over the activity given, or over other
 * apps when only the application context is at hand.
 */
abstract class SmallTextDialog extends Dialog {
    /**
     * Protected and final so that subclasses can set the text and the listener once the
     * constructor has built them.
     */
    protected final TextView message;
    protected final Button button;

    SmallTextDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A non-activity context has no window token for a plain dialog, so the window becomes an
        // overlay: TYPE_APPLICATION_OVERLAY from Android O on, TYPE_PHONE before. Showing an
        // overlay needs the draw-over-apps permission.
        if (!(context instanceof Activity) && getWindow() != null) {
            getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        // Converts 16 dp to pixels; for example, density 3 gives 48 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        message = new TextView(context);
        message.setTextColor(Color.BLACK);
        message.setTextSize(18);
        message.setGravity(Gravity.CENTER);
        button = new Button(context);
        root.addView(message);
        root.addView(button);
        setContentView(root);
    }
}
