/*
 * Gives typed access to the five views of the large_activity_msg_send_camera layout, including the
 * CameraView, under a RelativeLayout root. inflate creates the tree and calls bind. bind resolves
 * each id in turn and either builds the binding or throws naming the first id not found.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;
import com.otaliastudios.cameraview.CameraView;

/** Typed view handles for large_activity_msg_send_camera. */
public final class LargeActivityMsgSendCameraBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CameraView camera;

  public final Chronometer tvTime;

  public final ImageView ivClose;

  public final ImageView ivSwitch;

  public final ImageView ivCapture;

  private LargeActivityMsgSendCameraBinding(RelativeLayout rootView, CameraView camera, Chronometer tvTime, ImageView ivClose, ImageView ivSwitch, ImageView ivCapture) {
    this.rootView = rootView;
    this.camera = camera;
    this.tvTime = tvTime;
    this.ivClose = ivClose;
    this.ivSwitch = ivSwitch;
    this.ivCapture = ivCapture;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LargeActivityMsgSendCameraBinding inflate(LayoutInflater inflater) {
    // No parent and no attach, so the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static LargeActivityMsgSendCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and a given parent only lends layout params.
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.large_activity_msg_send_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityMsgSendCameraBinding bind(View rootView) {
    // Holds the id being looked up, so on leaving the block it names the view that was missing.
    int id;
    missingId: {
      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.tvTime;
      Chronometer tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        // Leaves the labeled block. For example, if camera is found but tvTime is not, id is still
        // R.id.tvTime here, ivClose and the rest are never searched, and the message names
        // tvTime's resource.
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ivCapture;
      ImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      return new LargeActivityMsgSendCameraBinding((RelativeLayout) rootView, camera, tvTime, ivClose, ivSwitch, ivCapture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
