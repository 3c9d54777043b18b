/*
 * Binds member rows and keeps a per-member selection value in MyMember.check. A value of 0 hides
 * the checkbox, 2 shows it checked, and any other value shows it unchecked. getSelectMember
 * collects the rows whose check is 2. clearSelect sets those rows to 1 and refreshes each one
 * through refreshByModel. refreshByModel copies the stored row's check onto the model it is given,
 * so a refresh from outside never changes the selection. Focus gains are recorded in
 * lastFocusPosition.
 */
package com.obsatra.ptt.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.ptt.bean.MyMember;
import com.obsatra.ptt.databinding.SmallXinViewMemberBinding;
import com.obsatra.xin.base.BaseXinAdapter;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.utils.XinDrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberListAdapter extends BaseXinAdapter<MyMember, SmallXinViewMemberBinding> {
    /**
     * Position of the row that most recently gained focus; starts at 0 and is updated only while
     * onStdKeyFocusListener is set.
     */
    public int lastFocusPosition = 0;

    public MemberListAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public void convert(SmallXinViewMemberBinding viewBinding, MyMember item, int position) {
        // The row is hidden when there is no user, because the name and online state are both read
        // from item.user.
        if (item == null || item.user == null) {
            viewBinding.memberLay.setVisibility(View.GONE);
        } else {
            viewBinding.memberLay.setVisibility(View.VISIBLE);
            resetViewSize(viewBinding.memberLay, viewBinding.memberIcon, viewBinding.memberState);
            viewBinding.memberLay.setOnFocusChangeListener((v, hasFocus) -> {
                viewBinding.memberName.setSelected(hasFocus);
                if (hasFocus && onStdKeyFocusListener != null) {
                    onStdKeyFocusListener.onHasFocus(position);
                    lastFocusPosition = position;
                }
            });
            viewBinding.memberLay.setBackground(XinDrawableUtils.getStateDrawable());
            XinCommonUtils.setViewBackColorByName(viewBinding.memberLine, "xin_small_theme_text", Color.WHITE);
            // Icon choice: online and in the group gives the in-group icon, online but not in the
            // group gives the online icon, and any other case gives the offline icon.
            if (item.user != null && item.user.online) {
                if (item.ingroup) {
                    XinCommonUtils.setImgIconByName(viewBinding.memberIcon, "small_xin_ic_member_ingroup");
                } else {
                    XinCommonUtils.setImgIconByName(viewBinding.memberIcon, "small_xin_ic_member_online");
                }
            } else {
                XinCommonUtils.setImgIconByName(viewBinding.memberIcon, "small_xin_ic_member_offline");
            }
            viewBinding.memberName.setText(item.user.name);
            viewBinding.memberName.setTextColor(XinDrawableUtils.getStateColor());
            // Example: check 0 hides the checkbox, check 2 shows it ticked, and check 1 shows it
            // empty but still visible.
            if ((item.check == 0)) {
                viewBinding.memberState.setVisibility(View.GONE);
            } else {
                viewBinding.memberState.setVisibility(View.VISIBLE);
                if (item.check == 2) {
                    XinCommonUtils.setImgIconByName(viewBinding.memberState, "small_xin_ic_checkbox_check");
                } else {
                    XinCommonUtils.setImgIconByName(viewBinding.memberState, "small_xin_ic_checkbox_normal");
                }
            }
        }
    }

    /**
     * Looks up the model's position with indexOf, which uses MyMember equality. It then carries
     * the current row's check value over to the model so the selection survives the refresh. Null
     * models and models not in the list are ignored.
     */
    @Override
    public void refreshByModel(MyMember model) {
        if (model != null) {
            int position = getAllData().indexOf(model);
            if (position != -1) {
                MyMember old = getItem(position);
                model.check = old.check;
                super.refreshByModel(position, model);
            }
        }
    }

    /**
     * Scans a copy of the data and returns a new list of the items with check 2; the result is
     * empty when nothing is selected.
     */
    public List<MyMember> getSelectMember() {
        List<MyMember> myMembers = new ArrayList<>();
        List<MyMember> allData = new ArrayList<>(getAllData());
        if (ObjectUtils.isNotEmpty(allData)) {
            for (MyMember item : allData) {
                if (item != null && item.check == 2) {
                    myMembers.add(item);
                }
            }
        }
        return myMembers;
    }

    public void clearSelect() {
        // The loop iterates over a copy, so changes the refresh makes to the adapter's own list
        // cannot disturb the iteration.
        List<MyMember> allData = new ArrayList<>(getAllData());
        if (ObjectUtils.isNotEmpty(allData)) {
            for (MyMember item : allData) {
                if (item != null && item.check == 2) {
                    // Setting 1 rather than 0 unticks the checkbox but keeps it visible, so the
                    // rows stay selectable.
                    item.check = 1;
                    refreshByModel(item);
                }
            }
        }
    }

    @Override
    public SmallXinViewMemberBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return SmallXinViewMemberBinding.inflate(inflater, parent, attachToRoot);
    }
}
