/*
 * Lists GroupManagerBean entries by name only, using the item_group_manager2 layout, with
 * substring filtering from FilterableAdapter. Tapping a row passes the bean and its position at
 * that moment to the registered listener.
 */
package com.talladex.interphone.media.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talladex.interphone.R;
import com.talladex.interphone.adapter.base.CommRecyclerViewHolder;
import com.talladex.interphone.adapter.base.FilterableAdapter;
import com.talladex.interphone.bean.GroupManagerBean;

import java.util.List;

public class GroupShareListAdapter extends FilterableAdapter<GroupManagerBean> {
    private OnItemClickListener clickListener;

    public GroupShareListAdapter(Context mContext, List<GroupManagerBean> mDatas) {
        super(mContext, mDatas, R.layout.item_group_manager2);
    }


    /**
     * Returns the mDatas reference itself, so changes made through it affect the adapter's rows.
     */
    public List<GroupManagerBean> getData() {
        return mDatas;
    }

    /**
     * Must be set before any row is clicked, because onClick calls it without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void convert(final CommRecyclerViewHolder holder, final GroupManagerBean GroupManagerBean) {

        if (GroupManagerBean == null) {
            return;
        }
        TextView tv_group_name = (TextView) holder.getView(R.id.tv_group_name);
        RelativeLayout rl_item = (RelativeLayout) holder.getView(R.id.rl_item);
        tv_group_name.setText(GroupManagerBean.getGroupName());
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so it reflects list changes made after
                // binding.
                clickListener.onItemClick(GroupManagerBean, holder.getAdapterPosition());
            }
        });

    }



    @Override
    protected boolean isMatch(GroupManagerBean model, CharSequence constraint) {
        // A case-sensitive substring test. An empty constraint keeps every row.
        return model.getGroupName().contains(constraint);
    }


    public interface OnItemClickListener {

        void onItemClick(GroupManagerBean model, int position);
    }

}
