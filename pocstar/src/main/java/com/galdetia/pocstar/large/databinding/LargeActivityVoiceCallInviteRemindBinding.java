/*
 * Binds the call invite reminder layout: an inner LinearLayout llInfo and the text views
 * tvUsername, tvQueue and tvRefuse. Inflation runs through bind, which builds the binding only
 * when all four children exist below the root.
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

/** Typed view handles for large_activity_voice_call_invite_remind. */
public final class LargeActivityVoiceCallInviteRemindBinding implements ViewBinding {
  /**
   * getRoot returns this same object; on the inflate paths it is the freshly inflated view, not
   * the parent passed in.
   */
  private final LinearLayout rootView;

  public final LinearLayout llInfo;

  public final TextView tvUsername;

  public final TextView tvQueue;

  public final TextView tvRefuse;

  private LargeActivityVoiceCallInviteRemindBinding(LinearLayout rootView, LinearLayout llInfo, TextView tvUsername, TextView tvQueue, TextView tvRefuse) {
    this.rootView = rootView;
    this.llInfo = llInfo;
    this.tvUsername = tvUsername;
    this.tvQueue = tvQueue;
    this.tvRefuse = tvRefuse;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityVoiceCallInviteRemindBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is held false so the inflater returns the new root; a true attachToParent then
   * adds it to parent, which must not be null in that case.
   */
  public static LargeActivityVoiceCallInviteRemindBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_voice_call_invite_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With tvQueue missing, llInfo and tvUsername resolve, the break leaves id at R.id.tvQueue, and
   * getResourceName yields a name such as package:id/tvQueue for the exception text.
   */
  public static LargeActivityVoiceCallInviteRemindBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvQueue;
      TextView tvQueue = ViewBindings.findChildViewById(rootView, id);
      if (tvQueue == null) {
        break missingId;
      }

      id = R.id.tvRefuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      return new LargeActivityVoiceCallInviteRemindBinding((LinearLayout) rootView, llInfo, tvUsername, tvQueue, tvRefuse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
