/*
 * Lets the user enter server addresses and saves them when the commit button is tapped. Each
 * non-empty field is saved through AppStore. When both the context and DNS fields are filled, they
 * are also passed to PocHelper on a pool thread. The screen then closes. The same screen also has
 * a clear-config button, a collapsible section of extra fields, and a log toggle that is only
 * visible when the activity is started with key_show. Its texts and button backgrounds come from
 * StringLoader and ResourcesLoader rather than being set directly.
 */
package com.talladex.interphone.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talladex.interphone.R;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.LoginActivity;
import com.talladex.interphone.home.help.AudioConfigHelper;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.SPUtils;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.utils.ThreadPoolUtil;
import com.talladex.interphone.utils.ToastUtils;

/**
 * dns配置的界面
 */

public class ConfigServerActivity extends BaseActivity {
    private static final String TAG = ConfigServerActivity.class.getSimpleName();
    /**
     * Name of the intent extra that start writes its auto argument into; onCreate compares that
     * extra against key_show.
     */
    private static final String key = "key";
    public static final String key_show = "key_show";
    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
     * so the flag is added only in that case.
     */
    public static void start(Context context, String auto) {
        Intent intent = new Intent(context, ConfigServerActivity.class);
        intent.putExtra(key, auto);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    /**
     * ButterKnife.bind in onCreate fills these fields, and unbinding sets them back to null, so
     * they must not be used before bind or after unbind.
     */
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.et_dns)
    EditText etDns;
    @BindView(R.id.et_media)
    EditText etMedia;
    @BindView(R.id.et_upgrade)
    EditText etUpgrade;
    @BindView(R.id.et_sos)
    EditText etSos;
    @BindView(R.id.et_vedio)
    EditText etVedio;
    @BindView(R.id.et_session)
    EditText et_session;
    @BindView(R.id.et_gps)
    EditText etGps;
    @BindView(R.id.btn_dns_commit)
    Button btnDnsCommit;
    @BindView(R.id.bt_openlog)
    Button btOpenlog;
    @BindView(R.id.bt_clear_config)
    Button btClearConfig;
    @BindView(R.id.ll_setting_more)
    LinearLayout ll_setting_more;
    @BindView(R.id.tv_show_more)
    TextView tv_show_more;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_server);
        ButterKnife.bind(this);
        // The log button is hidden by default. Calling key_show.equals with the extra also handles
        // a missing extra: start(ctx, key_show) shows the button, while start(ctx, null) or any
        // other value leaves it hidden.
        btOpenlog.setVisibility(View.GONE);
        if (getIntent() != null && key_show.equals(getIntent().getStringExtra(key))) {
            btOpenlog.setVisibility(View.VISIBLE);
        }

        // The extra fields start collapsed; the tv_show_more click toggles them.
        ll_setting_more.setVisibility(View.GONE);
        // The label is taken from the stored flag, which defaults to false when it was never
        // saved, so the button always offers the opposite of the current state.
        boolean isOpenLog = (boolean) SPUtils.get(AppKeys.key_open_log, false);
        btOpenlog.setText(isOpenLog ? "关闭日志" : "开启日志");
        // Each StringLoader call passes the view, a string resource and a key string that has the
        // same name as that resource.
        StringLoader.get().setTextViewString(tv_title, R.string.login_setting, "login_setting");
        StringLoader.get().setTextViewString(tv_show_more, R.string.tv_show_more, "tv_show_more");
        StringLoader.get().setEditTextHintString(etContext, R.string.brand, "brand");
        StringLoader.get().setEditTextHintString(etDns, R.string.dns, "dns");
        StringLoader.get().setEditTextHintString(etUpgrade, R.string.upgrade_ip, "upgrade_ip");
        StringLoader.get().setEditTextHintString(et_session, R.string.session_ip, "session_ip");
        StringLoader.get().setEditTextHintString(etGps, R.string.gps_ip, "gps_ip");
        StringLoader.get().setEditTextHintString(etVedio, R.string.vedio_ip, "vedio_ip");
        StringLoader.get().setEditTextHintString(etMedia, R.string.media_ip, "media_ip");
        StringLoader.get().setButtonString(btnDnsCommit, R.string.commit, "commit");
        StringLoader.get().setButtonString(btClearConfig, R.string.clear_config, "clear_config");
        // Both buttons get the same pair of image names and the same boolean.
        ResourcesLoader.get().setButtonSelectorBackground(btnDnsCommit, "login_dis.png",
                "login_nor.png", true);
        ResourcesLoader.get().setButtonSelectorBackground(btClearConfig, "login_dis.png",
                "login_nor.png", true);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler serves all five ids, and the view id decides the branch; iv_back is bound only
     * for clicks and has no field.
     */
    @OnClick({R.id.btn_dns_commit, R.id.bt_openlog, R.id.bt_clear_config, R.id.tv_show_more,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_clear_config:
                // Saved addresses are cleared first and the screen is closed afterwards.
                ServerUtils.clearIP();
                AppActivityManager.getAppActivityManager().finishActivity();
                break;
            case R.id.bt_openlog:
                // The stored flag is read and its inverse is written back. The label and toast are
                // updated in the same branch so the label keeps matching the stored value.
                // initRLog and setSlpttLog run only after the new value has been written.
                boolean isOpenLog = (boolean) SPUtils.get(AppKeys.key_open_log, false);
                if (isOpenLog) {
                    SPUtils.put(AppKeys.key_open_log, false);
                    btOpenlog.setText("开启日志");
                    ToastUtils.showShort("已关闭");
                } else {
                    SPUtils.put(AppKeys.key_open_log, true);
                    btOpenlog.setText("关闭日志");
                    ToastUtils.showShort("已开启");
                }
                LoginActivity.initRLog();
                AudioConfigHelper.getInstance().setSlpttLog();
                break;
            case R.id.btn_dns_commit:
                commit();
                break;
            case R.id.tv_show_more:
                // isShown is true only when the view and all its ancestors are visible; the result
                // is used here to flip between GONE and VISIBLE.
                ll_setting_more.setVisibility(ll_setting_more.isShown() ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_back:
                AppActivityManager.getAppActivityManager().finishActivity();
                break;
        }

    }

    /**
     * Each field is saved only if its text is non-empty, and a blank field keeps its earlier
     * stored value. The emptiness check runs on the untrimmed text, so a field holding only spaces
     * passes the check and is stored as its trimmed value.
     */
    private void commit() {
        Editable contextText = etContext.getText();
        Editable dnsText = etDns.getText();
        Editable mediaText = etMedia.getText();
        Editable sosText = etSos.getText();
        Editable gpsText = etGps.getText();
        Editable vedioText = etVedio.getText();
        Editable upgradeText = etUpgrade.getText();
        Editable sessionText = et_session.getText();
        if (!TextUtils.isEmpty(sosText)) AppStore.setSOSServer(sosText.toString().trim());
        if (!TextUtils.isEmpty(upgradeText))
            AppStore.setUpgradeServer(upgradeText.toString().trim());
        if (!TextUtils.isEmpty(gpsText)) AppStore.setGpsServer(gpsText.toString().trim());
        if (!TextUtils.isEmpty(vedioText)) AppStore.setVedioServer(vedioText.toString().trim());
        if (!TextUtils.isEmpty(sessionText))
            AppStore.setSessionServer(sessionText.toString().trim());
        if (!TextUtils.isEmpty(mediaText)) AppStore.setMediaIpport(mediaText.toString().trim());
        if (!TextUtils.isEmpty(contextText)) AppStore.setServerContext(contextText.toString().trim());
        if (!TextUtils.isEmpty(dnsText)) AppStore.setServerDNS(dnsText.toString().trim());

        // The audio server is reconfigured only when both fields are filled. For example, a filled
        // context with an empty DNS saves the context through AppStore but does not call
        // configAudioServer.
        if (!TextUtils.isEmpty(contextText) && !TextUtils.isEmpty(dnsText))
            setContextDns(etContext.getText().toString().trim(), etDns.getText().toString().trim());
        // The screen finishes right away and does not wait for the background configuration
        // started above.
        AppActivityManager.getAppActivityManager().finishActivity();
    }


    /**
     * configAudioServer runs on a ThreadPoolUtil thread instead of the UI thread; its boolean
     * result is only written to the log with both inputs and is never shown to the user.
     */
    private void setContextDns(final String contextString, final String dnsString) {
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                boolean ret = PocHelper.get().configAudioServer(contextString, dnsString);
                RLog.d(TAG, "保存配置",contextString,dnsString,ret);
            }
        });
    }

}
