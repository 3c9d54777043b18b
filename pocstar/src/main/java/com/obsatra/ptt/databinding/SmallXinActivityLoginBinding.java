/*
 * Binds small_xin_activity_login, a LinearLayout root holding a marquee text view, an inner
 * layout, an image view and a SmallXinStatusView. inflate delegates to bind, which checks the four
 * ids in a fixed order. It either builds the binding or throws for the first id that is absent.
 * The public fields are final, so a binding keeps the same views for its whole life.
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
import com.obsatra.ptt.ui.widget.SmallXinStatusView;
import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;

/**
 * 功能描述：small_xin_activity_login.xml对应的viewBinding
 */
public final class SmallXinActivityLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoFocusMarqueeTextView welcomeImei;

    @NonNull
    public final LinearLayout welcomeMain;

    @NonNull
    public final ImageView welcomeQR;

    @NonNull
    public final SmallXinStatusView welcomeTip;

    private SmallXinActivityLoginBinding(@NonNull LinearLayout rootView,
                                         @NonNull AutoFocusMarqueeTextView welcomeImei,
                                         @NonNull LinearLayout welcomeMain,
                                         @NonNull ImageView welcomeQR,
                                         @NonNull SmallXinStatusView welcomeTip) {
        this.rootView = rootView;
        this.welcomeImei = welcomeImei;
        this.welcomeMain = welcomeMain;
        this.welcomeQR = welcomeQR;
        this.welcomeTip = welcomeTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallXinActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with no parent and no attaching, so the root
        // gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallXinActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and attaching below keeps one code path for both cases. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.small_xin_activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallXinActivityLoginBinding bind(@NonNull View rootView) {
        // Tracks the last id tried, and a break leaves it at the failing view. If only welcomeQR
        // is absent, the message names welcomeQR.
        int id;
        missingId:
        {
            id = R.id.welcomeImei;
            AutoFocusMarqueeTextView welcomeImei = rootView.findViewById(id);
            if (welcomeImei == null) {
                break missingId;
            }

            id = R.id.welcomeMain;
            LinearLayout welcomeMain = rootView.findViewById(id);
            if (welcomeMain == null) {
                break missingId;
            }

            id = R.id.welcomeQR;
            ImageView welcomeQR = rootView.findViewById(id);
            if (welcomeQR == null) {
                break missingId;
            }

            id = R.id.welcomeTip;
            SmallXinStatusView welcomeTip = rootView.findViewById(id);
            if (welcomeTip == null) {
                break missingId;
            }

            // The root view itself is cast to LinearLayout to match the rootView field type; any
            // other root type throws ClassCastException.
            return new SmallXinActivityLoginBinding((LinearLayout) rootView, welcomeImei, welcomeMain,
                    welcomeQR, welcomeTip);
        }
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
