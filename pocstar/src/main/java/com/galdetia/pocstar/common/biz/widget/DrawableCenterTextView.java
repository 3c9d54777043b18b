/*
 * Shifts a text view's left compound drawable and its text together toward the horizontal centre.
 * onDraw adds the measured text width, the drawable padding and the drawable's intrinsic width,
 * caps that sum at the view width minus 10, and moves the canvas right by half the leftover space
 * before the normal drawing runs.
 */
package com.galdetia.pocstar.common.biz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 得到设置的drawableLeft
        Drawable drawable = getCompoundDrawables()[0];   //0-left,1-top,2-right,3-bottom

        if (drawable != null) {
            // 计算文字的长度
            float textWidth = getPaint().measureText(getText().toString());
            // 图片组件之间的间隙与图片的宽度
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawable.getIntrinsicWidth();
            // 内容总宽度 = 间隙 + 字体长度 + 图片宽度，最多为控件宽度 - 10
            float currentTextWidth = textWidth + drawablePadding + drawableWidth;
            // The cap keeps the offset at least 5 pixels when the content is wider than the view,
            // so long text is not pushed off the right edge by more than that margin.
            if (currentTextWidth > getWidth() - 10) {
                currentTextWidth = getWidth() - 10;
            }
            // Example: view width 300, text 100, padding 8, drawable 24 give a content width of
            // 132 and an offset of (300 - 132) / 2 = 84.
            float bodyWidth = (getWidth() - currentTextWidth) / 2;
            // 设置偏移
            canvas.translate(bodyWidth, 0);
        }
        // The translate has to come before super.onDraw so that the drawable and the text are both
        // drawn at the shifted position.
        super.onDraw(canvas);
    }
}
