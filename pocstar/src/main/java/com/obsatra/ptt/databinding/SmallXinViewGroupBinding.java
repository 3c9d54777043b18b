/*
 * Binds the small_xin_view_group layout to a holder of its icon, name text view, container layout
 * and divider, kept as final public fields. Both inflate overloads build the layout and delegate
 * to bind. bind resolves the four children by ID in a fixed order and either constructs the holder
 * or throws with the first missing ID.
 */
package com.obsatra.ptt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obsatra.ptt.R;
import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;

/**
 * <p>Small XinView Group 视图结构</p>
 * 群组图标、名称、分割线
 *
 */
public final class SmallXinViewGroupBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot, so the whole row is added to or removed from a container
     * through it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView groupIcon;

    @NonNull
    public final LinearLayout groupLay;

    @NonNull
    public final View groupLine;

    @NonNull
    public final AutoFocusMarqueeTextView groupName;

    private SmallXinViewGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView groupIcon,
                                     @NonNull LinearLayout groupLay, @NonNull View groupLine,
                                     @NonNull AutoFocusMarqueeTextView groupName) {
        this.rootView = rootView;
        this.groupIcon = groupIcon;
        this.groupLay = groupLay;
        this.groupLine = groupLine;
        this.groupName = groupName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallXinViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the row detached and without parent-derived layout params; the caller attaches
        // getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallXinViewGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false and then calling addView matches attaching in one
        // step. With attachToParent true and a null parent, the addView call throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.small_xin_view_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallXinViewGroupBinding bind(@NonNull View rootView) {
        String id;
        // Each null check assigns id before breaking, so id is always set when control reaches the
        // throw; a complete lookup returns from inside the block instead.
        missingId:
        {
            ImageView groupIcon = rootView.findViewById(R.id.groupIcon);
            if (groupIcon == null) {
                id = "groupIcon";
                break missingId;
            }
            LinearLayout groupLay = rootView.findViewById(R.id.groupLay);
            if (groupLay == null) {
                id = "groupLay";
                break missingId;
            }
            View groupLine = rootView.findViewById(R.id.groupLine);
            if (groupLine == null) {
                id = "groupLine";
                break missingId;
            }
            AutoFocusMarqueeTextView groupName = rootView.findViewById(R.id.groupName);
            if (groupName == null) {
                id = "groupName";
                break missingId;
            }
            // Fails with ClassCastException if the root view is not a LinearLayout, even when
            // groupIcon, groupLay, groupLine and groupName were all found.
            return new SmallXinViewGroupBinding((LinearLayout) rootView, groupIcon, groupLay,
                    groupLine, groupName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
