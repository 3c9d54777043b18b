/*
 * Binds the delete confirmation view: the LinearLayout root, a close image, cancel and confirm
 * text views, a CheckBox, an inner LinearLayout and a title TextView. inflate creates the tree and
 * passes it to bind. bind resolves all six views in order before the private constructor runs, so
 * a binding never holds a null view.
 */
package com.galdetia.pocstar.large.databinding;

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

import com.galdetia.pocstar.large.R;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeDeleteConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Adding the root to it is done
    // separately, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.large_delete_confirm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeDeleteConfirmViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Four of the six resource ids are snake case (iv_colse, user_dialog_check, user_dialog_lay,
    // user_dialog_tittle), while missingId always holds the camel-case field name. An error naming
    // userDialogCheck therefore points to user_dialog_check in the layout.
    missingId: {
      id = R.id.iv_colse;
      missingId = "ivColse";
      ImageView ivColse = rootView.findViewById(id);
      if (ivColse == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      missingId = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.user_dialog_check;
      missingId = "userDialogCheck";
      CheckBox userDialogCheck = rootView.findViewById(id);
      if (userDialogCheck == null) {
        break missingId;
      }

      id = R.id.user_dialog_lay;
      missingId = "userDialogLay";
      LinearLayout userDialogLay = rootView.findViewById(id);
      if (userDialogLay == null) {
        break missingId;
      }

      id = R.id.user_dialog_tittle;
      missingId = "userDialogTittle";
      TextView userDialogTittle = rootView.findViewById(id);
      if (userDialogTittle == null) {
        break missingId;
      }

      // tvCancel and tvConfirm are both TextView, so their places in this argument list must
      // follow the constructor's order, or each field gets the other's view.
      return new LargeDeleteConfirmViewBinding((LinearLayout) rootView, ivColse, tvCancel,
          tvConfirm, userDialogCheck, userDialogLay, userDialogTittle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
