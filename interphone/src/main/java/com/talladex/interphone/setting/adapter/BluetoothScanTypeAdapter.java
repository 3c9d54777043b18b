/*
 * Shows each BluetoothTypeBean's type name in a row and reports taps on that name to an optional
 * listener, passing the bean and the holder's adapter position at tap time. The caller supplies
 * the layout, which must contain a TextView with id tv_type.
 */
package com.talladex.interphone.setting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talladex.interphone.R;
import com.talladex.interphone.adapter.base.CommRecyclerViewAdapter;
import com.talladex.interphone.adapter.base.CommRecyclerViewHolder;
import com.talladex.interphone.setting.bean.BluetoothTypeBean;

import java.util.List;

public class BluetoothScanTypeAdapter extends CommRecyclerViewAdapter<BluetoothTypeBean> {
    private OnItemClickListener clickListener;
    public BluetoothScanTypeAdapter(Context context, List<BluetoothTypeBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void convert(final CommRecyclerViewHolder holder, final BluetoothTypeBean typeBean) {
        if (typeBean == null) {
            return;
        }
        TextView textView = holder.getTextView(R.id.tv_type);
        textView.setText(typeBean.getTypeName());
        // The listener field is read when the tap happens, so a listener set after binding still
        // gets taps; with none set, taps are ignored.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(typeBean,holder.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BluetoothTypeBean typeBean, int position);
    }
}
