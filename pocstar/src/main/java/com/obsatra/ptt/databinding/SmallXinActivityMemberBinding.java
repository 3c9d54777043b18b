/*
 * Binds small_xin_activity_member. inflate builds the tree from that layout, and bind looks up
 * mainLay and memberList by id and keeps them with the LinearLayout root. A lookup that returns
 * null ends binding with a NullPointerException naming the missing id, so a returned binding has
 * no null fields.
 */
package com.obsatra.ptt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obsatra.ptt.R;

/**
 * 功能描述：small_xin_activity_member.xml对应的viewBinding
 */
public final class SmallXinActivityMemberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mainLay;

    @NonNull
    public final RecyclerView memberList;

    private SmallXinActivityMemberBinding(@NonNull LinearLayout rootView,
                                          @NonNull LinearLayout mainLay,
                                          @NonNull RecyclerView memberList) {
        this.rootView = rootView;
        this.mainLay = mainLay;
        this.memberList = memberList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallXinActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallXinActivityMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only provides layout params during inflation. When attachToParent is
        // true, the root is then added by hand, and that parent must exist.
        View root = inflater.inflate(R.layout.small_xin_activity_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallXinActivityMemberBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block works as a forward jump: each failed lookup breaks out to the error
        // code with id left at that view. mainLay is checked before memberList.
        missingId:
        {
            id = R.id.mainLay;
            LinearLayout mainLay = rootView.findViewById(id);
            if (mainLay == null) {
                break missingId;
            }

            id = R.id.memberList;
            RecyclerView memberList = rootView.findViewById(id);
            if (memberList == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new SmallXinActivityMemberBinding((LinearLayout) rootView, mainLay, memberList);
        }
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
