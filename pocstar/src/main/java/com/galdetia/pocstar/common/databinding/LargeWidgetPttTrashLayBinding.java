/*
 * Gives typed access to the large_widget_ptt_trash_lay layout, a RelativeLayout root holding one
 * required FrameLayout. Both inflate paths pass through bind, which fails if that child is absent.
 */
package com.galdetia.pocstar.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.common.R;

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
    // false here means parent only lends layout params. The following addView attaches when asked,
    // so attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.large_widget_ptt_trash_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeWidgetPttTrashLayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.trash_back;
      FrameLayout trashBack = ViewBindings.findChildViewById(rootView, id);
      if (trashBack == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a RelativeLayout throws
      // ClassCastException.
      return new LargeWidgetPttTrashLayBinding((RelativeLayout) rootView, trashBack);
    }
    // Reached only when trash_back is absent, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
