/*
 * Waiting screen for a one-to-one call request. On create it sets a global waiting flag, plays a
 * wait tone, starts a one-second countdown and sends an invite to the target uid. Replies arrive
 * as sticky EventBus events on the main thread: the sent event supplies the invite id, a matching
 * accept starts the single call, and refusals, failures and timeouts close the screen. Cancel, the
 * bus timeouts and the 30-tick local timer send a declining response for the stored invite id and
 * record the call through CallUtils. onDestroy clears the flag and stops the timer.
 */
package com.talladex.interphone.member;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetia.pocapi.common.helper.CallRecordHelper;
import com.galdetia.pocapi.common.utils.DaoUtils;
import com.ixlanex.echat.api.EChatSessionManager;
import com.talladex.interphone.R;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.bean.CallResponseBean;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.home.BaseActivity;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.home.help.SoundManager;
import com.talladex.interphone.utils.AppActivityManager;
import com.talladex.interphone.utils.CallUtils;
import com.talladex.interphone.utils.HandlerUtils;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.RLog;
import com.talladex.interphone.utils.ToastUtils;

import java.lang.reflect.Method;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单呼等待应答 30秒
 */
public class CallWaitingDialogActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = CallWaitingDialogActivity.class.getSimpleName();
    private TextView tv_time;
    private TextView tv_content;
    private ImageView cancel_button;//取消按钮
    /**
     * Callee id read from the "uid" extra; stays 0 when the intent is missing.
     */
    private long uid = 0;
    /**
     * Stays 0 until an EVENT_call_send event supplies the id. Replies carrying another id are
     * ignored, and each decline sends whatever value this field holds at that moment.
     */
    private long invite_id = 0;//调度台回复单呼请求
    /**
     * Shut down in onDestroy. networkInterruptionTimer creates a fresh executor if it finds this
     * one already shut down.
     */
    private ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Taken from PocHelper in initData and may remain null. Only the cancel path and the
     * local-timeout path check for null before sending a response.
     */
    private EChatSessionManager manager;
    private CallRecordHelper callRecordHelper;

    /**
     * Launches this screen for the given callee; initData reads the id back under the same "uid"
     * key.
     */
    public static void start(Context context, long uid) {
        Intent starter = new Intent(context, CallWaitingDialogActivity.class);
        starter.putExtra("uid", uid);
        context.startActivity(starter);
    }

    /**
     * initView runs before initData, so the flag, the tone and the countdown are already running
     * before the invite is sent. They keep running even if initData returns early.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_waiting_dialog);
        initView();
        initData();
        setListener();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        this.uid = intent.getLongExtra("uid", 0L);
        manager = PocHelper.get().manager();
        if (manager == null) {
            return;
        }
        // Invites a single member. The invite id this screen tracks arrives later through an
        // EVENT_call_send event.
        manager.getTalkManager().SendInvite(new long[]{uid}, true, false, "jmsg");
    }

    /**
     * Also fetches the call record helper that the cancel and timeout paths write to, so it is in
     * place before either can run.
     */
    protected void initView() {
        tv_time = findViewById(R.id.tv_time);
        tv_content = findViewById(R.id.tv_content);
        cancel_button = findViewById(R.id.cancel_button);
        callRecordHelper = DaoUtils.getCallRecordHelperInstance();
        StringLoader.get().setTextViewString(tv_content, R.string.waiting_for_answer, "waiting_for_answer");
        ResourcesLoader.get().setBitmap(cancel_button, "session_dropped.png");

        // Public static flag that other code can read while this screen is waiting; onDestroy sets
        // it back to false.
        AppKeys.Key_is_call_waiting = true;
        //播放单呼短滴音
        SoundManager.playCallWaitTone();

        //启动单呼倒计时器
        networkInterruptionTimer(30);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API level 26 the platform throws when a translucent or floating activity requests a
        // fixed orientation, so the request is dropped in that case. Every other level passes it
        // straight through.
        if (Build.VERSION.SDK_INT == 26) {
            boolean isTranslucentOrFloating = isTranslucentOrFloating();
            if (isTranslucentOrFloating)
                return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    protected void setListener() {
        cancel_button.setOnClickListener(this);
    }

    /**
     * Reads the window style attributes through the internal styleable array by reflection, then
     * calls ActivityInfo's hidden isTranslucentOrFloating on them. Any reflection failure is
     * printed and the method returns false, so the orientation request goes ahead.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppKeys.Key_is_call_waiting = false;
        //停止播放铃声
        SoundManager.stopReceiverSOSSound();
        // Shutting the executor down stops the periodic countdown from starting new runs after the
        // screen is destroyed.
        closeNetworkInterruptionTimer();
    }

    @Override
    public boolean useBusEvent() {
        return true;
    }

    /**
     * Sticky subscription on the main thread, so the latest sticky EventMessage is delivered on
     * registration as well as live ones. Five codes are acted on; any other code falls through the
     * switch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage event) {
        int code = event.getCode();
        switch (code) {
            case EventCode.EVENT_call_failure:
                RLog.dTag("TALK_TAG", "向对方发单呼应答失败/uid=" + uid);
                ToastUtils.showShort(StringLoader.get().getString(R.string.no_response, "no_response"));
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case EventCode.EVENT_call_receive:
                // A null payload is logged and ignored, which leaves the screen open and still
                // counting down.
                CallResponseBean bean = (CallResponseBean) event.getData();
                if (bean == null) {
                    RLog.dTag("TALK_TAG", "CallResponseBean is null");
                    return;
                }
                RLog.dTag("TALK_TAG", "单呼应答对方是否接受: /bean.isAccept()=" + bean.isAccept() + "/bean.getInvite_id()=" + bean.getInvite_id() + "/invite_id=" + invite_id);
                boolean isAccept = bean.isAccept();
                long b_invite_id = bean.getInvite_id();
                // A reply for another invite is ignored. For example, with invite_id 17, a reply
                // carrying 16 leaves the screen waiting.
                if (b_invite_id != invite_id)
                    return;
                // EVENT_CALL_SUCCESS is posted sticky, so a subscriber that registers after this
                // screen closes still receives it. Both the accept and refuse branches then finish
                // the screen.
                if (isAccept) {
                    //发起单呼
                    manager.getGroupManager().singleCall(uid);
                    //播放单呼打开声音
                    SoundManager.playSendSingleCall();
                    //通知打开单呼界面
                    EventBus.getDefault().postSticky(new EventMessage(EventCode.EVENT_CALL_SUCCESS));
                } else {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.call_canceled_message, "call_canceled_message"));
                }
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case EventCode.EVENT_call_send_out_time:
            // Both timeout codes share one path: decline the stored invite, record the call with
            // status 2, then finish.
            case EventCode.EVENT_call_responese_out_time:
                RLog.dTag("TALK_TAG", "单呼应答请求超时: /event.getCode() =" + event.getCode() + "/uid=" + uid);
                ToastUtils.showShort(StringLoader.get().getString(R.string.request_timeout, "request_timeout"));
                manager.getTalkManager().SendResponseInvite(invite_id, false, uid);
                CallUtils.setCallMembers(callRecordHelper, uid, 2);
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case EventCode.EVENT_call_send:
                // The payload is unboxed to a long, so it must be a non-null Long. It becomes the
                // id that later replies and declines are matched against.
                invite_id = (long) event.getData();
                RLog.dTag("TALK_TAG", "已发送单呼应答请求: /invite_id=" + invite_id + "/uid=" + uid);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                RLog.dTag("TALK_TAG", "手动取消单呼邀请: /invite_id =" + invite_id + "/uid=" + uid);
                // manager is null when initData returned early. The decline is skipped then, but
                // the record and finish still happen.
                if(manager!=null) {
                    manager.getTalkManager().SendResponseInvite(invite_id, false, uid);
                }
                CallUtils.setCallMembers(callRecordHelper, uid, 2);
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
        }
    }

    /**
     * Incremented on the executor thread, read on the UI thread when the label updates, and reset
     * to 0 by closeNetworkInterruptionTimer.
     */
    private int taskcount = 0;

    /**
     * 单呼等待应答计时器 1秒执行一次
     *
     * @param time
     */
    private void networkInterruptionTimer(int time) {
        // A shut-down executor rejects new tasks, so a fresh one is made before scheduling.
        if (scheduledExecutor.isShutdown()) {
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        Runnable countRunnable = new Runnable() {
            @Override
            public void run() {
                // The first tick runs at once, so taskcount is 1 at start. It reaches time (30) on
                // the tick about 29 seconds later.
                taskcount++;
                LogUtil.v("TALK_TAG", " 单呼邀请: /taskcount =" + taskcount);
                // The label must be set on the UI thread. The posted runnable reads taskcount when
                // it runs, not when it was posted, so it can show a later count.
                HandlerUtils.UI(new Runnable() {
                    @Override
                    public void run() {
                        tv_time.setText("00:" + timing(taskcount));
                    }
                });
                RLog.vTag("TALK_TAG", " 单呼邀请: /taskcount =" + taskcount + "/time=" + time);
                // At the limit the screen shows a toast, declines the invite if manager exists,
                // finishes and records status 3. The task itself stays scheduled until
                // closeNetworkInterruptionTimer shuts the executor down.
                if (taskcount >= time) {
                    ToastUtils.showShort(StringLoader.get().getString(R.string.not_pick_up_message, "not_pick_up_message"));
                    if (manager != null) {
                        manager.getTalkManager().SendResponseInvite(invite_id, false, uid);
                    }
                    AppActivityManager.getAppActivityManager().finishActivity(CallWaitingDialogActivity.this);
                    CallUtils.setCallMembers(callRecordHelper, uid, 3);
                }
            }
        };
        // Runs with no initial delay and a 1000 ms period. At fixed rate, a slow tick makes the
        // delayed ticks run back to back to catch up.
        scheduledExecutor.scheduleAtFixedRate(countRunnable, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Called from onDestroy. After shutdown no further periodic runs start, and zeroing taskcount
     * lets a later networkInterruptionTimer count from zero.
     */
    public void closeNetworkInterruptionTimer() {
        scheduledExecutor.shutdown();
        taskcount = 0;
    }

    /**
     * Pads the count to two digits: 7 gives "07" and 30 gives "30", so the label reads "00:07" or
     * "00:30".
     */
    private String timing(int mss) {
        return mss < 10 ? 0 + "" + mss : "" + mss;
    }
}
