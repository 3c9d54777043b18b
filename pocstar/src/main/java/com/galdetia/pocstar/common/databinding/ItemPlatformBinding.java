/*
 * Gives typed access to a platform list row: the row itself, a right-hand ImageView and a left
 * TextView. inflate builds the row and passes it to bind, which resolves the root without a lookup
 * and then checks the two children in order.
 */
package com.galdetia.pocstar.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.common.R;

public final class ItemPlatformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ImageView rbRight;

  @NonNull
  public final TextView tvLeft;

  private ItemPlatformBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull ImageView rbRight, @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rbRight = rbRight;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is never attached by inflation. It is added by hand when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlatformBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    int id;
    missing: {
      // llRoot is the root itself, so it is never searched for and cannot be the missing view.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rbRight;
      // The plain findViewById with a cast means a view of the wrong type throws
      // ClassCastException instead of the missing-view message.
      ImageView rbRight = (ImageView) rootView.findViewById(id);
      if (rbRight == null) {
        break missing;
      }

      // Checked only after rbRight was found, so at most one missing id is reported.
      id = R.id.tvLeft;
      TextView tvLeft = (TextView) rootView.findViewById(id);
      if (tvLeft == null) {
        break missing;
      }

      // rootView and llRoot are passed as the same object.
      return new ItemPlatformBinding((LinearLayout) rootView, llRoot, rbRight, tvLeft);
    }
    // Builds the NullPointerException message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
