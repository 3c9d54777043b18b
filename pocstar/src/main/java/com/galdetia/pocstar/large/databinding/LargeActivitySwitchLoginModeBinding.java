/*
 * Gives typed access to the title bar, the rgMode RadioGroup, three RadioButtons and btnConfirm of
 * the large_activity_switch_login_mode layout under a LinearLayout root. inflate builds the tree
 * and bind resolves the six ids in order. bind returns a binding only when all are found and
 * otherwise throws with the first missing id's name.
 */
package com.galdetia.pocstar.large.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galdetia.pocstar.large.R;

/** Typed view handles for large_activity_switch_login_mode. */
public final class LargeActivitySwitchLoginModeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout rlTitle;

  public final RadioGroup rgMode;

  public final RadioButton rbAccount;

  public final RadioButton rbImei;

  public final RadioButton rbIccid;

  public final Button btnConfirm;

  /**
   * Private, so every instance comes from bind with all six views present.
   */
  private LargeActivitySwitchLoginModeBinding(LinearLayout rootView, RelativeLayout rlTitle, RadioGroup rgMode, RadioButton rbAccount, RadioButton rbImei, RadioButton rbIccid, Button btnConfirm) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.rgMode = rgMode;
    this.rbAccount = rbAccount;
    this.rbImei = rbImei;
    this.rbIccid = rbIccid;
    this.btnConfirm = btnConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LargeActivitySwitchLoginModeBinding inflate(LayoutInflater inflater) {
    // Returns an unattached tree; nothing is added to any parent.
    return inflate(inflater, null, false);
  }

  public static LargeActivitySwitchLoginModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false is passed in every case. The addView below does the requested attach and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.large_activity_switch_login_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeActivitySwitchLoginModeBinding bind(View rootView) {
    int id;
    // Each lookup stores its id first, so on a break the id names the failed view and later
    // lookups are skipped.
    missingId: {
      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rgMode;
      RadioGroup rgMode = ViewBindings.findChildViewById(rootView, id);
      if (rgMode == null) {
        break missingId;
      }

      id = R.id.rbAccount;
      // The radio buttons are looked up by id from the root, separately from rgMode, so finding
      // them does not depend on where they sit under it.
      RadioButton rbAccount = ViewBindings.findChildViewById(rootView, id);
      if (rbAccount == null) {
        break missingId;
      }

      id = R.id.rbImei;
      RadioButton rbImei = ViewBindings.findChildViewById(rootView, id);
      if (rbImei == null) {
        break missingId;
      }

      id = R.id.rbIccid;
      RadioButton rbIccid = ViewBindings.findChildViewById(rootView, id);
      if (rbIccid == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Reached only with all six views found; the cast requires a LinearLayout root.
      return new LargeActivitySwitchLoginModeBinding((LinearLayout) rootView, rlTitle, rgMode, rbAccount, rbImei, rbIccid, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if rbImei is absent, rbAccount was found, rbIccid and btnConfirm were not
    // searched, and the message names rbImei.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
