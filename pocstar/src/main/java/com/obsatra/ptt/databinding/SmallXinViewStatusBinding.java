/*
 * Binds the small_xin_view_status layout to a holder of a status icon, a text view, a divider and
 * two LinearLayouts, statusLay and statusMain. The inflate overloads create the layout and pass
 * its root to bind. bind resolves the five child IDs in order and returns the holder or throws
 * with the first missing one. Callers read the public fields and add the row through getRoot.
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
 * <p>Small XinView status 视图结构</p>
 * 状态图标、文本、主布局、分割线
 *
 */
public final class SmallXinViewStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final LinearLayout statusLay;

    @NonNull
    public final View statusLine;

    @NonNull
    public final LinearLayout statusMain;

    @NonNull
    public final AutoFocusMarqueeTextView statusText;

    private SmallXinViewStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView statusIcon,
                                      @NonNull LinearLayout statusLay, @NonNull View statusLine,
                                      @NonNull LinearLayout statusMain,
                                      @NonNull AutoFocusMarqueeTextView statusText) {
        this.rootView = rootView;
        this.statusIcon = statusIcon;
        this.statusLay = statusLay;
        this.statusLine = statusLine;
        this.statusMain = statusMain;
        this.statusText = statusText;
    }

    /**
     * Returns the root typed as LinearLayout, narrower than the View that the ViewBinding
     * interface declares, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallXinViewStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row stays detached and its root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallXinViewStatusBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent lends only layout params to the inflated root, and the addView below attaches
        // it, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.small_xin_view_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallXinViewStatusBinding bind(@NonNull View rootView) {
        String id;
        // Failed lookups set id and break from here to the throw below; a full match returns from
        // inside the block.
        missingId:
        {
            ImageView statusIcon = rootView.findViewById(R.id.statusIcon);
            if (statusIcon == null) {
                id = "statusIcon";
                break missingId;
            }
            LinearLayout statusLay = rootView.findViewById(R.id.statusLay);
            if (statusLay == null) {
                id = "statusLay";
                break missingId;
            }
            View statusLine = rootView.findViewById(R.id.statusLine);
            if (statusLine == null) {
                id = "statusLine";
                break missingId;
            }
            // statusMain is looked up after statusIcon, statusLay and statusLine, so it is
            // reported missing only when those three were found.
            LinearLayout statusMain = rootView.findViewById(R.id.statusMain);
            if (statusMain == null) {
                id = "statusMain";
                break missingId;
            }
            AutoFocusMarqueeTextView statusText = rootView.findViewById(R.id.statusText);
            if (statusText == null) {
                id = "statusText";
                break missingId;
            }
            // The root must itself be a LinearLayout; otherwise this cast throws
            // ClassCastException after all five children were found.
            return new SmallXinViewStatusBinding((LinearLayout) rootView, statusIcon, statusLay,
                    statusLine, statusMain, statusText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
