/*
 * Binds the views of the small_xin_activity_account layout. inflate builds the view tree, then
 * bind finds the list and the inner layout by id and wraps them with the root. bind throws rather
 * than returning a partial binding, so every field is non-null once construction succeeds.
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
 * 功能描述：small_xin_activity_account.xml对应的viewBinding
 */
public final class SmallXinActivityAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView accountList;

    @NonNull
    public final LinearLayout mainLay;

    private SmallXinActivityAccountBinding(@NonNull LinearLayout rootView,
                                           @NonNull RecyclerView accountList,
                                           @NonNull LinearLayout mainLay) {
        this.rootView = rootView;
        this.accountList = accountList;
        this.mainLay = mainLay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallXinActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallXinActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can create matching layout params, but attaching is
        // done here by hand. When attachToParent is true, the parent must not be null.
        View root = inflater.inflate(R.layout.small_xin_activity_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallXinActivityAccountBinding bind(@NonNull View rootView) {
        // Holds the id being checked, so after a break the error names the first view not found.
        // The checks run in the order accountList, then mainLay.
        int id;
        missingId:
        {
            id = R.id.accountList;
            RecyclerView accountList = rootView.findViewById(id);
            if (accountList == null) {
                break missingId;
            }

            id = R.id.mainLay;
            LinearLayout mainLay = rootView.findViewById(id);
            if (mainLay == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout.
            return new SmallXinActivityAccountBinding((LinearLayout) rootView, accountList,
                    mainLay);
        }
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
