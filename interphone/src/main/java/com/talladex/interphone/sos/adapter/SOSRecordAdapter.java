/*
 * Binds a list of SOSRecordBean to rows of the item_sos_recods layout through
 * CommRecyclerViewAdapter, which calls convert for each row it binds. convert shows the sender
 * name, group name and formatted start stamp, colors them by status, and attaches a click handler
 * that opens BaiduLocationActivity for a record's message id. setData swaps in the caller's list
 * object and redraws every row.
 */
package com.talladex.interphone.sos.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talladex.interphone.R;
import com.talladex.interphone.adapter.base.CommRecyclerViewAdapter;
import com.talladex.interphone.adapter.base.CommRecyclerViewHolder;
import com.talladex.interphone.sos.BaiduLocationActivity;
import com.talladex.interphone.sos.bean.SOSRecordBean;
import com.talladex.interphone.utils.LogUtil;
import com.talladex.interphone.utils.TimeUtils;

import java.util.List;

public class SOSRecordAdapter extends CommRecyclerViewAdapter<SOSRecordBean> {
    private final String TAG = SOSRecordAdapter.class.getCanonicalName();
    private OnCheckedListener onCheckedListener;

    public SOSRecordAdapter(Context context, List<SOSRecordBean> datas) {
        super(context, datas, R.layout.item_sos_recods);
    }

    /**
     * Stores the caller's list object itself rather than a copy, so later changes to that list
     * need another notify call before they show.
     */
    public void setData(List<SOSRecordBean> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }

    public List<SOSRecordBean> getData() {
        return mDatas;
    }

    public interface OnCheckedListener {
        void itemClick(SOSRecordBean record, int position);
    }

    public void setChecked(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    @Override
    public void convert(CommRecyclerViewHolder holder, SOSRecordBean item) {
        // A null item returns early, leaving the row's views as they were last bound.
        if (item == null)
            return;
        TextView tv_time = holder.getTextView(R.id.tv_time);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_group = holder.getTextView(R.id.tv_group);
        tv_name.setText(item.getSosSendName());
        tv_group.setText(item.getSosCgName());
        String time = TimeUtils.getTime(item.getSosStamp(), TimeUtils.DEFAULT_DATE_FORMAT);
        tv_time.setVisibility(View.VISIBLE);
        tv_time.setText(time);

        // Status 2 draws all three texts in sos_list_complete; every other value, including 0,
        // uses color_e95d5d.
        if (item.getSosStatus() != 2) {
            tv_time.setTextColor(mContext.getResources().getColor(R.color.color_e95d5d));
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_e95d5d));
            tv_group.setTextColor(mContext.getResources().getColor(R.color.color_e95d5d));
        } else {
            tv_time.setTextColor(mContext.getResources().getColor(R.color.sos_list_complete));
            tv_name.setTextColor(mContext.getResources().getColor(R.color.sos_list_complete));
            tv_group.setTextColor(mContext.getResources().getColor(R.color.sos_list_complete));
        }
        holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Maps adapter position to list index by subtracting one: position 3 reads index
                // 2, while positions 0 and 1 both read index 0.
                int position = 0;
                if (holder.getAdapterPosition() > 0) {
                    position = holder.getAdapterPosition() - 1;
                }

                // Reads mDatas at click time rather than the bound item, so if setData has swapped
                // the list since binding, the new list is the one indexed.
                SOSRecordBean recordBean = mDatas.get(position);
                LogUtil.d("LOCATION_TAG", "使用的地图=" + "百度地图");
                BaiduLocationActivity.start(SOSRecordAdapter.this.mContext, recordBean.getSosMsgId());
            }
        });
    }

}
