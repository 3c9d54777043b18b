/*
 * Builds, in code, a centered vertical column with a spinner and a white text line on a
 * translucent dark window. The static show sets the message, cancelability and cancel listener
 * before the dialog appears, so all three hold from the first frame. The caller keeps the returned
 * dialog and dismisses it when the wait ends.
 */
package com.galdetia.pocstar.common.biz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The waiting animation of a login or a platform switch, with an optional message under it.
 */
public class LoginAnimationDialog extends Dialog {
    private final TextView messageView;

    public LoginAnimationDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Converts 16 dp to pixels. At density 2.0 this gives 32 px, and at 1.5 it gives 24,
        // because the cast truncates any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        content.addView(messageView);
        setContentView(content);
        if (getWindow() != null) {
            // 0xCC is the alpha byte, about 80% opaque, over black.
            getWindow().setBackgroundDrawable(new ColorDrawable(0xCC000000));
        }
        // Only touches outside are blocked here. Whether Back closes the dialog follows
        // setCancelable, which show sets from its argument.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        // An empty or null message hides the text line, so the spinner stays centered on its own.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the dialog and shows it at once (unless the screen is closing); cancelable lets Back
     * close it, which then tells cancelListener.
     */
    public static LoginAnimationDialog show(Context context, CharSequence message, boolean cancelable,
                                            DialogInterface.OnCancelListener cancelListener) {
        LoginAnimationDialog dialog = new LoginAnimationDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // A context that is not an Activity is shown without any check. For an Activity that is
        // finishing, the dialog is returned without being shown.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
