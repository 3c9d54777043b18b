/*
 * Gives typed access to a common edit-text row: a left icon, the text field, a clear icon and a
 * password-display icon inside a LinearLayout root. inflate builds the row and passes its root to
 * bind. bind looks up the four children by id and returns an immutable holder, or throws for the
 * first missing one.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_view_common_edit_text. */
public final class LargeViewCommonEditTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivLeft;

  public final EditText etContent;

  public final ImageView ivClear;

  public final ImageView ivPasswordDisplay;

  private LargeViewCommonEditTextBinding(LinearLayout rootView, ImageView ivLeft, EditText etContent, ImageView ivClear, ImageView ivPasswordDisplay) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.etContent = etContent;
    this.ivClear = ivClear;
    this.ivPasswordDisplay = ivPasswordDisplay;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeViewCommonEditTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only so the root gets matching LayoutParams. The manual addView when
   * attachToParent is true stops the inflater from attaching the root as well.
   */
  public static LargeViewCommonEditTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_view_common_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeViewCommonEditTextBinding bind(View rootView) {
    int id;
    // Every lookup stores its id first; a null result breaks out of this block, and id then names
    // the absent view for the exception below.
    missingId: {
      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivPasswordDisplay;
      ImageView ivPasswordDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordDisplay == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new LargeViewCommonEditTextBinding((LinearLayout) rootView, ivLeft, etContent, ivClear, ivPasswordDisplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
