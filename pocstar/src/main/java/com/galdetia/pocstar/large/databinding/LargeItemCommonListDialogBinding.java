/*
 * Binds the common list dialog item layout, whose root is a single TextView, and exposes that view
 * both through getRoot and through tvcontent. inflate creates the view and passes it to bind. bind
 * looks up tvcontent, or throws a NullPointerException naming it.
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

public final class LargeItemCommonListDialogBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvcontent;

  private LargeItemCommonListDialogBinding(@NonNull TextView rootView, @NonNull TextView tvcontent) {
    this.rootView = rootView;
    this.tvcontent = tvcontent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeItemCommonListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeItemCommonListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_item_common_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeItemCommonListDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.tvcontent;
      missingId = "tvcontent";
      // A TextView has no children, so findViewById can only return the root itself, and only when
      // the root carries the tvcontent id. On success, tvcontent and rootView are the same object.
      TextView tvcontent = rootView.findViewById(id);
      if (tvcontent == null) {
        break missingId;
      }

      return new LargeItemCommonListDialogBinding((TextView) rootView, tvcontent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
