/*
 * getItemOffsets reserves height px below each row that gets a line, and onDraw paints into that
 * space. Both use hasLine, so the space and the line always agree. A line spans the list's width
 * minus its padding and the two insets.
 */
package com.galdetia.pocstar.base.biz.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given colour and height under each row of a vertical list, inset by paddingLeft
 * and paddingRight; the last row gets one only when drawLastItem is set.
 */
public class DividerViewItemLine extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private final int paddingLeft;
    private final int paddingRight;
    /**
     * Defaults to true, so the last row is underlined unless it is turned off.
     */
    private boolean drawLastItem = true;

    public DividerViewItemLine(int color, int height) {
        this(color, height, 0, 0);
    }

    public DividerViewItemLine(int color, int height, int paddingLeft, int paddingRight) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    private boolean hasLine(View view, RecyclerView parent) {
        // A view with no adapter position, such as one being removed, gets neither space nor a
        // line.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // For example, with 5 items, position 4 is the last one, and it loses its line only when
        // drawLastItem is false.
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        return position != RecyclerView.NO_POSITION && (drawLastItem || !last);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasLine(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + paddingLeft;
        // For example, with a width of 1080, no list padding and a paddingRight of 16, the line
        // ends at x 1064.
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) {
                continue;
            }
            // The line starts below the child's bottom margin, where RecyclerView places the space
            // reserved by getItemOffsets.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
