/*
 * Keeps the caller's list itself, not a copy, so changes the caller makes show only after a
 * notify. A null list becomes an empty one, and setData swaps the list and redraws every row.
 * Subclasses build and bind the rows.
 */
package com.galdetia.pocstar.base.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list, with one item click listener that subclasses call from
 * their rows.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> mData;
    protected OnItemClickListener<T> onItemClickListener;

    public BaseAdapter(Context context, List<T> data) {
        this.mContext = context;
        // An empty list makes getItemCount return 0 rather than fail.
        this.mData = data == null ? new ArrayList<>() : data;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // A position outside 0 to size minus 1 throws, as List.get does.
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }
}
