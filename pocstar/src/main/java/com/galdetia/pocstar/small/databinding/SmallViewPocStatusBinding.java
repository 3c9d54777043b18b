/*
 * Binds small_view_poc_status, a LinearLayout root with two required TextView children,
 * statesAction and statesReturn. inflate builds the views and calls bind, which looks up both
 * children and throws before construction if either is missing. Only the three-argument inflate is
 * offered, so callers must pass the parent and the attach flag themselves.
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

import com.galdetia.pocstar.small.R;

/**
 * small_view_poc_status.xml: the bottom bar of the small screens, return on the left, action on
 * the right.
 */
public final class SmallViewPocStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView statesAction;

    @NonNull
    public final TextView statesReturn;

    private SmallViewPocStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView statesAction,
            @NonNull TextView statesReturn) {
        this.rootView = rootView;
        this.statesAction = statesAction;
        this.statesReturn = statesReturn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallViewPocStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView later keeps root as the inflated view; the parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.small_view_poc_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallViewPocStatusBinding bind(@NonNull View rootView) {
        // Both lookups run before the check, so a single null test covers the pair.
        TextView statesAction = rootView.findViewById(R.id.statesAction);
        TextView statesReturn = rootView.findViewById(R.id.statesReturn);
        if (statesAction == null || statesReturn == null) {
            // The name is a fixed string, not looked up from resources. When both views are
            // missing it reports statesAction, because that branch is tested first.
            throw new NullPointerException("Missing required view with ID: ".concat(statesAction == null ? "statesAction" : "statesReturn"));
        }
        return new SmallViewPocStatusBinding((LinearLayout) rootView, statesAction, statesReturn);
    }
}
