/*
 * Binds the small_xin_view_menu layout to a holder of a menu icon, a text view, a container layout
 * and a divider. inflate builds the layout and hands its root to bind. bind finds the four
 * children by ID in order, returning the holder when all are present and throwing with the first
 * missing ID otherwise. The caller uses the public fields and places the row through getRoot.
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
 * <p>Small XinView Menu 视图结构</p>
 * 菜单图标、文本、分割线
 *
 */
public final class SmallXinViewMenuBinding implements ViewBinding {
    /**
     * Kept private; getRoot exposes it with the LinearLayout type that bind cast it to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final LinearLayout menuLay;

    @NonNull
    public final View menuLine;

    @NonNull
    public final AutoFocusMarqueeTextView menuText;

    private SmallXinViewMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuIcon,
                                    @NonNull LinearLayout menuLay, @NonNull View menuLine,
                                    @NonNull AutoFocusMarqueeTextView menuText) {
        this.rootView = rootView;
        this.menuIcon = menuIcon;
        this.menuLay = menuLay;
        this.menuLine = menuLine;
        this.menuText = menuText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallXinViewMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached row whose root has no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallXinViewMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // parent is used here only to create layout params for the root, and the addView below
        // attaches it, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.small_xin_view_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallXinViewMenuBinding bind(@NonNull View rootView) {
        String id;
        // Breaking out of this block with id set leads to the throw; returning from inside it
        // skips the throw.
        missingId:
        {
            ImageView menuIcon = rootView.findViewById(R.id.menuIcon);
            if (menuIcon == null) {
                id = "menuIcon";
                break missingId;
            }
            LinearLayout menuLay = rootView.findViewById(R.id.menuLay);
            if (menuLay == null) {
                id = "menuLay";
                break missingId;
            }
            View menuLine = rootView.findViewById(R.id.menuLine);
            if (menuLine == null) {
                id = "menuLine";
                break missingId;
            }
            // menuText is the last check: a layout that has menuIcon, menuLay and menuLine but no
            // menuText fails with "Missing required view with ID: menuText".
            AutoFocusMarqueeTextView menuText = rootView.findViewById(R.id.menuText);
            if (menuText == null) {
                id = "menuText";
                break missingId;
            }
            return new SmallXinViewMenuBinding((LinearLayout) rootView, menuIcon, menuLay, menuLine,
                    menuText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
