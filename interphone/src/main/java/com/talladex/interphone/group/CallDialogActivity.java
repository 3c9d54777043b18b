/*
 * Shows a full-screen incoming voice-call prompt, even over the lock screen, and lets the user
 * accept or decline the invite identified by invite_id from the caller uid. While it is open, a
 * calling sound plays, the shared AppKeys.Key_is_call flag stays true, and a one-second timer
 * closes the dialog and records a call status of 4 after about 30 ticks. Declining records status
 * 2. A sticky event-bus message saying the caller hung up shows a toast and closes the dialog.
 * onDestroy stops the timer, stops the sound and clears the call flag.
 */
package com.talladex.interphone.group;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetia.pocapi.common.helper.CallRecordHelper;
import com.galdetia.pocapi.common.utils.DaoUtils;
import com.ixlanex.echat.api.EChatSessionManager;
import com.talladex.interphone.R;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.home.help.SoundManager;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.CallUtils;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ToastUtils;

import java.lang.reflect.Method;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallDialogActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = CallDialogActivity.class.getSimpleName();
    private TextView tv_user;
    private TextView tv_content;
    private ImageView cancel_button;
    private ImageView sure_button;
    private EChatSessionManager manager;
    /**
     * Both default to 0 until initData reads them from the launching intent, and they stay 0 if
     * those extras are missing.
     */
    private long uid = 0;
    private long invite_id = 0;
    private CallRecordHelper callRecordHelper;
    /**
     * Runs the timeout task off the main thread. It can be replaced by a fresh executor once it
     * has been shut down.
     */
    private ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Counts timer ticks and is written from the executor thread. It goes back to 0 only when the
     * timer is closed.
     */
    private int taskcount = 0;

    /**
     * The extra keys written here must match the keys initData reads.
     */
    public static void start(Context context, long invite_id, long uid) {
        Intent intent = new Intent(context, CallDialogActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("invite_id", invite_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // These window flags are added before super.onCreate and setContentView, so the call
        // prompt can wake the screen and appear above the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_dialog);
        initView();
        initData();
        setListener();

    }

    /**
     * Runs after initView in onCreate, so the timer is already ticking when uid is filled in. The
     * caller's name is shown only when PocHelper can resolve one.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        uid = intent.getLongExtra("uid", 0);
        invite_id = intent.getLongExtra("invite_id", 0);

        manager = PocHelper.get().manager();
        String name = PocHelper.get().getUserNameByUid(uid);
        if (!TextUtils.isEmpty(name)) {
            tv_user.setText(name);
        }
    }

    protected void initView() {
        tv_user = findViewById(R.id.tv_user);
        tv_content = findViewById(R.id.tv_content);
        cancel_button = findViewById(R.id.cancel_button);
        sure_button = findViewById(R.id.sure_button);
        callRecordHelper = DaoUtils.getCallRecordHelperInstance();


        StringLoader.get().setTextViewString(tv_content, R.string.join_voice_intercom, "join_voice_intercom");
        ResourcesLoader.get().setBitmap(cancel_button, "session_dropped.png");
        ResourcesLoader.get().setBitmap(sure_button, "session_answer.png");

        // This shared flag is raised while the prompt is showing and is lowered again in
        // onDestroy.
        AppKeys.Key_is_call = true;

        SoundManager.playCalling();
        // The task runs at t=0 and then every 1000 ms. The first run raises the count to 1, and
        // the run at t=29000 raises it to 30 and closes the dialog.
        networkInterruptionTimer(30);

    }

    protected void setListener() {
        cancel_button.setOnClickListener(this);
        sure_button.setOnClickListener(this);

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On Android 8.0 (API 26), a translucent or floating activity that requests a fixed
        // orientation throws, so the request is dropped there.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Uses reflection on the hidden Window styleable and
            // ActivityInfo.isTranslucentOrFloating. Any failure yields false, which lets the
            // orientation request go through.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
            isTranslucentOrFloating = false;
        }
        return isTranslucentOrFloating;
    }

    /**
     * Because the subscription is sticky, a hang-up event posted before the activity subscribed is
     * still delivered when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        if (message.getCode() == EventCode.EVENT_call_receive) {
            LogUtil.d("TALK_TAG", "EVENT_call_receive 对方已挂断，您可以通过发消息给对方留言");
            ToastUtils.showShort(StringLoader.get().getString(R.string.call_canceled_message, "call_canceled_message"));
            AppActivityManager.getAppActivityManager().finishActivity(this);
        }
    }



    @Override
    public boolean useBusEvent() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoundManager.stopReceiverSOSSound();
        closeNetworkInterruptionTimer();
        AppKeys.Key_is_call = false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Declining sends a negative invite response when a session manager exists and records
            // the call with status 2, whether or not that response was sent.
            case R.id.cancel_button:
                if (manager != null) {
                    manager.getTalkManager().SendResponseInvite(invite_id, false, uid);
                }

                CallUtils.setCallMembers(callRecordHelper, uid, 2);

                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            // Accepting sends a positive response and sets key_call_type to 1. No call record is
            // written on this path.
            case R.id.sure_button:
                if (manager != null) {
                    manager.getTalkManager().SendResponseInvite(invite_id, true, uid);
                }
                AppKeys.key_call_type = 1;
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;

        }

    }

    private void networkInterruptionTimer(final int time) {
        // A shut-down executor rejects new tasks, so a fresh one is created when this is called
        // after closeNetworkInterruptionTimer.
        if (scheduledExecutor.isShutdown()) {
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        Runnable runnable = new Runnable() {
            public void run() {
                RLog.d(TAG, "及时间：：：：：" + (taskcount++));
                // The task keeps running every second after this condition is met, until the
                // executor is shut down.
                if (taskcount >= time) {
                    CallUtils.setCallMembers(callRecordHelper, uid, 4);
                    AppActivityManager.getAppActivityManager().finishActivity(CallDialogActivity.this);
                }
            }
        };
        scheduledExecutor.scheduleAtFixedRate(runnable, 0, 1000, TimeUnit.MILLISECONDS);
    }

    public void closeNetworkInterruptionTimer() {
        // With the default executor policy, shutdown stops further periodic runs. A run already in
        // progress still finishes.
        scheduledExecutor.shutdown();
        taskcount = 0;
    }

}
