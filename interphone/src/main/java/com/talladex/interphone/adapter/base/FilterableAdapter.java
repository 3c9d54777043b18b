package com.talladex.interphone.adapter.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

/**
 * One-layout list adapter that can be searched: the first filter keeps a copy of the whole list,
 * each filter shows the rows of that copy that isMatch accepts, an empty key shows them all again.
 * After the list is reloaded, clearOriginalData drops the copy so the next filter starts from the
 * new list.
 */
public abstract class FilterableAdapter<T> extends CommRecyclerViewAdapter<T> implements Filterable {
    private List<T> mOriginalDatas;
    private Filter mFilter;

    public FilterableAdapter(Context context, List<T> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Whether the row matches the search key.
     */
    protected abstract boolean isMatch(T item, CharSequence constraint);

    public void setFilterData(String key) {
        getFilter().filter(key);
    }

    public void clearOriginalData() {
        mOriginalDatas = null;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<T> original;
                    synchronized (FilterableAdapter.this) {
                        if (mOriginalDatas == null) {
                            mOriginalDatas = new ArrayList<>(mDatas);
                        }
                        original = new ArrayList<>(mOriginalDatas);
                    }
                    List<T> values;
                    if (TextUtils.isEmpty(constraint)) {
                        values = original;
                    } else {
                        values = new ArrayList<>();
                        for (T item : original) {
                            if (isMatch(item, constraint)) {
                                values.add(item);
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = values;
                    results.count = values.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    mDatas.clear();
                    if (results.values != null) {
                        mDatas.addAll((List<T>) results.values);
                    }
                    notifyDataSetChanged();
                }
            };
        }
        return mFilter;
    }
}
