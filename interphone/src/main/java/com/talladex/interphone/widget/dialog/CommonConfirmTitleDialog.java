/*
 * Confirm dialog whose content is a title and a message; build creates and shows it, after which
 * title, msg and msgColor fill the views that bindEvent found during onCreate.
 */
package com.talladex.interphone.widget.dialog;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.talladex.interphone.R;

public class CommonConfirmTitleDialog extends CommonConfirmBaseDialog {

    protected TextView tvTitle;
    protected TextView tvMsg;

    public CommonConfirmTitleDialog(Context context) {
        super(context);
    }

    @Override
    protected View customView() {
        // On Android 8.0 and later, with overlay permission granted, the window becomes an
        // application overlay; this runs inside onCreate before the content is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Settings.canDrawOverlays(getContext())) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }
        }
        return LayoutInflater.from(obtainContext()).inflate(R.layout.layout_confirm_title_dialog, (ViewGroup) getWindow().getDecorView(), false);
    }

    @Override
    protected void bindEvent() {
        tvTitle = mCustomView.findViewById(R.id.tv_tilte);
        tvMsg = mCustomView.findViewById(R.id.tv_msg);
    }

    /**
     * Showing here runs onCreate, so the setters on the returned dialog find their views bound.
     */
    public static CommonConfirmTitleDialog build(Context context) {
        CommonConfirmTitleDialog confirmDialog = new CommonConfirmTitleDialog(context);
        confirmDialog.show();
        return confirmDialog;
    }

    public CommonConfirmTitleDialog title(String title) {
        // The title and message views are made visible only when set, and msgColor also reveals
        // the message view.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        return this;
    }

    public CommonConfirmTitleDialog msg(String msg) {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msg);
        return this;
    }
    public CommonConfirmTitleDialog msgColor(int color) {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setTextColor(color);
        return this;
    }

}
