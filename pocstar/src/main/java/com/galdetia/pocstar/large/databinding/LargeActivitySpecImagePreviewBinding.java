/*
 * Binds the spec image preview layout, a LinearLayout root holding a single PhotoView from the
 * PhotoView library. inflate creates the tree and passes it to bind. bind finds the image view and
 * builds the binding, or throws a NullPointerException reading "Missing required view with ID:
 * img" when the layout lacks it.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.galdetia.pocstar.large.R;

public final class LargeActivitySpecImagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView img;

  private LargeActivitySpecImagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull PhotoView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeActivitySpecImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeActivitySpecImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_spec_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeActivitySpecImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // With one lookup the labeled block has a single exit. The root is cast to LinearLayout only
    // after the image view has been found, so a root of another type then throws
    // ClassCastException rather than the missing-view error.
    missingId: {
      id = R.id.img;
      missingId = "img";
      PhotoView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      return new LargeActivitySpecImagePreviewBinding((LinearLayout) rootView, img);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
