package com.molihuan.pathselector.fragment;

import android.app.Dialog;

/**
 * Stand-in for PathSelector's selector page: here the file list dialog; close() closes it.
 */
public class BasePathSelectFragment {
    private final Dialog dialog;

    public BasePathSelectFragment(Dialog dialog) {
        this.dialog = dialog;
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
