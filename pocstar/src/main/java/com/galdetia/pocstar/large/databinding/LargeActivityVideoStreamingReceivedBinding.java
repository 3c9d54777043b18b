/*
 * Binds the streaming request layout and exposes tvFromUserName and the two text views tvConfirm
 * and tvCancel. Both inflate methods delegate to bind, which either returns a complete binding or
 * throws, so no field is ever null.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_activity_video_streaming_received. */
public final class LargeActivityVideoStreamingReceivedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvFromUserName;

  public final TextView tvConfirm;

  public final TextView tvCancel;

  private LargeActivityVideoStreamingReceivedBinding(LinearLayout rootView, TextView tvFromUserName, TextView tvConfirm, TextView tvCancel) {
    this.rootView = rootView;
    this.tvFromUserName = tvFromUserName;
    this.tvConfirm = tvConfirm;
    this.tvCancel = tvCancel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityVideoStreamingReceivedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToRoot true to the inflater would return parent instead of the new view, so it
   * stays false and addView attaches the inflated root afterwards.
   */
  public static LargeActivityVideoStreamingReceivedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_video_streaming_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only descendants of rootView are searched, so an ID carried by the root itself counts as
   * missing. With tvCancel absent, the first two lookups pass, id keeps R.id.tvCancel, and
   * getResourceName turns it into the readable name used in the message.
   */
  public static LargeActivityVideoStreamingReceivedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvFromUserName;
      TextView tvFromUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvFromUserName == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new LargeActivityVideoStreamingReceivedBinding((LinearLayout) rootView, tvFromUserName, tvConfirm, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
