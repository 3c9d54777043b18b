/*
 * Binds a list to RecyclerView rows of several layouts. getItemViewType(position) asks the
 * subclass for a view type from the item, and RecyclerView passes that type to onCreateViewHolder,
 * which inflates the layout the subclass maps it to. convert then fills the row, as in the
 * one-layout adapter.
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
 * List adapter whose rows take different layouts: the subclass gives a view type per item and a
 * layout per view type.
 */
public abstract class MultiItemCommonAdapter<T> extends RecyclerView.Adapter<CommRecyclerViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public MultiItemCommonAdapter(Context context, List<T> datas) {
        this.mContext = context;
        // A null list becomes an empty ArrayList, so the mDatas.get calls in getItemViewType and
        // onBindViewHolder always see a list, and the count starts at 0.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        this.mInflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutId(int viewType);

    public abstract int getItemViewType(int position, T t);

    public abstract void convert(CommRecyclerViewHolder holder, T t);

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, mDatas.get(position));
    }

    @Override
    public CommRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(getLayoutId(viewType), parent, false);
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
}
