/*
 * Gives the base countdown ring a red 8 dp arc on a light grey track.
 */
package com.galdetia.pocstar.common.biz.widget.circleprogress;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The man-down alert's countdown ring: red on a light grey track.
 */
public class CountDownCircleProgressView extends BaseCountDownCircleProgressView {

    public CountDownCircleProgressView(Context context) {
        super(context);
    }

    public CountDownCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float ringWidth() {
        // 8 dp in pixels; at density 2 this is 16 px. The base constructor calls it once the View
        // is built, so the resources are available.
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected int ringColor() {
        return 0xFFE53935;
    }

    @Override
    protected int ringBackgroundColor() {
        return 0xFFE0E0E0;
    }
}
