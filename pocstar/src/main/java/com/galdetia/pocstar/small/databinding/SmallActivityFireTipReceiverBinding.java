/*
 * Binds the six required children of the small_activity_fire_tip_receiver layout to final fields
 * under a LinearLayout root: five AutoFocusMarqueeTextView views and one TextView. Callers either
 * call inflate, which builds the view tree from the layout and passes it to bind, or call bind on
 * a tree inflated elsewhere. bind resolves every ID before it constructs the object, so an
 * instance exists only when all six views were found.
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
 * small_activity_fire_tip_receiver.xml
 */
public final class SmallActivityFireTipReceiverBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the view it receives to LinearLayout, so a tree whose
     * root is another type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoFocusMarqueeTextView mtvTeam;

    @NonNull
    public final AutoFocusMarqueeTextView mtvType;

    @NonNull
    public final AutoFocusMarqueeTextView mtvLevel;

    @NonNull
    public final AutoFocusMarqueeTextView mtvAddress;

    @NonNull
    public final AutoFocusMarqueeTextView mtvDesc;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private SmallActivityFireTipReceiverBinding(@NonNull LinearLayout rootView, @NonNull AutoFocusMarqueeTextView mtvTeam, @NonNull AutoFocusMarqueeTextView mtvType, @NonNull AutoFocusMarqueeTextView mtvLevel, @NonNull AutoFocusMarqueeTextView mtvAddress, @NonNull AutoFocusMarqueeTextView mtvDesc, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.mtvTeam = mtvTeam;
        this.mtvType = mtvType;
        this.mtvLevel = mtvLevel;
        this.mtvAddress = mtvAddress;
        this.mtvDesc = mtvDesc;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallActivityFireTipReceiverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallActivityFireTipReceiverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The call always passes false and attaches the view with addView below; the parent, when
        // given, still lets the inflater build layout parameters for the root. With attachToParent
        // true the parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.small_activity_fire_tip_receiver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallActivityFireTipReceiverBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks straight to the throw below and skips the constructor. id keeps
        // the ID of the lookup that failed, and the views are checked in field order, so only the
        // first missing one is reported.
        missingId:
        {
            id = R.id.mtvTeam;
            AutoFocusMarqueeTextView mtvTeam = rootView.findViewById(id);
            if (mtvTeam == null) {
                break missingId;
            }

            id = R.id.mtvType;
            AutoFocusMarqueeTextView mtvType = rootView.findViewById(id);
            if (mtvType == null) {
                break missingId;
            }

            id = R.id.mtvLevel;
            AutoFocusMarqueeTextView mtvLevel = rootView.findViewById(id);
            if (mtvLevel == null) {
                break missingId;
            }

            id = R.id.mtvAddress;
            AutoFocusMarqueeTextView mtvAddress = rootView.findViewById(id);
            if (mtvAddress == null) {
                break missingId;
            }

            id = R.id.mtvDesc;
            AutoFocusMarqueeTextView mtvDesc = rootView.findViewById(id);
            if (mtvDesc == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            return new SmallActivityFireTipReceiverBinding((LinearLayout) rootView, mtvTeam, mtvType, mtvLevel, mtvAddress, mtvDesc, tvConfirm);
        }
        // Turns the numeric ID into its resource entry name for the message. If mtvLevel is
        // absent, id still equals R.id.mtvLevel here and the message reads Missing required view
        // with ID: mtvLevel.
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
