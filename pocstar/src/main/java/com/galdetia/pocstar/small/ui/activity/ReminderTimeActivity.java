/*
 * Lets the user set a reminder time from 1 to 10, loaded and saved through ReminderTimePresenter.
 * The up and down keys step the value with wrap-around and save it at once. The text field saves a
 * typed number when the IME done action fires, and Enter saves the current value. Every accepted
 * change is written back to the field through setReminderTime.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.blankj.utilcode.util.KeyboardUtils;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.small.databinding.SmallActivityReminderTimeBinding;
import com.galdetia.pocstar.small.ui.contract.ReminderTimeContract;
import com.galdetia.pocstar.small.ui.presenter.ReminderTimePresenter;

public class ReminderTimeActivity extends StdAdapterBaseActivity<ReminderTimePresenter, SmallActivityReminderTimeBinding> implements ReminderTimeContract.View {
    /**
     * Value shown in reminderTimeNum. initView replaces it with the saved value before initData
     * first displays it.
     */
    private int remindTime = (0);

    @Override
    public SmallActivityReminderTimeBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityReminderTimeBinding.inflate(inflater);
    }

    @Override
    public ReminderTimePresenter createPresenter() {
        return new ReminderTimePresenter(this);
    }

    @Override
    public void initView() {
        remindTime = mPresenter.getReminderTime();
        setRecyclerInfo(true, true, false);
    }

    @Override
    public void initData() {
        setReminderTime();
        // Handles only IME_ACTION_DONE and returns true to consume it. Other actions return false
        // and keep their default handling.
        viewBinding.reminderTimeNum.setOnEditorActionListener((v, actionId, event) -> {
            LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "IME_ACTION_DONE:" + EditorInfo.IME_ACTION_DONE);
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String t = v.getText().toString();
                // Empty input is consumed without saving.
                if (TextUtils.isEmpty(t)) {
                    return true;
                }
                try {
                    // The keyboard is hidden before parsing, so it closes even when the text is
                    // not a number. A parse failure is caught and leaves the stored value and the
                    // field text as they were.
                    KeyboardUtils.hideSoftInput(viewBinding.reminderTimeNum);
                    // The wrapped value is both saved and shown, so typing 15 leaves 1 in the
                    // field.
                    remindTime = wrapIntoRange(Integer.valueOf(t));
                    mPresenter.saveReminderTime(remindTime);
                    setReminderTime();
                } catch (Exception e) {
                }
                return true;
            }
            return false;
        });
        // On HYT50Pro, Enter saves the typed value, wrapped into range as above, and closes the screen; the listener
        // returns true, so every key on this field is consumed.
        if (DeviceUtils.HYT50Pro()) {
            viewBinding.reminderTimeNum.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "event:" + event.getKeyCode());
                        int time;
                        try {
                            time = Integer.parseInt(viewBinding.reminderTimeNum.getText().toString());
                        } catch (NumberFormatException e) {
                            return true;
                        }
                        mPresenter.saveReminderTime(wrapIntoRange(time));
                        finish();
                    }
                    return true;
                }
            });
        }
    }

    /** An entered 0 becomes 10 and anything above 10 becomes 1. */
    private static int wrapIntoRange(int time) {
        if (time == 0) {
            return 10;
        } else if (time > 10) {
            return 1;
        }
        return time;
    }

    private void setReminderTime() {
        viewBinding.reminderTimeNum.setText(String.valueOf(remindTime));
    }

    @Override
    protected void onStdUp(String result) {
        // Steps up with wrap: 10 becomes 11 and then 1. Each step is saved right away, not only on
        // Enter.
        remindTime++;
        if (remindTime > 10) {
            remindTime = (1);
        }
        mPresenter.saveReminderTime(remindTime);
        setReminderTime();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "event:" + event.getKeyCode());
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Enter saves remindTime as last stepped or submitted, not any unsubmitted text in the
            // field; super still handles the key afterwards.
            mPresenter.saveReminderTime(remindTime);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStdDown(String result) {
        // Steps down with wrap: 1 becomes 0 and then 10.
        remindTime--;
        if (remindTime == 0) {
            remindTime = 10;
        }
        mPresenter.saveReminderTime(remindTime);
        setReminderTime();
    }

    /**
     * Left and right are overridden with empty bodies, so super's handling of these keys does not
     * run on this screen.
     */
    @Override
    protected void onStdLeft(String result) {

    }

    @Override
    protected void onStdRight(String result) {

    }
}
