/*
 * Password change screen. Tapping the confirm row reads three password inputs and checks them
 * locally in a fixed order. Only if every check passes are they sent to the account manager
 * obtained from PocHelper. The outcome arrives in resultListener: success builds a confirmation
 * dialog whose confirm action logs the user out, and failure shows a toast. Each eye icon toggles
 * whether its input shows plain text, using the icon's selected state as the flag.
 */
package com.talladex.interphone.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.home.help.StringCheckHelper;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.widget.dialog.CommonConfirmBaseDialog;
import com.talladex.interphone.widget.dialog.CommonConfirmTitleDialog;

/**
 * 修改密码
 */
public class PwModifyActivity extends BaseActivity {
    private final static String TAG = PwModifyActivity.class.getName();

    @BindView(R.id.tv_password_old)
    TextView tv_password_old;

    @BindView(R.id.tv_password_new)
    TextView tv_password_new;

    @BindView(R.id.tv_password_new_confirm)
    TextView tv_password_new_confirm;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @BindView(R.id.title_about_us)
    TextView title_about_us;

    /**
     * Eye icons beside the three inputs. Each one's selected state records whether the matching
     * input currently shows plain text.
     */
    @BindView(R.id.iv_old_psd)
    ImageView ivOldPsd;
    @BindView(R.id.iv_new_psd)
    ImageView ivNewPsd;
    @BindView(R.id.iv_confirm_psd)
    ImageView ivConfirmPsd;
    @BindView(R.id.et_old_psd)
    EditText etOldPsd;
    @BindView(R.id.et_new_psd)
    EditText etNewPsd;
    @BindView(R.id.et_confirm_psd)
    EditText etConfirmPsd;

    private InputMethodManager imm;

    /**
     * Taken from PocHelper in initView and tested for null before the request. When it is null, a
     * valid form is accepted silently, with no request and no message.
     */
    private EChatSessionManager manager;
    private Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it.
        // initView then relies on those fields being filled.
        setContentView(R.layout.dialog_password_modify);
        bind = ButterKnife.bind(this);
        initView();
    }

    /**
     * Sets every label and hint through StringLoader with both a resource id and a string key,
     * sets the left drawables of the three label rows, and fetches the services used later.
     */
    private void initView() {
        StringLoader.get().setTextViewString(tv_confirm, R.string.password_confirm, "password_confirm");
        StringLoader.get().setTextViewString(title_about_us, R.string.account_manager_password_modify, "account_manager_password_modify");
        StringLoader.get().setTextViewString(tv_password_new, R.string.password_new, "password_new");
        StringLoader.get().setTextViewString(tv_password_new_confirm, R.string.password_new_confirm, "password_new_confirm");
        StringLoader.get().setTextViewString(tv_password_old, R.string.password_old, "password_old");
        StringLoader.get().setEditTextHintString(etOldPsd, R.string.account_manager_old_password_input, "account_manager_old_password_input");
        StringLoader.get().setEditTextHintString(etNewPsd, R.string.account_manager_new_password_input, "account_manager_new_password_input");
        StringLoader.get().setEditTextHintString(etConfirmPsd, R.string.account_manager_new_password_confirm, "account_manager_new_password_confirm");
        ResourcesLoader.get().setTextViewDrawableLeft(tv_password_old, "pw_o.png");
        ResourcesLoader.get().setTextViewDrawableLeft(tv_password_new, "pw_1.png");
        ResourcesLoader.get().setTextViewDrawableLeft(tv_password_new_confirm, "pw_1.png");

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager = PocHelper.get().manager();
    }

    /**
     * Callback for changePassword. On true it builds the success dialog with close and cancel
     * hidden; its confirm logs out through AppActivityManager and then dismisses, and its cancel
     * does nothing. On false it shows a short failure toast and leaves the inputs as typed so the
     * user can retry.
     */
    EChatResultListener resultListener = new EChatResultListener(){
        @Override
        public void onResult(boolean result) {
            if (result){
                CommonConfirmTitleDialog.build(PwModifyActivity.this)
                        .msg(StringLoader.get().getString(R.string.change_pwd_success,"change_pwd_success"))
                        .hideClose().hideCance().confirmText(StringLoader.get().getString(R.string.relogin,"relogin"))
                        .action(new CommonConfirmBaseDialog.ConfrimAction() {
                            @Override
                            public void confirm(CommonConfirmBaseDialog dialog) {
                                AppActivityManager.getAppActivityManager().logout();
                                dialog.dismiss();
                            }
                            @Override
                            public void cancel(CommonConfirmBaseDialog dialog) {
                            }
                        });
            }else {
                ToastUtils.showShort(StringLoader.get().getString(R.string.account_manager_password_modify_fail,"account_manager_password_modify_fail"));

            }
        }
    };

    /**
     * Checks run in this order, and the first failure shows a toast and returns: old empty, new
     * empty, confirm empty, new differs from confirm, old differs from the stored password, new
     * longer than 16, new outside the allowed characters. Example: a correct old password with new
     * and confirm both "abc-1" passes every check up to length, then fails the pattern.
     */
    private void modifyPassWrod(){
        //隐藏软键盘
        KeyboardUtils.hideSoftInput(this);
        // Trimming drops only leading and trailing whitespace, so " abc " counts as "abc", while
        // an inner space survives and is rejected by the pattern check.
        String oldPsd = etOldPsd.getText().toString().trim();
        String newPsd = etNewPsd.getText().toString().trim();
        String confirmPsd = etConfirmPsd.getText().toString().trim();

        if (TextUtils.isEmpty(oldPsd)){
            ToastUtils.shows(PwModifyActivity.this, StringLoader.get().getString(R.string.account_manager_old_password_input,"account_manager_old_password_input"));
            return;
        }

        if (TextUtils.isEmpty(newPsd)){
            ToastUtils.shows(PwModifyActivity.this, this.getResources().getString(R.string.account_manager_new_password_input));
            return;
        }

        if (TextUtils.isEmpty(confirmPsd)){
            ToastUtils.shows(PwModifyActivity.this, this.getResources().getString(R.string.account_manager_new_password_confirm));
            return;
        }

        if (!newPsd.equals(confirmPsd)){
            ToastUtils.shows(PwModifyActivity.this,StringLoader.get().getString(R.string.account_manager_new_password_warning,"account_manager_new_password_warning"));
            return;
        }

        // The old password is compared with the value from AppStore before anything is sent, so a
        // wrong old password never reaches changePassword.
        if (!AppStore.getPassword().equals(oldPsd)){
            ToastUtils.showShort(StringLoader.get().getString(R.string.account_manager_old_password_err,"account_manager_old_password_err"));
            return;
        }

        // The upper bound is 16 characters after trimming: 16 passes, 17 is rejected.
        if (newPsd.isEmpty() || newPsd.length() > 16){
            ToastUtils.showShort(StringLoader.get().getString(R.string.account_manager_no_match,"account_manager_no_match"));
            return;
        }

        // Allows one or more ASCII letters, digits or underscores: "abc_1" passes, while "abc-1"
        // and "pässw" fail.
        if (!StringCheckHelper.isMatch(newPsd,"^[A-Za-z0-9_]+$")){
            ToastUtils.showShort(StringLoader.get().getString(R.string.input_limit, "input_limit"));
            return;
        }

        if (manager != null){

            // Sends the trimmed old and new passwords; the reply is handled by resultListener.
            manager.getAccountManager().changePassword(oldPsd, newPsd, resultListener);
        }


    }

    @Override
    protected void onDestroy() {
        bind.unbind();
        super.onDestroy();
    }

    /**
     * Flips one input between plain and masked text. An unselected icon means masked, so the first
     * tap reveals the text and selects the icon, and the next tap masks it again.
     */
    private void setEditext(EditText et, ImageView iv){
        if (!iv.isSelected()){
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv.setSelected(true);
        }else {
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv.setSelected(false);
        }
    }

    /**
     * Back closes this screen through AppActivityManager, each eye icon toggles its own input, and
     * rl_confirm runs validation and submission.
     */
    @OnClick({R.id.iv_back,R.id.iv_confirm_psd,R.id.iv_new_psd,R.id.iv_old_psd,R.id.rl_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppActivityManager.getAppActivityManager().finishActivity(PwModifyActivity.this);
                break;
            case R.id.iv_confirm_psd:
                setEditext(etConfirmPsd,ivConfirmPsd);
                break;
            case R.id.iv_new_psd:
                setEditext(etNewPsd,ivNewPsd);
                break;
            case R.id.iv_old_psd:
                setEditext(etOldPsd,ivOldPsd);
                break;
            case R.id.rl_confirm:
                modifyPassWrod();
                break;
        }
    }
}
