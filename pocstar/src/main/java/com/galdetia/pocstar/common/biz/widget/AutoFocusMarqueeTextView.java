package com.galdetia.pocstar.common.biz.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls (marquee) when it is too long, without needing the focus: it
 * always reports itself focused.
 */
public class AutoFocusMarqueeTextView extends AppCompatTextView {
    private boolean autoFocused = true;

    public AutoFocusMarqueeTextView(Context context) {
        this(context, null);
    }

    public AutoFocusMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoFocusMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * false: scrolls only while really focused, like a plain TextView.
     */
    public void setAutoFocused(boolean autoFocused) {
        this.autoFocused = autoFocused;
    }

    @Override
    public boolean isFocused() {
        return autoFocused || super.isFocused();
    }
}
