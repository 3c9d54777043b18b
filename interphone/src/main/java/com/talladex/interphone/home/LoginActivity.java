/*
 * Runs the login screen. onCreate sets up location, logging and the views, then startPoc starts
 * the POC engine through PocHelper. Its callback reads the configured login mode ("0" id, "1"
 * IMEI, "2" ICCID), shows the matching layout and runs that login path. Every path ends in
 * PocHelper's login, and the result comes back through chatCallBack. On success it opens
 * MainActivity, stores the user's data and sends follow-up requests (log switch config, electronic
 * fence status, video token). On error it shows the failure in the status text through setError.
 * Network events restart startPoc once a disconnect has been seen.
 */
package com.talladex.interphone.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.text.emoji.EmojiCompat;
import android.support.text.emoji.bundled.BundledEmojiCompatConfig;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.galdetia.deviceconfig.device.YanTonDevice;
import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.common.listener.StringHttpListener;
import com.galdetia.pocapi.common.utils.GsonUtil;
import com.galdetia.pocapi.location.LocationManager;
import com.galdetia.pocapi.location.util.LocationUtil;
import com.ixlanex.echat.EChat;
import com.ixlanex.echat.EChatStatusCode;
import com.ixlanex.echat.api.EChatApi;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.api.listener.EChatCallBack;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.MainActivity;
import com.talladex.interphone.R;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.base.PathConfig;
import com.talladex.interphone.bean.ElectronicFenceStatusBean;
import com.talladex.interphone.bean.VedioTokenBean;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.config.ConfigSDk;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.help.TerminalLogSwitchCfgProto;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.home.help.ReceiverHelper;
import com.talladex.interphone.home.help.StringCheckHelper;
import com.talladex.interphone.setting.ConfigServerActivity;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.AppStore;
import com.talladex.interphone.utils.AppUtils;
import com.talladex.interphone.utils.HandlerUtils;
import com.talladex.interphone.utils.LocationUtil1;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.SDCardUtils;
import com.talladex.interphone.utils.SPUtils;
import com.talladex.interphone.utils.ServerUtils;
import com.talladex.interphone.utils.ToastUtils;
import com.talladex.interphone.videoSupport.support.Config;
import com.talladex.interphone.videoSupport.support.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

/**
 * Returns true from both useBusEvent() and useProgressDialog(), so BaseActivity registers it on
 * EventBus and creates the login loading before any of this class's own setup runs.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = LoginActivity.class.getCanonicalName();
    private EditText etAccount;
    private EditText etContext;
    private EditText etPassword;
    private Button btnLogin;
    /**
     * Starts empty and is overwritten by whichever login path runs: the input field, AppStore, the
     * IMEI or the ICCID. chatCallBack saves whatever value it holds last.
     */
    private String account = "";
    /**
     * Stays null until initData, isInputEmpty or the ICCID path sets it. getVideoToken hashes it
     * in every mode except IMEI.
     */
    private String password;
    private CheckBox cbAuto;
    private TextView tv_auto_login;
    private ImageView tv_name;
    private ImageView tv_name2;
    private ImageView iv_login_anim;
    private TextView tv_login_statues;
    private TextView tv_iccid_login;
    private TextView tv_imei_login;
    private TextView tv_id_login;
    private TextView tv_login_set;
    private TextView tv_login_set_imei;
    private TextView tv_bar;
    private TextView tv_bar_imei;
    /**
     * Comes from the "logout" intent extra. When true, initData skips auto login even if the saved
     * auto-login flag is set.
     */
    private boolean isLogoutByUser;
    /**
     * Time of the last back press that showed the exit toast. A second press less than 2000 ms
     * later exits the app.
     */
    private long touchTime = 0L;
    private AnimationDrawable animationDrawable;
    /**
     * Cached from ConfigLoader in initView and read again in the startPoc callback, because the
     * mode buttons may have changed it in between.
     */
    private String loginMode;
    private TextView change_login_way;
    private TextView change_login_way_imei;
    private ImageButton ib_close_login_set;
    private RelativeLayout rl_login;
    /**
     * Never reset. After the 31st logo click, every further click opens the server configuration
     * again.
     */
    private int clickIconCount = 0;

    private TextView tv_change_login_way;
    /**
     * 是否断网过
     */
    private boolean hasDisconnect;


    /**
     * Login mode codes as stored by ConfigLoader. The startPoc callback maps "0", "1" and "2" to
     * actions 2, 1 and 0, and any other value does nothing.
     */
    public static final String login_id = "0";
    public static final String login_imei = "1";
    public static final String login_iccid = "2";
    private RelativeLayout rl_switch_login_mode;
    private ScrollView sc_normal;
    private LinearLayout rl_imei;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs BaseActivity setup first, which shows the logining progress and registers this
        // screen on EventBus. Sticky events can therefore be delivered right away.
        super.onCreate(savedInstanceState);
        final String pocstar = "pocstar";
        switch (pocstar.hashCode()) {
            case 506107777:
        }
        // Must come before initView, which looks up every view by id.
        setContentView(R.layout.activity_login);
        initPocApi();
        // Set true while this screen exists and cleared in onDestroy.
        AppKeys.key_is_login_activity = true;
        initRLog();

        if (getIntent() != null) {
            // A missing extra defaults to false, so auto login stays allowed.
            isLogoutByUser = getIntent().getBooleanExtra("logout", false);
        }


        // 替换文本里面的表情，支持EditText设置内容时也替换表情
        EmojiCompat.Config config = new BundledEmojiCompatConfig(this);
        // EmojiCompat is set up before the views exist, so the EditTexts can render emoji from the
        // start.
        EmojiCompat.init(config);
        // Registers a network receiver through ReceiverHelper. Network changes reach
        // OnNetworkChange as EVENT_net_status messages.
        ReceiverHelper.get().registerNetWorkBoard();
        initView();
        // Runs after initView because the start callback selects buttons, switches layouts and may
        // begin a login right away.
        startPoc();
        // Paired with removeRegister in onDestroy.
        ConfigSDk.get().addRegister();


    }


    /**
     * Takes the default location type from LocationUtil1, saves it under AppKeys.locationTypeKey,
     * then initializes LocationManager with that type and the located_is_china flag.
     */
    private void initPocApi() {
        int defaultLocationType = LocationUtil1.defaultLocationType();
        SPUtils.put(AppKeys.locationTypeKey, defaultLocationType);
        RLog.dTag("LOCATION_TAG", "登录后初始化的定位类型:" + LocationUtil.locationTypeString(defaultLocationType));
        LocationManager.init(defaultLocationType, AppKeys.located_is_china);
    }

    /**
     * 初始化日志配置
     */
    public static void initRLog() {
        // Static, so other code can reapply the log settings. PathConfig.initFile runs first so
        // paths are prepared before logging is configured.
        PathConfig.initFile();
        // 读取本地存储的日志开关设置
        AppKeys.releaseVersionLogAllowed = (boolean) SPUtils.get("releaseVersionLogAllowed", AppKeys.releaseVersionLogAllowed);
        boolean isAllowed = AppKeys.releaseVersionLogAllowed;
        Log.e("check apk","日志是否开启和上传="+isAllowed);
        Log.e("check apk", "dns=203.0.113.10:10200");
        RLog.getConfig().setLog2FileSwitch(isAllowed).setLogSwitch(isAllowed);
        PocApi.initRLog(isAllowed);
    }


    /**
     * Asks the dispatch gateway whether this uid has an electronic fence alarm. Only an empty or
     * missing data list clears the overstep flag. A non-empty list leaves the flag as it was, and
     * failures are only logged.
     */
    private void electronicFenceStatus(long uid) {
        RLog.dTag("ELECTRONIC_FENCE_TAG", "判断是否越界报警  请求 uid=" + uid);
        PocApi.getEleFenceApi().getElectronicFenceStatus("" + uid, AppStore.getDispatchGatewayServer(), new StringHttpListener() {
            @Override
            public void onSuccess(Response<String> response) {
                ElectronicFenceStatusBean bean = GsonUtil.getInstance().fromJson(response.body(), ElectronicFenceStatusBean.class);
                RLog.dTag("ELECTRONIC_FENCE_TAG", "判断是否越界报警  请求 onSuccess ElectronicFenceStatusBean=" + bean);
                // An empty list and a missing data field both count as "no alarm".
                if (bean.getData() == null || bean.getData().size() <= 0) {
                    RLog.dTag("ELECTRONIC_FENCE_TAG", "没有越界报警");
                    PocApi.getEleFenceApi().setOverStep(false);
                }


            }

            @Override
            public void onFailure(Response<String> response) {

                // A null response is handled separately so the log line does not dereference it.
                if (response == null) {
                    RLog.dTag("ELECTRONIC_FENCE_TAG", "判断是否越界报警  请求 onFailure response == null");
                } else {
                    RLog.dTag("ELECTRONIC_FENCE_TAG", "判断是否越界报警  请求 " +
                            "onFailure message=" + response.message() +
                            "/code=" + response.code() +
                            "/getException=" + response.getException() +
                            "/response=" + response);
                }
            }
        });
    }

    /**
     * 获取 视频会议 Token
     */
    private void getVideoToken(long uid) {
        // The signature is md5(uid + md5(secret) + timestamp), where secret is the literal "1" in
        // IMEI mode and the password otherwise. For uid 1001 and password "pw" it is md5("1001" +
        // md5("pw") + timestamp). The same timestamp is also sent as a separate argument.
        long timestamp = System.currentTimeMillis();
        RLog.dTag("VIDEO_CHAT_TAG", "登录 getVideoToken uid=" + uid);
        PocApi.getVedioApi().recordToken(ServerUtils.getVedioServerIP(),uid, timestamp,
                Utils.md5(uid + Utils.md5(ConfigLoader.get().getLoginMode().equals(login_imei)? "1" : password) + timestamp),
                new StringHttpListener() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RLog.dTag("VIDEO_CHAT_TAG", "登录 getVideoToken.onSuccess response.body=" + response.body());
                        VedioTokenBean tokenBean = new Gson().fromJson(response.body(), VedioTokenBean.class);
                        // Config.VIDEO_TOKEN is only replaced when the body parses and contains
                        // data. Otherwise the earlier token stays.
                        if (tokenBean != null && tokenBean.getData() != null) {
                            Config.VIDEO_TOKEN = tokenBean.getData().getToken();
                            RLog.dTag("VIDEO_CHAT_TAG", "VIDEO_TOKEN=" + Config.VIDEO_TOKEN );
                        }
                    }

                    @Override
                    public void onFailure(Response<String> response) {
                        RLog.dTag("VIDEO_CHAT_TAG", "登录 " +
                                "判断是否越界报警  请求 " +
                                "onFailure message=" + response.message() +
                                "/code=" + response.code() +
                                "/getException=" + response.getException() +
                                "/response=" + response);
                    }
                });

    }

    @Override
    public boolean useProgressDialog() {
        // Makes BaseActivity create the login loading that showProgressDialog and
        // hideProgressDialog control.
        return true;
    }

    /**
     * Wires every clickable view to onClick, then shows or hides the mode and settings links from
     * ConfigLoader flags. Images and text come from ResourcesLoader and StringLoader, each given a
     * file or key name plus a bundled fallback.
     */
    private void initView() {
        etAccount = (EditText) findViewById(R.id.et_account);
        etPassword = (EditText) findViewById(R.id.et_password);
        btnLogin = (Button) findViewById(R.id.btn_login);
        cbAuto = (CheckBox) findViewById(R.id.cb_auto);
        tv_auto_login = (TextView) findViewById(R.id.tv_auto_login);
        tv_name = (ImageView) findViewById(R.id.tv_name);
        tv_name2 = (ImageView) findViewById(R.id.tv_name2);
        iv_login_anim = (ImageView) findViewById(R.id.iv_login_anim);
        tv_login_statues = (TextView) findViewById(R.id.tv_login_statues);
        change_login_way = (TextView) findViewById(R.id.change_login_way);
        change_login_way_imei = (TextView) findViewById(R.id.change_login_way_imei);
        tv_change_login_way = (TextView) findViewById(R.id.tv_change_login_way);
        tv_iccid_login = (TextView) findViewById(R.id.tv_iccid_login);
        tv_imei_login = (TextView) findViewById(R.id.tv_imei_login);
        tv_id_login = (TextView) findViewById(R.id.tv_id_login);
        tv_login_set = (TextView) findViewById(R.id.tv_login_set);
        tv_login_set_imei = (TextView) findViewById(R.id.tv_login_set_imei);
        tv_bar = (TextView) findViewById(R.id.tv_bar);
        tv_bar_imei = (TextView) findViewById(R.id.tv_bar_imei);
        etContext = (EditText) findViewById(R.id.et_context);
        sc_normal = (ScrollView) findViewById(R.id.sc_normal);
        rl_imei = (LinearLayout) findViewById(R.id.rl_imei);


        rl_switch_login_mode = (RelativeLayout) findViewById(R.id.rl_switch_login_mode);
        ib_close_login_set = (ImageButton) findViewById(R.id.ib_close_login_set);
        rl_login = (RelativeLayout) findViewById(R.id.rl_login);
        tv_name.setOnClickListener(this);
        tv_name2.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        change_login_way.setOnClickListener(this);
        change_login_way_imei.setOnClickListener(this);
        tv_iccid_login.setOnClickListener(this);
        tv_imei_login.setOnClickListener(this);
        tv_id_login.setOnClickListener(this);
        ib_close_login_set.setOnClickListener(this);
        tv_login_set.setOnClickListener(this);
        tv_login_set_imei.setOnClickListener(this);
        loginMode = ConfigLoader.get().getLoginMode();


        // The mode link and the settings link each follow their own flag. The separator bar
        // appears only when both links are visible.
        change_login_way.setVisibility(ConfigLoader.get().getLoginWayEnable() ? View.VISIBLE : View.GONE);
        change_login_way_imei.setVisibility(ConfigLoader.get().getLoginWayEnable() ? View.VISIBLE : View.GONE);
        tv_login_set.setVisibility(ConfigLoader.get().getLoginSetEnable() ? View.VISIBLE : View.GONE);
        tv_login_set_imei.setVisibility(ConfigLoader.get().getLoginSetEnable() ? View.VISIBLE : View.GONE);
        tv_bar.setVisibility(ConfigLoader.get().getLoginSetEnable() && ConfigLoader.get().getLoginWayEnable() ? View.VISIBLE : View.GONE);
        tv_bar_imei.setVisibility(ConfigLoader.get().getLoginSetEnable() && ConfigLoader.get().getLoginWayEnable() ? View.VISIBLE : View.GONE);
        // When only one link is visible it is centered. Otherwise the layout gravity stays.
        if (ConfigLoader.get().getLoginSetEnable() && !ConfigLoader.get().getLoginWayEnable()) {
            tv_login_set.setGravity(Gravity.CENTER);
            tv_login_set_imei.setGravity(Gravity.CENTER);

        } else if (!ConfigLoader.get().getLoginSetEnable() && ConfigLoader.get().getLoginWayEnable()) {
            change_login_way.setGravity(Gravity.CENTER);
            change_login_way_imei.setGravity(Gravity.CENTER);

        }

        ResourcesLoader.get().setBackground(tv_name, "login_logo.png");
        ResourcesLoader.get().setBackground(tv_name2, "login_logo.png");

        ResourcesLoader.get().setEditTextDrawableLeft(etAccount, "login_id.png");
        ResourcesLoader.get().setEditTextDrawableLeft(etPassword, "login_pw.png");
        // The first image is for the disabled state and the second for the normal state.
        ResourcesLoader.get().setButtonSelectorBackground(btnLogin, "login_dis.png", "login_nor.png", true);
        ResourcesLoader.get().setCheckBoxSelectorBackground(cbAuto, "login_box_v.png", "login_box.png");
        StringLoader.get().setButtonString(btnLogin, R.string.text_login, "text_login");
        StringLoader.get().setEditTextHintString(etAccount, R.string.login_name, "login_name");
        StringLoader.get().setEditTextHintString(etPassword, R.string.login_password, "login_password");
        StringLoader.get().setTextViewString(tv_auto_login, R.string.login_auto, "login_auto");
        StringLoader.get().setTextViewString(tv_login_statues, R.string.login_loading, "login_loading");
        StringLoader.get().setTextViewString(change_login_way, R.string.change_login_way, "change_login_way");
        StringLoader.get().setTextViewString(change_login_way_imei, R.string.change_login_way, "change_login_way");
        StringLoader.get().setTextViewString(tv_login_set, R.string.login_set, "login_set");
        StringLoader.get().setTextViewString(tv_login_set_imei, R.string.login_set, "login_set");
        StringLoader.get().setTextViewString(tv_change_login_way, R.string.change_login_way, "change_login_way");
        StringLoader.get().setTextViewString(tv_iccid_login, R.string.iccid_login, "iccid_login");
        StringLoader.get().setTextViewString(tv_imei_login, R.string.imei_login, "imei_login");
        StringLoader.get().setTextViewString(tv_id_login, R.string.id_login, "id_login");

    }

    /**
     * Used only in id mode. Fills the fields from AppStore and logs in only when auto login is
     * saved and the user did not log out. Otherwise the user must press the login button.
     */
    private void initData() {

        boolean isAutoLogin = AppStore.getIsAutoLogin();
        cbAuto.setChecked(isAutoLogin);
        account = AppStore.getUserAccount();
        password = AppStore.getPassword();
        etAccount.setText(account);
        etPassword.setText(password);
        RLog.dTag("ENV_CONFIG_TAG", "自动登录=" + (isAutoLogin && !isLogoutByUser));
        //是否自动登录（或者用户退出）
        if (isAutoLogin && !isLogoutByUser) {
            beginLogin(account, password);
        }

    }

    /**
     * Checks run in this order: phone state permission, then network, then Android 10. Each
     * failure goes through setError, which stops the animation and hides the progress that was
     * just shown.
     */
    private void beginLoginIMEI() {
        showLoginAnima();
        showProgressDialog();
        RLog.dTag(TAG, "IMEI登录 开始");


        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (NetworkUtils.isConnected()) {
                setContextDns();
                tv_login_statues.setText(StringLoader.get().getString(R.string.login_loading, "login_loading"));
                tv_login_statues.setBackgroundColor(getResources().getColor(R.color.color_eb8027));

                // With target SDK 29 or above on Android 10 or later, the IMEI cannot be read, so
                // this mode fails before any read is tried.
                if (getApplicationInfo().targetSdkVersion >= 29 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    RLog.dTag(TAG, "当前手机是android 10 无法获取到IMEI");
                    setError(StringLoader.get().getString(R.string.CANNOT_OBTAIN_IMEI, "CANNOT_OBTAIN_IMEI"));
                    ToastUtils.showShort(StringLoader.get().getString(R.string.CANNOT_OBTAIN_IMEI, "CANNOT_OBTAIN_IMEI"));
                    return;
                }
                String imei1 = PhoneUtils.getIMEI();
                String imei2 = PhoneUtils.getImeiOrMeid(false);
                String imei3 = PhoneUtils.getImeiOrMeid(true);
                Log.d(TAG, "imei1:" + imei1);
                RLog.dTag(TAG, "PHONE_TYPE_CDMA imei:" + imei2 + "/PHONE_TYPE_GSM imei" + imei3);


                // PhoneUtils is tried first. getIMEI below is the fallback, and it may return ""
                // or null.
                if (TextUtils.isEmpty(imei1)) {
                    // 取不到时改用 TelephonyManager 读取IMEI
                    account = getIMEI(this);

                    Log.d(TAG, "beginLoginIMEI: imei2:" + account);
                } else {
                    account = imei1;
                }
                RLog.dTag(TAG, TAG, "IMEI=" + account);
                // TextUtils.isEmpty covers both the null and the "" that getIMEI can return.
                if (!TextUtils.isEmpty(account)) {
                    // Uses the IMEI as the account and the mode code "1" as the password argument.
                    PocHelper.get().login(account, login_imei);
                } else {
                    setError(StringLoader.get().getString(R.string.login_fail, "login_fail"));
                    ToastUtils.showShort(StringLoader.get().getString(R.string.login_fail, "login_fail"));
                    RLog.dTag(TAG, "IMEI登录 IMEI为空 登录失败");
                }


            } else {
                setError(StringLoader.get().getString(R.string.network_err, "network_err"));
                ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
                RLog.dTag(TAG, "IMEI登录 网络异常");
            }
        } else {
            setError(StringLoader.get().getString(R.string.login_fail, "login_fail"));
            RLog.dTag(TAG, "IMEI登录 没有READ_PHONE_STATE权限");
        }
    }

    /**
     * 获取IMEI1
     */
    public static String getIMEI(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                if (context.getApplicationInfo().targetSdkVersion >= 29 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return null;
                }
                if (Build.VERSION.SDK_INT < 21) {
                    return tm.getDeviceId();
                } else {
                    Method method = tm.getClass().getMethod("getImei");
                    return (String) method.invoke(tm);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same check order as the IMEI path, with a SIM card check in front. A missing SIM shows a
     * toast and fails before permission is checked.
     */
    private void beginLoginICCID() {
        showLoginAnima();
        showProgressDialog();

        RLog.d(TAG, "iccid登录");

        //判断有没有sim卡
        boolean hasSimCard = SDCardUtils.ishasSimCard(this);
        if (!hasSimCard) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.insert_sim_card, "insert_sim_card"));
            setError(StringLoader.get().getString(R.string.login_fail, "login_fail"));
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (NetworkUtils.isConnected()) {
                setContextDns();
                tv_login_statues.setText(getString(R.string.login_loading));
                tv_login_statues.setBackgroundColor(getResources().getColor(R.color.color_eb8027));

                if (getApplicationInfo().targetSdkVersion >= 29 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    setError(StringLoader.get().getString(R.string.CANNOT_OBTAIN_ICCID, "CANNOT_OBTAIN_ICCID"));
                    ToastUtils.showShort(StringLoader.get().getString(R.string.CANNOT_OBTAIN_ICCID, "CANNOT_OBTAIN_ICCID"));
                    return;
                }

                // account becomes the ICCID and password is derived from it. chatCallBack saves
                // both on success. The login call itself gets empty strings; ICCID mode was
                // already set on EChat through the iccidenable profile value written in startPoc.
                String iccid = EChatApi.getICCID(this);
                account = iccid;
                password = iccid + "PASSWORD_SUFFIX";
                RLog.d(TAG, "iccid:" + iccid);
                PocHelper.get().login("", "");
            } else {
                setError(getString(R.string.network_err));
                ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
            }

        } else {
            setError(StringLoader.get().getString(R.string.login_fail, "login_fail"));
            RLog.d(TAG, "没有权限");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Besides checking, this copies the trimmed field text into account and password,
                // so it must run before they are saved.
                if (isInputEmpty()) {
                    return;
                }
                // Credentials are saved before the attempt, so they persist even if login fails.
                // chatCallBack saves them again on success.
                AppStore.setAutoLogin(cbAuto.isChecked());
                AppStore.setUserAccount(account);
                AppStore.setPassword(password);
                beginLogin(account, password);
                break;
            case R.id.change_login_way:
            case R.id.change_login_way_imei:
                rl_switch_login_mode.setVisibility(View.VISIBLE);
                break;
            case R.id.ib_close_login_set:
                rl_switch_login_mode.setVisibility(View.GONE);
                break;
            case R.id.tv_iccid_login:
                tv_imei_login.setSelected(false);
                tv_id_login.setSelected(false);
                tv_iccid_login.setSelected(true);
                // The mode is saved first, then loginSet restarts PocHelper, so the start callback
                // runs the newly chosen path.
                ConfigLoader.get().setLoginMode(login_iccid);
                loginSet();
                break;
            case R.id.tv_id_login:
                tv_imei_login.setSelected(false);
                tv_id_login.setSelected(true);
                tv_iccid_login.setSelected(false);
                ConfigLoader.get().setLoginMode(login_id);
                loginSet();
                break;
            case R.id.tv_imei_login:
                tv_imei_login.setSelected(true);
                tv_id_login.setSelected(false);
                tv_iccid_login.setSelected(false);
                ConfigLoader.get().setLoginMode(login_imei);
                loginSet();
                break;
            case R.id.tv_login_set:
            case R.id.tv_login_set_imei:
                // Both settings links open the server configuration screen.
                startActivity(new Intent(LoginActivity.this, ConfigServerActivity.class));
                break;
            case R.id.tv_name:
            case R.id.tv_name2:
                // 连续点击图标超过30次后打开服务器配置
                clickIconCount++;
                // For example, the 31st click opens the screen with the "key_show" extra.
                if (clickIconCount > 30) {
                    ConfigServerActivity.start(this, "key_show");
                }
                break;


        }
    }

    /**
     * Hides the mode panel after restarting, so the restarted callback decides which login layout
     * shows.
     */
    private void loginSet() {
        startPoc();
        rl_switch_login_mode.setVisibility(View.GONE);
    }


    /**
     * An empty name returns silently. The name limit counts bytes in the platform charset, not
     * characters: in UTF-8, eleven three-byte characters make 33 bytes and are rejected. The
     * password must pass StringCheckHelper.isPSDMatch, and with no network only a toast is shown.
     */
    private void beginLogin(String userName, String userPw) {
        RLog.d(TAG, "登录 userName= " + userName + " userPw= ******");
        if (TextUtils.isEmpty(userName)) {
            return;
        }

        if (userName.getBytes().length > 31) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.account_err, "account_err"));
            return;
        }

        if (!StringCheckHelper.isPSDMatch(userPw)) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.psd_err, "psd_err"));
            return;
        }
        if (NetworkUtils.isConnected()) {
            setContextDns();
            // No dialog is shown while the activity is finishing; the login still starts.
            if (!isFinishing()) {
                RLog.d(TAG, "显示进度");
                showProgressDialog();
            }
            // The result arrives later through chatCallBack, which was added as login listener in
            // the startPoc callback.
            PocHelper.get().login(userName, userPw);
        } else {
            ToastUtils.showShort(StringLoader.get().getString(R.string.network_err, "network_err"));
        }
    }

    /**
     * Every login path calls this first, so the audio server uses the current context and DNS from
     * ConfigLoader. The boolean result is only logged.
     */
    private void setContextDns() {
        String loginContext = ConfigLoader.get().getLoginContext();
        String loginDns = ConfigLoader.get().getLoginDns();
        boolean configAudioServer = PocHelper.get().configAudioServer(loginContext, loginDns);
        RLog.d(TAG, "使用context:" + loginContext, "dns:" + loginDns, configAudioServer);
    }


    /**
     * Returns true when a field is empty, after a toast naming the missing one. Whitespace-only
     * input counts as empty because of the trim.
     */
    private boolean isInputEmpty() {
        account = etAccount.getText().toString().trim();
        password = etPassword.getText().toString().trim();

        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.login_account_empty, "login_account_empty"));
            return true;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(StringLoader.get().getString(R.string.login_password_empty, "login_password_empty"));
            return true;
        }

        return false;
    }


    /**
     * BaseActivity cleanup runs first. The login listener is removed so later login results do not
     * reach this finished screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset so the flag is only true while this screen is alive.
        AppKeys.key_is_login_activity = false;
        ConfigSDk.get().removeRegister();
        EventBus.getDefault().unregister(this);
        if (PocHelper.get().manager() != null) {
            PocHelper.get().manager().removeLoginListener(chatCallBack);
        }
        hideProgressDialog();
        hideLoginAnima();
        RLog.e(TAG, "OnDestory");
    }

    /**
     * Takes the drawable from the image view on first use and keeps it. The drawable must be an
     * AnimationDrawable, or the cast throws.
     */
    private void showLoginAnima() {
        iv_login_anim.setVisibility(View.GONE);
        if (animationDrawable == null) {
            animationDrawable = ((AnimationDrawable) iv_login_anim.getDrawable());
        }
        animationDrawable.start();
    }


    private void hideLoginAnima() {
        if (animationDrawable != null) animationDrawable.stop();
        iv_login_anim.setVisibility(View.INVISIBLE);
    }

    /**
     * Login listener added in the startPoc callback and removed in onDestroy. Both outcomes do
     * their view and activity work inside HandlerUtils.UI.
     */
    EChatCallBack chatCallBack = new EChatCallBack() {
        @Override
        public void onSuccess() {
            RLog.dTag("ENV_CONFIG_TAG", "登录成功");
            // Runs before the UI work is posted.
            YanTonDevice.login();
            HandlerUtils.UI(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    // MainActivity starts first; this screen is finished at the end of the same
                    // runnable.
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    EChatSessionManager manager = PocHelper.get().manager();
                    if (manager != null && manager.getAccountManager() != null) {
                        User user = manager.getAccountManager().getCurrentUser();
                        if (user != null) {
                            RLog.dTag("ENV_CONFIG_TAG", "登录成功 当前用户" + user);
                            // The uid is saved, then reused for the log switch request, the fence
                            // check and the video token.
                            AppStore.setUid(user.getUid());
                            setSendLog(user.getUid());
                            electronicFenceStatus(user.getUid());

                            getVideoToken(user.getUid());

                            //获取登录时的流量信息
                            AppUtils.initializeTraffic = AppUtils.getAppFlowInfo();

                            // Stores true only for the dispatcher role.
                            AppStore.setUserRole(user.getRole() == EChatStatusCode.ROLE_DISPATCHER);
                            AppStore.setUserName(user.getName());
                        }
                    }
                    // Saved after the screen is finished. In IMEI and ICCID modes this stores the
                    // device identifier and the derived password.
                    AppActivityManager.getAppActivityManager().finishActivity(LoginActivity.this);
                    AppStore.setUserAccount(account);
                    AppStore.setPassword(password);
                }
            });


        }

        @Override
        public void onError(final int code, final String message) {
            // The error code and message are only logged. The user sees the generic login_fail
            // text.
            HandlerUtils.UI(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    hideLoginAnima();
                    RLog.wTag("ENV_CONFIG_TAG", "登录失败 code= " + code + " message= " + message);
                    setError(StringLoader.get().getString(R.string.login_fail, "login_fail"));
                }
            });

        }

        @Override
        public void onProgress(int code, String message) {
            // Progress is logged only and does not change the UI.
            RLog.dTag("ENV_CONFIG_TAG", "登录进度 onProgress code= " + code + " message= " + message);

        }
    };

    /**
     * Only back is handled here. A press 2000 ms or more after the last shows the exit toast; a
     * quicker one saves the auto-login choice and exits. Example: toast at 10000 ms, press at
     * 11500 ms exits, press at 12500 ms shows the toast again. Other keys go to BaseActivity's
     * volume handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键的值
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - touchTime) >= 2000) {
                ToastUtils.showShort(getResources().getString(R.string.app_logout));
                touchTime = currentTime;
            } else {
                //记录是否自动登录
                AppStore.setAutoLogin(cbAuto.isChecked());
                AppActivityManager.getAppActivityManager().AppExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean useBusEvent() {
        // Keeps BaseActivity's EventBus registration so OnNetworkChange receives events.
        return true;
    }

    /**
     * Sticky, so the last event posted before registration is still delivered. It runs on the main
     * thread because it updates views and restarts the engine.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void OnNetworkChange(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            // 登录连接超时
            case EventCode.EVENT_LOGIN_CONNECTION_TIMEOUT:
                RLog.e(TAG, "EVENT_LOGIN_CONNECTION_TIMEOUT");
                setError("连接超时");
                break;
            // 网络变化
            case EventCode.EVENT_net_status:
                if (NetworkUtils.isConnected()) {
                    // Restarts only after a recorded disconnect. hasDisconnect is never cleared,
                    // so every later connect event restarts again.
                    if (hasDisconnect) {
                        RLog.e(TAG, "网络重新连接");
                        startPoc();
                    }
                } else {
                    RLog.e(TAG, "网络断开");
                    hasDisconnect = true;
                }
                break;
        }
    }

    /**
     * The callback adds the login listener and then chooses a path from the current mode. An
     * unknown mode maps to -1 and changes nothing. Exceptions thrown while starting are logged and
     * reported through setError.
     */
    private void startPoc() {
        try {
            PocHelper.get().start((success, manager) -> {
                if (success) {
                    RLog.d(TAG, "初始化poc成功");
                    if (manager != null) {
                        manager.addLoginListener(chatCallBack);
                    }
                    loginMode = ConfigLoader.get().getLoginMode();
                    String def = loginMode;
                    int action;
                    switch (def) {
                        case login_id:
                            action = 2;
                            break;
                        case login_imei:
                            action = 1;
                            break;
                        case login_iccid:
                            action = 0;
                            break;
                        default:
                            action = -1;
                            break;
                    }
                    switch (action) {
                        case 0:
                            tv_imei_login.setSelected(false);
                            tv_id_login.setSelected(false);
                            tv_iccid_login.setSelected(true);
                            try {
                                // ICCID mode writes "1" to the account iccidenable profile value
                                // and the other modes write "0". A failed write is ignored and
                                // login continues.
                                EChat.getInstance().writePrivateProfileString("account", "iccidenable", "1");
                            } catch (Exception e) {

                            }
                            // IMEI and ICCID modes show the device layout and hide the account
                            // form; id mode does the reverse.
                            sc_normal.setVisibility(View.GONE);
                            rl_imei.setVisibility(View.VISIBLE);
                            beginLoginICCID();

                            break;
                        case 1:
                            tv_imei_login.setSelected(true);
                            tv_id_login.setSelected(false);
                            tv_iccid_login.setSelected(false);
                            try {
                                EChat.getInstance().writePrivateProfileString("account", "iccidenable", "0");
                            } catch (Exception e) {

                            }
                            sc_normal.setVisibility(View.GONE);
                            rl_imei.setVisibility(View.VISIBLE);
                            beginLoginIMEI();
                            break;
                        case 2:
                            tv_imei_login.setSelected(false);
                            tv_id_login.setSelected(true);
                            tv_iccid_login.setSelected(false);
                            try {
                                EChat.getInstance().writePrivateProfileString("account", "iccidenable", "0");
                            } catch (Exception e) {

                            }
                            sc_normal.setVisibility(View.VISIBLE);
                            rl_imei.setVisibility(View.GONE);
                            // Fills the form and may log in right away when auto login applies.
                            initData();
                            break;
                    }


                } else {
                    setError(StringLoader.get().getString(R.string.init_error, "init_error"));
                    RLog.d(TAG, "初始化poc失败");
                }
            });
        } catch (Exception e) {

            RLog.e(TAG, "start", e.getMessage() + "");
            setError(StringLoader.get().getString(R.string.init_error, "init_error"));
            e.printStackTrace();
        }
    }

    /**
     * Shared failure display: stops the animation, hides the progress and shows the text on a grey
     * status bar instead of the orange used while logging in.
     */
    private void setError(String errorInfo) {
        RLog.e(TAG, "setError", errorInfo);
        hideLoginAnima();
        hideProgressDialog();
        tv_login_statues.setBackgroundColor(Color.parseColor("#7d888b"));
        tv_login_statues.setText(errorInfo);
    }


    /**
     * The uid is cast to int, so a long outside int range is truncated before encoding. For uid
     * 300 the payload is 0x08 0xAC 0x02: the field tag, then the low 7 bits with the continue bit,
     * then 2. Failures to build or send are ignored.
     */
    private void setSendLog(long id){
        try {
            TerminalLogSwitchCfgProto.Req_Log_Switch_Cfg.Builder builder = TerminalLogSwitchCfgProto.Req_Log_Switch_Cfg.newBuilder();
            builder.setUid((int) id);
            byte[] log_switch_cfg = builder.build().toByteArray();
            EChat.getInstance().sendmms(log_switch_cfg, log_switch_cfg.length, "terminal.status.Req_Log_Switch_Cfg");
        }catch (Exception e){
        }
    }

}
