/*
 * Binds small_xin_activity_main, whose LinearLayout root holds four SmallXinStatusView rows, two
 * TextClock views and a plain separator view. inflate creates the tree and passes the root to
 * bind. bind resolves all seven ids in turn and returns a binding only when each one is found. The
 * first absent id ends binding with a NullPointerException that names it; the check order is
 * mainAccount, mainEE, mainGroup, mainLine, mainOperator, mainStatus, mainYMD.
 */
package com.obsatra.ptt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obsatra.ptt.R;
import com.obsatra.ptt.ui.widget.SmallXinStatusView;

/**
 * 功能描述：small_xin_activity_main.xml对应的viewBinding
 */
public final class SmallXinActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SmallXinStatusView mainAccount;

    @NonNull
    public final TextClock mainEE;

    @NonNull
    public final SmallXinStatusView mainGroup;

    /**
     * Typed only as View, so bind checks that this view exists but not what class it is.
     */
    @NonNull
    public final View mainLine;

    @NonNull
    public final SmallXinStatusView mainOperator;

    @NonNull
    public final SmallXinStatusView mainStatus;

    @NonNull
    public final TextClock mainYMD;

    private SmallXinActivityMainBinding(@NonNull LinearLayout rootView,
                                        @NonNull SmallXinStatusView mainAccount,
                                        @NonNull TextClock mainEE,
                                        @NonNull SmallXinStatusView mainGroup,
                                        @NonNull View mainLine,
                                        @NonNull SmallXinStatusView mainOperator,
                                        @NonNull SmallXinStatusView mainStatus,
                                        @NonNull TextClock mainYMD) {
        this.rootView = rootView;
        this.mainAccount = mainAccount;
        this.mainEE = mainEE;
        this.mainGroup = mainGroup;
        this.mainLine = mainLine;
        this.mainOperator = mainOperator;
        this.mainStatus = mainStatus;
        this.mainYMD = mainYMD;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallXinActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallXinActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so that a non-null parent only supplies layout params.
        // Attaching happens next and requires parent to be non-null.
        View root = inflater.inflate(R.layout.small_xin_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallXinActivityMainBinding bind(@NonNull View rootView) {
        // Holds the id under check. Each step overwrites it before the lookup, so on a break it
        // names exactly the view that came back null.
        int id;
        missingId:
        {
            id = R.id.mainAccount;
            // The generic findViewById casts to the declared type. A view with this id but of
            // another class throws ClassCastException here instead of reaching the missing-id
            // error.
            SmallXinStatusView mainAccount = rootView.findViewById(id);
            if (mainAccount == null) {
                break missingId;
            }

            id = R.id.mainEE;
            TextClock mainEE = rootView.findViewById(id);
            if (mainEE == null) {
                break missingId;
            }

            id = R.id.mainGroup;
            SmallXinStatusView mainGroup = rootView.findViewById(id);
            if (mainGroup == null) {
                break missingId;
            }

            id = R.id.mainLine;
            View mainLine = rootView.findViewById(id);
            if (mainLine == null) {
                break missingId;
            }

            id = R.id.mainOperator;
            SmallXinStatusView mainOperator = rootView.findViewById(id);
            if (mainOperator == null) {
                break missingId;
            }

            id = R.id.mainStatus;
            SmallXinStatusView mainStatus = rootView.findViewById(id);
            if (mainStatus == null) {
                break missingId;
            }

            id = R.id.mainYMD;
            TextClock mainYMD = rootView.findViewById(id);
            if (mainYMD == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Swapping two
            // SmallXinStatusView arguments still compiles but binds the wrong fields.
            return new SmallXinActivityMainBinding((LinearLayout) rootView, mainAccount, mainEE,
                    mainGroup, mainLine, mainOperator, mainStatus, mainYMD);
        }
        // Reached only through a break; the success path returns inside the labeled block.
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
