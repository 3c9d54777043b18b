/*
 * Binds the small_activity_custom_group_menu layout: a LinearLayout root with the createGroupList
 * RecyclerView, the createGroupStates status view and the createGroupTitle text view. The inflate
 * overloads create the root view and hand it to bind. bind resolves the three children by ID in
 * that order. It either returns a binding over them or throws a NullPointerException naming the
 * first ID not found.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;

/**
 * @describe 自定义分组之菜单布局的Binding实现
 */
public final class SmallActivityCustomGroupMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the RecyclerView reference is held. No adapter or layout manager is set here, so the
     * caller must supply them.
     */
    @NonNull
    public final RecyclerView createGroupList;

    @NonNull
    public final SmallPocStatusView createGroupStates;

    @NonNull
    public final TextView createGroupTitle;

    private SmallActivityCustomGroupMenuBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView createGroupList, @NonNull SmallPocStatusView createGroupStates,
            @NonNull TextView createGroupTitle) {
        this.rootView = rootView;
        this.createGroupList = createGroupList;
        this.createGroupStates = createGroupStates;
        this.createGroupTitle = createGroupTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallActivityCustomGroupMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallActivityCustomGroupMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added to parent only when attachToParent is true, in
        // which case parent must be non-null.
        View root = inflater.inflate(R.layout.small_activity_custom_group_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallActivityCustomGroupMenuBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId: {
            id = R.id.createGroupList;
            RecyclerView createGroupList = ViewBindings.findChildViewById(rootView, id);
            if (createGroupList == null) {
                break missingId;
            }

            // Reached only after createGroupList was found. A failure here leaves id at
            // R.id.createGroupStates for the message.
            id = R.id.createGroupStates;
            SmallPocStatusView createGroupStates = ViewBindings.findChildViewById(rootView, id);
            if (createGroupStates == null) {
                break missingId;
            }

            id = R.id.createGroupTitle;
            TextView createGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (createGroupTitle == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a LinearLayout; any other root
            // type throws ClassCastException.
            return new SmallActivityCustomGroupMenuBinding((LinearLayout) rootView, createGroupList,
                    createGroupStates, createGroupTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
