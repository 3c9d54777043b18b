/*
 * Gives typed access to the views of small_activity_member_list: a RecyclerView and a
 * SmallPocStatusView under a LinearLayout root. The inflate overloads create the tree from the
 * layout and delegate to bind. bind checks the two children in order and throws rather than return
 * a partly filled binding.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;

/**
 * small_activity_member_list.xml
 */
public final class SmallActivityMemberListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView memberList;

    @NonNull
    public final SmallPocStatusView memberStates;

    private SmallActivityMemberListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView memberList, @NonNull SmallPocStatusView memberStates) {
        this.rootView = rootView;
        this.memberList = memberList;
        this.memberStates = memberStates;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallActivityMemberListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the returned root is detached, and the caller adds
        // getRoot() to the screen itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallActivityMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.small_activity_member_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallActivityMemberListBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the first missing child.
        // With memberList present but memberStates absent, the message ends in memberStates.
        missingId:
        {
            id = R.id.memberList;
            RecyclerView memberList = rootView.findViewById(id);
            if (memberList == null) {
                break missingId;
            }

            id = R.id.memberStates;
            SmallPocStatusView memberStates = rootView.findViewById(id);
            if (memberStates == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new SmallActivityMemberListBinding((LinearLayout) rootView, memberList, memberStates);
        }
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
