/*
 * Binds the large_item_group layout: seven child views (four images, a marquee text view and two
 * containers) are looked up under a LinearLayout root and stored in final fields. inflate creates
 * the tree and defers to bind. bind checks each ID in declaration order and stops at the first one
 * not found, throwing with its resource name; otherwise it builds the binding through the private
 * constructor. Several fields are spelled differently from their layout IDs, such as ivGroupType
 * from iv_group_type, so error messages and the layout file use the underscore form.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatMarqueeTextView;

public final class LargeItemGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGroupHead;

  @NonNull
  public final ImageView ivGroupType;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivWatchStatus;

  @NonNull
  public final SkinCompatMarqueeTextView tvGroupName;

  @NonNull
  public final LinearLayout vgJoinGroup;

  @NonNull
  public final RelativeLayout vgWatchOrCancelGroup;

  private LargeItemGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGroupHead,
      @NonNull ImageView ivGroupType, @NonNull ImageView ivSelected,
      @NonNull ImageView ivWatchStatus, @NonNull SkinCompatMarqueeTextView tvGroupName,
      @NonNull LinearLayout vgJoinGroup, @NonNull RelativeLayout vgWatchOrCancelGroup) {
    this.rootView = rootView;
    this.ivGroupHead = ivGroupHead;
    this.ivGroupType = ivGroupType;
    this.ivSelected = ivSelected;
    this.ivWatchStatus = ivWatchStatus;
    this.tvGroupName = tvGroupName;
    this.vgJoinGroup = vgJoinGroup;
    this.vgWatchOrCancelGroup = vgWatchOrCancelGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is this layout's LinearLayout and not the parent,
    // even when attachToParent is true.
    View root = inflater.inflate(R.layout.large_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks out of this block, skipping every lookup after it.
    missingId: {
      id = R.id.ivGroupHead;
      ImageView ivGroupHead = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupHead == null) {
        break missingId;
      }

      // Field and ID spellings differ here: a missing view is reported as iv_group_type, not
      // ivGroupType.
      id = R.id.iv_group_type;
      ImageView ivGroupType = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupType == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ivWatchStatus;
      ImageView ivWatchStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchStatus == null) {
        break missingId;
      }

      // As with the group type image, a missing name view is reported under tv_group_name.
      id = R.id.tv_group_name;
      SkinCompatMarqueeTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.vgJoinGroup;
      LinearLayout vgJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (vgJoinGroup == null) {
        break missingId;
      }

      id = R.id.vgWatchOrCancelGroup;
      RelativeLayout vgWatchOrCancelGroup = ViewBindings.findChildViewById(rootView, id);
      if (vgWatchOrCancelGroup == null) {
        break missingId;
      }

      // Every lookup above has succeeded at this point; the root must be a LinearLayout or the
      // cast throws.
      return new LargeItemGroupBinding((LinearLayout) rootView, ivGroupHead, ivGroupType,
          ivSelected, ivWatchStatus, tvGroupName, vgJoinGroup, vgWatchOrCancelGroup);
    }
    // For example, if only vgWatchOrCancelGroup is absent, all six earlier lookups pass and id
    // still holds R.id.vgWatchOrCancelGroup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
