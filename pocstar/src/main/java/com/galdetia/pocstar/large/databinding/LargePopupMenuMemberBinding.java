/*
 * Wraps the large_popup_menu_member layout: a LinearLayout root holding ten required children.
 * Five are LinearLayouts, one is a TriangleView, and four are plain Views whose names end in
 * Divider. bind resolves all ten in declaration order and aborts at the first ID it cannot find,
 * so an instance always carries ten non-null references. Both inflate overloads only create the
 * view tree and pass it to bind. Adding or removing a child in the layout therefore means keeping
 * the field list, the constructor parameters and the lookups in bind aligned in the same order.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.TriangleView;
import com.galdetia.pocstar.large.R;

public final class LargePopupMenuMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGroupAddMember;

  @NonNull
  public final LinearLayout llGroupChangeGroupName;

  @NonNull
  public final LinearLayout llGroupMasterTransfer;

  @NonNull
  public final LinearLayout llGroupRemoveMember;

  @NonNull
  public final LinearLayout llQueueUpList;

  @NonNull
  public final TriangleView menuTriangle;

  /**
   * The divider fields are typed as plain View, so callers get no narrower type than View for
   * them.
   */
  @NonNull
  public final View vGroupAddMemberDivider;

  @NonNull
  public final View vGroupChangeGroupNameDivider;

  @NonNull
  public final View vGroupMasterTransferDivider;

  @NonNull
  public final View vGroupRemoveMemberDivider;

  /**
   * Parameters arrive in the same order bind looks them up. The constructor only stores them,
   * because bind has already checked each one.
   */
  private LargePopupMenuMemberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGroupAddMember, @NonNull LinearLayout llGroupChangeGroupName,
      @NonNull LinearLayout llGroupMasterTransfer, @NonNull LinearLayout llGroupRemoveMember,
      @NonNull LinearLayout llQueueUpList, @NonNull TriangleView menuTriangle,
      @NonNull View vGroupAddMemberDivider, @NonNull View vGroupChangeGroupNameDivider,
      @NonNull View vGroupMasterTransferDivider, @NonNull View vGroupRemoveMemberDivider) {
    this.rootView = rootView;
    this.llGroupAddMember = llGroupAddMember;
    this.llGroupChangeGroupName = llGroupChangeGroupName;
    this.llGroupMasterTransfer = llGroupMasterTransfer;
    this.llGroupRemoveMember = llGroupRemoveMember;
    this.llQueueUpList = llQueueUpList;
    this.menuTriangle = menuTriangle;
    this.vGroupAddMemberDivider = vGroupAddMemberDivider;
    this.vGroupChangeGroupNameDivider = vGroupChangeGroupNameDivider;
    this.vGroupMasterTransferDivider = vGroupMasterTransferDivider;
    this.vGroupRemoveMemberDivider = vGroupRemoveMemberDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargePopupMenuMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargePopupMenuMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the popup's root view; attaching, if requested,
    // is done by hand afterwards.
    View root = inflater.inflate(R.layout.large_popup_menu_member, parent, false);
    if (attachToParent) {
      // This line dereferences parent, so a null parent is allowed only when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargePopupMenuMemberBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. Whichever assignment came last when a break happens
    // decides which resource the exception names.
    missingId: {
      id = R.id.llGroupAddMember;
      LinearLayout llGroupAddMember = ViewBindings.findChildViewById(rootView, id);
      if (llGroupAddMember == null) {
        break missingId;
      }

      id = R.id.llGroupChangeGroupName;
      LinearLayout llGroupChangeGroupName = ViewBindings.findChildViewById(rootView, id);
      if (llGroupChangeGroupName == null) {
        break missingId;
      }

      id = R.id.llGroupMasterTransfer;
      LinearLayout llGroupMasterTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llGroupMasterTransfer == null) {
        break missingId;
      }

      id = R.id.llGroupRemoveMember;
      LinearLayout llGroupRemoveMember = ViewBindings.findChildViewById(rootView, id);
      if (llGroupRemoveMember == null) {
        break missingId;
      }

      id = R.id.llQueueUpList;
      LinearLayout llQueueUpList = ViewBindings.findChildViewById(rootView, id);
      if (llQueueUpList == null) {
        break missingId;
      }

      // This is the same R.id.menu_triangle constant used for the group popup. The lookup is
      // confined to this rootView, so the two layouts do not interfere.
      id = R.id.menu_triangle;
      TriangleView menuTriangle = ViewBindings.findChildViewById(rootView, id);
      if (menuTriangle == null) {
        break missingId;
      }

      // Each divider is fetched as a plain View, so a view of any class with this ID passes the
      // check.
      id = R.id.vGroupAddMemberDivider;
      View vGroupAddMemberDivider = ViewBindings.findChildViewById(rootView, id);
      if (vGroupAddMemberDivider == null) {
        break missingId;
      }

      id = R.id.vGroupChangeGroupNameDivider;
      View vGroupChangeGroupNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (vGroupChangeGroupNameDivider == null) {
        break missingId;
      }

      id = R.id.vGroupMasterTransferDivider;
      View vGroupMasterTransferDivider = ViewBindings.findChildViewById(rootView, id);
      if (vGroupMasterTransferDivider == null) {
        break missingId;
      }

      id = R.id.vGroupRemoveMemberDivider;
      View vGroupRemoveMemberDivider = ViewBindings.findChildViewById(rootView, id);
      if (vGroupRemoveMemberDivider == null) {
        break missingId;
      }

      // All ten lookups have succeeded by now. The cast additionally requires the root to be a
      // LinearLayout.
      return new LargePopupMenuMemberBinding((LinearLayout) rootView, llGroupAddMember,
          llGroupChangeGroupName, llGroupMasterTransfer, llGroupRemoveMember, llQueueUpList,
          menuTriangle, vGroupAddMemberDivider, vGroupChangeGroupNameDivider,
          vGroupMasterTransferDivider, vGroupRemoveMemberDivider);
    }
    // For example, if llQueueUpList and vGroupRemoveMemberDivider are both missing, only
    // llQueueUpList appears in the message, because the block exits at the fifth check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
