/*
 * Binds the progress_custom layout: a card root holding a spinner image and a message text.
 * Instances come only from the static inflate or bind methods, which look the two children up once
 * and keep them in final fields, so callers reach the views without repeated lookups.
 */
package com.obsatra.xin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.obsatra.xin.R;

public final class ProgressCustomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivProgressSpinner;

  @NonNull
  public final TextView tvProgressMessage;

  private ProgressCustomBinding(@NonNull CardView rootView, @NonNull ImageView ivProgressSpinner,
      @NonNull TextView tvProgressMessage) {
    this.rootView = rootView;
    this.ivProgressSpinner = ivProgressSpinner;
    this.tvProgressMessage = tvProgressMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root itself; when
    // attaching is asked for, it is added to the parent afterwards and bind still receives that
    // root.
    View root = inflater.inflate(R.layout.progress_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCustomBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup breaks out of this labeled block with the field's name, so the single
    // throw below reports the first missing child.
    missingId: {
      ImageView ivProgressSpinner = rootView.findViewById(R.id.iv_progress_spinner);
      if (ivProgressSpinner == null) {
        missingId = "ivProgressSpinner";
        break missingId;
      }

      TextView tvProgressMessage = rootView.findViewById(R.id.tv_progress_message);
      if (tvProgressMessage == null) {
        missingId = "tvProgressMessage";
        break missingId;
      }

      // The layout root must be a CardView, otherwise this cast throws ClassCastException.
      return new ProgressCustomBinding((CardView) rootView, ivProgressSpinner, tvProgressMessage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
