/*
 * Reads and writes one int in SPStaticUtils preferences under KEY_REMINDER_TIME.
 */
package com.galdetia.pocstar.small.ui.presenter;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.small.ui.contract.ReminderTimeContract;

/**
 * Keeps the reminder time (1 to 10) in the app's preferences.
 */
public class ReminderTimePresenter extends ReminderTimeContract.Presenter {
    static final String KEY_REMINDER_TIME = "reminder_time";

    public ReminderTimePresenter(ReminderTimeContract.View rootView) {
        super(rootView);
    }

    /**
     * Returns 1 until a value has been saved. After that it returns whatever saveReminderTime last
     * stored.
     */
    public int getReminderTime() {
        return SPStaticUtils.getInt(KEY_REMINDER_TIME, 1);
    }

    public void saveReminderTime(int time) {
        SPStaticUtils.put(KEY_REMINDER_TIME, time);
    }
}
