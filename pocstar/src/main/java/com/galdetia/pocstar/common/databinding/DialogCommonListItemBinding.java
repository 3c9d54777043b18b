/*
 * Gives typed access to the one TextView of a list dialog row. inflate builds the row and hands it
 * to bind, which fails unless the child is present.
 */
package com.galdetia.pocstar.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.common.R;

/** Typed view handles for dialog_common_list_item. */
public final class DialogCommonListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvcontent;

  private DialogCommonListItemBinding(LinearLayout rootView, TextView tvcontent) {
    this.rootView = rootView;
    this.tvcontent = tvcontent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogCommonListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommonListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCommonListItemBinding bind(View rootView) {
    int id;
    // id is set before the lookup, so a break reports exactly the child that was missing.
    missingId: {
      id = R.id.tvcontent;
      TextView tvcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogCommonListItemBinding((LinearLayout) rootView, tvcontent);
    }
    // Reports the missing child by its resource name in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
