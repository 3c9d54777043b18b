/*
 * Confirm dialog with a message and a 'do not remind' checkbox whose state lives in the default
 * SPUtils preferences under the key 'notask'. bindEvent reads the saved value to set the box and
 * writes the new value on every click, so the preference changes at once, whichever button later
 * closes the dialog.
 */
package com.talladex.interphone.widget.dialog;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;

public class NotRemindDialog extends CommonConfirmBaseDialog {

    private TextView tv_remind_msg;
    private CheckBox cb_auto;
    private TextView tv_not_remind;
    public NotRemindDialog(Context context) {
        super(context);
    }

    @Override
    protected View customView() {
        // Same overlay switch as the title dialog: on Android 8.0 and later, with overlay
        // permission, the window becomes an application overlay before its content is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Settings.canDrawOverlays(getContext())) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }
        }
        return LayoutInflater.from(obtainContext()).inflate(R.layout.activity_not_remind, (ViewGroup) getWindow().getDecorView(), false);
    }

    @Override
    protected void bindEvent() {
        tv_remind_msg = mCustomView.findViewById(R.id.tv_remind_msg);
        cb_auto = mCustomView.findViewById(R.id.cb_auto);
        tv_not_remind = mCustomView.findViewById(R.id.tv_not_remind);
        StringLoader.get().setTextViewString(tv_not_remind, R.string.not_remind, "not_remind");
        // Defaults to unchecked when the key has never been saved.
        cb_auto.setChecked(SPUtils.getInstance().getBoolean("notask",false));
        cb_auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cb_auto.isChecked()){
                    SPUtils.getInstance().put("notask",true);
                }else{
                    SPUtils.getInstance().put("notask",false);
                }
            }
        });
    }

    public static NotRemindDialog build(Context context) {
        NotRemindDialog confirmDialog = new NotRemindDialog(context);
        confirmDialog.show();
        return confirmDialog;
    }

    /**
     * Only works after build has shown the dialog, because tv_remind_msg is bound during onCreate.
     */
    public NotRemindDialog msg(String msg) {
        tv_remind_msg.setText(msg);
        return this;
    }


}
