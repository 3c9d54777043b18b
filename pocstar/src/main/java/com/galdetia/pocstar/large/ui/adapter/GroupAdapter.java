package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemGroupBinding;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * Rows of the group list: the group's type icon and name, a mark on the current group and on the
 * watched groups. Tapping a row joins that group (it becomes the current group); the watch area
 * watches the group or stops watching it. The list is reloaded from the SDK when the group events
 * come, so the marks are read again at each bind.
 */
public class GroupAdapter extends CommAdapter<Types.Group, LargeItemGroupBinding> {

    public GroupAdapter(Context context, List<Types.Group> data) {
        super(context, data);
    }

    @Override
    public LargeItemGroupBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return LargeItemGroupBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void convert(LargeItemGroupBinding binding, Types.Group group, int position) {
        binding.tvGroupName.setText(group.name);
        if (GroupWrapper.instance().isAreaGroup(group)) {
            binding.ivGroupType.setImageResource(R.mipmap.group__ic__group_area);
        } else if (GroupWrapper.instance().isTempGroup(group)) {
            binding.ivGroupType.setImageResource(R.mipmap.group__ic__group_temp);
        } else {
            binding.ivGroupType.setImageResource(R.mipmap.group__ic__group_normal);
        }
        boolean current = GroupWrapper.instance().isCurrentGroup(group);
        binding.ivSelected.setVisibility(current ? View.VISIBLE : View.INVISIBLE);
        binding.getRoot().setSelected(current);

        boolean watched = isWatched(group);
        binding.ivWatchStatus.setSelected(watched);
        binding.vgWatchOrCancelGroup.setVisibility(GroupWrapper.instance().isGroupListenerEnable() ? View.VISIBLE : View.GONE);
        binding.vgWatchOrCancelGroup.setOnClickListener(v -> {
            if (isWatched(group)) {
                GroupWrapper.instance().stopWatchGroup(group);
            } else {
                GroupWrapper.instance().watchGroup(group);
            }
        });
    }

    @Override
    public void addClickListener(LargeItemGroupBinding binding, Types.Group group, int position) {
        View.OnClickListener join = v -> {
            if (GroupWrapper.instance().isCurrentGroup(group)) {
                return;
            }
            boolean ret = GroupWrapper.instance().joinGroup(group);
            LogManger.print(4, "LOG_TAG_GROUP", "切换群组 " + group.gid + " ret=" + ret);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAllData().indexOf(group), group);
            }
        };
        binding.vgJoinGroup.setOnClickListener(join);
        binding.getRoot().setOnClickListener(join);
    }

    private static boolean isWatched(Types.Group group) {
        for (Types.Group watched : GroupWrapper.instance().getWatchGroupList()) {
            if (watched.gid == group.gid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the group off the list (after it was left or dissolved).
     */
    public void remove(Types.Group group) {
        List<Types.Group> data = getAllData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).gid == group.gid) {
                data.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }
}
