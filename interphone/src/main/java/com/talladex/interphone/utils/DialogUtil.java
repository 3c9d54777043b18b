/*
 * Keeps a single dialog in a shared instance: show first closes the previous one, inflates the
 * layout, and sets the same listener on each listed id found in it, skipping ids the layout lacks.
 */
package com.talladex.interphone.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One dialog at a time, built from a layout; its buttons report to one click listener.
 */
public class DialogUtil {
    private static final DialogUtil INSTANCE = new DialogUtil();
    private Dialog dialog;

    public static DialogUtil getInstance() {
        return INSTANCE;
    }

    public void show(Context context, int layoutId, View.OnClickListener listener, int... clickIds) {
        dismiss();
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        for (int id : clickIds) {
            View button = view.findViewById(id);
            if (button != null) {
                button.setOnClickListener(listener);
            }
        }
        dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so the next show starts fresh.
        dialog = null;
    }
}
