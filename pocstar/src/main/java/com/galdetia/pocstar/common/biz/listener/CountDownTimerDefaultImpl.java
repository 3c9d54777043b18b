package com.galdetia.pocstar.common.biz.listener;

import android.os.CountDownTimer;

/**
 * A CountDownTimer over the given time that ticks every second.
 */
public abstract class CountDownTimerDefaultImpl extends CountDownTimer {

    public CountDownTimerDefaultImpl(long millisInFuture) {
        super(millisInFuture, 1000);
    }
}
