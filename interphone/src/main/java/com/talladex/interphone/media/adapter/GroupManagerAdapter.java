/*
 * Renders a filterable list of groups. Each row shows an icon, the group name, a check mark on the
 * current group, the time of the last stored message and an unread marker, and taps are passed to
 * an OnItemClickListener. FilterableAdapter calls convert once per row bind. Each bind queries
 * DaoUtils and UnReadMsgManager afresh, so rows show the stored state as of their last bind.
 * isMatch supplies the filter rule.
 */
package com.talladex.interphone.media.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.utils.DaoUtils;
import com.talladex.interphone.R;
import com.talladex.interphone.adapter.base.CommRecyclerViewHolder;
import com.talladex.interphone.adapter.base.FilterableAdapter;
import com.talladex.interphone.bean.GroupBean;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.media.help.UnReadMsgManager;
import com.talladex.interphone.utils.AppStore;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Set;

public class GroupManagerAdapter extends FilterableAdapter<GroupBean> {
    private OnItemClickListener clickListener;
    /**
     * Gid of the group whose row shows the iv_setlect check mark.
     */
    private long currentGroupGid;

    public GroupManagerAdapter(Context mContext, List<GroupBean> mDatas, long currentGroupGid) {
        super(mContext, mDatas, R.layout.item_group_manager);
        this.currentGroupGid = currentGroupGid;
    }

    public void setCurrentGroupGid(long currentGroupGid) {
        this.currentGroupGid=currentGroupGid;
        // Rebinds every row, because the positions of the old and new current group are not
        // tracked.
        notifyDataSetChanged();
    }

    /**
     * Returns the mDatas reference itself, so changes made through it affect the adapter's rows.
     */
    public List<GroupBean> getData() {
        return mDatas;
    }

    /**
     * Must be set before any row is clicked, because the row click handler calls it without a null
     * check.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;

    }

    @Override
    public void convert(final CommRecyclerViewHolder holder, final GroupBean GroupManagerBean) {

        if (GroupManagerBean == null) {
            return;
        }
        TextView tv_group_name = (TextView) holder.getView(R.id.tv_group_name);
        ImageView iv_setlect = (ImageView) holder.getView(R.id.iv_setlect);
        TextView tv_msg_num = (TextView) holder.getView(R.id.tv_msg_num);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
        ResourcesLoader.get().setBitmap(iv_icon, "list_grop.png");
        ResourcesLoader.get().setBitmap(iv_setlect, "list_o_v.png");
        tv_time.setVisibility(View.INVISIBLE);
        // Fetches the stored messages for the current user in this group. The last element of the
        // returned list is treated as the most recent one.
        List<EchatMessage> echatMessageByUuid = DaoUtils.getEchatMessageInstance()
                .getEchatMessageByUuid(AppStore.getUid(), GroupManagerBean.getGid());
        if (echatMessageByUuid != null && !echatMessageByUuid.isEmpty()) {
            long aLong = echatMessageByUuid.get(echatMessageByUuid.size() - 1).getTime();
            String time = (new SimpleDateFormat("HH:mm")).format(aLong);
            tv_time.setVisibility(View.VISIBLE);
            // 86400000 ms is 24 hours. A message 3 hours old shows its HH:mm time, such as 14:05.
            // One 25 hours old, or several days old, shows the "yesterday" string.
            if (System.currentTimeMillis() - aLong > 86400000) {
                tv_time.setText(StringLoader.get().getString(R.string.yesterday, "yesterday"));//昨天
            } else {
                tv_time.setText(time);
            }
        }
        // The marker only shows whether the gid is a key in the unread map. It shows no count.
        Set<Long> uglist = UnReadMsgManager.get().getUnReadMsgs().keySet();
        if (uglist != null) {
            tv_msg_num.setVisibility(uglist.contains(GroupManagerBean.getGid()) ? View.VISIBLE : View.INVISIBLE);
        }

        RelativeLayout rl_item = (RelativeLayout) holder.getView(R.id.rl_item);
        tv_group_name.setText(GroupManagerBean.getGroupName());
        iv_setlect.setVisibility(currentGroupGid==GroupManagerBean.getGid()?View.VISIBLE:View.INVISIBLE);
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at bind time, so it reflects any
                // inserts or removals since the row was bound.
                clickListener.onItemClick(GroupManagerBean, holder.getAdapterPosition());
            }

        });


    }


    @Override
    protected boolean isMatch(GroupBean model, CharSequence constraint) {
        // A case-sensitive substring test on the group name. An empty constraint matches every
        // group.
        return model.getGroupName().contains(constraint);
    }


    public interface OnItemClickListener {

        void onItemClick(GroupBean model, int position);
    }

}
