/*
 * Gives typed access to the layout_common_confirm_base_dialog layout: a blank View, a container
 * FrameLayout, an iv_colse RelativeLayout, cancel and confirm TextViews and the LinearLayout root.
 * inflate always ends in bind, which checks the five children in that order and throws on the
 * first absent one.
 */
package com.galdetia.pocstar.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.R;

public final class LayoutCommonConfirmBaseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class under this id passes bind.
   */
  @NonNull
  public final View blank;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * A RelativeLayout here, so a view of another class under iv_colse fails with ClassCastException
   * in bind rather than with the missing-view error.
   */
  @NonNull
  public final RelativeLayout ivColse;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private LayoutCommonConfirmBaseDialogBinding(@NonNull LinearLayout rootView, @NonNull View blank,
      @NonNull FrameLayout flContainer, @NonNull RelativeLayout ivColse,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.blank = blank;
    this.flContainer = flContainer;
    this.ivColse = ivColse;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonConfirmBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonConfirmBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if given, only shapes layout params. The addView below
    // does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_common_confirm_base_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonConfirmBaseDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blank;
      View blank = ViewBindings.findChildViewById(rootView, id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_colse;
      RelativeLayout ivColse = ViewBindings.findChildViewById(rootView, id);
      if (ivColse == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Unlike the five children, the root is not looked up; casting it to LinearLayout throws
      // ClassCastException for any other class.
      return new LayoutCommonConfirmBaseDialogBinding((LinearLayout) rootView, blank, flContainer,
          ivColse, tvCancel, tvConfirm);
    }
    // Example: with blank present but fl_container absent, id is R.id.fl_container when the block
    // is left, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
