/*
 * Binds small_xin_toast, whose LinearLayout root contains a nested layout and a TextView. inflate
 * creates the tree from the layout, and bind finds xinToastLay, then xinToastText, by id. It
 * throws a NullPointerException naming the first missing view; otherwise every field is set and
 * non-null.
 */
package com.obsatra.ptt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obsatra.ptt.R;

/**
 * 功能描述：small_xin_toast.xml对应的viewBinding
 */
public final class SmallXinToastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout xinToastLay;

    @NonNull
    public final TextView xinToastText;

    private SmallXinToastBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout xinToastLay,
                                 @NonNull TextView xinToastText) {
        this.rootView = rootView;
        this.xinToastLay = xinToastLay;
        this.xinToastText = xinToastText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallXinToastBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root gets no parent layout params and is not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallXinToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, inflation uses it only for layout params. If attachToParent is
        // true, addView then requires the parent to be non-null.
        View root = inflater.inflate(R.layout.small_xin_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallXinToastBinding bind(@NonNull View rootView) {
        // Tracks the id under test so the thrown message names the view that returned null.
        int id;
        missingId:
        {
            id = R.id.xinToastLay;
            LinearLayout xinToastLay = rootView.findViewById(id);
            if (xinToastLay == null) {
                break missingId;
            }

            id = R.id.xinToastText;
            TextView xinToastText = rootView.findViewById(id);
            if (xinToastText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new SmallXinToastBinding((LinearLayout) rootView, xinToastLay, xinToastText);
        }
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
