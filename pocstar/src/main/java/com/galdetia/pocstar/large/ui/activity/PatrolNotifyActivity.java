/*
 * Reminder popup for a patrol. It shows the text passed in the "data" extra and plays a reminder
 * tone. The tone plays once from initView and again 300 ms after every resume. The screen closes
 * when the user taps confirm or when a 30-second countdown runs out. onDestroy stops the tone and
 * cancels the countdown, so both ways of closing clean up in the same place.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.contract.PatrolNotifyContract;
import com.galdetia.pocstar.common.presenter.PatrolNotifyPresenter;
import com.galdetia.pocstar.large.databinding.LargeActivityPatrolNotifyBinding;

/**
 * <pre>
 *     desc   : 巡检提醒
 * </pre>
 */
public class PatrolNotifyActivity extends PocBaseActivity<PatrolNotifyPresenter, LargeActivityPatrolNotifyBinding> implements PatrolNotifyContract.View {

    @Override
    public LargeActivityPatrolNotifyBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityPatrolNotifyBinding.inflate(layoutInflater);
    }

    @Override
    public PatrolNotifyPresenter createPresenter() {
        return new PatrolNotifyPresenter(this);
    }

    /**
     * 控件绑定
     */
    @Override
    public void initView() {
        // Confirm only finishes the activity. Stopping the tone is left to onDestroy.
        viewBinding.tvConfirm.setOnClickListener(view -> ActivityUtils.finishActivity(this));
        // 播放巡检提醒提示音
        PlayToneWrapper.receivedPatrolNotify();
    }

    private CountDownTimer timer;

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
        // A missing or empty extra leaves whatever text the layout already shows.
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            viewBinding.tvContent.setText(data);
        }

        // 30秒内未确认则自动关闭页面
        timer = new CountDownTimer(30 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Logs the whole seconds left on each one-second tick. Integer division turns
                // 29999 ms into 29.
                LogManger.print(2, "LOG_TAG_COMM", "收到巡检提醒后, 未确认倒计时 " + (millisUntilFinished / 1000));
            }

            public void onFinish() {
                ActivityUtils.finishActivity(PatrolNotifyActivity.this);
            }
        };
        timer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first display, so the tone starts
        // again whenever the popup comes back to the front.
        ThreadUtils.runOnUiThreadDelayed(PlayToneWrapper::receivedPatrolNotify, 300L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        PlayToneWrapper.stopPlay();

        // The timer is cancelled so onFinish cannot call finish on an activity that is already
        // destroyed. It is set to null because nothing else uses it after this.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
