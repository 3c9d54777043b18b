/*
 * Binds one group video row: the image views ivGroupType, ivGroupListener and ivSelectStatus and
 * the text view tvGroupName. bind turns a root view into a complete binding or throws, and both
 * inflate methods call it on the fresh root.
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

/** Typed view handles for large_item_group_video. */
public final class LargeItemGroupVideoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivGroupType;

  public final TextView tvGroupName;

  public final ImageView ivGroupListener;

  public final ImageView ivSelectStatus;

  private LargeItemGroupVideoBinding(LinearLayout rootView, ImageView ivGroupType, TextView tvGroupName, ImageView ivGroupListener, ImageView ivSelectStatus) {
    this.rootView = rootView;
    this.ivGroupType = ivGroupType;
    this.tvGroupName = tvGroupName;
    this.ivGroupListener = ivGroupListener;
    this.ivSelectStatus = ivSelectStatus;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attach, so the root's layout_ attributes are not applied and the row comes
   * back detached.
   */
  public static LargeItemGroupVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false keeps the inflated row, not parent, as the value handed to bind; a true
   * attachToParent with a null parent throws at addView.
   */
  public static LargeItemGroupVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_item_group_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is assigned before its lookup, so after a break id holds the failing ID. If
   * ivGroupListener is missing, ivGroupType and tvGroupName resolve, ivSelectStatus is never
   * searched, and the message names ivGroupListener.
   */
  public static LargeItemGroupVideoBinding bind(View rootView) {
    int id;
    missingId: {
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

      id = R.id.ivGroupListener;
      ImageView ivGroupListener = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupListener == null) {
        break missingId;
      }

      id = R.id.ivSelectStatus;
      ImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStatus == null) {
        break missingId;
      }

      return new LargeItemGroupVideoBinding((LinearLayout) rootView, ivGroupType, tvGroupName, ivGroupListener, ivSelectStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
