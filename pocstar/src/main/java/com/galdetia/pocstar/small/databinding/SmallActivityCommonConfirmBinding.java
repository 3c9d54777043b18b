/*
 * Binds the small_activity_common_confirm layout. It keeps the LinearLayout root and typed
 * references to the tittle text view and the viewStates status view. Both inflate overloads end in
 * bind. bind looks each required child up by ID and builds the binding only when every lookup
 * succeeds; otherwise it throws with the missing view's resource name.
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
 * 描    述：通用确认样式布局的Binding代码
 */
public final class SmallActivityCommonConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tittle;

    @NonNull
    public final SmallPocStatusView viewStates;

    private SmallActivityCommonConfirmBinding(@NonNull LinearLayout rootView,
                                              @NonNull TextView tittle, @NonNull SmallPocStatusView viewStates) {
        this.rootView = rootView;
        this.tittle = tittle;
        this.viewStates = viewStates;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallActivityCommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallActivityCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent but always false for attaching, so the parent only supplies
        // layout params. The attach happens below through addView, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.small_activity_common_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallActivityCommonConfirmBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId:
        {
            // id is set before each lookup, so after a break it holds the ID that failed. For
            // example, if tittle is found but viewStates is not, id is R.id.viewStates and the
            // message names that view.
            id = R.id.tittle;
            TextView tittle = ViewBindings.findChildViewById(rootView, id);
            if (tittle == null) {
                break missingId;
            }

            id = R.id.viewStates;
            SmallPocStatusView viewStates = ViewBindings.findChildViewById(rootView, id);
            if (viewStates == null) {
                break missingId;
            }

            return new SmallActivityCommonConfirmBinding((LinearLayout) rootView, tittle, viewStates);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
