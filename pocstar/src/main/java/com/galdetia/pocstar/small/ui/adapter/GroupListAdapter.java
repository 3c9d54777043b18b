/*
 * Shows the talk-group list and marks the group the user is currently in. currentGid caches that
 * group's id: it is read from GroupWrapper at construction and after errors, and set directly by
 * joinGroupHandle. convert compares each row against it to show the state marker. The gids list,
 * loaded from preferences, decides which rows are coloured as leader groups, and SelectGroupHelper
 * switches the trailing icon between an arrow and a checkbox.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.SelectGroupHelper;
import com.galdetia.pocstar.small.databinding.SmallItemGroupListBinding;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupListAdapter extends CommAdapter<Types.Group, SmallItemGroupListBinding> {

    /**
     * -1 means no current group is known, either because GroupWrapper reported none or because its
     * lookup threw.
     */
    private long currentGid = -1;
    private boolean bRefreshing = false;

    /**
     * Group ids as strings, split from a comma-separated preference. The list stays empty when the
     * leader feature is off or the preference is empty. Once loaded through Arrays.asList it is
     * fixed-size.
     */
    public List<String> gids = new ArrayList<>();

    public GroupListAdapter(Context context, List<Types.Group> datas) {
        super(context, datas);
        resetCurrentGroupId();
        String gidsString;
        // The preference key depends on the default role: a default leader loads the groups that
        // are not leader groups, and anyone else loads the leader groups themselves. convert reads
        // gids with the same split.
        if (RWWrapper.getLeaderGroupEnable()) {
            if (RWWrapper.getDefaultIsLeader()) {
                gidsString = SPStaticUtils.getString("not_leader_groups");
                if (!TextUtils.isEmpty(gidsString)) {
                    String[] split = gidsString.split(",");
                    if (split.length > 0) {
                        gids = Arrays.asList(split);
                    }
                }
            } else {
                gidsString = SPStaticUtils.getString("leader_groups");
                if (!TextUtils.isEmpty(gidsString)) {
                    String[] split = gidsString.split(",");
                    if (split.length > 0) {
                        gids = Arrays.asList(split);
                    }
                }
            }
        }
    }

    public boolean isRefreshing() {
        return bRefreshing;
    }

    /**
     * Returns true only when the id differs from the cached one, so callers refresh only on a real
     * change. A missing group and a thrown lookup both map to -1.
     */
    private boolean resetCurrentGroupId() {
        Types.Group currentGroup = null;
        try {
            currentGroup = GroupWrapper.instance().getCurrentGroup();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long gid = -1;
        if (currentGroup != null) {
            gid = currentGroup.gid;
        }
        boolean changed = false;
        if (currentGid != gid) {
            currentGid = gid;
            changed = true;
        }
        return changed;
    }

    public long getCurrentGid() {
        // Reads the id lazily while nothing is cached, so the result can still be -1.
        if (currentGid == -1) {
            resetCurrentGroupId();
        }
        return currentGid;
    }

    @Override
    public SmallItemGroupListBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b) {
        return SmallItemGroupListBinding.inflate(layoutInflater, viewGroup, b);
    }

    @Override
    public void convert(SmallItemGroupListBinding viewHolder, Types.Group data, int pos) {
        if (data == null) {
            viewHolder.itemLay.setVisibility(View.GONE);
            return;
        } else {
            viewHolder.itemLay.setVisibility(View.VISIBLE);
        }

        // A positive creator marks a user-made group, which gets its own icon.
        if (data.creator > 0) {
            viewHolder.itemIcon.setImageResource(R.drawable.small_sl_custom_group_item_icon);
        } else {
            viewHolder.itemIcon.setImageResource(R.drawable.small_sl_group_item_icon);
        }

        viewHolder.itemLay.setOnFocusChangeListener((v, hasFocus) -> {
            viewHolder.itemIcon.setSelected(hasFocus);
            viewHolder.itemName.setSelected(hasFocus);
            viewHolder.itemMore.setSelected(hasFocus);
            if (onItemFocusListener != null) {
                onItemFocusListener.onFocusChange(hasFocus, data);
            }
            if (hasFocus) {
                if (onStdKeyFocusListener != null) {
                    onStdKeyFocusListener.onHasFocus(pos);
                }
            }
        });
        viewHolder.itemName.setText(data.name);
        boolean set = false;

        //领导组的设置
        boolean leader = false;
        // For a default leader, every group not listed in gids counts as a leader group, except
        // temporary ones; otherwise only the listed groups do. With gids ["12"], a default leader
        // sees group 12 as ordinary, while a non-leader sees only group 12 as a leader group.
        if (RWWrapper.getLeaderGroupEnable()) {
            if (RWWrapper.getDefaultIsLeader()) {
                leader = !gids.contains(String.valueOf(data.gid)) && data.type != ExtraConstants.Group.GROUP_TEMP;
            } else {
                leader = gids.contains(String.valueOf(data.gid));
            }
        }
        // Colour precedence is the leader colour, then the area colour, then the default list.
        // Leader colouring is suppressed while groups are being selected.
        if (!SelectGroupHelper.get().isSelecting() && leader) {
            ColorStateList goodColors = AppCompatResources.getColorStateList(BaseApplication.context(), R.drawable.small_sl_group_item_text_color_leader_group);
            viewHolder.itemName.setTextColor(goodColors);
            set = true;
        } else {
            //是否是区域组
            if (GroupWrapper.instance().isAreaGroup(data)) {
                viewHolder.itemName.setTextColor(BaseApplication.context().getResources().getColor(R.color.pocstar_small_group_area_text));
                set = true;
            }
        }
        if (!set) {
            ColorStateList goodColors = AppCompatResources.getColorStateList(BaseApplication.context(), R.drawable.small_sl_group_item_text_color);
            viewHolder.itemName.setTextColor(goodColors);
        }
        // Only the row matching currentGid shows the state marker, so currentGid must change
        // before rows are redrawn.
        viewHolder.itemStates.setVisibility(currentGid == data.gid ? View.VISIBLE : View.INVISIBLE);
        // The trailing icon is only managed with leader groups enabled. In selection mode,
        // temporary groups get no checkbox and other groups show checked or unchecked from
        // SelectGroupHelper; outside selection mode an arrow is shown.
        if (RWWrapper.getLeaderGroupEnable()) {
            if (SelectGroupHelper.get().isSelecting()) {
                if (data.type == ExtraConstants.Group.GROUP_TEMP) {
                    viewHolder.itemMore.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.itemMore.setVisibility(View.VISIBLE);
                    boolean selected = SelectGroupHelper.get().isSelected(data);
                    if (selected) {
                        viewHolder.itemMore.setImageResource(R.mipmap.small_icon_checkbox_checked);
                    } else {
                        viewHolder.itemMore.setImageResource(R.mipmap.small_icon_checkbox_normal);
                    }
                }
            } else {
                viewHolder.itemMore.setVisibility(View.VISIBLE);
                viewHolder.itemMore.setImageResource(R.drawable.small_sl_arrow);
            }
        }
    }

    /**
     * Moves the current marker to gid and returns true when the joined group is temporary. The
     * list is scanned from the end for both the new row and the old current row, stopping once
     * both are found. With five rows, the new group at index 1 and the old one at 3, it visits
     * indices 4 down to 1 and then redraws only rows 3 and 1. When the old row is missing, it
     * falls back to a full refresh.
     */
    public boolean joinGroupHandle(long gid) {
        boolean showmessage = false;
        if (currentGid != gid) {
            List<Types.Group> datas = getAllData();
            int curPos = -1;
            int pos = -1;
            Types.Group g = null;
            if (ObjectUtils.isNotEmpty(datas)) {
                int length = datas.size();
                for (int i = length - 1; i >= 0; i--) {
                    Types.Group group = datas.get(i);
                    if (group != null) {
                        if (group.gid == gid) {
                            pos = i;
                            g = GroupWrapper.instance().getGroup(gid);
                        } else if (group.gid == currentGid) {
                            curPos = i;
                        }
                        if (pos >= 0 && curPos >= 0) {
                            break;
                        }
                    }
                }
            }
            // Set before notifying, so that convert draws the marker on the new row.
            currentGid = gid;
            if (pos >= 0) {
                // The row model is replaced with GroupWrapper's fresh copy only when that copy has
                // a name; otherwise only the marker moves.
                if (!ObjectUtils.isEmpty(g.name)) {
                    setByModel(pos, g);
                    LogManger.print("LOG_TAG_GROUP", "刷新行" + pos + ",组:" + g.name + "[" + gid + "]刷新");
                } else {
                    LogManger.print("LOG_TAG_GROUP", "刷新行" + pos + ",组:" + gid + "," + "名称为null");
                }
                if (g.type == ExtraConstants.Group.GROUP_TEMP) {
                    showmessage = true;
                }
                if (curPos >= 0) {
                    notifyItemChanged(curPos);
                    notifyItemChanged(pos);
                } else {
                    reNotifyDataSetChanged();
                }
            } else {
                LogManger.print("LOG_TAG_GROUP", "进入的组：" + (g != null ? g.name : null) + "[" + gid + "]不存在列表中");
                if (curPos >= 0) {
                    notifyItemChanged(curPos);
                } else {
                    reNotifyDataSetChanged();
                }
            }
        }
        return showmessage;
    }

    public void joinGroupErrorHandle() {
        // After a failed join, the cached id is re-read from GroupWrapper, and the list redraws
        // only if that changed it.
        boolean set = resetCurrentGroupId();
        if (set)
            reNotifyDataSetChanged();
    }

    public void groupListUpdateHandle(List<Types.Group> newDatas) {
        addAllData(newDatas);
    }

    @Override
    public void reNotifyDataSetChanged() {
        // The flag goes up before the refresh and drops 300 ms later, so isRefreshing reports true
        // during that window after each full refresh.
        bRefreshing = true;
        super.reNotifyDataSetChanged();
        ThreadUtils.getMainHandler().postDelayed(() -> {
            if (bRefreshing) bRefreshing = false;
        }, 300);
    }

    public void onDestroy() {

    }
}
