/*
 * Binds the spec type dialog tab layout, whose root is a TextView. bind finds the view with ID
 * tvcontent, throws a NullPointerException naming it if absent, and otherwise stores it beside the
 * root.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdetia.pocstar.large.R;

public final class LargeItemSpecTypeDialogTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvcontent;

  private LargeItemSpecTypeDialogTabBinding(@NonNull TextView rootView,
      @NonNull TextView tvcontent) {
    this.rootView = rootView;
    this.tvcontent = tvcontent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemSpecTypeDialogTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemSpecTypeDialogTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the TextView root itself; addView attaches it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.large_item_spec_type_dialog_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemSpecTypeDialogTabBinding bind(@NonNull View rootView) {
    // Because findViewById matches the view it is called on too, tvcontent may be the root
    // TextView itself.
    TextView tvcontent = (TextView) rootView.findViewById(R.id.tvcontent);
    if (tvcontent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvcontent"));
    }

    // The cast requires the layout's top element to be a TextView.
    return new LargeItemSpecTypeDialogTabBinding((TextView) rootView, tvcontent);
  }
}
