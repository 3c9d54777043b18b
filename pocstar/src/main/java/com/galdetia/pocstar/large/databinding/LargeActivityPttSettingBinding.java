/*
 * Gives typed access to the title bar, the cbPttTone checkbox and two text views of the
 * large_activity_ptt_setting layout under a LinearLayout root. inflate creates the tree and bind
 * resolves the four ids in a fixed order, throwing at the first missing one. A built binding
 * therefore has all four fields set.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_activity_ptt_setting. */
public final class LargeActivityPttSettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout rlTitle;

  public final CheckBox cbPttTone;

  public final TextView tvCustomPttKey;

  public final TextView tvJoinGroupPreference;

  private LargeActivityPttSettingBinding(LinearLayout rootView, RelativeLayout rlTitle, CheckBox cbPttTone, TextView tvCustomPttKey, TextView tvJoinGroupPreference) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.cbPttTone = cbPttTone;
    this.tvCustomPttKey = tvCustomPttKey;
    this.tvJoinGroupPreference = tvJoinGroupPreference;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityPttSettingBinding inflate(LayoutInflater inflater) {
    // Returns a detached result; the caller adds getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  public static LargeActivityPttSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passed as false in every case. The requested attach is done by the addView below, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.large_activity_ptt_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityPttSettingBinding bind(View rootView) {
    int id;
    // Lookups go rlTitle, cbPttTone, tvCustomPttKey, then tvJoinGroupPreference. That order
    // decides which id the error names when several views are missing.
    missingId: {
      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.cbPttTone;
      CheckBox cbPttTone = ViewBindings.findChildViewById(rootView, id);
      if (cbPttTone == null) {
        break missingId;
      }

      id = R.id.tvCustomPttKey;
      TextView tvCustomPttKey = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomPttKey == null) {
        break missingId;
      }

      id = R.id.tvJoinGroupPreference;
      TextView tvJoinGroupPreference = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinGroupPreference == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new LargeActivityPttSettingBinding((LinearLayout) rootView, rlTitle, cbPttTone, tvCustomPttKey, tvJoinGroupPreference);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with tvCustomPttKey missing, id still holds R.id.tvCustomPttKey and the message
    // names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
