/*
 * Wraps the small_xin_activity_group layout. inflate creates the tree from the layout resource and
 * hands its root to bind, which finds groupList and mainLay by id. A view that cannot be found
 * stops binding with a NullPointerException naming its id, so callers never get a binding with
 * null fields.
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
 * 功能描述：small_xin_activity_group.xml对应的viewBinding
 */
public final class SmallXinActivityGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView groupList;

    @NonNull
    public final LinearLayout mainLay;

    private SmallXinActivityGroupBinding(@NonNull LinearLayout rootView,
                                         @NonNull RecyclerView groupList, @NonNull LinearLayout mainLay) {
        this.rootView = rootView;
        this.groupList = groupList;
        this.mainLay = mainLay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallXinActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallXinActivityGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets a non-null parent supply layout params.
        // The manual addView below then needs parent to be non-null.
        View root = inflater.inflate(R.layout.small_xin_activity_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallXinActivityGroupBinding bind(@NonNull View rootView) {
        // If groupList is missing it is reported first, even when mainLay is missing as well.
        int id;
        missingId:
        {
            id = R.id.groupList;
            RecyclerView groupList = rootView.findViewById(id);
            if (groupList == null) {
                break missingId;
            }

            id = R.id.mainLay;
            LinearLayout mainLay = rootView.findViewById(id);
            if (mainLay == null) {
                break missingId;
            }

            return new SmallXinActivityGroupBinding((LinearLayout) rootView, groupList, mainLay);
        }
        // getResourceEntryName turns the numeric id into its name from the resources, giving a
        // readable view name for the message.
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
