/*
 * Wraps the large_activity_custom_ptt_key layout: inflate turns the layout into views and hands
 * the root to bind, which looks up the ivClose image and the tvRemove text by id. An instance is
 * built only when both are found, so its public fields are non-null whenever it exists.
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

/** Typed view handles for large_activity_custom_ptt_key. */
public final class LargeActivityCustomPttKeyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivClose;

  public final TextView tvRemove;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private LargeActivityCustomPttKeyBinding(LinearLayout rootView, ImageView ivClose, TextView tvRemove) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvRemove = tvRemove;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityCustomPttKeyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the root itself, so parent only supplies layout
   * params. A null parent with attachToParent true fails at addView with a NullPointerException.
   */
  public static LargeActivityCustomPttKeyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_activity_custom_ptt_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityCustomPttKeyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      return new LargeActivityCustomPttKeyBinding((LinearLayout) rootView, ivClose, tvRemove);
    }
    // id still holds the lookup that failed. For a missing tvRemove, the message ends with its
    // resource name in the form package:id/tvRemove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
