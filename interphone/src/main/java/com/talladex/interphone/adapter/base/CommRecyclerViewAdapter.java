/*
 * Binds a list of items to RecyclerView rows that all inflate one layout. onCreateViewHolder
 * inflates mLayoutId into a CommRecyclerViewHolder, onBindViewHolder hands the item at the row's
 * position to the subclass's convert, and getItemCount sizes the list from mDatas.
 */
package com.talladex.interphone.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with one row layout: subclasses fill a row in convert.
 */
public abstract class CommRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommRecyclerViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;
    protected LayoutInflater mInflater;

    public CommRecyclerViewAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        // A null list is replaced by an empty ArrayList, so mDatas is non-null after construction
        // and the adapter shows 0 rows until items are added.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        this.mLayoutId = layoutId;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public CommRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView attaches the row itself, while passing parent
        // still lets the layout's own layout parameters apply.
        View view = mInflater.inflate(mLayoutId, parent, false);
        return new CommRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommRecyclerViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void convert(CommRecyclerViewHolder holder, T t);
}
