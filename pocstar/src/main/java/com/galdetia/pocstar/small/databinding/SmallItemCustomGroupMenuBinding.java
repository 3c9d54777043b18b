/*
 * Wraps the small_item_custom_group_menu layout: a LinearLayout root holding an icon and a
 * scrolling title, exposed as typed final fields. inflate builds the tree and passes its root to
 * bind. bind looks up the icon and the title by ID and throws a NullPointerException naming the
 * first one it cannot find. itemLay is not looked up; it is the root view itself.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.small.R;

/**
 * 定制群菜单的item
 */
public final class SmallItemCustomGroupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  /**
   * Refers to the same object as rootView and getRoot, so changes made through either one act on
   * the same view.
   */
  @NonNull
  public final LinearLayout itemLay;

  @NonNull
  public final AutoFocusMarqueeTextView itemTitle;

  private SmallItemCustomGroupMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemIcon, @NonNull LinearLayout itemLay,
      @NonNull AutoFocusMarqueeTextView itemTitle) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemLay = itemLay;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallItemCustomGroupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallItemCustomGroupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches separately, so that bind receives the inflated root and not
    // the parent. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.small_item_custom_group_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallItemCustomGroupMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order sets which error a bad tree reports: itemIcon is checked first, then the
    // root cast, then itemTitle.
    missingId: {
      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // Has no ID of its own, so it can never be the name in the missing-view message. A root that
      // is not a LinearLayout fails here with a ClassCastException, but only after itemIcon was
      // found.
      LinearLayout itemLay = (LinearLayout) rootView;

      id = R.id.itemTitle;
      AutoFocusMarqueeTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new SmallItemCustomGroupMenuBinding((LinearLayout) rootView, itemIcon, itemLay,
          itemTitle);
    }
    // Reached only by a break, with id set to whichever of itemIcon or itemTitle was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
