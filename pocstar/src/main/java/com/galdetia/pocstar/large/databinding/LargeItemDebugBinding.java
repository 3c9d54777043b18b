/*
 * Binds one debug row, the text view tvLeft and the edit text etRight below a LinearLayout root.
 * bind builds the instance only when both exist, and the inflate methods reach it after inflating.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_item_debug. */
public final class LargeItemDebugBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvLeft;

  public final EditText etRight;

  private LargeItemDebugBinding(LinearLayout rootView, TextView tvLeft, EditText etRight) {
    this.rootView = rootView;
    this.tvLeft = tvLeft;
    this.etRight = etRight;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root's layout_ attributes are dropped and the row is returned detached.
   */
  public static LargeItemDebugBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LargeItemDebugBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_item_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only below rootView. If etRight is missing, tvLeft resolves first and id is left at
   * R.id.etRight, which getResourceName turns into the name shown in the NullPointerException.
   */
  public static LargeItemDebugBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.etRight;
      EditText etRight = ViewBindings.findChildViewById(rootView, id);
      if (etRight == null) {
        break missingId;
      }

      return new LargeItemDebugBinding((LinearLayout) rootView, tvLeft, etRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
