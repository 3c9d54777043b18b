/*
 * Binds the small_item_clear_msg_head layout, a LinearLayout root with one required TextView.
 * inflate creates the tree and calls bind. bind finds that child and builds the binding, or throws
 * an exception naming clearText when it is missing.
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
 * small_item_clear_msg_head.xml
 */
public final class SmallItemClearMsgHeadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView clearText;

    private SmallItemClearMsgHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView clearText) {
        this.rootView = rootView;
        this.clearText = clearText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallItemClearMsgHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is detached and built without a container's layout parameters,
        // so the caller must place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallItemClearMsgHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.small_item_clear_msg_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallItemClearMsgHeadBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.clearText;
            TextView clearText = rootView.findViewById(id);
            if (clearText == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the view passed to bind is not a
            // LinearLayout.
            return new SmallItemClearMsgHeadBinding((LinearLayout) rootView, clearText);
        }
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
