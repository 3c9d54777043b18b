/*
 * Gives typed access to one message row: a LinearLayout container, name, time, state and content
 * texts and a type icon. Both inflate overloads build the row layout and pass its root to bind.
 * bind looks up every required child by id and returns an immutable holder, or throws if any child
 * is absent.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_item_msg. */
public final class LargeItemMsgBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llMsg;

  public final TextView tvName;

  public final TextView tvTime;

  public final ImageView ivType;

  public final TextView tvContent;

  public final TextView tvState;

  private LargeItemMsgBinding(LinearLayout rootView, LinearLayout llMsg, TextView tvName, TextView tvTime, ImageView ivType, TextView tvContent, TextView tvState) {
    this.rootView = rootView;
    this.llMsg = llMsg;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.ivType = ivType;
    this.tvContent = tvContent;
    this.tvState = tvState;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeItemMsgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only so it can derive the root's LayoutParams, and it is told not
   * to attach. Attaching happens here via addView when attachToParent is true, which then requires
   * a non-null parent.
   */
  public static LargeItemMsgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_item_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeItemMsgBinding bind(View rootView) {
    // Set before each lookup, so when a lookup yields null and breaks out of the labelled block,
    // id still holds the missing view's id. Lookups run in field order, so the first absent view
    // is the one reported.
    int id;
    missingId: {
      id = R.id.llMsg;
      LinearLayout llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other view type throws ClassCastException
      // here.
      return new LargeItemMsgBinding((LinearLayout) rootView, llMsg, tvName, tvTime, ivType, tvContent, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
