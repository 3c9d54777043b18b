/*
 * Exposes the views of small_activity_single_call as final fields: a LinearLayout root with two
 * AutoFocusMarqueeTextView children and two TextView children. The inflate overloads produce the
 * tree from the layout and delegate to bind, which resolves the four IDs in field order. bind
 * either returns a complete binding or throws a NullPointerException naming the first child it
 * could not find.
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
import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.small.R;

/**
 * small_activity_single_call.xml
 */
public final class SmallActivitySingleCallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoFocusMarqueeTextView singleCallName;

    @NonNull
    public final AutoFocusMarqueeTextView singleCallHint;

    @NonNull
    public final TextView singleCallConfirm;

    @NonNull
    public final TextView singleCallCancel;

    /**
     * Only bind calls this, after all four lookups have returned non-null views.
     */
    private SmallActivitySingleCallBinding(@NonNull LinearLayout rootView, @NonNull AutoFocusMarqueeTextView singleCallName, @NonNull AutoFocusMarqueeTextView singleCallHint, @NonNull TextView singleCallConfirm, @NonNull TextView singleCallCancel) {
        this.rootView = rootView;
        this.singleCallName = singleCallName;
        this.singleCallHint = singleCallHint;
        this.singleCallConfirm = singleCallConfirm;
        this.singleCallCancel = singleCallCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallActivitySingleCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is created without a parent and left
        // for the caller to attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallActivitySingleCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.small_activity_single_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallActivitySingleCallBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID of the most recent lookup. When singleCallConfirm is missing, id equals
        // R.id.singleCallConfirm at the break, and singleCallCancel is never looked up.
        missingId:
        {
            id = R.id.singleCallName;
            AutoFocusMarqueeTextView singleCallName = rootView.findViewById(id);
            if (singleCallName == null) {
                break missingId;
            }

            id = R.id.singleCallHint;
            AutoFocusMarqueeTextView singleCallHint = rootView.findViewById(id);
            if (singleCallHint == null) {
                break missingId;
            }

            id = R.id.singleCallConfirm;
            TextView singleCallConfirm = rootView.findViewById(id);
            if (singleCallConfirm == null) {
                break missingId;
            }

            id = R.id.singleCallCancel;
            TextView singleCallCancel = rootView.findViewById(id);
            if (singleCallCancel == null) {
                break missingId;
            }

            return new SmallActivitySingleCallBinding((LinearLayout) rootView, singleCallName, singleCallHint, singleCallConfirm, singleCallCancel);
        }
        // The message uses the resource entry name, not the raw integer, so it matches the ID
        // written in the layout.
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
