package com.talladex.interphone.widget.verticalseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RangeSeekBar standing upright: the minimum at the bottom, the maximum at the top.
 */
public class VerticalRangeSeekBar extends RangeSeekBar {

    public VerticalRangeSeekBar(Context context) {
        super(context);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float touchFraction(MotionEvent event) {
        int length = getHeight() - getPaddingTop() - getPaddingBottom();
        if (length <= 0) {
            return fraction();
        }
        return (getHeight() - getPaddingBottom() - event.getY()) / length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float cx = getWidth() / 2f;
        float track = Math.max(4, getWidth() / 8f);
        float y = bottom - (bottom - top) * fraction();
        canvas.drawRect(cx - track / 2, top, cx + track / 2, bottom, trackPaint);
        canvas.drawRect(cx - track / 2, y, cx + track / 2, bottom, progressPaint);
        canvas.drawCircle(cx, y, Math.max(track, getWidth() / 3f), thumbPaint);
    }
}
