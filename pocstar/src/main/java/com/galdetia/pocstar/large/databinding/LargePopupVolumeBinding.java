/*
 * Wraps the large_popup_volume layout: a FrameLayout root holding ivVolumeBg, sb and tvVolume. The
 * inflate overloads build the tree and bind resolves the three children in that order, throwing at
 * the first absent one. The private constructor only stores what bind found, so the public fields
 * are never null.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.biz.widget.VerticalSeekBar;
import com.galdetia.pocstar.large.R;

public final class LargePopupVolumeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivVolumeBg;

  @NonNull
  public final VerticalSeekBar sb;

  @NonNull
  public final TextView tvVolume;

  private LargePopupVolumeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivVolumeBg,
      @NonNull VerticalSeekBar sb, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.ivVolumeBg = ivVolumeBg;
    this.sb = sb;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargePopupVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned unattached and gets no container-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargePopupVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the FrameLayout root, which bind then casts.
    View root = inflater.inflate(R.layout.large_popup_volume, parent, false);
    if (attachToParent) {
      // A null parent is acceptable only while attachToParent is false; otherwise this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargePopupVolumeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id left at the missing resource, which the exception message
    // then names.
    missingId: {
      // findChildViewById's result is cast to the variable's type. A view with this ID but of a
      // class that is not an ImageView therefore fails with ClassCastException rather than a null
      // check.
      id = R.id.ivVolumeBg;
      ImageView ivVolumeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeBg == null) {
        break missingId;
      }

      id = R.id.sb;
      VerticalSeekBar sb = ViewBindings.findChildViewById(rootView, id);
      if (sb == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // Reaching this line means all three children exist. The root must still be a FrameLayout
      // for the cast to succeed.
      return new LargePopupVolumeBinding((FrameLayout) rootView, ivVolumeBg, sb, tvVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
