/*
 * Wraps the patrol check list item layout in a holder of typed view references. inflate loads
 * R.layout.large_item_patrol_check_list without attaching it, adds it to the parent only when
 * asked, and passes the root to bind. bind looks up the check image and five text views by ID and
 * keeps them, with the LinearLayout root, in final fields. Lookup stops at the first missing view
 * and throws a NullPointerException naming that ID, so this class and the layout must agree on
 * every ID and view type.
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

public final class LargeItemPatrolCheckListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvCollLoc;

  @NonNull
  public final TextView tvCollUser;

  @NonNull
  public final TextView tvFollowUser;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already confirmed that every view
   * reference is non-null.
   */
  private LargeItemPatrolCheckListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheck, @NonNull TextView tvCollLoc, @NonNull TextView tvCollUser,
      @NonNull TextView tvFollowUser, @NonNull TextView tvRemark, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvCollLoc = tvCollLoc;
    this.tvCollUser = tvCollUser;
    this.tvFollowUser = tvFollowUser;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemPatrolCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemPatrolCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater apply the parent's layout
    // params while still returning the item itself rather than the parent; addView does the
    // attaching.
    View root = inflater.inflate(R.layout.large_item_patrol_check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemPatrolCheckListBinding bind(@NonNull View rootView) {
    String missingId;
    // Labelled block: each failed lookup records its ID and breaks out to the single throw below,
    // so reaching the return means all six views were found.
    missingId: {
      ImageView ivCheck = (ImageView) rootView.findViewById(R.id.ivCheck);
      if (ivCheck == null) {
        missingId = "ivCheck";
        break missingId;
      }
      TextView tvCollLoc = (TextView) rootView.findViewById(R.id.tvCollLoc);
      if (tvCollLoc == null) {
        missingId = "tvCollLoc";
        break missingId;
      }
      TextView tvCollUser = (TextView) rootView.findViewById(R.id.tvCollUser);
      if (tvCollUser == null) {
        missingId = "tvCollUser";
        break missingId;
      }
      TextView tvFollowUser = (TextView) rootView.findViewById(R.id.tvFollowUser);
      if (tvFollowUser == null) {
        missingId = "tvFollowUser";
        break missingId;
      }
      TextView tvRemark = (TextView) rootView.findViewById(R.id.tvRemark);
      if (tvRemark == null) {
        missingId = "tvRemark";
        break missingId;
      }
      TextView tvTime = (TextView) rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        missingId = "tvTime";
        break missingId;
      }
      // The cast requires the layout's top element to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new LargeItemPatrolCheckListBinding((LinearLayout) rootView, ivCheck, tvCollLoc,
          tvCollUser, tvFollowUser, tvRemark, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
