/*
 * Binds the small_activity_group_list layout. It holds a LinearLayout root with the
 * customGroupManage LinearLayout, customGroupManageIcon, customGroupManageText, a divider held as
 * a nested SmallViewHDividerLineAboveStatusBinding, the groupList RecyclerView and the groupStates
 * status view. bind resolves the six children in declaration order and returns a binding only when
 * all are present. The divider is found as a plain View and then bound through its own binding
 * class before the remaining lookups. Any missing view stops bind with a NullPointerException
 * naming its resource.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;

/**
 * @describe 群组列表布局文件的Binding代码
 */
public final class SmallActivityGroupListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout customGroupManage;

    @NonNull
    public final ImageView customGroupManageIcon;

    @NonNull
    public final AutoFocusMarqueeTextView customGroupManageText;

    /**
     * Holds a binding object for the divider rather than the raw view, so access to the divider
     * goes through that binding.
     */
    @NonNull
    public final SmallViewHDividerLineAboveStatusBinding dividerBelowCustomGroupManage;

    @NonNull
    public final RecyclerView groupList;

    @NonNull
    public final SmallPocStatusView groupStates;

    private SmallActivityGroupListBinding(@NonNull LinearLayout rootView,
                                          @NonNull LinearLayout customGroupManage, @NonNull ImageView customGroupManageIcon,
                                          @NonNull AutoFocusMarqueeTextView customGroupManageText,
                                          @NonNull SmallViewHDividerLineAboveStatusBinding dividerBelowCustomGroupManage,
                                          @NonNull RecyclerView groupList, @NonNull SmallPocStatusView groupStates) {
        this.rootView = rootView;
        this.customGroupManage = customGroupManage;
        this.customGroupManageIcon = customGroupManageIcon;
        this.customGroupManageText = customGroupManageText;
        this.dividerBelowCustomGroupManage = dividerBelowCustomGroupManage;
        this.groupList = groupList;
        this.groupStates = groupStates;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallActivityGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallActivityGroupListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false, so the parent, if any, only sets layout params. addView below
        // performs the attach and requires a non-null parent.
        View root = inflater.inflate(R.layout.small_activity_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallActivityGroupListBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId:
        {
            id = R.id.customGroupManage;
            LinearLayout customGroupManage = ViewBindings.findChildViewById(rootView, id);
            if (customGroupManage == null) {
                break missingId;
            }

            id = R.id.customGroupManageIcon;
            ImageView customGroupManageIcon = ViewBindings.findChildViewById(rootView, id);
            if (customGroupManageIcon == null) {
                break missingId;
            }

            id = R.id.customGroupManageText;
            AutoFocusMarqueeTextView customGroupManageText = ViewBindings.findChildViewById(rootView, id);
            if (customGroupManageText == null) {
                break missingId;
            }

            // Looked up as a plain View because the field type is a binding class, not a view
            // type.
            id = R.id.dividerBelowCustomGroupManage;
            View dividerBelowCustomGroupManage = ViewBindings.findChildViewById(rootView, id);
            if (dividerBelowCustomGroupManage == null) {
                break missingId;
            }
            // Runs only after the null check above, so the nested bind always receives a found
            // view. Any exception it throws propagates out of this bind, and groupList is then
            // never looked up.
            SmallViewHDividerLineAboveStatusBinding binding_dividerBelowCustomGroupManage = SmallViewHDividerLineAboveStatusBinding.bind(dividerBelowCustomGroupManage);

            id = R.id.groupList;
            RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
            if (groupList == null) {
                break missingId;
            }

            // If only groupStates is missing, the divider has already been bound before the break,
            // and that binding is discarded with the rest.
            id = R.id.groupStates;
            SmallPocStatusView groupStates = ViewBindings.findChildViewById(rootView, id);
            if (groupStates == null) {
                break missingId;
            }

            return new SmallActivityGroupListBinding((LinearLayout) rootView, customGroupManage,
                    customGroupManageIcon, customGroupManageText, binding_dividerBelowCustomGroupManage,
                    groupList, groupStates);
        }
        // The message names the ID held in id at the break, for example the groupList entry when
        // the divider was bound but the list was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
