/*
 * Renames a conversation. The screen opens with the current name in an editable field and a clear
 * button that shows only while there is text. On confirm it trims the input, rejects an empty name
 * or the unchanged name with a toast, and otherwise sends the new name through SessionApi. It then
 * stays open until a 1053 event arrives on the event bus.
 */
package com.talladex.interphone.session;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talladex.interphone.R;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.SessionApi;
import com.talladex.interphone.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改会话名称: renames a conversation on the session server; the screen closes when the server
 * confirms (1053).
 */
public class SessionModifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys used only by start and onCreate below.
     */
    private static final String KEY_SESSION_ID = "SessionId";
    private static final String KEY_SESSION_NAME = "SessionName";

    private EditText etName;
    private ImageView ivClear;
    private int sessionId;
    /**
     * The name shown when the screen opened; sending it unchanged is refused without a request.
     */
    private String preName;

    public static void start(Activity activity, int sessionId, String name) {
        Intent intent = new Intent(activity, SessionModifyActivity.class);
        intent.putExtra(KEY_SESSION_ID, sessionId);
        intent.putExtra(KEY_SESSION_NAME, name);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_modify);
        // A missing id extra gives session id 0.
        sessionId = getIntent().getIntExtra(KEY_SESSION_ID, 0);
        preName = getIntent().getStringExtra(KEY_SESSION_NAME);

        TextView title = findViewById(R.id.title_about_us);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        etName = findViewById(R.id.et_name);
        ivClear = findViewById(R.id.iv_clear);
        StringLoader.get().setTextViewString(title, R.string.update_name, "update_name");
        StringLoader.get().setTextViewString(tvConfirm, R.string.confirm, "confirm");
        StringLoader.get().setEditTextHintString(etName, R.string.name, "name");
        etName.setText(preName);
        // The clear icon is shown only while there is text. INVISIBLE keeps its space in the
        // layout, so the field doesn't shift when it appears.
        ivClear.setVisibility(TextUtils.isEmpty(preName) ? View.INVISIBLE : View.VISIBLE);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This also runs for the setText calls at start and from the clear button, so the
                // icon stays in step with the text.
                ivClear.setVisibility(editable.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_confirm).setOnClickListener(this);
        ivClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.iv_clear:
                // Clearing through setText triggers the watcher, which hides the clear icon.
                etName.setText("");
                break;
            case R.id.rl_confirm:
                // Hides the keyboard before any toast so the message isn't covered.
                hideSoftInput();
                // The input is trimmed but preName is not. Example: with preName "abc", typing
                // "abc " trims to "abc" and is refused as unchanged. With a null preName the
                // comparison is always false.
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.name_null, "name_null"));
                    return;
                }
                if (name.equals(preName)) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.name_re, "name_re"));
                    return;
                }
                // The screen is not closed here; it closes when the server's 1053 arrives in
                // sessionUpdated, so a failed request leaves the user on this screen.
                SessionApi.getSessionApi().updateSession(sessionId, name);
                break;
            default:
                break;
        }
    }

    /**
     * 1053: the server renamed the session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sessionUpdated(EventMessage message) {
        // No session id is compared, so any 1053 that arrives while this screen is registered
        // closes it.
        if (message.getCode() == EventCode.EVENT_session_update) {
            AppActivityManager.getAppActivityManager().finishActivity(this);
        }
    }

    @Override
    public boolean useBusEvent() {
        return true;
    }
}
