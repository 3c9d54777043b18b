/*
 * Plain dialog subclass that only forwards its context to the framework Dialog.
 */
package com.galdetia.pocstar.large.biz.dialog;

import android.app.Dialog;
import android.content.Context;

public class MvpDialog extends Dialog {
    public MvpDialog(Context context) {
        super(context);
    }
}
