/*
 * Wraps the small_item_group_list layout: a ConstraintLayout root with three images, two scrolling
 * text views and a priority label, exposed as typed final fields. inflate builds the tree and
 * passes its root to bind. bind finds the six children by ID in a fixed order and treats the root
 * as itemLay. Any missing child stops binding with a NullPointerException that names it, so an
 * instance exists only when every field is set.
 */
package com.galdetia.pocstar.small.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.AutoFocusMarqueeTextView;
import com.galdetia.pocstar.small.R;

public final class SmallItemGroupListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  /**
   * Refers to the same object as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout itemLay;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final AutoFocusMarqueeTextView itemName;

  /**
   * Has the same widget type as itemName but a separate ID, so the two are bound and checked
   * independently.
   */
  @NonNull
  public final AutoFocusMarqueeTextView itemNameArea;

  @NonNull
  public final ImageView itemStates;

  /**
   * A plain TextView, unlike the two name fields, which use the scrolling text widget.
   */
  @NonNull
  public final TextView tvPriority;

  private SmallItemGroupListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemIcon,
      @NonNull ConstraintLayout itemLay, @NonNull ImageView itemMore,
      @NonNull AutoFocusMarqueeTextView itemName, @NonNull AutoFocusMarqueeTextView itemNameArea,
      @NonNull ImageView itemStates, @NonNull TextView tvPriority) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemLay = itemLay;
    this.itemMore = itemMore;
    this.itemName = itemName;
    this.itemNameArea = itemNameArea;
    this.itemStates = itemStates;
    this.tvPriority = tvPriority;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallItemGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the root afterwards, so the root handed to bind is the inflated row
    // and not the parent. This needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.small_item_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallItemGroupListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Children are checked in the order itemIcon, itemMore, itemName, itemNameArea, itemStates,
    // tvPriority. For example, if itemStates is absent, the first four lookups succeed, the break
    // leaves id at R.id.itemStates, and that is the name reported.
    missingId: {
      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // Has no lookup and no ID of its own. A root that is not a ConstraintLayout throws a
      // ClassCastException here, after itemIcon was found and before itemMore is searched.
      ConstraintLayout itemLay = (ConstraintLayout) rootView;

      id = R.id.itemMore;
      ImageView itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.itemName;
      AutoFocusMarqueeTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemNameArea;
      AutoFocusMarqueeTextView itemNameArea = ViewBindings.findChildViewById(rootView, id);
      if (itemNameArea == null) {
        break missingId;
      }

      id = R.id.itemStates;
      ImageView itemStates = ViewBindings.findChildViewById(rootView, id);
      if (itemStates == null) {
        break missingId;
      }

      id = R.id.tvPriority;
      TextView tvPriority = ViewBindings.findChildViewById(rootView, id);
      if (tvPriority == null) {
        break missingId;
      }

      return new SmallItemGroupListBinding((ConstraintLayout) rootView, itemIcon, itemLay, itemMore,
          itemName, itemNameArea, itemStates, tvPriority);
    }
    // Reached only through a break, so id always holds the child ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
