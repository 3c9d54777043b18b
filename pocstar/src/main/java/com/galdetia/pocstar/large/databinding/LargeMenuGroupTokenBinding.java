/*
 * Wraps the large_menu_group_token layout, holding its LinearLayout root and the required TextView
 * tvToken. Callers inflate through either overload or bind an existing root; in every case bind
 * does the lookup and rejects a tree that lacks tvToken.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetia.pocstar.large.R;

public final class LargeMenuGroupTokenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvToken;

  private LargeMenuGroupTokenBinding(@NonNull LinearLayout rootView, @NonNull TextView tvToken) {
    this.rootView = rootView;
    this.tvToken = tvToken;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeMenuGroupTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeMenuGroupTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, inflate returns the layout's own root, which is what bind expects
    // to receive.
    View root = inflater.inflate(R.layout.large_menu_group_token, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeMenuGroupTokenBinding bind(@NonNull View rootView) {
    int id;
    // When tvToken is absent, control jumps past the return to the exception, with id still equal
    // to R.id.tvToken.
    missingId: {
      id = R.id.tvToken;
      TextView tvToken = ViewBindings.findChildViewById(rootView, id);
      if (tvToken == null) {
        break missingId;
      }

      // Binding a root that is not a LinearLayout throws ClassCastException at this cast.
      return new LargeMenuGroupTokenBinding((LinearLayout) rootView, tvToken);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
