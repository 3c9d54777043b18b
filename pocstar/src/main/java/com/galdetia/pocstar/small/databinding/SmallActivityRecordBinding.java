/*
 * Wraps the small_activity_record layout: a LinearLayout root holding a RecyclerView and a
 * SmallPocStatusView, both required. inflate turns the layout into views and calls bind. bind
 * finds each child by ID and builds the binding only after both lookups succeed.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;

/**
 * small_activity_record.xml
 */
public final class SmallActivityRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recordList;

    @NonNull
    public final SmallPocStatusView recordStates;

    private SmallActivityRecordBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recordList, @NonNull SmallPocStatusView recordStates) {
        this.rootView = rootView;
        this.recordList = recordList;
        this.recordStates = recordStates;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent: the root takes no layout parameters from a
        // container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.small_activity_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallActivityRecordBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block to the throw, while a successful run
        // returns from inside it. The code after the block therefore runs only on failure.
        missingId:
        {
            id = R.id.recordList;
            RecyclerView recordList = rootView.findViewById(id);
            if (recordList == null) {
                break missingId;
            }

            id = R.id.recordStates;
            SmallPocStatusView recordStates = rootView.findViewById(id);
            if (recordStates == null) {
                break missingId;
            }

            // If the layout's root is not a LinearLayout, this cast throws ClassCastException
            // rather than the NullPointerException used for missing children.
            return new SmallActivityRecordBinding((LinearLayout) rootView, recordList, recordStates);
        }
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
