package com.talladex.interphone.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.listener.EChatResultListener;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.ChangeNameEvent;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.utils.ViewUtil;

import org.greenrobot.eventbus.EventBus;

public class AccountModifyActivity extends BaseActivity {

    private static final String TAG = "AccountModifyActivity";

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_back)
    TextView iv_back;
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * The name shown when the screen opened. Submitting it unchanged is rejected without a server
     * call.
     */
    private String preUserName;
    private EChatSessionManager manager;
    private Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_modify);
        bind = ButterKnife.bind(this);
        StringLoader.get().setTextViewString(iv_back, R.string.account_manager_name_modify, "account_manager_name_modify");
        StringLoader.get().setTextViewString(tv_confirm, R.string.password_confirm, "password_confirm");
        StringLoader.get().setEditTextHintString(etName, R.string.name, "name");
        ResourcesLoader.get().setBitmap(ivHead, "set_head.png");
        initListener();

        // Also applied again after every text change below.
        ViewUtil.limitEditTextSpecialText(etName);
    }

    private void initListener() {
        manager = PocHelper.get().manager();
        // Without a manager or contact manager the field starts empty and preUserName stays null,
        // so any non-empty name passes the same-name check.
        if (manager != null && manager.getContactManager() != null) {
            preUserName = manager.getContactManager().getCurrentUser().getName();
            etName.setText(preUserName);
        }
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ViewUtil.limitEditTextSpecialText(etName);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is visible only while there is text.
                if (editable.length() == 0) {
                    ivClear.setVisibility(View.INVISIBLE);

                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void sendMsgPost(String name) {
        // The keyboard is hidden before any check, so it closes both on rejection and on submit.
        KeyboardUtils.hideSoftInput(AccountModifyActivity.this);
        if (TextUtils.isEmpty(name)) {
            ToastUtils.shows(AccountModifyActivity.this, StringLoader.get().getString(R.string.name_null, "name_null"));
            return;
        }
        // The caller trims the text first, so "Tom " counts as the same as "Tom".
        if (name.equals(preUserName)) {
            ToastUtils.shows(AccountModifyActivity.this, StringLoader.get().getString(R.string.name_re, "name_re"));
            return;
        }
        modifyName(name);
    }


    private void modifyName(final String name) {
        // With no manager, nothing is sent and no toast is shown.
        if (manager == null) {
            return;
        }
        manager.getAccountManager().changeName(name, new EChatResultListener() {
            @Override
            public void onResult(boolean result) {
                RLog.d(TAG, "修改用户名是否成功=" + result);
                if (result) {
                    ToastUtils.shows(AccountModifyActivity.this, StringLoader.get().getString(R.string.name_change_success, "name_change_success"));
                    // Code 1002 must match the check in AccountManagerActivity.ChangeName. A
                    // sticky post is kept and delivered to subscribers that register later.
                    EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_ChangeName, new ChangeNameEvent(name)));
                    AppActivityManager.getAppActivityManager().finishActivity(AccountModifyActivity.this);
                } else {
                    ToastUtils.shows(AccountModifyActivity.this, StringLoader.get().getString(R.string.name_change_fail, "name_change_fail"));
                }
            }
        });
    }


    @OnClick({R.id.iv_jourdetail_back, R.id.rl_confirm, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jourdetail_back:
                AppActivityManager.getAppActivityManager().finishActivity(AccountModifyActivity.class);
                break;
            case R.id.rl_confirm:
                // Leading and trailing spaces are trimmed before validation, so a name of only
                // spaces counts as empty.
                sendMsgPost(etName.getText().toString().trim());
                break;
            case R.id.iv_clear:
                // Emptying the text fires afterTextChanged, which hides the clear button.
                etName.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        bind.unbind();
        super.onDestroy();
    }
}
