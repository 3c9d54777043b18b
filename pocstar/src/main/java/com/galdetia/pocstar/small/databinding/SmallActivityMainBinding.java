/*
 * Holds the RelativeLayout root of small_activity_main together with its one required child, a
 * ViewPager. inflate builds the tree and hands it to bind, which looks up that child and throws a
 * NullPointerException naming it when the layout lacks it.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.galdetia.pocstar.small.R;

/**
 * small_activity_main.xml
 */
public final class SmallActivityMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewPager mainViewList;

    private SmallActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager mainViewList) {
        this.rootView = rootView;
        this.mainViewList = mainViewList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters; addView does the
        // attaching, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.small_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return, so the throw below runs only when
        // mainViewList was not found.
        missingId:
        {
            id = R.id.mainViewList;
            ViewPager mainViewList = rootView.findViewById(id);
            if (mainViewList == null) {
                break missingId;
            }

            return new SmallActivityMainBinding((RelativeLayout) rootView, mainViewList);
        }
        String missingId = rootView.getResources().getResourceEntryName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
