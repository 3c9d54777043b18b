/*
 * Holds the title TextView and the RecyclerView of the list dialog as final fields. Both inflate
 * overloads end in bind, which checks each required child in turn before building the binding.
 */
package com.galdetia.pocstar.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.common.R;

/** Typed view handles for dialog_common_list. */
public final class DialogCommonListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvtitle;

  public final RecyclerView recycler;

  private DialogCommonListBinding(LinearLayout rootView, TextView tvtitle, RecyclerView recycler) {
    this.rootView = rootView;
    this.tvtitle = tvtitle;
    this.recycler = recycler;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogCommonListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommonListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand only when attachToParent is true, so the
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCommonListBinding bind(View rootView) {
    int id;
    // id always holds the child being looked up. A break therefore leaves the id of the first
    // missing one for the error message. For example, with no tvtitle the recycler is never
    // searched for.
    missingId: {
      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // This is reached only when both children were found, and it casts the root to LinearLayout.
      return new DialogCommonListBinding((LinearLayout) rootView, tvtitle, recycler);
    }
    // Turns the missing id into its resource name for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
