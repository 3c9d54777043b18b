package com.talladex.interphone.widget.verticalseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar with one thumb over a range of float values (the left value; the right value is the
 * top of the range). Drawn along its width; VerticalRangeSeekBar turns it upright.
 */
public class RangeSeekBar extends View {
    private float minValue = 0;
    private float maxValue = 100;
    private float value = 0;
    private OnRangeChangedListener listener;
    protected final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        thumbPaint.setColor(Color.WHITE);
    }

    public void setRange(float min, float max) {
        if (max <= min) {
            max = min + 1;
        }
        this.minValue = min;
        this.maxValue = max;
        setValue(value);
    }

    public void setValue(float value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        if (listener != null) {
            listener.onRangeChanged(this, this.value, maxValue, false);
        }
        invalidate();
    }

    public float getValue() {
        return value;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Where along the bar (0 start, 1 end) the value lies.
     */
    protected float fraction() {
        return (value - minValue) / (maxValue - minValue);
    }

    /**
     * The fraction of the bar (0 start, 1 end) that a touch lies at.
     */
    protected float touchFraction(MotionEvent event) {
        int length = getWidth() - getPaddingLeft() - getPaddingRight();
        if (length <= 0) {
            return fraction();
        }
        return (event.getX() - getPaddingLeft()) / length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                moveTo(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(MotionEvent event) {
        float f = Math.max(0, Math.min(1, touchFraction(event)));
        float newValue = Math.round(minValue + f * (maxValue - minValue));
        if (newValue != value) {
            value = newValue;
            invalidate();
            if (listener != null) {
                listener.onRangeChanged(this, value, maxValue, true);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float cy = getHeight() / 2f;
        float track = Math.max(4, getHeight() / 8f);
        float x = left + (right - left) * fraction();
        canvas.drawRect(left, cy - track / 2, right, cy + track / 2, trackPaint);
        canvas.drawRect(left, cy - track / 2, x, cy + track / 2, progressPaint);
        canvas.drawCircle(x, cy, Math.max(track, getHeight() / 3f), thumbPaint);
    }
}
