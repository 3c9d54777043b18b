/*
 * Shows group members with a presence icon, a priority tag and an optional checkbox for picking
 * members. Check state lives on each MyMember as check, where 2 means checked. addAllData and
 * refreshByModel copy it onto the incoming objects so that a refresh keeps the user's picks, and
 * getSelectMember collects the checked ones. After a refresh that replaces an already shown list,
 * focus changes are held back for 100 ms so focus stays on lastFocusPosition.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.MyMember;
import com.galdetia.pocstar.small.databinding.SmallItemGroupListBinding;

import java.util.ArrayList;
import java.util.List;

public class MemberListAdapter extends CommAdapter<MyMember, SmallItemGroupListBinding> {

    /**
     * While true, a row gaining focus is ignored unless it is the row at lastFocusPosition.
     */
    protected boolean disableFocus;
    /**
     * Index of the last row that gained focus while a key-focus listener was set. convert draws
     * that row as selected even before it has real focus.
     */
    public int lastFocusPosition = 0;

    private boolean isDispatcherCheckable() {
        return isDispatcherCheckable;
    }

    public void setDispatcherCheckable(boolean dispatcherCheckable) {
        isDispatcherCheckable = dispatcherCheckable;
    }

    /**
     * When false, dispatcher rows lose their checkbox in groups the current user created.
     */
    private boolean isDispatcherCheckable = true;

    public MemberListAdapter(Context context, List<MyMember> datas) {
        super(context, datas);
    }

    /**
     * Captured once when the adapter is built, so a later account change does not reach it.
     */
    private long currentUid = AccountWrapper.instance().getMyselfUid();

    @Override
    public SmallItemGroupListBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b) {
        return SmallItemGroupListBinding.inflate(layoutInflater, viewGroup, b);
    }

    @Override
    public void addAllData(List<MyMember> data) {
        // The lists are shallow copies, so setting check on a member of newData changes the same
        // object inside data. Each match is removed from newData, so one new member takes state
        // from at most one old member.
        List<MyMember> currentData = new ArrayList<>(getAllData());
        List<MyMember> newData = new ArrayList<>(data);
        for (MyMember oldData : currentData) {
            for (int i = 0; i < newData.size(); i++) {
                MyMember member = newData.get(i);
                if (member.equals(oldData)) {
                    member.check = oldData.check;
                    newData.remove(i);
                    break;
                }
            }
        }
        // Focus is held back only when rows were already shown. lastFocusPosition is clamped to
        // the new size: with 3 new members and a saved position of 5 it becomes 2, and an empty
        // list resets it to 0.
        if (getItemCount() > 0) disableFocus = true;
        if (data.size() <= 0) lastFocusPosition = 0;
        else if (data.size() <= lastFocusPosition) lastFocusPosition = data.size() - 1;
        super.addAllData(data);
        if (disableFocus)
            ThreadUtils.getMainHandler().postDelayed(() -> {
                disableFocus = false;
            }, 100);
    }

    @Override
    public void convert(SmallItemGroupListBinding viewHolder, MyMember data, int pos) {
        viewHolder.itemStates.setVisibility(View.GONE);
        viewHolder.itemLay.setOnFocusChangeListener((v, hasFocus) -> {
            // Only gaining focus is filtered; losing focus still clears the selected look.
            if (disableFocus && hasFocus) {
                if (lastFocusPosition != pos) {
                    return;
                }
            }
            viewHolder.itemIcon.setSelected(hasFocus);
            viewHolder.itemName.setSelected(hasFocus);
            viewHolder.itemMore.setSelected(hasFocus);
            viewHolder.tvPriority.setSelected(hasFocus);
            if (hasFocus) {
                if (onStdKeyFocusListener != null) {
                    onStdKeyFocusListener.onHasFocus(pos);
                    lastFocusPosition = pos;
                }
            }
        });
        viewHolder.itemName.setText(data.user.name);
        viewHolder.itemName.setVisibility(View.VISIBLE);
        viewHolder.itemNameArea.setVisibility(View.GONE);
        boolean isFocused = false;
        // The selected look is bound from lastFocusPosition, so a rebound row keeps its highlight.
        if (pos == lastFocusPosition) {
            isFocused = true;
        }
        viewHolder.itemIcon.setSelected(isFocused);
        viewHolder.itemName.setSelected(isFocused);
        viewHolder.itemMore.setSelected(isFocused);
        boolean enable = false;
        boolean online = false;
        boolean isMe = false;
        boolean userOnline = false;
        if (data.user != null) {
            enable = data.user.audio_enabled;
        }
        if (data.user != null) {
            online = data.user.online;
        }
        if (data.user.uid == currentUid) {
            isMe = true;
        }
        userOnline = data.audio_enabled;
        boolean isZhudu = data.user.role == ExtraConstants.Role.ROLE_DISPATCHER;
        // Members in the group get the in-group icon regardless of presence; others get the online
        // or offline icon. Each icon has a disabled variant used when user.audio_enabled is false.
        if (data.ingroup) {
            if (enable) {
                viewHolder.itemIcon.setImageResource(R.mipmap.small_icon_member_ingroup);
            } else {
                viewHolder.itemIcon.setImageResource(R.mipmap.small_icon_member_ingroup_disabled);
            }
        } else {
            if (online) {
                if (enable) {
                    viewHolder.itemIcon.setImageResource(R.mipmap.small_icon_member_online);
                } else {
                    viewHolder.itemIcon.setImageResource(R.mipmap.small_icon_member_online_disabled);
                }
            } else {
                if (enable) {
                    viewHolder.itemIcon.setImageResource(R.mipmap.small_icon_member_offline);
                } else {
                    viewHolder.itemIcon.setImageResource(R.mipmap.small_icon_member_offline_disabled);
                }
            }
        }
        // The tag is based on the member-level audio_enabled flag rather than user.online, and
        // dispatcher rows never show it.
        String priorityText = getPriorityText(data.priority, userOnline);
        if (!TextUtils.isEmpty(priorityText) && !isZhudu) {
            viewHolder.tvPriority.setVisibility(View.VISIBLE);
            viewHolder.tvPriority.setText(priorityText);
        } else {
            viewHolder.tvPriority.setVisibility(View.GONE);
        }
        // The checkbox starts hidden when the account may create neither single nor temporary
        // calls. It is forced hidden for offline members, for the current user and while the
        // current group is temporary.
        boolean hide = !AccountPermissionWrapper.instance().isMemberCreateSingleEnable() && !AccountPermissionWrapper.instance().isMemberCreateTempEnable();
        if (!online || isMe || GroupWrapper.instance().isCurrentTempGroup(true)) {
            hide = true;
        }
        // This branch replaces every earlier hide decision, including the permission and offline
        // checks.
        if (GroupWrapper.instance().isCurrentUserCreateGroup(true)) {
            // In a group created by the current user only self and non-checkable dispatchers are hidden
            hide = isMe;
            if (isZhudu && !isDispatcherCheckable()) {
                hide = true;
            }
        }
        if (hide) {
            viewHolder.itemMore.setVisibility(View.GONE);
        } else {
            viewHolder.itemMore.setVisibility(View.VISIBLE);
            // A check value other than 1 or 2 leaves the previously bound icon in place.
            if (data.check == 1) {
                viewHolder.itemMore.setImageResource(R.mipmap.small_icon_checkbox_normal);
            } else if (data.check == 2) {
                viewHolder.itemMore.setImageResource(R.mipmap.small_icon_checkbox_checked);
            }
        }
    }

    /**
     * Offline gives "P4". Online maps priority 1, 2 and 3 to "P3", "P2" and "P1", and any other
     * online priority gives null, which hides the tag.
     */
    private String getPriorityText(int priority, boolean online) {
        String result = null;
        if (!online) {
            result = "P4";
        } else {
            String[] value = {"P3", "P2", "P1"};
            if (priority > 0 && priority <= 3) {
                result = value[priority - 1];
            }
        }
        return result;
    }

    @Override
    public void refreshByModel(MyMember newData) {
        if (newData != null) {
            List<MyMember> datas = getAllData();
            int index = datas.indexOf(newData);
            if (index != -1) {
                MyMember data = getItem(index);
                newData.check = data.check;
                super.refreshByModel(index, newData);
            }
        }
    }

    public List<MyMember> getSelectMember() {
        List<MyMember> result = new ArrayList<>();
        List<MyMember> datas = getAllData();
        if (ObjectUtils.isNotEmpty(datas)) {
            for (MyMember myMember : datas) {
                if (myMember != null) {
                    // Only check value 2 counts as selected.
                    if (myMember.check == 2) {
                        result.add(myMember);
                    }
                }
            }
        }
        return result;
    }

}
