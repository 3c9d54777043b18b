/*
 * Takes user feedback and an optional contact. Empty feedback text is rejected with a toast.
 * Otherwise one log line tagged FEEDBACK_TAG is written with the account, contact and text, a log
 * upload is started, and the screen shows a confirmation and closes.
 */
package com.talladex.interphone.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.utils.UploadLogService;

/**
 * Feedback form (from PersonalSettingActivity): the text is written into the app log with the
 * account and the log upload is started, so the feedback reaches the log server with the logs.
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Public so that other code can find the feedback entries among the uploaded logs by this tag.
     */
    public static final String FEEDBACK_TAG = "FEEDBACK_TAG";

    private EditText et_feedback;
    private EditText et_contact;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        TextView title = (TextView) findViewById(R.id.title_about_us);
        et_feedback = (EditText) findViewById(R.id.et_feedback);
        et_contact = (EditText) findViewById(R.id.et_contact);
        Button submit = (Button) findViewById(R.id.btn_feedback_commit);
        StringLoader.get().setTextViewString(title, R.string.feedback_title, "feedback_title");
        StringLoader.get().setEditTextHintString(et_feedback, R.string.feedback_hint, "feedback_hint");
        StringLoader.get().setEditTextHintString(et_contact, R.string.feedback_contact_hint, "feedback_contact_hint");
        StringLoader.get().setButtonString(submit, R.string.feedback_commit, "feedback_commit");
        findViewById(R.id.iv_back).setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.btn_feedback_commit:
                String text = et_feedback.getText().toString().trim();
                // Whitespace-only input trims to empty and counts as no feedback.
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.feedback_empty, "feedback_empty"));
                    return;
                }
                // The contact is optional and is logged even when empty, as "contact=".
                RLog.iTag(FEEDBACK_TAG, "account=" + AppStore.getUserAccount(),
                        "contact=" + et_contact.getText().toString().trim(), "feedback=" + text);
                // The entry is written before the upload is started, which is the order the
                // feedback depends on to travel with the logs.
                UploadLogService.start();
                ToastUtils.showShort(StringLoader.get().getString(R.string.feedback_done, "feedback_done"));
                // The screen closes right away; the upload's outcome is not waited for or reported
                // here.
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            default:
                break;
        }
    }
}
