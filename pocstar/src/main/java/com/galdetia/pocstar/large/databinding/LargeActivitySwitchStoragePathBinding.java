/*
 * Gives typed access to the title bar, the rgPath RadioGroup, two RadioButtons and the tvPath text
 * view of the large_activity_switch_storage_path layout under a LinearLayout root. bind resolves
 * the five ids in a fixed order and builds the binding only if all are found. Otherwise it throws
 * with the first missing id.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_activity_switch_storage_path. */
public final class LargeActivitySwitchStoragePathBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout rlTitle;

  public final RadioGroup rgPath;

  public final RadioButton rbInternal;

  public final RadioButton rbExternal;

  public final TextView tvPath;

  /**
   * Private; bind is the only caller, which keeps every field non-null.
   */
  private LargeActivitySwitchStoragePathBinding(LinearLayout rootView, RelativeLayout rlTitle, RadioGroup rgPath, RadioButton rbInternal, RadioButton rbExternal, TextView tvPath) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.rgPath = rgPath;
    this.rbInternal = rbInternal;
    this.rbExternal = rbExternal;
    this.tvPath = tvPath;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivitySwitchStoragePathBinding inflate(LayoutInflater inflater) {
    // Returns an unattached result with no parent layout params; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static LargeActivitySwitchStoragePathBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below does, only if asked, and it needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.large_activity_switch_storage_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivitySwitchStoragePathBinding bind(View rootView) {
    int id;
    // Code after this block is reached only by a break, because the block's last statement
    // returns.
    missingId: {
      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rgPath;
      RadioGroup rgPath = ViewBindings.findChildViewById(rootView, id);
      if (rgPath == null) {
        break missingId;
      }

      id = R.id.rbInternal;
      RadioButton rbInternal = ViewBindings.findChildViewById(rootView, id);
      if (rbInternal == null) {
        break missingId;
      }

      id = R.id.rbExternal;
      RadioButton rbExternal = ViewBindings.findChildViewById(rootView, id);
      if (rbExternal == null) {
        break missingId;
      }

      id = R.id.tvPath;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LargeActivitySwitchStoragePathBinding((LinearLayout) rootView, rlTitle, rgPath, rbInternal, rbExternal, tvPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with rbExternal missing, id holds R.id.rbExternal, tvPath is never searched,
    // and the message names rbExternal.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
