/*
 * Shows each session in a filterable list as a row with its name, and reports taps on a row to a
 * listener set by the caller. The base adapter calls convert to bind a row and isMatch to filter
 * it, matching on part of the session name.
 */
package com.talladex.interphone.session.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetia.pocapi.session.bean.SessionListBean;
import com.talladex.interphone.R;
import com.talladex.interphone.adapter.base.CommRecyclerViewHolder;
import com.talladex.interphone.adapter.base.FilterableAdapter;

import java.util.List;

/**
 * Description: 会话分享列表 Adapter
 */
public class SessionShareListAdapter extends FilterableAdapter<SessionListBean.DataBean> {

    /**
     * Must be set through setOnItemClickListener before any row is tapped, because the row's click
     * handler calls it directly.
     */
    private OnItemClickListener clickListener;


    /**
     * Description: 点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(SessionListBean.DataBean dataBean, int position);
    }

    public SessionShareListAdapter(Context context, List<SessionListBean.DataBean> datas) {
        super(context, datas, R.layout.item_group_manager2);
    }

    /**
     * Returns the base adapter's own list object, not a copy, so changes made through it change
     * what the adapter holds.
     */
    public List<SessionListBean.DataBean> getData() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void convert(final CommRecyclerViewHolder holder, final SessionListBean.DataBean sessionListBean) {

        // A null entry leaves a recycled row showing the text and click handler from its previous
        // binding.
        if (null == sessionListBean) {
            return;
        }
        final TextView tv_group_name = (TextView) holder.getView(R.id.tv_group_name);//群组名称
        final RelativeLayout rl_item = (RelativeLayout) holder.getView(R.id.rl_item);//整条消息的布局
        tv_group_name.setText(sessionListBean.getName());
        /**
         * 点击回调
         */
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row is bound, so it
                // stays correct after rows are inserted or removed. It is RecyclerView.NO_POSITION
                // (-1) while the row is being removed.
                clickListener.onItemClick(sessionListBean, holder.getAdapterPosition());
            }
        });
    }

    @Override
    protected boolean isMatch(SessionListBean.DataBean data, CharSequence constraint) {
        // The match is a case-sensitive substring test, and an empty constraint matches every
        // name. For example, "Team A" matches "am" but not "AM".
        return data.getName().contains(constraint);
    }
}
