/*
 * Binds the account screen's layout. inflate loads small_activity_account, and bind finds the
 * three marquee text views and the status bar by id, keeping them as fields. The root view must be
 * a LinearLayout, since bind casts it. A missing view fails at bind time with the id's resource
 * name, rather than later when it is first used.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.biz.widget.SmallPocStatusView;

/**
 * small_activity_account.xml
 */
public final class SmallActivityAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoFocusMarqueeTextView accountName;

    @NonNull
    public final AutoFocusMarqueeTextView accountId;

    @NonNull
    public final AutoFocusMarqueeTextView accountGroup;

    @NonNull
    public final SmallPocStatusView accountStates;

    /**
     * Private, so instances come only from bind, after each view has been found non-null.
     */
    private SmallActivityAccountBinding(@NonNull LinearLayout rootView, @NonNull AutoFocusMarqueeTextView accountName, @NonNull AutoFocusMarqueeTextView accountId, @NonNull AutoFocusMarqueeTextView accountGroup, @NonNull SmallPocStatusView accountStates) {
        this.rootView = rootView;
        this.accountName = accountName;
        this.accountId = accountId;
        this.accountGroup = accountGroup;
        this.accountStates = accountStates;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root is inflated on its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and added by hand, so the layout's own root is returned to
        // bind rather than the parent. parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.small_activity_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallActivityAccountBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump to one error path. id holds the id last
        // searched, so the message names the first view that is missing.
        missingId:
        {
            id = R.id.accountName;
            AutoFocusMarqueeTextView accountName = rootView.findViewById(id);
            if (accountName == null) {
                break missingId;
            }

            id = R.id.accountId;
            AutoFocusMarqueeTextView accountId = rootView.findViewById(id);
            if (accountId == null) {
                break missingId;
            }

            id = R.id.accountGroup;
            AutoFocusMarqueeTextView accountGroup = rootView.findViewById(id);
            if (accountGroup == null) {
                break missingId;
            }

            id = R.id.accountStates;
            SmallPocStatusView accountStates = rootView.findViewById(id);
            if (accountStates == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new SmallActivityAccountBinding((LinearLayout) rootView, accountName, accountId, accountGroup, accountStates);
        }
        // Turns the numeric id into its entry name, for example accountGroup, for the exception
        // message.
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
