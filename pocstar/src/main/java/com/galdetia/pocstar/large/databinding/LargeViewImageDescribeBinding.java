/*
 * Wraps the views of the large_view_image_describe layout so callers reach its back button, image,
 * video play icon, list, send area, counter text, title bar, description field and title text
 * through typed fields instead of repeated lookups. Callers either inflate the layout, which then
 * calls bind, or call bind on a view tree they already have. bind resolves all nine children by ID
 * before it constructs the object, so a binding that is returned never holds a null field.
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
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatRecyclerView;

public final class LargeViewImageDescribeBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the passed view to LinearLayout, so the layout's top-level
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final SkinCompatRecyclerView recycler;

  @NonNull
  public final LinearLayout sendClick;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final RelativeLayout titleLay;

  @NonNull
  public final EditText tvDec;

  @NonNull
  public final TextView tvTitle;

  private LargeViewImageDescribeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView ivImage, @NonNull ImageView ivPlayVideo,
      @NonNull SkinCompatRecyclerView recycler, @NonNull LinearLayout sendClick,
      @NonNull TextView textNum, @NonNull RelativeLayout titleLay, @NonNull EditText tvDec,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivImage = ivImage;
    this.ivPlayVideo = ivPlayVideo;
    this.recycler = recycler;
    this.sendClick = sendClick;
    this.textNum = textNum;
    this.titleLay = titleLay;
    this.tvDec = tvDec;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LargeViewImageDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for its layout params (attachToRoot false) and adds the root by
   * hand when requested. With attachToParent true, parent must be non-null because addView is
   * called on it.
   */
  @NonNull
  public static LargeViewImageDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_view_image_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeViewImageDescribeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so on the first null result the break
    // leaves id naming exactly the absent view. For example, if tv_dec is missing, id holds
    // R.id.tv_dec and the tv_title check is never reached.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.recycler;
      SkinCompatRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sendClick;
      LinearLayout sendClick = ViewBindings.findChildViewById(rootView, id);
      if (sendClick == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.title_lay;
      RelativeLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tv_dec;
      EditText tvDec = ViewBindings.findChildViewById(rootView, id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LargeViewImageDescribeBinding((LinearLayout) rootView, imgBack, ivImage,
          ivPlayVideo, recycler, sendClick, textNum, titleLay, tvDec, tvTitle);
    }
    // Reached only through a break. The resource name turns the numeric ID into a readable entry
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
