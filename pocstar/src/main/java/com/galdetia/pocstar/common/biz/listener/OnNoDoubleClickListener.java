package com.galdetia.pocstar.common.biz.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops the clicks coming within the interval (1 s unless given) after the
 * last one it passed on.
 */
public abstract class OnNoDoubleClickListener implements View.OnClickListener {
    private final long interval;
    private long lastClickTime;

    public OnNoDoubleClickListener() {
        this(1000);
    }

    public OnNoDoubleClickListener(long interval) {
        this.interval = interval;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return;
        }
        lastClickTime = now;
        onNoDoubleClick(v);
    }

    public abstract void onNoDoubleClick(View v);
}
