/*
 * Binds small_item_message: a LinearLayout root holding two AutoFocusMarqueeTextView children and
 * a plain TextView. inflate produces the views from the layout and passes the root to bind, which
 * looks up msgName, msgTime and msgContent in that order. bind constructs the binding only when
 * all three are found; otherwise it throws a NullPointerException naming the first one missing.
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
 * small_item_message.xml
 */
public final class SmallItemMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoFocusMarqueeTextView msgName;

    /**
     * Declared as a plain TextView, unlike the two AutoFocusMarqueeTextView fields on either side
     * of it.
     */
    @NonNull
    public final TextView msgTime;

    @NonNull
    public final AutoFocusMarqueeTextView msgContent;

    private SmallItemMessageBinding(@NonNull LinearLayout rootView, @NonNull AutoFocusMarqueeTextView msgName, @NonNull TextView msgTime, @NonNull AutoFocusMarqueeTextView msgContent) {
        this.rootView = rootView;
        this.msgName = msgName;
        this.msgTime = msgTime;
        this.msgContent = msgContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as this layout's root, which
        // bind needs. The addView below attaches it when attachToParent is true, and that requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.small_item_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallItemMessageBinding bind(@NonNull View rootView) {
        int id;
        // If msgTime is absent, the break leaves id at R.id.msgTime and the message reads Missing
        // required view with ID: msgTime.
        missingId:
        {
            id = R.id.msgName;
            AutoFocusMarqueeTextView msgName = rootView.findViewById(id);
            if (msgName == null) {
                break missingId;
            }

            id = R.id.msgTime;
            TextView msgTime = rootView.findViewById(id);
            if (msgTime == null) {
                break missingId;
            }

            id = R.id.msgContent;
            AutoFocusMarqueeTextView msgContent = rootView.findViewById(id);
            if (msgContent == null) {
                break missingId;
            }

            return new SmallItemMessageBinding((LinearLayout) rootView, msgName, msgTime, msgContent);
        }
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
