/*
 * Full-screen fire alert that fills its fields from a JSON string passed as the "data" intent
 * extra, plays an alert tone and waits for the user to confirm. The confirm button, DPAD centre or
 * Enter finishes it, and otherwise a 30 second countdown started in initData finishes it. Back is
 * swallowed. onDestroy stops the tone and cancels the countdown, so every way of leaving the
 * screen releases both.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.contract.EmptyContract;
import com.galdetia.pocstar.common.presenter.EmptyPresenter;
import com.galdetia.pocstar.small.databinding.SmallActivityFireTipReceiverBinding;

public class ReceiveFireTipActivity extends PocBaseActivity<EmptyPresenter, SmallActivityFireTipReceiverBinding>
        implements EmptyContract.View {

    private CountDownTimer timer;

    @Override
    public SmallActivityFireTipReceiverBinding initViewBinding(LayoutInflater layoutInflater) {
        return SmallActivityFireTipReceiverBinding.inflate(layoutInflater);
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter(this);
    }

    @Override
    public void initView() {
        viewBinding.mtvTeam.setAutoFocused(true);
        viewBinding.mtvType.setAutoFocused(true);
        viewBinding.mtvLevel.setAutoFocused(true);
        viewBinding.mtvAddress.setAutoFocused(true);
        viewBinding.mtvDesc.setAutoFocused(true);

        viewBinding.tvConfirm.setOnClickListener(v -> ActivityUtils.finishActivity(this));

        PlayToneWrapper.receivedFireNotify();
    }

    @Override
    public void initData() {
        String data = getIntent().getStringExtra("data");
        LogManger.print("LOG_TAG_COMM", "收到火情通知, data=" + data);
        // An absent or empty extra finishes the screen, but finishing only schedules teardown, so
        // execution continues and the countdown below is still created; onDestroy cancels it.
        if (!TextUtils.isEmpty(data)) {
            viewBinding.mtvTeam.setText(JsonUtils.getString(data, "jqXqzd"));
            viewBinding.mtvType.setText(JsonUtils.getString(data, "type"));
            viewBinding.mtvLevel.setText(JsonUtils.getString(data, "level"));
            viewBinding.mtvAddress.setText(JsonUtils.getString(data, "address"));
            viewBinding.mtvDesc.setText(JsonUtils.getString(data, "detail"));
        } else {
            ActivityUtils.finishActivity(this);
        }

        // 火情确认倒计时
        timer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 29500 ms remaining is logged as 29.
                LogManger.print(2, "LOG_TAG_COMM", "收到火情提醒后, 未确认倒计时 " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                ActivityUtils.finishActivity(ReceiveFireTipActivity.this);
            }
        };
        timer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays the alert tone 300 ms after every resume, so it sounds again whenever the user
        // comes back to this screen.
        ThreadUtils.runOnUiThreadDelayed(PlayToneWrapper::receivedFireNotify, 300);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, so the alert cannot be dismissed that way; only the
        // confirm paths or the timeout close it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            ActivityUtils.finishActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayToneWrapper.stopPlay();

        // timer is still null if initData never ran. Nulling it drops the reference to the
        // anonymous timer, which holds this activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
