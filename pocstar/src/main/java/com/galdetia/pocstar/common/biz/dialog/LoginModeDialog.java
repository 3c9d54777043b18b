/*
 * Builds a bottom dialog in code with three stacked text rows, each wired to one OnCheckListener
 * method. refreshModel reads the saved mode from LoginWrapper and marks one row through its
 * selected state and text color. The constructor does not mark a row, so callers run refreshModel
 * to set or update the mark.
 */
package com.galdetia.pocstar.common.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;

/**
 * Picks the login way: account, device serial number (IMEI) or ICCID. The current login mode is
 * marked; picking a way closes the dialog and tells the listener.
 */
public class LoginModeDialog extends Dialog {
    private final OnCheckListener listener;
    private final TextView tvAccount;
    private final TextView tvImei;
    private final TextView tvIccid;

    public LoginModeDialog(Context context, OnCheckListener listener) {
        super(context, R.style.CommBottomDialog);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Rows are added in this order, and that order sets their top-to-bottom position on
        // screen.
        tvAccount = addItem(context, content, R.string.id_login);
        tvImei = addItem(context, content, R.string.imei_login);
        tvIccid = addItem(context, content, R.string.iccid_login);
        setContentView(content);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
        setCanceledOnTouchOutside(true);
        tvAccount.setOnClickListener(v -> {
            // Each row dismisses the dialog before calling back, so the listener runs while the
            // dialog is already closing. With a null listener, a tap only closes the dialog.
            dismiss();
            if (this.listener != null) {
                this.listener.account();
            }
        });
        tvImei.setOnClickListener(v -> {
            dismiss();
            if (this.listener != null) {
                this.listener.imei();
            }
        });
        tvIccid.setOnClickListener(v -> {
            dismiss();
            if (this.listener != null) {
                this.listener.iccid();
            }
        });
    }

    private static TextView addItem(Context context, LinearLayout parent, int textRes) {
        TextView tv = new TextView(context);
        // Converts 16 dp to pixels and truncates, so density 3.0 gives 48 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.BLACK);
        tv.setText(textRes);
        parent.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /**
     * Marks the login mode now saved in the SDK settings.
     */
    public void refreshModel() {
        String mode = LoginWrapper.instance().getLoginMode();
        // equals is called on the constants, so a null mode marks neither of these two rows.
        tvImei.setSelected(LoginWrapper.MODE_SERIAL.equals(mode));
        tvIccid.setSelected(LoginWrapper.MODE_ICCID.equals(mode));
        // Account is the fallback: any mode other than serial or ICCID, including null or an
        // unknown value, marks the account row. Exactly one row is always selected.
        tvAccount.setSelected(!tvImei.isSelected() && !tvIccid.isSelected());
        for (TextView tv : new TextView[]{tvAccount, tvImei, tvIccid}) {
            // The selected row turns blue and the others turn black. This overwrites the black
            // that addItem set.
            tv.setTextColor(tv.isSelected() ? 0xFF1976D2 : Color.BLACK);
        }
    }

    /**
     * One method is called for each pick, after dismiss.
     */
    public interface OnCheckListener {
        void account();

        void imei();

        void iccid();
    }
}
