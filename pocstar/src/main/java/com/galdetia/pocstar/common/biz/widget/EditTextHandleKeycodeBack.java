/*
 * Listens for the Back key before the input method handles it, so a caller can react while the
 * soft keyboard is still open. The setter stores an optional callback, and dispatchKeyEventPreIme
 * calls it each time Back is released; the event then always goes on to the superclass's pre-IME
 * handling.
 */
package com.galdetia.pocstar.common.biz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.emoji.widget.EmojiEditText;

public class EditTextHandleKeycodeBack extends EmojiEditText {
    /**
     * Null until the setter is called, and while it is null Back presses pass through with no
     * callback.
     */
    AfterSoftInputHandleKeycodeBackEvent afterSoftInputHandleKeycodeBackEvent;

    public EditTextHandleKeycodeBack(Context context) {
        super(context);
    }

    public EditTextHandleKeycodeBack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextHandleKeycodeBack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only the up event calls the listener, so one press calls it once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (afterSoftInputHandleKeycodeBackEvent != null)
                afterSoftInputHandleKeycodeBackEvent.onHandleKeycodeBack();
        }
        // The event is never consumed here; the superclass result is returned, so the default
        // handling of Back is kept.
        return super.dispatchKeyEventPreIme(event);
    }

    public void setAfterSoftInputHandleKeycodeBackEvent(AfterSoftInputHandleKeycodeBackEvent afterSoftInputHandleKeycodeBackEvent) {
        this.afterSoftInputHandleKeycodeBackEvent = afterSoftInputHandleKeycodeBackEvent;
    }

    /**
     * Callback run on each Back key release, before the input method handles the key.
     */
    public interface AfterSoftInputHandleKeycodeBackEvent{
        public void onHandleKeycodeBack();
    }
}
