package com.talladex.interphone.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.ixlanex.echat.EChatStatusCode;

import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.ChangeNameEvent;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountManagerActivity extends BaseActivity {

    private static final String TAG = AccountManagerActivity.class.getName();

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_role_tip)
    TextView tv_role_tip;
    @BindView(R.id.tv_account_tip)
    TextView tv_account_tip;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.tv_current_group)
    TextView tvCurrentGroup;
    @BindView(R.id.title_about_us)
    TextView title_about_us;
    @BindView(R.id.tv_priority)
    TextView tvPriority;
    private Unbinder bind;
    @BindView(R.id.tv_edit_name)
    TextView tv_edit_name;
    @BindView(R.id.iv_head)
    ImageView iv_head;

    private EChatSessionManager manager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);
        bind = ButterKnife.bind(this);
        manager = PocHelper.get().manager();

        StringLoader.get().setTextViewString(title_about_us, R.string.account_manager, "account_manager");
        StringLoader.get().setTextViewString(tv_account_tip, R.string.personal_center_account, "personal_center_account");
        StringLoader.get().setTextViewString(tv_role_tip, R.string.account_role, "account_role");
        StringLoader.get().setTextViewString(tv_edit_name, R.string.account_edit_name, "account_edit_name");
        ResourcesLoader.get().setBitmap(iv_head, "set_head.png");
        initData();
    }


    /**
     * The account always comes from AppStore. Name and role come from the live user when it has a
     * non-empty name, otherwise from the values AppStore kept.
     */
    private void initData() {
        tvAccount.setText(AppStore.getUserAccount());
        String name;
        boolean role;
        if (manager != null) {
            User currentUser = manager.getAccountManager().getCurrentUser();
            if (currentUser == null || TextUtils.isEmpty(currentUser.getName())) {
                name = AppStore.getUserName();
                role = AppStore.getUserRole();
            } else {
                name = currentUser.getName();
                int roleCode = currentUser.getRole();
                // Role code 3 is shown as dispatcher. Any other code is shown as a normal user.
                role = roleCode == EChatStatusCode.ROLE_DISPATCHER;
                // The live values are cached so the fallback branches show them when the manager
                // or user is unavailable.
                AppStore.setUserRole(role);
                AppStore.setUserName(name);
            }
        } else {
            name = AppStore.getUserName();
            role = AppStore.getUserRole();
        }
        tvName.setText(name);
        tvRole.setText(role ? StringLoader.get().getString(R.string.dispatch, "dispatch") : StringLoader.get().getString(R.string.normal, "normal"));

    }

    @OnClick({R.id.iv_back, R.id.rl_edit_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.rl_edit_name:
                Intent intent = new Intent(this, AccountModifyActivity.class);
                // Request code 100. The new name comes back through the sticky ChangeName event
                // rather than an activity result.
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * Sticky, so a name change posted before this subscriber registers is still delivered. Code
     * 1002 marks a ChangeNameEvent payload, and the cast relies on the sender pairing them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ChangeName(EventMessage msg) {
        if (msg.getCode() == EventCode.EVENT_ChangeName) {
            ChangeNameEvent data = (ChangeNameEvent) msg.getData();
            tvName.setText(data.getName());
            AppStore.setUserName(data.getName());
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound view fields and the click listeners, so nothing may touch
        // those views afterwards.
        bind.unbind();
        super.onDestroy();
    }

    @Override
    public boolean useBusEvent() {
        return true;
    }
}
