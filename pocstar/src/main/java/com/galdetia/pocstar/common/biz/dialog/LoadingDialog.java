/*
 * Builds its content in code: a centered ProgressBar on a transparent window with no title.
 * showDialog puts a guard around show, so a spinner is not shown a second time or shown on an
 * activity that is finishing or destroyed.
 */
package com.galdetia.pocstar.common.biz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner over the screen while work runs; Back closes it, a touch outside does not.
 */
public class LoadingDialog extends Dialog {
    /**
     * Kept so the activity's lifecycle can be checked before showing, because showing on the
     * window of a destroyed activity fails.
     */
    private final Activity activity;

    public LoadingDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout content = new FrameLayout(activity);
        ProgressBar progressBar = new ProgressBar(activity);
        content.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(content);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    /**
     * Shows unless already showing or the screen is closing.
     */
    public void showDialog() {
        if (activity.isFinishing() || activity.isDestroyed() || isShowing()) {
            return;
        }
        show();
    }
}
