/*
 * Reads the touch along the height, with the bottom as min and the top as max, and draws the line
 * and dot upright without calling super.onDraw.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Stand-in for RangeSeekBar's upright bar (com.github.Jay-Goo:RangeSeekBar, not served here): the
 * bottom is the minimum, the top the maximum.
 */
public class VerticalRangeSeekBar extends RangeSeekBar {

    public VerticalRangeSeekBar(Context context) {
        super(context);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float fraction(MotionEvent event) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return height <= 0 ? 0 : (getHeight() - getPaddingBottom() - event.getY()) / height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float f = max == min ? 0 : (value - min) / (max - min);
        float x = getWidth() / 2f;
        canvas.drawLine(x, getPaddingTop(), x, getHeight() - getPaddingBottom(), paint);
        canvas.drawCircle(x, getHeight() - getPaddingBottom() - f * (getHeight() - getPaddingTop() - getPaddingBottom()), paint.getStrokeWidth() * 2, paint);
    }
}
