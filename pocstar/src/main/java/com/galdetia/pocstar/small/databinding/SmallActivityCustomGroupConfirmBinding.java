/*
 * Binds the small_activity_custom_group_confirm layout, holding its LinearLayout root, the
 * confirmTxt text view and the viewStates status view. The one-argument inflate delegates to the
 * three-argument one with no parent, which inflates and then calls bind. bind can also be called
 * on a root view inflated elsewhere, as long as that root is a LinearLayout containing both IDs.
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

import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;

/**
 * 描    述：自定义分组确认样式布局的Binding代码
 */
public final class SmallActivityCustomGroupConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView confirmTxt;

    @NonNull
    public final SmallPocStatusView viewStates;

    private SmallActivityCustomGroupConfirmBinding(@NonNull LinearLayout rootView,
            @NonNull TextView confirmTxt, @NonNull SmallPocStatusView viewStates) {
        this.rootView = rootView;
        this.confirmTxt = confirmTxt;
        this.viewStates = viewStates;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallActivityCustomGroupConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is neither attached nor given layout params from a
        // container, so the caller must add getRoot to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallActivityCustomGroupConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.small_activity_custom_group_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallActivityCustomGroupConfirmBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId: {
            id = R.id.confirmTxt;
            TextView confirmTxt = ViewBindings.findChildViewById(rootView, id);
            if (confirmTxt == null) {
                break missingId;
            }

            id = R.id.viewStates;
            SmallPocStatusView viewStates = ViewBindings.findChildViewById(rootView, id);
            if (viewStates == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null. The cast throws ClassCastException
            // if the root view is not a LinearLayout.
            return new SmallActivityCustomGroupConfirmBinding((LinearLayout) rootView, confirmTxt,
                    viewStates);
        }
        // Converts the numeric ID left in id by the failed lookup into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
