/*
 * Binds the small_activity_custom_group_create layout: a LinearLayout root holding the
 * groupCreateClose, groupCreateName and groupCreateSure text views and the plain View
 * groupCreateLine. inflate produces the root view and passes it to bind. bind resolves the four
 * children in a fixed order and returns a binding only if every one exists. The first missing
 * child ends the search with a NullPointerException naming it.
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

/**
 * @describe 自定义分组之创建新分组
 */
public final class SmallActivityCustomGroupCreateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView groupCreateClose;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View groupCreateLine;

    @NonNull
    public final TextView groupCreateName;

    @NonNull
    public final TextView groupCreateSure;

    private SmallActivityCustomGroupCreateBinding(@NonNull LinearLayout rootView,
            @NonNull TextView groupCreateClose, @NonNull View groupCreateLine,
            @NonNull TextView groupCreateName, @NonNull TextView groupCreateSure) {
        this.rootView = rootView;
        this.groupCreateClose = groupCreateClose;
        this.groupCreateLine = groupCreateLine;
        this.groupCreateName = groupCreateName;
        this.groupCreateSure = groupCreateSure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallActivityCustomGroupCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallActivityCustomGroupCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent so layout params can be derived from it, but defers attaching to the
        // addView call below. Passing attachToParent true with a null parent fails at that call.
        View root = inflater.inflate(R.layout.small_activity_custom_group_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallActivityCustomGroupCreateBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first failure. If groupCreateClose and
            // groupCreateLine exist but groupCreateName does not, id is R.id.groupCreateName and
            // groupCreateSure is never searched.
            id = R.id.groupCreateClose;
            TextView groupCreateClose = ViewBindings.findChildViewById(rootView, id);
            if (groupCreateClose == null) {
                break missingId;
            }

            id = R.id.groupCreateLine;
            View groupCreateLine = ViewBindings.findChildViewById(rootView, id);
            if (groupCreateLine == null) {
                break missingId;
            }

            id = R.id.groupCreateName;
            TextView groupCreateName = ViewBindings.findChildViewById(rootView, id);
            if (groupCreateName == null) {
                break missingId;
            }

            id = R.id.groupCreateSure;
            TextView groupCreateSure = ViewBindings.findChildViewById(rootView, id);
            if (groupCreateSure == null) {
                break missingId;
            }

            return new SmallActivityCustomGroupCreateBinding((LinearLayout) rootView,
                    groupCreateClose, groupCreateLine, groupCreateName, groupCreateSure);
        }
        // The ID named here is the first one missing, even if later ones are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
