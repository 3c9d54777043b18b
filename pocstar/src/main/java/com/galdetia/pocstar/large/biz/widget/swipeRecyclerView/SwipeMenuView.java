/*
 * Rebuilds its children from a SwipeMenu each time a row is bound. Each item view gets its own
 * size and a click that reports the item's index in the menu list.
 */
package com.galdetia.pocstar.large.biz.widget.swipeRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Lays out the items of one side of a swipe menu side by side and passes their clicks on.
 */
public class SwipeMenuView extends LinearLayout {

    public interface OnMenuItemClick {
        void onClick(int index);
    }

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void createMenu(SwipeMenu menu, OnMenuItemClick click) {
        removeAllViews();
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            View view = item.getView();
            if (view == null) {
                continue;
            }
            // A view can have only one parent, so an item view still held by a layout is removed
            // from it first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The index also counts skipped null views, so it always matches the item's place in
            // the menu list.
            final int index = i;
            view.setOnClickListener(v -> click.onClick(index));
            addView(view, new LayoutParams(item.getWidth(), item.getHeight()));
        }
    }
}
