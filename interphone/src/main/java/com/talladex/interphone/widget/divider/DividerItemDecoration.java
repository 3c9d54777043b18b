/*
 * For each row, the adapter position picks an optional divider below and an optional divider at
 * the right through DividerLookup. getItemOffsets reserves exactly each divider's size as space
 * after the row, and onDraw paints the divider into that space. Both ask the lookup anew, so it
 * should give the same answer for a position each time. Without a lookup, no space is reserved and
 * nothing is drawn.
 */
package com.talladex.interphone.widget.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws, for each row, the horizontal divider under it and the vertical divider at its right that
 * the lookup gives for its position (null: none).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public interface DividerLookup {
        Divider getHorizontalDivider(int position);

        Divider getVerticalDivider(int position);
    }

    private DividerLookup dividerLookup;
    /**
     * One paint serves all dividers; its colour is set before each rectangle is drawn.
     */
    private final Paint paint = new Paint();

    public void setDividerLookup(DividerLookup dividerLookup) {
        this.dividerLookup = dividerLookup;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // outRect may hold earlier values, so it is cleared first.
        outRect.set(0, 0, 0, 0);
        if (dividerLookup == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as one being removed, get no divider.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Divider horizontal = dividerLookup.getHorizontalDivider(position);
        Divider vertical = dividerLookup.getVerticalDivider(position);
        outRect.bottom = horizontal == null ? 0 : horizontal.size;
        outRect.right = vertical == null ? 0 : vertical.size;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (dividerLookup == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Divider horizontal = dividerLookup.getHorizontalDivider(position);
            if (horizontal != null) {
                paint.setColor(horizontal.color);
                // Fills the strip under the row: size 2 with a bottom of 100 covers y 100 to 102,
                // narrowed by the margins at the left and right.
                c.drawRect(child.getLeft() + horizontal.marginStart, child.getBottom(),
                        child.getRight() - horizontal.marginEnd, child.getBottom() + horizontal.size, paint);
            }
            Divider vertical = dividerLookup.getVerticalDivider(position);
            if (vertical != null) {
                paint.setColor(vertical.color);
                // A vertical strip to the right of the row; marginStart trims its top and
                // marginEnd its bottom.
                c.drawRect(child.getRight(), child.getTop() + vertical.marginStart,
                        child.getRight() + vertical.size, child.getBottom() - vertical.marginEnd, paint);
            }
        }
    }
}
