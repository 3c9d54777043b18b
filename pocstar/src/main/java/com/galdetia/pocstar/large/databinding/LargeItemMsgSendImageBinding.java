/*
 * Gives typed access to the image-send item: an image view and a check box inside a FrameLayout
 * root. inflate creates the item layout and defers to bind, which finds both children by id. bind
 * either returns the holder or throws, naming the first missing id.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_item_msg_send_image. */
public final class LargeItemMsgSendImageBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivImage;

  public final CheckBox cbCheck;

  private LargeItemMsgSendImageBinding(FrameLayout rootView, ImageView ivImage, CheckBox cbCheck) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.cbCheck = cbCheck;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflater creates no parent LayoutParams for the
   * root's own layout attributes.
   */
  public static LargeItemMsgSendImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LargeItemMsgSendImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_item_msg_send_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeItemMsgSendImageBinding bind(View rootView) {
    int id;
    // ivImage is looked up before cbCheck, so if both are missing the error names ivImage.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.cbCheck;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      return new LargeItemMsgSendImageBinding((FrameLayout) rootView, ivImage, cbCheck);
    }
    // Only reached by break; id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
