/*
 * Binds the small_view_h_divider_line_above_status layout, which exposes no child fields, so the
 * binding carries only the root View. inflate builds the view from the layout, and bind wraps
 * whatever view it receives.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galdetia.pocstar.small.R;

/**
 * small_view_h_divider_line_above_status.xml
 */
public final class SmallViewHDividerLineAboveStatusBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private SmallViewHDividerLineAboveStatusBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallViewHDividerLineAboveStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallViewHDividerLineAboveStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.small_view_h_divider_line_above_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind makes no lookups and holds the root as a plain View, so it never throws and accepts a
     * root of any type.
     */
    @NonNull
    public static SmallViewHDividerLineAboveStatusBinding bind(@NonNull View rootView) {
        return new SmallViewHDividerLineAboveStatusBinding((View) rootView);
    }
}
