/*
 * Gives typed access to the two text views, tvContent and tvConfirm, of the
 * large_activity_patrol_notify layout under a LinearLayout root. A binding is built only when both
 * views are found.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_activity_patrol_notify. */
public final class LargeActivityPatrolNotifyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvContent;

  public final TextView tvConfirm;

  /**
   * Private, and bind is the only caller, so both fields always hold found views.
   */
  private LargeActivityPatrolNotifyBinding(LinearLayout rootView, TextView tvContent, TextView tvConfirm) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvConfirm = tvConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityPatrolNotifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LargeActivityPatrolNotifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching happens just below and only on request, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.large_activity_patrol_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityPatrolNotifyBinding bind(View rootView) {
    int id;
    // Uses a labeled block rather than nested ifs: each failed lookup breaks out with id naming
    // that view.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only if tvContent and tvConfirm were both found. tvContent is searched first, so
      // if both are missing the error names tvContent.
      return new LargeActivityPatrolNotifyBinding((LinearLayout) rootView, tvContent, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
