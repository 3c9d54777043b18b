/*
 * Lets the user choose how the app logs in: by ID, by IMEI or by ICCID. onCreate reads the stored
 * mode code from ConfigLoader and highlights the matching option. Tapping an option stores the new
 * code and logs out through AppActivityManager, so the next login uses that mode. The back icon
 * only closes the screen, and the views bound in onCreate are released in onDestroy.
 */
package com.talladex.interphone.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;

public class SwitchLoginModeActivity extends BaseActivity {
    @BindView(R.id.tv_iccid_login)
    TextView tv_iccid_login;
    @BindView(R.id.tv_imei_login)
    TextView tv_imei_login;
    @BindView(R.id.tv_id_login)
    TextView tv_id_login;
    @BindView(R.id.title_about_us)
    TextView title_about_us;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Unbinder from ButterKnife.bind; onDestroy releases the views through it.
     */
    private Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_login_mode);
        bind = ButterKnife.bind(this);
        StringLoader.get().setTextViewString(title_about_us, R.string.change_login_way, "change_login_way");
        StringLoader.get().setTextViewString(tv_iccid_login, R.string.iccid_login, "iccid_login");
        StringLoader.get().setTextViewString(tv_imei_login, R.string.imei_login, "imei_login");
        StringLoader.get().setTextViewString(tv_id_login, R.string.id_login, "id_login");
        String loginMode = ConfigLoader.get().getLoginMode();
        // "0" = ID login, "1" = IMEI login, "2" = ICCID login
        switch (loginMode) {
            case "0":
                tv_id_login.setBackgroundResource(R.color.session_button);
                tv_imei_login.setBackgroundResource(R.color.member_bg_1);
                tv_iccid_login.setBackgroundResource(R.color.member_bg_1);
                break;
            case "1":
                tv_id_login.setBackgroundResource(R.color.member_bg_1);
                tv_imei_login.setBackgroundResource(R.color.session_button);
                tv_iccid_login.setBackgroundResource(R.color.member_bg_1);
                break;
            case "2":
                tv_id_login.setBackgroundResource(R.color.member_bg_1);
                tv_imei_login.setBackgroundResource(R.color.member_bg_1);
                tv_iccid_login.setBackgroundResource(R.color.session_button);
                break;
        }
    }

    /**
     * One handler for all four views, dispatched by view id; the binding class routes each click
     * here through a debounced listener.
     */
    @OnClick(value = {R.id.tv_iccid_login, R.id.tv_imei_login, R.id.tv_id_login, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Closes only this screen and leaves the stored mode unchanged.
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.tv_iccid_login:
                ConfigLoader.get().setLoginMode("2");
                gotoLoginActivity();
                break;
            case R.id.tv_imei_login:
                ConfigLoader.get().setLoginMode("1");
                gotoLoginActivity();
                break;
            case R.id.tv_id_login:
                // Only switching to ID login clears the stored account and password to empty
                // strings before logging out, so the ID login starts without saved credentials;
                // the IMEI and ICCID cases keep them.
                ConfigLoader.get().setLoginMode("0");
                AppStore.setUserAccount("");
                AppStore.setPassword("");
                gotoLoginActivity();
            break;
        }
    }

    /**
     * Each caller saves the new mode before this, so whatever runs after logout already sees the
     * new code.
     */
    private void gotoLoginActivity() {
        AppActivityManager.getAppActivityManager().logout();
    }

    @Override
    protected void onDestroy() {
        // The views stay bound through super.onDestroy and are released only after it.
        super.onDestroy();
        bind.unbind();
    }
}
