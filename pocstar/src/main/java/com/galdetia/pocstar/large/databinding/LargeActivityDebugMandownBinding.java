/*
 * Binds the large_activity_debug_mandown layout to typed fields. inflate builds the view tree, and
 * bind fetches a title bar, four label and text-entry pairs (high, low, diff, wait), the cbLog
 * checkbox and a save button by id. The object is constructed only when all eleven views are
 * found. Lookups run in field order and stop at the first absent view, which is reported in a
 * NullPointerException.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_activity_debug_mandown. */
public final class LargeActivityDebugMandownBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns this same instance.
   */
  private final LinearLayout rootView;

  public final RelativeLayout rlTitle;

  public final TextView tvHigh;

  /**
   * Each EditText is paired with the TextView declared just before it. Both are looked up
   * independently, so one can be present while the other is missing, and either miss still aborts
   * bind.
   */
  public final EditText etHigh;

  public final TextView tvLow;

  public final EditText etLow;

  public final TextView tvDiff;

  public final EditText etDiff;

  public final TextView tvWait;

  public final EditText etWait;

  public final CheckBox cbLog;

  public final Button btnSave;

  private LargeActivityDebugMandownBinding(LinearLayout rootView, RelativeLayout rlTitle, TextView tvHigh, EditText etHigh, TextView tvLow, EditText etLow, TextView tvDiff, EditText etDiff, TextView tvWait, EditText etWait, CheckBox cbLog, Button btnSave) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tvHigh = tvHigh;
    this.etHigh = etHigh;
    this.tvLow = tvLow;
    this.etLow = etLow;
    this.tvDiff = tvDiff;
    this.etDiff = etDiff;
    this.tvWait = tvWait;
    this.etWait = etWait;
    this.cbLog = cbLog;
    this.btnSave = btnSave;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no layout params from its XML layout attributes and is not
   * attached anywhere.
   */
  public static LargeActivityDebugMandownBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LargeActivityDebugMandownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here and attaching is done separately below. This way bind
    // always receives the inflated root; with true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.large_activity_debug_mandown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivityDebugMandownBinding bind(View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out with id set to the view it was seeking, which
    // skips the constructor.
    missingId: {
      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvHigh;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.etHigh;
      EditText etHigh = ViewBindings.findChildViewById(rootView, id);
      if (etHigh == null) {
        break missingId;
      }

      id = R.id.tvLow;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.etLow;
      EditText etLow = ViewBindings.findChildViewById(rootView, id);
      if (etLow == null) {
        break missingId;
      }

      id = R.id.tvDiff;
      TextView tvDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvDiff == null) {
        break missingId;
      }

      id = R.id.etDiff;
      EditText etDiff = ViewBindings.findChildViewById(rootView, id);
      if (etDiff == null) {
        break missingId;
      }

      id = R.id.tvWait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      id = R.id.etWait;
      EditText etWait = ViewBindings.findChildViewById(rootView, id);
      if (etWait == null) {
        break missingId;
      }

      id = R.id.cbLog;
      CheckBox cbLog = ViewBindings.findChildViewById(rootView, id);
      if (cbLog == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new LargeActivityDebugMandownBinding((LinearLayout) rootView, rlTitle, tvHigh, etHigh, tvLow, etLow, tvDiff, etDiff, tvWait, etWait, cbLog, btnSave);
    }
    // getResourceName turns the int id into its readable name. For a missing etWait, the message
    // names id/etWait rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
