/*
 * Shows the app's personal settings screen: account and user name, version, cache size, time since
 * launch, network quality and a boot-start toggle, and sends each row tap to another screen or
 * action. On creation it binds the views and tries to start an EChatSessionManager. It then fills
 * labels from StringLoader and images from ResourcesLoader, and uses stored AppStore values where
 * the session gives nothing. A RunHandler message posts itself again every second to refresh the
 * elapsed-time label until onDestroy removes it. Event-bus subscribers update the name, network
 * speed, SOS row and network-quality text as events arrive, and the sticky MosBean is also read
 * once during setup.
 */
package com.talladex.interphone.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdetia.pocapi.cache.CacheManager;
import com.ixlanex.echat.api.EChatConnectionException;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.R;
import com.talladex.interphone.bean.MosBean;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.ChangeNameEvent;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.UpgradeHelper;
import com.talladex.interphone.sos.BaiduLocationActivity;
import com.talladex.interphone.sos.bean.SOSSwitchStatusBean;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.AppUtils;
import com.talladex.interphone.utils.HandlerUtils;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ThreadPoolUtil;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.widget.IntentWrapper;
import com.talladex.interphone.widget.dialog.CommonConfirmBaseDialog;
import com.talladex.interphone.widget.dialog.CommonConfirmTitleDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalSettingActivity extends BaseActivity {
    private static final String TAG = PersonalSettingActivity.class.getName();
    /**
     * Message code for the once-a-second run-time refresh; initView posts it, RunHandler handles
     * and re-posts it, and onDestroy removes it.
     */
    private static final int Run = 1;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_switch_login_account)
    TextView tv_switch_login_account;
    @BindView(R.id.tv_v)
    TextView tv_v;
    @BindView(R.id.rl_sos)
    RelativeLayout rl_sos;
    @BindView(R.id.title_about_us)
    TextView title_about_us;
    @BindView(R.id.tv_setting_clear)
    TextView tv_setting_clear;
    @BindView(R.id.tv_change_the_password)
    TextView tv_change_the_password;
    @BindView(R.id.rl_change_psd)
    RelativeLayout rl_change_psd;
    @BindView(R.id.tv_set)
    TextView tv_set;
    @BindView(R.id.tv_traffic_consumption)
    TextView tv_traffic_consumption;
    @BindView(R.id.tv_net)
    TextView tv_net;
    @BindView(R.id.tv_switch_login)
    TextView tv_switch_login;
    @BindView(R.id.tv_device_manager)
    TextView tv_device_manager;
    @BindView(R.id.tv_run)
    TextView tv_run;
    @BindView(R.id.tv_net_speed)
    TextView tv_net_speed;
    @BindView(R.id.tv_self_startup)
    TextView tv_self_startup;
    @BindView(R.id.rl_running_settings)
    RelativeLayout rl_running_settings;
    @BindView(R.id.tv_running_settings)
    TextView tv_running_settings;
    @BindView(R.id.tv_net_link_status)
    TextView tv_net_link_status;
    @BindView(R.id.tv_run_time)
    TextView tv_run_time;
    @BindView(R.id.tv_accout)
    TextView tvAccout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_debug)
    TextView tv_debug;
    @BindView(R.id.tv_sos_tip)
    TextView tv_sos_tip;
    @BindView(R.id.cb_restart)
    CheckBox cb_restart;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.btn_logout)
    Button btn_logout;
    @BindView(R.id.rl_run)
    RelativeLayout rl_run;
    @BindView(R.id.rl_net_speed)
    RelativeLayout rl_net_speed;
    @BindView(R.id.rl_restart)
    RelativeLayout rl_restart;
    @BindView(R.id.rl_net)
    RelativeLayout rl_net;
    @BindView(R.id.rl_device_manager)
    RelativeLayout rl_device_manager;
    @BindView(R.id.rl_switch_login_account)
    RelativeLayout rl_switch_login_account;
    /**
     * The cache-clear confirmation last built, kept so a new tap can dismiss the old one before
     * creating another.
     */
    private CommonConfirmBaseDialog dialog;
    /**
     * Read from ConfigLoader in initView and read again on logout to choose between logging out
     * and exiting the whole app.
     */
    private String loginMode;
    private RunHandler runHandler;
    private Unbinder bind;
    /**
     * Stays null when EChatSessionManager.start throws; initView then falls back to the stored
     * user name.
     */
    private EChatSessionManager manager;
    /**
     * Time of the first tap in the current series of taps on the title; num counts the taps in
     * that series.
     */
    private long firstTime = 0;
    int      num       = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_setting);
        // Binding must happen before initView, which reads every annotated view field; the
        // returned Unbinder is released in onDestroy.
        bind = ButterKnife.bind(this);
        try {
            manager = EChatSessionManager.start();
        } catch (EChatConnectionException e) {
            e.printStackTrace();
        }
        initView();
    }

    private void initView() {
        //文字加载
        StringLoader.get().setTextViewString(tv_v, R.string.setting_current_version,
                "setting_current_version");
        StringLoader.get().setTextViewString(tv_traffic_consumption, R.string.traffic_consumption,
                "traffic_consumption");
        StringLoader.get().setTextViewString(tv_self_startup, R.string.self_startup, "self_startup");
        StringLoader.get().setTextViewString(tv_net_link_status, R.string.net_link_status, "net_link_status");

        StringLoader.get().setTextViewString(tv_run_time, R.string.run_time, "run_time");
        StringLoader.get().setTextViewString(tv_sos_tip, R.string.ps_sos, "ps_sos");

        StringLoader.get().setTextViewString(title_about_us, R.string.personal_center, "personal_center");
        StringLoader.get().setButtonString(btn_logout, R.string.personal_center_logout,
                "personal_center_logout");
        StringLoader.get().setTextViewString(tv_setting_clear, R.string.setting_clear, "setting_clear");
        StringLoader.get().setTextViewString(tv_change_the_password, R.string.setting_change_the_password,
                "setting_change_the_password");
        StringLoader.get().setTextViewString(tv_set, R.string.setting_set, "setting_set");
        StringLoader.get().setTextViewString(tvVersion, R.string.setting_current_version,
                "setting_current_version");
        StringLoader.get().setTextViewString(tv_device_manager, R.string.setting_device_manager,
                "setting_device_manager");
        StringLoader.get().setTextViewString(tv_switch_login, R.string.switch_login_account,
                "switch_login_account");
        StringLoader.get().setTextViewString(tv_running_settings, R.string.server_running_settings,
                "server_running_settings");

        //图片加载
        ResourcesLoader.get().setBitmap(ivHead, "set_head.png");
        ResourcesLoader.get().setCheckBoxSelectorBackground(cb_restart, "set_open.png", "set_close.png");

        // Rows switched off in config use GONE rather than INVISIBLE, so they take no space in the
        // layout.
        rl_switch_login_account.setVisibility(ConfigLoader.get().getLoginWayEnable() ? View.VISIBLE : View.GONE);
        rl_sos.setVisibility(ConfigLoader.get().getSosEnable() ? View.VISIBLE : View.GONE);

        // The debug entry starts hidden each time the screen is created; only the tap series on
        // the title reveals it.
        tv_debug.setVisibility(View.GONE);
        // The initial value is set before the listener is attached at the end of initView, so this
        // call does not write the value back to config.
        cb_restart.setChecked(ConfigLoader.get().getBootStartEnable());

        tvAccout.setText(AppStore.getUserAccount());

        // A non-empty name from the live session wins and is saved to AppStore. Otherwise the last
        // saved name is shown, which also covers a null manager or a null current user.
        String userName = null;
        if (manager != null) {
            User user = manager.getAccountManager()
                    .getCurrentUser();
            if (user != null && !TextUtils.isEmpty(user.getName())) {
                userName = user.getName();
                AppStore.setUserName(userName);
            } else {
                userName = AppStore.getUserName();
            }
        } else {
            userName = AppStore.getUserName();
        }
        tvName.setText(userName);

        // Cache size is measured on a worker thread and applied on the UI thread. An empty size or
        // one equal to "0.0B" leaves the label as laid out. The tvCache null check skips the
        // update if the views were unbound in the meantime.
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                final String cacheSize = CacheManager.getCacheSize();
                RLog.d(TAG, "缓存大小", cacheSize);
                HandlerUtils.UI(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(cacheSize) && !"0.0B".equals(cacheSize) && tvCache != null) {
                            tvCache.setText(cacheSize);
                        }
                    }
                });

            }
        });
        tvVersion.setText(AppUtils.getVersionName(this));
        // Shows the elapsed time at once; the handler message posted one second later keeps it
        // refreshed.
        setRunTime(tv_run);
        runHandler = new RunHandler(tv_run);
        runHandler.sendEmptyMessageDelayed(Run, 1000);
        // Reads the last sticky MosBean directly so the network-quality text is filled at setup; a
        // null result leaves the label unchanged.
        setMos(EventBus.getDefault().getStickyEvent(MosBean.class));

        loginMode = ConfigLoader.get().getLoginMode();

        // Login modes other than "0", "1" and "2" leave the switch-login label with its layout
        // text.
        switch (loginMode) {
            case "0":
                StringLoader.get().setTextViewString(tv_switch_login_account, R.string.id_login, "id_login");
                break;
            case "1":
                StringLoader.get().setTextViewString(tv_switch_login_account, R.string.imei_login, "imei_login");
                break;
            case "2":
                StringLoader.get().setTextViewString(tv_switch_login_account, R.string.iccid_login, "iccid_login");
                break;
        }

        cb_restart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ConfigLoader.get().setBootStartEnable(isChecked);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is recomputed on every resume rather than once in initView. A change to the login
        // mode or the password-modify flag made on another screen therefore shows up when the user
        // returns. The row shows only for mode "0" with password changes enabled.
        rl_change_psd.setVisibility(
                (ConfigLoader.get().getLoginMode().equals("0") && ConfigLoader.get().getPasswordModifyEnable()) ? View.VISIBLE : View.GONE);
    }

    /**
     * If the stored launch time is not earlier than now, the label keeps its previous text instead
     * of showing a negative span.
     */
    private void setRunTime(TextView tv_run) {
        long launcherTime = AppStore.getLauncherTime();
        long nowDate = System.currentTimeMillis();
        if (nowDate > launcherTime)
            tv_run.setText(getTimeDifference(launcherTime, nowDate));
    }

    /**
     * 天时分秒
     *
     * @param startTime
     */
    public String getTimeDifference(long startTime, long nowTime) {
        // Example: a diff of 90,061,000 ms gives day 1 (86,400,000 ms), hour 1 (3,661,000 /
        // 3,600,000), min 1 (61,000 / 60,000) and sec 1 (90,061 − 86,400 − 3,600 − 60), so the
        // result is "1", the day suffix and " 01:01:01".
        long diff = nowTime - startTime;
        long day = diff / (1000 * 60 * 60 * 24);
        long hour = (diff - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long min = ((diff - (day * 24 + hour) * (1000 * 60 * 60)) / (1000 * 60));
        long sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        // Hours, minutes and seconds get a leading zero below 10; days are never padded. Hours
        // stay within 0–23 because whole days are subtracted first.
        String hourStr = hour < 10 ? "0" + hour : "" + hour;

        String minStr = min < 10 ? "0" + min : "" + min;

        String secStr = sec < 10 ? "0" + sec : "" + sec;

        // Only the day word comes from StringLoader; the separators and clock layout are fixed
        // here.
        return day + StringLoader.get().getString(R.string.run_time_day, "run_time_day") + " " + hourStr + ":" + minStr + ":" + secStr;
    }

    @Override
    protected void onDestroy() {
        bind.unbind();
        super.onDestroy();
        // Without this removal, the pending Run message would keep posting itself every second
        // while the weak reference still holds the view.
        runHandler.removeMessages(Run);
    }

    @OnClick({R.id.btn_logout, 2131230835, R.id.iv_back, R.id.rl_info, R.id.rl_setting, R.id.rl_change_psd, R.id.rl_clear,
            R.id.rl_guide, R.id.rl_feedback, R.id.rl_viersion, R.id.title_about_us, R.id.tv_debug, R.id
            .rl_running_settings, R.id.rl_sos, R.id.rl_switch_login_account, R.id.rl_device_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.rl_info:
                startActivity(new Intent(this, AccountManagerActivity.class));
                break;
            case R.id.rl_setting:
                startActivity(new Intent(this, PTTManagerActivity.class));
                break;
            case R.id.rl_change_psd://修改密码
                Intent intent = new Intent(this, PwModifyActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_clear://清空缓存
                // The cache is measured again at tap time on a worker thread, so the decision uses
                // the current size and not the label text.
                ThreadPoolUtil.execute(new Runnable() {
                    @Override
                    public void run() {
                        final String cacheSize = CacheManager.getCacheSize();
                        RLog.d(TAG, "缓存大小", cacheSize);
                        HandlerUtils.UI(new Runnable() {
                            @Override
                            public void run() {
                                // A size of exactly "0.0B" only shows a toast; no dialog is built.
                                if ("0.0B".equals(cacheSize)) {
                                    ToastUtils.showShort(StringLoader.get().getString(R.string.cache_msg, "cache_msg"));
                                } else {
                                    if (tvCache != null && !TextUtils.isEmpty(cacheSize)) {
                                        // Dismissing the earlier dialog first keeps repeated taps
                                        // from stacking two confirmations.
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        dialog = CommonConfirmTitleDialog.build(PersonalSettingActivity.this)
                                                .msg(StringLoader.get().getString(R.string.isclear_cache,
                                                        "isclear_cache")).action(new CommonConfirmBaseDialog
                                                        .ConfrimAction() {
                                            @Override
                                            public void confirm(CommonConfirmBaseDialog dialog) {
                                                // Clearing runs only on confirm, and the label is
                                                // blanked right after so it matches the emptied
                                                // cache; cancel does nothing.
                                                CacheManager.clearCache();
                                                dialog.dismiss();
                                                tvCache.setText("");
                                            }

                                            @Override
                                            public void cancel(CommonConfirmBaseDialog dialog) {

                                            }
                                        });
                                    }
                                }
                            }
                        });

                    }
                });

                break;
            case R.id.btn_logout:
                // Account-login mode "0" goes through logout; device-identity modes exit the app
                // instead.
                if (loginMode.equals("0")) {
                    AppActivityManager.getAppActivityManager().logout();
                } else {
                    AppActivityManager.getAppActivityManager().AppExit();
                }

                break;
            case R.id.rl_guide:
                //使用说明
                Intent guideIntent = new Intent(this, UseGuideActivity2.class);
                startActivity(guideIntent);
                break;
            case R.id.rl_feedback:
                Intent feedbackIntent = new Intent(this, FeedBackActivity.class);
                startActivity(feedbackIntent);
                break;
            case R.id.rl_viersion:
                // The update check answers through a callback that may arrive after the screen has
                // closed. The isFinishing test then skips starting the upgrade screen.
                UpgradeHelper.get().requestVersionUpdate(new UpgradeHelper.ChangeVersionlistener() {
                    @Override
                    public void haveNewVersion(boolean haveNewVersion) {
                        if (haveNewVersion) {
                            if (isFinishing()) {
                                return;
                            }
                            PersonalSettingActivity.this.startActivity(new Intent(PersonalSettingActivity.this, upgradeActivity.class));
                            PersonalSettingActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    }
                });
                break;
            case R.id.title_about_us:
                // The debug entry appears only when the 20th tap lands within 10 seconds of the
                // first tap. The counter restarts after every 20th tap.
                if (num == 0) {
                    firstTime = System.currentTimeMillis();
                }
                num++;
                if (num == 20) {
                    num = 0;
                    // Example: if the twentieth tap comes 9.5 s after the first, the debug entry
                    // appears; if it comes at 12 s, nothing happens, and the count has already
                    // restarted from zero.
                    long timeGap = System.currentTimeMillis() - firstTime;
                    if (timeGap <= 10000) {
                        tv_debug.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_debug://开发者界面
                startActivity(new Intent(this, ConfigActivity.class));
                break;
            case R.id.rl_running_settings:
                // Passes the app's display name to IntentWrapper, which drives the whitelist and
                // background-running guidance.
                IntentWrapper.whiteListMatters(this, StringLoader.get().getString(R.string.app_name, "app_name"));
                break;
            case R.id.rl_sos:
                LogUtil.d("LOCATION_TAG", "使用的地图=" + "百度地图");
                BaiduLocationActivity.start(this, 0);
                break;
            case R.id.rl_switch_login_account://切换登录方式
                startActivity(new Intent(this, SwitchLoginModeActivity.class));
                break;
            case R.id.rl_device_manager:
                startActivity(new Intent(this, DeviceManagerActivity.class));
                break;
            default:

                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ChangeName(EventMessage message) {
        // Runs on the main thread for every EventMessage, including a sticky one delivered at
        // registration. Codes other than the three handled here are ignored.
        switch (message.getCode()) {
            case EventCode.EVENT_ChangeName:
                ChangeNameEvent changeNameEvent = (ChangeNameEvent) message.getData();
                tvName.setText(changeNameEvent.getName());
                break;
            case EventCode.EVENT_real_time_speed:
                // The payload is turned into text by string concatenation, so any object's
                // toString is shown and a null payload shows as "null".
                if (tv_net_speed != null && message != null)
                    tv_net_speed.setText(message.getData()
                            + "");
                break;
            case EventCode.EVENT_get_sos_status:
                SOSSwitchStatusBean sosSwitchStatusBean = (SOSSwitchStatusBean) message.getData();
                // The row appears only when the server-reported launch switch and the local SOS
                // config are both on; if either is off, the row is hidden.
                if (sosSwitchStatusBean.getData()
                        .isAtLaunchSwitchStatus() && ConfigLoader.get().getSosEnable()) {
                    rl_sos.setVisibility(View.VISIBLE);
                } else {
                    rl_sos.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MosStatus(MosBean bean) {

        // tv_net is null before ButterKnife binds and after unbind, so a MosBean delivered outside
        // that window is ignored rather than applied.
        if (tv_net != null) {
            setMos(bean);
        }
    }

    private void setMos(MosBean status) {
        if (status != null) {
            String string = StringLoader.get().getString(R.string.mos_normal, "mos_normal");
            // Status values outside 0–5 keep the mos_normal text chosen above; a null bean leaves
            // the label untouched.
            switch (status.getStatus()) {
                case 0:
                    string = StringLoader.get().getString(R.string.mos_disconnected, "mos_disconnected");
                    break;
                case 1:
                    string = StringLoader.get().getString(R.string.mos_very_weak, "mos_very_weak");
                    break;
                case 2:
                    string = StringLoader.get().getString(R.string.mos_weak, "mos_weak");
                    break;
                case 3:
                    string = StringLoader.get().getString(R.string.mos_normal, "mos_normal");
                    break;
                case 4:
                    string = StringLoader.get().getString(R.string.mos_good, "mos_good");
                    break;
                case 5:
                    string = StringLoader.get().getString(R.string.mos_perfect, "mos_perfect");
                    break;
            }
            tv_net.setText(string);
        }
    }

    @Override
    public boolean useBusEvent() {
        return true;
    }

    @SuppressLint("HandlerLeak")
    class RunHandler extends Handler {
        /**
         * Holds the run-time TextView weakly, so queued messages do not keep the view alive; once
         * it is collected, the refresh loop stops re-posting.
         */
        private WeakReference<View> mWeakReferenceActivity;

        RunHandler(View view) {
            mWeakReferenceActivity = new WeakReference<View>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TextView mQrActivity = (TextView) mWeakReferenceActivity.get();
            if (mQrActivity != null) {
                switch (msg.what) {
                    case Run: {
                        //运行时间
                        setRunTime(mQrActivity);
                        sendEmptyMessageDelayed(Run, 1000);
                        break;
                    }
                }

            }
        }
    }
}
