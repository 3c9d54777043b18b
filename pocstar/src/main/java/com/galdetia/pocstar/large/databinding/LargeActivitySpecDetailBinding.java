/*
 * Binds the spec detail screen. Under its LinearLayout root it finds thirteen views and keeps them
 * in final fields: name and price inputs, three images, three LinearLayout rows, the title bar,
 * three text views and a save control. inflate creates the tree and passes it to bind. bind
 * resolves every view before calling the private constructor, so callers get either a complete
 * binding or a NullPointerException naming the first view not found. The price input is typed as
 * PriceEditText, so the layout must declare that class for that id, or the assignment in bind
 * fails with a ClassCastException.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.common.biz.widget.DrawableCenterTextView;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.PriceEditText;

public final class LargeActivitySpecDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final PriceEditText etPrice;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivSelectPic;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llSpecType;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final DrawableCenterTextView tvSave;

  @NonNull
  public final TextView tvSpecType;

  @NonNull
  public final TextView tvTime;

  /**
   * This stores the views as given. Only bind calls it, after every lookup has returned a view.
   */
  private LargeActivitySpecDetailBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull PriceEditText etPrice, @NonNull ImageView ivPic, @NonNull ImageView ivSelectPic,
      @NonNull ImageView ivTakePhoto, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llSpecType, @NonNull LinearLayout llTime,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvCollect,
      @NonNull DrawableCenterTextView tvSave, @NonNull TextView tvSpecType,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etName = etName;
    this.etPrice = etPrice;
    this.ivPic = ivPic;
    this.ivSelectPic = ivSelectPic;
    this.ivTakePhoto = ivTakePhoto;
    this.llCollect = llCollect;
    this.llSpecType = llSpecType;
    this.llTime = llTime;
    this.rlTitle = rlTitle;
    this.tvCollect = tvCollect;
    this.tvSave = tvSave;
    this.tvSpecType = tvSpecType;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivitySpecDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivitySpecDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens on the next lines, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.large_activity_spec_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivitySpecDetailBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step sets id and missingId before its lookup, so a break always reports the view just
    // sought. Views after it are never searched.
    missingId: {
      id = R.id.etName;
      missingId = "etName";
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPrice;
      missingId = "etPrice";
      PriceEditText etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.ivPic;
      missingId = "ivPic";
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivSelectPic;
      missingId = "ivSelectPic";
      ImageView ivSelectPic = rootView.findViewById(id);
      if (ivSelectPic == null) {
        break missingId;
      }

      id = R.id.ivTakePhoto;
      missingId = "ivTakePhoto";
      ImageView ivTakePhoto = rootView.findViewById(id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      // The resource id is ll_collect while the reported name is llCollect. The same split holds
      // for ll_spec_type, tv_collect and tv_spec_type, so a failure message has to be mapped back
      // to the snake-case id when searching the layout.
      id = R.id.ll_collect;
      missingId = "llCollect";
      LinearLayout llCollect = rootView.findViewById(id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_spec_type;
      missingId = "llSpecType";
      LinearLayout llSpecType = rootView.findViewById(id);
      if (llSpecType == null) {
        break missingId;
      }

      id = R.id.llTime;
      missingId = "llTime";
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      missingId = "rlTitle";
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      missingId = "tvCollect";
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvSave;
      missingId = "tvSave";
      DrawableCenterTextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_spec_type;
      missingId = "tvSpecType";
      TextView tvSpecType = rootView.findViewById(id);
      if (tvSpecType == null) {
        break missingId;
      }

      id = R.id.tvTime;
      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameters. Several views share a type
      // (three ImageViews, three LinearLayouts, three TextViews), so swapping two of them would
      // still compile but bind the wrong views.
      return new LargeActivitySpecDetailBinding((LinearLayout) rootView, etName, etPrice, ivPic,
          ivSelectPic, ivTakePhoto, llCollect, llSpecType, llTime, rlTitle, tvCollect, tvSave,
          tvSpecType, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
