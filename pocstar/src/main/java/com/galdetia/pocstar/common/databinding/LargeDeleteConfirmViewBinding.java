/*
 * Gives typed access to the large_delete_confirm_view layout: a close ImageView, cancel, confirm
 * and title TextViews, a CheckBox and the LinearLayout root. Both inflate overloads end in bind,
 * which checks each required child in a fixed order and throws on the first absent one, so a
 * returned binding never holds a null field.
 */
package com.galdetia.pocstar.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.R;

public final class LargeDeleteConfirmViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivColse;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final CheckBox userDialogCheck;

  @NonNull
  public final LinearLayout userDialogLay;

  @NonNull
  public final TextView userDialogTittle;

  private LargeDeleteConfirmViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivColse,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull CheckBox userDialogCheck,
      @NonNull LinearLayout userDialogLay, @NonNull TextView userDialogTittle) {
    this.rootView = rootView;
    this.ivColse = ivColse;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.userDialogCheck = userDialogCheck;
    this.userDialogLay = userDialogLay;
    this.userDialogTittle = userDialogTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeDeleteConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeDeleteConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params. Attaching is done by
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.large_delete_confirm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeDeleteConfirmViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_colse;
      ImageView ivColse = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.user_dialog_check;
      CheckBox userDialogCheck = ViewBindings.findChildViewById(rootView, id);
      if (userDialogCheck == null) {
        break missingId;
      }

      // userDialogLay is the root itself, so it is cast rather than looked up; a root of another
      // class throws ClassCastException here, before the title lookup.
      LinearLayout userDialogLay = (LinearLayout) rootView;

      id = R.id.user_dialog_tittle;
      TextView userDialogTittle = ViewBindings.findChildViewById(rootView, id);
      if (userDialogTittle == null) {
        break missingId;
      }

      return new LargeDeleteConfirmViewBinding((LinearLayout) rootView, ivColse, tvCancel,
          tvConfirm, userDialogCheck, userDialogLay, userDialogTittle);
    }
    // For example, if tvConfirm alone is absent, id still holds R.id.tvConfirm on leaving the
    // block, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
