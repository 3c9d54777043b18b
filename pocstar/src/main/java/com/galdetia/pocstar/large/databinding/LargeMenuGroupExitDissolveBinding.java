/*
 * Wraps the large_menu_group_exit_dissolve layout, a LinearLayout root with a single required
 * TextView, tvExitOrDissolve. Inflation, whether standalone or inside a parent, always goes
 * through bind, which checks that the TextView is present before the private constructor stores
 * both references.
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

public final class LargeMenuGroupExitDissolveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExitOrDissolve;

  private LargeMenuGroupExitDissolveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvExitOrDissolve) {
    this.rootView = rootView;
    this.tvExitOrDissolve = tvExitOrDissolve;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeMenuGroupExitDissolveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeMenuGroupExitDissolveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the returned view equal to the layout root
    // whether or not the caller asks for attachment.
    View root = inflater.inflate(R.layout.large_menu_group_exit_dissolve, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeMenuGroupExitDissolveBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means the lookup failed, and id still names the view that was not
    // found.
    missingId: {
      id = R.id.tvExitOrDissolve;
      TextView tvExitOrDissolve = ViewBindings.findChildViewById(rootView, id);
      if (tvExitOrDissolve == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the cast throws ClassCastException.
      return new LargeMenuGroupExitDissolveBinding((LinearLayout) rootView, tvExitOrDissolve);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
