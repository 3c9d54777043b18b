/*
 * Binds the large_activity_font layout. inflate produces the views, and bind resolves the title
 * bar and the tvDefaultScale and tvZoomScale text views by id. It returns an instance only if all
 * three exist beneath the root.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_activity_font. */
public final class LargeActivityFontBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout rlTitle;

  public final TextView tvDefaultScale;

  public final TextView tvZoomScale;

  /**
   * Reachable only from bind, which guarantees that the three view arguments are non-null.
   */
  private LargeActivityFontBinding(LinearLayout rootView, RelativeLayout rlTitle, TextView tvDefaultScale, TextView tvZoomScale) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tvDefaultScale = tvDefaultScale;
    this.tvZoomScale = tvZoomScale;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityFontBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LargeActivityFontBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_font, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called directly on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityFontBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups go in field order. If both scale texts were absent, only tvDefaultScale would be
      // reported, because the block exits at the first miss.
      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvDefaultScale;
      TextView tvDefaultScale = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultScale == null) {
        break missingId;
      }

      id = R.id.tvZoomScale;
      TextView tvZoomScale = ViewBindings.findChildViewById(rootView, id);
      if (tvZoomScale == null) {
        break missingId;
      }

      return new LargeActivityFontBinding((LinearLayout) rootView, rlTitle, tvDefaultScale, tvZoomScale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
