/*
 * Gives typed access to an SOS record row: a RelativeLayout item area and name, group and time
 * texts under a LinearLayout root. inflate builds the row and hands its root to bind. bind
 * resolves the four children in order and returns them in one immutable holder, throwing if any is
 * absent.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_item_sos_recods. */
public final class LargeItemSosRecodsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout rlItem;

  public final TextView tvName;

  public final TextView tvGroup;

  public final TextView tvTime;

  private LargeItemSosRecodsBinding(LinearLayout rootView, RelativeLayout rlItem, TextView tvName, TextView tvGroup, TextView tvTime) {
    this.rootView = rootView;
    this.rlItem = rlItem;
    this.tvName = tvName;
    this.tvGroup = tvGroup;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeItemSosRecodsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against the parent for its LayoutParams but added to it only when
   * attachToParent is true. A null parent with attachToParent true fails at addView.
   */
  public static LargeItemSosRecodsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_item_sos_recods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeItemSosRecodsBinding bind(View rootView) {
    int id;
    // Each step records its id before the lookup; a null result breaks out of this block with id
    // naming the absent view, so the constructor is skipped.
    missingId: {
      id = R.id.rlItem;
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LargeItemSosRecodsBinding((LinearLayout) rootView, rlItem, tvName, tvGroup, tvTime);
    }
    // getResourceName turns the numeric id into its full resource name, which forms the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
