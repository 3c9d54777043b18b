/*
 * Posts each toast to the main looper, so callers on worker threads can show messages. A resource
 * id is turned into text on the calling thread first.
 */
package com.galdetia.pocapi.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.galdetia.pocapi.common.helper.ContextHelper;

/**
 * Short toasts from any thread (shown on the main thread).
 */
public class ToastUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showShort(final int resId) {
        showShort(ContextHelper.get().context().getString(resId));
    }

    public static void showShort(final CharSequence text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The context is read when the toast runs, not when it was posted.
                Toast.makeText(ContextHelper.get().context(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
