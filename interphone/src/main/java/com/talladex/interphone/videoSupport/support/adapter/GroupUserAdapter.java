/*
 * Shows a list of groups and marks the currently selected one by comparing group names. Each row
 * also shows a single-group icon, a type icon for non-single groups of type 2, and a listening
 * icon when the group's gid appears in the watch-group id list. Tapping a row makes that group's
 * name the selection, rebinds every row so the check mark moves, and then passes the group to the
 * optional listener.
 */
package com.talladex.interphone.videoSupport.support.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talladex.interphone.R;
import com.talladex.interphone.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class GroupUserAdapter extends RecyclerView.Adapter<GroupUserAdapter.ViewHolder> {


    private Context context;
    private List<GroupBean> data;
    /**
     * Holds the selected group's name. It must not be null, because binding calls equals on it,
     * and two groups with the same name would both show as selected.
     */
    private String group;
    private GroupUserListener groupUserListener;
    private List<Long> watchGroupListId=new ArrayList<>();
    private boolean isWatchGroupClick = true;

    public GroupUserAdapter(Context context, List<GroupBean> data,String group,List<Long> watchGroupListId) {
        this.context = context;
        this.data = data;
        this.group=group;
        this.watchGroupListId = watchGroupListId;
    }

    public void setGroupUserListener(GroupUserListener groupUserListener) {
        this.groupUserListener = groupUserListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_pop_grouplist_video, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GroupBean groupBean = data.get(position);
        holder.tv_group_name.setText(groupBean.getGroupName());
        holder.iv_select_status.setVisibility(group.equals(groupBean.getGroupName())?View.VISIBLE:View.INVISIBLE);
        holder.iv_group_single.setVisibility(groupBean.isSingle() ? View.VISIBLE : View.GONE);
        // A single group shows iv_group_single and never the type icon, so at most one of these
        // two icons is visible per row.
        holder.iv_group_type.setVisibility(groupBean.getGroupType() == 2&&!groupBean.isSingle()? View.VISIBLE : View.GONE);
        // Reset to hidden before the check because holders are recycled; without this, a row could
        // keep the listening icon of the group it showed before.
        holder.iv_group_listener.setVisibility(View.GONE);
        if (!watchGroupListId.isEmpty()) {
            if (watchGroupListId.contains(groupBean.getGid())) {
                holder.iv_group_listener.setVisibility(View.VISIBLE);
            }
        }

        boolean isWatchGroupClick = this.isWatchGroupClick;
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selection is updated before notifyDataSetChanged so the rebind moves the
                // check mark to this row. The listener runs after the list has been refreshed.
                group=groupBean.getGroupName();
                notifyDataSetChanged();

                if (groupUserListener != null) {
                    groupUserListener.onGroupUserClick(v, groupBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Stores the flag and rebinds every row.
     */
    public void isWatchGroupClick(boolean watchGroupClick) {
        isWatchGroupClick = watchGroupClick;
        notifyDataSetChanged();
    }

    public interface GroupUserListener {
        void onGroupUserClick(View v, GroupBean groupBean);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_group_name;
        ImageView iv_select_status, iv_group_single, iv_group_type,iv_group_listener;
        RelativeLayout rl_item;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_group_name = (TextView) itemView.findViewById(R.id.tv_group_name);
            iv_group_type = (ImageView) itemView.findViewById(R.id.iv_group_type);
            iv_group_listener = (ImageView) itemView.findViewById(R.id.iv_group_listener);
            iv_select_status = (ImageView) itemView.findViewById(R.id.iv_select_status);
            iv_group_single = (ImageView) itemView.findViewById(R.id.iv_group_single);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }
}
