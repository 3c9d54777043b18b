/*
 * Gives typed access to the title bar, four text views and two buttons of the
 * large_activity_upgrade layout under a LinearLayout root. inflate creates the tree and passes it
 * to bind, which checks the seven ids one after another. The first missing one stops the search
 * and is named in the thrown exception, so a returned binding has every field set.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_activity_upgrade. */
public final class LargeActivityUpgradeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout rlTitle;

  public final TextView tvVersion;

  public final TextView tvSize;

  public final TextView tvDesc;

  public final TextView tvProgress;

  public final Button btnUpgrade;

  public final Button btnCancel;

  /**
   * Private; only bind builds instances, after all seven lookups succeed.
   */
  private LargeActivityUpgradeBinding(LinearLayout rootView, RelativeLayout rlTitle, TextView tvVersion, TextView tvSize, TextView tvDesc, TextView tvProgress, Button btnUpgrade, Button btnCancel) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tvVersion = tvVersion;
    this.tvSize = tvSize;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
    this.btnUpgrade = btnUpgrade;
    this.btnCancel = btnCancel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivityUpgradeBinding inflate(LayoutInflater inflater) {
    // No parent and no attach, so the root's layout_ attributes have no parent to apply to until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  public static LargeActivityUpgradeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching out of the inflater. The addView below does it on request and
    // fails if parent is null.
    View root = inflater.inflate(R.layout.large_activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityUpgradeBinding bind(View rootView) {
    int id;
    // The order of lookups matters only for errors: with several views missing, the earliest one
    // in this sequence is reported.
    missingId: {
      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new LargeActivityUpgradeBinding((LinearLayout) rootView, rlTitle, tvVersion, tvSize, tvDesc, tvProgress, btnUpgrade, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tvProgress is absent, rlTitle through tvDesc were found, both buttons were
    // never searched, and the message names tvProgress.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
