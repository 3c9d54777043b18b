/*
 * Wraps one inflated page view and caches child lookups by id in a SparseArray. Once a view is
 * found it is returned from the cache. An id that findViewById does not find is searched again on
 * each call, because null reads as a cache miss. The setters cast the looked-up view and return
 * this, so calls can be chained.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one launcher page, looked up once by id.
 */
public class CommonViewHolder {
    private final View itemView;
    /**
     * Maps a view id to a view already found inside itemView.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * The view must be a TextView, otherwise the cast throws ClassCastException.
     */
    public CommonViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /**
     * The view must be an ImageView, otherwise the cast throws ClassCastException.
     */
    public CommonViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }
}
