/*
 * Shows a confirm dialog, built on the shared base class, with a title line and a message line.
 * build creates a dialog, shows it and stores it in the static dialog field, so hideDialog can
 * close it from anywhere. Dismissing that stored dialog clears the field again. The title, msg and
 * msgColor setters each make their line visible and return this for chaining.
 */
package com.galdetia.pocstar.common.biz.dialog;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdetia.pocstar.common.R;

public class CommonConfirmTitleDialog extends CommonConfirmBaseDialog {
    /**
     * Holds the most recently built dialog; build() overwrites it and dismissing that dialog clears it.
     */
    public static CommonConfirmTitleDialog dialog;

    public CommonConfirmTitleDialog(Context context) {
        super(context);
    }

    public static int layoutType;

    @Override
    protected View customView() {
        // Runs from onCreate; on API 26+ with overlay permission, it replaces any window type the
        // constructor set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Settings.canDrawOverlays(getContext())) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }
        }

        return LayoutInflater.from(obtainContext())
                .inflate(R.layout.layout_confirm_title_dialog, (ViewGroup) getWindow().getDecorView(), false);
    }

    protected TextView tvTitle;
    protected TextView tvMsg;

    @Override
    protected void bindEvent() {
        // These views stay null until this method runs, so title, msg and msgColor throw if they
        // are called before it.
        tvTitle = (TextView) mCustomView.findViewById(R.id.tvTitle);
        tvMsg = (TextView) mCustomView.findViewById(R.id.tvContent);
    }

    /**
     * @param context 内部弱引用使用
     */
    public static CommonConfirmTitleDialog build(Context context) {
        // A second build replaces the field without dismissing the earlier dialog. The earlier
        // dialog stays on screen, but hideDialog no longer reaches it.
        dialog = new CommonConfirmTitleDialog(context);
        dialog.show();
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The field is cleared only if it still points to this dialog. Dismissing an older dialog
        // therefore does not lose a newer one built after it.
        if (dialog == this) {
            dialog = null;
        }
    }

    public static void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            // dismiss already clears the field for this instance.
            dialog.dismiss();
            dialog = null;
        }
    }


    public CommonConfirmTitleDialog title(String s) {
        // Made visible whenever a title is set.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(s);
        return this;
    }

    public CommonConfirmTitleDialog msg(String msg) {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msg);
        return this;
    }

    /**
     * Also shows the message line, even when no text has been set.
     */
    public CommonConfirmTitleDialog msgColor(int color) {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setTextColor(color);
        return this;
    }

}
