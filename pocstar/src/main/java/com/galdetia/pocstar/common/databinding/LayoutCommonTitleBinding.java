/*
 * Gives typed access to the shared title bar: a back image, a right-hand text and the title text,
 * plus rlTitle. inflate builds the bar and passes it to bind, which looks up the three children in
 * a fixed order and stops at the first one absent.
 */
package com.galdetia.pocstar.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.common.R;

public final class LayoutCommonTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private LayoutCommonTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.rlTitle = rlTitle;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand only if attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTitleBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    int id;
    // Each lookup first stores its id, so on a break the id names the first missing child. For
    // example, when both tvRight and tvTitle are absent, only tvRight is reported.
    missing: {
      id = R.id.imgBack;
      // The cast makes a view of another type fail with ClassCastException rather than the
      // missing-view message.
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missing;
      }

      // rlTitle is the root itself (an include keeps its id on the root)
      RelativeLayout rlTitle = (RelativeLayout) rootView;

      id = R.id.tvRight;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missing;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missing;
      }

      // The root is passed twice, as rootView and as rlTitle, so both fields refer to one
      // RelativeLayout.
      return new LayoutCommonTitleBinding((RelativeLayout) rootView, imgBack, rlTitle, tvRight, tvTitle);
    }
    // Reaching here means a required child was missing, and the NullPointerException names it by
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
