package com.galdetia.pocstar.small.biz.dialog;

import android.content.Context;

import com.galdetia.pocstar.small.R;

/**
 * The fall (man-down) alarm of the small home: it stays until the user cancels it, which is
 * refused while the alarm is being reported (setCancelClickable(false)).
 */
public class MandownDialog extends SmallTextDialog {
    private boolean cancelClickable = true;

    public interface OnActionListener {
        void onCancel();
    }

    public MandownDialog(Context context, OnActionListener listener) {
        super(context);
        setCancelable(false);
        message.setText(R.string.small_mandown_tip);
        button.setText(R.string.cancel);
        button.setOnClickListener(v -> {
            if (!cancelClickable) {
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void setCancelClickable(boolean cancelClickable) {
        this.cancelClickable = cancelClickable;
        button.setEnabled(cancelClickable);
    }
}
