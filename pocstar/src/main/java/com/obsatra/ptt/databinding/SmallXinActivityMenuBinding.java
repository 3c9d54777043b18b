/*
 * Binds small_xin_activity_menu, whose LinearLayout root holds an inner layout, a RecyclerView
 * list and a SmallXinStatusView. inflate builds the tree, and bind checks mainLay, menuList and
 * menuStatus in that order. It throws a NullPointerException that names the first one not found.
 * Construction happens only after all three are found, so the public fields are never null.
 */
package com.obsatra.ptt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obsatra.ptt.R;
import com.obsatra.ptt.ui.widget.SmallXinStatusView;

/**
 * 功能描述：small_xin_activity_menu.xml对应的viewBinding
 */
public final class SmallXinActivityMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mainLay;

    @NonNull
    public final RecyclerView menuList;

    @NonNull
    public final SmallXinStatusView menuStatus;

    private SmallXinActivityMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLay,
                                        @NonNull RecyclerView menuList,
                                        @NonNull SmallXinStatusView menuStatus) {
        this.rootView = rootView;
        this.mainLay = mainLay;
        this.menuList = menuList;
        this.menuStatus = menuStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallXinActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is not attached and gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallXinActivityMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately with addView; when attachToParent is true the parent must
        // be non-null.
        View root = inflater.inflate(R.layout.small_xin_activity_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallXinActivityMenuBinding bind(@NonNull View rootView) {
        // Set before each lookup so the thrown message names the failing view. With mainLay
        // present and menuList absent, it reports menuList.
        int id;
        missingId:
        {
            id = R.id.mainLay;
            LinearLayout mainLay = rootView.findViewById(id);
            if (mainLay == null) {
                break missingId;
            }

            id = R.id.menuList;
            RecyclerView menuList = rootView.findViewById(id);
            if (menuList == null) {
                break missingId;
            }

            id = R.id.menuStatus;
            SmallXinStatusView menuStatus = rootView.findViewById(id);
            if (menuStatus == null) {
                break missingId;
            }

            return new SmallXinActivityMenuBinding((LinearLayout) rootView, mainLay, menuList,
                    menuStatus);
        }
        // Converts the numeric id back to its resource name for the message.
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
