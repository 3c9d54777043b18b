/*
 * Shows a dropdown list of groups under an anchor view and reports the tapped group's name and id.
 * Each call builds a fresh RecyclerView, GroupUserAdapter and PopupWindow. The listener set
 * through setGroupNameListener is read at tap time, so it may be set or changed after the list is
 * shown.
 */
package com.talladex.interphone.videoSupport.support.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talladex.interphone.bean.GroupBean;
import com.talladex.interphone.videoSupport.support.adapter.GroupUserAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The group list that the video screens drop below their group button: tapping a group closes
 * the list and tells the GroupNameListener which group was picked.
 */
public class VideoPopWindow {

    public interface GroupNameListener {
        void setGroupName(String groupName, long groupId);
    }

    private GroupNameListener groupNameListener;
    private PopupWindow popupWindow;

    public void setGroupNameListener(GroupNameListener groupNameListener) {
        this.groupNameListener = groupNameListener;
    }

    /** Shows groups below anchor, with currentGroupName marked. */
    public void showGroupUserPopWindows(View anchor, String currentGroupName, List<GroupBean> groups) {
        // Only one list is shown at a time: a list that is still open is closed before the new one
        // replaces it in popupWindow.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        Context context = anchor.getContext();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A null current name becomes an empty string, and the adapter also gets a new empty list
        // of ids.
        GroupUserAdapter adapter = new GroupUserAdapter(context, groups, currentGroupName == null ? "" : currentGroupName, new ArrayList<Long>());
        adapter.setGroupUserListener(new GroupUserAdapter.GroupUserListener() {
            @Override
            public void onGroupUserClick(View v, GroupBean groupBean) {
                // The list closes before the listener runs, so the listener may open another one.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (groupNameListener != null) {
                    groupNameListener.setGroupName(groupBean.getGroupName(), groupBean.getGid());
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(0xFFFFFFFF);
        // Focusable, so the list takes key input and the back key closes it.
        popupWindow = new PopupWindow(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The background is transparent; on older platform versions a PopupWindow needs a
        // background before outside touches can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }
}
