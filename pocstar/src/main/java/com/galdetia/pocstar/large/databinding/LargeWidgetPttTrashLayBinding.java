/*
 * Binds the PTT trash layout: a RelativeLayout root holding a FrameLayout with resource ID
 * trash_back. inflate loads it unattached and optionally adds it to the parent; bind throws a
 * NullPointerException if that FrameLayout is absent, otherwise it stores both references.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.large.R;

public final class LargeWidgetPttTrashLayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout trashBack;

  private LargeWidgetPttTrashLayBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout trashBack) {
    this.rootView = rootView;
    this.trashBack = trashBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeWidgetPttTrashLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeWidgetPttTrashLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's own root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.large_widget_ptt_trash_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeWidgetPttTrashLayBinding bind(@NonNull View rootView) {
    // The resource ID is trash_back, but the error message uses the field name trashBack.
    FrameLayout trashBack = (FrameLayout) rootView.findViewById(R.id.trash_back);
    if (trashBack == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("trashBack"));
    }

    // The cast requires the layout's outermost element to be a RelativeLayout.
    return new LargeWidgetPttTrashLayBinding((RelativeLayout) rootView, trashBack);
  }
}
