/*
 * Keeps one value clamped to [min, max], maps a touch's horizontal position onto it, and draws it
 * as a white line with a dot. Each change goes to onRangeChanged as both left and right.
 * onStartTrackingTouch and onStopTrackingTouch always pass true, whereas the library can track two
 * thumbs.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * Stand-in for RangeSeekBar (com.github.Jay-Goo:RangeSeekBar, not served here): a single-thumb bar
 * from 0 to 100 drawn as a line and a dot; dragging reports the value through the listener (the
 * left and right values are the same).
 */
public class RangeSeekBar extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float min = 0;
    protected float max = 100;
    protected float value = 0;
    private DecimalFormat indicatorFormat = new DecimalFormat("0");
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setIndicatorTextDecimalFormat(String format) {
        indicatorFormat = new DecimalFormat(format);
    }

    public String getIndicatorText() {
        return indicatorFormat.format(value);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Accepts a max at or below min and just re-clamps the value, whereas the library's setRange
     * throws in that case.
     */
    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        setProgress(value);
    }

    public void setProgress(float value) {
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public float getProgress() {
        return value;
    }

    /**
     * Where along the bar (0 to 1) a touch falls; the vertical bar measures from the bottom.
     */
    protected float fraction(MotionEvent event) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return width <= 0 ? 0 : (event.getX() - getPaddingLeft()) / width;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                move(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                move(event);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(MotionEvent event) {
        float next = min + (max - min) * Math.max(0f, Math.min(1f, fraction(event)));
        if (next != value) {
            setProgress(next);
            if (listener != null) {
                listener.onRangeChanged(this, value, value, true);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float f = max == min ? 0 : (value - min) / (max - min);
        float y = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
        canvas.drawCircle(getPaddingLeft() + f * (getWidth() - getPaddingLeft() - getPaddingRight()), y, paint.getStrokeWidth() * 2, paint);
    }
}
