/*
 * Draws a red circle at least 16 dp wide and tall with small centred white text. show picks the
 * text from the count and makes the view visible; nothing here hides it again.
 */
package com.galdetia.pocstar.large.biz.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The unread badge of the chat title: show(n) shows n (99+ above 99), show(0) a plain dot.
 */
public class MsgTipView extends AppCompatTextView {

    public MsgTipView(Context context) {
        this(context, null);
    }

    public MsgTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setTextSize(10);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(0xFFD32F2F);
        setBackground(shape);
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMinWidth(size);
        setMinHeight(size);
    }

    public void show(int count) {
        // A count of zero or below leaves the text empty, so the minimum size gives a dot; 150
        // gives 99+, and 42 gives 42.
        setText(count <= 0 ? "" : count > 99 ? "99+" : String.valueOf(count));
        setVisibility(VISIBLE);
    }
}
