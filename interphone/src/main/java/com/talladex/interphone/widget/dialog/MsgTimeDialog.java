/*
 * Lets the user pick how many days video or other messages are kept: 7, 30, 90 or a custom count.
 * build stores the message type in a static field before constructing, and both bindEvent and
 * close read it to choose which stored time to load and save, so build must be the entry point.
 * bindEvent preselects the option matching the stored value and hides the base buttons, so saving
 * happens through the close icon, which runs close. close validates the choice, saves it through
 * AppStore, asks PocApi's data manager to refresh records with it, notifies the CloseAction and
 * dismisses.
 */
package com.talladex.interphone.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetia.pocapi.PocApi;
import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ToastUtils;

public class MsgTimeDialog extends CommonConfirmBaseDialog {
    private static final String TAG = "MsgTimeDialog";

    // 视频消息标识
    public static final String msgType_vedio = "msgType_vedio";
    // 其他消息标识
    public static final String msgType_other = "msgType_other";

    private RadioGroup rg;
    private EditText ed_num;
    /**
     * Shared by all instances; build sets it, and it is read when the dialog creates its views and
     * when it closes.
     */
    private static String msgType;

    private MsgTimeDialog(Context context) {
        super(context);
    }

    @Override
    protected View customView() {
        return LayoutInflater.from(obtainContext()).inflate(R.layout.layout_msg_time, (ViewGroup) getWindow().getDecorView(), false);
    }


    @Override
    protected void bindEvent() {
        // AlertDialog windows can carry this flag, which keeps the soft keyboard away; clearing it
        // lets the keyboard open for the day field.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        hideConfirm();
        hideCance();
        setCancelable(true);
        rg = mCustomView.findViewById(R.id.rg);
        TextView tv_title = (TextView) mCustomView.findViewById(R.id.tv_title);
        TextView tv_day = (TextView) mCustomView.findViewById(R.id.tv_day);
        RadioButton rb_week = (RadioButton) mCustomView.findViewById(R.id.rb_week);
        RadioButton rb_month = (RadioButton) mCustomView.findViewById(R.id.rb_month);
        RadioButton rb_month_three = (RadioButton) mCustomView.findViewById(R.id.rb_month_three);
        RadioButton rb_custom = (RadioButton) mCustomView.findViewById(R.id.rb_custom);
        ed_num = mCustomView.findViewById(R.id.ed_num);
        RelativeLayout rl_custom = mCustomView.findViewById(R.id.rl_custom);
        tv_title.setText(StringLoader.get().getString(R.string.msg_keep_time, "msg_keep_time"));
        tv_day.setText(StringLoader.get().getString(R.string.day, "day"));

        // Stays 0 if the type matches neither constant, which falls through to the custom option
        // below.
        int msgTime = 0;
        if (msgType.equals(msgType_vedio)) {
            msgTime = AppStore.getVedioMsgTime();
        }else if(msgType.equals(msgType_other)) {
            msgTime = AppStore.getOtherMsgTime();
        }
        int finalMsgTime = msgTime;

        // Registered before the preselection below, so checking custom there already fills the
        // field; each time custom is checked or unchecked, the field is reset to the stored value.
        rb_custom.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // Unchecking makes the row INVISIBLE, unlike the GONE set before preselection.
                rl_custom.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                ed_num.setText(finalMsgTime+"");
            }
        });
        ed_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 去掉开头的 0
                if (!TextUtils.isEmpty(charSequence) && charSequence.toString().contains("0")) {
                    String str = charSequence.toString();
                    int ii = str.indexOf("0");
                    if (ii == 0) {
                        if (charSequence.length() > 1) {
                            String newtext = str.substring(1, charSequence.length());
                            ed_num.setText(newtext);
                        } else {
                            ed_num.setText("");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        StringLoader.get().setRadioButtonString(rb_week, R.string.msg_time_week, "msg_time_week");
        StringLoader.get().setRadioButtonString(rb_month, R.string.msg_time_month, "msg_time_month");
        StringLoader.get().setRadioButtonString(rb_month_three, R.string.msg_time_month_three, "msg_time_month_three");
        StringLoader.get().setRadioButtonString(rb_custom, R.string.msg_time_custom, "msg_time_custom");

        rb_week.setChecked(false);
        rb_month.setChecked(false);
        rb_month_three.setChecked(false);
        rb_custom.setChecked(false);
        rl_custom.setVisibility(View.GONE);
        // A stored value of, say, 15 matches no preset, so custom is checked and, through the
        // listener above, the field shows '15'; a stored 0 goes the same way, and the watcher then
        // empties the field.
        if (msgTime == 7) {
            rb_week.setChecked(true);
        } else if (msgTime == 30) {
            rb_month.setChecked(true);
        } else if (msgTime == 90) {
            rb_month_three.setChecked(true);
        } else {
            rb_custom.setChecked(true);
            rl_custom.setVisibility(View.VISIBLE);
        }

        // Replaces the base close listener, so closing saves the choice instead of just
        // dismissing.
        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
    }

    public static MsgTimeDialog build(Context context, String type) {
        msgType = type;
        MsgTimeDialog confirmDialog = new MsgTimeDialog(context);
        confirmDialog.show();
        return confirmDialog;
    }

    private CloseAction closeAction;

    /**
     * Maps the checked option to days; with nothing checked, or with an empty custom field, day
     * stays 0.
     */
    public void close() {
        int day = 0;
        switch (rg.getCheckedRadioButtonId()) {
            case R.id.rb_week: {
                day = 7;
                break;
            }
            case R.id.rb_month: {
                day = 30;
                break;
            }
            case R.id.rb_month_three: {
                day = 90;
                break;
            }
            case R.id.rb_custom: {
                Editable num = ed_num.getText();
                if (!TextUtils.isEmpty(num)) {
                    day = Integer.parseInt(num.toString().trim());
                }
                break;
            }
        }
        RLog.d(TAG, "选择消息保留时间", day);
        // Only 1 to 90 days is accepted: 0 or less shows one tip, above 90 shows another, and in
        // both cases the dialog stays open so the user can correct it. For example, a custom '120'
        // is rejected.
        if (day <= 0) {
            String text = getContext().getString(R.string.tip_msg_keep_time);
            ToastUtils.showShort(text);
        } else if (day > 90) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.tip_msg_keep_time_err, "tip_msg_keep_time_err"));
        } else {
            // The stored time and the record refresh use the same type that was loaded in
            // bindEvent, together with the current user id.
            if (msgType.equals(msgType_vedio)) {
                AppStore.setVedioMsgTime(day);
                PocApi.getDataManager().refreshVedioRecord(day, AppStore.getUid());
            } else if (msgType.equals(msgType_other)) {
                AppStore.setOtherMsgTime(day);
                PocApi.getDataManager().refreshotherRecord(day, AppStore.getUid());
            }
            if (null != closeAction) {
                closeAction.close(day);
            }
            dismiss();
        }

    }

    public MsgTimeDialog closeAction(CloseAction action) {
        closeAction = action;
        return this;
    }

    public interface CloseAction {
        void close(int day);
    }

}
