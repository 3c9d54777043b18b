/*
 * Binds the recorder home tiles, reusing the home menu item layout, directly on BaseAdapter with
 * its own Holder. addAllData replaces the whole list and redraws it. A click reads the holder's
 * current position, so a row that has moved reports its present entity.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.base.base.BaseAdapter;
import com.galdetia.pocstar.common.bean.entity.RecorderHomeEntity;
import com.galdetia.pocstar.large.databinding.LargeItemMainMenuBinding;

import java.util.List;

/**
 * The recorder home's tiles (talk, video, message, files, audio, task, settings): icon and name,
 * and the entry's unread count as a badge when there is one.
 */
public class RecorderHomeAdapter extends BaseAdapter<RecorderHomeEntity, RecorderHomeAdapter.Holder> {

    public RecorderHomeAdapter(Context context, List<RecorderHomeEntity> data) {
        super(context, data);
    }

    /**
     * Replaces rather than appends: the list is cleared first, and null data leaves it empty.
     */
    public void addAllData(List<RecorderHomeEntity> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made through it are not followed by a notify
     * call.
     */
    public List<RecorderHomeEntity> getAllData() {
        return mData;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LargeItemMainMenuBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RecorderHomeEntity entity = mData.get(position);
        holder.binding.ivIcon.setImageResource(entity.icon);
        holder.binding.tvName.setText(entity.title);
        // The badge is visible only for positive counts, but its text is set either way; counts
        // above 99 show "99+".
        holder.binding.tvTips.setVisibility(entity.unread > 0 ? View.VISIBLE : View.GONE);
        holder.binding.tvTips.setText(entity.unread > 99 ? "99+" : String.valueOf(entity.unread));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because the bound position can go stale.
            // NO_POSITION, as on a row being removed, is skipped.
            int at = holder.getAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(at, mData.get(at));
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder reaches the item views directly.
         */
        final LargeItemMainMenuBinding binding;

        Holder(LargeItemMainMenuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
