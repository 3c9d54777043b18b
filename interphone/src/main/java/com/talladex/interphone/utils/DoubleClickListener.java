package com.talladex.interphone.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that tells a single tap from a double tap: a second tap within the interval is a
 * double click, otherwise the single click is reported when the interval has passed.
 */
public class DoubleClickListener implements View.OnTouchListener {
    private static final long DOUBLE_CLICK_INTERVAL = 300;

    public interface MyClickCallBack {
        void oneClick();

        void doubleClick();
    }

    private final MyClickCallBack callBack;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int count = 0;

    public DoubleClickListener(MyClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            count++;
            if (count == 1) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (count == 1) {
                            callBack.oneClick();
                        } else if (count >= 2) {
                            callBack.doubleClick();
                        }
                        count = 0;
                    }
                }, DOUBLE_CLICK_INTERVAL);
            }
        }
        return true;
    }
}
