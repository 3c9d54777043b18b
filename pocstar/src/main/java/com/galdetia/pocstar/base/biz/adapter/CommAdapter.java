package com.galdetia.pocstar.base.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are view bindings: subclasses make the binding and fill it in
 * convert(). A row click goes to the item click listener unless addClickListener is overridden;
 * the focus listeners let key-driven screens follow the focused row.
 */
public abstract class CommAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter<CommAdapter.BindingHolder<VB>> {
    protected Context mContext;
    private List<T> mData;
    protected OnItemClickListener<T> onItemClickListener;
    protected OnItemFocusListener<T> onItemFocusListener;
    protected OnStdKeyFocusListener onStdKeyFocusListener;

    public CommAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    public abstract void convert(VB viewBinding, T item, int position);

    public abstract VB createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent);

    @NonNull
    @Override
    public BindingHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingHolder<>(createViewBinding(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder<VB> holder, int position) {
        T item = mData.get(position);
        convert(holder.viewBinding, item, position);
        addClickListener(holder.viewBinding, item, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void addClickListener(VB viewBinding, T item, int position) {
        addClickListener(viewBinding, item);
    }

    /**
     * The whole row reports its item to the click listener; the position is read at click time.
     */
    public void addClickListener(VB viewBinding, T item) {
        viewBinding.getRoot().setOnClickListener(v -> {
            if (onItemClickListener != null) {
                int position = mData.indexOf(item);
                onItemClickListener.onItemClick(position, item);
            }
        });
    }

    /**
     * Replaces all rows.
     */
    public void addAllData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Same as addAllData: the list shows exactly data.
     */
    public void newData(List<T> data) {
        addAllData(data);
    }

    /**
     * Appends rows.
     */
    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /**
     * Appends one row.
     */
    public void addData(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    /**
     * Redraws every row.
     */
    public void reNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Puts item at position and redraws that row.
     */
    public void setByModel(int position, T item) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.set(position, item);
        notifyItemChanged(position);
    }

    public void refreshByModel(int position, T item) {
        setByModel(position, item);
    }

    /**
     * Redraws the row that holds item; an item not in the list is ignored.
     */
    public void refreshByModel(T item) {
        int position = mData.indexOf(item);
        if (position != -1) {
            setByModel(position, item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemFocusListener(OnItemFocusListener<T> listener) {
        this.onItemFocusListener = listener;
    }

    public void setOnStdKeyFocusListener(OnStdKeyFocusListener listener) {
        this.onStdKeyFocusListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public interface OnItemFocusListener<T> {
        void onFocusChange(boolean hasFocus, T item);
    }

    /**
     * Told which row took the focus, so key navigation continues from there.
     */
    public interface OnStdKeyFocusListener {
        void onHasFocus(int position);
    }

    public static class BindingHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
        public final VB viewBinding;

        public BindingHolder(VB viewBinding) {
            super(viewBinding.getRoot());
            this.viewBinding = viewBinding;
        }
    }
}
