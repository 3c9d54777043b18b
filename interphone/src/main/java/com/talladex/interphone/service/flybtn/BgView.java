package com.talladex.interphone.service.flybtn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.talladex.interphone.utils.DensityUtils;

/**
 * Full-screen overlay behind the floating PTT button: while the user talks it draws rings that
 * spread out from the button's centre.
 */
public class BgView extends View {
    private static final long FRAME_MS = 40;
    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float minRadius;
    private final float maxRadius;
    private float centerX;
    private float centerY;
    private float phase;
    private boolean playing;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            phase = (phase + 0.02f) % 1f;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public BgView(Context context) {
        super(context);
        minRadius = DensityUtils.dp2px(context, 35);
        maxRadius = DensityUtils.dp2px(context, 110);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Centre of the rings (screen pixels).
     */
    public void setPosition(float x, float y) {
        centerX = x;
        centerY = y;
        invalidate();
    }

    public void play() {
        if (!playing) {
            playing = true;
            post(frame);
        }
    }

    public void stop() {
        playing = false;
        removeCallbacks(frame);
        invalidate();
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!playing) {
            return;
        }
        for (int i = 0; i < RINGS; i++) {
            float t = (phase + i / (float) RINGS) % 1f;
            paint.setColor(Color.argb((int) (120 * (1 - t)), 0x1E, 0x88, 0xE5));
            canvas.drawCircle(centerX, centerY, minRadius + (maxRadius - minRadius) * t, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
