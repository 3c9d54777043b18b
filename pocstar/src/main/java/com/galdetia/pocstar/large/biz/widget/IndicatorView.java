/*
 * Rebuilds its dots with initIndicator and recolours them with setSelectedPage, which also records
 * the page that getSelectedPage returns. After a rebuild no page is selected until setSelectedPage
 * is called.
 */
package com.galdetia.pocstar.large.biz.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The page dots under the home screen's menu: one dot per page, the shown page's dot highlighted.
 * With one page or none no dot shows.
 */
public class IndicatorView extends LinearLayout {
    private static final int COLOR_NORMAL = 0x66888888;
    private static final int COLOR_SELECTED = 0xFF1976D2;
    /**
     * -1 means no page is selected; it is reset on each rebuild.
     */
    private int selected = -1;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void initIndicator(int count) {
        removeAllViews();
        selected = -1;
        if (count <= 1) {
            return;
        }
        // 8 dp dots with 4 dp margins on every side; at density 2 that is 16 px dots, 16 px apart.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(COLOR_NORMAL);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dot, params);
        }
    }

    public void setSelectedPage(int page) {
        // Colours each dot's own oval drawable. A page outside 0..count-1 leaves all dots normal
        // but is still stored, and with no dots only the value is stored.
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            dot.setSelected(i == page);
            ((GradientDrawable) dot.getBackground()).setColor(i == page ? COLOR_SELECTED : COLOR_NORMAL);
        }
        selected = page;
    }

    public int getSelectedPage() {
        return selected;
    }
}
