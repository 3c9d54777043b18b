/*
 * Binds one group call record row with three image views, ivIcon, ivGroupType and ivCallDirection,
 * and the text views tvGroupName and tvTime. Both inflate methods end in bind, and its call to the
 * private constructor is the only way to create the binding.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_item_group_call_record. */
public final class LargeItemGroupCallRecordBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; the same object comes back from getRoot.
   */
  private final LinearLayout rootView;

  public final ImageView ivIcon;

  public final ImageView ivGroupType;

  public final TextView tvGroupName;

  public final TextView tvTime;

  public final ImageView ivCallDirection;

  private LargeItemGroupCallRecordBinding(LinearLayout rootView, ImageView ivIcon, ImageView ivGroupType, TextView tvGroupName, TextView tvTime, ImageView ivCallDirection) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivGroupType = ivGroupType;
    this.tvGroupName = tvGroupName;
    this.tvTime = tvTime;
    this.ivCallDirection = ivCallDirection;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeItemGroupCallRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout params and returns the item root because
   * attachToRoot is false; addView does the attaching when asked.
   */
  public static LargeItemGroupCallRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_item_group_call_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Five lookups run in the order ivIcon, ivGroupType, tvGroupName, tvTime, ivCallDirection. With
   * tvTime and ivCallDirection both missing, the first three resolve, id stops at R.id.tvTime, and
   * only tvTime is reported.
   */
  public static LargeItemGroupCallRecordBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivGroupType;
      ImageView ivGroupType = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupType == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ivCallDirection;
      ImageView ivCallDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivCallDirection == null) {
        break missingId;
      }

      return new LargeItemGroupCallRecordBinding((LinearLayout) rootView, ivIcon, ivGroupType, tvGroupName, tvTime, ivCallDirection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
