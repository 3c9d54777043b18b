/*
 * Gives typed access to the large_layout_group_list_title layout: back and right ImageViews, a
 * right FrameLayout, right and title TextViews and the RelativeLayout root. inflate hands its view
 * to bind, which looks up each child in declaration order and either returns a binding with every
 * field set or throws, naming the first absent id.
 */
package com.galdetia.pocstar.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.R;

public final class LargeLayoutGroupListTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final FrameLayout layoutRight;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private LargeLayoutGroupListTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgRight, @NonNull FrameLayout layoutRight,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgRight = imgRight;
    this.layoutRight = layoutRight;
    this.rlTitle = rlTitle;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeLayoutGroupListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeLayoutGroupListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the inflater only borrows layout params from parent. The
    // explicit addView then attaches, and a null parent with true fails there.
    View root = inflater.inflate(R.layout.large_layout_group_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeLayoutGroupListTitleBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      FrameLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      // rlTitle is the root, cast instead of looked up; if the root is not a RelativeLayout, a
      // ClassCastException is thrown even though three children were already found.
      RelativeLayout rlTitle = (RelativeLayout) rootView;

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LargeLayoutGroupListTitleBinding((RelativeLayout) rootView, imgBack, imgRight,
          layoutRight, rlTitle, tvRight, tvTitle);
    }
    // Example: if layoutRight is absent, the lookups stop with id set to R.id.layoutRight, tvRight
    // and tvTitle are never checked, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
