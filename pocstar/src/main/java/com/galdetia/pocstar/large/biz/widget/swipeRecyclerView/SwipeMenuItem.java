/*
 * Carries what SwipeMenuView needs to add one menu item: the view, plus the width and height for
 * its layout parameters, which default to wrap-content wide and full height. The setters return
 * the item so calls can be chained. An item whose view is left null is skipped when the menu is
 * built.
 */
package com.galdetia.pocstar.large.biz.widget.swipeRecyclerView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One item of a row's swipe menu: its view and its size (pixels or a LayoutParams constant).
 */
public class SwipeMenuItem {
    private final Context context;
    private View view;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }

    public SwipeMenuItem setView(View view) {
        this.view = view;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
