/*
 * Binds the small_activity_custom_group_share layout, holding the LinearLayout root, two
 * AutoFocusMarqueeTextView fields, groupName and inviteCode, and the viewStates status view.
 * Either inflate overload yields the root view and passes it to bind. bind looks up the three
 * children in order and constructs the binding only once all are found. Otherwise it throws a
 * NullPointerException carrying the first missing resource name.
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

import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;

/**
 * @describe 自定义分组之分享分组信息布局对应的Binding实现
 */
public final class SmallActivityCustomGroupShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoFocusMarqueeTextView groupName;

    @NonNull
    public final AutoFocusMarqueeTextView inviteCode;

    @NonNull
    public final SmallPocStatusView viewStates;

    private SmallActivityCustomGroupShareBinding(@NonNull LinearLayout rootView,
                                                 @NonNull AutoFocusMarqueeTextView groupName, @NonNull AutoFocusMarqueeTextView inviteCode,
                                                 @NonNull SmallPocStatusView viewStates) {
        this.rootView = rootView;
        this.groupName = groupName;
        this.inviteCode = inviteCode;
        this.viewStates = viewStates;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallActivityCustomGroupShareBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the returned root is detached and must be added to a hierarchy
        // by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallActivityCustomGroupShareBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false but a real parent lets the parent's type decide the root's
        // layout params before the manual addView.
        View root = inflater.inflate(R.layout.small_activity_custom_group_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallActivityCustomGroupShareBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId:
        {
            id = R.id.groupName;
            AutoFocusMarqueeTextView groupName = ViewBindings.findChildViewById(rootView, id);
            if (groupName == null) {
                break missingId;
            }

            // Lookup order decides the error. With groupName present and both inviteCode and
            // viewStates absent, the break leaves id at R.id.inviteCode, so only inviteCode is
            // reported.
            id = R.id.inviteCode;
            AutoFocusMarqueeTextView inviteCode = ViewBindings.findChildViewById(rootView, id);
            if (inviteCode == null) {
                break missingId;
            }

            id = R.id.viewStates;
            SmallPocStatusView viewStates = ViewBindings.findChildViewById(rootView, id);
            if (viewStates == null) {
                break missingId;
            }

            return new SmallActivityCustomGroupShareBinding((LinearLayout) rootView, groupName,
                    inviteCode, viewStates);
        }
        // Only the first missing view is reported, because the labeled block is left at the first
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
