/*
 * A VideoView that always measures itself to the display's full width and height. It ignores the
 * parent's measure specs and never calls super, so VideoView's aspect-ratio sizing is skipped.
 */
package com.talladex.interphone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.VideoView;

/**
 * 全屏的VideoView
 */
public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The display size is read again on each measure pass, so after rotation the view takes
        // the new width and height.
        this.setMeasuredDimension(wm.getDefaultDisplay().getWidth(),wm.getDefaultDisplay().getHeight());
    }

}
