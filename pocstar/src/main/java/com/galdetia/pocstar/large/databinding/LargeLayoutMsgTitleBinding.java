/*
 * Gives typed access to a message screen title bar: a back image, title text, a MsgTipView, and a
 * right-hand FrameLayout with its image, all under a RelativeLayout root. inflate builds the bar
 * and hands the root to bind. bind resolves all five children by id and returns them together, or
 * throws naming the first one not found.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.MsgTipView;

/** Typed view handles for large_layout_msg_title. */
public final class LargeLayoutMsgTitleBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView imgBack;

  public final TextView tvTitle;

  /**
   * findChildViewById's result is assigned to this custom type, so a view with this id that has
   * another class throws ClassCastException in bind.
   */
  public final MsgTipView msgTip;

  public final FrameLayout layoutRight;

  public final ImageView imgRight;

  private LargeLayoutMsgTitleBinding(RelativeLayout rootView, ImageView imgBack, TextView tvTitle, MsgTipView msgTip, FrameLayout layoutRight, ImageView imgRight) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.tvTitle = tvTitle;
    this.msgTip = msgTip;
    this.layoutRight = layoutRight;
    this.imgRight = imgRight;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LargeLayoutMsgTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for LayoutParams without attaching, then adds the root only if
   * attachToParent is true; that case needs a non-null parent.
   */
  public static LargeLayoutMsgTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_layout_msg_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeLayoutMsgTitleBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup so the failure path can report exactly which view was
    // missing; lookup order follows the fields.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.msgTip;
      MsgTipView msgTip = ViewBindings.findChildViewById(rootView, id);
      if (msgTip == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      FrameLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      return new LargeLayoutMsgTitleBinding((RelativeLayout) rootView, imgBack, tvTitle, msgTip, layoutRight, imgRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
