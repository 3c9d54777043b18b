/*
 * Shows toasts from any thread. show drops a null context or empty text, runs at once on the main
 * thread and otherwise posts to a main-looper handler. showNow cancels the toast held in the
 * static field before it shows a new one.
 */
package com.talladex.interphone.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.talladex.interphone.home.help.ContextHelper;

/**
 * Toasts from any thread; a new toast replaces the one still shown.
 */
public class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * The last toast shown. It is read and written only in showNow, which always runs on the main
     * thread.
     */
    private static Toast toast;

    public static void showShort(CharSequence text) {
        show(ContextHelper.get().context(), text, Toast.LENGTH_SHORT);
    }

    /**
     * The text of a string resource (MsgDetailActivity, GroupActivity and the video screens pass
     * R.string ids).
     */
    public static void showShort(int resId) {
        // Checked here because getString needs the context before show's own null check runs.
        Context context = ContextHelper.get().context();
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showLong(CharSequence text) {
        show(ContextHelper.get().context(), text, Toast.LENGTH_LONG);
    }

    public static void shows(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    private static void show(final Context context, final CharSequence text, final int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(context, text, duration);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showNow(context, text, duration);
                }
            });
        }
    }

    private static void showNow(Context context, CharSequence text, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context is used, so the cached toast never holds a reference to the
        // calling activity.
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.show();
    }
}
