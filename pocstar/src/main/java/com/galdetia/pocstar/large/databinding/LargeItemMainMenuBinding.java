/*
 * Binds one main menu item: a FrameLayout flIcon, the image view ivIcon, and the text views tvTips
 * and tvName. Both inflate methods hand the new root to bind, which resolves all four children or
 * throws.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_item_main_menu. */
public final class LargeItemMainMenuBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout flIcon;

  public final ImageView ivIcon;

  public final TextView tvTips;

  public final TextView tvName;

  private LargeItemMainMenuBinding(LinearLayout rootView, FrameLayout flIcon, ImageView ivIcon, TextView tvTips, TextView tvName) {
    this.rootView = rootView;
    this.flIcon = flIcon;
    this.ivIcon = ivIcon;
    this.tvTips = tvTips;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeItemMainMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LargeItemMainMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_item_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches every descendant of rootView, so ivIcon may sit inside flIcon and still
   * be found, and the layout nesting is not checked. If tvTips is missing, id is left at
   * R.id.tvTips and getResourceName supplies its name for the exception.
   */
  public static LargeItemMainMenuBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.flIcon;
      FrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast comes last, after all four lookups, so a root that is not a LinearLayout
      // throws ClassCastException even when every child was found.
      return new LargeItemMainMenuBinding((LinearLayout) rootView, flIcon, ivIcon, tvTips, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
