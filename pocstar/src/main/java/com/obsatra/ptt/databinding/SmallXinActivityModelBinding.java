/*
 * Binds small_xin_activity_model by inflating that layout and passing the root to bind, which
 * finds mainLay and modelList by id. If either view is absent, bind throws a NullPointerException
 * naming it, checking mainLay first. A returned binding therefore always holds both views and the
 * LinearLayout root.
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
 * 功能描述：small_xin_activity_model.xml对应的viewBinding
 */
public final class SmallXinActivityModelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mainLay;

    @NonNull
    public final RecyclerView modelList;

    private SmallXinActivityModelBinding(@NonNull LinearLayout rootView,
                                         @NonNull LinearLayout mainLay,
                                         @NonNull RecyclerView modelList) {
        this.rootView = rootView;
        this.mainLay = mainLay;
        this.modelList = modelList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallXinActivityModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallXinActivityModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so a given parent only supplies layout params. The root is added to
        // the parent below, and the parent must then be non-null.
        View root = inflater.inflate(R.layout.small_xin_activity_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallXinActivityModelBinding bind(@NonNull View rootView) {
        // Left at the id of whichever lookup broke out; if both views are missing, the message
        // names mainLay.
        int id;
        missingId:
        {
            id = R.id.mainLay;
            LinearLayout mainLay = rootView.findViewById(id);
            if (mainLay == null) {
                break missingId;
            }

            id = R.id.modelList;
            RecyclerView modelList = rootView.findViewById(id);
            if (modelList == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new SmallXinActivityModelBinding((LinearLayout) rootView, mainLay, modelList);
        }
        // Runs only after a break; the success path returns from inside the labeled block.
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
