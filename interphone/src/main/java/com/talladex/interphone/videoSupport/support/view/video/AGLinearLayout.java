/*
 * LinearLayout that passes each touch and key event to a UIUtils check before normal dispatch.
 * When the check returns true, the event counts as consumed and child views never receive it.
 */
package com.talladex.interphone.videoSupport.support.view.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.talladex.interphone.videoSupport.support.utils.UIUtils;

// LinearLayout that supports dispatching key event
public class AGLinearLayout extends LinearLayout {

    public AGLinearLayout(Context context) {
        super(context);
    }

    public AGLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AGLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // A true result ends dispatch here, so neither the children nor this layout's own touch
        // handling sees the event.
        if (UIUtils.checkDoubleTouchEvent(ev, this))
            return true;

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // The same rule applies to keys: a true result consumes the key event before focus-based
        // dispatch.
        if (UIUtils.checkDoubleKeyEvent(event, this))
            return true;

        return super.dispatchKeyEvent(event);
    }
}
