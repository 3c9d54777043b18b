/*
 * Wraps the spec list item layout in a holder of typed view references. inflate loads
 * R.layout.large_item_spec_list unattached, optionally adds it to the parent, and calls bind. bind
 * finds two images, a LinearLayout and five text views by ID, in declaration order, and stores
 * them with the LinearLayout root. The first missing view ends the lookups and raises a
 * NullPointerException with that ID, so any ID or view type change in the layout must be matched
 * here.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.large.R;

public final class LargeItemSpecListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSpec;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private LargeItemSpecListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivImg, @NonNull LinearLayout llCheck, @NonNull TextView tvLocation,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvSpec,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivImg = ivImg;
    this.llCheck = llCheck;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSpec = tvSpec;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemSpecListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemSpecListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given, so the returned view is the item root; the
    // parent only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.large_item_spec_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemSpecListBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup stores its ID and breaks to the throw after this block; falling through
    // to the return means all eight views exist.
    missingId: {
      ImageView ivCheck = (ImageView) rootView.findViewById(R.id.ivCheck);
      if (ivCheck == null) {
        missingId = "ivCheck";
        break missingId;
      }
      ImageView ivImg = (ImageView) rootView.findViewById(R.id.ivImg);
      if (ivImg == null) {
        missingId = "ivImg";
        break missingId;
      }
      // llCheck is a container rather than a leaf widget, so the layout's view under that ID must
      // be a LinearLayout or the cast fails.
      LinearLayout llCheck = (LinearLayout) rootView.findViewById(R.id.llCheck);
      if (llCheck == null) {
        missingId = "llCheck";
        break missingId;
      }
      TextView tvLocation = (TextView) rootView.findViewById(R.id.tvLocation);
      if (tvLocation == null) {
        missingId = "tvLocation";
        break missingId;
      }
      TextView tvName = (TextView) rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }
      TextView tvPrice = (TextView) rootView.findViewById(R.id.tvPrice);
      if (tvPrice == null) {
        missingId = "tvPrice";
        break missingId;
      }
      TextView tvSpec = (TextView) rootView.findViewById(R.id.tvSpec);
      if (tvSpec == null) {
        missingId = "tvSpec";
        break missingId;
      }
      TextView tvTime = (TextView) rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        missingId = "tvTime";
        break missingId;
      }
      // The root is cast to LinearLayout, so the layout's outermost element must stay a
      // LinearLayout.
      return new LargeItemSpecListBinding((LinearLayout) rootView, ivCheck, ivImg, llCheck,
          tvLocation, tvName, tvPrice, tvSpec, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
