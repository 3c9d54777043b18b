/*
 * Binds the small_activity_custom_group_exit layout: a LinearLayout root with the groupExitClose
 * and groupExitSure text views, the groupExitLine view, and two AutoFocusMarqueeTextView fields,
 * groupExitName and groupExitValue. Callers either inflate it or bind an existing root. bind
 * checks the five children in order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first missing ID. The fields are final, so a binding always
 * refers to the views found at bind time.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.small.R;

/**
 * @describe 自定义分组之退出群组布局的Binding实现
 */
public final class SmallActivityCustomGroupExitBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView groupExitClose;

    @NonNull
    public final View groupExitLine;

    @NonNull
    public final AutoFocusMarqueeTextView groupExitName;

    @NonNull
    public final TextView groupExitSure;

    @NonNull
    public final AutoFocusMarqueeTextView groupExitValue;

    private SmallActivityCustomGroupExitBinding(@NonNull LinearLayout rootView,
                                                @NonNull TextView groupExitClose, @NonNull View groupExitLine,
                                                @NonNull AutoFocusMarqueeTextView groupExitName,
                                                @NonNull TextView groupExitSure,
                                                @NonNull AutoFocusMarqueeTextView groupExitValue) {
        this.rootView = rootView;
        this.groupExitClose = groupExitClose;
        this.groupExitLine = groupExitLine;
        this.groupExitName = groupExitName;
        this.groupExitSure = groupExitSure;
        this.groupExitValue = groupExitValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallActivityCustomGroupExitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add getRoot to a
        // view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallActivityCustomGroupExitBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.small_activity_custom_group_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallActivityCustomGroupExitBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId:
        {
            id = R.id.groupExitClose;
            TextView groupExitClose = ViewBindings.findChildViewById(rootView, id);
            if (groupExitClose == null) {
                break missingId;
            }

            id = R.id.groupExitLine;
            View groupExitLine = ViewBindings.findChildViewById(rootView, id);
            if (groupExitLine == null) {
                break missingId;
            }

            id = R.id.groupExitName;
            // findChildViewById takes its return type from this assignment. A view with this ID
            // but of a different class fails with ClassCastException rather than reaching the null
            // check.
            AutoFocusMarqueeTextView groupExitName = ViewBindings.findChildViewById(rootView, id);
            if (groupExitName == null) {
                break missingId;
            }

            id = R.id.groupExitSure;
            TextView groupExitSure = ViewBindings.findChildViewById(rootView, id);
            if (groupExitSure == null) {
                break missingId;
            }

            // Checked last, so id can name groupExitValue after a break only when all four earlier
            // lookups succeeded.
            id = R.id.groupExitValue;
            AutoFocusMarqueeTextView groupExitValue = ViewBindings.findChildViewById(rootView, id);
            if (groupExitValue == null) {
                break missingId;
            }

            return new SmallActivityCustomGroupExitBinding((LinearLayout) rootView, groupExitClose,
                    groupExitLine, groupExitName, groupExitSure, groupExitValue);
        }
        // Builds the message from the resource name of the ID still held in id, for example the
        // groupExitSure entry when that was the first lookup to fail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
