/*
 * Shows the group list. Each row shows a name, a type icon, a marker on the current group and a
 * toggle for watching the group. Callers supply the rows, the watched gids and the current gid
 * through the setData overloads and setters, and each setter redraws every row. For groups of type
 * 4, binding a row asks PocHelper to watch that gid if it is not watched yet. Taps on a row or on
 * its watch toggle go to the two listener interfaces.
 */
package com.talladex.interphone.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlanex.echat.model.Group;
import com.talladex.interphone.R;
import com.talladex.interphone.adapter.base.CommRecyclerViewAdapter;
import com.talladex.interphone.adapter.base.CommRecyclerViewHolder;
import com.talladex.interphone.bean.GroupBean;
import com.talladex.interphone.config.loader.ConfigLoader;
import com.talladex.interphone.config.loader.ResourcesLoader;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.utils.RLog;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends CommRecyclerViewAdapter<GroupBean> {
    private static final String TAG = "GroupListAdapter";

    /**
     * isClick is true when the watch icon was unselected at tap time, which asks to start
     * watching, and false when it was selected.
     */
    public interface OnWatchGroupClickListener {
        void watchGroup(GroupBean groupBean,int position,boolean isClick);
    }

    private OnWatchGroupClickListener onWatchGroupClickListener;


    public void setOnWatchGroupClickListener(OnWatchGroupClickListener onWatchGroupClickListener) {
        this.onWatchGroupClickListener = onWatchGroupClickListener;
    }


    /**
     * Starts at -1, so no row shows the current-group marker until a real gid is set, unless some
     * group has gid -1.
     */
    private long currentGroupGid = -1;
    /**
     * After setData(List, List, long) this field holds the caller's list object itself. A later
     * setData(long[]) then clears and refills that same list.
     */
    private List<Long> watchGroupListId = new ArrayList<>();
    private boolean isWatchGroupClick = true;
    private boolean watchServiceEnable;
    /**
     * false for the default popup layout and true when a caller passes its own layout. convert
     * uses it to pick session_* or ch_pop_* type icons.
     */
    private boolean isActivity;


    /**
     * A null array clears every watch mark. Duplicate gids are kept, which makes no difference
     * because rows only test membership.
     */
    public void setData(long[] gids) {
        watchGroupListId.clear();
        if(gids!=null){
            for (long gid : gids) {
                watchGroupListId.add(gid);
            }
        }
        notifyDataSetChanged();

    }


    public GroupListAdapter(Context context, List<GroupBean> dataList, long currentGroupGid) {
        super(context, dataList, R.layout.item_pop_grouplist);
        this.currentGroupGid = currentGroupGid;
        watchServiceEnable = ConfigLoader.get().getWatchServiceEnable();
        isActivity = false;
    }

    public GroupListAdapter(Context context, List<GroupBean> dataList, long currentGroupGid, int layoutResId) {
        super(context, dataList, layoutResId);
        this.currentGroupGid = currentGroupGid;
        watchServiceEnable = ConfigLoader.get().getWatchServiceEnable();
        isActivity = true;
    }

    /**
     * Replaces the row list, the watched-gid list and the current gid together, then redraws once.
     */
    public void setData(List<GroupBean> groupBeans, List<Long> watchGroupListId, long currentGroupGid) {
        this.mDatas = groupBeans;
        this.watchGroupListId = watchGroupListId;
        this.currentGroupGid = currentGroupGid;
        notifyDataSetChanged();
    }

    public void setData(List<GroupBean> groupBeans, long currentGroupGid) {
        this.mDatas = groupBeans;
        this.currentGroupGid = currentGroupGid;
        notifyDataSetChanged();
    }

    public void setCurrentGroupGid(long currentGroupGid) {
        this.currentGroupGid = currentGroupGid;
        notifyDataSetChanged();
    }

    /**
     * Returns the list the adapter draws from, not a copy, so changes to it show up at the next
     * redraw.
     */
    public List<GroupBean> getData() {
        return mDatas;
    }


    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(CommRecyclerViewHolder holder, GroupBean groupBean) {
        if (groupBean == null) {
            return;
        }
        TextView tvGroupName = holder.getView(R.id.tv_group_name);
        ImageView iv_group_type = holder.getView(R.id.iv_group_type);
        ImageView iv_group_listener = holder.getView(R.id.iv_group_listener);
        RelativeLayout rlGroupListenerClick = holder.getView(R.id.iv_group_listener_click);
        ImageView ivSelectStatus = holder.getView(R.id.iv_select_status);
        ImageView ivGroupSingle = holder.getView(R.id.iv_group_single);
        ImageView ivIcon = holder.getView(R.id.iv_icon);

        ResourcesLoader.get().setBitmap(ivSelectStatus, "session_box_v.png");
        ResourcesLoader.get().setBitmap(ivIcon, "list_grop.png");

        ResourcesLoader.get().setImageViewSelectorImageDrawable(iv_group_listener,
                "session_user.png", "session_user_monitor.png", false);

        // INVISIBLE rather than GONE keeps the toggle's space, so row layout does not shift when
        // the watch service is turned off.
        rlGroupListenerClick.setVisibility(ConfigLoader.get().getWatchServiceEnable() ? View.VISIBLE : View.INVISIBLE);
        iv_group_listener.setSelected(false);

        RelativeLayout rlItem = holder.getView(R.id.rl_item);
        String groupName = groupBean.getGroupName();
        // The suffix is added only to the local string that is shown; the bean's stored name is
        // unchanged.
        if (groupBean.getGroupType() == 5) {
            groupName = groupName + "(高级)";
        }
        tvGroupName.setText(groupName);
        ivGroupSingle.setVisibility(groupBean.isSingle() ? View.VISIBLE : View.GONE);
        // A temporary group that is also single shows only the single marker, not the
        // temporary-group icon.
        if (groupBean.getGroupType() == Group.GROUP_TEMP && !groupBean.isSingle()) {
            iv_group_type.setVisibility(View.VISIBLE);
            ResourcesLoader.get().setBitmap(iv_group_type,
                    isActivity ? "session_temp.png" : "ch_pop_temp.png", isActivity ? R.drawable.session_temp : R.drawable.ch_pop_temp);

        } else if (groupBean.getGroupType() == 4) {
            iv_group_type.setVisibility(View.VISIBLE);
            ResourcesLoader.get().setBitmap(iv_group_type, isActivity ? "session_area.png" : "ch_pop_tempa_area.png",
                    isActivity ? R.drawable.session_area : R.drawable.ch_pop_tempa_area);
            // This check runs every time a type 4 row is bound. An unwatched area group is logged
            // and then watched at once, and its icon is shown selected even before that watch is
            // confirmed.
            final long gid = groupBean.getGid();
            if (!PocHelper.get().isWatchGroup(gid)) {
                RLog.e(TAG, "发现未监听的区域群组gid:" + gid);
                PocHelper.get().WatchGroup(gid);
            }
            iv_group_listener.setSelected(true);
        } else {
            iv_group_type.setVisibility(View.GONE);
        }

        // getGid() is boxed to Long for contains, so a match depends on the numeric value, not on
        // the object.
        if (!watchGroupListId.isEmpty() && watchGroupListId.contains(groupBean.getGid())) {
            iv_group_listener.setSelected(true);
        }

        // The toggle is disabled for area groups, which stay watched, and for every row while
        // isWatchGroupClick is false.
        if (isWatchGroupClick && groupBean.getGroupType() != 4) {
            rlGroupListenerClick.setEnabled(true);
        } else {
            rlGroupListenerClick.setEnabled(false);
        }
        rlGroupListenerClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWatchGroupClickListener != null) {
                    if (!ConfigLoader.get().getWatchServiceEnable()) {
                        return;
                    }
                    if (iv_group_listener.isSelected()) {
                        onWatchGroupClickListener.watchGroup(groupBean, holder.getAdapterPosition(), false);
                    } else {
                        onWatchGroupClickListener.watchGroup(groupBean, holder.getAdapterPosition(), true);
                    }

                }
            }
        });
        // INVISIBLE keeps the marker's space so names line up whether or not the row is current.
        ivSelectStatus.setVisibility(currentGroupGid == groupBean.getGid() ? View.VISIBLE : View.INVISIBLE);
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(groupBean, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Despite its name this sets the flag. It redraws every row so the enabled state of every
     * toggle follows the new value at once.
     */
    public void isWatchGroupClick(boolean isWatchGroupClick) {
        this.isWatchGroupClick = isWatchGroupClick;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(GroupBean groupBean, int position);
    }
}
