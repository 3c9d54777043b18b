/*
 * Binds the large_dialog_voice_send_invite layout, a RelativeLayout root with three required
 * children, and exposes them as public final fields. inflate builds the tree and calls bind, and
 * bind can also be used on a tree that already exists. bind checks the three IDs in order and
 * throws, naming the first one it cannot find, so a returned binding has all three views.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.biz.widget.skin.SkinCompatChronometer;

public final class LargeDialogVoiceSendInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  /**
   * Typed as SkinCompatChronometer, so the lookup for this ID must find that type exactly or a
   * subclass of it, or the assignment in bind throws.
   */
  @NonNull
  public final SkinCompatChronometer chronometer;

  @NonNull
  public final TextView tvContent;

  private LargeDialogVoiceSendInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCancel, @NonNull SkinCompatChronometer chronometer,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.chronometer = chronometer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeDialogVoiceSendInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeDialogVoiceSendInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; attaching happens through addView when requested, and
    // that call throws if parent is null.
    View root = inflater.inflate(R.layout.large_dialog_voice_send_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeDialogVoiceSendInviteBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it set to the missing ID; with btnCancel
    // present but chronometer absent, the message names chronometer and tvContent is never looked
    // up.
    missingId: {
      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.chronometer;
      SkinCompatChronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or it throws ClassCastException.
      return new LargeDialogVoiceSendInviteBinding((RelativeLayout) rootView, btnCancel,
          chronometer, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
