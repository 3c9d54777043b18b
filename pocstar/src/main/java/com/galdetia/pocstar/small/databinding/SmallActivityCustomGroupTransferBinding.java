/*
 * Binds the small_activity_custom_group_transfer layout: a LinearLayout root with the
 * groupRemoveConfirm and title text views, the groupRemoveList RecyclerView and the viewStates
 * status view. bind finds these four children by ID in that order and returns a binding only when
 * all exist. Otherwise it throws a NullPointerException with the first missing resource name. Both
 * inflate overloads produce the root view and delegate to bind.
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
 * @describe 自定义分组之转让布局的Binding代码
 */
public final class SmallActivityCustomGroupTransferBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView groupRemoveConfirm;

    @NonNull
    public final RecyclerView groupRemoveList;

    /**
     * The title field maps R.id.title from the resources of the imported
     * com.galdetia.pocstar.small.R.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final SmallPocStatusView viewStates;

    private SmallActivityCustomGroupTransferBinding(@NonNull LinearLayout rootView,
            @NonNull TextView groupRemoveConfirm, @NonNull RecyclerView groupRemoveList,
            @NonNull TextView title, @NonNull SmallPocStatusView viewStates) {
        this.rootView = rootView;
        this.groupRemoveConfirm = groupRemoveConfirm;
        this.groupRemoveList = groupRemoveList;
        this.title = title;
        this.viewStates = viewStates;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallActivityCustomGroupTransferBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attach, which leaves the caller to
        // place getRoot in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallActivityCustomGroupTransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only influences layout params here. Attaching, if requested, is done by
        // addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.small_activity_custom_group_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallActivityCustomGroupTransferBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId: {
            id = R.id.groupRemoveConfirm;
            TextView groupRemoveConfirm = ViewBindings.findChildViewById(rootView, id);
            if (groupRemoveConfirm == null) {
                break missingId;
            }

            id = R.id.groupRemoveList;
            RecyclerView groupRemoveList = ViewBindings.findChildViewById(rootView, id);
            if (groupRemoveList == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // This is the last check. id reaches R.id.viewStates only after the three earlier
            // views were found, so a message naming viewStates means it alone was missing.
            id = R.id.viewStates;
            SmallPocStatusView viewStates = ViewBindings.findChildViewById(rootView, id);
            if (viewStates == null) {
                break missingId;
            }

            return new SmallActivityCustomGroupTransferBinding((LinearLayout) rootView,
                    groupRemoveConfirm, groupRemoveList, title, viewStates);
        }
        // Resolves the failed ID's name from rootView's resources for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
