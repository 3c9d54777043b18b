/*
 * Binds the video invite layout and exposes the text view tvUser and the two image views
 * sureButton and cancelButton. Instances come only from bind, reached directly or through either
 * inflate method.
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

/** Typed view handles for large_activity_video_received_invite. */
public final class LargeActivityVideoReceivedInviteBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvUser;

  public final ImageView sureButton;

  public final ImageView cancelButton;

  private LargeActivityVideoReceivedInviteBinding(LinearLayout rootView, TextView tvUser, ImageView sureButton, ImageView cancelButton) {
    this.rootView = rootView;
    this.tvUser = tvUser;
    this.sureButton = sureButton;
    this.cancelButton = cancelButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach, so the root's layout_ attributes have no container to be read
   * against; the three-argument form with a parent keeps them.
   */
  public static LargeActivityVideoReceivedInviteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LargeActivityVideoReceivedInviteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_video_received_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A labeled block gives every failed lookup one exit, which keeps the exception code in one
   * place. If sureButton is missing, tvUser resolves first, id is left at R.id.sureButton and the
   * message names sureButton; cancelButton is then never looked up.
   */
  public static LargeActivityVideoReceivedInviteBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.sureButton;
      ImageView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new LargeActivityVideoReceivedInviteBinding((LinearLayout) rootView, tvUser, sureButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
