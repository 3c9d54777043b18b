/*
 * Binds the small_xin_view_account layout to a holder of its account title, first and second value
 * text views, container layout and two divider views. Each inflate overload builds the layout and
 * passes its root to bind. bind looks up every required child by ID and returns a holder of final
 * references, or throws naming the first ID it cannot find. Callers then read the public fields
 * and place the row through getRoot.
 */
package com.obsatra.ptt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obsatra.ptt.R;
import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;

/**
 * <p>Small XinView Account 视图结构</p>
 * 账号标题、主值/副值、分割线
 *
 */
public final class SmallXinViewAccountBinding implements ViewBinding {
    /**
     * Root of the layout, reachable only through getRoot; bind obtains it by casting the view it
     * was given.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout accountLay;

    @NonNull
    public final View accountLine;

    @NonNull
    public final View accountLineSecond;

    @NonNull
    public final AutoFocusMarqueeTextView accountTittle;

    @NonNull
    public final AutoFocusMarqueeTextView accountValueFirst;

    @NonNull
    public final AutoFocusMarqueeTextView accountValueSecond;

    private SmallXinViewAccountBinding(@NonNull LinearLayout rootView,
                                       @NonNull LinearLayout accountLay, @NonNull View accountLine,
                                       @NonNull View accountLineSecond,
                                       @NonNull AutoFocusMarqueeTextView accountTittle,
                                       @NonNull AutoFocusMarqueeTextView accountValueFirst,
                                       @NonNull AutoFocusMarqueeTextView accountValueSecond) {
        this.rootView = rootView;
        this.accountLay = accountLay;
        this.accountLine = accountLine;
        this.accountLineSecond = accountLineSecond;
        this.accountTittle = accountTittle;
        this.accountValueFirst = accountValueFirst;
        this.accountValueSecond = accountValueSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallXinViewAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params, and the
        // row stays detached until the caller adds getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallXinViewAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for the root without
        // attaching it, and the addView below then does the attaching. A true attachToParent
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.small_xin_view_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallXinViewAccountBinding bind(@NonNull View rootView) {
        String id;
        // Every failed lookup sets id and breaks to the throw after this block, while the success
        // path returns inside it, so the throw runs only when a view is missing.
        missingId:
        {
            // Lookups stop at the first null: if accountLay is found but accountLine is not, the
            // message ends in "accountLine" and the four later IDs are never checked.
            LinearLayout accountLay = rootView.findViewById(R.id.accountLay);
            if (accountLay == null) {
                id = "accountLay";
                break missingId;
            }
            View accountLine = rootView.findViewById(R.id.accountLine);
            if (accountLine == null) {
                id = "accountLine";
                break missingId;
            }
            View accountLineSecond = rootView.findViewById(R.id.accountLineSecond);
            if (accountLineSecond == null) {
                id = "accountLineSecond";
                break missingId;
            }
            AutoFocusMarqueeTextView accountTittle = rootView.findViewById(R.id.accountTittle);
            if (accountTittle == null) {
                id = "accountTittle";
                break missingId;
            }
            AutoFocusMarqueeTextView accountValueFirst = rootView.findViewById(R.id.accountValueFirst);
            if (accountValueFirst == null) {
                id = "accountValueFirst";
                break missingId;
            }
            AutoFocusMarqueeTextView accountValueSecond = rootView.findViewById(R.id.accountValueSecond);
            if (accountValueSecond == null) {
                id = "accountValueSecond";
                break missingId;
            }
            // The root itself must be a LinearLayout, or this cast throws ClassCastException after
            // all six children were found.
            return new SmallXinViewAccountBinding((LinearLayout) rootView, accountLay, accountLine,
                    accountLineSecond, accountTittle, accountValueFirst, accountValueSecond);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
