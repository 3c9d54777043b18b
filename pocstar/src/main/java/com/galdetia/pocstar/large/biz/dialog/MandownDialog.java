/*
 * Shows a full-screen man-down alert that cannot be dismissed by back or outside taps, and keeps
 * the current speaker and group visible while it is open. The constructor registers the instance
 * with EventBus and takes the screen wake lock; dismiss stops tone playback and unregisters, so
 * the dialog should always be closed through dismiss. setStatus switches between a countdown view
 * and a sent view. When the countdown ends, it moves to the sent view and posts a MandownEvent
 * with value 1. The cancel button does nothing until setCancelClickable(true) is called; after
 * that it notifies the listener and then dismisses.
 */
package com.galdetia.pocstar.large.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.widget.circleprogress.BaseCountDownCircleProgressView;
import com.galdetia.pocstar.common.biz.widget.circleprogress.CountDownCircleProgressView;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.falldown.MandownEvent;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.FloatWindowUtils;
import com.galdetia.pocstar.common.utils.ScreenWakeLockUtils;
import com.galdetia.pocstar.large.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MandownDialog extends Dialog {

    private TextView tvTime, tvFallTips, tvFallTips2, tvSpeakName, tvGroupName;
    private CountDownCircleProgressView countDownCircleProgressView;
    private ImageView ivSpeakState, ivFallLabel, ivEffect;
    private Button btnCancel;
    private LinearLayout llSpeakerNow;
    /**
     * Cancel-button gate. It starts false, so taps on btnCancel are ignored until a caller enables
     * it.
     */
    private boolean isCancelClickable = false;

    public void setCancelClickable(boolean cancelClickable) {
        isCancelClickable = cancelClickable;
    }

    public interface OnActionListener {
        void onCancel();
    }

    private final OnActionListener mListener;
    private Context mContext;


    /**
     * Subscribes to EventBus and acquires the wake lock as soon as the object exists, before
     * onCreate has inflated the views; dismiss is the matching place where the subscription ends.
     */
    public MandownDialog(Context context, OnActionListener listener) {
        super(context);
        this.mContext = context;
        mListener = listener;
        EventBus.getDefault().register(this);
        ScreenWakeLockUtils.acquireScreenWakeLock();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speakEvent(SpeakEvent speakEvent) {
        speakEvent.slEvent();
        // The display comes from SpeakingStatusWrapper's top-level speaker, not from the event's
        // own data. Every speaking change therefore shows whoever currently ranks highest.
        SpeakingStatusWrapper.SpeakingStatusEntity topSpeaker = SpeakingStatusWrapper.instance().topLevelSpeaking();
        LogManger.print(4, "LOG_TAG_SPEAKING_STATUS", "" + topSpeaker);
        // The speaker row, name and group label are shown together only when the top speaker is
        // not idle, and all three are hidden when idle. The icon switches between the idle and
        // speaking images on the same flag.
        llSpeakerNow.setVisibility(topSpeaker.idle ? View.GONE : View.VISIBLE);
        tvSpeakName.setText(BizUtil.speakerName(topSpeaker));
        tvSpeakName.setVisibility(topSpeaker.idle ? View.GONE : View.VISIBLE);
        tvGroupName.setVisibility(!topSpeaker.idle ? View.VISIBLE : View.GONE);
        refreshGroupName();
        ivSpeakState.setImageResource(topSpeaker.idle ? R.mipmap.video__ic__speaking_idle : R.mipmap.video__ic__speaking);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberEvent memberEvent) {
        // 36: speaker changed
        if (memberEvent.slEvent().id() == 36) {
            // Same refresh as speakEvent, but only for member events whose id is 36.
            SpeakingStatusWrapper.SpeakingStatusEntity topSpeaker = SpeakingStatusWrapper.instance().topLevelSpeaking();
            LogManger.print(4, "LOG_TAG_SPEAKING_STATUS", "" + topSpeaker);
            llSpeakerNow.setVisibility(topSpeaker.idle ? View.GONE : View.VISIBLE);
            tvSpeakName.setText(BizUtil.speakerName(topSpeaker));
            tvSpeakName.setVisibility(topSpeaker.idle ? View.GONE : View.VISIBLE);
            tvGroupName.setVisibility(!topSpeaker.idle ? View.VISIBLE : View.GONE);
            refreshGroupName();
            ivSpeakState.setImageResource(topSpeaker.idle ? R.mipmap.video__ic__speaking_idle : R.mipmap.video__ic__speaking);
        }
    }

    private void refreshGroupName() {
        // The label is the current_group string joined with the name returned by GroupWrapper,
        // which is called with true.
        tvGroupName.setText(StringUtil.contact(mContext.getString(R.string.current_group),
                GroupWrapper.instance().getCurrentGroupName(true)));
    }

    /**
     * 0:倒计时结束后发送，并播放提示音
     * 其他:已发送状态，并播放提示音
     */
    private void setStatus(int sendTriggerMode) {
        // Mode 0 is the countdown view. Any other value, including negatives, takes the sent
        // branch.
        if (sendTriggerMode == 0) {
            ivEffect.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            ivFallLabel.setVisibility(View.VISIBLE);
            countDownCircleProgressView.setVisibility(View.VISIBLE);
            tvFallTips.setVisibility(View.VISIBLE);
            tvFallTips2.setVisibility(View.GONE);
            // manDownWaitTime is in seconds and is clamped to at least 5. For example, 3 becomes
            // 5, shows "00:05" and counts down over 5000 ms.
            long time = SOSWrapper.instance().manDownWaitTime;
            if (time < 5) {
                time = 5;
            }
            tvTime.setText(formatDuration(time));
            countDownCircleProgressView.startCountDown(time * 1000, new BaseCountDownCircleProgressView.OnCountDownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // toSeconds truncates, so 4,700 ms left shows "00:04".
                    tvTime.setText(formatDuration(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                }

                @Override
                public void onFinish() {
                    tvTime.setText(formatDuration(0));
                    // Switches to the sent view before posting the event, so subscribers that
                    // react to MandownEvent see the dialog already in its final state.
                    setStatus(1);
                    EventBus.getDefault().post(new MandownEvent(1));
                }
            });
            // The tone plays when the countdown starts and again on entering the sent view.
            // dismiss stops it.
            PlayToneWrapper.mandownSend();
        } else {
            ivEffect.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            ivFallLabel.setVisibility(View.GONE);
            countDownCircleProgressView.setVisibility(View.GONE);
            tvFallTips.setVisibility(View.GONE);
            tvFallTips2.setVisibility(View.VISIBLE);
            PlayToneWrapper.mandownSend();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.large_dialog_mandown);

        countDownCircleProgressView = findViewById(R.id.countDownCircleProgressView);
        tvTime = findViewById(R.id.tvTime);
        btnCancel = findViewById(R.id.btnCancel);
        tvFallTips = findViewById(R.id.tvFallTips);
        tvFallTips2 = findViewById(R.id.tvFallTips2);
        tvSpeakName = findViewById(R.id.tvSpeakName);
        tvGroupName = findViewById(R.id.tvGroupName);
        llSpeakerNow = findViewById(R.id.ll_speaker_now);
        ivFallLabel = findViewById(R.id.ivFallLabel);
        ivSpeakState = findViewById(R.id.ivSpeakState);
        ivEffect = findViewById(R.id.ivEffect);
        // The dialog opens directly in the sent view, with the countdown hidden.
        setStatus(1);
        Window window = getWindow();
        if (window != null) {
            // Zero decor padding plus MATCH_PARENT width and height, with a transparent
            // background, make the layout fill the whole screen.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                lp.gravity = Gravity.CENTER;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            }
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // The window type is raised only when overlay permission is granted. API 26 and later
            // require TYPE_APPLICATION_OVERLAY, and older releases use TYPE_PHONE.
            if (FloatWindowUtils.getInstance().checkPermission()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_PHONE);
                }
            }
        }
        // With outside touches and back both disabled, the cancel button is the only user path to
        // dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCancelClickable) {
                    return;
                }
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Stops the tone and unregisters before the base dismiss, so no more speaker events update
        // views after the dialog closes.
        PlayToneWrapper.stopPlay();
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    public static String formatDuration(long durationInSeconds) {
        // Shows minutes within the hour and drops whole hours. For example, 3725 s gives 3725 %
        // 3600 = 125, which is 2 min and 5 s, shown as "02:05"; 3600 s shows "00:00".
        long minutes = (durationInSeconds % 3600) / 60;
        long seconds = durationInSeconds % 60;

        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

}
