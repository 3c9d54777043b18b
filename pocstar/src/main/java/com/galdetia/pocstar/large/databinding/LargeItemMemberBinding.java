/*
 * Binds the large_item_member layout, whose root is a ConstraintLayout, to seven typed child
 * views: a check box, an image button, two images, a LinearLayout and two text views. inflate
 * builds the tree, attaches it only on request, and calls bind. bind finds each child by ID in a
 * fixed order and either passes all of them to the private constructor or throws a
 * NullPointerException for the first ID it cannot find.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeItemMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbMember;

  @NonNull
  public final ImageButton imgBalls;

  @NonNull
  public final ImageView ivGroupMaster;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPriority;

  private LargeItemMemberBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbMember,
      @NonNull ImageButton imgBalls, @NonNull ImageView ivGroupMaster, @NonNull ImageView ivRole,
      @NonNull LinearLayout llItem, @NonNull TextView tvName, @NonNull TextView tvPriority) {
    this.rootView = rootView;
    this.cbMember = cbMember;
    this.imgBalls = imgBalls;
    this.ivGroupMaster = ivGroupMaster;
    this.ivRole = ivRole;
    this.llItem = llItem;
    this.tvName = tvName;
    this.tvPriority = tvPriority;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout parameters
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true, the root is added afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.large_item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each find below is followed by a null check that breaks out of this block, skipping the
    // remaining lookups.
    missingId: {
      id = R.id.cbMember;
      CheckBox cbMember = ViewBindings.findChildViewById(rootView, id);
      if (cbMember == null) {
        break missingId;
      }

      id = R.id.imgBalls;
      // The generic lookup is cast to ImageButton on assignment, so a view of another class under
      // this ID throws ClassCastException.
      ImageButton imgBalls = ViewBindings.findChildViewById(rootView, id);
      if (imgBalls == null) {
        break missingId;
      }

      id = R.id.ivGroupMaster;
      ImageView ivGroupMaster = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupMaster == null) {
        break missingId;
      }

      id = R.id.ivRole;
      ImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.llItem;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPriority;
      TextView tvPriority = ViewBindings.findChildViewById(rootView, id);
      if (tvPriority == null) {
        break missingId;
      }

      // Reached only with all seven views found; the cast needs the layout root to be a
      // ConstraintLayout.
      return new LargeItemMemberBinding((ConstraintLayout) rootView, cbMember, imgBalls,
          ivGroupMaster, ivRole, llItem, tvName, tvPriority);
    }
    // For example, a layout lacking tvPriority but having the rest leaves id as R.id.tvPriority,
    // and the message ends with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
