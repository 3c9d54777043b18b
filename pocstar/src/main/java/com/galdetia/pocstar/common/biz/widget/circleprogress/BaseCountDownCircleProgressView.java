/*
 * Draws a countdown as a ring: a full background circle and an arc that starts at the top and
 * sweeps clockwise by the share of time left. startCountDown wraps an Android CountDownTimer whose
 * callbacks update millisLeft and redraw, and getProgress turns millisLeft and totalMillis into
 * that share. The constructor reads the subclass's width and colours once, before the subclass's
 * own fields are set, so those methods must not rely on such fields. Detaching the view cancels
 * the timer.
 */
package com.galdetia.pocstar.common.biz.widget.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that empties while a countdown runs: the arc left is the share of the time left. The
 * listener hears each tick (about every 100 ms) and the end. Colours and width come from the
 * subclass.
 */
public abstract class BaseCountDownCircleProgressView extends View {
    /**
     * The tick period in ms; CountDownTimer can skip ticks when the main thread is busy.
     */
    private static final long TICK_MS = 100;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    /**
     * Non-null only while a countdown runs; onFinish and cancelCountDown clear it.
     */
    private CountDownTimer timer;
    private long totalMillis;
    private long millisLeft;

    public BaseCountDownCircleProgressView(Context context) {
        this(context, null);
    }

    public BaseCountDownCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCountDownCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float width = ringWidth();
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(width);
        backgroundPaint.setColor(ringBackgroundColor());
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ringColor());
    }

    /** The ring's width in pixels. */
    protected abstract float ringWidth();

    protected abstract int ringColor();

    protected abstract int ringBackgroundColor();

    /**
     * Starts counting down from millis; a countdown already running is dropped without ending.
     */
    public void startCountDown(long millis, OnCountDownListener listener) {
        // The old timer is cancelled, so its listener gets no onFinish.
        cancelCountDown();
        // A zero or negative millis gives a progress of 0, an empty ring.
        totalMillis = millis;
        millisLeft = millis;
        invalidate();
        timer = new CountDownTimer(millis, TICK_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 5000 ms total with 2500 left gives progress 0.5, an arc of 180 degrees.
                millisLeft = millisUntilFinished;
                invalidate();
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                millisLeft = 0;
                // Cleared before the listener runs; clearing it afterwards would drop a timer the
                // listener had just started through startCountDown.
                timer = null;
                invalidate();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancelCountDown() {
        if (timer != null) {
            // Cancelling leaves millisLeft as it was, so the ring stays frozen at its last share
            // and no onFinish follows.
            timer.cancel();
            timer = null;
        }
    }

    /** The share of the time left, 1 at the start and 0 at the end. */
    public float getProgress() {
        // The guard stops a zero total from dividing by zero.
        return totalMillis <= 0 ? 0 : (float) millisLeft / totalMillis;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer from redrawing a detached view and from calling the listener after the
        // view is gone.
        cancelCountDown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // stroke inside the square.
        float half = progressPaint.getStrokeWidth() / 2;
        // The largest square that fits the padded area, centred in it; example: 200x100 with no
        // padding gives size 100, left 50, top 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, backgroundPaint);
        // -90 degrees is the top; a positive sweep runs clockwise.
        canvas.drawArc(oval, -90, 360 * getProgress(), false, progressPaint);
    }

    public interface OnCountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
