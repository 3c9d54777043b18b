/*
 * Binds the small_xin_view_member layout to a holder of a member icon, a state image, a name text
 * view, a container layout and a divider. The inflate overloads create the layout and pass its
 * root to bind. bind checks the five child IDs in order and builds the holder only when all
 * resolve, otherwise throwing with the first ID not found.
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
 * <p>Small XinView Member 视图结构</p>
 * 群组成员头像、状态/名称、分割线
 *
 */
public final class SmallXinViewMemberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView memberIcon;

    @NonNull
    public final LinearLayout memberLay;

    @NonNull
    public final View memberLine;

    @NonNull
    public final AutoFocusMarqueeTextView memberName;

    @NonNull
    public final ImageView memberState;

    /**
     * Only bind calls this, after every lookup returned non-null, which is what the NonNull
     * annotations on the public fields rely on.
     */
    private SmallXinViewMemberBinding(@NonNull LinearLayout rootView, @NonNull ImageView memberIcon,
                                      @NonNull LinearLayout memberLay, @NonNull View memberLine,
                                      @NonNull AutoFocusMarqueeTextView memberName,
                                      @NonNull ImageView memberState) {
        this.rootView = rootView;
        this.memberIcon = memberIcon;
        this.memberLay = memberLay;
        this.memberLine = memberLine;
        this.memberName = memberName;
        this.memberState = memberState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallXinViewMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent: the row is not attached and its root
        // gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallXinViewMemberBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens through the explicit
        // addView, which requires parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.small_xin_view_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallXinViewMemberBinding bind(@NonNull View rootView) {
        String id;
        // Labeled block used as a single exit for failures: break jumps straight to the throw,
        // skipping the constructor call.
        missingId:
        {
            ImageView memberIcon = rootView.findViewById(R.id.memberIcon);
            if (memberIcon == null) {
                id = "memberIcon";
                break missingId;
            }
            LinearLayout memberLay = rootView.findViewById(R.id.memberLay);
            if (memberLay == null) {
                id = "memberLay";
                break missingId;
            }
            View memberLine = rootView.findViewById(R.id.memberLine);
            if (memberLine == null) {
                id = "memberLine";
                break missingId;
            }
            AutoFocusMarqueeTextView memberName = rootView.findViewById(R.id.memberName);
            if (memberName == null) {
                id = "memberName";
                break missingId;
            }
            // memberState is checked last, so a layout lacking both memberIcon and memberState
            // reports only "memberIcon".
            ImageView memberState = rootView.findViewById(R.id.memberState);
            if (memberState == null) {
                id = "memberState";
                break missingId;
            }
            // The root must itself be a LinearLayout; any other view type makes this cast throw
            // ClassCastException.
            return new SmallXinViewMemberBinding((LinearLayout) rootView, memberIcon, memberLay,
                    memberLine, memberName, memberState);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
