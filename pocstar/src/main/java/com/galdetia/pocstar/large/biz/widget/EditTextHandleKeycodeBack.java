/*
 * An emoji-capable edit text that reports the back key before the input method sees it. The
 * registered callback runs for every back key event that reaches dispatchKeyEventPreIme, both down
 * and up, and the event then continues to the normal pre-IME handling, so the keyboard still
 * reacts to it.
 */
package com.galdetia.pocstar.large.biz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatEmojiEditText;

/**
 * 用于处理就近软件盘下压，输入框会获取到返回键点击事件的控件
 */
public class EditTextHandleKeycodeBack extends SkinCompatEmojiEditText {

    public interface AfterSoftInputHandleKeycodeBackEvent {
        /**
         * 输入栏编辑框得到焦点后点击返回键的回调
         */
        void onHandleKeycodeBack();
    }

    /**
     * The callback to run on back. It may be null, and in that case the back key is only passed
     * on.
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
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (afterSoftInputHandleKeycodeBackEvent != null) {
                afterSoftInputHandleKeycodeBackEvent.onHandleKeycodeBack();
            }
        }
        // The event is passed to super whether or not the callback ran, so the callback cannot
        // consume it.
        return super.dispatchKeyEventPreIme(event);
    }


    public void setAfterSoftInputHandleKeycodeBackEvent(AfterSoftInputHandleKeycodeBackEvent afterSoftInputHandleKeycodeBackEvent) {
        this.afterSoftInputHandleKeycodeBackEvent = afterSoftInputHandleKeycodeBackEvent;
    }
}
