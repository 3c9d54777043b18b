/*
 * Binds the small_activity_custom_group_join layout, keeping its LinearLayout root, the nested
 * groupJoinNumLay LinearLayout and the viewStates status view. bind locates both children under
 * the root and builds the binding only if both exist. The inflate overloads just produce the root
 * view and hand it to bind.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;

/**
 * @describe 自定义分组之加入分组的Binding代码
 */
public final class SmallActivityCustomGroupJoinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A LinearLayout child distinct from the root. bind finds it by ID under the root rather than
     * using the root itself.
     */
    @NonNull
    public final LinearLayout groupJoinNumLay;

    @NonNull
    public final SmallPocStatusView viewStates;

    private SmallActivityCustomGroupJoinBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout groupJoinNumLay, @NonNull SmallPocStatusView viewStates) {
        this.rootView = rootView;
        this.groupJoinNumLay = groupJoinNumLay;
        this.viewStates = viewStates;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallActivityCustomGroupJoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallActivityCustomGroupJoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so the parent only shapes layout params. The attach is done
        // by addView below and requires a non-null parent.
        View root = inflater.inflate(R.layout.small_activity_custom_group_join, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallActivityCustomGroupJoinBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId: {
            // If groupJoinNumLay is missing, the break leaves id at R.id.groupJoinNumLay and
            // viewStates is never looked up.
            id = R.id.groupJoinNumLay;
            LinearLayout groupJoinNumLay = ViewBindings.findChildViewById(rootView, id);
            if (groupJoinNumLay == null) {
                break missingId;
            }

            id = R.id.viewStates;
            SmallPocStatusView viewStates = ViewBindings.findChildViewById(rootView, id);
            if (viewStates == null) {
                break missingId;
            }

            return new SmallActivityCustomGroupJoinBinding((LinearLayout) rootView, groupJoinNumLay,
                    viewStates);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
